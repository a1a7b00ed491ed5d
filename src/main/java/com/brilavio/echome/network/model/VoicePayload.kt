/*
 * Wraps one VoiceClip-style payload so its serialized form nests the data under a voice property.
 */
package com.brilavio.echome.network.model

data class VoicePayload(
    val voice: VoicePayloadData
)
