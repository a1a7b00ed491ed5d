/*
 * Loads voice profiles into one LiveData of VoiceSettingsState and saves the selected voice for a
 * session. init loads the global library when the session id is null or blank, and otherwise loads
 * the session's profiles plus its saved settings. The screen then edits the selection, calls save,
 * and clears the one-shot flags once it has shown them.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.UpdateSessionVoiceSettingsRequest
import com.brilavio.echome.network.service.ApiService

class VoiceSettingsViewModel : BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)

    /**
     * Set by init and read by save; save does nothing while it is null.
     */
    private var sid: String? = null

    private val _state = MutableLiveData(VoiceSettingsState())
    val state: LiveData<VoiceSettingsState> = _state

    fun init(sid: String?) {
        this.sid = sid
        if (sid.isNullOrBlank()) {
            loadGlobalVoiceProfiles()
        } else {
            loadSessionVoiceProfiles(sid)
        }
    }

    private fun loadGlobalVoiceProfiles() {
        launchSafe {
            val resp = api.getVoiceProfiles()
            if (resp.status == 200) {
                val data = resp.data
                if (data != null) {
                    // 全局音色库：官方音色按性别分组，自定义音色单独分组
                    val maleVoices = data.filter { it.gender == "male" && it.voice_type != "custom" }
                    val femaleVoices = data.filter { it.gender == "female" && it.voice_type != "custom" }
                    val customVoices = data.filter { it.voice_type == "custom" }
                    // Ids and toggles keep their prior values here.
                    _state.postValue(_state.value?.copy(
                        maleVoices = maleVoices,
                        femaleVoices = femaleVoices,
                        customVoices = customVoices,
                        allProfiles = data
                    ))
                }
            }
        }
    }

    private fun loadSessionVoiceProfiles(sid: String) {
        launchSafe {
            val resp = api.getSessionVoiceProfiles(sid)
            if (resp.status == 200) {
                val data = resp.data
                if (data != null) {
                    // A null profiles list is treated as empty, so all three groups become empty
                    // too.
                    val allProfiles = data.profiles ?: emptyList()
                    // 会话音色库：按条件分组 - 官方音色（按性别） + 自定义音色
                    val maleVoices = allProfiles.filter { it.gender == "male" && it.voice_type != "custom" }
                    val femaleVoices = allProfiles.filter { it.gender == "female" && it.voice_type != "custom" }
                    val customVoices = allProfiles.filter { it.voice_type == "custom" }
                    _state.postValue(_state.value?.copy(
                        selectedVoiceId = data.selected_voice_profile_id,
                        currentVoiceId = data.current_voice_profile_id,
                        voiceEnabled = data.voice_enabled ?: false,
                        allowVoiceMessage = data.allow_voice_message ?: true,
                        maleVoices = maleVoices,
                        femaleVoices = femaleVoices,
                        customVoices = customVoices,
                        allProfiles = allProfiles
                    ))
                }
            }
        }
    }

    fun save() {
        // Returns silently when there is no state, session id or selected voice, leaving isLoading
        // unset.
        val current = _state.value ?: return
        val s = sid ?: return
        val voiceId = current.selectedVoiceId ?: return
        // Set synchronously so the loading flag shows before the request starts; setting value
        // requires the main thread.
        _state.value = current.copy(isLoading = true)
        launchSafe {
            // Request and result states are built from the snapshot taken before the save started
            val req = UpdateSessionVoiceSettingsRequest(
                voiceId,
                current.voiceEnabled,
                current.allowVoiceMessage
            )
            val resp = try {
                api.updateSessionVoiceSettings(s, req)
            } catch (e: Exception) {
                // On a thrown error the loading flag is cleared before rethrowing, so the failure
                // still leaves this block.
                _state.postValue(current.copy(isLoading = false))
                throw e
            }
            if (resp.status == 200) {
                _state.postValue(current.copy(isLoading = false, saveSuccess = true))
            } else {
                // A non-200 status adds the server message, or a fixed fallback text when msg is
                // null.
                _state.postValue(current.copy(isLoading = false, errorMessage = resp.msg ?: "保存失败"))
            }
        }
    }

    /**
     * Changes only local state; nothing reaches the server until save.
     */
    fun setSelectedVoiceId(id: String?) {
        _state.value = _state.value?.copy(selectedVoiceId = id)
    }

    fun onErrorHandled() {
        // Called, like onSaveSuccessHandled, once the UI has shown the flag, so it is not shown
        // again.
        _state.value = _state.value?.copy(errorMessage = null)
    }

    fun onSaveSuccessHandled() {
        _state.value = _state.value?.copy(saveSuccess = false)
    }
}
