/*
 * Groups background story text fields and a life event list, all defaulting empty.
 */
package com.brilavio.echome.ui.viewmodel

data class BackgroundStoryDraft(
    val familyBackground: String = "",
    val setbacksAndLosses: String = "",
    val lifeEventsTimeline: List<LifeEvent> = emptyList(),
    val educationalExperience: String = "",
    val example: String = ""
)
