/*
 * Creates the speech-recognition manager, wires its callbacks and, if initialization with the
 * given token succeeds, stores it on the activity and starts recognition.
 */
package com.brilavio.echome.ui

import com.brilavio.echome.network.model.VoiceSDKTokenResult
import com.brilavio.echome.speech.AliNuiManager
import com.brilavio.echome.util.Logger

// 初始化 AliNui SDK 并启动识别
internal fun RoleChatActivity.initAsrNui(tokenResult: VoiceSDKTokenResult) {
    val nui = AliNuiManager(this)
    nui.onPartialResult = AsrResultHandler(this, 0) as (String) -> Unit
    nui.onSentenceEnd = AsrResultHandler(this, 1) as (String) -> Unit
    nui.onRmsChanged = AsrResultHandler(this, 2) as (Float) -> Unit
    nui.onError = AsrPairHandler() as (Int, String) -> Unit
    val ok = nui.initialize(tokenResult)
    if (!ok) {
        Logger.e("ASR", "NUI initialize failed")
        return
    }
    // Fields are set only after a successful initialize, so a failure leaves the previous manager
    // and flag unchanged.
    nuiManager = nui
    nuiInitialized = true
    nui.startRecognition()
}
