/*
 * Backs a RecyclerView of level rows: callers hand over a full list through submit, each row gets
 * its own inflated level-item binding wrapped in a LevelVH, and binding simply passes the row at
 * that position to the holder.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilavio.echome.databinding.ItemIntimacyLevelBinding

internal class LevelsAdapter : RecyclerView.Adapter<LevelVH>() {

    private val items = mutableListOf<LevelRow>()

    /**
     * Copies the given rows into items and refreshes every row, so later changes to the caller's
     * list are not shown until submit runs again.
     */
    fun submit(list: List<LevelRow>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelVH {
        val vb = ItemIntimacyLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LevelVH(vb)
    }

    override fun onBindViewHolder(holder: LevelVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
