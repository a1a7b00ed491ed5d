/*
 * Binds one pager page by passing its cards to a nested card list, whose adapter is created on the
 * first bind and then reused.
 */
package com.brilavio.echome.ui

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemPagerPageBinding
import com.brilavio.echome.ui.adapter.PageCardAdapter
import com.brilavio.echome.ui.viewmodel.CharacterRemixPagerPage
import com.brilavio.echome.ui.viewmodel.CharacterRemixTextCard

class PageVH(
    private val binding: ItemPagerPageBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first bind and kept for the holder's life. A recycled holder keeps the click
     * lambda captured on its first bind.
     */
    private var cardAdapter: PageCardAdapter? = null

    fun bind(
        page: CharacterRemixPagerPage,
        pagerPosition: Int,
        isDragging: Boolean,
        onCardClick: (Int, CharacterRemixTextCard) -> Unit
    ) {
        if (cardAdapter == null) {
            cardAdapter = PageCardAdapter { cardPosition, card ->
                onCardClick(cardPosition, card)
            }.also { adapter ->
                binding.rvCards.adapter = adapter
            }
        }
        
        // Every bind, including the first, sends the page's cards and the current drag flag to the
        // same adapter.
        cardAdapter?.submit(page.cards, isDragging)
    }
}
