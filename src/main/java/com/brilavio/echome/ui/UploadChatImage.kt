/*
 * Requests signing data for a message image and uploads by the route that data describes: a direct
 * PUT to an upload URL, or else a form post built from host and fields, or from host and key.
 * Returns the resulting image address, or null when data is missing, no route fits or the PUT
 * fails.
 */
package com.brilavio.echome.ui

internal suspend fun RoleChatActivity.uploadChatImage(bytes: ByteArray, fileName: String, mimeType: String): String? {
    val signResp = api.getCos("msg", fileName, mimeType, bytes.size.toLong())
    val data = signResp.data ?: return null
    val uploadUrl = optString(data, "upload_url") ?: optString(data, "uploadURL")
    if (uploadUrl.isNullOrBlank()) {
        val host = (optString(data, "host") ?: optString(data, "url"))
        val key = (optString(data, "key") ?: optString(data, "object_key"))
        // A non-object fields value throws here and is treated as absent.
        val fields = try { data.getAsJsonObject("fields") } catch (e: Exception) { null }
        if (!host.isNullOrBlank() && fields != null) {
            return uploadFormByFields(host, fields, bytes, mimeType, key)
        }
        if (!host.isNullOrBlank() && !key.isNullOrBlank()) {
            return uploadForm(host, data, key, bytes, mimeType)
        }
        return null
    }
    if (!uploadPut(uploadUrl, bytes, mimeType)) return null

    // 按优先级取返回的图片地址，均无则使用去掉查询参数的上传地址
    return optString(data, "image_url")
        ?: optString(data, "key")
        ?: optString(data, "cdn_url")
        ?: optString(data, "url")
        ?: optString(data, "file_url")
        ?: stripQuery(uploadUrl)
}
