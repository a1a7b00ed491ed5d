package com.brilavio.echome.network.model

/**
 * 创建会话请求
 */
data class CreateSessionRequest(
    val character_id: String
)
