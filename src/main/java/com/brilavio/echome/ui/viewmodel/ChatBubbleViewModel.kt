/*
 * Loads the bubble skin list and one chat session's detail, and sends a session's bubble choice
 * back to the server, exposing each result through LiveData. load runs two requests one after the
 * other inside a single launchSafe block. apply sends one update request and reports the outcome
 * on one of two streams: a timestamp on success or a message on failure.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.ChatBubbleConfig
import com.brilavio.echome.network.model.ChatSessionDetailData
import com.brilavio.echome.network.model.UpdateChatSessionRequest
import com.brilavio.echome.network.service.ApiService

class ChatBubbleViewModel : BaseViewModel() {

    private val api = ApiClient.create(ApiService::class.java)

    private val _bubbles = MutableLiveData<List<ChatBubbleConfig>>()
    val bubbles: LiveData<List<ChatBubbleConfig>> = _bubbles

    private val _detail = MutableLiveData<ChatSessionDetailData?>()
    val detail: LiveData<ChatSessionDetailData?> = _detail

    private val _applyOk = MutableLiveData<Long>()
    val applyOk: LiveData<Long> = _applyOk

    private val _applyError = MutableLiveData<String>()
    val applyError: LiveData<String> = _applyError

    fun load(sid: String) {
        launchSafe {
            val res = api.getChatBubbles()
            // A null list in the response is posted as an empty list, so observers get an empty
            // list rather than null.
            _bubbles.postValue(res.data ?: emptyList())
            // This runs after the bubbles are posted, in the same block; an exception from the
            // first call skips it.
            val dRes = api.getChatSessionDetail(sid)
            _detail.postValue(dRes.data)
        }
    }

    /**
     * role is the skin of the character's bubbles (bubble1), mine of the user's (bubble2); a null
     * one is left out of the request and stays as it is.
     */
    fun apply(sid: String, role: String?, mine: String?) {
        launchSafe {
            val req = UpdateChatSessionRequest(
                bubble1 = role,
                bubble2 = mine,
            )
            val res = api.updateChatSession(sid, req)
            // Only status 200 counts as success; any other status goes to applyError.
            if (res.status == 200) {
                _applyOk.postValue(System.currentTimeMillis())
            } else {
                // A null, empty or all-whitespace msg falls back to the built-in default message;
                // otherwise the trimmed msg is posted, so " busy " becomes "busy".
                _applyError.postValue((res.msg?.trim() ?: "").ifBlank { "设置失败" })
            }
        }
    }
}
