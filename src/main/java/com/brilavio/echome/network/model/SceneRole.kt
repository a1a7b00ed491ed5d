/*
 * Describes one scene role; every field, including the aliases list, may be null.
 */
package com.brilavio.echome.network.model

data class SceneRole(
    val role_id: String? = null,
    val type: String? = null,
    val name: String? = null,
    val avatar: String? = null,
    val aliases: List<String>? = null
)
