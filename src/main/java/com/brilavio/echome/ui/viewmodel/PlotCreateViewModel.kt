/*
 * Creates or edits a scenario (a plot) from form input and reports the outcome through LiveData,
 * and also loads the era and theme tag lists for the form. createPlot resolves the cover and
 * background images first: it uses a given URL, or uploads the file through uploadToCos. It then
 * builds a JSON body with settings for the chosen type and calls either the update or the create
 * endpoint. uploadToCos asks the server for upload credentials, then sends the bytes by presigned
 * PUT (uploadPut) or by multipart POST (uploadFormByFields or uploadForm). optString and
 * asStringOrNull read loosely shaped JSON replies without throwing.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.COSUploadURLRequest
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.ui.create.MainWorldSettings
import com.brilavio.echome.ui.create.OpenWorldSettings
import com.brilavio.echome.ui.create.StoryWorldSettings
import com.brilavio.echome.util.UploadMediaFile
import com.brilavio.echome.util.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class PlotCreateViewModel : BaseViewModel() {

    private val api = ApiClient.create(ApiService::class.java)

    private val _eras = MutableLiveData<List<TagItem>>(emptyList())
    val eras: LiveData<List<TagItem>> get() = _eras

    private val _themes = MutableLiveData<List<TagItem>>(emptyList())
    val themes: LiveData<List<TagItem>> get() = _themes

    /**
     * Holds null while no result exists, and true after a successful save. createPlot resets it to
     * null at the start, and this code never sets it to false.
     */
    private val _createOk = MutableLiveData<Boolean?>(null)
    val createOk: LiveData<Boolean?> get() = _createOk

    /**
     * Reset to null at the start of each createPlot call. Any early stop in createPlot posts a
     * message here instead of touching createOk.
     */
    private val _createErrorMsg = MutableLiveData<String?>(null)
    val createErrorMsg: LiveData<String?> get() = _createErrorMsg

    /**
     * If the data payload is missing, or the call throws, both lists are posted as empty, so
     * observers never see a stale list from an earlier load.
     */
    fun loadTypes() {
        launchSafe {
            try {
                val resp = api.getScenerioTypes()
                val data = resp.data
                _eras.postValue(data?.eraBackground ?: emptyList())
                _themes.postValue(data?.storyTheme ?: emptyList())
            } catch (e: Exception) {
                _eras.postValue(emptyList())
                _themes.postValue(emptyList())
            }
        }
    }

    fun createPlot(
        type: String,
        id: String?,
        coverFile: com.brilavio.echome.util.UploadMediaFile?,
        coverUrl: String?,
        backgroundFile: com.brilavio.echome.util.UploadMediaFile?,
        backgroundUrl: String?,
        title: String,
        background: String,
        openingRemark: String,
        prompt: String?,
        eraBackground: String,
        storyTheme: String,
        setting: com.brilavio.echome.ui.create.BaseSetting?
    ) {
        // The finally block runs emitIdle on every exit, including each return@launch and any
        // exception passed on to exceptionHandler, so the loading state always ends.
        viewModelScope.launch(exceptionHandler) {
            try {
                emitLoading()
                _createOk.postValue(null)
                _createErrorMsg.postValue(null)
                // A non-blank URL wins over a file, and any surrounding spaces are trimmed off. A
                // file is used only when no URL is given, and it must have bytes.
                val coverFinal = if (!coverUrl.isNullOrBlank()) coverUrl.trim() else {
                    if (coverFile == null || coverFile.bytes.isEmpty()) {
                        _createErrorMsg.postValue("封面缺失")
                        return@launch
                    }
                    // If the upload returns null or a blank string, an error is posted and the
                    // coroutine stops before the background image or the API are touched.
                    uploadToCos(coverFile)?.takeIf { it.isNotBlank() } ?: run {
                        _createErrorMsg.postValue("封面上传失败")
                        return@launch
                    }
                }

                // Follows the same rules as the cover. If the background upload fails, a cover
                // that was already uploaded is simply not used.
                val backgroundFinal = if (!backgroundUrl.isNullOrBlank()) backgroundUrl.trim() else {
                    if (backgroundFile == null || backgroundFile.bytes.isEmpty()) {
                        _createErrorMsg.postValue("背景缺失")
                        return@launch
                    }
                    uploadToCos(backgroundFile)?.takeIf { it.isNotBlank() } ?: run {
                        _createErrorMsg.postValue("背景上传失败")
                        return@launch
                    }
                }
                val json = JSONObject()
                // The mapping is "main" to self_insert and "story" to role_play. Any other value,
                // "open" included, maps to open_world. An unknown type therefore gets open_world
                // with no type-specific settings, because the when below matches only the three
                // known strings.
                val apiType = when (type) { "main" -> "self_insert"; "story" -> "role_play"; else -> "open_world" }
                json.put("scenerio_type", apiType)
                json.put("title", title.trim())
                json.put("image", coverFinal)
                json.put("background_image", backgroundFinal)
                json.put("background", background.trim())
                json.put("opening_remark", openingRemark.trim())
                json.put("era_background", eraBackground.trim())
                json.put("story_theme", storyTheme.trim())
                // The prompt key is left out entirely when the prompt is null or blank.
                val promptTrimmed = prompt?.trim().orEmpty()
                if (promptTrimmed.isNotEmpty()) {
                    json.put("prompt", promptTrimmed)
                }
                // A null setting adds only the common fields. If setting belongs to another
                // subtype, the cast throws ClassCastException, which skips the API call and
                // reaches exceptionHandler.
                when (type) {
                    "main" -> {
                        val s = setting as MainWorldSettings?
                        if (s != null) {
                            json.put("game_rules", s.gameRules)
                            json.put("player_identity", s.playerIdentity)
                            // Gson turns the Kotlin objects into JSON text, and parsing that text
                            // yields org.json values that can be nested. When bond is null, put
                            // receives null, and org.json removes the key instead of storing it.
                            json.put("player_bond_characters", s.bond?.let { JSONArray(Gson().toJson(it)) })
                            json.put("is_publish", s.isPublish)
                        }
                    }
                    "open" -> {
                        val s = setting as OpenWorldSettings?
                        if (s != null) {
                            json.put("world_rules", s.worldRule)
                            json.put("is_public", s.isPublic)
                            // This relies on terms serializing to a JSON array and on locations
                            // serializing to a JSON object. A parse error is thrown otherwise.
                            json.put("wikis", JSONArray(Gson().toJson(s.terms)))
                            json.put("locations", JSONObject(Gson().toJson(s.locations)))
                        }
                    }
                    "story" -> {
                        val s = setting as StoryWorldSettings?
                        if (s != null) {
                            json.put("controlled_character", s.mainRole?.let { JSONObject(Gson().toJson(it)) })
                            json.put("role_bond_characters", s.bonds?.let { JSONArray(Gson().toJson(it)) })
                            json.put("chapters", s.chapters?.let { JSONArray(Gson().toJson(it)) })
                            json.put("is_public", s.isPublic)
                        }
                    }
                }
                val body = json.toRequestBody()
                val idTrimmed = id?.trim().orEmpty()
                // A non-blank id, after trimming, updates that scenario. A null or blank id
                // creates a new one.
                val resp = if (idTrimmed.isNotBlank()) api.updateScenerio(idTrimmed, body) else api.createScenerio(body)
                // Only status 200 counts as success. Otherwise the server's msg is shown, or, if
                // it is blank, a fallback message chosen by whether this was an edit or a new
                // publish.
                if (resp.status == 200) _createOk.postValue(true) else {
                    val fallback = if (idTrimmed.isNotBlank()) "修改失败" else "发布失败"
                    _createErrorMsg.postValue(resp.msg.ifBlank { fallback })
                }
            } finally {
                emitIdle()
            }
        }
    }

    /**
     * asString throws for objects, arrays and JsonNull, so those elements come back as null here.
     */
    private fun asStringOrNull(e: JsonElement): String? = try { e.asString } catch (_: Exception) { null }
    /**
     * Exactly one slash joins the two parts, for example base "h/" and path "/a/b.png" give
     * "h/a/b.png".
     */
    private fun composeUrl(base: String, path: String): String {
        val b = if (base.endsWith("/")) base.removeSuffix("/") else base
        val p = if (path.startsWith("/")) path.removePrefix("/") else path
        return "$b/$p"
    }

    // Multipart POST upload; the response body is ignored and the final URL is taken from the signed data.
    private suspend fun uploadForm(url: String, data: JsonObject, key: String, file: UploadMediaFile): String? = withContext(Dispatchers.IO) {
        // Every string-valued entry of data becomes a form field, except host and upload_url. The
        // file part comes last and is named by the key's final path segment, so "img/2/c.jpg"
        // sends the filename "c.jpg".
        val mb = MultipartBody.Builder().setType(MultipartBody.FORM)
        data.entrySet().forEach { (k, v) ->
            val s = asStringOrNull(v)
            if (s != null && k != "host" && k != "upload_url") {
                mb.addFormDataPart(k, s)
            }
        }
        mb.addFormDataPart("file", key.substringAfterLast('/'), file.bytes.toRequestBody(file.contentType.toMediaType()))
        val client = OkHttpClient()
        val req = Request.Builder().url(url).post(mb.build()).build()
        // execute blocks the thread, which is why this runs on Dispatchers.IO. The use block
        // closes the response on every path.
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) return@withContext null
            // The result is the first of cdn_url, url and file_url found in the signed data. If
            // none is present, it falls back to the POST URL joined with the object key.
            optString(data, "cdn_url")
                ?: optString(data, "url")
                ?: optString(data, "file_url")
                ?: composeUrl(url, key)
        }
    }

    /**
     * Reports only whether the PUT got a 2xx status; no URL comes back from it.
     */
    private suspend fun uploadPut(url: String, bytes: ByteArray, contentType: String): Boolean = withContext(Dispatchers.IO) {
        val client = OkHttpClient()
        val body = bytes.toRequestBody(contentType.toMediaType())
        val req = Request.Builder().url(url).put(body).build()
        client.newCall(req).execute().use { resp ->
            resp.isSuccessful
        }
    }

    // Uses a presigned PUT URL when the server returns one, otherwise falls back to a form upload.
    private suspend fun uploadToCos(file: UploadMediaFile): String? = withContext(Dispatchers.IO) {
        val bytes = file.bytes
        // Every file, cover or background, is requested with the same first argument,
        // "background". The declared size is the exact byte count.
        val resp = api.getCosUploadUrl(
            COSUploadURLRequest(
                "background",
                file.fileExt,
                file.contentType,
                bytes.size.toLong()
            )
        )
        // A non-object data payload throws here; only a missing payload yields null.
        val data = resp.data ?: return@withContext null
        // Accepts both snake_case and camelCase names for the presigned URL.
        val uploadUrl = optString(data, "upload_url") ?: optString(data, "uploadURL")
        if (!uploadUrl.isNullOrBlank()) {
            val okPut = uploadPut(uploadUrl, bytes, file.contentType)
            if (!okPut) return@withContext null
            // After a successful PUT, the reference is the first of image_url, key, cdn_url, url
            // and file_url, returned as-is. If none is present, the upload URL with its query and
            // fragment removed is used.
            return@withContext optString(data, "image_url")
                ?: optString(data, "key")
                ?: optString(data, "cdn_url")
                ?: optString(data, "url")
                ?: optString(data, "file_url")
                ?: stripQuery(uploadUrl)
        }
        // When host is absent, url is used as the POST target.
        val host = optString(data, "host") ?: optString(data, "url")
        val key = optString(data, "key")
        // Comes back null when fields is absent. When fields exists but is not an object, the cast
        // exception is caught, so it is null as well.
        val fields = try { data.getAsJsonObject("fields") } catch (_: Exception) { null }
        // A fields object takes priority over the key-based form. With no host, or with a host but
        // neither fields nor key, the result is null, and createPlot reports an upload failure.
        if (!host.isNullOrBlank()) {
            if (fields != null) {
                return@withContext uploadFormByFields(host, fields, file, key)
            }
            if (!key.isNullOrBlank()) {
                return@withContext uploadForm(host, data, key, file)
            }
        }
        null
    }

    /**
     * Returns null for a missing key, an explicit JSON null or a non-primitive value, so callers
     * can chain alternatives with ?:.
     */
    private fun optString(data: JsonObject, key: String): String? = try {
        if (data.has(key)) asStringOrNull(data.get(key)) else null
    } catch (_: Exception) { null }

    private fun stripQuery(url: String): String = try {
        val uri = java.net.URI(url)
        java.net.URI(uri.scheme, uri.authority, uri.path, null, null).toString()
    } catch (_: Exception) { url }

    /**
     * Unlike uploadForm, this copies every string field, with none excluded. The key comes from
     * fields first, then from keyHint, and otherwise from a generated name of the form
     * image_<epoch millis>.<fileExt>.
     */
    private suspend fun uploadFormByFields(host: String, fields: JsonObject, file: UploadMediaFile, keyHint: String?): String? = withContext(Dispatchers.IO) {
        val mb = MultipartBody.Builder().setType(MultipartBody.FORM)
        fields.entrySet().forEach { (k, v) ->
            val s = asStringOrNull(v)
            if (s != null) mb.addFormDataPart(k, s)
        }
        val key = optString(fields, "key") ?: keyHint ?: "image_${System.currentTimeMillis()}.${file.fileExt}"
        mb.addFormDataPart("file", key.substringAfterLast('/'), file.bytes.toRequestBody(file.contentType.toMediaType()))
        val client = OkHttpClient()
        val req = Request.Builder().url(host).post(mb.build()).build()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) return@withContext null
            // If fields holds neither cdn_url nor url, the result is the host joined with the key
            // chosen above, which is the generated name when no key was supplied.
            optString(fields, "cdn_url") ?: optString(fields, "url") ?: composeUrl(host, key)
        }
    }
}
