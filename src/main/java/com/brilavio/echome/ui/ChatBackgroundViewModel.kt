/*
 * Talks to the chat session API for one screen. applyBackground stores a background value on the
 * session. uploadCustomBackground first asks the server for an upload target, PUTs the JPEG bytes
 * there and reports the resulting image address. Each outcome goes to its own LiveData, posted
 * from the coroutine so observers receive it on the main thread.
 */
package com.brilavio.echome.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.UpdateChatSessionRequest
import com.brilavio.echome.network.service.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Background of one chat session: applies a chosen background code or image URL to the session,
 * and uploads a picked image so it can be applied.
 */
class ChatBackgroundViewModel : BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)

    // The time of the last successful apply, so applying the same background twice still notifies.
    private val _applyOk = MutableLiveData<Long>()
    val applyOk: LiveData<Long> = _applyOk

    private val _applyError = MutableLiveData<String?>()
    val applyError: LiveData<String?> = _applyError

    // The URL of the uploaded image.
    private val _uploadOk = MutableLiveData<String?>()
    val uploadOk: LiveData<String?> = _uploadOk

    private val _uploadError = MutableLiveData<String?>()
    val uploadError: LiveData<String?> = _uploadError

    fun applyBackground(sessionId: String, backgroundCode: String) {
        launchSafe {
            val resp = api.updateChatSession(sessionId, UpdateChatSessionRequest(background_image = backgroundCode))
            // Success is a status of 200 only; a blank server message is replaced by a fixed text,
            // so the error observer always gets something to show.
            if (resp.status == 200) _applyOk.postValue(System.currentTimeMillis())
            else _applyError.postValue(resp.msg.ifBlank { "设置背景失败" })
        }
    }

    fun uploadCustomBackground(bytes: ByteArray) {
        launchSafe {
            val data = api.getCos(
                type = "chat_background",
                fileExt = "jpg",
                contentType = "image/jpeg",
                fileSize = bytes.size.toLong()
            ).data
            val uploadUrl = data?.let { optString(it, "upload_url") }
            // A URL is taken only when the server gave an upload_url and the PUT returned a 2xx
            // code; image_url is preferred, then file_url, then key.
            val url = if (data != null && uploadUrl != null && uploadPut(uploadUrl, bytes, "image/jpeg")) {
                optString(data, "image_url") ?: optString(data, "file_url") ?: optString(data, "key")
            } else null
            if (url.isNullOrBlank()) _uploadError.postValue("上传图片失败") else _uploadOk.postValue(url)
        }
    }

    private suspend fun uploadPut(uploadUrl: String, bytes: ByteArray, contentType: String): Boolean = withContext(Dispatchers.IO) {
        val req = Request.Builder().url(uploadUrl).put(bytes.toRequestBody(contentType.toMediaType())).build()
        // A new client is made for each upload; use closes the response, whose body is never read.
        OkHttpClient().newCall(req).execute().use { it.isSuccessful }
    }

    private fun optString(obj: JsonObject, name: String): String? = try {
        // A missing, non-primitive or blank field gives null, as does any exception while reading
        // it.
        obj.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
    } catch (_: Exception) {
        null
    }
}
