/*
 * Holder whose FrameLayout receives one externally owned view, moving it from wherever it was last
 * attached.
 */
package com.brilavio.echome.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

class DetachedViewHolder(private val container: FrameLayout) : RecyclerView.ViewHolder(container) {
    fun bind(v: View) {
        // A view can have only one parent, so it is detached from the old parent first; otherwise
        // addView throws. If it is already in this container, nothing changes.
        if (v.parent != container) {
            (v.parent as? ViewGroup)?.removeView(v)
            container.removeAllViews()
            container.addView(v)
        }
    }
}
