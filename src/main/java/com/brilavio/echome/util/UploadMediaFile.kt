package com.brilavio.echome.util

/** 上传用图片负载。 */
data class UploadMediaFile(
    val bytes: ByteArray,
    val fileExt: String,
    val contentType: String,
)
