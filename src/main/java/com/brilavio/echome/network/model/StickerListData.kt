/*
 * Groups custom stickers and packages with their limit and count pairs; counts default to zero,
 * lists to null.
 */
package com.brilavio.echome.network.model

data class StickerListData(
    val custom_limit: Int = 0,
    val custom_count: Int = 0,
    val package_limit: Int = 0,
    val package_count: Int = 0,
    val custom: List<StickerItem>? = null,
    val packages: List<StickerPackage>? = null,
)
