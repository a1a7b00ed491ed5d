/*
 * Builds a regenerate request for a target message and passes it to the shared scene SSE consumer,
 * with the regenerate stream path and 刷新失败 as the error prefix.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.RegenerateSceneMessageRequest
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 角色回复刷新：用流式接口重新生成目标消息。
 */
internal class SceneRegenerateStreamReply(
    private val model: PlotChatViewModel,
    private val messageId: String,
    private val sceneId: String,
    private val text: String,
) {
    suspend operator fun invoke() {
        // 本地占位消息的 mid 带有 "local_regenerate_" 前缀，请求时去掉
        val targetMessageId = messageId.removePrefix("local_regenerate_")
        val body = model.gson
            .toJson(
                RegenerateSceneMessageRequest(
                    sceneId,
                    text,
                    targetMessageId,
                ),
            )
            .toRequestBody(JSON_MEDIA_TYPE)
        // The unstripped id is passed as localMid, while the body carries the stripped one. For
        // example, local_regenerate_42 is sent as 42.
        model.consumeSceneSse(
            pathSegment = "api/v2/chat/scene_message/regenerate/stream",
            body = body,
            sessionId = sceneId,
            localMid = messageId,
            errorPrefix = "刷新失败",
        )
    }

}
