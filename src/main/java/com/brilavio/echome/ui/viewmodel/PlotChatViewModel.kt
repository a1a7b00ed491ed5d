/*
 * Drives a streamed scene chat: it pages stored messages in, sends a user turn or asks to
 * regenerate the last assistant reply, and reads the server's Server-Sent Events reply into a live
 * preview message. Every list change goes through postMessages, which updates postedMessages and
 * the LiveData together, so each handler builds on the newest list. Send and regenerate first pass
 * a wallet check, then post typing and launch a stream job. The SSE reader dispatches each event
 * to a handler that edits the preview, replaces optimistic items with server ones, or ends the
 * stream. Ending, failure and stopStreaming all restore any message being regenerated or drop the
 * preview, then clear typing.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.NetworkConfig
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SceneAssistantSegmentDeltaEvent
import com.brilavio.echome.network.model.SceneAssistantSegmentStartEvent
import com.brilavio.echome.network.model.SceneRole
import com.brilavio.echome.network.model.SceneRolesEvent
import com.brilavio.echome.network.model.SceneStreamContentEvent
import com.brilavio.echome.network.model.SceneStreamDeltaEvent
import com.brilavio.echome.network.model.SceneStreamErrorEvent
import com.brilavio.echome.network.model.SceneStreamOptionsEvent
import com.brilavio.echome.network.model.SceneStreamResultEvent
import com.brilavio.echome.network.model.SceneStreamStatusEvent
import com.brilavio.echome.network.model.SceneStreamUserMessageEvent
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.ui.state.UiMessage
import com.brilavio.echome.util.Prefs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.IOException
import java.util.LinkedHashMap
import java.util.UUID

/**
 * Holds one session's message list and at most one streaming job; load must run first so loadMore
 * has a session id.
 */
class PlotChatViewModel : BaseViewModel() {

    companion object {
        /**
         * Cancels the given OkHttp call; the cause is accepted but not read.
         */
        @JvmStatic
        fun cancelStreamCall(call: Call, cause: Throwable?): Unit? = call.cancel()
    }

    private val api = ApiClient.create(ApiService::class.java)
    /**
     * Internal so stream code in this class and its callers share one Gson instance for request
     * bodies and event payloads.
     */
    internal val gson = Gson()

    private val _messages = MutableLiveData<List<ChatMessageItem>>(emptyList())
    val messages: LiveData<List<ChatMessageItem>> = _messages
    // postValue reaches _messages.value only when the main thread runs it, so the stream's handlers
    // build on the list last posted; reading _messages.value lost an update still in flight.
    @Volatile private var postedMessages: List<ChatMessageItem> = emptyList()

    private val _typing = MutableLiveData(false)
    val typing: LiveData<Boolean> = _typing

    private val _streamingContent = MutableLiveData<String?>(null)
    /** 流式过程中 AI 正在输出的实时文本，null 表示无流式 */
    val streamingContent: LiveData<String?> = _streamingContent

    /**
     * needRecharge, clearInput and deleteOk carry timestamps, so each post is a new value that
     * observers can treat as a one-shot signal.
     */
    private val _needRecharge = MutableLiveData(0L)
    val needRecharge: LiveData<Long> = _needRecharge

    private val _clearInput = MutableLiveData(0L)
    val clearInput: LiveData<Long> = _clearInput

    private val _deleteOk = MutableLiveData(0L)
    val deleteOk: LiveData<Long> = _deleteOk

    private val _deleteErrorMsg = MutableLiveData<String?>()
    val deleteErrorMsg: LiveData<String?> = _deleteErrorMsg

    /**
     * Paging state: cursor is the server's next-page token, normalized so a blank token becomes
     * null and ends paging.
     */
    private var cursor: String? = null
    private var currentSessionId: String? = null
    private var currentCharacterId: String? = null
    /**
     * Page size sent with every getSceneMessages request.
     */
    private val size = 40
    private var hasMoreMessages = true
    private var loadingMoreMessages = false
    /**
     * The running stream coroutine; a new stream or stopStreaming cancels it before anything else
     * starts.
     */
    internal var streamingJob: kotlinx.coroutines.Job? = null
    /**
     * An opening background message set before load; load prepends it to the first page and then
     * empties it.
     */
    private var pendingPrepend: List<ChatMessageItem> = emptyList()
    /**
     * Maps trimmed, lowercased role ids, names and aliases to roles from the latest scene_roles
     * event.
     */
    private var sceneRoleLookup: Map<String, com.brilavio.echome.network.model.SceneRole> = emptyMap()
    /**
     * Set while a regeneration runs, keeping the old reply so it can be put back if the stream
     * fails or stops.
     */
    private var regeneratingState: RegeneratingSceneReply? = null

