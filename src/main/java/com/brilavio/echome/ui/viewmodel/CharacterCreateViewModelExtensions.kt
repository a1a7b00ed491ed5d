/*
 * Builds a character create-or-update request after resolving the avatar and role image URLs, and
 * provides the HTTP upload helpers it relies on. submitCharacter reads the view model's stored
 * URIs, draft and edit id, then reports its outcome through _createErrorMsg and _createOk. The
 * upload helpers make blocking OkHttp calls on the IO dispatcher, each with a new client. The form
 * uploads return a URL taken from the signed fields, or one composed from the endpoint and the
 * object name.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.util.UploadMediaFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun CharacterCreateViewModel.submitCharacter(
    avatarFile: UploadMediaFile?,
    roleImageFile: UploadMediaFile?
) {
    // Clears any previous error first so a stale message does not outlive this attempt.
    _createErrorMsg.postValue(null)
    val avatar = _avatarUri.value?.trim().orEmpty()
    val roleImage = _roleImageUri.value?.trim().orEmpty()

    // A supplied file takes priority over the stored URI, and a blank URI becomes null so the
    // check below rejects it, with a message saying whether the upload failed or nothing was
    // chosen.
    val avatarUrl = if (avatarFile != null) uploadToCos(avatarFile) else avatar.ifBlank { null }
    if (avatarUrl.isNullOrBlank()) {
        _createErrorMsg.postValue(if (avatarFile != null) "头像上传失败" else "头像为空")
        return
    }
    // The avatar is resolved before this, so when the avatar fails the role image is never
    // uploaded.
    val roleUrl = if (roleImageFile != null) uploadToCos(roleImageFile) else roleImage.ifBlank { null }
    if (roleUrl.isNullOrBlank()) {
        _createErrorMsg.postValue(if (roleImageFile != null) "角色形象上传失败" else "角色形象为空")
        return
    }

    val draft = _basicDraft.value ?: CharacterBasicDraft()
    val body = buildCreateBody(draft, avatarUrl, roleUrl)

    // A non-blank edit id means the character already exists and is updated instead of created
    val editCid = _editCid.value?.trim().orEmpty()
    val resp = if (editCid.isBlank()) {
        api.createCharacter(body)
    } else {
        api.updateCharacter(editCid, null, body)
    }
    // Only status 200 counts as success, and a blank server message is replaced by a default.
    if (resp.status == 200) {
        _createOk.postValue(true)
    } else {
        _createErrorMsg.postValue(resp.msg.ifBlank { "创建失败" })
    }
}

/**
 * Returns true only for a 2xx response; use closes the response, and exceptions from execute reach
 * the caller.
 */
internal suspend fun uploadPut(bytes: ByteArray, contentType: String, uploadUrl: String): Boolean = withContext(Dispatchers.IO) {
    val client = okhttp3.OkHttpClient()
    val req = okhttp3.Request.Builder()
        .url(uploadUrl)
        .put(bytes.toRequestBody(contentType.toMediaType()))
        .build()
    client.newCall(req).execute().use { it.isSuccessful }
}

internal suspend fun CharacterCreateViewModel.uploadForm(
    fields: com.google.gson.JsonObject,
    objectKey: String,
    file: UploadMediaFile,
    fallbackUrl: String
): String? = withContext(Dispatchers.IO) {
    val builder = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
    fields.entrySet().forEach { (k, v) ->
        val value: String? = asStringOrNull(v)
        // Entries whose value converts to null, plus host and upload_url, are not sent as form
        // parts.
        if (value != null && k != "host" && k != "upload_url") {
            builder.addFormDataPart(k, value)
        }
    }
    // The file part uses the last path segment of objectKey, so "a/b/c.png" is sent as "c.png".
    builder.addFormDataPart("file", objectKey.substringAfterLast('/'), file.bytes.toRequestBody(file.contentType.toMediaType()))
    val req = okhttp3.Request.Builder()
        .url(fallbackUrl)
        .post(builder.build())
        .build()
    okhttp3.OkHttpClient().newCall(req).execute().use { resp ->
        if (!resp.isSuccessful) return@withContext null
        optString(fields, "cdn_url") ?: optString(fields, "url") ?: optString(fields, "file_url") ?: composeUrl(fallbackUrl, objectKey)
    }
}

internal suspend fun CharacterCreateViewModel.uploadFormByFields(
    fields: com.google.gson.JsonObject,
    fileName: String? = null,
    file: UploadMediaFile,
    uploadUrl: String
): String? = withContext(Dispatchers.IO) {
    val builder = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
    fields.entrySet().forEach { (k, v) ->
        val value: String? = asStringOrNull(v)
        if (value != null) builder.addFormDataPart(k, value)
    }
    // The name comes from the key field, else fileName, else image_<millis>.<ext>. Unlike
    // uploadForm, every field is sent, and file_url is never consulted for the result.
    val name = optString(fields, "key") ?: (fileName ?: ("image_${System.currentTimeMillis()}.${file.fileExt}"))
    builder.addFormDataPart("file", name.substringAfterLast('/'), file.bytes.toRequestBody(file.contentType.toMediaType()))
    val req = okhttp3.Request.Builder().url(uploadUrl).post(builder.build()).build()
    okhttp3.OkHttpClient().newCall(req).execute().use { resp ->
        if (!resp.isSuccessful) return@withContext null
        optString(fields, "cdn_url") ?: optString(fields, "url") ?: composeUrl(uploadUrl, name)
    }
}
