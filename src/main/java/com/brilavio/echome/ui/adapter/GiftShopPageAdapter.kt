/*
 * Splits the gift list into pages and shows each page as its own grid backed by a nested
 * GiftAdapter. submit rebuilds the pages and setSelected stores the chosen id; both redraw every
 * page, and binding a page hands its gifts and the shared selected id to that page's GiftAdapter.
 */
package com.brilavio.echome.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemGiftShopPageBinding
import com.brilavio.echome.network.model.Gift

/**
 * Pages of the gift shop: each page shows up to 8 gifts in a grid of 4 columns. A tap passes the
 * tapped Gift to onGiftClick; the selection only changes through setSelected.
 */
class GiftShopPageAdapter(
    private val onGiftClick: (Gift) -> Unit
) : RecyclerView.Adapter<GiftShopPageAdapter.PageVH>() {

    /**
     * Pages in order; every page but the last holds exactly PAGE_SIZE gifts, so 19 gifts give
     * pages of 8, 8 and 3.
     */
    private val pages = mutableListOf<List<Gift>>()
    /**
     * One id for all pages, so the mark follows a gift across pages; null marks none.
     */
    private var selectedId: String? = null

    fun submit(gifts: List<Gift>) {
        pages.clear()
        pages.addAll(gifts.chunked(PAGE_SIZE))
        // Redraws every page; an empty list leaves no pages at all.
        notifyDataSetChanged()
    }

    fun setSelected(selectedId: String?) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    /**
     * Each page holder builds its grid and GiftAdapter once; a recycled holder keeps them and only
     * receives new gifts and selection on bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageVH {
        val vb = ItemGiftShopPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val giftAdapter = GiftAdapter(onGiftClick)
        vb.rvGiftPage.layoutManager = GridLayoutManager(parent.context, SPAN_COUNT)
        vb.rvGiftPage.adapter = giftAdapter
        return PageVH(vb, giftAdapter)
    }

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: PageVH, position: Int) {
        holder.giftAdapter.submit(pages[position])
        holder.giftAdapter.setSelected(selectedId)
    }

    class PageVH(val vb: ItemGiftShopPageBinding, val giftAdapter: GiftAdapter) : RecyclerView.ViewHolder(vb.root)

    private companion object {
        /**
         * With SPAN_COUNT 4 a full page of 8 fills two rows of four.
         */
        const val PAGE_SIZE = 8
        const val SPAN_COUNT = 4
    }
}
