/*
 * Scene message to send, with the session id serialized under scene_session_id.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class SendSceneMessageRequest(
    @SerializedName("scene_session_id") val sceneSessionId: String,
    val msg: String
)
