/*
 * Holds gift-shop UI state in LiveData and sends a chosen gift as a chat message over a
 * server-sent-event stream. loadGifts fills the gift list and coin balance, and selectGift records
 * the choice. sendGift checks that choice against the list, the balance and the session id set by
 * setSessionId, then builds the request and streams it on the IO dispatcher. The stream reader
 * reports an error message or a success flag through the state, which the view clears with
 * onErrorHandled and onSendSuccessHandled. So setSessionId and loadGifts must run before sendGift
 * can succeed.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.NetworkConfig
import com.brilavio.echome.network.model.GiftMessageRequest
import com.brilavio.echome.network.model.GiftPayload
import com.brilavio.echome.network.model.GiftPayloadItem
import com.brilavio.echome.network.service.ApiService

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class GiftShopViewModel : BaseViewModel() {

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

        /**
         * Cancels the given call and ignores the cause.
         */
        @JvmStatic
        fun cancelStreamCall(call: Call, cause: Throwable?): Unit? = call.cancel()
    }

    private val _state = MutableLiveData(GiftShopState())
    val state: LiveData<GiftShopState> = _state

    private val api = ApiClient.create(ApiService::class.java)
    private val gson = Gson()
    /**
     * Sent as session_id; sendGift refuses to send while this is null or blank.
     */
    private var sessionId: String? = null

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun loadGifts() {
        launchSafe {
            val resp = api.getGifts()
            // A missing data block leaves an empty list and zero coins.
            _state.value = _state.value?.copy(
                gifts = resp.data?.list ?: emptyList(),
                availableCoins = resp.data?.balance?.available_coins ?: 0
            )
        }
    }

    fun selectGift(giftId: String?) {
        _state.value = _state.value?.copy(selectedGiftId = giftId)
    }

    fun sendGift() {
        // Each check below stops at the first failure and only sets errorMessage, so sending stays
        // false.
        val st = _state.value ?: return
        val selectedId = st.selectedGiftId ?: run {
            _state.value = st.copy(errorMessage = "请先选择一个礼物")
            return
        }
        val conv = sessionId
        if (conv.isNullOrBlank()) {
            _state.value = st.copy(errorMessage = "会话信息缺失")
            return
        }
        // The selection may hold either a gift_id or a code.
        val gift = st.gifts.firstOrNull { it.gift_id == selectedId || it.code == selectedId }
            ?: run {
                _state.value = st.copy(errorMessage = "礼物不存在")
                return
            }

        // A null price counts as free; for example, a price of 50 with 30 coins available is
        // rejected.
        val giftCost = gift.price_coins ?: 0
        if (giftCost > st.availableCoins) {
            _state.value = st.copy(errorMessage = "石头不足，请先充值")
            return
        }

        // The code wins over gift_id, and if both are null an empty code goes into msg_tagged and
        // the payload.
        val giftCode = gift.code ?: gift.gift_id.orEmpty()
        val giftName = gift.name.orEmpty()

        // A fresh UUID per send serves as client_request_id, so each tap carries a distinct id.
        val streamReq = GiftMessageRequest(
            session_id = conv,
            msg = "送给你一个$giftName",
            msg_tagged = "【礼物:$giftCode|$giftName】",
            payload = GiftPayload(
                gift = GiftPayloadItem(
                    gift_id = giftCode,
                    quantity = 1,
                    client_request_id = UUID.randomUUID().toString()
                )
            )
        )

        _state.value = st.copy(sending = true)
        launchSafe {
            try {
                sendGiftStream(streamReq)
            } finally {
                // Uses postValue because this may run off the main thread; it runs on success,
                // error or cancellation alike.
                _state.postValue(_state.value?.copy(sending = false))
            }
        }
    }

    fun onErrorHandled() {
        _state.value = _state.value?.copy(errorMessage = null)
    }

    fun onSendSuccessHandled() {
        // Resets sendSuccess so one success is not handled twice.
        _state.value = _state.value?.copy(sendSuccess = false)
    }

    private suspend fun sendGiftStream(request: GiftMessageRequest) = withContext(Dispatchers.IO) {
        val baseHttpUrl = NetworkConfig.baseUrl.toHttpUrl()
        val url = baseHttpUrl.newBuilder()
            .addPathSegments("api/v2/chat/message/stream")
            .build()
        val body = gson.toJson(request).toRequestBody(JSON_MEDIA_TYPE)
        val req = Request.Builder()
            .url(url)
            .post(body)
            .header("Accept", "text/event-stream")
            .build()

        val call = ApiClient.newStreamCall(req)
        val coroutineJob = coroutineContext[Job]
        // Ties the call to this coroutine's job so the handler runs when the job completes,
        // including by cancellation.
        coroutineJob?.invokeOnCompletion(StreamFailureHandler(call, 1) as (Throwable?) -> Unit)

        call.execute().use { resp ->
            if (!resp.isSuccessful) {
                _state.postValue(
                    _state.value?.copy(
                        errorMessage = "赠送失败(${resp.code})"
                    )
                )
                return@withContext
            }
            // With no body the send ends quietly, with neither an error nor a success posted.
            val source = resp.body?.source() ?: return@withContext
            // Once an "error" event is seen, the flag stays set for the rest of the stream
            var isError = false
            var errorMessage = ""
            // Reads the stream line by line until it ends, the coroutine is cancelled or an
            // outcome is posted.
            while (isActive) {
                val line = source.readUtf8Line() ?: break
                if (line.startsWith("event:")) {
                    val eventName = line.removePrefix("event:").trim()
                    if (eventName == "error") isError = true
                }
                if (line.startsWith("data:") && isError) {
                    // Later data lines overwrite earlier ones, so the last one before the blank
                    // line wins.
                    errorMessage = line.removePrefix("data:").trim()
                }
                // A blank line ends an event; for example, "event: error", "data: no stock", ""
                // posts "no stock", while empty data falls back to the default message.
                if (line.isBlank() && isError) {
                    _state.postValue(
                        _state.value?.copy(
                            errorMessage = errorMessage.ifBlank { "赠送失败" }
                        )
                    )
                    return@withContext
                }
                // Matched on the raw line, so only a line starting exactly with "event:done"
                // counts as success.
                if (line.startsWith("event:done")) {
                    _state.postValue(
                        _state.value?.copy(
                            sendSuccess = true
                        )
                    )
                    return@withContext
                }
            }
        }
    }
}
