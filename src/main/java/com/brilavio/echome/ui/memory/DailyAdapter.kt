package com.brilavio.echome.ui.memory

import android.view.LayoutInflater
import com.brilavio.echome.databinding.ItemMemoryEntryBinding
import com.brilavio.echome.network.model.MemoryItem
import com.brilavio.echome.ui.adapter.SimpleListAdapter

/**
 * Every holder gets the same onMoreClick, which is called with that holder and the item it is
 * showing.
 */
internal class DailyAdapter(
    private val onMoreClick: (DailyVH, MemoryItem) -> Unit
) : SimpleListAdapter<MemoryItem, DailyVH>(
    { parent ->
        val vb = ItemMemoryEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        DailyVH(vb, onMoreClick)
    },
    { holder, item, _ -> holder.bind(item) }
)
