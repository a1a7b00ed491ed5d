/*
 * Bundles goal, obstacles, current state and extra motivation text, all nullable, with nested
 * Motivations.
 */
package com.brilavio.echome.network.model

data class GoalsAndMotivations(
    val goal: String?,
    val obstacles: String?,
    val motivations: Motivations?,
    val current_state: String?,
    val other_motivations: String?
)
