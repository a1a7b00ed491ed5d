/*
 * One sticker tab with an id, label, optional cover and a custom flag that defaults to false.
 */
package com.brilavio.echome.ui.viewmodel

data class StickerTabItem(
    val id: String,
    val name: String,
    val coverUrl: String?,
    val isCustom: Boolean = false
)
