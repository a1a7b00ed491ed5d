package com.brilavio.echome.ui.dialog

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemStickerPickBinding

/**
 * Holds one picker cell and shows a sticker by its drawable resource id through the binding's
 * image view.
 */
class StickerVH(private val vb: ItemStickerPickBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(sticker: Int) {
        vb.ivSticker.setImageResource(sticker)
    }
}
