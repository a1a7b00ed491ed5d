/*
 * Binds a PlotBrief to a profile plot card. The card shows the title, the item image as both
 * banner and round avatar, the creator name and up to two tags resolved from era and theme. Clicks
 * on the card and on the more button go through PlotClickListener to the companion functions.
 * Those functions call the constructor callbacks with the item bound at that time.
 */
package com.brilavio.echome.ui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemPlotCard4Binding
import com.brilavio.echome.network.model.PlotBrief
import com.brilavio.echome.util.ImageLoader

class ProfilePlotVH(
    private val vb: ItemPlotCard4Binding,
    private val onItemClick: (PlotBrief) -> Unit,
    private val onMoreClick: (View, PlotBrief) -> Unit,
    private val resolveStoryThemeLabel: (String) -> String,
    private val resolveEraLabel: (String) -> String
) : RecyclerView.ViewHolder(vb.root) {
    /**
     * Era comes first, so it fills tvTag1. For example, if era resolves to "" and theme to "T",
     * tags becomes ["T"], so tvTag1 shows T and tvTag2 stays hidden.
     */
    private fun bindTags(eraBackground: String, storyTheme: String) {
        // Blank labels are dropped and equal ones merged. If the era and the theme resolve to the
        // same text, only one tag shows.
        val tags = listOf(
            resolveEraLabel(eraBackground).trim(),
            resolveStoryThemeLabel(storyTheme).trim()
        )
            .filter { it.isNotBlank() }
            .distinct()
            .take(2)

        val tagViews = listOf(vb.tvTag1, vb.tvTag2)
        // Both tag views are hidden first so a recycled holder never shows a tag left from the
        // previous item. With one label, only tvTag1 becomes visible.
        tagViews.forEach { view -> view.visibility = View.GONE }
        tags.forEachIndexed { index, text ->
            tagViews.getOrNull(index)?.let { view ->
                view.text = text
                view.visibility = View.VISIBLE
            }
        }

        // The row is hidden when both labels are blank, so an empty row takes no space.
        vb.tagRow.visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun bind(item: PlotBrief) {
        vb.title.text = item.title
        ImageLoader.load(vb.image, item.image, R.drawable.bg_main2)
        // The same item image feeds both the banner and the circular avatar.
        ImageLoader.loadCircleWithBorder(vb.ivAvatar, item.image, 2f, placeholder = R.drawable.default_avatar)
        vb.tvName.text = item.created_by
        bindTags(item.era_background, item.story_theme)

        // New listeners that carry this item are set on every bind, so a recycled holder always
        // reports the item it now shows.
        vb.cardRoot.setOnClickListener(PlotClickListener(this, item, 0))
        vb.ivMore.setOnClickListener(PlotClickListener(this, item, 1))
    }

    companion object {
        @JvmStatic
        fun onCardItemClick(vh: ProfilePlotVH, item: PlotBrief, v: View) = vh.onItemClick(item)

        /**
         * The clicked view is passed first as the anchor, which matches the parameter order of
         * onMoreClick.
         */
        @JvmStatic
        fun onMoreButtonClick(vh: ProfilePlotVH, item: PlotBrief, anchor: View) = vh.onMoreClick(anchor, item)
    }
}
