/*
 * Groups background text fields and an optional list of DerivativeLifeEvent entries, all
 * defaulting to null.
 */
package com.brilavio.echome.network.model

data class DerivativeBackgroundStory(
    val family_background: String? = null,
    val setbacks_and_losses: String? = null,
    val life_events_timeline: List<DerivativeLifeEvent>? = null,
    val educational_experience: String? = null
)
