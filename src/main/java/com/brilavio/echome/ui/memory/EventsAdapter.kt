/*
 * Shows MemoryItem rows as EventVH cards through SimpleListAdapter. It takes no callbacks because
 * EventVH wires its own card taps. createHolder inflates a card layout that is not attached to its
 * parent, and bindHolder ignores position and calls EventVH.bind.
 */
package com.brilavio.echome.ui.memory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilavio.echome.databinding.ItemMemoryEventCardBinding
import com.brilavio.echome.network.model.MemoryItem
import com.brilavio.echome.ui.adapter.SimpleListAdapter

internal class EventsAdapter : SimpleListAdapter<MemoryItem, EventVH>(
    EventsViewCreator() as (ViewGroup) -> EventVH,
    MemoryItemBinder(2) as (EventVH, MemoryItem, Int) -> Unit
) {
    companion object {
        @JvmStatic
        fun createHolder(parent: ViewGroup): EventVH =
            EventVH(ItemMemoryEventCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun bindHolder(holder: EventVH, item: MemoryItem, position: Int): Unit? = holder.bind(item)
    }
}
