package com.brilavio.echome.ui.rolechat

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.network.model.StickerItem
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.PresetStickers

// Sticker grid cell
class StickerEmojiVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looked up once per holder rather than on every bind.
     */
    private val ivEmoji: ImageView = itemView.findViewById(R.id.iv_emoji)

    /**
     * This only displays the sticker; no click handling is set here.
     */
    fun bind(item: StickerItem) {
        // Prefer the preset sticker resolved by package and name; otherwise load image_url.
        val presetAsset = PresetStickers.resolve(item.package_id, item.name)
        ImageLoader.load(ivEmoji, presetAsset ?: item.image_url)
    }
}
