package com.brilavio.echome.ui.memory

import android.view.LayoutInflater
import com.brilavio.echome.databinding.ItemMemoryEventCardBinding
import com.brilavio.echome.network.model.MemoryItem
import com.brilavio.echome.ui.adapter.SimpleListAdapter

/**
 * Takes no callbacks because EventVH handles its own click navigation.
 */
internal class EventsAdapter : SimpleListAdapter<MemoryItem, EventVH>(
    { parent -> EventVH(ItemMemoryEventCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)) },
    { holder, item, _ -> holder.bind(item) }
)
