package com.brilavio.echome.network.model

/**
 * 创建音色请求
 */
data class CreateVoiceProfileRequest(
    val name: String,                  // 音色名称
    val voice_type: String = "custom",
    val gender: String? = null,        // 可选
    val style_tags: List<String>? = null, // 风格标签
    val source_audio_url: String? = null, // 参考音频地址，可选
    val source_video_url: String? = null  // 参考视频地址，可选
)
