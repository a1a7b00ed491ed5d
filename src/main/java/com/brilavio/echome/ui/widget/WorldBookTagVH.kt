package com.brilavio.echome.ui.widget

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemTagWorldBookBinding

class WorldBookTagVH(private val vb: ItemTagWorldBookBinding) : RecyclerView.ViewHolder(vb.root) {

    /**
     * Only sets the chip text, so rebinding a recycled holder is enough.
     */
    fun bind(text: String) {
        vb.chipText.text = text
    }

}
