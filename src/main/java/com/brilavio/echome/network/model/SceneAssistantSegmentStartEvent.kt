/*
 * Holds an assistant segment-start event for a scene session, parsed by Gson; every field is
 * nullable and defaults to null.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class SceneAssistantSegmentStartEvent(
    @SerializedName("scene_session_id")
    val scene_session_id: String? = null,
    val index: Int? = null,
    val type: String? = null,
    val speaker: String? = null,
    val speaker_id: String? = null,
    val avatar: String? = null
)
