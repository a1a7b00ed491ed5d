/*
 * Holds one sticker package entry; every field is nullable and defaults to null, so partial data
 * still constructs.
 */
package com.brilavio.echome.network.model

data class StickerPackageListItem(
    val package_id: String? = null,
    val name: String? = null,
    val author: String? = null,
    val cover_url: String? = null,
    val item_count: Int? = null,
    val is_added: Boolean? = null,
    val sort: Int? = null
)
