/*
 * Describes a gift effect by type, URL and duration in milliseconds; meta is typed Any?, so
 * readers must check and cast it.
 */
package com.brilavio.echome.network.model

data class GiftEffect(
    val type: String?,
    val url: String?,
    val duration_ms: Int?,
    val meta: Any?
)
