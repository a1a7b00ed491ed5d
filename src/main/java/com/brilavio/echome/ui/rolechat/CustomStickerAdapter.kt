/*
 * Shows a grid of stickers behind one leading add cell, so every adapter position is shifted by
 * one against the stickers list. getItemViewType picks the layout from the position alone,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder attaches click and
 * long-press listener objects to each cell. The companion holds static entry points that open the
 * album or run the sticker callbacks, given the holder or adapter.
 */
package com.brilavio.echome.ui.rolechat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.listeners.ChatLongClickListener
import app.listener.ViewClickDispatcher
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.R
import com.brilavio.echome.network.model.StickerItem
import com.brilavio.echome.ui.RoleChatActivity

/**
 * Sticker grid adapter; position 0 is the "+" button, the stickers follow it.
 */
class CustomStickerAdapter(
    private val stickers: List<StickerItem>,
    private val onStickerClick: (StickerItem) -> Unit,
    private val onStickerLongPress: ((StickerItem, View) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ADD = 0
        private const val VIEW_TYPE_STICKER = 1

        @JvmStatic
        fun openStickerAlbumOnClick(holder: RecyclerView.ViewHolder, v: View) {
            val context = holder.itemView.context
            if (context is RoleChatActivity) {
                context.openStickerAlbum()
            }
        }

        @JvmStatic
        fun dispatchStickerClick(adapter: CustomStickerAdapter, sticker: StickerItem, v: View) {
            adapter.onStickerClick(sticker)
        }

        @JvmStatic
        fun dispatchStickerLongPress(adapter: CustomStickerAdapter, sticker: StickerItem, v: View): Boolean {
            adapter.onStickerLongPress?.invoke(sticker, v)
            return true
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_ADD else VIEW_TYPE_STICKER
    }

    override fun getItemCount(): Int {
        // +1 for the add button
        return stickers.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ADD) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_emoji_add, parent, false)
            // The add cell keeps no bound state, so an anonymous holder is enough, and
            // onBindViewHolder returns before any cast for position 0.
            object : RecyclerView.ViewHolder(view) {}
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_emoji, parent, false)
            StickerEmojiVH(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            // "+" 按钮点击 -> 打开表情包页面
            holder.itemView.setOnClickListener(ViewClickDispatcher(holder, 14))
            return
        }

        // Turns the adapter position into a list index, so position 3 reads stickers[2]; with an
        // empty list only position 0 exists, and this line is not reached.
        val index = position - 1
        val sticker = stickers[index]
        (holder as StickerEmojiVH).bind(sticker)
        // Listeners are set on every bind because recycled holders would otherwise keep an earlier
        // sticker's listener.
        holder.itemView.setOnClickListener(MultiTargetClickListener2(26, this, sticker))
        holder.itemView.setOnLongClickListener(ChatLongClickListener(0, this, sticker))
    }
}
