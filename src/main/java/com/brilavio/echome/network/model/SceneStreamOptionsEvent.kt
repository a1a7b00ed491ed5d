/*
 * Stream event carrying chat options for the scene session named by its id.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class SceneStreamOptionsEvent(
    @SerializedName("scene_session_id")
    val scene_session_id: String? = null,
    val options: List<ChatOption>? = null
)
