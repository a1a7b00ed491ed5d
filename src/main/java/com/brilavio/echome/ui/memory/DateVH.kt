/*
 * Binds a date entry's date and text, and puts a DateClickListener on each of its edit and delete
 * buttons. handleEdit and handleDelete pass the item to the matching constructor callback.
 */
package com.brilavio.echome.ui.memory

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemMemoryDateBinding
import com.brilavio.echome.network.model.DateItem

internal class DateVH(
    private val vb: ItemMemoryDateBinding,
    private val onEdit: (DateItem) -> Unit,
    private val onDelete: (DateItem) -> Unit
) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: DateItem) {
        vb.tvDate.text = item.date
        vb.tvContent.text = item.content
        // The listeners are rebuilt on every bind, so a recycled holder acts on its current item.
        vb.btnEdit.setOnClickListener(DateClickListener(this, item, 0))
        vb.btnDelete.setOnClickListener(DateClickListener(this, item, 1))
    }

    companion object {
        @JvmStatic
        fun handleEdit(vh: DateVH, item: DateItem, v: View) = vh.onEdit(item)

        @JvmStatic
        fun handleDelete(vh: DateVH, item: DateItem, v: View) = vh.onDelete(item)
    }
}
