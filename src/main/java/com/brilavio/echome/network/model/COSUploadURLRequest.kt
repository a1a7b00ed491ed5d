/*
 * Describes a file an upload URL is requested for: its type, extension, content type and size.
 */
package com.brilavio.echome.network.model

data class COSUploadURLRequest(
    val type: String,
    val file_ext: String,
    val content_type: String,
    val file_size: Long
)
