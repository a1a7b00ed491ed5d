/*
 * Holds one role feature chip in a RecyclerView. bind writes only the tag's zh text, so a reused
 * holder keeps its old selected flag until setSelected is called.
 */
package com.brilavio.echome.ui.dialog

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemRoleFeatureChipBinding
import com.brilavio.echome.network.model.TagItem

class FeatureChipVH(private val vb: ItemRoleFeatureChipBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: TagItem) { vb.chipText.text = item.zh }
    fun setSelected(selected: Boolean) { vb.chipText.isSelected = selected }
}
