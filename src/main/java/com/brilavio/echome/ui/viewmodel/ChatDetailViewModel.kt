/*
 * Holds the state of one chat screen: it pages a session's message history, sends text, sticker,
 * image, voice, pat and transfer messages, and streams the reply over server-sent events. Each
 * send appends a local placeholder whose mid starts with "local_user_", sets typing, and starts
 * one streaming job. That job's events swap the placeholder for the server copy, grow "preview_"
 * assistant messages from deltas, and finally replace the previews with the result messages.
 * Starting a new send, or calling stopPolling, cancels the running job and clears all preview
 * state first. The top-level functions parse bracket tags, pair receipts with transfers, match
 * intimacy levels and format call durations.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.ApiBusinessException
import com.brilavio.echome.network.NetworkConfig
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SendChatMessageRequest
import com.brilavio.echome.network.model.SessionUISettings
import com.brilavio.echome.network.model.TransferInfo
import com.brilavio.echome.network.model.VoiceInfo
import com.brilavio.echome.network.model.VoicePayload
import com.brilavio.echome.network.model.VoicePayloadData
import com.brilavio.echome.network.model.ReceiptPayload
import com.brilavio.echome.network.model.ReceiptPayloadData
import com.brilavio.echome.network.model.PrepareChatImageRequest
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.ui.state.UiMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.math.max
import com.google.gson.JsonElement
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

class ChatDetailViewModel : BaseViewModel() {

    private val api: ApiService = ApiClient.create(ApiService::class.java)
    private val gson = Gson()
    /**
     * The full visible list. Each change builds a new list and assigns or posts it, so observers
     * always get a fresh value rather than a list changed in place.
     */
    private val _messages = MutableLiveData<List<ChatMessageItem>>(emptyList())
    val messages: LiveData<List<ChatMessageItem>> = _messages
    private val _level = MutableLiveData<String>()
    val level: LiveData<String> = _level
    private val _intimacy = MutableLiveData<Int>(0)
    val intimacy: LiveData<Int> = _intimacy
    private val _unread = MutableLiveData<Int>(0)
    val unread: LiveData<Int> = _unread
    private val _coins = MutableLiveData<Int>(0)
    val coins: LiveData<Int> = _coins
    private val _typing = MutableLiveData(false)
    val typing: LiveData<Boolean> = _typing
    /**
     * These event fields carry System.currentTimeMillis() on each post, so two identical events in
     * a row are still distinct values and observers react to both.
     */
    private val _needRecharge = MutableLiveData(0L)
    val needRecharge: LiveData<Long> = _needRecharge
    private val _clearInput = MutableLiveData(0L)
    val clearInput: LiveData<Long> = _clearInput
    private val _replyTimeout = MutableLiveData(0L)
    val replyTimeout: LiveData<Long> = _replyTimeout
    private val _deleteOk = MutableLiveData(0L)
    val deleteOk: LiveData<Long> = _deleteOk
    private val _deleteErrorMsg = MutableLiveData<String>()
    val deleteErrorMsg: LiveData<String> = _deleteErrorMsg
    private val _characterId = MutableLiveData<String>()
    val characterId: LiveData<String> = _characterId
    private val _uiSettings = MutableLiveData<SessionUISettings>()
    val uiSettings: LiveData<SessionUISettings> = _uiSettings
    /**
     * Set by loadUISettings, with blank values stored as null, and read through getBubble1 and
     * getBubble2; _bubblesChanged tells observers to read them again.
     */
    private var bubble1: String? = null
    private var bubble2: String? = null
    private val _bubblesChanged = MutableLiveData(0L)
    val bubblesChanged: LiveData<Long> = _bubblesChanged
    /**
     * The text of the preview that is streaming now, keyed by its mid. Stream start, finish,
     * failure and stopPolling reset it to null.
     */
    private val _streamingContent = MutableLiveData<StreamingTextUpdate?>(null)
    val streamingContent: LiveData<StreamingTextUpdate?> = _streamingContent

    /**
     * load sets both values, and loadMore reuses them. The cursor is whatever page token the
     * server last returned, so it is null before the first page arrives.
     */
    private var currentSid: String? = null
    private var cursor: String? = null
    /**
     * Page size used for every history request, including the reload done after a stream finishes.
     */
    private val size = 40

    /**
     * Set while sendImage waits for the server to prepare an image, so a second image send is
     * refused instead of running in parallel. A finally block clears it.
     */
    private var preparingImage = false

    /**
     * The one active stream job; its finally block clears this only while it is still the current
     * job. receiptingMids records transfer mids already answered, and add returns false on a
     * repeat. Nothing shown here removes entries, so each transfer is answered at most once while
     * this ViewModel lives.
     */
    private var streamingJob: Job? = null
    private val receiptingMids = mutableSetOf<String>()
    /**
     * Accumulated delta text per preview mid. It is cleared whenever a stream starts, finishes,
     * fails or is stopped.
     */
    private val streamingPreviewBuffers = mutableMapOf<String, StringBuilder>()

    /**
     * Always carries the full preview text so far, never a single delta. The delta path passes the
     * whole buffer and the preview path passes the whole content.
     */
    data class StreamingTextUpdate(
        val mid: String,
        val text: String
    )

    /**
     * Resets the cursor before launching, so the first page is always requested with a null
     * cursor. The result replaces the list rather than merging with it.
     */
    fun load(sid: String) {
        currentSid = sid
        cursor = null
        launchSafe {
            val resp = api.getChatMessages(sid, 1, size, cursor)
            val content = resp.data?.content.orEmpty()
            _messages.postValue(sortByServerId(content))
            // Stored after the list is posted; the next loadMore continues from this token.
            cursor = resp.data?.cursor
        }
    }

    /**
     * Does nothing until load has set a session. Fetches the next page, drops anything already
     * shown, then re-sorts the merged list. Example: the list holds mid "a" with id 5, and the
     * page brings "a"/5 and "b"/3; only "b" is added, and the list becomes ids 3 then 5.
     */
    fun loadMore() {
        val sid = currentSid ?: return
        launchSafe {
            val resp = api.getChatMessages(sid, 1, size, cursor)
            val content = resp.data?.content.orEmpty()
            val current = messages.value.orEmpty()

            // Blank mids and non-positive ids stay out of these sets, so local placeholders (id 0
            // or -1) never count as matches for incoming items.
            val existingMids = buildSet { current.forEach { if (it.mid.isNotBlank()) add(it.mid) } }
            val existingIds = buildSet { current.forEach { if (it.id > 0) add(it.id) } }

            val deduped = content.filter { m ->
                !(m.mid.isNotBlank() && existingMids.contains(m.mid)) &&
                    !(m.id > 0 && existingIds.contains(m.id))
            }
            // When every fetched item is a duplicate, nothing is posted, but the cursor below
            // still advances.
            if (deduped.isNotEmpty()) {
                _messages.postValue(sortByServerId(current + deduped))
            }
            cursor = resp.data?.cursor
        }
    }

    fun loadBalance() {
        launchSafe {
            val resp = api.getWalletCoinBalance()
            // A missing balance shows as 0 coins.
            _coins.postValue(resp.data ?: 0)
        }
    }

    fun receiveTransfer(item: ChatMessageItem) {
        handleTransferDecision(item, "accept")
    }

    fun rejectTransfer(item: ChatMessageItem) {
        handleTransferDecision(item, "reject")
    }

    /**
     * Uses the message's own session id, falling back to the current one. It stops on a blank sid
     * or mid, while a reply is streaming, when canTriggerReceipt rejects the card, or when the mid
     * was already answered. Otherwise it updates the card and sends a receipt through the same
     * streaming path as any outgoing message.
     */
    private fun handleTransferDecision(item: ChatMessageItem, action: String) {
        val sid = item.session_id.trim().ifBlank { currentSid.orEmpty() }
        val mid = item.mid.trim()
        if (sid.isBlank() || mid.isBlank()) return
        if (_typing.value == true) {
            emitError(UiMessage.Text("请等待当前回复完成"))
            return
        }
        // canTriggerReceipt is checked first, so only cards that qualify are recorded in
        // receiptingMids.
        if (!canTriggerReceipt(item) || !receiptingMids.add(mid)) return

        viewModelScope.launch(exceptionHandler) {
            val transfer = item.transfer
            // The card updates before the request is queued; any action other than "accept" is
            // shown as refunded.
            val amount = resolveMessageAmount(item)
            // viewModelScope runs on the main thread, so the list is set at once and the local
            // receipt below is appended to the updated card.
            val updated = forceTransferStatus(item, amount, if (action == "accept") resolveReceivedTransferStatus(item.role) else "refunded")
            _messages.value = syncTransferStates(_messages.value.orEmpty().map { if (sameMessage(it, item)) updated else it })
            // Uses the transfer's amount when present, otherwise the message content, so the
            // receipt matches what the card showed.
            val localMessage = buildLocalReceiptMessage(
                sid,
                transfer?.amount ?: item.content,
                action,
                transfer?.note.orEmpty(),
            )
            enqueueOutgoingMessage(
                sid = sid,
                item = localMessage,
                request = SendChatMessageRequest(
                    session_id = sid,
                    msg = localMessage.content,
                    message_kind = "receipt",
                    payload = ReceiptPayload(ReceiptPayloadData(mid, action, transfer?.amount ?: item.content, UUID.randomUUID().toString())),
                ),
            )
        }
    }

    /**
     * Builds the user-side receipt shown at once. Its id is -1 and its type is "transfer". Its
     * status is "received" for "accept" and "refunded" for any other action, and its tagged
     * content wraps the amount and note.
     */
    private fun buildLocalReceiptMessage(
        sid: String,
        amount: String,
        action: String,
        note: String,
    ): ChatMessageItem {
        val status = if (action == "accept") "received" else "refunded"
        return ChatMessageItem(
            -1, null, null, buildLocalUserMid(), sid, "user", "transfer", amount,
            "\u3010\u6536\u6b3e:" + amount + "\uff5c" + note + "\u3011", true,
            transfer = TransferInfo(amount, status, note),
        )
    }

    /**
     * The prefix makes the message ephemeral for isEphemeralMessage, and it is stripped to seed
     * preview mids for the reply to this send.
     */
    private fun buildLocalUserMid(): String = "local_user_" + UUID.randomUUID()

    /**
     * Cancels the stream, which also cancels its HTTP call, then drops previews and buffered text.
     * Typing is reset only if it is currently true. The user placeholder stays in the list.
     */
    fun stopPolling() {
        streamingJob?.cancel()
        streamingJob = null
        removePreviewMessages()
        streamingPreviewBuffers.clear()
        _streamingContent.postValue(null)
        if (_typing.value == true) {
            _typing.postValue(false)
        }
    }

    /**
     * Ignores blank text and sends during a reply. The wallet check runs before the placeholder
     * appears, so a shortfall adds nothing to the list and only signals needRecharge.
     */
    fun send(sid: String, content: String) {
        val text = content.trim()
        if (text.isBlank()) return
        if (_typing.value == true) return

        viewModelScope.launch(exceptionHandler) {
            if (!checkWalletSufficient(sid)) return@launch
            // Id 0 places the placeholder among the local messages. sortByServerId puts these
            // after all server messages.
            val localMessage = ChatMessageItem(
                0, null, null, buildLocalUserMid(), sid, "user", "text", text, null, true,
                text = text,
            )
            enqueueOutgoingMessage(
                sid = sid,
                item = localMessage,
                request = SendChatMessageRequest(
                    session_id = sid,
                    msg = text,
                ),
                clearInput = true,
            )
        }
    }

    /**
     * Unlike the text, sticker, image and voice sends, this path runs no wallet check.
     * clientRequestId is passed through unchanged. Example: amount 50 and remark "hi" give a
     * display tag of the pending transfer label for 50, followed by a second line holding "hi". A
     * blank remark adds no second line.
     */
    fun sendTransferMessage(
        sid: String,
        amount: Int,
        remark: String,
        clientRequestId: String,
    ) {
        if (amount <= 0 || sid.isBlank()) return
        if (_typing.value == true) return

        viewModelScope.launch(exceptionHandler) {
            val amountText = amount.toString()
            val display = "【转账:${amountText}｜待对方接收】" +
                (remark.trim().ifBlank { null }?.let { "\n【文本】$it" } ?: "")
            // The local card starts as "pending"; later server copies and syncTransferStates may
            // change it.
            val localMessage = ChatMessageItem(
                0, null, null, buildLocalUserMid(), sid, "user", "transfer", amountText, display, true,
                transfer = TransferInfo(amountText, "pending", remark),
            )

            enqueueOutgoingMessage(
                sid = sid,
                item = localMessage,
                request = SendChatMessageRequest(
                    session_id = sid,
                    msg = "转账",
                    msg_tagged = display,
                    message_kind = "transfer",
                    amount = amount,
                    remark = remark,
                    client_request_id = clientRequestId,
                ),
            )
        }
    }

    /**
     * A blank sticker name is allowed, but a blank URL is not. The name is sent as msg and the
     * bracket label as msg_tagged.
     */
    fun sendSticker(sid: String, stickerName: String, stickerUrl: String) {
        val name = stickerName.trim()
        val url = stickerUrl.trim()
        if (sid.isBlank() || url.isBlank()) return
        if (_typing.value == true) return

        viewModelScope.launch(exceptionHandler) {
            if (!checkWalletSufficient(sid)) return@launch
            val localMessage = ChatMessageItem(
                0, null, null, buildLocalUserMid(), sid, "user", "sticker", name, "【表情图片:" + name.ifBlank { "表情" } + "】", true,
                text = name,
                image = url,
                image_url = url,
            )
            enqueueOutgoingMessage(
                sid = sid,
                item = localMessage,
                request = SendChatMessageRequest(
                    session_id = sid,
                    msg = name,
                    // A blank name gets a generic label in the tag, so the tag is never empty.
                    msg_tagged = localMessage.content_tagged,
                    message_kind = "sticker",
                    image_url = url,
                ),
            )
        }
    }

    /**
     * Unlike send, the typing and busy checks show an error message instead of returning silently.
     * preparingImage is set before launch, so a second tap during the wallet check is also
     * refused.
     */
    fun sendImage(sid: String, imageUrl: String) {
        val url = imageUrl.trim()
        if (sid.isBlank() || url.isBlank()) return
        if (_typing.value == true) {
            emitError(UiMessage.Text("请等待当前回复完成"))
            return
        }
        if (preparingImage) {
            emitError(UiMessage.Text("图片发送中，请稍候"))
            return
        }
        preparingImage = true

        viewModelScope.launch(exceptionHandler) {
            try {
                if (!checkWalletSufficient(sid)) return@launch
                // error() throws when the server returns no data, which aborts the send before any
                // placeholder is added. The finally block still clears preparingImage.
                val data = api.prepareChatImageMessage(PrepareChatImageRequest(url)).data ?: error("图片预处理失败")
                // Server values override local ones, with fallbacks. A blank image_url keeps the
                // picked URL, a blank msg uses a default label, and a blank msg_tagged is built
                // from the message text.
                val image = data.image_url.trim().ifBlank { url }
                val imageMsg = data.msg.trim().ifBlank { "图片" }
                val imageTagged = data.msg_tagged.trim().ifBlank { "【图片：$imageMsg】" }
                val localMessage = ChatMessageItem(
                    0, null, null, buildLocalUserMid(), sid, "user", "image",
                    imageMsg, imageTagged, true,
                    text = imageMsg,
                    image = image,
                    image_url = image,
                )
                enqueueOutgoingMessage(
                    sid = sid,
                    item = localMessage,
                    request = SendChatMessageRequest(
                        session_id = sid,
                        msg = imageMsg,
                        msg_tagged = imageTagged,
                        message_kind = "image",
                        image_url = image,
                    ),
                )
            } finally {
                preparingImage = false
            }
        }
    }

    /**
     * Seconds become milliseconds for both the card and the payload; 12 gives 12000. Content and
     * tag are the same string, built from the transcript or from a default phrase when the
     * transcript is blank. In that case text is null.
     */
    fun sendVoice(
        sid: String,
        voiceUrl: String,
        durationSeconds: Int,
        asrTranscript: String,
    ) {
        val url = voiceUrl.trim()
        if (sid.isBlank() || url.isBlank()) return
        if (_typing.value == true) {
            emitError(UiMessage.Text("请等待当前回复完成"))
            return
        }

        viewModelScope.launch(exceptionHandler) {
            if (!checkWalletSufficient(sid)) return@launch
            val localMessage = ChatMessageItem(
                0, null, null, buildLocalUserMid(), sid, "user", "voice",
                "\u3010\u8bed\u97f3:" + asrTranscript.ifBlank { "\u7528\u6237\u53d1\u9001\u4e86\u4e00\u6bb5\u8bed\u97f3" } + "\u3011",
                "\u3010\u8bed\u97f3:" + asrTranscript.ifBlank { "\u7528\u6237\u53d1\u9001\u4e86\u4e00\u6bb5\u8bed\u97f3" } + "\u3011", true,
                text = asrTranscript.ifBlank { null },
                voice = VoiceInfo(
                    audioUrl = url,
                    durationMs = durationSeconds * 1000L,
                ),
            )
            // The request's msg is a fixed phrase, while the transcript and audio URL travel in
            // the payload with format "m4a".
            enqueueOutgoingMessage(
                sid = sid,
                item = localMessage,
                request = SendChatMessageRequest(
                    session_id = sid,
                    msg = "\u6211\u53d1\u4e86\u4e00\u6bb5\u8bed\u97f3",
                    msg_tagged = localMessage.content_tagged,
                    message_kind = "voice",
                    payload = VoicePayload(VoicePayloadData(url, durationSeconds * 1000L, "m4a", asrTranscript)),
                ),
            )
        }
    }

    /**
     * 发送拍一拍消息
     */
    fun sendPat(sid: String, characterName: String) {
        // Requires a session and a non-blank trimmed name. No wallet check runs, and both the text
        // and the tag embed the name.
        if (sid.isBlank()) return
        val name = characterName.trim()
        if (name.isBlank()) return
        if (_typing.value == true) return

        viewModelScope.launch(exceptionHandler) {
            val patText = "$name \u62cd\u4e86\u62cd\u4ec0"
            val patTag = "【拍一拍: 我拍了拍\"$name\"】"
            val localMessage = ChatMessageItem(
                0, null, null, buildLocalUserMid(), sid, "user", "pat", patText, patTag, true,
                text = patText,
            )
            enqueueOutgoingMessage(
                sid = sid,
                item = localMessage,
                request = SendChatMessageRequest(
                    session_id = sid,
                    msg = patText,
                    msg_tagged = patTag,
                    message_kind = "pat",
                ),
            )
        }
    }

    /**
     * 添加通话记录消息
     */
    fun addCallRecordMessage(durationSeconds: Int, coinsDeducted: Int) {
        // Appends directly with no request and no streaming reply. Its "local_call_" mid is not an
        // ephemeral prefix, so sortByServerId treats it as a server message with id 0. Example: 75
        // seconds is formatted as 1 in the minute unit.
        val sid = currentSid ?: return
        val current = _messages.value.orEmpty()
        val durationText = formatCallDuration(durationSeconds)
        val localMessage = ChatMessageItem(
            0, null, null, "local_call_" + UUID.randomUUID(), sid, "user", "voice_call",
            "\u8bed\u97f3\u901a\u8bdd " + durationText, null, true,
        )

        _messages.postValue(current + localMessage)
    }

    /**
     * The wallet check uses the chat mode saved for this session, defaulting to daily_chat. An
     * insufficient answer posts needRecharge; a fresh timestamp makes each shortfall a distinct
     * value, so the recharge prompt fires again on repeats.
     */
    private suspend fun checkWalletSufficient(sid: String): Boolean {
        val chatMode = Prefs.sp.getString("chat_mode_$sid", "daily_chat") as String
        // ApiErrorInterceptor turns a non-200 status into ApiBusinessException; its status is read here.
        val status = try {
            api.checkWalletSufficient("chat", chatMode).status
        } catch (e: ApiBusinessException) {
            e.status
        }
        if (status != 200) {
            _needRecharge.postValue(System.currentTimeMillis())
            return false
        }
        return true
    }

    /**
     * Appends the placeholder, optionally signals the input to clear, marks typing, then starts
     * the stream tied to the placeholder's mid. All of this uses postValue, so observers see the
     * changes after the main thread next runs.
     */
    private fun enqueueOutgoingMessage(
        sid: String,
        item: ChatMessageItem,
        request: SendChatMessageRequest,
        clearInput: Boolean = false,
    ) {
        val current = messages.value.orEmpty()
        postMessages(current + item)
        if (clearInput) {
            _clearInput.postValue(System.currentTimeMillis())
        }
        _typing.postValue(true)
        startStreamingReply(sid, request, item.mid)
    }

    /**
     * Cancels any running stream and clears preview state before launching, so two streams never
     * write previews at the same time.
     */
    private fun startStreamingReply(
        sid: String,
        request: SendChatMessageRequest,
        userMid: String,
    ) {
        streamingJob?.cancel()
        removePreviewMessages()
        streamingPreviewBuffers.clear()
        _streamingContent.postValue(null)

        val job = viewModelScope.launch {
            try {
                consumeStreamReply(sid, request, userMid)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Once the job is cancelled, the cancelled HTTP call usually fails with an
                // IOException. Rethrowing it as cancellation keeps a stopped stream from reporting
                // a timeout or an error.
                if (!isActive) throw CancellationException()
                handleStreamFailure(null)
            } finally {
                // Only clear the reference if no newer stream has replaced this one.
                if (streamingJob === coroutineContext[Job]) streamingJob = null
            }
        }

        // Assigned right after launch; the finally block compares against this reference so an
        // older job cannot clear a newer one.
        streamingJob = job
    }

    /**
     * Runs the request on the IO dispatcher and parses the body as server-sent events. Lines
     * starting with "event:" set the name, lines starting with "data:" are collected, and an empty
     * line dispatches the event. Reading stops at end of stream, on cancellation, or when an event
     * reports that the reply is finished.
     */
    private suspend fun consumeStreamReply(
        sid: String,
        request: SendChatMessageRequest,
        userMid: String,
    ) {
        withContext(Dispatchers.IO) {
            val call = ApiClient.newStreamCall(
                Request.Builder()
                    .url(NetworkConfig.baseUrl.toHttpUrl().newBuilder().addPathSegments("api/v2/chat/message/stream").build())
                    .post(gson.toJson(request).toRequestBody(JSON_MEDIA_TYPE))
                    .header("Accept", "text/event-stream")
                    .build()
            )
            // Cancelling the coroutine cancels the HTTP call, so a readLine blocked on the socket
            // returns instead of hanging.
            coroutineContext[Job]?.invokeOnCompletion(StreamFailureHandler(call, 0) as (Throwable?) -> Unit)
            // A blocking call, which is why this whole block runs on Dispatchers.IO.
            val response = call.execute()
            // For a non-2xx status, the body text or status message becomes the error. When both
            // are blank the failure carries null and shows as a reply timeout.
            if (!response.isSuccessful) {
                handleStreamFailure(
                    response.body?.string()?.takeIf { it.isNotBlank() }
                        ?: response.message.takeIf { it.isNotBlank() },
                )
                return@withContext
            }

            val body = response.body
            if (body == null) {
                handleStreamFailure(null)
                return@withContext
            }

            body.byteStream().bufferedReader(Charsets.UTF_8).use { reader ->
                var eventName: String? = null
                val dataLines = mutableListOf<String>()
                var finished = false

                while (isActive) {
                    val line = reader.readLine() ?: break
                    if (line.isEmpty()) {
                        // The OR keeps finished true once any event has ended the reply.
                        finished = dispatchSseEvent(
                            eventName = eventName,
                            dataLines = dataLines,
                            sid = sid,
                            userMid = userMid,
                        ) || finished
                        if (finished) {
                            break
                        }
                        // Reset only after a non-final dispatch, so each event starts with no name
                        // and no data.
                        eventName = null
                        dataLines.clear()
                        continue
                    }

                    when {
                        // Other lines, such as SSE comments or id fields, are ignored. Data keeps
                        // trailing spaces and loses only leading ones, so "data: x" gives "x".
                        line.startsWith("event:") -> eventName = line.substringAfter(':').trim()
                        line.startsWith("data:") -> dataLines += line.substringAfter(':').trimStart()
                    }
                }

                // Flushes a last event that ended without a blank line before the stream closed.
                if (!finished && dataLines.isNotEmpty()) {
                    finished = dispatchSseEvent(
                        eventName = eventName,
                        dataLines = dataLines,
                        sid = sid,
                        userMid = userMid,
                    )
                }
                // A stream that closed without done, error or a final status counts as a failure
                // with no message, which signals replyTimeout. A cancelled job skips this.
                if (!finished && isActive) {
                    handleStreamFailure(null)
                }
            }
        }
    }

    /**
     * Returns true only for events that end the reply: "error", "done", and a chat_status of done
     * or failed. Multiple data lines are joined with newlines, and a blank payload is ignored
     * whatever its event name.
     */
    private suspend fun dispatchSseEvent(
        eventName: String?,
        dataLines: List<String>,
        sid: String,
        userMid: String,
    ): Boolean {
        val payload = dataLines.joinToString("\n").trim()
        if (payload.isBlank()) return false

        return when (resolveEventName(eventName, payload)) {
            "connected", "heartbeat" -> false
            "user_message" -> {
                handleUserMessageEvent(payload, sid, userMid)
                false
            }
            "assistant_preview" -> {
                handleAssistantPreviewEvent(payload, sid, userMid)
                false
            }
            "assistant_delta" -> {
                handleDeltaEvent(payload, sid, userMid)
                false
            }
            "result" -> {
                handleResultEvent(payload, sid, userMid)
                false
            }
            "error" -> {
                handleErrorEvent(payload)
                true
            }
            "done" -> {
                finishStreamingReply(sid)
                true
            }
            "chat_status" -> {
                handleChatStatusEvent(payload, sid)
            }
            else -> false
        }
    }

    /**
     * Switching to the main dispatcher sets the value synchronously, so it stays in order with the
     * list update made just before it.
     */
    private suspend fun emitStreamingContent(update: StreamingTextUpdate) {
        withContext(Dispatchers.Main.immediate) {
            _streamingContent.value = update
        }
    }

    /**
     * On the main thread, replaces the item with the same mid or appends it, then re-pairs
     * transfers.
     */
    private suspend fun upsertPreviewMessage(message: ChatMessageItem) {
        withContext(Dispatchers.Main.immediate) {
            val sourceMessages = _messages.value ?: emptyList()
            val list = sourceMessages.toMutableList()
            val index = list.indexOfFirst { it.mid == message.mid }
            if (index >= 0) {
                list[index] = message
            } else {
                list.add(message)
            }
            _messages.value = syncTransferStates(list)
        }
    }

    /**
     * Posts only when something was removed, and reports whether it did.
     */
    private fun removePreviewMessages(): Boolean {
        val current = _messages.value.orEmpty()
        val filtered = current.filterNot { isPreviewMessage(it) }
        val removed = filtered.size != current.size
        if (removed) {
            postMessages(filtered)
        }
        return removed
    }

    /**
     * Server messages come first: positive ids ascending, then non-positive ids, with ties broken
     * by mid. Local and preview messages follow, ordered by id. Example: server ids 7, 0, 3 plus
     * one local item give 3, 7, 0, then the local item.
     */
    private fun sortByServerId(items: List<ChatMessageItem>): List<ChatMessageItem> {
        val normalizedServerMessages = items.filterNot { isEphemeralMessage(it) }.map(::normalizeIncomingMessage)
        val orderedServerMessages = normalizedServerMessages.sortedWith(
            compareBy<ChatMessageItem> { it.id <= 0 }.thenBy { it.id }.thenBy { it.mid },
        )
        val orderedLocalMessages = items.filter { isEphemeralMessage(it) }.map(::normalizeIncomingMessage).sortedBy { it.id }
        return syncTransferStates(orderedServerMessages + orderedLocalMessages)
    }

    /**
     * Matches by non-blank mid or by sameMessage, then replaces that entry or appends the item.
     * The result goes through postMessages.
     */
    private fun upsertMessage(item: ChatMessageItem) {
        val current = _messages.value.orEmpty()
        val list = current.toMutableList()
        val index = list.indexOfFirst { msg ->
            (item.mid.isNotBlank() && msg.mid == item.mid) || sameMessage(msg, item)
        }
        if (index >= 0) {
            list[index] = item
        } else {
            list.add(item)
        }
        postMessages(list)
    }

    /**
     * Removes every entry that sameMessage matches with the given item; no request is sent.
     */
    fun removeLocalMessage(item: ChatMessageItem) {
        val current = _messages.value.orEmpty()
        postMessages(current.filterNot { sameMessage(it, item) })
    }

    /**
     * Every write through here re-pairs transfers. postValue means _messages.value does not change
     * until the main thread applies it.
     */
    private fun postMessages(list: List<ChatMessageItem>) {
        _messages.postValue(syncTransferStates(list))
    }

    /**
     * Loads the level table first, then this session's level. Intimacy is clamped to at least 0.
     * The level number comes from the matched table entry, then the server's level, then 1.
     * Example: with levels 1 (0 to 100) and 2 (100 up), an intimacy of 40 shows level 1 at 40
     * percent, and 150 shows level 2 at 100 percent.
     */
    fun loadSessionLevel(sid: String) {
        launchSafe {
            val levels = loadIntimacyLevels()
            val resp = api.getChatSessionLevel(sid)
            val payload = resp.data
            val characterId = payload?.character_id
            if (!characterId.isNullOrBlank()) {
                _characterId.postValue(characterId)
            }
            val intimacy = max(0, payload?.intimacy ?: 0)
            val currentLevel = findCurrentLevel(levels, intimacy, payload?.level)
            val lvNum = currentLevel?.level ?: payload?.level ?: 1
            val levelText = payload?.level_text ?: "\u4eb2\u5bc6"
            _level.postValue("Lv.$lvNum $levelText")
            _intimacy.postValue(calcLevelProgressPercent(currentLevel, intimacy))
        }
    }

    /**
     * A missing or malformed "intimacy_levels" entry leaves the array null, which parseLevels
     * turns into an empty list.
     */
    private suspend fun loadIntimacyLevels(): List<IntimacyLevelUi> {
        val resp = api.getChatModes()
        val data = resp.data ?: JsonObject()
        var array: JsonArray? = null
        try {
            array = data.getAsJsonArray("intimacy_levels")
        } catch (e: Exception) {
        }
        return parseLevels(array)
    }

    /**
     * Starts the level load and this runtime request as separate coroutines, so they may finish in
     * either order.
     */
    fun loadUISettings(sid: String) {
        loadSessionLevel(sid)
        launchSafe {
            val resp = api.getSessionRuntime(sid)
            _uiSettings.postValue(resp.data?.ui_settings)

            bubble1 = resp.data?.bubble1?.trim()?.ifBlank { null }
            bubble2 = resp.data?.bubble2?.trim()?.ifBlank { null }
            _bubblesChanged.postValue(System.currentTimeMillis())
        }
    }

    fun getBubble1(): String? = bubble1
    fun getBubble2(): String? = bubble2

    /**
     * Ephemeral messages and messages with a non-positive id are removed only locally, with no
     * request, and still report success.
     */
    fun deleteMessage(item: ChatMessageItem) {
        launchSafe {
            if (isEphemeralMessage(item) || item.id <= 0) {
                _messages.postValue(_messages.value.orEmpty().filterNot { sameMessage(it, item) })
                _deleteOk.postValue(System.currentTimeMillis())
                return@launchSafe
            }

            // The server delete is keyed by mid.
            val resp = api.deleteChatMessage(item.mid)
            // Only status 200 counts as deleted. Any other status leaves the list unchanged.
            if (resp.status == 200) {
                _messages.postValue(_messages.value.orEmpty().filterNot { sameMessage(it, item) })
                _deleteOk.postValue(System.currentTimeMillis())
            } else {
                _deleteErrorMsg.postValue(resp.msg?.trim().orEmpty().ifBlank { "删除失败" })
            }
        }
    }

    /**
     * A payload that fails to parse, or cannot be converted, is dropped silently. Otherwise the
     * server copy takes the placeholder's place.
     */
    private fun handleUserMessageEvent(
        payload: String,
        sid: String,
        userMid: String,
    ) {
        val dto = runCatching { gson.fromJson(payload, StreamMessageDto::class.java) }.getOrNull() ?: return
        val parsed = dto.toChatMessageItem(sid) ?: return
        replaceLocalUserMessage(mid = userMid, item = parsed)
    }

    /**
     * Preview mids are seeded with the placeholder mid minus its "local_user_" prefix. The delta
     * buffer under the preview's mid is dropped, so the preview's full text is what shows and
     * later deltas for that mid start from empty.
     */
    private suspend fun handleAssistantPreviewEvent(
        payload: String,
        sid: String,
        userMid: String,
    ) {
        val event = runCatching { gson.fromJson(payload, StreamPreviewEvent::class.java) }.getOrNull() ?: return
        val preview = event.toChatMessageItem(
            sid,
            userMid.removePrefix("local_user_"),
        ) ?: return

        streamingPreviewBuffers.remove(preview.mid)
        upsertPreviewMessage(preview)
        emitStreamingContent(StreamingTextUpdate(preview.mid, preview.content))
    }

    /**
     * Builds the preview mid from the seed and the index, with null or values below 1 becoming 1.
     * Example: placeholder "local_user_abc" with index 2 gives "preview_abc_2" and id -1002.
     * Deltas "He" then "llo" show "Hello".
     */
    private suspend fun handleDeltaEvent(
        payload: String,
        sid: String,
        userMid: String,
    ) {
        val event = runCatching { gson.fromJson(payload, StreamDeltaEvent::class.java) }.getOrNull() ?: return
        val delta = event.delta ?: return
        val sidSeed = userMid.removePrefix("local_user_")
        val index = max(event.index ?: 1, 1)
        val mid = buildPreviewMid(sidSeed, index)
        val buffer = streamingPreviewBuffers.getOrPut(mid) { StringBuilder() }

        val previewText = buffer.append(delta).toString()
        val previewMessage = ChatMessageItem(
            -(index + 1000), null, null, mid, sid, "assistant", "text", previewText, previewText, true,
        )

        upsertPreviewMessage(previewMessage)
        emitStreamingContent(StreamingTextUpdate(mid, previewText))
    }

    /**
     * Works on a copy of the list and publishes it once at the end. The server user message first
     * replaces the placeholder, matched by local or server mid. Assistant messages then take over
     * preview slots in list order. Example: with previews at positions 5 and 6 and three assistant
     * messages, the first two replace those slots and the third is updated in place or appended.
     * Previews left over stay until finishStreamingReply removes them.
     */
    private suspend fun handleResultEvent(
        payload: String,
        sid: String,
        userMid: String,
    ) {
        val result = runCatching { gson.fromJson(payload, StreamResultEvent::class.java) }.getOrNull() ?: return
        val current = _messages.value.orEmpty().toMutableList()

        result.user_message?.toChatMessageItem(sid)?.let { parsed ->
            val userIndex = current.indexOfFirst {
                it.mid == userMid || (it.mid.isNotBlank() && it.mid == parsed.mid)
            }
            val normalizedUserMessage = if (userIndex >= 0) {
                mergeUserOutgoingMessage(current[userIndex], parsed)
            } else {
                parsed
            }
            val finalUserMessage = normalizeIncomingMessage(normalizedUserMessage)
            if (userIndex >= 0) {
                if (finalUserMessage != current[userIndex]) {
                    current[userIndex] = finalUserMessage
                }
            } else if (current.none { sameMessage(it, finalUserMessage) }) {
                current.add(finalUserMessage)
            }
        }

        val previewIndexes = current.withIndex()
            .filter { isPreviewMessage(it.value) }
            .sortedBy { it.index }

        result.assistant_messages.orEmpty().forEachIndexed { index, message ->
            message.toChatMessageItem(sid)?.let { parsed ->
                val normalizedAssistantMessage = normalizeIncomingMessage(parsed)
                if (index < previewIndexes.size) {
                    current[previewIndexes[index].index] = normalizedAssistantMessage
                    return@let
                }

                val existingIndex = current.indexOfFirst { existing ->
                    (normalizedAssistantMessage.mid.isNotBlank() && existing.mid == normalizedAssistantMessage.mid) || sameMessage(existing, normalizedAssistantMessage)
                }
                if (existingIndex >= 0) {
                    if (normalizedAssistantMessage != current[existingIndex]) {
                        current[existingIndex] = normalizedAssistantMessage
                    }
                } else {
                    current.add(normalizedAssistantMessage)
                }
            }
        }

        // One main-thread assignment, so observers never see a partly merged list.
        withContext(Dispatchers.Main.immediate) {
            _messages.value = syncTransferStates(current)
        }
    }

    /**
     * An unparseable error payload passes null, which shows as a reply timeout instead of an error
     * text.
     */
    private fun handleErrorEvent(payload: String) {
        val event = runCatching {
            gson.fromJson(payload, StreamErrorEvent::class.java)
        }.getOrNull()
        handleStreamFailure(event?.message)
    }

    /**
     * Clears all streaming UI and typing, then shows the message if there is one, otherwise
     * signals replyTimeout. The balance is refreshed in both cases. The user's placeholder stays
     * in the list.
     */
    private fun handleStreamFailure(message: String?) {
        removePreviewMessages()
        streamingPreviewBuffers.clear()
        _streamingContent.postValue(null)
        _typing.postValue(false)

        val cleanMessage = message?.trim().orEmpty()
        if (cleanMessage.isNotEmpty()) {
            emitError(UiMessage.Text(cleanMessage))
        } else {
            _replyTimeout.postValue(System.currentTimeMillis())
        }
        loadBalance()
    }

    /**
     * Removes previews on the main thread, then ends typing and refreshes the balance. If any
     * preview had to be removed, it reloads the first page and replaces the list; an empty or
     * failed reload keeps the current list.
     */
    private suspend fun finishStreamingReply(sid: String) {
        val removedPreview = withContext(Dispatchers.Main.immediate) {
            val current = _messages.value.orEmpty()
            val hasPreview = current.any { isPreviewMessage(it) }
            if (hasPreview) {
                _messages.value = syncTransferStates(current.filterNot { isPreviewMessage(it) })
            }
            hasPreview
        }
        streamingPreviewBuffers.clear()
        _streamingContent.postValue(null)
        _typing.postValue(false)
        loadBalance()
        if (removedPreview && sid.isNotBlank()) {
            viewModelScope.launch {
                runCatching {
                    api.getChatMessages(sid, 1, size, null)
                }.getOrNull()?.data?.content
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { messages ->
                        withContext(Dispatchers.Main.immediate) {
                            _messages.value = sortByServerId(messages)
                        }
                    }
            }
        }
    }

    /**
     * Matches the placeholder by its mid or by the server's mid, merges, and normalizes. An
     * existing entry is posted only when it changed. With no match, the item is appended unless
     * sameMessage finds a duplicate.
     */
    private fun replaceLocalUserMessage(mid: String, item: ChatMessageItem) {
        val current = _messages.value.orEmpty()
        val index = current.indexOfFirst { it.mid == mid || (item.mid.isNotBlank() && it.mid == item.mid) }
        val list = current.toMutableList()
        val normalizedItem = if (index >= 0) {
            mergeUserOutgoingMessage(current[index], item)
        } else {
            item
        }.let(::normalizeIncomingMessage)

        if (index >= 0) {
            if (normalizedItem != current[index]) {
                list[index] = normalizedItem
                postMessages(list)
            }
            return
        }

        if (list.none { sameMessage(it, normalizedItem) }) {
            list.add(normalizedItem)
        }
        postMessages(list)
    }

    /**
     * Server fields win, but blank or null ones fall back to the local copy. A blank type or
     * "user_message" keeps the local type. Example: a local "image" message answered with type
     * "user_message" and no image stays "image" and keeps its local URL.
     */
    private fun mergeUserOutgoingMessage(existing: ChatMessageItem, parsed: ChatMessageItem): ChatMessageItem {
        val image = parsed.image?.takeIf { it.isNotBlank() }
        val imageUrl = parsed.image_url?.takeIf { it.isNotBlank() }
        val contentTagged = parsed.content_tagged?.takeIf { it.isNotBlank() }
        val parsedType = parsed.type.trim().lowercase()
        return parsed.copy(
            type = if (parsedType.isNotBlank() && parsedType != "user_message") parsed.type else existing.type,
            content = parsed.content.ifBlank { existing.content },
            content_tagged = contentTagged ?: existing.content_tagged,
            image = image ?: existing.image,
            image_url = imageUrl ?: existing.image_url,
            voice = parsed.voice ?: existing.voice,
            text = parsed.text ?: existing.text,
        )
    }

    /**
     * Checks content_tagged prefixes in a fixed order, and the first match decides the rewrite.
     * The order is receipt (parsed by extractTaggedReceipt), transfer, sticker, user image, voice,
     * and finally image or sticker tags from other roles, which become plain text. An untagged
     * item is returned unchanged.
     */
    private fun normalizeIncomingMessage(item: ChatMessageItem): ChatMessageItem {
        val role = item.role.trim().lowercase()
        val tagged = item.content_tagged?.trim().orEmpty()

        // Receipt branch: a user receipt is marked "received" and any other role "completed". The
        // note comes from the tag, then the existing transfer, then a default.
        if (tagged.startsWith("\u3010\u6536\u6b3e:")) {
            val receipt = extractTaggedReceipt(tagged.ifBlank { item.content })
            val amount = receipt.amount.ifBlank { item.content }
            val transfer = item.transfer ?: TransferInfo()
            val status = if (role == "user") "received" else "completed"
            val note = receipt.statusText?.takeIf { it.isNotBlank() }
                ?: transfer.note
                ?: "\u5df2\u6536\u6b3e"
            return item.copy(
                type = "transfer",
                content = amount,
                transfer = transfer.copy(amount, status, note),
            )
        }

        // Transfer branch: the status comes from the tag label, then the existing transfer, then
        // "pending". The note is then chosen by status.
        if (tagged.startsWith("\u3010\u8f6c\u8d26:")) {
            val parsed = extractTaggedTransferInfo(tagged, role)
            val amount = parsed.amount.ifBlank { item.content }
            val transfer = item.transfer ?: TransferInfo()
            val status = parsed.status ?: transfer.status ?: "pending"
            val note = when (status) {
                "completed", "received" -> "\u5df2\u6536\u6b3e"
                "refunded", "returned" -> "\u5df2\u62d2\u7edd"
                else -> transfer.note ?: "\u6b21\u5143\u94a5\u5319\u8f6c\u8d26"
            }
            return item.copy(
                type = "transfer",
                content = amount,
                transfer = transfer.copy(amount, status, note),
            )
        }

        // The sticker image is searched in image, then image_url, then a URL inside the content.
        if (tagged.startsWith("\u3010\u8868\u60c5\u56fe\u7247:")) {
            val description = extractStickerDescription(tagged)
            var image = item.image?.trim().orEmpty()
            if (image.isBlank()) {
                image = item.image_url?.trim().orEmpty()
            }
            if (image.isBlank()) {
                image = extractImageUrlFromContent(item.content.trim())
            }
            return item.copy(
                type = "sticker",
                content = description.ifBlank { item.content },
                image = image.ifBlank { item.image ?: item.image_url },
            )
        }

        if (role == "user" && tagged.startsWith("\u3010\u56fe\u7247")) {
            var image = item.image?.trim().orEmpty()
            if (image.isBlank()) {
                image = item.image_url?.trim().orEmpty()
            }
            if (image.isBlank()) {
                image = extractImageUrlFromContent(item.content.trim())
            }
            val description = extractTaggedImageDescription(tagged)
            return item.copy(
                type = "image",
                content = description.ifBlank { item.content },
                image = image.ifBlank { item.image ?: item.image_url },
            )
        }

        // Stays a voice message only when there is an audio URL to play.
        if (tagged.startsWith("\u3010\u8bed\u97f3")) {
            val audioUrl = item.voice?.audioUrl
            if (!audioUrl.isNullOrBlank()) {
                val voiceText = extractTaggedVoiceText(tagged)
                return item.copy(type = "voice", content = voiceText.ifBlank { item.content })
            }
            // No playable audio: show the tagged text instead
            return item.copy(type = "text", content = tagged.ifBlank { item.content })
        }

        // Other roles' image tags become plain text that shows the tag.
        if (role != "user" &&
            (tagged.startsWith("\u3010\u56fe\u7247") || tagged.startsWith("\u3010\u8868\u60c5\u56fe\u7247:"))
        ) {
            return item.copy(type = "text", content = tagged.ifBlank { item.content })
        }

        return item
    }

    /**
     * An explicit event name wins, lowercased. Otherwise the name is guessed from the JSON keys in
     * this order. Example: {"delta":"x","index":1} gives "assistant_delta", {"status":"done"}
     * gives "done", and {"status":"queued"} gives "chat_status". Unparseable JSON gives "", which
     * is ignored.
     */
    private fun resolveEventName(eventName: String?, payload: String): String {
        eventName?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }?.let { return it }

        val json = runCatching { gson.fromJson(payload, JsonObject::class.java) }.getOrNull() ?: return ""
        return when {
            json.has("assistant_messages") -> "result"
            json.has("delta") && json.has("index") && !json.has("message_type") -> "assistant_delta"
            json.has("index") && json.has("message_type") -> "assistant_preview"
            json.has("role") && json.has("mid") -> "user_message"
            json.string("status")?.trim()?.lowercase() == "done" -> "done"
            json.has("status") -> "chat_status"
            json.has("message") -> "error"
            json.has("timestamp") -> "connected"
            else -> ""
        }
    }

    /**
     * Busy statuses keep typing on. "done" finishes using the event's session id, falling back to
     * sid. "failed" reports the event's message. Only these last two end the stream.
     */
    private suspend fun handleChatStatusEvent(
        payload: String,
        sid: String,
    ): Boolean {
        val event = runCatching {
            gson.fromJson(payload, StreamChatStatusEvent::class.java)
        }.getOrNull() ?: return false

        return when (event.status?.trim()?.lowercase()) {
            "queued", "generating", "post_processing" -> {
                _typing.postValue(true)
                false
            }
            "done" -> {
                finishStreamingReply(event.session_id?.trim().orEmpty().ifBlank { sid })
                true
            }
            "failed" -> {
                handleStreamFailure(event.message)
                true
            }
            else -> false
        }
    }

    companion object {
        /**
         * Cancels the OkHttp call; the cause argument is ignored.
         */
        @JvmStatic
        fun cancelStreamCall(call: Call, cause: Throwable?): Unit? = call.cancel()
    }
}

