package com.brilavio.echome.ui.viewmodel

/**
 * A motivation chip and whether it is selected.
 */
data class CharacterRemixLabel(
    val text: String,
    val selected: Boolean
)
