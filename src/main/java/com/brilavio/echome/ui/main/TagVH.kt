/*
 * Holds one tag chip, showing the item's zh text and showing selection through the chip text's
 * selected state.
 */
package com.brilavio.echome.ui.main

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemTagChipBinding
import com.brilavio.echome.network.model.TagItem

class TagVH(private val vb: ItemTagChipBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: TagItem) {
        vb.chipText.text = item.zh
    }
    fun setSelected(selected: Boolean) {
        vb.chipText.isSelected = selected
    }
}
