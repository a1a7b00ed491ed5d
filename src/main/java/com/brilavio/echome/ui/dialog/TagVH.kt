/*
 * Holds one filter chip: bind sets the chip text from the tag's zh field, and setSelected switches
 * the chip's selected state.
 */
package com.brilavio.echome.ui.dialog

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemCharacterFilterBinding
import com.brilavio.echome.network.model.TagItem

class TagVH(private val vb: ItemCharacterFilterBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: TagItem) {
        vb.chipText.setText(item.zh)
    }

    /**
     * Only changes the view's selected flag, so the caller must call this again whenever a
     * recycled holder is bound.
     */
    fun setSelected(selected: Boolean) {
        vb.chipText.isSelected = selected
    }
}
