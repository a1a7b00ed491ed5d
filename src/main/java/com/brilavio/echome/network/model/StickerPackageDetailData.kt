/*
 * Carries the package fields plus description, item_count and is_added; item_count is a separate
 * field from items, so nothing keeps the two in step.
 */
package com.brilavio.echome.network.model

data class StickerPackageDetailData(
    val package_id: String? = null,
    val name: String? = null,
    val author: String? = null,
    val cover_url: String? = null,
    val description: String? = null,
    val item_count: Int? = null,
    val is_added: Boolean? = null,
    val items: List<StickerItem>? = null,
)
