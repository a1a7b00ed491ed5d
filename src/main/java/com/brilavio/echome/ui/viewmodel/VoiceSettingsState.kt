/*
 * Snapshot of the voice settings screen: the selected and current voice ids, two toggles, profiles
 * grouped by gender and custom type, and one-shot loading, save-success and error flags.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.VoiceProfile

data class VoiceSettingsState(
    val selectedVoiceId: String? = null,
    val currentVoiceId: String? = null,
    val voiceEnabled: Boolean = false,
    val allowVoiceMessage: Boolean = true,
    val maleVoices: List<VoiceProfile> = emptyList(),
    val femaleVoices: List<VoiceProfile> = emptyList(),
    val customVoices: List<VoiceProfile> = emptyList(),
    val allProfiles: List<VoiceProfile> = emptyList(),
    val isLoading: Boolean = false,
    val saveSuccess: Boolean = false,
    val errorMessage: String? = null
)
