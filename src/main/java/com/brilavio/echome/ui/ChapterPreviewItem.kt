/*
 * Holds one chapter's index, title and content, plus whether it is expanded.
 */
package com.brilavio.echome.ui

data class ChapterPreviewItem(
    val index: Int,
    val title: String,
    val content: String,
    var expanded: Boolean
)
