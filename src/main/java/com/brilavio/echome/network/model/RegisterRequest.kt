package com.brilavio.echome.network.model

// 注册请求模型
data class RegisterRequest(
    val username: String,
    val email: String,
    val password: String,
    val id: String,
    val captcha: String
)