    /**
     * Resets paging and the role map, then fetches the first page; the pending opening message
     * goes first, so dedupe keeps it ahead of any server copy.
     */
    fun load(characterId: String, sessionId: String) {
        currentCharacterId = characterId
        currentSessionId = sessionId
        cursor = null
        hasMoreMessages = true
        loadingMoreMessages = false
        sceneRoleLookup = emptyMap()
        launchSafe {
            val resp = api.getSceneMessages(sessionId, 1, size, cursor.orEmpty())
            val loaded = resp.data?.content ?: emptyList()
            // Server pages are ordered by id, then createTime, then mid, so the oldest stored
            // message comes first.
            val sorted = sortByServerId(loaded)
            postMessages(dedupeMessages(pendingPrepend + sorted))
            pendingPrepend = emptyList()
            cursor = normalizeCursor(resp.data?.cursor)
            // A blank or missing cursor ends paging, for example "  " becomes null and
            // hasMoreMessages becomes false.
            hasMoreMessages = cursor != null
        }
    }

    /**
     * Fetches the page older than the current cursor and puts it in front of the loaded list;
     * calls made while one is in flight return at once.
     */
    fun loadMore() {
        val sessionId = currentSessionId ?: return
        val nextCursor = normalizeCursor(cursor)
        if (loadingMoreMessages) return
        // With no further page it reposts a copy of the current list, so observers are notified
        // even when nothing more can load.
        if (!hasMoreMessages || nextCursor == null) {
            hasMoreMessages = false
            val current = postedMessages
            postMessages(current.toList())
            return
        }
        loadingMoreMessages = true
        launchSafe {
            try {
                val resp = api.getSceneMessages(sessionId, 1, size, nextCursor)
                val previous = postedMessages
                val loaded = sortByServerId(resp.data?.content ?: emptyList())
                // Older page first, so dedupeMessages keeps the freshly loaded copy of any message
                // already shown.
                val merged = loaded + previous
                cursor = normalizeCursor(resp.data?.cursor)
                hasMoreMessages = cursor != null
                postMessages(dedupeMessages(merged))
            } finally {
                // Cleared in finally so a failed request does not block later loadMore calls.
                loadingMoreMessages = false
            }
        }
    }

    // Set while a send or regeneration waits on the wallet check, before typing is posted, so a
    // second tap in that time is dropped like one made while a reply is typing.
    private var replyStarting = false

    /**
     * Runs the wallet check, adds an optimistic user message with a local_user_ mid, shows typing
     * and an empty streaming text, then starts the stream.
     */
    fun send(sessionId: String, content: String) {
        launchSafe {
            if (_typing.value == true || replyStarting) {
                emitError(UiMessage.Text("正在回复，请稍等"))
                return@launchSafe
            }
            // The chat mode is read per session, with "daily_chat" when no mode is stored, and
            // decides which wallet check runs.
            val chatMode = Prefs.sp.getString("chat_mode_$sessionId", "daily_chat") as String
            // Nothing suspends between the check and the typing post, so the flag covers the gap.
            replyStarting = true
            val checkResp = try {
                api.checkWalletSufficient("chat", chatMode)
            } finally {
                replyStarting = false
            }
            // Any status other than 200 counts as a shortfall: nothing is sent and the recharge
            // signal fires.
            if (checkResp.status != 200) {
                _needRecharge.postValue(System.currentTimeMillis())
                return@launchSafe
            }
            // The random mid, e.g. local_user_<uuid>, is later reduced to the uuid to name the
            // preview preview_scene_<uuid>.
            val localMid = buildLocalUserMid()
            postMessages(postedMessages + ChatMessageItem(
                0, null, null, localMid, sessionId, "user", "user_message", content,
                is_read = true, isLocal = true
            ))
            _typing.postValue(true)
            _streamingContent.postValue("")
            _clearInput.postValue(System.currentTimeMillis())
            startSceneStream(sessionId, content, localMid)
        }
    }

