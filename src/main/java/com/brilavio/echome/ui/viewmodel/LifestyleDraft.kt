/*
 * Holds editable lifestyle text fields, each defaulting to empty for new drafts.
 */
package com.brilavio.echome.ui.viewmodel

data class LifestyleDraft(
    val hobbies: String = "",
    val dailyRoutines: String = "",
    val consumerAttitude: String = "",
    val leisureActivities: String = "",
    val example: String = ""
)
