package com.brilavio.echome.ui

/**
 * Pairs a code with its display name.
 */
internal data class ReplyLangOption(val code: String, val name: String)
