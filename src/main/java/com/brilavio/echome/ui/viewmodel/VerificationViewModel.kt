/*
 * Drives an SMS code login screen. startCountdown runs a cancellable coroutine that posts a
 * per-second label and then enables resending. verifyAndLogin logs in by phone and code, saves the
 * session on success, then queries status to report whether this is a first login. resendSms
 * requests a new code and restarts the countdown, and timerJob keeps one timer at a time.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.AuthSessionManager
import com.brilavio.echome.network.model.LoginRequest
import com.brilavio.echome.network.model.SmsCodeRequest
import com.brilavio.echome.network.service.ApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerificationViewModel : BaseViewModel() {

    private val _countdownText = MutableLiveData("60秒后重新发送")
    val countdownText: LiveData<String> = _countdownText

    private val _canResend = MutableLiveData(false)
    val canResend: LiveData<Boolean> = _canResend

    private val _loginOk = MutableLiveData<Boolean>()
    val loginOk: LiveData<Boolean> = _loginOk

    private val _firstLogin = MutableLiveData<Boolean>()
    val firstLogin: LiveData<Boolean> = _firstLogin

    private var timerJob: Job? = null

    fun startCountdown(seconds: Int) {
        // Cancelling the previous timer stops two loops from posting interleaved labels.
        timerJob?.cancel()
        _canResend.value = false
        timerJob = viewModelScope.launch(exceptionHandler) {
            var s = seconds
            // With seconds = 3 the label shows 3, 2, 1 a second apart, and resend turns on after
            // about three seconds; zero or less enables it at once.
            while (s > 0) {
                _countdownText.postValue("${s}秒后重新发送")
                delay(1000)
                s -= 1
            }
            _canResend.postValue(true)
            _countdownText.postValue("重新发送")
        }
    }

    fun verifyAndLogin(phone: String, code: String, nickname: String?) {
        launchSafe {
            val api = ApiClient.create(ApiService::class.java)
            // A blank or whitespace-only nickname is sent as null.
            val req = LoginRequest("phone", phone, code, nickname?.trim()?.takeIf { it.isNotEmpty() })
            val res = api.login(req)
            val data = res.data
            // A non-200 status or missing data counts as failure, and firstLogin is then never
            // posted.
            if (res.status != 200 || data == null) {
                _loginOk.postValue(false)
                return@launchSafe
            }
            AuthSessionManager.saveLogin(data)
            _loginOk.postValue(true)

            try {
                val sRes = api.status()
                _firstLogin.postValue(sRes.data?.firstLogin == true)
            } catch (_: Exception) {
                _firstLogin.postValue(false)
            }
        }
    }

    fun resendSms(phone: String) {
        launchSafe {
            val api = ApiClient.create(ApiService::class.java)
            api.sendSmsCode(SmsCodeRequest(phone, "login"))
            // The countdown restarts only after the send call returns; if it throws, no new timer
            // starts.
            startCountdown(60)
        }
    }
}
