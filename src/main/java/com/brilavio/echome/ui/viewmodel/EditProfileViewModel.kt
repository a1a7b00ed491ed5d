/*
 * Holds the state behind the profile edit screen. It loads the current user info, sends edited
 * profile fields, and uploads an avatar image, publishing each result through its own LiveData
 * from launchSafe blocks. For an avatar upload, it first asks getCos("user") for upload
 * instructions. Depending on which keys come back, it then does a direct PUT, a multipart POST
 * built from a "fields" object, or a multipart POST built from the whole response. The resulting
 * URL, or null, is posted to uploadedAvatarUrl.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.UpdateUserInfoRequest
import com.brilavio.echome.network.model.UserInfoData
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.util.Logger
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class EditProfileViewModel : BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)

    private val _userInfo = MutableLiveData<UserInfoData>()
    val userInfo: LiveData<UserInfoData> = _userInfo
    private val _updateOk = MutableLiveData<Boolean>()
    val updateOk: LiveData<Boolean> = _updateOk

    fun loadUserInfo() {
        launchSafe {
            val resp = api.getUserInfo()
            _userInfo.postValue(resp.data)
        }
    }

    /**
     * Splits on ASCII and full-width commas and semicolons, the enumeration comma, and newlines.
     * It then trims each part, drops blanks and lone "-", keeps the first copy of each duplicate,
     * and caps the result at 10. Example: " a，b、a; - " gives ["a", "b"]. Null or blank input gives
     * an empty list, never null.
     */
    private fun parseLabels(s: String?): List<String> {
        val raw = s?.trim().orEmpty()
        if (raw.isBlank()) return emptyList()
        val parts = raw.split(',', '，', '、', ';', '；', '\n')
        val cleaned = parts.map { it.trim() }
        val final = cleaned.filter { it.isNotBlank() && it != "-" }
        return final.distinct().take(10)
    }

    fun update(
        username: String?,
        avatarUrl: String?,
        mbti: String?,
        constellation: String?,
        label: String?,
        philosophicalSchools: List<String>?,
        bio: String?,
        gender: String?,
        personalSignature: String?,
        birthday: String?
    ) {
        launchSafe {
            val finalLabels = parseLabels(label)
            // Schools get the same cleanup as labels. A null list stays null rather than becoming
            // empty.
            val finalSchools = philosophicalSchools?.map { it.trim() }?.filter { it.isNotBlank() && it != "-" }?.distinct()?.take(10)
            val body = UpdateUserInfoRequest(
                username = username,
                avatar = avatarUrl,
                MBTI = mbti,
                constellation = constellation,
                label = finalLabels,
                philosophical_schools = finalSchools,
                bio = bio,
                birthday = birthday,
                gender = gender,
                personal_signature = personalSignature
            )
            val resp = api.updateUserInfo(body)
            // Only status 200 counts as success; any other status posts false.
            _updateOk.postValue(resp.status == 200)
        }
    }

    // 头像上传：
    // - 后端返回 upload_url 时执行 PUT 直传，返回最终 CDN URL
    // - 返回 host/url/fields 时执行 multipart 表单上传，返回最终 CDN URL
    fun uploadAvatar(bytes: ByteArray) {
        launchSafe {
            val cosResp = api.getCos("user")
            Logger.d(msg = "upload url: ${cosResp.status}")
            val data = cosResp.data
            val finalUrl = if (data != null) {
                // Either spelling of the key selects the direct PUT path over the form-upload
                // path.
                val urlFromData = optString(data, "upload_url") ?: optString(data, "uploadURL")
                if (urlFromData != null) {
                    val ok = uploadPut(urlFromData, bytes, "image/jpeg")
                    if (ok) {
                        // After a successful PUT, the first present value among key, cdn_url, url
                        // and file_url wins. Only if none is present does the URL come from the
                        // upload URL with its query removed.
                        val cdnFromField = optString(data, "key")
                            ?: optString(data, "cdn_url")
                            ?: optString(data, "url")
                            ?: optString(data, "file_url")
                            ?: stripQuery(urlFromData)
                        cdnFromField
                    } else null
                } else {
                    // "url" is accepted as the form target when "host" is absent.
                    val host = optString(data, "host") ?: optString(data, "url")
                    val key = optString(data, "key")
                    // getAsJsonObject throws when "fields" exists but is not an object; that case
                    // is treated like a missing "fields".
                    val fields = try {
                        data.getAsJsonObject("fields")
                    } catch (_: Exception) {
                        null
                    }
                    when {
                        // An upload needs a host plus either fields or key, and fields wins when
                        // both exist. The first branch rules out fields and key both being null,
                        // so key is non-null in the last branch.
                        host == null || (fields == null && key == null) -> null
                        fields != null -> uploadFormByFields(host, fields, bytes, key)
                        else -> uploadForm(host, data, key!!, bytes)
                    }
                }
            } else null
            // Null is posted whenever no URL was produced, including a failed PUT or missing
            // upload data.
            _uploadedAvatarUrl.postValue(finalUrl)
        }
    }
    private val _uploadedAvatarUrl = MutableLiveData<String>()
    val uploadedAvatarUrl: LiveData<String> = _uploadedAvatarUrl

    /**
     * Runs the blocking call on the IO dispatcher with a fresh client. Any 2xx response counts as
     * success, and use closes the response. Network exceptions are not caught here.
     */
    private suspend fun uploadPut(uploadUrl: String, bytes: ByteArray, contentType: String): Boolean = withContext(Dispatchers.IO) {
        val client = OkHttpClient()
        val body = bytes.toRequestBody(contentType.toMediaType())
        val req = Request.Builder().url(uploadUrl).put(body).build()
        client.newCall(req).execute().use { it.isSuccessful }
    }

    private fun stripQuery(url: String): String {
        return try {
            val uri = URI(url)
            URI(uri.scheme, uri.authority, uri.path, null, null).toString()
        } catch (_: Exception) {
            url
        }
    }

    /**
     * Numbers and booleans come back as text. Objects, arrays and JSON null make asString throw,
     * which maps to null.
     */
    private fun asStringOrNull(c: JsonElement): String? {
        return try {
            c.asString
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Returns null for a missing key, an explicit JSON null, or a non-primitive value.
     */
    private fun optString(obj: JsonObject, name: String): String? {
        return try {
            if (obj.has(name)) asStringOrNull(obj.get(name)) else null
        } catch (_: Exception) {
            null
        }
    }

    private fun composeUrl(host: String, key: String): String {
        val base = if (host.endsWith("/")) host.dropLast(1) else host
        val path = if (key.startsWith("/")) key.drop(1) else key
        return "$base/$path"
    }

    private fun dataUrl(host: String, key: String): String = composeUrl(host, key)

    /**
     * Every top-level value that converts to a string becomes a form field, except host and
     * upload_url, so key and url are sent too. The image is appended last as the "file" part.
     */
    private suspend fun uploadForm(host: String, data: JsonObject, key: String, bytes: ByteArray): String? = withContext(Dispatchers.IO) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((k, v) in data.entrySet()) {
            val value = asStringOrNull(v)
            if (value != null && k != "host" && k != "upload_url") builder.addFormDataPart(k, value)
        }
        val fileName = key.substringAfterLast('/')
        val mediaType = "image/jpeg".toMediaType()
        builder.addFormDataPart("file", fileName, bytes.toRequestBody(mediaType))
        val req = Request.Builder().url(host).post(builder.build()).build()
        val client = OkHttpClient()
        // A non-2xx response yields null. Otherwise the URL comes from cdn_url, url or file_url in
        // the response data, falling back to host joined with key.
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) return@withContext null
            val cdnFromField = optString(data, "cdn_url") ?: optString(data, "url") ?: optString(data, "file_url")
            cdnFromField ?: composeUrl(host, key)
        }
    }

    /**
     * Copies every string-convertible entry of fields into the form as is, then appends the image
     * as "file".
     */
    private suspend fun uploadFormByFields(host: String, fields: JsonObject, bytes: ByteArray, dataKey: String?): String? = withContext(Dispatchers.IO) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((k, v) in fields.entrySet()) {
            val tmp = asStringOrNull(v)
            if (tmp != null) builder.addFormDataPart(k, tmp)
        }
        val keyFromFields = optString(fields, "key")
        // The object key comes from fields first, then the top-level key, and otherwise a
        // time-based name so the file part always has a filename.
        val keyFinal = keyFromFields ?: dataKey ?: ("avatar_" + System.currentTimeMillis() + ".jpg")
        val fileName = keyFinal.substringAfterLast('/')
        val mediaType = "image/jpeg".toMediaType()
        builder.addFormDataPart("file", fileName, bytes.toRequestBody(mediaType))
        val req = Request.Builder().url(host).post(builder.build()).build()
        val client = OkHttpClient()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) return@withContext null
            val cdnFromField = optString(fields, "cdn_url") ?: optString(fields, "url")
            // Only cdn_url and url inside fields are checked before falling back to host joined
            // with the chosen key.
            cdnFromField ?: dataUrl(host, keyFinal)
        }
    }

}
