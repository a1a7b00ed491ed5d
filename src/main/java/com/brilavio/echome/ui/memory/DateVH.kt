package com.brilavio.echome.ui.memory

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
        // Listeners are rebound per bind so recycled holders pass the current item to the
        // callbacks.
        vb.btnEdit.setOnClickListener { onEdit(item) }
        vb.btnDelete.setOnClickListener { onDelete(item) }
    }
}
