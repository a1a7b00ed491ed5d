package com.brilavio.echome.ui.viewmodel

/**
 * A titled text card; only the content is edited.
 */
data class CharacterRemixTextCard(
    val title: String,
    val content: String
)
