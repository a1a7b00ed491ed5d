/*
 * Keeps the persona settings of one session in sync with the server. init stores the session id
 * and either fetches the saved settings or resets to defaults. save first writes the typed values
 * into state, then sends them with the current enabled flag and shows loading until the reply.
 * saveSuccess and errorMessage stay set until the screen calls the matching handled method. init
 * must run first, because save sends nothing while the id is null.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.UpdateSessionProfileSettingsRequest
import com.brilavio.echome.network.service.ApiService

class MyPersonaViewModel : BaseViewModel() {

    private val api = ApiClient.create(ApiService::class.java)
    private val _state = MutableLiveData(MyPersonaState())
    val state: LiveData<MyPersonaState> = _state

    private var sid: String? = null

    private fun loadSettings(sid: String) {
        launchSafe {
            // A status other than 200, or a reply without data, leaves the state as it was.
            val res = api.getSessionProfileSettings(sid)
            if (res.status == 200) {
                res.data?.let { data ->
                    _state.postValue(
                        MyPersonaState(
                            relationship = data.i_am_to_role ?: "",
                            preferredName = data.role_calls_me ?: "",
                            personaDescription = data.my_persona ?: "",
                            isEnabled = data.is_enabled ?: true
                        )
                    )
                }
            }
        }
    }

    fun init(sid: String?) {
        this.sid = sid
        if (!sid.isNullOrBlank()) {
            loadSettings(sid)
        } else {
            // A null or blank id clears earlier values instead of fetching.
            _state.value = MyPersonaState()
        }
    }

    fun onErrorHandled() {
        // Clearing the message once it has been shown keeps later emissions from showing it again.
        _state.value = _state.value?.copy(errorMessage = null)
    }

    fun onSaveSuccessHandled() {
        _state.value = _state.value?.copy(saveSuccess = false)
    }

    fun save(relationship: String, preferredName: String, personaDescription: String) {
        // The typed values go into state first, so they stay on screen even when no request
        // follows.
        _state.value = _state.value?.copy(
            relationship = relationship,
            preferredName = preferredName,
            personaDescription = personaDescription
        )
        val updatedState = _state.value ?: return
        val sid = this.sid
        if (sid == null) return

        // The state is set directly rather than posted, so loading shows before the coroutine
        // starts.
        _state.value = updatedState.copy(isLoading = true)

        launchSafe {
            val req = UpdateSessionProfileSettingsRequest(
                i_am_to_role = updatedState.relationship,
                role_calls_me = updatedState.preferredName,
                my_persona = updatedState.personaDescription,
                is_enabled = updatedState.isEnabled
            )
            val res = try {
                api.updateSessionProfileSettings(sid, req)
            } catch (e: Exception) {
                // A refused save (any status but 200 arrives as an exception) or a network error
                // frees the button; the exception handler shows the error.
                _state.postValue((_state.value ?: updatedState).copy(isLoading = false))
                throw e
            }
            if (res.status == 200) {
                // This builds on updatedState, not on the latest value, so the fields stay as they
                // were when the save began.
                _state.postValue(updatedState.copy(isLoading = false, saveSuccess = true))
            } else {
                _state.postValue(
                    updatedState.copy(isLoading = false, errorMessage = "保存失败")
                )
            }
        }
    }
}
