/*
 * Holds chat reply options for one session and user as a data class; every property is nullable
 * and defaults to null, so an instance can be built from any subset of values.
 */
package com.brilavio.echome.network.model

/**
 * Generated equals, hashCode and copy use all sixteen properties.
 */
data class SessionChatSettings(
    val id: Int? = null,
    val session_id: String? = null,
    val user_id: String? = null,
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