    /**
     * Regenerates the newest stored assistant reply: it records that reply and the request id,
     * then streams a new reply that the preview shows in its place.
     */
    fun regenerateLastAssistant(sessionId: String) {
        launchSafe {
            if (_typing.value == true || replyStarting) {
                emitError(UiMessage.Text("请等待当前回复完成"))
                return@launchSafe
            }
            val target = findLastRegeneratableAssistant() ?: run {
                emitError(UiMessage.Text("暂无可刷新的回复"))
                return@launchSafe
            }
            val chatMode = Prefs.sp.getString("chat_mode_$sessionId", "daily_chat") as String
            // Nothing suspends between the check and the typing post, so the flag covers the gap.
            replyStarting = true
            val checkResp = try {
                api.checkWalletSufficient("chat", chatMode)
            } finally {
                replyStarting = false
            }
            if (checkResp.status != 200) {
                _needRecharge.postValue(System.currentTimeMillis())
                return@launchSafe
            }
            val localMid = buildLocalRegenerateMid()
            // The request id is the uuid part, so buildPreviewMid gives the same preview mid that
            // upsertScenePreview checks to put the preview at the target's position.
            regeneratingState = RegeneratingSceneReply(target, localMid.removePrefix("local_regenerate_"))
            _typing.postValue(true)
            startSceneRegenerateStream(sessionId, target.mid, localMid)
        }
    }

    /**
     * Optimistic items, marked local or with a non-positive id, are only dropped from the list;
     * others are removed only after the server returns status 200.
     */
    fun deleteMessage(item: ChatMessageItem) {
        launchSafe {
            // 尚未被服务端同步（本地乐观消息），直接从列表移除，无需请求接口
            if (item.isLocal == true || item.id <= 0) {
                removeLocalMessage(item)
                _deleteOk.postValue(System.currentTimeMillis())
                return@launchSafe
            }
            try {
                val resp = api.deleteChatMessage(mid = item.mid)
                if (resp.status == 200) {
                    removeLocalMessage(item)
                    _deleteOk.postValue(System.currentTimeMillis())
                } else {
                    // A blank server message falls back to a generic delete failure text.
                    _deleteErrorMsg.postValue(resp.msg.ifBlank { "删除失败" })
                }
            } catch (e: Exception) {
                _deleteErrorMsg.postValue(e.message ?: "删除失败，请重试")
            }
        }
    }

    /**
     * Cancels the stream first so no handler runs after the list is restored and typing is
     * cleared.
     */
    fun stopStreaming() {
        streamingJob?.cancel()
        streamingJob = null
        restoreRegeneratingTargetOrRemovePreview()
        _streamingContent.postValue(null)
        // Posts false only when typing is on, so an idle screen gets no extra update.
        if (_typing.value == true) {
            _typing.postValue(false)
        }
    }

    /**
     * Blank text is ignored; the message uses an empty mid and id 0, so dedupe keys it by session,
     * role, type, content and time.
     */
    fun setPendingOpeningMessage(sessionId: String, text: String) {
        val normalized = text.trim()
        if (normalized.isBlank()) return
        pendingPrepend = listOf(
            ChatMessageItem(
                0, null, null, "", sessionId, "system", "background_info", normalized,
                is_read = true, isLocal = true
            )
        )
    }

    /**
     * Cancels any earlier stream and drops leftover previews, so only one reply preview is shown
     * at a time.
     */
    private fun startSceneStream(sessionId: String, content: String, localMid: String) {
        streamingJob?.cancel()
        removeScenePreview()
        streamingJob = viewModelScope.launch {
            runSceneStream(sessionId, content, localMid, this)
        }
    }

    private fun startSceneRegenerateStream(sessionId: String, targetMid: String, localMid: String) {
        streamingJob?.cancel()
        removeScenePreview()
        streamingJob = viewModelScope.launch {
            runSceneRegenerateStream(sessionId, targetMid, localMid, this)
        }
    }

    /**
     * Moves to the IO dispatcher because consumeSceneSse runs a blocking OkHttp call; the body is
     * the JSON object {"content": ...}.
     */
    internal suspend fun consumeSceneStreamReply(sessionId: String, content: String, localMid: String) {
        withContext(Dispatchers.IO) {
            val body = gson.toJson(mapOf("content" to content))
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            consumeSceneSse(
                pathSegment = "api/app/scene/$sessionId/stream",
                body = body,
                sessionId = sessionId,
                localMid = localMid,
                errorPrefix = "请求失败"
            )
        }
    }

    /**
     * Same as the send stream but posts {"mid": targetMid} to the regenerate path, with its own
     * error prefix.
     */
    internal suspend fun consumeSceneRegenerateStreamReply(sessionId: String, targetMid: String, localMid: String) {
        withContext(Dispatchers.IO) {
            val body = gson.toJson(mapOf("mid" to targetMid))
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            consumeSceneSse(
                pathSegment = "api/app/scene/$sessionId/regenerate/stream",
                body = body,
                sessionId = sessionId,
                localMid = localMid,
                errorPrefix = "重新生成失败"
            )
        }
    }

