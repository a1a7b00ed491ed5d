/*
 * Describes a sticker package and its stickers; items defaults to null, not to an empty list.
 */
package com.brilavio.echome.network.model

data class StickerPackage(
    val package_id: String? = null,
    val name: String? = null,
    val author: String? = null,
    val cover_url: String? = null,
    val items: List<StickerItem>? = null,
)
