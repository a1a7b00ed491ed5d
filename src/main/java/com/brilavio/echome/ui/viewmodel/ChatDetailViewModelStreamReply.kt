package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.NetworkConfig
import com.brilavio.echome.network.model.SendChatMessageRequest
import com.brilavio.echome.util.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import kotlin.coroutines.coroutineContext

internal suspend fun ChatDetailViewModel.consumeStreamReply(
    userMid: String,
    request: SendChatMessageRequest,
    peerMid: String
) {
    val urlBody = NetworkConfig.baseUrl.toHttpUrl()
        .newBuilder()
        .addPathSegments("api/v2/chat/message/stream")
        .build()
    val json = gson.toJson(request)
    val body = json.toRequestBody(JSON_MEDIA_TYPE)
    val request = Request.Builder()
        .url(urlBody)
        .post(body)
        .header("Accept", "text/event-stream")
        .build()
    val call = ApiClient.newStreamCall(request)
    // Cancelling the coroutine cancels the HTTP call, so a readUtf8Line blocked on the socket
    // returns instead of hanging.
    coroutineContext[Job]?.invokeOnCompletion {
        call.cancel()
    }
    call.execute().use { response ->
        if (!response.isSuccessful) {
            val errorText = response.body?.string().orEmpty()
            val message = if (errorText.isNotBlank()) {
                errorText
            } else {
                "消息发送失败(${response.code})"
            }
            throw IOException(message)
        }
        val responseBody = response.body ?: throw IOException("流式响应为空")
        Logger.d(msg = "SSE: ${response.code} ${response.message}")
        val sourceBuffer = responseBody.source()
        var completed = false
        val dataBuffer = mutableListOf<String>()
        var eventType: String? = null
        while (coroutineContext.isActive) {
            val line = sourceBuffer.readUtf8Line() ?: break
            // A blank line ends one SSE event; dispatchSseEvent returns true once the reply is
            // finished, which stops reading.
            if (line.isBlank()) {
                if (dispatchSseEvent(eventType, dataBuffer, userMid, peerMid)) {
                    completed = true
                    break
                }
                dataBuffer.clear()
                eventType = null
                continue
            }
            // Lines starting with ":" are SSE comments such as keep-alives and carry no data.
            if (line.startsWith(":")) {
                continue
            }
            if (line.startsWith("event:")) {
                eventType = line.removePrefix("event:").trim()
                continue
            }
            if (line.startsWith("data:")) {
                // An event may span several data lines, so they collect until the blank line.
                dataBuffer.add(line.removePrefix("data:").trimStart())
            }
        }
        // The stream can close without a final blank line, so the last pending event is still
        // dispatched.
        if (!completed && dataBuffer.isNotEmpty()) {
            completed = dispatchSseEvent(eventType, dataBuffer, userMid, peerMid)
        }
        // A cancelled coroutine exits quietly; only an unfinished, still-active stream counts as
        // interrupted.
        if (!completed && coroutineContext.isActive) {
            throw IOException("回复流已中断")
        }
    }
}
