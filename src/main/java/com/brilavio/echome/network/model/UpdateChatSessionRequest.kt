package com.brilavio.echome.network.model

/**
 * 会话更新请求。
 */
data class UpdateChatSessionRequest(
    val mode: String? = null,
    val is_top: Boolean? = null,
    val reply_language: String? = null,
    val background_image: String? = null,
    val bubble1: String? = null,
    val bubble2: String? = null,
    val bubble: String? = null
)
