/*
 * Holds the chat settings of one session in a single LiveData state and keeps it in step with the
 * server for the id given to init. A null or blank id resets the state to defaults. Any other id
 * loads the stored settings over the state. UI edits only copy the local state, and nothing is
 * uploaded until save sends every field in one request. saveSuccess and errorMessage work as
 * one-shot signals that the UI clears through the two handled callbacks.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.UpdateSessionChatSettingsRequest
import com.brilavio.echome.network.service.ApiService

class CharacterChatSettingsViewModel : BaseViewModel() {

    private val api = ApiClient.create(ApiService::class.java)
    /**
     * Set by init and read by save, which returns early while it is null.
     */
    private var sid: String? = null

    private val _state = MutableLiveData(CharacterChatSettingsState())
    val state: LiveData<CharacterChatSettingsState> get() = _state

    /** 初始化：从服务端加载当前设置 */
    fun init(sid: String?) {
        this.sid = sid
        if (sid.isNullOrBlank()) {
            _state.value = CharacterChatSettingsState()
            return
        }
        loadSettings(sid)
    }

    private fun loadSettings(sid: String) {
        launchSafe {
            val resp = api.getSessionChatSettings(sid)
            // Any other status, or a missing body, leaves the state as it was. Each null field
            // falls back to the same default the state class uses, and the server names sticker,
            // pat and voice_message map to emoji, nudge and voice.
            if (resp.status == 200 && resp.data != null) {
                val s = resp.data
                _state.postValue(
                    CharacterChatSettingsState(
                        maxReplyCount = s.max_reply_count ?: 10,
                        allowActionDesc = s.allow_action_desc ?: true,
                        allowEmoji = s.allow_sticker ?: true,
                        allowNudge = s.allow_pat ?: true,
                        allowTransfer = s.allow_transfer ?: true,
                        allowVoice = s.allow_voice_message ?: true,
                        aiPrompt = s.custom_prompt ?: "",
                    )
                )
            }
        }
    }

    // ── 设置变更（仅本地更新） ──

    fun increaseReplyCount() {
        // Keeps the count within 1 to 10: at 9 it becomes 10, and at 10 nothing changes.
        val current = _state.value?.maxReplyCount ?: 10
        if (current < 10) {
            _state.value = _state.value?.copy(maxReplyCount = current + 1)
        }
    }

    fun decreaseReplyCount() {
        // From 2 it drops to 1, and from 1 it stays.
        val current = _state.value?.maxReplyCount ?: 10
        if (current > 1) {
            _state.value = _state.value?.copy(maxReplyCount = current - 1)
        }
    }

    fun setAllowActionDesc(allow: Boolean) {
        _state.value = _state.value?.copy(allowActionDesc = allow)
    }

    fun setAllowEmoji(allow: Boolean) {
        _state.value = _state.value?.copy(allowEmoji = allow)
    }

    fun setAllowNudge(allow: Boolean) {
        _state.value = _state.value?.copy(allowNudge = allow)
    }

    fun setAllowTransfer(allow: Boolean) {
        _state.value = _state.value?.copy(allowTransfer = allow)
    }

    fun setAllowVoice(allow: Boolean) {
        _state.value = _state.value?.copy(allowVoice = allow)
    }

    fun updateAiPrompt(prompt: String) {
        _state.value = _state.value?.copy(aiPrompt = prompt)
    }

    /** 手动保存（触发上传） */
    fun save() {
        // curr is captured before isLoading is set to true, so each outcome posts a copy of this
        // snapshot. That restores the earlier isLoading value and replaces any edits made while
        // the request ran.
        val curr = _state.value ?: return
        val currentSid = sid ?: return
        _state.value = curr.copy(isLoading = true)
        launchSafe {
            try {
                val request = UpdateSessionChatSettingsRequest(
                    max_reply_count = curr.maxReplyCount,
                    allow_action_desc = curr.allowActionDesc,
                    allow_sticker = curr.allowEmoji,
                    allow_pat = curr.allowNudge,
                    allow_transfer = curr.allowTransfer,
                    allow_voice_message = curr.allowVoice,
                    custom_prompt = curr.aiPrompt
                )
                val resp = api.updateSessionChatSettings(currentSid, request)
                if (resp.status == 200) {
                    _state.postValue(curr.copy(saveSuccess = true))
                } else {
                    _state.postValue(curr.copy(isLoading = false, errorMessage = "保存失败"))
                }
            } catch (e: Exception) {
                // Clears the saving state; launchSafe's handler still reports the error.
                _state.postValue(curr.copy(isLoading = false))
                throw e
            }
        }
    }

    /**
     * Call this after the UI has reacted, so the success signal is not seen again when the state
     * is observed later.
     */
    fun onSaveSuccessHandled() {
        _state.value = _state.value?.copy(saveSuccess = false)
    }

    fun onErrorHandled() {
        _state.value = _state.value?.copy(errorMessage = null)
    }
}
