package com.brilavio.echome.network.model

/**
 * 创建场景会话请求
 */
data class CreateSceneSessionRequest(
    val character_id: String?,   // 可选/null
    val scenerio_id: String      // 注意：后端字段就是 scenerio_id
)
