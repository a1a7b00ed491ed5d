/*
 * Holds one search-history row and shows the entry's keyword as its chip text.
 */
package com.brilavio.echome.ui

import androidx.recyclerview.widget.RecyclerView

import com.brilavio.echome.data.db.SearchHistoryEntity
import com.brilavio.echome.databinding.ItemSearchHistoryBinding

class HistoryVH(val vb: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: SearchHistoryEntity) { vb.chipText.text = item.keyword }
}
