/*
 * Request body carrying the image URL to prepare for chat.
 */
package com.brilavio.echome.network.model

data class PrepareChatImageRequest(
    val image_url: String
)
