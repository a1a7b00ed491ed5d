/*
 * Keeps a mutable item list for a RecyclerView and hands view-holder creation and binding to the
 * two constructor lambdas; submit replaces everything and redraws, while append reports only the
 * new range.
 */
package com.brilavio.echome.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class SimpleListAdapter<T, VH : RecyclerView.ViewHolder>(
    private val creator: (ViewGroup) -> VH,
    private val binder: (VH, T, Int) -> Unit
) : RecyclerView.Adapter<VH>() {

    private val items = mutableListOf<T>()

    open fun submit(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    // The flag is ignored; the whole list is always refreshed.
    open fun submit(list: List<T>, notify: Boolean) {
        submit(list)
    }

    fun append(list: List<T>) {
        // The old size is the first new index: with 3 items, appending 2 notifies range (3, 2).
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun getDatas(): List<T> = items

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = creator(parent)

    override fun onBindViewHolder(holder: VH, position: Int) {
        binder(holder, items[position], position)
    }
}
