/*
 * Pairs a player profile with the session id string it belongs to.
 */
package com.brilavio.echome.network.model

data class SceneSessionPlayerProfileWrapper(
    val player_profile: SceneSessionPlayerProfile,
    val sid: String
)
