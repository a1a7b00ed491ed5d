/*
 * Binds a PlotBrief to a square plot card: title, opening remark, cover image, up to two tags and
 * a plot-type icon chosen from scenerio_type. The tag texts come from the theme and era resolver
 * functions that the caller passes in.
 */
package com.brilavio.echome.ui.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemPlotCardBinding
import com.brilavio.echome.util.ImageLoader

class SquarePlotCardVH(
    val vb: ItemPlotCardBinding,
    private val resolveStoryThemeLabel: (String) -> String,
    private val resolveEraLabel: (String) -> String
) : RecyclerView.ViewHolder(vb.root) {

    /**
     * These views are found by id once per holder, outside the generated binding.
     */
    private val tagRow: View = vb.root.findViewById(R.id.tag_row)
    private val tvTag1: TextView = vb.root.findViewById(R.id.tv_tag1)
    private val tvTag2: TextView = vb.root.findViewById(R.id.tv_tag2)

    private fun bindTags(item: com.brilavio.echome.network.model.PlotBrief) {
        // Blank labels after trimming hide their tag. The row hides only when both are blank.
        val theme = resolveStoryThemeLabel(item.story_theme).trim()
        val era = resolveEraLabel(item.era_background).trim()

        val hasTheme = theme.isNotBlank()
        val hasEra = era.isNotBlank()

        // The tag slots are fixed: theme always goes to tvTag1 and era to tvTag2. So an item with
        // only an era shows tvTag2 while tvTag1 is hidden.
        tvTag1.visibility = if (hasTheme) View.VISIBLE else View.GONE
        tvTag2.visibility = if (hasEra) View.VISIBLE else View.GONE

        // A hidden tag keeps its old text, but it is not shown.
        if (hasTheme) tvTag1.text = theme
        if (hasEra) tvTag2.text = era

        tagRow.visibility = if (hasTheme || hasEra) View.VISIBLE else View.GONE
    }

    fun bind(item: com.brilavio.echome.network.model.PlotBrief) {
        vb.title.text = item.title
        bindTags(item)
        val url = item.image
        // opening_remark is set as it is, with no fallback to another field.
        vb.tvPlotDesc.text = item.opening_remark
        // main_bg_shape is passed as the placeholder for the cover image.
        ImageLoader.loadCover(vb.image, url, R.drawable.main_bg_shape)
        // Only these three types set the icon. Any other value leaves ivPlotType as it was last
        // set on this holder.
        when (item.scenerio_type) {
            "self_insert" -> {
                vb.ivPlotType.setImageResource(R.mipmap.ic_plot_type_main)
            }

            "role_play" -> {
                vb.ivPlotType.setImageResource(R.mipmap.ic_plot_type_story)
            }

            "open_world" -> {
                vb.ivPlotType.setImageResource(R.mipmap.ic_plot_type_open)
            }
        }
    }
}
