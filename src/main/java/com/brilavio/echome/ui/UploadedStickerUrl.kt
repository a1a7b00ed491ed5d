/*
 * Uploads sticker bytes as a JPEG via the activity, turning a null result into an empty string.
 */
package com.brilavio.echome.ui

/**
 * 处理子任务调用的外部类
 */
class UploadedStickerUrl(
    private val activity: RoleChatActivity,
    private val bytes: ByteArray,
) {
    suspend operator fun invoke(): String {
        return activity.uploadStickerImage("jpg", "image/jpeg", bytes).orEmpty()
    }
}