/**
 * A non-blank image description is returned as is. Otherwise the transcript, or the sticker text
 * if the transcript is blank, is wrapped for the given kind. Example: ("voice", "hi", "", "")
 * gives "【语音：hi】". Both blank gives null.
 */
fun buildPreviewText(
    progressKind: String,
    transcript: String,
    imageDesc: String,
    stickerDesc: String,
): String? {
    if (imageDesc.isNotBlank()) return imageDesc
    if (transcript.isBlank() && stickerDesc.isBlank()) return null
    val value = transcript.ifBlank { stickerDesc }
    return when (progressKind) {
        "voice" -> "【语音：$value】"
        "image" -> "【图片：$value】"
        "sticker" -> "【表情图片:$value】"
        else -> value
    }
}

/**
 * The "preview_" prefix is what isPreviewMessage and isEphemeralMessage look for; trim only
 * affects the ends.
 */
fun buildPreviewMid(progressKind: String, step: Int): String = "preview_${progressKind}_${step}".trim()

/**
 * Returns the first http or https address ending in an image extension, matched
 * case-insensitively, with any query string kept; "" when there is none.
 */
fun extractImageUrlFromContent(content: String): String = Regex(
    """https?://\S+\.(?:png|jpg|jpeg|gif|webp|bmp)(?:\?\S*)?""",
    RegexOption.IGNORE_CASE,
)
    .find(content)
    ?.value
    ?.trim()
    .orEmpty()

