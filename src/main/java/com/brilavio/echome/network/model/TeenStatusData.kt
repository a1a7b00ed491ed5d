package com.brilavio.echome.network.model

/**
 * 青少年状态数据
 */
data class TeenStatusData(
    val enabled: Boolean,
    val used_seconds_today: Int,
    val remaining_seconds: Int,
    val limit_seconds: Int,
    val today: String?
)
