/*
 * Pairs a title string with a content string as one immutable value with data-class equality.
 */
package com.brilavio.echome.ui.viewmodel

data class CharacterRemixTimelineItem(
    val title: String,
    val content: String
)
