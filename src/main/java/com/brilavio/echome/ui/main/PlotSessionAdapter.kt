/*
 * Shows a flat list of scene sessions in a single row layout and keeps its own copy of the
 * submitted list. Each bind hands the row's item, along with the open and delete callbacks, to
 * PlotSessionVH.
 */
package com.brilavio.echome.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemPlotListBinding
import com.brilavio.echome.network.model.SceneSessionBrief

/**
 * @Name: PlotSessionAdapter
 * @Description: PlotTab 会话列表适配器
 */
internal class PlotSessionAdapter(
    private val onOpen: (SceneSessionBrief) -> Unit,
    private val onDelete: (SceneSessionBrief) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<SceneSessionBrief>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vb = ItemPlotListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlotSessionVH(vb)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as PlotSessionVH).bind(item, onOpen, onDelete)
    }


    fun submit(list: List<SceneSessionBrief>) {
        // The list is copied, so later changes to the caller's list do not reach the rows until
        // the next submit, and each submit rebinds every row.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
