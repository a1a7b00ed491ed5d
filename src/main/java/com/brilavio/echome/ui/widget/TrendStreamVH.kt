/*
 * Binds one trend-stream item to a row, setting the trimmed category text and a single line of
 * trimmed, non-blank labels separated by wide spacing.
 */
package com.brilavio.echome.ui.widget

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemWorldBookTrendStreamBinding
import com.brilavio.echome.network.model.SceneSessionTrendStream

class TrendStreamVH(private val vb: ItemWorldBookTrendStreamBinding) :
    RecyclerView.ViewHolder(vb.root) {

    fun bind(item: SceneSessionTrendStream) {
        vb.tvCategory.text = item.category?.trim() ?: ""

        val labels = item.items.orEmpty()
            .map { it.trim() }
            .filterNot { it.isBlank() }
            .joinToString(separator = "        ", transform = HolderFactory(2) as (String) -> CharSequence)

        vb.tvItems.text = labels
        // Marks the view as selected, which a TextView using marquee ellipsizing needs before it
        // will scroll.
        vb.tvItems.isSelected = true
    }

    companion object {
        @JvmStatic
        fun formatLabel(label: String): CharSequence = label
    }
}
