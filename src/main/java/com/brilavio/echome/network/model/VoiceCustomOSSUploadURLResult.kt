/*
 * Carries the instructions for uploading one file (target URL, method and headers) plus the object
 * key, bucket and resulting file URLs.
 */
package com.brilavio.echome.network.model

data class VoiceCustomOSSUploadURLResult(
    val provider: String? = null,
    val upload_url: String? = null,
    val upload_method: String? = null,
    val upload_headers: Map<String, String>? = null,
    val object_key: String? = null,
    val file_url: String? = null,
    val oss_url: String? = null,
    val bucket: String? = null,
    val expires_in: Int? = null
)
