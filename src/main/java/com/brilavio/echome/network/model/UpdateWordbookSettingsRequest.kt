/*
 * Holds a wordbook settings update whose three fields all default to null.
 */
package com.brilavio.echome.network.model

data class UpdateWordbookSettingsRequest(
    val enabled: Boolean? = null,
    val display_mode: String? = null,
    val selected_wordbook_ids: List<String>? = null
)
