/*
 * Lists DateItem rows in DateVH holders. The factory lambda inflates a date layout that is not
 * attached to its parent and captures the edit and delete callbacks, and bindHolder ignores
 * position and calls DateVH.bind.
 */
package com.brilavio.echome.ui.memory

import android.view.LayoutInflater
import com.brilavio.echome.databinding.ItemMemoryDateBinding
import com.brilavio.echome.network.model.DateItem
import com.brilavio.echome.ui.adapter.SimpleListAdapter

internal class DatesAdapter(
    private val onEdit: (DateItem) -> Unit,
    private val onDelete: (DateItem) -> Unit
) : SimpleListAdapter<DateItem, DateVH>(
    { parent -> DateVH(ItemMemoryDateBinding.inflate(LayoutInflater.from(parent.context), parent, false), onEdit, onDelete) },
    MemoryItemBinder(1) as (DateVH, DateItem, Int) -> Unit
) {
    companion object {
        @JvmStatic
        fun bindHolder(holder: DateVH, item: DateItem, position: Int): Unit? = holder.bind(item)
    }
}
