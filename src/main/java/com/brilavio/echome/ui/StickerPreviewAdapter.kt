/*
 * Shows a package's sticker images in a recycler, one rounded image per item using the item_emoji
 * layout. submit replaces the whole list and rebinds every row, and the detail screen calls it
 * each time its sticker list changes.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.network.model.StickerItem
import com.brilavio.echome.util.ImageLoader

class StickerPreviewAdapter : RecyclerView.Adapter<StickerPreviewAdapter.VH>() {

    private val items = mutableListOf<StickerItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_emoji, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        // The corner radius is 6f here, versus 10f for package covers.
        ImageLoader.loadRounded(holder.ivSticker, item.image_url, 6f)
    }

    override fun getItemCount(): Int = items.size

    fun submit(newItems: List<StickerItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivSticker: ImageView = itemView.findViewById(R.id.iv_emoji)
    }
}
