/*
 * Carries a session's voice settings: profile ids, on/off flags, mode, a profile list and a single
 * profile. Every field is nullable and defaults to null, so any of them may be missing.
 */
package com.brilavio.echome.network.model

data class VoiceSettingsResult(
    val session_id: String? = null,
    val selected_voice_profile_id: String? = null,
    val current_voice_profile_id: String? = null,
    val voice_enabled: Boolean? = null,
    val allow_voice_message: Boolean? = null,
    val voice_mode: String? = null,
    val profiles: List<VoiceProfile>? = null,
    val voice_profile: VoiceProfile? = null
)
