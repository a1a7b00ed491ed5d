/*
 * Keeps the contact form's state as LiveData (chosen contact method, up to three attachment URIs,
 * a success timestamp and an error message) and submits feedback. submitFeedback uploads each
 * image byte array in turn through uploadToCos. uploadToCos asks the backend for upload
 * parameters, then does a direct PUT or one of two multipart POST forms, and returns a final URL.
 * Once every image has a URL, the feedback request is posted and the outcome lands in submitOk or
 * submitError. The attachments list is not read by the submit path; callers pass the image bytes
 * separately.
 */
package com.brilavio.echome.ui.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.FeedbackRequest
import com.brilavio.echome.network.service.ApiService
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ContactUsViewModel : BaseViewModel() {
    /**
     * Single service instance used both for fetching upload parameters and for posting the
     * feedback.
     */
    private val api: ApiService = ApiClient.create(ApiService::class.java)

    private val _method = MutableLiveData("邮箱")
    val method: LiveData<String> = _method

    private val _attachments = MutableLiveData<List<Uri>>(emptyList())
    val attachments: LiveData<List<Uri>> = _attachments

    /**
     * Stays 0 until a submit succeeds, then holds that moment's epoch milliseconds; each submit
     * resets it to 0 first.
     */
    private val _submitOk = MutableLiveData<Long>(0L) // success timestamp
    val submitOk: LiveData<Long> = _submitOk

    /**
     * Null means no error to show; set only when an upload or the feedback post fails.
     */
    private val _submitError = MutableLiveData<String?>()
    val submitError: LiveData<String?> = _submitError

    fun setMethod(m: String) { _method.value = m }
    fun addAttachment(uri: Uri) {
        val cur = _attachments.value ?: emptyList()
        // Caps attachments at three; a fourth add leaves the list unchanged without any signal.
        if (cur.size >= 3) return
        _attachments.value = cur + uri
    }
    /**
     * An out-of-range index is ignored, so a stale index from the UI cannot throw.
     */
    fun removeAt(i: Int) {
        val cur = (_attachments.value ?: emptyList()).toMutableList()
        if (i in cur.indices) {
            cur.removeAt(i)
            _attachments.value = cur
        }
    }

    /**
     * Submit feedback:
     * - If images exist, first ask the backend for COS upload parameters for each one
     *   Expected fields in the response data:
     *     - upload_url (preferred) -> direct PUT to COS
     *     - or host/fields -> multipart POST form
     *     - key/cdn_url -> final accessible URL (or prefix + key)
     * - Then post the feedback with the final image URL list
     */
    fun submitFeedback(description: String, imageBytes: List<ByteArray>, contactType: String, contact: String) {
        launchSafe {
            // Clears the previous outcome before any network work so observers do not see an old
            // success or error.
            _submitOk.postValue(0L)
            _submitError.postValue(null)

            val uploadedUrls = mutableListOf<String>()
            // Uploads run one after another, so uploadedUrls keeps the same order as imageBytes;
            // an empty list skips straight to the post.
            for (b in imageBytes) {
                val url = uploadToCos(b, folder = "feedback")
                // The first failed upload ends the whole submit and the feedback is never posted.
                if (url.isNullOrBlank()) {
                    _submitError.postValue("图片上传失败")
                    return@launchSafe
                }
                uploadedUrls.add(url)
            }

            val req = FeedbackRequest(
                description = description.trim(),
                images = uploadedUrls,
                contact_type = contactType.trim(),
                contact = contact.trim()
            )
            val r = api.postFeedback(req)
            // Only status 200 counts as success; any other status becomes an error message.
            if (r.status == 200) {
                _submitOk.postValue(System.currentTimeMillis())
            } else {
                // Falls back to a fixed message when the server's msg is blank.
                _submitError.postValue(r.msg.trim().ifBlank { "提交失败" })
            }
        }
    }

    /** Upload one image to COS. Returns accessible URL on success. */
    private suspend fun uploadToCos(bytes: ByteArray, folder: String): String? = withContext(Dispatchers.IO) {
        // Ask backend for COS upload parameters
        val env = api.getCos(type = folder)
        // A missing or non-object data payload is treated the same as a failed upload.
        val data = env.data as? JsonObject ?: return@withContext null

        // Preferred: direct PUT when server returns direct upload_url
        val putUrl = optString(data, "upload_url") ?: optString(data, "uploadURL")
        if (!putUrl.isNullOrBlank()) {
            val ok = uploadPut(putUrl, bytes, contentType = "image/jpeg")
            if (!ok) return@withContext null
            // Prefer key or cdn_url returned by server if provided
            return@withContext optString(data, "key")
                ?: optString(data, "cdn_url")
                ?: optString(data, "url")
                ?: optString(data, "file_url")
                ?: stripQuery(putUrl)
        }

        // Alternative: multipart form fields from server
        val host = optString(data, "host") ?: optString(data, "url") // base url for CDN join
        val key = optString(data, "key")
        // A fields value that is not a JSON object makes the cast throw, which is caught and
        // treated as absent.
        val fields: JsonObject? = try { data.getAsJsonObject("fields") } catch (_: Exception) { null }
        if (host.isNullOrBlank()) return@withContext null

        // With fields, the form posts those fields. Without them, a key is required, and the whole
        // data object supplies the form parts.
        if (fields != null) {
            // Host itself points to the upload endpoint
            return@withContext uploadFormByFields(host, fields, bytes, key)
        } else if (!key.isNullOrBlank()) {
            // host is base path; default to POST to host
            return@withContext uploadForm(host, data, key, bytes)
        } else {
            return@withContext null
        }
    }

    private fun stripQuery(url: String): String {
        return try {
            val u = URI(url)
            // Drop query and fragment
            URI(u.scheme, u.authority, u.path, null, null).toString()
        } catch (_: Exception) { url }
    }

    private fun composeUrl(base: String, path: String): String {
        val b = base.removeSuffix("/")
        val p = path.removePrefix("/")
        return "$b/$p"
    }

    private fun optString(obj: JsonObject, key: String): String? {
        // Returns null for a missing key and for values whose asString throws, such as nested
        // objects or JSON null.
        return try { if (obj.has(key)) obj.get(key).asStringOrNull() else null } catch (_: Exception) { null }
    }

    private fun JsonElement.asStringOrNull(): String? {
        return try { this.asString } catch (_: Exception) { null }
    }

    private suspend fun uploadPut(url: String, bytes: ByteArray, contentType: String): Boolean = withContext(Dispatchers.IO) {
        val client = OkHttpClient()
        val body: RequestBody = bytes.toRequestBody(contentType.toMediaType())
        val req = Request.Builder()
            .url(url)
            .put(body)
            .build()
        // The response is closed by use; only 2xx codes count as success, and the blocking execute
        // is why this runs on Dispatchers.IO.
        client.newCall(req).execute().use { resp ->
            return@withContext resp.isSuccessful
        }
    }

    private suspend fun uploadFormByFields(host: String, fields: JsonObject, bytes: ByteArray, key: String?): String? = withContext(Dispatchers.IO) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Add all provided fields as form parts
        for ((k, v) in fields.entrySet()) {
            // Values that cannot be read as strings are skipped instead of failing the upload.
            val value = v.asStringOrNull() ?: continue
            builder.addFormDataPart(k, value)
        }
        // The object key comes from fields first, then from the outer key, then from a timestamped
        // name; its last path segment becomes the file name, so "feedback/x/a.jpg" uploads as
        // "a.jpg".
        val objectKey = optString(fields, "key") ?: key ?: "image_${System.currentTimeMillis()}.jpg"
        val fileName = objectKey.substringAfterLast('/')
        val fileBody = bytes.toRequestBody("image/jpeg".toMediaType())
        // The file part is appended after all copied fields.
        builder.addFormDataPart("file", fileName, fileBody)

        val client = OkHttpClient()
        val req = Request.Builder().url(host).post(builder.build()).build()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) return@withContext null
            // Prefer server-provided cdn_url/url; otherwise compose base+key
            return@withContext optString(fields, "cdn_url")
                ?: optString(fields, "url")
                ?: composeUrl(host, objectKey)
        }
    }

    private suspend fun uploadForm(host: String, data: JsonObject, key: String, bytes: ByteArray): String? = withContext(Dispatchers.IO) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Add simple string fields if present within data (non-binary)
        for ((k, v) in data.entrySet()) {
            // Every other string value in data, including key itself, is sent as a form field.
            if (k == "host" || k == "upload_url") continue
            val value = v.asStringOrNull() ?: continue
            builder.addFormDataPart(k, value)
        }
        val fileName = key.substringAfterLast('/')
        val fileBody = bytes.toRequestBody("image/jpeg".toMediaType())
        builder.addFormDataPart("file", fileName, fileBody)

        val client = OkHttpClient()
        val req = Request.Builder().url(host).post(builder.build()).build()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) return@withContext null
            // Prefer server-provided cdn_url/url/file_url; otherwise compose base+key
            return@withContext optString(data, "cdn_url")
                ?: optString(data, "url")
                ?: optString(data, "file_url")
                ?: composeUrl(host, key)
        }
    }
}
