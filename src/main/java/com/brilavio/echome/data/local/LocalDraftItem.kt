/*
 * Plain value type describing a locally stored draft; it carries no Room annotations.
 */
package com.brilavio.echome.data.local

data class LocalDraftItem(
    val id: String,
    val type: String,
    val title: String,
    val cover: String? = null,
    val payloadJson: String,
    val ts: Long
)
