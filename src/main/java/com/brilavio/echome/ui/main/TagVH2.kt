package com.brilavio.echome.ui.main

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemTagChipBinding
import com.brilavio.echome.network.model.TagItem

class TagVH2(private val vb: ItemTagChipBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: TagItem) { vb.chipText.text = item.zh }
    /**
     * bind leaves selection untouched, so reused holders need this call too.
     */
    fun setSelected(selected: Boolean) { vb.chipText.isSelected = selected }
}
