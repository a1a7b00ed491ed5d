/*
 * One row of the reply-language list, holding its code, its display name and whether it is
 * selected.
 */
package com.brilavio.echome.ui

data class ReplyLanguageItem(val code: String, val name: String, val selected: Boolean)
