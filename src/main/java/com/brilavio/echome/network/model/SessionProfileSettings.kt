/*
 * Carries one session's profile settings; every field is nullable and defaults to null, so any
 * subset can be set.
 */
package com.brilavio.echome.network.model

import com.google.gson.JsonElement

data class SessionProfileSettings(
    val id: Int? = null,
    val session_id: String? = null,
    val user_id: String? = null,
    val source_type: String? = null,
    val source_profile_version: String? = null,
    val i_am_to_role: String? = null,
    val role_calls_me: String? = null,
    val my_persona: String? = null,
    val extra_json: JsonElement? = null,
    val is_enabled: Boolean? = null
)
