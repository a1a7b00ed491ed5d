/*
 * Holds one session's display settings as an immutable value: font, line spacing, how action text
 * is shown and colored inside and outside bubbles for each side, and a theme kept as a raw Gson
 * JSON tree.
 */
package com.brilavio.echome.network.model

import com.google.gson.JsonElement

/**
 * Only line_height_ratio has no default and cannot be null, so Kotlin callers must pass it. When
 * Gson builds this class without a no-argument constructor, it skips the constructor, so a missing
 * ratio reads as 0.0.
 */
data class SessionUISettings(
    val id: Int? = null,
    val session_id: String? = null,
    val user_id: String? = null,
    val font_family: String? = null,
    val font_size_level: String? = null,
    val line_height_ratio: Float,
    val action_symbol: String? = null,
    val action_inner_visible: Boolean? = null,
    val action_outer_visible: Boolean? = null,
    val action_inner_italic: Boolean? = null,
    val ai_action_inner_follow_bubble: Boolean? = null,
    val ai_action_inner_color: String? = null,
    val ai_action_inner_opacity: Int? = null,
    val user_action_inner_follow_bubble: Boolean? = null,
    val user_action_inner_color: String? = null,
    val user_action_inner_opacity: Int? = null,
    val ai_action_outer_follow_bubble: Boolean? = null,
    val ai_action_outer_color: String? = null,
    val ai_action_outer_opacity: Int? = null,
    val user_action_outer_follow_bubble: Boolean? = null,
    val user_action_outer_color: String? = null,
    val user_action_outer_opacity: Int? = null,
    val theme_json: JsonElement? = null
)
