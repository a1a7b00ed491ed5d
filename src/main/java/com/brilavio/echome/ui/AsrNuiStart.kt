package com.brilavio.echome.ui

import com.brilavio.echome.network.model.VoiceSDKTokenResult
import com.brilavio.echome.speech.AliNuiManager
import com.brilavio.echome.util.Logger

// 初始化 AliNui SDK 并启动识别
internal fun RoleChatActivity.initAsrNui(tokenResult: VoiceSDKTokenResult) {
    val nui = AliNuiManager(this)
    nui.setOnPartialResult { text ->
        runOnUiThread {
            Logger.d("ASR", "partialResult=$text")
            // Callbacks can arrive after recording stops, so late results are dropped instead of
            // overwriting asrText.
            if (isRecording) {
                asrText = text
            }
        }
    }
    nui.setOnSentenceEnd { text ->
        runOnUiThread {
            if (isRecording) {
                asrText = text
            }
        }
    }
    nui.setOnRmsChanged { rms ->
        // 将 -160..0 的音量映射到 0..1
        val level = ((rms + 160f) / 160f).coerceIn(0f, 1f)
        runOnUiThread {
            if (isRecording) {
                // The 0.15 floor keeps the wave visible in silence; rms -150 maps to 0.0625 and is
                // shown as 0.15.
                binding.voiceWave.setAmplitude(level.coerceAtLeast(0.15f))
            }
        }
    }
    nui.setOnError { code, msg ->
        Logger.e("ASR", "error code=$code msg=$msg")
    }
    val ok = nui.initialize(tokenResult)
    if (!ok) {
        Logger.e("ASR", "NUI initialize failed")
        return
    }
    // Both are set only after initialize succeeds; on failure neither is assigned and recognition
    // never starts.
    nuiManager = nui
    nuiInitialized = true
    nui.startRecognition()
}
