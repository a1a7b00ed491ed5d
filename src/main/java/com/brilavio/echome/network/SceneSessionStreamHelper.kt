/*
 * Creates a scene session with a POST and reads the server-sent events reply line by line on the
 * IO dispatcher. Event and data lines build up until a blank line. handleEvent then maps that
 * frame to a SceneSessionStreamResult. Payloads of the three session events are parsed by
 * parseCreateSessionData. Every callback runs on the main dispatcher.
 */
package com.brilavio.echome.network

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.brilavio.echome.network.model.CreateSessionData
import com.brilavio.echome.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 创建场景会话 SSE 流式接口（按 event/data 分帧解析 SSE）。
 * 接口地址：POST api/v2/chat/scene_session/stream，JSON 请求体包含 character_id、scenerio_id
 * 事件：session_created, player_profile_ready, session_ready, error, done
 */
suspend fun createSceneSessionStream(
    characterId: String?,
    scenerioId: String?,
    callback: (SceneSessionStreamResult) -> Unit
) = withContext(Dispatchers.IO) {
    val gson = Gson()
    val body = gson.toJson(mapOf("character_id" to (characterId ?: ""), "scenerio_id" to scenerioId))
    val url = "${NetworkConfig.baseUrl}api/v2/chat/scene_session/stream"
    val request = Request.Builder()
        .url(url)
        .post(body.toRequestBody("application/json".toMediaType()))
        .header("Accept", "text/event-stream")
        .build()

    // use closes the response however reading ends. Exceptions from execute reach the caller.
    ApiClient.newStreamCall(request).execute().use { response ->

    val responseBody = response.body
    if (responseBody == null) {
        withContext(Dispatchers.Main) { callback(SceneSessionStreamResult.Error("响应为空")) }
        return@withContext
    }
    Logger.d("SceneSessionStreamHelper", "response: ${response.code} ${response.message}")
    val source = responseBody.source()
    var currentEvent: String? = null
    val dataLines = mutableListOf<String>()

    // Cancellation is checked between lines. A null line means end of stream.
    while (coroutineContext.isActive) {
        val line = source.readUtf8Line() ?: break
        when {
            line.isBlank() -> {
                // A frame is dispatched only with both an event name and data. Data lines that
                // have no event: line carry over into the next frame.
                if (currentEvent != null && dataLines.isNotEmpty()) {
                    // Data lines join without a separator, so 'data: {"a":' followed by 'data: 1}'
                    // gives {"a":1}.
                    val data = dataLines.joinToString("")
                    handleEvent(currentEvent, data, gson, callback)
                    dataLines.clear()
                    currentEvent = null
                }
            }
            line.startsWith(":") -> { /* SSE 注释行，忽略 */ }
            line.startsWith("event:") -> currentEvent = line.removePrefix("event:").trim()
            line.startsWith("data:") -> {
                // Only one leading space is stripped, so 'data:  x' yields ' x'.
                val d = line.removePrefix("data:").let { if (it.startsWith(" ")) it.substring(1) else it }
                dataLines.add(d)
            }
        }
    }
    }
}

/**
 * Unknown events are ignored, and a session event whose data fails to parse sends no callback.
 */
private suspend fun handleEvent(
    event: String,
    data: String,
    gson: Gson,
    callback: (SceneSessionStreamResult) -> Unit
) {
    when (event) {
        "session_created" -> {
            parseCreateSessionData(data, gson)?.let { created ->
                withContext(Dispatchers.Main) { callback(SceneSessionStreamResult.SessionCreated(created)) }
            }
        }
        "player_profile_ready" -> {
            parseCreateSessionData(data, gson)?.let { created ->
                withContext(Dispatchers.Main) { callback(SceneSessionStreamResult.PlayerProfileReady(created)) }
            }
        }
        "session_ready" -> {
            parseCreateSessionData(data, gson)?.let { created ->
                withContext(Dispatchers.Main) { callback(SceneSessionStreamResult.SessionReady(created)) }
            }
        }
        "error" -> {
            val msg = runCatching {
                // Falls back to the default text for non-JSON data, a missing message, or a blank
                // message.
                gson.fromJson(data, JsonElement::class.java)?.asJsonObject?.get("message")?.asString?.trim()?.ifBlank { "创建会话失败" }
            }.getOrNull() ?: "创建会话失败"
            withContext(Dispatchers.Main) { callback(SceneSessionStreamResult.Error(msg)) }
        }
        "done" -> { /* 流结束，无需处理 */ }
    }
}

/**
 * Returns null on any parse failure or on a missing or blank scene_session_id. player_profile
 * stays a raw JsonElement.
 */
private fun parseCreateSessionData(data: String, gson: Gson): CreateSessionData? = runCatching {
    val json = gson.fromJson(data, JsonElement::class.java) ?: return@runCatching null
    val obj = if (json.isJsonObject) json.asJsonObject else return@runCatching null
    val sessionId = obj.get("scene_session_id")?.asString?.trim()?.ifBlank { null } ?: return@runCatching null
    CreateSessionData(
        background = obj.get("background")?.asString?.trim(),
        opening_remark = obj.get("opening_remark")?.asString?.trim(),
        session_id = sessionId,
        player_profile = obj.get("player_profile")
    )
}.getOrNull()
