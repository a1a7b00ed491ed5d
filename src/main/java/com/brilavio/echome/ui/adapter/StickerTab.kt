/*
 * Sticker tab kinds: fixed-id shop and heart tabs, plus named packages with optional cover URLs.
 */
package com.brilavio.echome.ui.adapter

sealed class StickerTab {
    data class Shop(val id: String = "shop") : StickerTab()
    data class Heart(val id: String = "custom") : StickerTab()
    data class Package(val id: String, val name: String, val coverUrl: String?) : StickerTab()
}
