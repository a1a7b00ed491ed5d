/*
 * Wraps the NativeNui speech SDK for live dictation on Android. initialize copies model assets
 * into a private workspace, builds the JSON init and recognition parameters, and must succeed
 * before startRecognition can open a push-to-talk dialog. From then on the SDK drives the
 * microphone through callbacks: audio-state events open, pause or close an AudioRecord, and
 * onNuiNeedAudioData pulls PCM from it on demand. Recognition events are parsed from their JSON
 * and collected in recognizedText, so listeners always get the running transcript. isRecording and
 * audioRecord are shared by the caller's stop and cancel calls and by the SDK callbacks, and
 * release clears every listener.
 */
package com.brilavio.echome.speech

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.provider.Settings
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.brilavio.echome.network.model.VoiceSDKTokenResult
import com.brilavio.echome.util.Logger
import java.io.File
import java.io.FileOutputStream
import org.json.JSONObject

/**
 * 阿里云智能语音 NUI 管理类 - 封装 NativeNui 初始化、语音识别完整生命周期
 */
class AliNuiManager(private val context: Context) : INativeNuiCallback {

    companion object {
        private const val TAG = "AliNuiManager"
    }

    /**
     * Assigned only after the SDK initialize returns 0, so null means "not initialized";
     * startRecognition checks for that.
     */
    private var nui: NativeNui? = null
    private var audioRecord: AudioRecord? = null
    /**
     * Guards stopAudioRecord against a second release and makes onNuiNeedAudioData return -1 once
     * recording has ended.
     */
    private var isRecording = false
    /**
     * Holds only the text of finished sentences and is cleared at each startRecognition; partial
     * text is never stored here.
     */
    private val recognizedText = StringBuilder()
    private var lastSentenceText = ""

    // region 回调接口 ---------------------------------------------------------------

    /** 识别结果回调 */
    var onPartialResult: ((String) -> Unit)? = null
    /**
     * Receives the whole transcript so far, not just the sentence that has just ended.
     */
    var onSentenceEnd: ((String) -> Unit)? = null
    /**
     * Receives the SDK result code and a fixed message for ASR errors and microphone errors.
     */
    var onError: ((Int, String) -> Unit)? = null
    var onRmsChanged: ((Float) -> Unit)? = null
    private var onStateChanged: ((Boolean) -> Unit)? = null

    // endregion

    // region 初始化与资源管理 ---------------------------------------------------------------

    /**
     * 初始化 NativeNui SDK（含构建 initialize 参数、复制模型资源）
     * @param tokenResult SDK token 信息
     */
    fun initialize(tokenResult: VoiceSDKTokenResult): Boolean {
        // Re-initializing releases the old instance, and release also clears all listeners, so
        // callers must set them again after this call.
        if (nui != null) {
            Logger.w(TAG, "NUI already initialized, release first")
            release()
        }

        val instance = NativeNui()
        val workspace = File(context.filesDir, "nui").absolutePath
        val debugPath = File(context.cacheDir, "nui_debug").absolutePath
        File(debugPath).mkdirs()

        // Runs before the SDK initialize because the workspace path in the init parameters points
        // at the directory this fills.
        copyAssetsIfNeeded()

        val initParams = buildInitParams(tokenResult, workspace, debugPath)
        val code = instance.initialize(
            this, initParams, Constants.LogLevel.LOG_LEVEL_VERBOSE, false
        )
        // On failure nui is left null, because any earlier instance was already released above, so
        // startRecognition will refuse to run.
        if (code != 0) {
            Logger.e(TAG, "NUI initialize failed: $code")
            return false
        }

        nui = instance

        // A setParams failure is only logged; initialize still returns true.
        val recognizeParams = buildRecognizeParams()
        val paramCode = instance.setParams(recognizeParams)
        if (paramCode != 0) {
            Logger.e(TAG, "NUI setParams failed: $paramCode")
        }

        Logger.d(TAG, "NUI initialized successfully")
        return true
    }

    /**
     * 释放 NUI 资源
     */
    fun release() {
        // The recorder is torn down before the SDK instance, so no audio pull can reach a released
        // engine through this object.
        stopAudioRecord()
        nui?.release()
        nui = null
        onPartialResult = null
        onSentenceEnd = null
        onError = null
        onRmsChanged = null
        onStateChanged = null
        Logger.d(TAG, "NUI released")
    }

    // endregion

    // region 语音识别 ---------------------------------------------------------------

