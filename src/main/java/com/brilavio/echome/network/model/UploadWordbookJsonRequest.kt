/*
 * Holds uploaded wordbook text: content is required, while name and filename default to null.
 */
package com.brilavio.echome.network.model

data class UploadWordbookJsonRequest(
    val name: String? = null,
    val filename: String? = null,
    val content: String
)
