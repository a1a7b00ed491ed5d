/*
 * Describes one voice profile, with all properties nullable and defaulting to null, so an instance
 * can carry any subset of fields, such as only an id and a status, while the rest stay null.
 */
package com.brilavio.echome.network.model

/**
 * Because every parameter has a default, VoiceProfile() with no arguments is valid, and data-class
 * equality compares all twenty-two properties.
 */
data class VoiceProfile(
    val id: Int? = null,
    val vpid: String? = null,
    val user_id: String? = null,
    val name: String? = null,
    val voice_type: String? = null,
    val provider: String? = null,
    val provider_voice_id: String? = null,
    val provider_job_id: String? = null,
    val provider_job_type: String? = null,
    val provider_media_ids: List<String>? = null,
    val gender: String? = null,
    val style_tags: List<String>? = null,
    val preview_audio_url: String? = null,
    val source_audio_url: String? = null,
    val source_video_url: String? = null,
    val cover_image: String? = null,
    val status: String? = null,
    val status_message: String? = null,
    val is_public: Boolean? = null,
    val is_default: Boolean? = null,
    val is_selectable: Boolean? = null,
    val is_current: Boolean? = null
)
