package com.brilavio.echome.ui.viewmodel

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aliyun.auikits.aiagent.ARTCAICallEngineImpl
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiBusinessException
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CallStatusData
import com.brilavio.echome.network.model.StartCallRequest
import com.brilavio.echome.network.service.ApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VoiceCallViewModel : BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)

    private val _state = MutableLiveData(VoiceCallState())
    val state: LiveData<VoiceCallState> = _state

    private var engine: ARTCAICallEngineImpl? = null
    private var timerJob: Job? = null
    private var pollJob: Job? = null
    private var endPlayer: MediaPlayer? = null

    /**
     * Asks the call service for a call, then joins its RTC channel. Any failure ends in FAILED with
     * an error message.
     */
    fun startCall(sid: String) {
        launchSafe {
            // A refused call (for example too few coins) comes back as an exception carrying the
            // service's message.
            val result = runCatching { api.startCall(StartCallRequest(session_id = sid)) }
            val resp = result.getOrNull()
            val data = resp?.data
            if (resp?.status != 200 || data == null || data.call_id.isNullOrBlank()) {
                val msg = (result.exceptionOrNull() as? ApiBusinessException)?.message ?: resp?.msg ?: "通话发起失败"
                _state.value = _state.value?.copy(callState = CallState.FAILED, errorMessage = msg)
                return@launchSafe
            }
            // A call hung up while it was being set up is ended at once.
            if (_state.value?.callState != CallState.CONNECTING) {
                runCatching { api.endCall(data.call_id!!) }
                return@launchSafe
            }
            _state.value = _state.value?.copy(callData = data)

            val e = ARTCAICallEngineImpl()
            if (!e.join(data.app_id, data.channel_id, data.user_id, data.rtc_token, data.agent_user_id)) {
                e.leave()
                runCatching { api.endCall(data.call_id!!) }
                _state.value = _state.value?.copy(callState = CallState.FAILED, errorMessage = "通话连接失败")
                return@launchSafe
            }
            engine = e
            // Toggles made while connecting are handed to the engine once it is in the channel.
            e.enableSpeaker(_state.value?.isSpeakerOn == true)
            e.muteLocalMic(_state.value?.isMuted == true)
            _state.value = _state.value?.copy(callState = CallState.ACTIVE)
            startTimer(data.max_duration_seconds)
            startPolling(data.call_id!!)
        }
    }

    /**
     * Counts the call time once a second. A call that reaches its maximum length is hung up.
     */
    private fun startTimer(maxDurationSeconds: Int?) {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            while (true) {
                delay(1000)
                val cur = _state.value ?: break
                if (cur.callState != CallState.ACTIVE) break
                val duration = cur.durationSeconds + 1
                _state.value = cur.copy(durationSeconds = duration, isRemoteSpeaking = engine?.isRemoteSpeaking() == true)
                if (maxDurationSeconds != null && maxDurationSeconds > 0 && duration >= maxDurationSeconds) {
                    hangUp()
                    break
                }
            }
        }
    }

    /**
     * Checks the call every 5 s, so a call the service ended (for example when the coins ran out)
     * ends here too.
     */
    private fun startPolling(callId: String) {
        pollJob?.cancel()
        pollJob = viewModelScope.launch(exceptionHandler) {
            while (true) {
                delay(5000)
                if (_state.value?.callState != CallState.ACTIVE) break
                val resp = api.getCallStatus(callId)
                val data = resp.data ?: continue
                when (data.status?.trim()?.lowercase()) {
                    "ended" -> {
                        onEnded(data)
                        break
                    }
                    "failed" -> {
                        leaveChannel()
                        _state.value = _state.value?.copy(callState = CallState.FAILED, errorMessage = data.error_message ?: "通话已中断", endData = data)
                        break
                    }
                }
            }
        }
    }

    private fun leaveChannel() {
        timerJob?.cancel()
        pollJob?.cancel()
        engine?.leave()
        engine = null
    }

    private fun onEnded(data: CallStatusData?) {
        leaveChannel()
        _state.value = _state.value?.copy(callState = CallState.ENDED, isRemoteSpeaking = false, endData = data)
    }

    /**
     * Leaves the channel and tells the service the call is over; the reply carries the billed
     * duration and coins. A call that never started just ends.
     */
    fun hangUp() {
        val cur = _state.value ?: return
        if (cur.callState == CallState.HANGING_UP || cur.callState == CallState.ENDED) return
        val callId = cur.callData?.call_id
        if (callId.isNullOrBlank()) {
            onEnded(null)
            return
        }
        leaveChannel()
        _state.value = cur.copy(callState = CallState.HANGING_UP, isRemoteSpeaking = false)
        launchSafe {
            // The call has ended on this side whatever the reply, so a failed request still ends
            // it, without billing data.
            val resp = runCatching { api.endCall(callId) }.getOrNull()
            onEnded(resp?.data)
        }
    }

    fun toggleSpeaker() {
        val cur = _state.value ?: return
        val on = !cur.isSpeakerOn
        engine?.enableSpeaker(on)
        _state.value = cur.copy(isSpeakerOn = on)
    }

    fun toggleMute() {
        val cur = _state.value ?: return
        val muted = !cur.isMuted
        engine?.muteLocalMic(muted)
        _state.value = cur.copy(isMuted = muted)
    }

    /**
     * Plays the end tone (the device's notification sound) once it is prepared. A device without
     * one plays nothing.
     */
    fun prepareEndAudio(context: Context) {
        releaseEndAudio()
        try {
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) ?: return
            endPlayer = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
                setDataSource(context.applicationContext, uri)
                setOnPreparedListener(VoiceCallPreparedListener())
                setOnCompletionListener { releaseEndAudio() }
                prepareAsync()
            }
        } catch (t: Throwable) {
            releaseEndAudio()
        }
    }

    private fun releaseEndAudio() {
        runCatching { endPlayer?.release() }
        endPlayer = null
    }

    override fun onCleared() {
        super.onCleared()
        leaveChannel()
        releaseEndAudio()
    }

    companion object {
        @JvmStatic
        fun onEndAudioPrepared(player: MediaPlayer) = player.start()
    }
}