    /**
     * Posts the request, checks the HTTP status, then reads the body line by line as Server-Sent
     * Events and hands each finished event to dispatchSceneStreamEvent.
     */
    internal suspend fun consumeSceneSse(
        pathSegment: String,
        body: RequestBody,
        sessionId: String,
        localMid: String,
        errorPrefix: String
    ) {
        val baseUrl = NetworkConfig.baseUrl.toHttpUrl()
        // addPathSegments splits the path on '/', so the session id lands in its own path segment
        // under the base URL.
        val url = baseUrl.newBuilder().addPathSegments(pathSegment).build()
        val request = Request.Builder()
            .url(url)
            .post(body)
            .header("Accept", "text/event-stream")
            .build()

        val call = ApiClient.newStreamCall(request)
        // Registers a completion handler on the calling job, built from this call.
        currentCoroutineContext()[Job]?.invokeOnCompletion(StreamFailureHandler(call, 2) as (Throwable?) -> Unit)
        val response = call.execute()
        response.use {
            if (!it.isSuccessful) {
                // A failing status throws an IOException carrying the body text, or "prefix(code)"
                // when the body is blank, e.g. "请求失败(500)".
                val error = it.body?.string().orEmpty().ifBlank { "$errorPrefix(${it.code})" }
                throw IOException(error)
            }
            val source = it.body?.source() ?: throw IOException("流式响应为空")
            val dataLines = mutableListOf<String>()
            val builder = StringBuilder()
            // Segment blocks keyed by the server's index, kept in first-seen order and shared by
            // the handlers for this one stream.
            val blocks = LinkedHashMap<Int, MutableSceneBlock>()
            var eventName: String? = null
            // Stops when the coroutine is cancelled or readUtf8Line returns null at end of stream.
            while (currentCoroutineContext().isActive) {
                val line = source.readUtf8Line() ?: break
                // A blank line ends an event; a true result (error or done) ends reading at once.
                if (line.isBlank()) {
                    if (dispatchSceneStreamEvent(eventName, dataLines, sessionId, localMid, builder, blocks)) {
                        return
                    }
                    eventName = null
                    dataLines.clear()
                    continue
                }
                when {
                    // Lines starting with ':' are SSE comments and are skipped; other field names
                    // are ignored.
                    line.startsWith(":") -> Unit
                    line.startsWith("event:") -> eventName = line.removePrefix("event:").trim()
                    // Data lines build up until the blank line, so an event may carry several data
                    // lines.
                    line.startsWith("data:") -> dataLines += line.removePrefix("data:").trimStart()
                }
            }
            // Dispatches a last event the server sent without a closing blank line.
            if (dataLines.isNotEmpty()) {
                dispatchSceneStreamEvent(eventName, dataLines, sessionId, localMid, builder, blocks)
            }
        }
    }

    /**
     * Joins the data lines with newlines, resolves the event name and routes it; true means the
     * stream is over.
     */
    private suspend fun dispatchSceneStreamEvent(
        eventName: String?,
        dataLines: List<String>,
        sessionId: String,
        localMid: String,
        builder: StringBuilder,
        blocks: LinkedHashMap<Int, MutableSceneBlock>
    ): Boolean {
        val data = dataLines.joinToString("\n").trim()
        // Events with no data are skipped even when they have a name.
        if (data.isBlank()) return false
        val resolvedEvent = resolveEventName(eventName, data)
        when (resolvedEvent) {
            "connected", "assistant_segment_done" -> Unit
            "user_message" -> handleSceneUserMessageEvent(data, sessionId, localMid)
            "scene_roles" -> handleSceneRolesEvent(data)
            "assistant_segment_start" -> handleSceneSegmentStartEvent(data, sessionId, localMid, blocks)
            "assistant_segment_delta" -> {
                handleSceneSegmentDeltaEvent(data, sessionId, localMid, blocks)
                // The 40 ms delay after each text event paces preview updates; delay is
                // cancellable, so stopStreaming can end the stream here.
                delay(40)
            }
            "assistant_delta" -> {
                handleSceneDeltaEvent(data, sessionId, localMid, builder, blocks)
                delay(40)
            }
            "assistant_content" -> {
                handleSceneContentEvent(data, sessionId, localMid, builder, blocks)
                delay(40)
            }
            "assistant_options" -> handleSceneOptionsEvent(data, sessionId, localMid)
            "status" -> handleSceneStatusEvent(data)
            "result" -> handleSceneResultEvent(data, sessionId, localMid)
            "error" -> {
                handleSceneErrorEvent(data)
                return true
            }
            "done" -> {
                finishSceneStream()
                return true
            }
        }
        return false
    }

