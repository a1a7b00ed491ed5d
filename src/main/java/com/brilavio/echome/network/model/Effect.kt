/*
 * Describes an effect by asset key, type, URL and a millisecond duration; every field is required.
 */
package com.brilavio.echome.network.model

data class Effect(
    val asset_key: String,
    val duration_ms: Int,
    val type: String,
    val url: String
)
