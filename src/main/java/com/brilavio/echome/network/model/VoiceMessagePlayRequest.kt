/*
 * Request body that asks to play one voice message; Gson writes each property under its snake_case
 * key, and both flags default to false.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class VoiceMessagePlayRequest(
    @SerializedName("message_id")
    val messageId: String,
    @SerializedName("force_check")
    val forceCheck: Boolean = false,
    @SerializedName("prefer_inline_audio")
    val preferInlineAudio: Boolean = false
)
