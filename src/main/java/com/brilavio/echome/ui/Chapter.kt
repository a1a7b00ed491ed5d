package com.brilavio.echome.ui

/**
 * Visible only within this file. Both fields may be null.
 */
private data class Chapter(
    val title: String?,
    val content: String?
)
