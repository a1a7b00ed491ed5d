/*
 * Bundles a session's runtime view: identifiers, modes, last message, display assets and reply
 * language, plus nested profile, chat, memory and UI settings.
 */
package com.brilavio.echome.network.model

/**
 * No parameter has a default, so Kotlin callers must pass all twenty-one values, even when they
 * are null.
 */
data class SessionRuntimeData(
    val sid: String?,
    val user_id: String?,
    val character_id: String?,
    val active_derivative_character_id: String?,
    val intimacy: Int?,
    val is_top: Boolean?,
    val mode: String?,
    val last_mode: String?,
    val last_msg_content: String?,
    val last_msg_role: String?,
    val avatar: String?,
    val image: String?,
    val name: String?,
    val background_image: String?,
    val reply_language: String?,
    val bubble1: String?,
    val bubble2: String?,
    val profile_settings: SessionProfileSettings?,
    val chat_settings: SessionChatSettings?,
    val memory_settings: SessionMemorySettings?,
    val ui_settings: SessionUISettings?
)
