/*
 * Details of one voice clip; the snake_case property names serialize as identically named keys
 * without annotations, and every field is required.
 */
package com.brilavio.echome.network.model

data class VoicePayloadData(
    val audio_url: String,
    val duration_ms: Long,
    val format: String,
    val transcript: String
)
