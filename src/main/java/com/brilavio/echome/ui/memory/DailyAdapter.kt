/*
 * Feeds MemoryItem rows into DailyVH holders through SimpleListAdapter, which receives a holder
 * factory and a binder cast to plain function types. The companion's createHolder builds a holder
 * from a new item layout and passes it the more-button callback, and bindHolder ignores position
 * and just calls DailyVH.bind.
 */
package com.brilavio.echome.ui.memory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilavio.echome.databinding.ItemMemoryEntryBinding
import com.brilavio.echome.network.model.MemoryItem
import com.brilavio.echome.ui.adapter.SimpleListAdapter

internal class DailyAdapter(
    private val onMoreClick: (DailyVH, MemoryItem) -> Unit
) : SimpleListAdapter<MemoryItem, DailyVH>(
    MemoryListCallback(onMoreClick, 0) as (ViewGroup) -> DailyVH,
    MemoryItemBinder(0) as (DailyVH, MemoryItem, Int) -> Unit
) {
    companion object {
        @JvmStatic
        fun createHolder(onMoreClick: (DailyVH, MemoryItem) -> Unit, parent: ViewGroup): DailyVH {
            // Passing false leaves attaching the row to the RecyclerView.
            val vb = ItemMemoryEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DailyVH(vb, onMoreClick)
        }

        @JvmStatic
        fun bindHolder(holder: DailyVH, item: MemoryItem, position: Int): Unit? = holder.bind(item)
    }
}
