/*
 * Loads one session's memory-summary settings into a single LiveData state, lets the screen edit
 * that state, and sends it back to the server. init stores the session id and either fetches the
 * settings or resets the state to defaults. Each setter copies the current state with one field
 * changed, and the interval setters keep the value between 10 and 50. save sends a snapshot of the
 * state and marks it as loading. saveSuccess and errorMessage are one-shot flags that the screen
 * clears through the two handled methods after it reacts to them.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.SessionMemorySettings
import com.brilavio.echome.network.model.UpdateSessionMemorySettingsRequest
import com.brilavio.echome.network.service.ApiService

/**
 * 记忆设置页面 ViewModel
 */
class MemorySettingsViewModel : BaseViewModel() {

    private val api = ApiClient.create(ApiService::class.java)
    private val _state = MutableLiveData(MemorySettingsState())
    val state: LiveData<MemorySettingsState> = _state

    /**
     * This stays null until init is called with a non-null id, and save does nothing while it is
     * null.
     */
    private var sid: String? = null

    fun init(sid: String?) {
        this.sid = sid
        if (!sid.isNullOrBlank()) {
            loadSettings(sid)
        } else {
            _state.value = MemorySettingsState()
        }
    }

    private fun loadSettings(sid: String) {
        launchSafe {
            val resp = api.getSessionMemorySettings(sid)
            if (resp.status == 200 && resp.data != null) {
                // Any field the server leaves null falls back to the same default that
                // MemorySettingsState uses, so a partial response still fills the whole form.
                val settings = resp.data as SessionMemorySettings
                _state.postValue(
                    MemorySettingsState(
                        autoSummaryEnabled = settings.auto_summary_enabled ?: true,
                        summaryInterval = settings.summary_every_n_messages ?: 10,
                        summaryPrompt = settings.summary_prompt ?: "",
                        memoryMode = settings.memory_mode ?: "summary_only",
                        isLoading = false,
                        saveSuccess = false,
                        errorMessage = null
                    )
                )
            }
        }
    }

    fun save() {
        val current = _state.value ?: return
        val sid = sid ?: return
        // This is set synchronously before the coroutine starts, so the button reacts at once.
        // Later updates inside the coroutine use postValue.
        _state.value = current.copy(isLoading = true)
        launchSafe {
            val request = UpdateSessionMemorySettingsRequest(
                auto_summary_enabled = current.autoSummaryEnabled,
                summary_every_n_messages = current.summaryInterval,
                summary_prompt = current.summaryPrompt,
                memory_mode = current.memoryMode
            )
            val resp = try {
                api.updateSessionMemorySettings(sid, request)
            } catch (e: Exception) {
                // A refused save (any status but 200 arrives as an exception) or a network error
                // frees the button; the exception handler shows the error.
                _state.postValue((_state.value ?: current).copy(isLoading = false))
                throw e
            }
            if (resp.status == 200) {
                // The success state is built from the snapshot taken when save was called, so
                // edits made while the request was running are replaced by the values that were
                // sent.
                _state.postValue(current.copy(isLoading = false, saveSuccess = true))
            } else {
                // Unlike the success branch, this one starts from the latest state, so it keeps
                // edits made during the request.
                _state.postValue(
                    (_state.value ?: current).copy(isLoading = false, errorMessage = "保存失败")
                )
            }
        }
    }

    fun setAutoSummaryEnabled(enabled: Boolean) {
        _state.value = _state.value?.copy(autoSummaryEnabled = enabled)
    }

    fun updateSummaryInterval(interval: Int) {
        // For example, 7 becomes 10 and 60 becomes 50.
        val clamped = interval.coerceIn(10, 50)
        _state.value = _state.value?.copy(summaryInterval = clamped)
    }

    fun decreaseSummaryInterval() {
        val current = _state.value?.summaryInterval ?: 10
        // At 10 a decrease does nothing. increaseSummaryInterval stops at 50 in the same way, so
        // the steppers never leave the range that updateSummaryInterval enforces.
        if (current > 10) {
            _state.value = _state.value?.copy(summaryInterval = current - 1)
        }
    }

    fun increaseSummaryInterval() {
        val current = _state.value?.summaryInterval ?: 10
        if (current < 50) {
            _state.value = _state.value?.copy(summaryInterval = current + 1)
        }
    }

    fun onSaveSuccessHandled() {
        _state.value = _state.value?.copy(saveSuccess = false)
    }

    fun onErrorHandled() {
        _state.value = _state.value?.copy(errorMessage = null)
    }
}
