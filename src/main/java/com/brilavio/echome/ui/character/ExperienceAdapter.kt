/*
 * List adapter for plot experience cards. It creates each PlotVH from an inflated item binding and
 * passes the card and play click callbacks on to the holder. Binding goes through the dispatcher
 * object, which is cast to the three-argument bind function that the base adapter expects.
 */
package com.brilavio.echome.ui.character

import android.view.LayoutInflater
import com.brilavio.echome.databinding.ItemPlotExperienceBinding
import com.brilavio.echome.ui.adapter.SimpleListAdapter

internal class ExperienceAdapter(
    private val onCardClick: (PlotCardItem) -> Unit,
    private val onPlayClick: (PlotCardItem) -> Unit
) : SimpleListAdapter<PlotCardItem, PlotVH>(
    { parent ->
        PlotVH(
            ItemPlotExperienceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onCardClick = onCardClick,
            onPlayClick = onPlayClick
        )
    }, CharacterBioDispatcher(3) as (PlotVH, PlotCardItem, Int) -> Unit
) {
    companion object {
        /**
         * Position is ignored, so the bound content depends only on the item.
         */
        @JvmStatic
        fun bindItem(holder: PlotVH, item: PlotCardItem, position: Int): Unit? = holder.bind(item)
    }
}