/**
 * Keeps the text before an ASCII "|". Example: "【表情图片:smile|extra】" gives "smile". Any other input
 * gives "".
 */
fun extractStickerDescription(content: String): String = when {
    content.startsWith("【表情图片:") -> content
        .substringAfter("【表情图片:")
        .removeSuffix("】")
        .trim()
        .let { value -> if (value.contains("|")) value.substringBefore("|").trim() else value }

    else -> ""
}

/**
 * Reads only the first line and keeps the text before "｜". Example: "【转账:50｜待对方接收】" followed by a
 * remark line gives "50". Non-transfer text gives "".
 */
fun extractTaggedTransferAmount(content: String): String = content
    .takeIf { it.startsWith("【转账:") }
    ?.lineSequence()
    ?.firstOrNull()
    ?.trim()
    .orEmpty()
    .substringAfter("【转账:")
    .removeSuffix("】")
    .substringBefore("｜")
    .trim()

// Parses the first line of a "【转账:amount｜status】" tag and maps the status label to a transfer state.
internal fun extractTaggedTransferInfo(content: String, role: String): TransferParseResult {
    // Example: ("【转账:20｜已收款】", "assistant") gives amount "20" and status "completed". An unknown
    // label gives a null status.
    if (!content.startsWith("【转账:")) return TransferParseResult("")
    val statusPart = content
        .takeIf { it.startsWith("【转账:") }
        ?.lineSequence()
        ?.firstOrNull()
        ?.trim()
        .orEmpty()
        .substringAfter("【转账:")
        .removeSuffix("】")
        .trim()
    val parts = statusPart.split("｜", limit = 2)
    val amount = parts.getOrNull(0)?.trim().orEmpty()
    val tag = parts.getOrNull(1)?.trim().orEmpty()
    val isUser = role.trim().lowercase(Locale.ROOT) == "user"
    val status = when (tag) {
        "待对方接收", "待收款" -> "pending"
        "已收款", "已接受" -> if (isUser) "received" else "completed"
        "已退还", "已拒绝" -> "refunded"
        else -> null
    }
    return TransferParseResult(amount, status)
}

