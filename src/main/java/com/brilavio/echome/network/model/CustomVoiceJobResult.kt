/*
 * Custom voice job outcome: charge flag, cost and voice profile, each nullable.
 */
package com.brilavio.echome.network.model

data class CustomVoiceJobResult(
    val charged: Boolean? = null,
    val cost: Int? = null,
    val voice_profile: VoiceProfile? = null
)
