/*
 * Carries a per-session UI settings update: font, line height, and the action symbol with its
 * visibility and italics, plus inner and outer action colour, opacity and bubble-following options
 * set separately for AI and user, and a free-form theme as a raw JSON tree.
 */
package com.brilavio.echome.network.model

import com.google.gson.JsonElement

/**
 * Every property is nullable and defaults to null, so an instance can name only the settings it
 * sets.
 */
data class UpdateSessionUISettingsRequest(
    val font_family: String? = null,
    val font_ratio: Int? = null,
    val font_size_level: String? = null,
    val line_height_ratio: Double? = null,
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
    val theme_json: JsonElement? = null,
)
