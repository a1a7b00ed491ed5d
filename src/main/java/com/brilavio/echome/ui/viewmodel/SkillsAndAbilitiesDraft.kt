/*
 * Five free-text fields, all defaulting to empty, so a no-argument call gives a blank draft.
 */
package com.brilavio.echome.ui.viewmodel

data class SkillsAndAbilitiesDraft(
    val weaknesses: String = "",
    val innateTalents: String = "",
    val specialTraining: String = "",
    val skilledAbilities: String = "",
    val example: String = ""
)
