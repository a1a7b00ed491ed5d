/*
 * Shows a sticker message beside a circular avatar.
 */
package com.brilavio.echome.ui.rolechat

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageStickerRightBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.Logger
import com.brilavio.echome.util.PresetStickers

class RightStickerVH(val vb: ItemMessageStickerRightBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: ChatMessageItem, avatarUrl: String?) {
        Logger.d(msg = "load sticker info = $item")
        vb.ivImage.background = null
        // The fallback chain binds only to the right of ?:, so it runs only when the preset lookup
        // returns null. It then tries image, then image_url, then the trimmed content itself as
        // the source.
        val url = PresetStickers.resolveByName(item.content.trim()) ?: item.image?.trim().orEmpty()
            .ifBlank { item.image_url?.trim().orEmpty() }
            .ifBlank { item.content.trim() }
        ImageLoader.load(vb.ivImage, url)
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
    }
}
