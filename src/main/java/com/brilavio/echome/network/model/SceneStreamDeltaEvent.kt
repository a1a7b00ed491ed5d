/*
 * Stream event carrying one text delta and its index for a scene session.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class SceneStreamDeltaEvent(
    @SerializedName("scene_session_id")
    val scene_session_id: String? = null,
    val index: Int? = null,
    val delta: String? = null
)
