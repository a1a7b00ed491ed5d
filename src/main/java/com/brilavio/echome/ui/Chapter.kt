package com.brilavio.echome.ui

/**
 * Both fields may be null.
 */
internal data class Chapter(
    val title: String?,
    val content: String?
)
