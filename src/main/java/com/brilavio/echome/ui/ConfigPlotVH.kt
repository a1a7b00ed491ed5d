/*
 * Binds one plot card: the trimmed title, the image loaded from the trimmed URL, and a check mark
 * that only selected items show.
 */
package com.brilavio.echome.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brilavio.echome.databinding.ItemPlotCard3Binding
import com.brilavio.echome.network.model.PlotBrief
import com.brilavio.echome.util.ImageLoader

class ConfigPlotVH(
    private val vb: ItemPlotCard3Binding
) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: PlotBrief, selected: Boolean) {
        vb.title.text = item.title.trim()
        ImageLoader.load(vb.image, item.image.trim())
        // GONE rather than INVISIBLE, so an unselected card reserves no space for the mark.
        vb.ivChose.visibility = if (selected) View.VISIBLE else View.GONE
    }
}
