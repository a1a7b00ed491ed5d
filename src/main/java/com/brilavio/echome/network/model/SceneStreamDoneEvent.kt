/*
 * Stream event giving a status string for the scene session named by its id.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class SceneStreamDoneEvent(
    @SerializedName("scene_session_id")
    val scene_session_id: String? = null,
    val status: String? = null
)
