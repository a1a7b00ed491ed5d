package com.brilavio.echome.network.model

/**
 * 会话聊天设置更新请求。
 */
data class UpdateSessionChatSettingsRequest(
    val max_reply_count: Int? = null,
    val allow_action_desc: Boolean? = null,
    val allow_sticker: Boolean? = null,
    val allow_pat: Boolean? = null,
    val allow_transfer: Boolean? = null,
    val allow_voice_message: Boolean? = null,
    val allow_inner_thought: Boolean? = null,
    val reply_language: String? = null,
    val preferred_tone: String? = null,
    val custom_prompt: String? = null,
    val voice_profile_id: String? = null,
    val voice_mode: String? = null,
    val voice_enabled: Boolean? = null
)
