/*
 * Fills one inflated level-list item from a LevelRow, copying its texts and indicator image and
 * passing its selected flag on to the views.
 */
package com.brilavio.echome.ui.dialog

import androidx.recyclerview.widget.RecyclerView

import com.brilavio.echome.databinding.ItemIntimacyLevelBinding

internal class LevelVH(private val vb: ItemIntimacyLevelBinding) : RecyclerView.ViewHolder(vb.root) {

    fun bind(row: LevelRow) {
        vb.tvTitle.text = row.title
        vb.tvRange.text = row.rangeText
        vb.tvStatus.text = row.statusText
        vb.indicator.setImageResource(row.indicatorRes)

        // Setting isSelected on the root, title and range views drives any state_selected styling
        // in the item layout.
        vb.root.isSelected = row.selected
        vb.tvTitle.isSelected = row.selected
        vb.tvRange.isSelected = row.selected
    }
}
