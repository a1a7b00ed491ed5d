/*
 * Describes a file to upload, where media_type and file_size have no defaults.
 */
package com.brilavio.echome.network.model

data class VoiceCustomOSSUploadURLRequest(
    val media_type: String,
    val file_ext: String? = null,
    val content_type: String? = null,
    val file_size: Long
)
