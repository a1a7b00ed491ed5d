/*
 * Immutable state of the custom voice flow; every field has a default, so CustomVoiceState() is
 * the idle starting state with no result.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.VoiceProfile

data class CustomVoiceState(
    val step: CustomVoiceStep = CustomVoiceStep.IDLE,
    val message: String? = null,
    val error: String? = null,
    val success: Boolean = false,
    val createdVoiceName: String? = null,
    val voiceProfile: VoiceProfile? = null,
    val vpid: String? = null
)
