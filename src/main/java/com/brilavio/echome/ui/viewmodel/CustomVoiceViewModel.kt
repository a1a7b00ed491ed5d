/*
 * Drives a multi-step custom voice creation flow and publishes its progress as one
 * CustomVoiceState through LiveData. uploadAndCreate runs its steps in order: it requests an OSS
 * upload URL, PUTs the bytes there, creates a voice profile, submits a training job, and then
 * passes the vpid to startPollingStatus. When a step fails, the flow posts a FAILED state with an
 * error and stops. Polling and refreshStatus read the same profile status and map "ready" and
 * "failed" to terminal states. pollJob is the single shared handle, and reset, onCleared and each
 * new poll cancel it.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiBusinessException
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.ApiResponse
import com.brilavio.echome.network.model.CreateCustomVoiceProfileRequest
import com.brilavio.echome.network.model.VoiceCustomOSSUploadURLRequest
import com.brilavio.echome.network.service.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class CustomVoiceViewModel: BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)

    private val _state = MutableLiveData(CustomVoiceState())
    val state: LiveData<CustomVoiceState> = _state

    /**
     * Holds the polling coroutine. startPollingStatus cancels the earlier job before replacing it,
     * so only one poll it started is running at a time.
     */
    private var pollJob: Job? = null

    // 当前轮询任务是否仍在运行
    private val isActive: Boolean
        get() = pollJob?.isActive ?: false

    /**
     * Checks the status every 5 seconds, up to 60 times, which gives about 300 seconds of waiting
     * before it stops. pollJob is assigned only after launch returns, but the first isActive check
     * runs after the first delay, so the new job is in place by then.
     */
    private fun startPollingStatus(vpid: String, voiceName: String) {
        pollJob?.cancel()
        pollJob = viewModelScope.launch(exceptionHandler) {
            // emitIdle in finally pairs with emitLoading and runs on every exit path: ready,
            // failed, timeout, cancellation or a thrown request error.
            try {
                emitLoading()
                var attempts = 0
                while (attempts < 60) { // 最多轮询60次，每次间隔5秒
                    delay(5000)
                    attempts++
                    if (!isActive) break

                    val statusResp = withContext(Dispatchers.IO) {
                        api.refreshCustomVoiceStatus(vpid)
                    }
                    // A non-200 reply or empty data does not count as a failure; the loop simply
                    // waits for the next attempt.
                    if (statusResp.status == 200 && statusResp.data != null) {
                        val profile = statusResp.data!!.voice_profile
                        // The status is trimmed and lowercased, so " Ready " matches "ready". Any
                        // other value keeps the loop going and only updates the progress message
                        // and profile.
                        val status = profile?.status?.trim()?.lowercase()
                        _state.postValue(
                            _state.value?.copy(
                                message = "音色训练中... (${profile?.status_message ?: status ?: ""})",
                                voiceProfile = profile
                            )
                        )
                        if (status == "ready") {
                            // Success replaces the whole state instead of copying it, which drops
                            // any old error or message. The name falls back to the voiceName
                            // passed in when the profile has none.
                            _state.postValue(CustomVoiceState(step = CustomVoiceStep.SUCCESS, success = true, createdVoiceName = profile?.name ?: voiceName, voiceProfile = profile, vpid = vpid))
                            return@launch
                        } else if (status == "failed") {
                            _state.postValue(_state.value?.copy(step = CustomVoiceStep.FAILED, error = profile?.status_message ?: "音色训练失败"))
                            return@launch
                        }
                    }
                }
                // 超时：仍保持在 TRAINING 提示
                _state.postValue(_state.value?.copy(step = CustomVoiceStep.TRAINING, message = "训练时间较长，您可以稍后在音色设置页查看结果"))
            } finally {
                emitIdle()
            }
        }
    }

    private fun updateStep(step: CustomVoiceStep, message: String) {
        _state.postValue(_state.value?.copy(step = step, message = message))
    }

    /**
     * Uploads the raw bytes to the given URL with an HTTP PUT and reports only whether the
     * response code was 2xx. Any exception is printed and turned into false, so the caller shows a
     * single upload error. use closes the response.
     */
    private suspend fun uploadPut(url: String, bytes: ByteArray, contentType: String): Boolean =
        withContext(Dispatchers.IO) {
            try {
                val client = OkHttpClient()
                val body = bytes.toRequestBody(contentType.toMediaType())
                val req = Request.Builder()
                    .url(url)
                    .put(body)
                    .build()
                client.newCall(req).execute().use { resp ->
                    resp.isSuccessful
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

    override fun onCleared() {
        super.onCleared()
        pollJob?.cancel()
        pollJob = null
    }

    fun onErrorHandled() {
        // Uses setValue, so it must be called on the main thread. It clears only the error and
        // keeps the step and message.
        _state.value = _state.value?.copy(error = null)
    }

    /**
     * Runs a one-off status check for a profile that was already created. It needs a vpid and a
     * name, taken from createdVoiceName or the stored profile, and returns silently if either is
     * missing. Unlike polling, a status that is neither ready nor failed sets the step back to
     * TRAINING, and it never starts a new poll.
     */
    fun refreshStatus() {
        val vpid = _state.value?.vpid ?: return
        val voiceName = _state.value?.createdVoiceName ?: run {
            val v = _state.value?.voiceProfile
            v?.name ?: return
        }
        launchSafe {
            val res = withContext(Dispatchers.IO) {
                api.refreshCustomVoiceStatus(vpid)
            }
            if (res.status == 200 && res.data != null) {
                val profile = res.data!!.voice_profile
                val status = profile?.status?.trim()?.lowercase()
                if (status == "ready") {
                    _state.postValue(CustomVoiceState(step = CustomVoiceStep.SUCCESS, success = true, createdVoiceName = profile?.name ?: voiceName, voiceProfile = profile, vpid = vpid))
                } else if (status == "failed") {
                    _state.postValue(_state.value?.copy(step = CustomVoiceStep.FAILED, error = profile?.status_message ?: "音色训练失败"))
                } else {
                    _state.postValue(
                        _state.value?.copy(
                            step = CustomVoiceStep.TRAINING,
                            message = "音色训练中... (${profile?.status_message ?: "请稍候"})",
                            voiceProfile = profile
                        )
                    )
                }
            }
        }
    }

    fun reset() {
        pollJob?.cancel()
        pollJob = null
        // The poll is cancelled first so that it cannot post over the new default state.
        _state.value = CustomVoiceState()
    }

    fun uploadAndCreate(bytes: ByteArray, fileName: String, fileSize: Long, type: UploadType, voiceName: String, gender: String) {
        launchSafe {
            // 1) 准备默认名称
            var finalVoiceName = (voiceName.trim().ifBlank {
                // A blank or whitespace-only name, such as "  ", gets a default name chosen by
                // upload type.
                when (type) {
                    UploadType.VIDEO -> "我的专属音色（视频）"
                    UploadType.AUDIO -> "我的专属音色（音频）"
                }
            })

            // 2) 获取 OSS 上传地址
            updateStep(CustomVoiceStep.UPLOADING, "正在准备上传...")
            // The media type, extension and content type come from type together: VIDEO gives
            // video, mp4 and video/mp4, while AUDIO gives audio, m4a and audio/mp4.
            val oss = withContext(Dispatchers.IO) {
                api.getCustomVoiceUploadUrl(
                    VoiceCustomOSSUploadURLRequest(
                        media_type = when (type) { UploadType.VIDEO -> "video"; UploadType.AUDIO -> "audio" },
                        file_ext = when (type) { UploadType.VIDEO -> "mp4"; UploadType.AUDIO -> "m4a" },
                        content_type = when (type) { UploadType.VIDEO -> "video/mp4"; UploadType.AUDIO -> "audio/mp4" },
                        file_size = fileSize
                    )
                )
            }
            if (oss.status != 200 || oss.data == null) {
                _state.postValue(_state.value?.copy(step = CustomVoiceStep.FAILED, error = oss.msg ?: "获取上传地址失败"))
                return@launchSafe 
            }
            val ossData = oss.data!!
            // A missing or blank upload_url stops the flow here, before any bytes are sent.
            if (ossData.upload_url == null || ossData.upload_url.isNullOrBlank()) {
                _state.postValue(_state.value?.copy(step = CustomVoiceStep.FAILED, error = "获取上传地址失败：返回数据异常"))
                return@launchSafe 
            }

            // 3) 上传文件
            updateStep(CustomVoiceStep.UPLOADING, "正在上传素材...")
            val headers = ossData.upload_headers ?: emptyMap()
            // A Content-Type in the returned upload headers takes priority over the type-based
            // default. No other returned header is passed to uploadPut.
            val contentType = headers["Content-Type"] ?: (if (type == UploadType.VIDEO) "video/mp4" else "audio/mp4")
            val uploadOk = withContext(Dispatchers.IO) {
                uploadPut(ossData.upload_url ?: "", bytes, contentType)
            }
            if (!uploadOk) {
                _state.postValue(_state.value?.copy(step = CustomVoiceStep.FAILED, error = "文件上传到服务器失败，请检查网络后重试"))
                return@launchSafe 
            }

            // 4) 创建音色记录
            updateStep(CustomVoiceStep.CREATING, "正在创建音色记录...")
            // Only the field that matches the upload type gets a URL, with file_url preferred over
            // oss_url; the other field stays an empty string.
            val audioUrl = if (type == UploadType.AUDIO) ossData.file_url ?: ossData.oss_url else ""
            val videoUrl = if (type == UploadType.VIDEO) ossData.file_url ?: ossData.oss_url else ""

            val createResp = withContext(Dispatchers.IO) {
                api.createCustomVoiceProfile(
                    CreateCustomVoiceProfileRequest(
                        name = finalVoiceName,
                        gender = gender,
                        source_audio_url = audioUrl,
                        source_video_url = videoUrl
                    )
                )
            }
            if (createResp.status != 200 || createResp.data == null) {
                _state.postValue(_state.value?.copy(step = CustomVoiceStep.FAILED, error = createResp.msg ?: "创建音色记录失败"))
                return@launchSafe 
            }
            val profile = createResp.data!!
            // 从返回值获取 vpid（模型字段为 vpid）
            val vpid = profile.vpid
            if (vpid.isNullOrBlank()) {
                _state.postValue(_state.value?.copy(step = CustomVoiceStep.FAILED, error = "创建音色记录失败：未获取到音色 ID"))
                return@launchSafe 
            }
            // The vpid is stored before submitting, so refreshStatus can still query this profile
            // if submission fails. It is set, not posted, so the step update below copies it.
            _state.value = _state.value?.copy(voiceProfile = profile, vpid = vpid)

            // 5) 提交训练任务
            updateStep(CustomVoiceStep.SUBMITTING, "正在提交训练任务...")
            // An ApiBusinessException is turned into an ApiResponse with its status, its message
            // and null data, so it reaches the FAILED branch below instead of ending the
            // coroutine.
            val submitResp = try { withContext(Dispatchers.IO) { api.submitCustomVoiceJob(vpid, JsonObject()) } } catch (e: ApiBusinessException) { ApiResponse(e.status, e.message.orEmpty(), null) }
            if (submitResp.status != 200 || submitResp.data == null) {
                _state.postValue(_state.value?.copy(step = CustomVoiceStep.FAILED, error = submitResp.msg ?: "提交训练任务失败"))
                return@launchSafe 
            }

            // 提交训练后进入训练轮询状态
            updateStep(CustomVoiceStep.TRAINING, "音色训练中，请稍候...")
            // The vpid was checked as non-blank above. Polling runs in its own job, so this
            // coroutine finishes right after starting it.
            startPollingStatus(vpid, finalVoiceName)
        }
    }
}