    /**
     * 开始录音并启动实时语音识别
     * @return 是否启动成功
     */
    fun startRecognition(): Boolean {
        val instance = nui ?: run {
            Logger.e(TAG, "NUI not initialized")
            return false
        }

        // Resets the per-session transcript so a new dialog does not append to the previous one.
        recognizedText.clear()
        lastSentenceText = ""

        // Starts in push-to-talk mode with empty dialog parameters. The microphone is not opened
        // here; it opens only when the SDK reports STATE_OPEN to onNuiAudioStateChanged.
        val code = instance.startDialog(
            Constants.VadMode.TYPE_P2T, ""
        )
        if (code != 0) {
            Logger.e(TAG, "NUI startDialog failed: $code")
            return false
        }
        Logger.d(TAG, "NUI startRecognition started")
        return true
    }

    /**
     * 停止语音识别
     */
    fun stopRecognition() {
        // stopAudioRecord is safe to repeat here, since EVENT_TRANSCRIBER_COMPLETE and STATE_CLOSE
        // may also call it, and isRecording makes the later calls return at once.
        nui?.stopDialog()
        stopAudioRecord()
        onStateChanged?.invoke(false)
    }

    /**
     * 取消语音识别
     */
    fun cancelRecognition() {
        // Same teardown as stopRecognition, but ends the dialog through cancelDialog.
        nui?.cancelDialog()
        stopAudioRecord()
        onStateChanged?.invoke(false)
    }

    // endregion

    // region AudioRecord（阿里 SDK 依赖外部录音） ---------------------------------------------------------------

    private fun startAudioRecord() {
        // If a session is still marked as recording, for example after STATE_PAUSE stopped the
        // recorder, the existing AudioRecord is restarted instead of a new one being built.
        if (isRecording) {
            audioRecord?.let {
                if (it.recordingState != AudioRecord.RECORDSTATE_RECORDING) it.startRecording()
            }
            return
        }

        // 16 kHz mono 16-bit PCM matches the sample_rate 16000 and sr_format pcm sent in
        // buildRecognizeParams; changing one without the other would garble recognition.
        val sampleRate = 16000
        val channelConfig = AudioFormat.CHANNEL_IN_MONO
        val audioFormat = AudioFormat.ENCODING_PCM_16BIT
        val minBufSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        if (minBufSize == AudioRecord.ERROR || minBufSize == AudioRecord.ERROR_BAD_VALUE) {
            Logger.e(TAG, "AudioRecord getMinBufferSize failed")
            return
        }

        // The buffer is twice the minimum size; if getMinBufferSize returned 1280, the recorder
        // would get 2560 bytes.
        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            sampleRate,
            channelConfig,
            audioFormat,
            minBufSize * 2
        )