/**
 * The first substringAfter leaves the string whole when its delimiter is missing, so either colon
 * form is stripped. Example: "【语音：hello】" gives "hello".
 */
fun extractTaggedVoiceText(content: String): String = when {
    !content.startsWith("【语音") -> ""
    else -> content
        .substringAfter("【语音：")
        .substringAfter("【语音:")
        .removeSuffix("】")
        .trim()
}

/**
 * Only the full-width colon form is recognized; anything else gives "".
 */
fun extractTaggedImageDescription(content: String): String = when {
    !content.startsWith("【图片：") -> ""
    else -> content
        .substringAfter("【图片：")
        .removeSuffix("】")
        .trim()
}

/**
 * Without the prefix, the whole trimmed text is split. Example: "【收款:30｜已收款】" gives ("30", "已收款"),
 * and plain "30" gives ("30", null).
 */
internal fun extractTaggedReceipt(content: String): ReceiptParseResult {
    val raw = content.substringAfter("【收款:").removeSuffix("】").trim().ifBlank { content.trim() }
    val parts = raw.split("｜", limit = 2)
    return ReceiptParseResult(
        parts.getOrNull(0)?.trim().orEmpty(),
        parts.getOrNull(1)?.trim()?.ifBlank { null },
    )
}

/**
 * Receipt tags, then transfer tags, then the transfer's amount supply the amount, and the content
 * is the last fallback.
 */
