/*
 * Gson-mapped status update from a scene stream; every field is nullable and defaults to null when
 * absent.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class SceneStreamStatusEvent(
    @SerializedName("scene_session_id")
    val scene_session_id: String? = null,
    @SerializedName("session_id")
    val session_id: String? = null,
    val status: String? = null,
    val message: String? = null,
    val timestamp: Long? = null
)