    /**
     * Searches from the newest message for an assistant_reply with a real mid, skipping local
     * previews.
     */
    private fun findLastRegeneratableAssistant(): ChatMessageItem? {
        return postedMessages.asReversed().firstOrNull { item ->
            val role = item.role.trim().lowercase()
            val type = item.type.trim().lowercase()
            role == "assistant" && type == "assistant_reply" &&
                item.mid.isNotBlank() && !item.mid.startsWith("preview_scene_")
        }
    }

    /**
     * Replaces the optimistic user message, matched by its local mid or the server mid, with the
     * server copy, keeping the local text if the server content is blank.
     */
    private fun handleSceneUserMessageEvent(
        data: String,
        sessionId: String,
        localMid: String
    ) {
        val payload = runCatching { gson.fromJson(data, SceneStreamUserMessageEvent::class.java) }.getOrNull() ?: return
        val userMessage = payload.toChatMessageItem() ?: return
        val current = postedMessages.toMutableList()
        val index = current.indexOfFirst { it.mid == localMid || (userMessage.mid.isNotBlank() && it.mid == userMessage.mid) }
        if (index >= 0) {
            current[index] = userMessage.copy(
                content = userMessage.content.ifBlank { current[index].content }
            )
        } else if (current.none { sameMessage(it, userMessage) }) {
            current.add(userMessage)
        }
        postMessages(current)
    }

    /**
     * Working statuses keep typing on; "failed" puts back any reply being regenerated and shows
     * the message if it has one; other statuses are ignored.
     */
    private fun handleSceneStatusEvent(data: String) {
        val payload = runCatching { gson.fromJson(data, SceneStreamStatusEvent::class.java) }.getOrNull() ?: return
        when (payload.status?.trim()?.lowercase()) {
            "queued", "generating", "post_processing" -> _typing.postValue(true)
            "failed" -> {
                restoreRegeneratingTargetOrRemovePreview()
                _typing.postValue(false)
                payload.message?.trim().orEmpty().takeIf { it.isNotEmpty() }?.let { emitError(UiMessage.Text(it)) }
            }
        }
    }

    /**
     * An empty roles list keeps the previous lookup; when keys collide, the role processed last
     * wins.
     */
    private fun handleSceneRolesEvent(data: String) {
        val payload = runCatching { gson.fromJson(data, SceneRolesEvent::class.java) }.getOrNull() ?: return
        val roles = payload.roles.orEmpty()
        if (roles.isNotEmpty()) {
            val lookup = linkedMapOf<String, com.brilavio.echome.network.model.SceneRole>()
            roles.forEach { role ->
                listOf(role.role_id, role.name)
                    .plus(role.aliases.orEmpty())
                    .forEach { key ->
                        val normalized = key?.trim()?.lowercase()
                        if (!normalized.isNullOrBlank()) {
                            lookup[normalized] = role
                        }
                    }
            }
            sceneRoleLookup = lookup
        }
    }

    /**
     * Opens or updates one segment block, keeping text already streamed for that index in case
     * deltas arrived before the start.
     */
    private fun handleSceneSegmentStartEvent(
        data: String,
        sessionId: String,
        localMid: String,
        blocks: LinkedHashMap<Int, MutableSceneBlock>
    ) {
        val payload = runCatching { gson.fromJson(data, SceneAssistantSegmentStartEvent::class.java) }.getOrNull() ?: return
        val index = payload.index ?: return
        val existing = blocks[index]
        val text = existing?.text?.toString().orEmpty()
        val matchedRole = findSceneRole(payload.speaker_id, payload.speaker)
        // Missing speaker fields fall back to the role found by speaker id or name.
        val safeSpeakerId = payload.speaker_id?.trim().orEmpty().ifBlank { matchedRole?.role_id?.trim().orEmpty() }
        val safeSpeakerName = payload.speaker?.trim().orEmpty().ifBlank { matchedRole?.name?.trim().orEmpty() }
        val safeAvatar = payload.avatar?.trim().orEmpty().ifBlank { matchedRole?.avatar?.trim().orEmpty() }
        blocks[index] = MutableSceneBlock(
            payload.type?.trim().orEmpty().ifBlank { "narration" },
            safeSpeakerName,
            safeSpeakerId,
            safeAvatar,
            StringBuilder(text)
        )
        upsertSegmentPreview(sessionId, localMid, blocks)
    }

