/*
 * Pairs a text delta with a segment index and a scene session ID, each nullable and null by
 * default.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class SceneAssistantSegmentDeltaEvent(
    @SerializedName("scene_session_id")
    val scene_session_id: String? = null,
    val index: Int? = null,
    val delta: String? = null
)
