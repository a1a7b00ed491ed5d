/*
 * Carries only a scene session ID and a segment index, both nullable, with no text.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class SceneAssistantSegmentDoneEvent(
    @SerializedName("scene_session_id")
    val scene_session_id: String? = null,
    val index: Int? = null
)
