/*
 * Requests an SMS code for a phone number and reports success through smsSent, or the server
 * message as an error.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.SmsCodeRequest
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.ui.state.UiMessage

class LoginViewModel : BaseViewModel() {
    private val _smsSent = MutableLiveData<Boolean>()
    val smsSent: LiveData<Boolean> = _smsSent

    /**
     * type defaults to "login"; fullPhone is sent exactly as given, with no check here.
     */
    fun sendSmsCode(fullPhone: String, type: String = "login") {
        launchSafe {
            val api = ApiClient.create(ApiService::class.java)
            val resp = api.sendSmsCode(SmsCodeRequest(fullPhone, type))
            // Only status 200 counts as sent; any other status surfaces resp.msg through
            // emitError.
            if (resp.status == 200) {
                _smsSent.postValue(true)
            } else {
                emitError(UiMessage.Text(resp.msg))
            }
        }
    }
}
