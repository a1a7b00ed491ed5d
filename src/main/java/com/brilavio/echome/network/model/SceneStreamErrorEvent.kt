/*
 * Stream event carrying an error message for the scene session named by its id.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class SceneStreamErrorEvent(
    @SerializedName("scene_session_id")
    val scene_session_id: String? = null,
    val message: String? = null
)
