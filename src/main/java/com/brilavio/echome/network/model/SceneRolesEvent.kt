/*
 * Pairs a scene session id with its list of roles; Gson maps scene_session_id explicitly.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class SceneRolesEvent(
    @SerializedName("scene_session_id")
    val scene_session_id: String? = null,
    val roles: List<SceneRole>? = null
)
