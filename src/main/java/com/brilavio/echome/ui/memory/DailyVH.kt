/*
 * Shows one memory entry with its title, an importance tag, a colored title strip and read-only
 * content. The more button hands this holder and its item to the callback given at construction.
 */
package com.brilavio.echome.ui.memory

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMemoryEntryBinding
import com.brilavio.echome.network.model.MemoryItem

internal class DailyVH(
    val vb: ItemMemoryEntryBinding,
    private val onMoreClick: (DailyVH, MemoryItem) -> Unit
) : RecyclerView.ViewHolder(vb.root) {

    /**
     * Only important items use their color, which is compared after trimming and lowercasing, so "
     * Blue " picks the blue strip. Everything else, including a null or unknown color, gets pink.
     */
    private fun resolveTitleBgRes(item: MemoryItem): Int {
        if (!item.is_important) return R.drawable.bg_memory_item_title_pink
        return when (item.color?.trim()?.lowercase()) {
            "red" -> R.drawable.bg_memory_item_title_pink
            "yellow" -> R.drawable.bg_memory_item_title_yellow
            "green" -> R.drawable.bg_memory_item_title_green
            "blue" -> R.drawable.bg_memory_item_title_blue
            "pink" -> R.drawable.bg_memory_item_title_pink
            else -> R.drawable.bg_memory_item_title_pink
        }
    }

    fun bind(item: MemoryItem) {
        vb.tvTitle.text = item.title
        vb.tvTag.visibility = if (item.is_important) View.VISIBLE else View.GONE
        vb.llTitle.setBackgroundResource(resolveTitleBgRes(item))
        // The content sits in an editable view, so these steps make it display-only text and clear
        // any editor action listener.
        vb.tvContent.setText(item.content)
        vb.tvContent.isEnabled = false
        vb.tvContent.isFocusable = false
        vb.tvContent.isFocusableInTouchMode = false
        vb.tvContent.isCursorVisible = false
        vb.tvContent.setOnEditorActionListener(null)
        vb.btnMore.setOnClickListener(MemoryItemClickListener(this, item, 0))
    }

    companion object {
        @JvmStatic
        fun handleMoreClick(vh: DailyVH, item: MemoryItem, v: View) = vh.onMoreClick(vh, item)
    }
}
