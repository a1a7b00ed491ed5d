/*
 * Uploads image bytes off the main thread and sends the returned URL to the conversation; a blank
 * URL or an exception shows a failure toast instead.
 */
package com.brilavio.echome.ui

import com.brilavio.echome.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RoleChatActivity.uploadAndSendImage(
    conversationId: String,
    bytes: ByteArray,
    fileName: String,
    mimeType: String,
) {
    try {
        val imageUrl = withContext(Dispatchers.IO) { uploadChatImageForSend(bytes, fileName, mimeType) }
        if (imageUrl.isNullOrBlank()) {
            ToastUtils.show(this@uploadAndSendImage, "图片上传失败")
            return
        }
        viewModel.sendImage(conversationId, imageUrl)
    } catch (e: Exception) {
        ToastUtils.show(this@uploadAndSendImage, "图片上传失败")
    } finally {
        uploadingImage = false
    }
}
