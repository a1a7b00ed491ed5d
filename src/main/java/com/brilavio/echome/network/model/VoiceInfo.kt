package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

/**
 * 消息的语音信息
 */
data class VoiceInfo(
    val format: String? = null,

    /** 音频URL */
    @SerializedName("audio_url")
    val audioUrl: String? = null,

    /** 音频时长(毫秒) */
    @SerializedName("duration_ms")
    val durationMs: Long? = null,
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
