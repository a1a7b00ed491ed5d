/*
 * Shows a list of scenario details as banner rows in a RecyclerView. It creates one BannerItemVH
 * per row and gives each the same open-detail callback. The list is replaced as a whole through
 * submit.
 */
package com.brilavio.echome.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemPlotBannerBinding
import com.brilavio.echome.network.model.ScenerioDetailData

internal class BannerItemAdapter(
    private val onOpenDetail: (ScenerioDetailData) -> Unit
) : RecyclerView.Adapter<BannerItemVH>() {

    /**
     * This is the adapter's own list. Rows read it by position, so it changes only through submit.
     */
    private val items = mutableListOf<ScenerioDetailData>()

    /**
     * Copies the given items into this adapter's list and redraws every row without diffing.
     * Passing an empty list empties the banner.
     */
    fun submit(list: List<ScenerioDetailData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemVH {
        val vb = ItemPlotBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BannerItemVH(vb, onOpenDetail)
    }

    override fun onBindViewHolder(holder: BannerItemVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