fun resolveMessageAmount(message: ChatMessageItem): String {
    val taggedContent = message.content_tagged?.trim().orEmpty()
    val resolvedTaggedAmount = when {
        isReceiptTaggedMessage(message) -> extractTaggedReceipt(taggedContent.ifBlank { message.content }).amount
        isTransferTaggedMessage(message) -> extractTaggedTransferAmount(taggedContent).ifBlank {
            message.transfer?.amount?.trim().orEmpty()
        }
        else -> message.transfer?.amount?.trim().orEmpty()
    }
    return resolvedTaggedAmount.ifBlank { message.content.trim() }
}

/**
 * Only these two prefixes count; "local_call_" records are treated as server messages.
 */
fun isEphemeralMessage(message: ChatMessageItem): Boolean {
    val mid = message.mid.trim()
    return mid.startsWith("local_user_") || mid.startsWith("preview_")
}

/**
 * A receipt tag excludes the message even if its type is "transfer".
 */
private fun isTransferTaggedMessage(message: ChatMessageItem): Boolean {
    val taggedContent = message.content_tagged?.trim().orEmpty()
    if (taggedContent.startsWith("【收款:")) return false
    return taggedContent.startsWith("【转账:") || message.type.trim().lowercase(Locale.ROOT) == "transfer"
}

