/*
 * Uploads a recorded voice file and, once a URL comes back, sends it as a voice message through
 * the view model. getCosUploadUrl supplies the target. A direct upload_url gets a PUT; otherwise
 * host, key and optional form fields drive a form upload. Failures are logged and shown as a
 * toast.
 */
package com.brilavio.echome.ui

import com.brilavio.echome.network.model.COSUploadURLRequest
import com.brilavio.echome.util.Logger
import com.brilavio.echome.util.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理子任务调用的外部类 返回Unit
 */
class VoiceSendTask(
    private val activity: RoleChatActivity,
    private val mid: String,
    private val duration: Int,
    private val format: String,
    private val file: File,
) {
    suspend fun run() {
        try {
            // Reading and uploading run on Dispatchers.IO, and any throw inside lands in the catch
            // below.
            val voiceUrl: String? = withContext(Dispatchers.IO) {
                val bytes = file.readBytes() //file在构造器中传递进来的
                val response = activity.api.getCosUploadUrl(
                    COSUploadURLRequest(
                        type = "voice",
                        file_ext = "m4a",
                        content_type = "audio/mp4",
                        file_size = bytes.size.toLong()
                    )
                )
                val data = response.data ?: throw Exception("获取上传地址失败")
                val uploadUrl = activity.optString(data, "upload_url").orEmpty()
                if (uploadUrl.isNotBlank()) {
                    val uploaded = activity.uploadPut(uploadUrl, bytes, "audio/mp4")
                    if (!uploaded) throw Exception("语音上传失败")
                    // The stored URL falls back through file_url, key, cdn_url and url, then to
                    // the upload URL passed through stripQuery.
                    return@withContext activity.optString(data, "file_url").orEmpty()
                        .ifBlank { activity.optString(data, "key").orEmpty() }
                        .ifBlank { activity.optString(data, "cdn_url").orEmpty() }
                        .ifBlank { activity.optString(data, "url").orEmpty() }
                        .ifBlank { activity.stripQuery(uploadUrl) }
                } else {
                    // Without an upload_url, a form upload needs a host (or url) and a key (or
                    // object_key); if either is missing, it throws.
                    val host = activity.optString(data, "host") ?: activity.optString(data, "url")
                    val key = activity.optString(data, "key") ?: activity.optString(data, "object_key")
                    if (host.isNullOrBlank() || key.isNullOrBlank()) throw Exception("上传参数缺失")
                    // A missing or non-object fields entry becomes null, which selects uploadForm
                    // over uploadFormByFields.
                    val fields = try {
                        data.getAsJsonObject("fields")
                    } catch (e: Exception) {
                        null
                    }
                    return@withContext if (fields != null) {
                        activity.uploadFormByFields(host, fields, bytes, "audio/mp4", key)
                    } else {
                        activity.uploadForm(host, data, key, bytes, "audio/mp4")
                    }
                }
            }

            // A null or blank URL shows an upload-failure toast instead of sending.
            if (!voiceUrl.isNullOrBlank()) {
                activity.viewModel.sendVoice(
                    sid = mid,
                    voiceUrl = voiceUrl,
                    durationSeconds = duration,
                    asrTranscript = activity.asrText
                )
            } else {
                ToastUtils.show(activity, "语音上传失败")
            }
        } catch (e: Exception) {
            Logger.e(msg = "sendVoiceMessage failed: ${e.message}")
            ToastUtils.show(activity, "语音发送失败")
        } finally {
            // Deletion is attempted after every outcome, including thrown exceptions.
            file.delete()
        }
    }
}
