package com.brilavio.echome.network.model

/**
 * 日期记录更新请求。
 */
data class UpdateDateRequest(
    val date: String,
    val content: String
)
