package com.brilavio.echome.ui

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.brilavio.echome.network.model.COSUploadURLRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RoleChatActivity : AppCompatActivity() {

    /**
     * Gets upload details for the "emoji" folder. It tries a direct PUT first, then a form POST.
     * Returns null if the response has no data, the upload fails, or no usable host is given.
     */
    private suspend fun uploadStickerImage(fileName: String, contentType: String, bytes: ByteArray): String? = withContext(Dispatchers.IO) {
        val resp = api.getCosUploadUrl(COSUploadURLRequest("emoji", fileName, contentType, bytes.size.toLong()))
        val data = resp.data as JsonObject? ?: return@withContext null
        val uploadUrl = optString(data, "upload_url")
        if (!uploadUrl.isNullOrBlank()) {
            val ok = uploadPut(uploadUrl, bytes, contentType)
            if (!ok) return@withContext null
            // Returns the first field present, in this order. As a last resort it uses the upload
            // URL with its query removed.
            return@withContext optString(data, "image_url") ?: optString(data, "key") ?: optString(data, "cdn_url") ?: optString(data, "url") ?: optString(data, "file_url") ?: stripQuery(uploadUrl)
        }
        val host = optString(data, "host") ?: optString(data, "url")
        val key = optString(data, "key") ?: optString(data, "object_key")
        // getAsJsonObject throws if "fields" holds something other than an object. That case is
        // treated the same as no fields.
        val fields = try { data.getAsJsonObject("fields") } catch (e: Exception) { null }
        if (!host.isNullOrBlank()) {
            // A "fields" object wins over the top-level data. Without fields, a non-blank key is
            // required.
            return@withContext if (fields != null) uploadFormByFields(host, fields, bytes, contentType, key) else if (!key.isNullOrBlank()) uploadForm(host, data, key, bytes, contentType) else null
        }
        null
    }

    private suspend fun uploadPut(url: String, bytes: ByteArray, contentType: String): Boolean = withContext(Dispatchers.IO) {
        val client = OkHttpClient()
        val mediaType = contentType.toMediaType()
        val body: RequestBody = bytes.toRequestBody(mediaType)
        val req = Request.Builder().url(url).put(body).build()
        // Only the status code counts. use closes the response either way.
        client.newCall(req).execute().use { it.isSuccessful }
    }

    private suspend fun uploadForm(host: String, data: JsonObject, key: String, bytes: ByteArray, contentType: String): String? = withContext(Dispatchers.IO) {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The endpoint keys are left out so they are not posted back as form fields.
        data.entrySet().forEach { (k, v) -> val sv = asStringOrNull(v); if (sv != null && k !in listOf("host", "upload_url")) form.addFormDataPart(k, sv) }
        // The file part is named after the last path segment, for example "emoji/x/a.png" becomes
        // "a.png".
        val fileName = key.substringAfterLast('/')
        form.addFormDataPart("file", fileName, bytes.toRequestBody(contentType.toMediaType()))
        val req = Request.Builder().url(host).post(form.build()).build()
        val client = OkHttpClient()
        client.newCall(req).execute().use { if (!it.isSuccessful) return@withContext null
            // First non-blank URL from the upload data, else built from host and key
            val expected = optString(data, "file_url").orEmpty().ifBlank { optString(data, "key").orEmpty().ifBlank { optString(data, "cdn_url").orEmpty().ifBlank { optString(data, "url").orEmpty().ifBlank { composeUrl(host, key) } } } }
            expected } }

    private suspend fun uploadFormByFields(host: String, fieldsObj: JsonObject, bytes: ByteArray, contentType: String, keyHint: String?): String? = withContext(Dispatchers.IO) {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        fieldsObj.entrySet().forEach { (k, v) -> val sv = asStringOrNull(v); if (sv != null) form.addFormDataPart(k, sv) }
        // If there is no key, it falls back to a timestamped name such as
        // "image_1700000000000.jpg".
        val key = optString(fieldsObj, "key") ?: (keyHint ?: ("image_${System.currentTimeMillis()}.jpg"))
        val fileName = key.substringAfterLast('/')
        form.addFormDataPart("file", fileName, bytes.toRequestBody(contentType.toMediaType()))
        val req = Request.Builder().url(host).post(form.build()).build()
        val client = OkHttpClient()
        client.newCall(req).execute().use { if (!it.isSuccessful) return@withContext null
            // First non-blank URL from the form fields, else built from host and key
            val expected = optString(fieldsObj, "file_url").orEmpty().ifBlank { optString(fieldsObj, "key").orEmpty().ifBlank { optString(fieldsObj, "cdn_url").orEmpty().ifBlank { optString(fieldsObj, "url").orEmpty().ifBlank { composeUrl(host, key) } } } }
            expected } }
}