    /**
     * A delta for an index with no start yet creates a plain narration block with no speaker.
     */
    private fun handleSceneSegmentDeltaEvent(
        data: String,
        sessionId: String,
        localMid: String,
        blocks: LinkedHashMap<Int, MutableSceneBlock>
    ) {
        val payload = runCatching { gson.fromJson(data, SceneAssistantSegmentDeltaEvent::class.java) }.getOrNull() ?: return
        val index = payload.index ?: return
        val target = blocks.getOrPut(index) { MutableSceneBlock("narration", "", "", "", StringBuilder()) }
        target.text.append(payload.delta.orEmpty())
        upsertSegmentPreview(sessionId, localMid, blocks)
    }

    /**
     * Full-content events count only when no segment blocks exist; they replace the accumulated
     * text rather than appending.
     */
    private fun handleSceneContentEvent(
        data: String,
        sessionId: String,
        localMid: String,
        builder: StringBuilder,
        blocks: LinkedHashMap<Int, MutableSceneBlock>
    ) {
        if (blocks.isNotEmpty()) return
        val payload = runCatching { gson.fromJson(data, SceneStreamContentEvent::class.java) }.getOrNull() ?: return
        val content = payload.content?.trim().orEmpty()
        if (content.isBlank()) return
        val shouldCreatePreview = builder.isEmpty()
        builder.setLength(0)
        builder.append(content)
        // The preview is created only when no text has arrived yet; later content events update
        // only streamingContent.
        if (shouldCreatePreview) {
            upsertScenePreview(
                ChatMessageItem(
                    0, null, null, buildPreviewMid(requestIdFromLocalMid(localMid)), sessionId,
                    "assistant", "text", content,
                    is_read = true, isLocal = true
                )
            )
        }
        _streamingContent.postValue(content)
    }

    /**
     * Plain deltas always add to the builder but touch the preview only when the reply is not
     * segmented.
     */
    private fun handleSceneDeltaEvent(
        data: String,
        sessionId: String,
        localMid: String,
        builder: StringBuilder,
        blocks: LinkedHashMap<Int, MutableSceneBlock>
    ) {
        val payload = runCatching { gson.fromJson(data, SceneStreamDeltaEvent::class.java) }.getOrNull() ?: return
        val delta = payload.delta ?: return
        val hadContent = builder.isNotEmpty()
        builder.append(delta)
        if (blocks.isNotEmpty()) return
        val previewMid = buildPreviewMid(requestIdFromLocalMid(localMid))
        // As with content, the first delta creates the preview and later ones only update
        // streamingContent.
        if (!hadContent) {
            upsertScenePreview(
                ChatMessageItem(
                    0, null, null, previewMid, sessionId, "assistant", "text", builder.toString(),
                    is_read = true, isLocal = true
                )
            )
        }
        _streamingContent.postValue(builder.toString())
    }

    /**
     * Attaches reply options to the preview; it does nothing if no preview exists yet.
     */
    private fun handleSceneOptionsEvent(
        data: String,
        sessionId: String,
        localMid: String
    ) {
        val payload = runCatching { gson.fromJson(data, SceneStreamOptionsEvent::class.java) }.getOrNull() ?: return
        val current = postedMessages.toMutableList()
        val previewIndex = current.indexOfFirst {
            it.mid == buildPreviewMid(requestIdFromLocalMid(localMid))
        }
        if (previewIndex < 0) return
        val updated = current[previewIndex].copy(options = payload.options)
        current[previewIndex] = updated
        postMessages(current)
    }

    /**
     * Applies the final server messages: the user message gets its server id and mid, and the
     * assistant message takes the place of the preview.
     */
    private fun handleSceneResultEvent(data: String, sessionId: String, localMid: String) {
        val payload = runCatching { gson.fromJson(data, SceneStreamResultEvent::class.java) }.getOrNull() ?: return
        val current = postedMessages.toMutableList()
        payload.user_message?.toChatMessageItem()?.let { userMessage ->
            val index = current.indexOfFirst { it.mid == localMid || (userMessage.mid.isNotBlank() && it.mid == userMessage.mid) }
            if (index >= 0) {
                // Only id and mid are taken from the server copy; the local content stays.
                current[index] = current[index].copy(
                    id = if (userMessage.id > 0) userMessage.id else current[index].id,
                    mid = userMessage.mid.ifBlank { current[index].mid }
                )
            }
        }
        payload.assistant_message?.toChatMessageItem()?.let { assistantMessage ->
            val previewMid = buildPreviewMid(requestIdFromLocalMid(localMid))
            val previewIndex = current.indexOfFirst { it.mid == previewMid }
            // Without a preview it falls back to the mid the server says was replaced, then to the
            // regeneration target.
            val replaceMid = payload.replaced_assistant_mid?.trim().orEmpty()
                .ifBlank { regeneratingState?.target?.mid.orEmpty() }
            val replaceIndex = when {
                previewIndex >= 0 -> previewIndex
                replaceMid.isNotBlank() -> current.indexOfFirst { it.mid == replaceMid }
                else -> -1
            }
            if (replaceIndex >= 0) {
                current[replaceIndex] = assistantMessage
            } else if (current.none { sameMessage(it, assistantMessage) }) {
                current += assistantMessage
            }
            // Regeneration state is cleared only when the result has an assistant message.
            regeneratingState = null
        }
        postMessages(current)
        _typing.postValue(false)
        _streamingContent.postValue(null)
    }

