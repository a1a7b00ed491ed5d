/*
 * Binds one plot card with a title, an optional description, up to three tags and two click
 * targets. bind fills the views and gives each clickable view a PlotCardClickListener built from
 * this holder and the item. The static dispatch functions forward an item to the holder's play or
 * card callback.
 */
package com.brilavio.echome.ui.character

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemPlotExperienceBinding
import com.brilavio.echome.util.gone
import com.brilavio.echome.util.visible

internal class PlotVH(
    private val vb: ItemPlotExperienceBinding,
    private val onCardClick: (PlotCardItem) -> Unit,
    private val onPlayClick: (PlotCardItem) -> Unit
) : RecyclerView.ViewHolder(vb.root) {

    private fun bindTags(tags: List<String>) {
        // For example, [" a ", "", "a", "b", "c", "d"] becomes [a, b, c]: values are trimmed,
        // blanks are dropped, duplicates are removed, and then the first three are kept.
        val cleaned = tags.map { it.trim() }
            .filter { it.isNotBlank() }.distinct().take(3)

        val tagViews = listOf(vb.tvTag1, vb.tvTag2, vb.tvTag3)
        // Every slot is reset first because a recycled holder may still show tags from an earlier
        // item.
        tagViews.forEach {
            it.isVisible = false
        }
        cleaned.forEachIndexed { index, tag ->
            tagViews.getOrNull(index)?.apply {
                text = tag
                isVisible = true
            }
        }
        vb.tagRow.isVisible = cleaned.isNotEmpty()
    }

    fun bind(item: PlotCardItem) {
        vb.tvTitle.text = item.title.ifBlank { "剧情" }
        if (item.desc.isBlank()) {
            vb.tvDesc.gone()
        } else {
            vb.tvDesc.visible()
            vb.tvDesc.text = item.desc
        }
        bindTags(item.tags)
        vb.btnPlay.setOnClickListener(PlotCardClickListener(this, item, 0))
        vb.cardRoot.setOnClickListener(PlotCardClickListener(this, item, 1))
    }

    companion object {
        @JvmStatic
        fun dispatchPlayClick(holder: PlotVH, item: PlotCardItem, v: View) = holder.onPlayClick(item)

        @JvmStatic
        fun dispatchCardClick(holder: PlotVH, item: PlotCardItem, v: View) = holder.onCardClick(item)
    }
}
