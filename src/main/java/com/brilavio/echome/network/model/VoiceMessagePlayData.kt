package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

/**
 * 语音消息播放数据
 */
data class VoiceMessagePlayData(
    /** 消息ID */
    @SerializedName("message_id")
    val messageId: String? = null,

    /** 音频URL */
    @SerializedName("audio_url")
    val audioUrl: String? = null,

    /** 音频Base64数据 */
    @SerializedName("audio_base64")
    val audioBase64: String? = null,

    /** 是否新生成了音频 */
    val generated: Boolean? = null,

    /** 是否扣费了 */
    val charged: Boolean? = null,

    /** 音频时长(毫秒) */
    @SerializedName("duration_ms")
    val durationMs: Long? = null,

    /** 音频格式 */
    val format: String? = null,

    /** 音频状态 */
    @SerializedName("audio_status")
    val audioStatus: String? = null,

    /** 时长来源 */
    @SerializedName("duration_source")
    val durationSource: String? = null,

    /** 音频生成完成时间 */
    @SerializedName("audio_generated_at")
    val audioGeneratedAt: Long? = null,

    /** 音频过期时间 */
    @SerializedName("audio_expire_at")
    val audioExpireAt: Long? = null
)
