/*
 * Shows one creation tab in a list row, with a prefix icon, and switches its selected look.
 */
package com.brilavio.echome.ui.create

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemCreateTabBinding
import com.brilavio.echome.util.gone
import com.brilavio.echome.util.visible

class CreateTagVH(
    private val vb: ItemCreateTabBinding
) : RecyclerView.ViewHolder(vb.root) {

    fun bind(tab: CreateTab) {
        vb.tvTab.text = tab.display
        if (tab == CreateTab.START_STEP) {
            vb.ivPrefix.visible()
        } else {
            vb.ivPrefix.gone()
        }
    }

    /**
     * Bind leaves selection alone, so a recycled holder keeps its old state until this is called;
     * the text and the root switch together.
     */
    fun setSelected(selected: Boolean) {
        vb.tvTab.isSelected = selected
        vb.root.isSelected = selected
    }
}