private fun isReceiptTaggedMessage(message: ChatMessageItem): Boolean =
    message.content_tagged?.trim().orEmpty().startsWith("【收款:")

fun isPreviewMessage(message: ChatMessageItem): Boolean =
    message.mid.trim().startsWith("preview_")

/**
 * True only for a non-user transfer that is not a receipt and whose status is blank or "pending".
 * Example: an assistant transfer marked "completed" gives false.
 */
fun canTriggerReceipt(message: ChatMessageItem): Boolean {
    val role = message.role.trim().lowercase(Locale.ROOT)
    if (role == "user") return false
    if (!isTransferTaggedMessage(message) || isReceiptTaggedMessage(message)) return false
    return isPendingTransferStatus(message.transfer?.status)
}

/**
 * A non-blank amount replaces the content. An existing non-blank note is kept; otherwise the
 * default depends on whether the message is a receipt.
 */
fun forceTransferStatus(
    message: ChatMessageItem,
    amount: String,
    status: String,
): ChatMessageItem {
    val transfer = message.transfer ?: TransferInfo()
    return message.copy(
        content = amount.ifBlank { message.content },
        transfer = transfer.copy(
            amount = amount.ifBlank { transfer.amount ?: message.content },
            status = status,
            note = transfer.note?.ifBlank { null } ?: if (isReceiptTaggedMessage(message)) "已收款" else "次元钥匙转账",
        ),
    )
}

