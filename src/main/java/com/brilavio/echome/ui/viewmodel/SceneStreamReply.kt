/*
 * Sends the user's text for a scene as JSON to the scene message stream endpoint through the
 * shared SSE consumer, using the given key as the local message id.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.SendSceneMessageRequest
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 流式请求场景消息回复
 * */
internal class SceneStreamReply(
    private val model: PlotChatViewModel,
    private val sceneId: String,
    private val text: String,
    private val key: String,
) {
    suspend operator fun invoke() {
        val body = model.gson.toJson(SendSceneMessageRequest(sceneId, text)).toRequestBody(JSON_MEDIA_TYPE)
        // Errors from this stream are labelled 消息发送失败.
        model.consumeSceneSse(
            pathSegment = "api/v2/chat/scene_message/stream",
            body = body,
            sessionId = sceneId,
            localMid = key,
            errorPrefix = "消息发送失败",
        )
    }
}
