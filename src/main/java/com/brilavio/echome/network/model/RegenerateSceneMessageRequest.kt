package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

// 场景消息再生请求
data class RegenerateSceneMessageRequest(
    @SerializedName("scene_session_id") val sceneSessionId: String,
    @SerializedName("assistant_mid") val assistantMid: String,
    @SerializedName("client_request_id") val clientRequestId: String
)
