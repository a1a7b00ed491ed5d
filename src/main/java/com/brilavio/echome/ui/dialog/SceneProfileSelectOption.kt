package com.brilavio.echome.ui.dialog

/**
 * One row of the player-profile select sheet: label is shown, value is stored in the profile.
 */
data class SceneProfileSelectOption(val label: String, val value: String)
