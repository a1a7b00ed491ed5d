/*
 * Holds one filter chip in a RecyclerView: bind shows the tag's zh text, and setSelected toggles
 * the chip's selected flag.
 */
package com.brilavio.echome.ui.dialog

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemCharacterFilterBinding
import com.brilavio.echome.network.model.TagItem

class ChipVH(private val vb: ItemCharacterFilterBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: TagItem) { vb.chipText.text = item.zh }
    fun setSelected(selected: Boolean) { vb.chipText.isSelected = selected }
}
