package com.brilavio.echome.network.model

/** 自定义声音档案请求体 */
data class CreateCustomVoiceProfileRequest(
    val name: String,
    val gender: String? = null,
    val style_tags: List<String>? = null,
    val source_audio_url: String? = null,
    val source_video_url: String? = null,
    val cover_image: String? = null,
)