private fun isPendingTransferStatus(status: String?): Boolean {
    val normalized = status?.trim()?.lowercase(Locale.ROOT).orEmpty()
    // A null or blank status counts as pending.
    return normalized.isBlank() || normalized == "pending"
}

/**
 * Skips elements that are not objects or have no integer level. The name defaults, min defaults to
 * 0, and a missing or null max means the level has no upper bound. The result is sorted by level
 * number.
 */
internal fun parseLevels(levels: JsonArray?): List<IntimacyLevelUi> {
    if (levels == null) return emptyList()
    val out = mutableListOf<IntimacyLevelUi>()
    for (el in levels) {
        val obj = asJsonObjectOrNull(el) ?: continue
        val level = obj.intOrNull("level") ?: continue
        val nameObj = try { obj.getAsJsonObject("name") } catch (_: Exception) { null }
        val zhCn = nameObj?.string("zh-CN") ?: "亲密"
        val rangeObj = try { obj.getAsJsonObject("range") } catch (_: Exception) { null }
        val min = rangeObj?.intOrNull("min") ?: 0
        val max = try {
            val maxEl = rangeObj?.get("max")
            if (maxEl == null || maxEl.isJsonNull) null else maxEl.asInt
        } catch (_: Exception) {
            null
        }
        out.add(
            IntimacyLevelUi(
                level,
                zhCn,
                min,
                max
            )
        )
    }
    return out.sortedBy { it.level }
}

