/*
 * Carries a voice settings update in which only voice_profile_id is required.
 */
package com.brilavio.echome.network.model

data class UpdateSessionVoiceSettingsRequest(
    val voice_profile_id: String,
    val voice_enabled: Boolean? = null,
    val allow_voice_message: Boolean? = null,
)
