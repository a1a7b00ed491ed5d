package com.brilavio.echome.ui

/**
 * Visible only in this file; pairs a code with its display name.
 */
private data class ReplyLangOption(val code: String, val name: String)
