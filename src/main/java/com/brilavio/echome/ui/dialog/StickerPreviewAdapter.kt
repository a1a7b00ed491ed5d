/*
 * Shows a package's stickers as images in a grid inside the detail sheet. The adapter keeps its
 * own list, which submit replaces wholesale before redrawing every cell. Each bind loads the
 * item's image_url into the cell's image view with rounded corners of radius 8 through
 * ImageLoader.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.network.model.StickerItem
import com.brilavio.echome.util.ImageLoader

/**
 * 详情弹窗内的表情预览网格适配器
 */
internal class StickerPreviewAdapter : RecyclerView.Adapter<StickerPreviewAdapter.VH>() {

    /**
     * Keeps a copy, so later changes to the caller's list do not reach the grid until submit is
     * called again.
     */
    private val items = mutableListOf<StickerItem>()

    /**
     * Clears and refills the list, then rebinds every cell. An empty list empties the grid.
     */
    fun submit(list: List<StickerItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_emoji, parent, false)
        return VH(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        ImageLoader.loadRounded(holder.ivSticker, item.image_url, 8f)
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder. If item_emoji lacks iv_emoji, the null result fails the
         * non-null type and throws when the holder is constructed.
         */
        val ivSticker: ImageView = itemView.findViewById(R.id.iv_emoji)
    }
}
