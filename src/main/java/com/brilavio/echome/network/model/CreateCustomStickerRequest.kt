package com.brilavio.echome.network.model

/** 创建自定义贴纸请求体 */
data class CreateCustomStickerRequest(
    val name: String,
    val image_url: String,
)
