/*
 * Shows a row of sticker tabs and tracks one selected position, drawing a background behind the
 * selected heart or package tab. The companion onTabClick gets the tapped tab, the adapter and the
 * holder. Unless the tab is the shop, it moves the selection and redraws the old and new rows. It
 * then passes the position and tab to the constructor callback. submit replaces the list wholesale
 * and leaves selectedPosition untouched.
 */
package com.brilavio.echome.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.MultiTargetClickListener
import com.brilavio.echome.R
import com.brilavio.echome.util.ImageLoader

class StickerTabAdapter(
    private val onTabClick: (position: Int, tab: StickerTab) -> Unit
) : RecyclerView.Adapter<StickerTabAdapter.TabVH>() {

    private val items = mutableListOf<StickerTab>()
    /**
     * Starts at 1, the same fallback getHeartTabPosition returns when no heart tab exists.
     */
    var selectedPosition: Int = 1
    class TabVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    @SuppressLint("NotifyDataSetChanged")
    fun submit(newItems: List<StickerTab>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_emoji_tab, parent, false)
        return TabVH(view)
    }

    override fun getItemCount(): Int = items.size
    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: TabVH, position: Int) {
        val item = items[position]
        val iv = holder.itemView.findViewById<ImageView>(R.id.iv_tab)
        val tabBg = holder.itemView.findViewById<View>(R.id.tab_bg)

        when (item) {
            is StickerTab.Shop -> {
                iv.setImageResource(R.mipmap.ic_emoji_store)
                // The shop tab never shows the selected background, because a shop click leaves
                // selectedPosition unchanged.
                tabBg.visibility = View.GONE
            }
            is StickerTab.Heart -> {
                iv.setImageResource(R.mipmap.ic_collect)
                tabBg.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
            }
            is StickerTab.Package -> {
                ImageLoader.load(iv, item.coverUrl)
                tabBg.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
            }
        }

        // 点击事件
        holder.itemView.setOnClickListener(MultiTargetClickListener(item, this, holder, 3))
    }

    fun getHeartTabPosition(): Int {
        // indexOfFirst gives -1 when no heart tab exists; takeIf turns that into null, so the
        // result falls back to 1.
        return items.indexOfFirst { it is StickerTab.Heart }.takeIf { it >= 0 } ?: 1
    }

    companion object {
        @JvmStatic
        fun onTabClick(item: StickerTab, adapter: StickerTabAdapter, holder: TabVH, v: View) {
            if (item !is StickerTab.Shop) {
                val oldPos = adapter.selectedPosition
                // bindingAdapterPosition is read at click time, so the stored selection follows
                // the holder's current place in the list.
                adapter.selectedPosition = holder.bindingAdapterPosition
                // Both the old and new rows are rebound, so onBindViewHolder hides the old
                // background and shows the new one.
                if (oldPos != RecyclerView.NO_POSITION) {
                    adapter.notifyItemChanged(oldPos)
                }
                adapter.notifyItemChanged(adapter.selectedPosition)
            }
            // The callback runs for every tab, the shop included, after any selection change.
            adapter.onTabClick.invoke(holder.bindingAdapterPosition, item)
        }
    }


}
