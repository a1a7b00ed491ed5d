package com.brilavio.echome.network.model

/**
 * 发送短信验证码请求
 */
data class SmsCodeRequest(
    val phone: String,
    val type: String
)