    /**
     * Cleans up first, so typing stops even if the payload cannot be parsed; only a non-blank
     * message is shown.
     */
    private fun handleSceneErrorEvent(data: String) {
        restoreRegeneratingTargetOrRemovePreview()
        _typing.postValue(false)
        _streamingContent.postValue(null)
        val payload = runCatching { gson.fromJson(data, SceneStreamErrorEvent::class.java) }.getOrNull()
        val error = payload?.message?.trim().orEmpty()
        if (error.isNotEmpty()) {
            emitError(UiMessage.Text(error))
        }
    }

    /**
     * Same cleanup as an error event, for failures raised outside the event stream; a blank
     * message shows nothing.
     */
    internal fun handleSceneStreamFailure(message: String?) {
        restoreRegeneratingTargetOrRemovePreview()
        _typing.postValue(false)
        _streamingContent.postValue(null)
        val text = message?.trim().orEmpty()
        if (text.isNotEmpty()) {
            emitError(UiMessage.Text(text))
        }
    }

    private fun finishSceneStream() {
        _typing.postValue(false)
        _streamingContent.postValue(null)
    }

    /**
     * An explicit event name wins, lowercased; without one, the JSON keys are tested in order and
     * the first match wins.
     */
    private fun resolveEventName(eventName: String?, data: String): String {
        val normalized = eventName?.trim()?.lowercase().orEmpty()
        if (normalized.isNotEmpty()) return normalized
        val json = runCatching { gson.fromJson(data, JsonObject::class.java) }.getOrNull() ?: return ""
        return when {
            json.has("roles") -> "scene_roles"
            // Order matters: {"delta":"x","index":0} reaches the delta checks, but a payload that
            // also has "speaker" counts as a segment start.
            json.has("speaker") && json.has("index") -> "assistant_segment_start"
            json.has("delta") && json.has("index") && json.has("scene_session_id") -> "assistant_delta"
            json.has("delta") && json.has("index") -> "assistant_delta"
            json.has("content") && !json.has("role") && !json.has("mid") && !json.has("status") -> "assistant_content"
            json.has("options") && !json.has("role") -> "assistant_options"
            json.has("user_message") || json.has("assistant_message") -> "result"
            json.has("role") && json.has("mid") && json.has("type") -> "user_message"
            // A status of "done" is checked before the general status rule, so it ends the stream
            // rather than being handled as a status.
            json.string("status")?.trim()?.lowercase() == "done" -> "done"
            json.has("status") && (json.has("timestamp") || json.string("status") in setOf("generating", "post_processing", "queued", "failed")) -> "status"
            json.has("message") && !json.has("role") -> "error"
            json.has("timestamp") && !json.has("status") -> "connected"
            else -> ""
        }
    }

    private fun buildPreviewMid(requestId: String): String = "preview_scene_$requestId"

    private fun requestIdFromLocalMid(localMid: String): String =
        localMid.removePrefix("local_user_").removePrefix("local_regenerate_")

    /**
     * Replaces an item with the same mid in place; a new regeneration preview takes the old
     * reply's position, and any other new preview is appended.
     */
    private fun upsertScenePreview(message: ChatMessageItem) {
        val current = postedMessages.toMutableList()
        val index = current.indexOfFirst { it.mid == message.mid }
        if (index >= 0) {
            current[index] = message
        } else {
            regeneratingState?.let { regenerating ->
                if (message.mid == buildPreviewMid(regenerating.requestId)) {
                    val targetIndex = current.indexOfFirst { it.mid == regenerating.target.mid }
                    if (targetIndex >= 0) {
                        current[targetIndex] = message
                    } else {
                        current += message
                    }
                } else {
                    current += message
                }
            } ?: run { current += message }
        }
        postMessages(current)
    }

