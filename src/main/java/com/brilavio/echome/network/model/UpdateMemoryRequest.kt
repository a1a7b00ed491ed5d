package com.brilavio.echome.network.model

/**
 * 记忆更新请求。
 */
data class UpdateMemoryRequest(
    val title: String,
    val content: String,
    val is_important: Boolean,
    val color: String? = null,
    val image: String? = null
)
