/*
 * Describes a bonded scene character with key attribute and memory fragment lists; no field has a
 * default.
 */
package com.brilavio.echome.network.model

data class SceneSessionBondCharacter(
    val character_avatar: String?,
    val character_name: String?,
    val current_status: String?,
    val identity: String?,
    val key_attributes: List<SceneSessionKeyAttribute>?,
    val memory_fragments: List<String>?,
)
