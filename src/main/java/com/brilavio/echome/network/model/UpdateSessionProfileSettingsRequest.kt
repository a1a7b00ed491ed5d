/*
 * Request body for session profile settings; extra_json holds any Gson JSON tree, and every field
 * defaults to null.
 */
package com.brilavio.echome.network.model

import com.google.gson.JsonElement

data class UpdateSessionProfileSettingsRequest(
    val i_am_to_role: String? = null,
    val role_calls_me: String? = null,
    val my_persona: String? = null,
    val extra_json: JsonElement? = null,
    val is_enabled: Boolean? = null
)
