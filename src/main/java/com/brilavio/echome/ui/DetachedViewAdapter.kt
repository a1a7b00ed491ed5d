/*
 * Exposes one prebuilt view as a list of either zero or one item, controlled by the visible flag.
 * Each holder is a FrameLayout created in code, and binding moves the shared view into it.
 * setShown flips the count and refreshes the list.
 */
package com.brilavio.echome.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

class DetachedViewAdapter(
    private val view: View,
    private var visible: Boolean
) : RecyclerView.Adapter<DetachedViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetachedViewHolder {
        // Full-width, wrap-content wrapper, so the hosted view sets the row height.
        val container = FrameLayout(parent.context)
        container.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return DetachedViewHolder(container)
    }

    override fun onBindViewHolder(holder: DetachedViewHolder, position: Int) {
        holder.bind(view)
    }

    /**
     * The single view appears at position 0 while visible; otherwise the adapter is empty.
     */
    override fun getItemCount(): Int = if (visible) 1 else 0

    fun setShown(show: Boolean) {
        // An unchanged state returns early and avoids a full refresh; any change triggers
        // notifyDataSetChanged.
        if (visible == show) return
        visible = show
        notifyDataSetChanged()
    }
}