/**
 * The range is min inclusive and max exclusive, so a value exactly at max falls into the next
 * level. If no range matches, the server's level number is used, then the first entry.
 */
internal fun findCurrentLevel(levels: List<IntimacyLevelUi>, value: Int, fallbackLevel: Int?): IntimacyLevelUi? {
    return levels.firstOrNull { it.min <= value && (it.max == null || value < it.max) }
        ?: fallbackLevel?.let { lv -> levels.firstOrNull { it.level == lv } }
        ?: levels.firstOrNull()
}

/**
 * Computed against max alone, not against the range width. Example: a level from 100 to 300 at
 * value 150 gives 50. A level with no max gives 100.
 */
internal fun calcLevelProgressPercent(currentLevel: IntimacyLevelUi?, value: Int): Int {
    if (currentLevel == null) return 0
    val max = currentLevel.max ?: return 100
    return ((min(max, value).toFloat() / max.toFloat()) * 100f).roundToInt().coerceIn(0, 100)
}

/**
 * Truncates to one unit: 59 gives "59秒", 125 gives "2分钟", 7300 gives "2小时".
 */
fun formatCallDuration(durationSeconds: Int): String = when {
    durationSeconds < 60 -> "${durationSeconds}秒"
    durationSeconds < 3600 -> "${durationSeconds / 60}分钟"
    else -> "${durationSeconds / 3600}小时"
}

fun resolveReceivedTransferStatus(role: String): String =
    if (role.trim().lowercase(Locale.ROOT) == "user") "received" else "completed"

/**
 * Comparison form only: "¥1,000" becomes "1000".
 */
private fun normalizeAmount(value: String): String = value.replace("¥", "").replace(",", "").trim()

private fun asJsonObjectOrNull(element: JsonElement?): JsonObject? = try {
    element?.asJsonObject
} catch (_: Exception) {
    null
}

/**
 * A missing key gives null, and a value that cannot be read as an int gives null through the
 * caught exception.
 */
private fun JsonObject.intOrNull(key: String): Int? = try {
    get(key)?.asInt
} catch (_: Exception) {
    null
}

// For each receipt, marks the nearest earlier pending transfer from the other party with the same
// amount as received. Each transfer answers one receipt, and a receipt first takes the nearest
// earlier transfer already settled, so a transfer settled before its receipt arrived is not passed
// over for another pending one.
fun syncTransferStates(messages: List<ChatMessageItem>): List<ChatMessageItem> {
    if (messages.isEmpty()) return messages
    val out = messages.toMutableList()
    // Indexes of transfers already paired, so no transfer answers two receipts.
    val claimed = mutableSetOf<Int>()
    out.forEachIndexed { index, receipt ->
        if (!isReceiptTaggedMessage(receipt)) return@forEachIndexed
        // A receipt with no resolvable amount is skipped.
        val receiptAmount = resolveMessageAmount(receipt).ifBlank { return@forEachIndexed }
        val candidates = (0 until index).filter { transferIndex ->
            val transfer = out[transferIndex]
            transferIndex !in claimed &&
                transfer.role.trim().lowercase(Locale.ROOT) != receipt.role.trim().lowercase(Locale.ROOT) &&
                isTransferTaggedMessage(transfer) &&
                !isReceiptTaggedMessage(transfer) &&
                normalizeAmount(resolveMessageAmount(transfer)) == normalizeAmount(receiptAmount)
        }
        // Example: assistant transfers of 50 at 0 (pending) and 1 (pending), then a user receipt
        // of 50 at 2. No candidate is settled, so index 1 becomes "completed" and index 0 stays
        // pending for a later receipt.
        val settled = candidates.lastOrNull { !isPendingTransferStatus(out[it].transfer?.status) }
        if (settled != null) {
            claimed += settled
            return@forEachIndexed
        }
        // lastOrNull picks the nearest earlier transfer, not the oldest.
        candidates.lastOrNull()?.let { transferIndex ->
            claimed += transferIndex
            out[transferIndex] = forceTransferStatus(
                message = out[transferIndex],
                amount = resolveMessageAmount(out[transferIndex]).ifBlank { receiptAmount },
                status = resolveReceivedTransferStatus(out[transferIndex].role),
            )
        }
    }
    return out
}
