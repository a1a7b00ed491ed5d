/*
 * Binds a chapter preview row that can be collapsed to one ellipsized line or expanded to the full
 * text.
 */
package com.brilavio.echome.ui

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemPlotDetailChapterPreviewBinding

class PlotDetailChapterVH(val vb: ItemPlotDetailChapterPreviewBinding) :
    RecyclerView.ViewHolder(vb.root) {
    fun bind(item: ChapterPreviewItem) {
        // The index starts at zero, so index 0 is shown as "章节1".
        vb.tvChapterIndex.text = "章节${item.index + 1}"
        vb.tvChapterTitle.text = item.title
        // The toggle icon turns 180 degrees when the chapter is expanded.
        vb.ivToggle.rotation = if (item.expanded) 180f else 0f
        val text = item.content.trim()
        // Content made only of whitespace hides the text view, so no empty line is shown.
        if (text.isBlank()) {
            vb.tvChapterContent.visibility = View.GONE
        } else {
            vb.tvChapterContent.visibility = View.VISIBLE
            vb.tvChapterContent.text = text
            if (item.expanded) {
                vb.tvChapterContent.maxLines = Int.MAX_VALUE
                vb.tvChapterContent.ellipsize = null
            } else {
                // When collapsed, the text is cut to one line and ends with an ellipsis.
                vb.tvChapterContent.maxLines = 1
                vb.tvChapterContent.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }
}