        // If the microphone cannot be opened, the record is released and isRecording stays false,
        // so every later audio pull returns -1.
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            Logger.e(TAG, "AudioRecord not initialized")
            record.release()
            return
        }

        record.startRecording()
        audioRecord = record
        isRecording = true
        onStateChanged?.invoke(true)
        Logger.d(TAG, "AudioRecord started")
    }

    /**
     * Stops without releasing and leaves isRecording true, so the next STATE_OPEN restarts this
     * same recorder.
     */
    private fun pauseAudioRecord() {
        try {
            audioRecord?.stop()
        } catch (e: Exception) {
            Logger.e(TAG, "pauseAudioRecord error: ${e.message}")
        }
    }

    private fun stopAudioRecord() {
        // The early return makes repeated calls from stopRecognition, STATE_CLOSE and transcriber
        // completion harmless.
        if (!isRecording) return
        isRecording = false
        try {
            audioRecord?.let {
                // stop is called only on an initialized recorder, but release is always called.
                if (it.state == AudioRecord.STATE_INITIALIZED) {
                    it.stop()
                }
                it.release()
            }
        } catch (e: Exception) {
            Logger.e(TAG, "stopAudioRecord error: ${e.message}")
        }
        // Cleared even when stop or release threw, so a broken recorder is never reused.
        audioRecord = null
    }

    // endregion

    // region INativeNuiCallback 回调 ---------------------------------------------------------------

    override fun onNuiEventCallback(
        event: Constants.NuiEvent?,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?
    ) {
        Logger.d(TAG, "onNuiEventCallback: event=$event resultCode=$resultCode")

        when (event) {
            Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT -> {
                val text = parseAsrResult(asrResult?.asrResult)
                if (text.isNotEmpty()) {
                    // Partial text is shown after the finished sentences: with recognizedText
                    // "你好。" and the partial "今天", listeners get "你好。今天".
                    onPartialResult?.invoke(recognizedText.toString() + text)
                }
            }
            Constants.NuiEvent.EVENT_SENTENCE_END -> {
                val text = parseAsrResult(asrResult?.asrResult)
                if (text.isNotEmpty()) {
                    // Empty sentence results are skipped, so the transcript and the listener only
                    // change when there is real text.
                    lastSentenceText = text
                    recognizedText.append(text)
                    onSentenceEnd?.invoke(recognizedText.toString())
                }
            }
            Constants.NuiEvent.EVENT_VAD_START -> {
                Logger.d(TAG, "VAD start - detected speech")
            }
            Constants.NuiEvent.EVENT_VAD_END -> {
                Logger.d(TAG, "VAD end - speech ended")
            }
            Constants.NuiEvent.EVENT_SENTENCE_START -> {
                Logger.d(TAG, "Sentence start")
            }
            Constants.NuiEvent.EVENT_ASR_ERROR -> {
                Logger.e(TAG, "ASR error: resultCode=$resultCode")
                onError?.invoke(resultCode, "语音识别错误")
            }
            Constants.NuiEvent.EVENT_MIC_ERROR -> {
                Logger.e(TAG, "MIC error - no audio data for 2s")
                onError?.invoke(resultCode, "麦克风错误")
            }
            Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE -> {
                Logger.d(TAG, "Transcriber complete")
                // Completion ends capture here as well, covering the case where the caller never
                // calls stopRecognition.
                stopAudioRecord()
                onStateChanged?.invoke(false)
            }
            else -> {
                Logger.d(TAG, "Unhandled event: $event")
            }
        }
    }

    override fun onNuiNeedAudioData(buffer: ByteArray?, accuLen: Int): Int {
        // Returning -1 tells the SDK that no audio is available: this happens with no buffer, no
        // active session, or a recorder that is missing or uninitialized.
        if (buffer == null || !isRecording) return -1
        val record = audioRecord ?: return -1
        if (record.state != AudioRecord.STATE_INITIALIZED) return -1

        // Reads up to accuLen bytes straight into the SDK's buffer; a negative AudioRecord error
        // code is logged and passed back to the SDK unchanged.
        val readLen = record.read(buffer, 0, accuLen)
        if (readLen < 0) {
            Logger.e(TAG, "AudioRecord read error: $readLen")
        }
        return readLen
    }

    override fun onNuiAudioStateChanged(nuiAudioState: Constants.AudioState?) {
        Logger.d(TAG, "onNuiAudioStateChanged: $nuiAudioState")
        // The SDK controls the recorder's lifetime through this callback; open, pause and close
        // map to start, stop-without-release and full release.
        when (nuiAudioState) {
            Constants.AudioState.STATE_OPEN -> {
                startAudioRecord()
            }
            Constants.AudioState.STATE_CLOSE -> {
                stopAudioRecord()
            }
            Constants.AudioState.STATE_PAUSE -> {
                pauseAudioRecord()
            }
            else -> {}
        }
    }

    override fun onNuiVprEventCallback(event: Constants.NuiVprEvent?) {
        // voice print — not used
    }

    override fun onNuiAudioRMSChanged(val_: Float) {
        // Forwards the SDK's audio level to the UI as received, without scaling.
        onRmsChanged?.invoke(val_)
    }

    // endregion

    // region 辅助方法 ---------------------------------------------------------------

    private fun buildInitParams(
        tokenResult: VoiceSDKTokenResult,
        workspace: String,
        debugPath: String
    ): String {
        return try {
            val json = JSONObject().apply {
                // A missing app_key or token is sent as an empty string rather than left out.
                put("app_key", tokenResult.app_key ?: "")
                put("token", tokenResult.token ?: "")
                // Uses the device's ANDROID_ID and falls back to a fixed id when that lookup
                // returns null.
                put("device_id", Settings.Secure.getString(
                    context.contentResolver, Settings.Secure.ANDROID_ID
                ) ?: "echome_android")
                // When the token result carries no endpoint, the Shanghai gateway WebSocket URL is
                // used.
                put("url", tokenResult.nls_endpoint ?: "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1")
                put("workspace", workspace)
                put("debug_path", debugPath)
                // Sends the enum's ordinal, so reordering the SDK's ModeType constants would
                // change this value.
                put("service_mode", Constants.ModeType.MODE_DIALOG.ordinal)
            }
            json.toString()
        } catch (e: Exception) {
            // On error an empty parameter string is returned and passed to the SDK initialize,
            // whose result code then decides success.
            Logger.e(TAG, "buildInitParams error: ${e.message}")
            ""
        }
    }

    private fun buildRecognizeParams(): String {
        return try {
            JSONObject().apply {
                put("nls_config", JSONObject().apply {
                    // Intermediate results are what produce the EVENT_ASR_PARTIAL_RESULT events
                    // handled in onNuiEventCallback.
                    put("enable_intermediate_result", true)
                    put("enable_punctuation_prediction", true)
                    put("enable_inverse_text_normalization", true)
                    put("sample_rate", 16000)
                    put("sr_format", "pcm")
                })
                put("service_type", 4)
            }.toString()
        } catch (e: Exception) {
            Logger.e(TAG, "buildRecognizeParams error: ${e.message}")
            ""
        }
    }

    private fun copyAssetsIfNeeded() {
        try {
            val targetDir = File(context.filesDir, "nui")
            val versionFile = File(targetDir, ".version")
            val pkgInfo = context.packageManager?.getPackageInfo(context.packageName, 0)
            // The app's lastUpdateTime serves as the version marker, so the assets are copied
            // again after each install or update.
            val currentVersion = (pkgInfo?.lastUpdateTime)?.toString() ?: ""

            // Skips the copy only when the marker file exists and matches exactly.
            if (versionFile.exists() && versionFile.readText() == currentVersion) {
                Logger.d(TAG, "NUI assets already copied, skip")
                return
            }

            // The directory is wiped first, so files left from an older app version do not
            // survive.
            if (targetDir.exists()) {
                targetDir.deleteRecursively()
            }
            targetDir.mkdirs()

            // Lists the asset root; a null list returns before the marker is written, so the next
            // initialize tries again.
            val assetList = context.assets.list("") ?: return
            for (item in assetList) {
                // Only these named files and anything starting with "nui_" are copied; all other
                // root assets are ignored.
                if (item == "vad.bin" || item == "kws.bin" ||
                    item == "nui.json" || item == "cei.json" ||
                    item == "copylist.txt" || item == "ali_copylist.txt" ||
                    item.startsWith("nui_")
                ) {
                    copyAssetItem(item, targetDir)
                }
            }

            // Copy tts directory
            copyAssetDir("tts", File(targetDir, "tts"))

            // The marker is written last, so any failure above leaves it missing and forces a full
            // copy next time.
            versionFile.writeText(currentVersion)
            Logger.d(TAG, "NUI assets copied to ${targetDir.absolutePath}")
        } catch (e: Exception) {
            // Copy errors are logged and swallowed here; initialize still goes on to start the
            // SDK.
            Logger.e(TAG, "copyAssetsIfNeeded error: ${e.message}")
        }
    }

    private fun copyAssetItem(assetName: String, targetDir: File) {
        try {
            // An asset with children is treated as a directory; a plain file, or an empty
            // directory, has no children and is opened as a file.
            val children = context.assets.list(assetName)
            if (children != null && children.isNotEmpty()) {
                copyAssetDir(assetName, File(targetDir, assetName))
            } else {
                context.assets.open(assetName).use { input ->
                    FileOutputStream(File(targetDir, assetName)).use { output ->
                        input.copyTo(output)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "copyAssetItem error for $assetName: ${e.message}")
            // Rethrown so the loop in copyAssetsIfNeeded aborts before the version marker is
            // written.
            throw e
        }
    }

    private fun copyAssetDir(assetPath: String, targetDir: File) {
        targetDir.mkdirs()
        val children = context.assets.list(assetPath) ?: return
        for (child in children) {
            // Asset paths always use "/", whatever the platform's file separator.
            val childPath = "$assetPath/$child"
            val childTarget = File(targetDir, child)
            try {
                val grandChildren = context.assets.list(childPath)
                if (grandChildren != null && grandChildren.isNotEmpty()) {
                    copyAssetDir(childPath, childTarget)
                } else {
                    context.assets.open(childPath).use { input ->
                        FileOutputStream(childTarget).use { output ->
                            input.copyTo(output)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "copyAssetDir error for $childPath: ${e.message}")
                // Rethrown so copyAssetsIfNeeded does not write the version marker over a
                // partial copy.
                throw e
            }
        }
    }

    private fun parseAsrResult(rawResult: String?): String {
        // Null or blank results become "", which every event handler treats as nothing to report.
        if (rawResult.isNullOrBlank()) return ""
        return try {
            // For {"payload":{"result":" 你好 "}} this returns "你好"; JSON without a payload, or text
            // that is not JSON, comes back as the raw string trimmed.
            val json = JSONObject(rawResult.trim())
            if (json.has("payload")) {
                val payload = json.getJSONObject("payload")
                // optString yields "" when "result" is absent, so such events are dropped by the
                // callers.
                payload.optString("result").trim()
            } else {
                rawResult.trim()
            }
        } catch (_: Exception) {
            rawResult.trim()
        }
    }

    // endregion
}
