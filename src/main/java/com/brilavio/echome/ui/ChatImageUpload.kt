/*
 * Delegates to uploadChatImage; returns the image URL, or null on failure.
 */
package com.brilavio.echome.ui

internal suspend fun RoleChatActivity.uploadChatImageForSend(bytes: ByteArray, fileName: String, mimeType: String): String? {
    return uploadChatImage(bytes, fileName, mimeType)
}
