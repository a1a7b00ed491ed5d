/*
 * Background text fields plus an optional list of LifeEvent entries; every field is nullable.
 */
package com.brilavio.echome.network.model

data class BackgroundStory(
    val family_background: String?,
    val setbacks_and_losses: String?,
    val life_events_timeline: List<LifeEvent>?,
    val educational_experience: String?
)
