package com.brilavio.echome.network.model

/** 角色 */
data class SceneSessionOtherRole(
    val action_badge: String?,
    val relationship_badge: String?,
    val name: String?,
    val summary: String?,
    val tags: List<String>?
)
