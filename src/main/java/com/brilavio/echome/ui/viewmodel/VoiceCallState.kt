package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.CallStatusData
import com.brilavio.echome.network.model.StartCallData

/**
 * 语音通话页 UI 状态
 */
data class VoiceCallState(
    val callState: CallState = CallState.CONNECTING,
    val durationSeconds: Int = 0,
    val isSpeakerOn: Boolean = false,
    val isMuted: Boolean = false,
    val isRemoteSpeaking: Boolean = false,
    val errorMessage: String? = null,
    val callData: StartCallData? = null,
    val endData: CallStatusData? = null,
)
