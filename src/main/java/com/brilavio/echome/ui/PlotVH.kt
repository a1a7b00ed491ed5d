/*
 * Binds a plot card showing its title, cover, circular avatar, creator name and up to two tag
 * chips. Clicks on the card and on the more button are wired through PlotVHClickListener with this
 * holder, the item and 0 or 1. The companion functions forward to the holder's private callbacks.
 */
package com.brilavio.echome.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.PlotVHClickListener
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemPlotCard2Binding
import com.brilavio.echome.network.model.PlotBrief
import com.brilavio.echome.util.ImageLoader

class PlotVH(
    private val vb: ItemPlotCard2Binding,
    private val onItemClick: (PlotBrief) -> Unit,
    private val onMoreClick: (View, PlotBrief) -> Unit
) : RecyclerView.ViewHolder(vb.root) {

    /**
     * Trims both values, drops blanks and duplicates, and keeps at most two. For example, era "
     * Modern " and theme "Modern" both trim to "Modern", so only tvTag1 shows it. If both values
     * are null, the whole row is hidden.
     */
    private fun bindTags(eraBackground: String?, storyTheme: String?) {
        val tags = listOf(
            eraBackground?.trim().orEmpty(),
            storyTheme?.trim().orEmpty()
        )
            .filter { it.isNotBlank() }
            .distinct()
            .take(2)

        val chips = listOf(vb.tvTag1, vb.tvTag2)
        // Both chips are hidden first so a recycled holder never keeps a tag from an earlier item.
        chips.forEach { it.visibility = android.view.View.GONE }
        tags.forEachIndexed { index, tag ->
            chips.getOrNull(index)?.apply {
                text = tag
                visibility = android.view.View.VISIBLE
            }
        }
        vb.tagRow.visibility = if (tags.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun bind(item: PlotBrief) {
        vb.title.text = item.title
        ImageLoader.loadTopRounded(
            vb.image,
            item.image,
            radiusDp = 16f,
            placeholder = R.drawable.bg_top_dialog
        )
        ImageLoader.loadCircleWithBorder(
            vb.ivAvatar,
            item.image,
            borderDp = 2f,
            placeholder = R.drawable.default_avatar
        )
        vb.tvName.text = item.created_by
        bindTags(item.era_background, item.story_theme)

        vb.cardRoot.setOnClickListener(PlotVHClickListener(this, item, 0))
        vb.ivMore.setOnClickListener(PlotVHClickListener(this, item, 1))
    }

    companion object {
        /**
         * onCardClick passes only the item to onItemClick, while onMoreClick also hands over the
         * clicked view.
         */
        @JvmStatic
        fun onCardClick(holder: PlotVH, item: PlotBrief, v: View) = holder.onItemClick(item)

        @JvmStatic
        fun onMoreClick(holder: PlotVH, item: PlotBrief, v: View) = holder.onMoreClick(v, item)
    }

}
