/*
 * Holds one sticker; every property is nullable with a null default, so callers must handle
 * absence.
 */
package com.brilavio.echome.network.model

data class StickerItem(
    val id: String? = null,
    val name: String? = null,
    val image_url: String? = null,
    val thumb_url: String? = null,
    val source: String? = null,
    val package_id: String? = null,
    val sort: Int? = null,
)