    /**
     * Posts only when a preview was actually removed.
     */
    private fun removeScenePreview() {
        val current = postedMessages
        val filtered = current.filterNot { it.mid.startsWith("preview_scene_") }
        if (filtered.size != current.size) {
            postMessages(filtered)
        }
    }

    /**
     * The old reply goes back where the preview was, or over its own copy, or at the end; then
     * other previews are removed.
     */
    private fun restoreRegeneratingTargetOrRemovePreview() {
        val regenerating = regeneratingState
        if (regenerating == null) {
            removeScenePreview()
            return
        }
        val current = postedMessages.toMutableList()
        val previewMid = buildPreviewMid(regenerating.requestId)
        val previewIndex = current.indexOfFirst { it.mid == previewMid }
        val existingTargetIndex = current.indexOfFirst { it.mid == regenerating.target.mid }
        if (previewIndex >= 0) {
            current[previewIndex] = regenerating.target
        } else if (existingTargetIndex >= 0) {
            current[existingTargetIndex] = regenerating.target
        } else {
            current += regenerating.target
        }
        regeneratingState = null
        postMessages(current.filterNot { it.mid.startsWith("preview_scene_") && it.mid != previewMid })
    }

    /**
     * Blocks go in LinkedHashMap insertion order, not index order: a delta for index 1 before a
     * start for index 0 gives blocks 1, 0.
     */
    private fun upsertSegmentPreview(
        sessionId: String,
        localMid: String,
        blocks: LinkedHashMap<Int, MutableSceneBlock>
    ) {
        val sceneBlocks = blocks.values.map { it.toContextBlock() }
        if (sceneBlocks.isEmpty()) return
        upsertScenePreview(
            ChatMessageItem(
                0, null, null, buildPreviewMid(requestIdFromLocalMid(localMid)), sessionId,
                "assistant", "assistant_reply", sceneBlocks.toPlainSceneContent(),
                is_read = true, isLocal = true,
                context_blocks = sceneBlocks
            )
        )
    }

    /**
     * Tries the speaker id first, then the name, each trimmed and lowercased.
     */
    private fun findSceneRole(speakerId: String?, speakerName: String?): com.brilavio.echome.network.model.SceneRole? {
        val candidates = listOf(speakerId, speakerName)
            .mapNotNull { it?.trim()?.lowercase() }
            .filter { it.isNotBlank() }
        for (candidate in candidates) {
            sceneRoleLookup[candidate]?.let { return it }
        }
        return null
    }

    private fun buildLocalUserMid(): String = "local_user_${UUID.randomUUID()}"

    private fun buildLocalRegenerateMid(): String = "local_regenerate_${UUID.randomUUID()}"

    /**
     * Sets the volatile snapshot before posting, so a handler running before the main thread
     * applies the value still sees this list.
     */
    private fun postMessages(items: List<ChatMessageItem>) {
        postedMessages = items
        _messages.postValue(items)
    }

    /**
     * Drops every item sameMessage matches, not only the first.
     */
    private fun removeLocalMessage(msg: ChatMessageItem) {
        val current = postedMessages
        val updated = current.filterNot { sameMessage(it, msg) }
        postMessages(updated)
    }

    /**
     * Keys by trimmed mid, else by positive id, else by a mix of session, role, type, content and
     * time; e.g. mid " a1 " gives "mid:a1".
     */
    private fun messageDedupeKey(item: ChatMessageItem): String {
        return when {
            item.mid.trim().isNotEmpty() -> "mid:${item.mid.trim()}"
            item.id > 0 -> "id:${item.id}"
            else -> {
                val updateTime = item.updateTime ?: item.createTime ?: ""
                "fallback:${item.session_id}|${item.role}|${item.type}|${item.content}|$updateTime"
            }
        }
    }

    /**
     * Keeps the first item for each key and the original order.
     */
    private fun dedupeMessages(items: List<ChatMessageItem>): List<ChatMessageItem> {
        val seen = linkedSetOf<String>()
        return items.filter { seen.add(messageDedupeKey(it)) }
    }

    private fun normalizeCursor(cursor: String?): String? = cursor?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * Optimistic items have id 0, so among them createTime and then mid decide the order.
     */
    private fun sortByServerId(items: List<ChatMessageItem>): List<ChatMessageItem> {
        return items.sortedWith(
            compareBy<ChatMessageItem> { it.id }
                .thenBy { it.createTime }
                .thenBy { it.mid }
        )
    }

}
