/*
 * Shows one sort option as a row labelled with its zh text.
 */
package com.brilavio.echome.ui.main

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemSortOptionBinding
import com.brilavio.echome.network.model.TagItem

class SortVH(
    val vb: ItemSortOptionBinding
) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: TagItem) {
        vb.label.text = item.zh
    }
}
