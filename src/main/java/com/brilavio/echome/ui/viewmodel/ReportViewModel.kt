/*
 * Drives a report form: it loads the report types the user picks from, tracks up to three
 * attachment URIs, and submits the report. `submit` reads the currently selected type from
 * `_types`, so `loadTypes` and `selectType` must run first. Each image is uploaded through
 * `uploadToCos` before the report is posted with the collected URLs. Outcomes are published on
 * `submitOk` (a success timestamp) and `submitError` (a message, cleared at the start of every
 * submit).
 */
package com.brilavio.echome.ui.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.PostReportRequest
import com.brilavio.echome.network.service.ApiService
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class ReportViewModel : BaseViewModel() {
    private val api: ApiService = ApiClient.create(ApiService::class.java)

    private val _types = MutableLiveData<List<ReportTypeUi>>(emptyList())
    val types: LiveData<List<ReportTypeUi>> = _types

    private val _attachments = MutableLiveData<List<Uri>>(emptyList())
    val attachments: LiveData<List<Uri>> = _attachments

    /**
     * Stays 0 until a success, then holds the current time, so every successful submit emits a
     * distinct value even when repeated.
     */
    private val _submitOk = MutableLiveData<Long>(0L)
    val submitOk: LiveData<Long> = _submitOk

    private val _submitError = MutableLiveData<String?>()
    val submitError: LiveData<String?> = _submitError

    fun loadTypes() {
        launchSafe {
            val resp = api.getReportTypes()
            // A missing inner payload yields an empty type list instead of failing.
            val raw = (resp.data?.data ?: emptyList())
            _types.postValue(raw.map {
                val zh = it.text.zh.trim()
                val en = it.text.en.trim()
                // Prefers the trimmed zh text and falls back to en, e.g. zh "  " and en "Spam"
                // gives the label "Spam".
                val label = if (zh.isNotBlank()) zh else en
                ReportTypeUi(type = it.type, label = label, selected = false)
            })
        }
    }

    fun selectType(type: String) {
        val list = _types.value ?: return
        val cur = list.firstOrNull { it.selected }?.type
        // Tapping the selected type again clears the selection. With A selected, selectType("A")
        // leaves nothing selected, while selectType("B") selects only B.
        val next = if (cur == type) null else type
        _types.value = list.map { it.copy(selected = it.type == next) }
    }

    fun addAttachment(uri: Uri) {
        val cur = _attachments.value ?: emptyList()
        // Attachments are capped at three, and a fourth add is silently ignored.
        if (cur.size >= 3) return
        _attachments.value = cur + uri
    }

    fun removeAt(index: Int) {
        val cur = _attachments.value ?: emptyList()
        // An out-of-range index is ignored rather than throwing.
        if (index !in cur.indices) return
        val next = cur.toMutableList()
        next.removeAt(index)
        _attachments.value = next
    }

    /**
     * Fetches an upload credential for "report" and then takes one of three paths. If `upload_url`
     * is present it does a PUT there; otherwise, if a `fields` object exists, it posts a form
     * built from those fields; otherwise it posts a form built from the top-level fields plus
     * `key`. It returns a key or URL, or null when the credential is incomplete or the upload
     * fails.
     */
    private suspend fun uploadToCos(bytes: ByteArray): String? = withContext(Dispatchers.IO) {
        val resp = api.getCos("report")
        val data = resp.data ?: return@withContext null

        // `asString` throws for objects and arrays, so those values become null and are skipped by
        // the callers.
        fun asStringOrNull(v: JsonElement?): String? {
            return try {
                v?.asString
            } catch (_: Exception) {
                null
            }
        }

        fun optString(obj: JsonObject, key: String): String? {
            return try {
                if (obj.has(key)) asStringOrNull(obj.get(key)) else null
            } catch (_: Exception) {
                null
            }
        }

        fun composeUrl(host: String, path: String): String {
            val h = if (host.endsWith("/")) host.removeSuffix("/") else host
            val p = if (path.startsWith("/")) path.removePrefix("/") else path
            return "$h/$p"
        }

        // Drops query and fragment; falls back to the original string if it cannot be parsed
        fun stripQuery(url: String): String {
            return try {
                val uri = URI(url)
                URI(uri.scheme, uri.authority, uri.path, null, null).toString()
            } catch (_: Exception) {
                url
            }
        }

        fun uploadForm(host: String, dataObj: JsonObject, key: String, bytes: ByteArray): String? {
            val multiPartBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
            // Each string-valued credential entry except host and upload_url becomes a form field;
            // non-string entries are dropped.
            dataObj.entrySet().forEach { (k, v) ->
                val s = asStringOrNull(v) ?: return@forEach
                if (k != "host" && k != "upload_url") {
                    multiPartBuilder.addFormDataPart(k, s)
                }
            }
            // The part's file name is the last path segment, e.g. key "report/x/1.jpg" gives
            // "1.jpg".
            val fileName = key.substringAfterLast('/')
            val mediaType = "image/jpeg".toMediaType()
            multiPartBuilder.addFormDataPart("file", fileName, bytes.toRequestBody(mediaType))
            val req = Request.Builder()
                .url(host)
                .post(multiPartBuilder.build())
                .build()
            OkHttpClient().newCall(req).execute().use { r ->
                if (!r.isSuccessful) return null
                // The returned address comes from the credential, not the response body, and falls
                // back to host joined with key.
                return optString(dataObj, "cdn_url")
                    ?: optString(dataObj, "url")
                    ?: optString(dataObj, "file_url")
                    ?: composeUrl(host, key)
            }
        }

        fun uploadFormByFields(host: String, fields: JsonObject, bytes: ByteArray, key: String?): String? {
            val multiPartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            fields.entrySet().forEach { (k, v) ->
                val s = asStringOrNull(v) ?: return@forEach
                multiPartBuilder.addFormDataPart(k, s)
            }
            // The key is chosen in order: the `key` from fields, then the top-level key, then a
            // generated timestamped name.
            val realKey = optString(fields, "key") ?: key ?: "image_${System.currentTimeMillis()}.jpg"
            val fileName = realKey.substringAfterLast('/')
            val mediaType = "image/jpeg".toMediaType()
            multiPartBuilder.addFormDataPart("file", fileName, bytes.toRequestBody(mediaType))
            val req = Request.Builder()
                .url(host)
                .post(multiPartBuilder.build())
                .build()
            OkHttpClient().newCall(req).execute().use { r ->
                if (!r.isSuccessful) return null
                return optString(fields, "cdn_url") ?: optString(fields, "url") ?: composeUrl(host, realKey)
            }
        }

        fun uploadPut(url: String, bytes: ByteArray, contentType: String): Boolean {
            val client = OkHttpClient()
            val body = bytes.toRequestBody(contentType.toMediaType())
            val req = Request.Builder().url(url).put(body).build()
            // `use` closes the response before the success flag is returned.
            client.newCall(req).execute().use { r ->
                return r.isSuccessful
            }
        }

        // Both spellings of the presigned URL field are accepted.
        val uploadUrl = optString(data, "upload_url") ?: optString(data, "uploadURL")
        if (!uploadUrl.isNullOrBlank()) {
            val ok = uploadPut(uploadUrl, bytes, "image/jpeg")
            if (!ok) return@withContext null
            // The `key` is checked before any URL field, so the result may be an object key rather
            // than a full URL. When no field is present, the presigned URL minus its query string
            // is returned.
            return@withContext optString(data, "key")
                ?: optString(data, "cdn_url")
                ?: optString(data, "url")
                ?: optString(data, "file_url")
                ?: stripQuery(uploadUrl)
        }

        // `url` serves as the upload host when `host` is absent.
        val host = optString(data, "host") ?: optString(data, "url") ?: return@withContext null
        if (host.isBlank()) return@withContext null
        val key = optString(data, "key")
        val fields = try { data.getAsJsonObject("fields") } catch (_: Exception) { null }
        // A `fields` object takes precedence and tolerates a missing key; the top-level form path
        // requires a non-blank key.
        if (fields != null) return@withContext uploadFormByFields(host, fields, bytes, key)
        if (key.isNullOrBlank()) return@withContext null
        return@withContext uploadForm(host, data, key, bytes)
    }

    fun submit(
        targetType: String,
        targetId: String,
        targetName: String,
        description: String,
        imageBytes: List<ByteArray>
    ) {
        launchSafe {
            // Both outputs are reset before validation so observers do not see a previous result.
            _submitOk.postValue(0L)
            _submitError.postValue(null)

            val selected = _types.value?.firstOrNull { it.selected }
            val reportType = selected?.type
            // A report cannot be sent without a selected type.
            if (reportType.isNullOrBlank()) {
                _submitError.postValue("请选择举报原因")
                return@launchSafe
            }

            val desc = description.trim()
            val reason = selected?.label?.trim()
            // When the selected label is this fixed value, the description becomes mandatory.
            if (reason == "其他" && desc.isBlank()) {
                _submitError.postValue("请填写补充说明")
                return@launchSafe
            }

            val urls = ArrayList<String>()
            // Images upload one after another, and the first failure aborts the whole submit, so
            // no report is posted.
            for (bytes in imageBytes) {
                val url = uploadToCos(bytes)
                if (url.isNullOrBlank()) {
                    _submitError.postValue("图片上传失败")
                    return@launchSafe
                }
                urls.add(url)
            }

            val resp = api.postReport(
                PostReportRequest(
                    target_type = targetType,
                    target_id = targetId,
                    target_name = targetName,
                    type = reportType,
                    description = desc,
                    images = urls
                )
            )
            // Only status 200 counts as success; otherwise the server message is shown, or fixed
            // text if that message is blank.
            if (resp.status == 200) {
                _submitOk.postValue(System.currentTimeMillis())
            } else {
                val msg = resp.msg.trim().ifBlank { "提交失败" }
                _submitError.postValue(msg)
            }
        }
    }
}
