/*
 * Fills one list row from a WordbookItem, treating null fields as safe defaults. The row shows a
 * badge for custom wordbooks and a delete button only when deletion is allowed. A check mark shows
 * selection, and the icon is picked by row position.
 */
package com.brilavio.echome.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemWordbookBinding
import com.brilavio.echome.network.model.WordbookItem

class WordbookVH(val vb: ItemWordbookBinding) : RecyclerView.ViewHolder(vb.root) {
    private val wordbookIcons = intArrayOf(
        R.drawable.ic_wordbook_book_1,
        R.drawable.ic_wordbook_book_2,
        R.drawable.ic_wordbook_book_3,
        R.drawable.ic_wordbook_book_4,
        R.drawable.ic_wordbook_book_5
    )

    fun bind(item: WordbookItem, index: Int) {
        // A null is_selected is treated as not selected.
        val selected = item.is_selected == true
        val custom = item.source_type == "custom"
        vb.tvName.text = item.name.orEmpty().ifBlank { "未命名单词本" }
        vb.tvCount.text = "${item.word_count ?: 0} 词"
        vb.tvBadge.visibility = if (custom) View.VISIBLE else View.GONE
        vb.btnDelete.visibility = if (item.can_delete == true) View.VISIBLE else View.GONE
        vb.tvCheck.background = vb.root.context.getDrawable(
            if (selected) R.drawable.bg_wordbook_check_selected else R.drawable.bg_wordbook_check_unselected
        )
        vb.tvCheck.text = if (selected) "✓" else ""
        // The icon cycles through the five drawables by position, so position 7 uses the third
        // icon (7 % 5 = 2).
        vb.iconBox.setImageResource(wordbookIcons[index % wordbookIcons.size])
    }
}
