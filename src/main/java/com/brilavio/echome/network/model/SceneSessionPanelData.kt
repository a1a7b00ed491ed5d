/*
 * Holds one scene session panel payload as an immutable data class that nests the player,
 * location, trend, resource and role models.
 */
package com.brilavio.echome.network.model

/**
 * Every property is nullable and has no default, so each argument must be passed and each value
 * null-checked.
 */
data class SceneSessionPanelData(
    val scenerio_title: String?,
    val era_background: String?,
    val tags: List<String>?,
    val buffs: List<SceneSessionBuff>?,
    val major_events: List<String>?,
    val current_location: SceneSessionLocation?,
    val trend: SceneSessionTrend?,
    val bond_characters: List<SceneSessionBondCharacter>?,
    val other_roles: List<SceneSessionOtherRole>?,
    val player: SceneSessionPlayer?,
    val resources: SceneSessionResources?
)
