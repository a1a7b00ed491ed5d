/*
 * Binds one search result row, either a role or a plot, into ItemSearchResultBinding and sets its
 * tap listener. A role shows its name, a subtitle taken from opening remark or else background,
 * and an avatar-first icon; a plot shows only its title and image, with the subtitle hidden. Each
 * row's listener is a MultiTargetClickListener2 built with a code (9 for roles, 10 for plots),
 * this holder and the item data, and the companion's static handlers take the holder and data
 * explicitly to open the character or plot detail screen from the holder's context.
 */
package com.brilavio.echome.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.databinding.ItemSearchResultBinding
import com.brilavio.echome.network.model.CharacterBrief
import com.brilavio.echome.network.model.PlotBrief
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.viewmodel.SearchResultItem
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.gone
import com.brilavio.echome.util.visible

class TrendingVH(private val vb: ItemSearchResultBinding):
    RecyclerView.ViewHolder(vb.root) {

    fun bind(item: SearchResultItem) {
        when (item) {
            is SearchResultItem.Role -> {
                val data = item.data
                vb.title.text = data.name
                // Both branches set the subtitle's visibility, so a recycled row that a plot hid
                // is shown again; with both fields null it shows empty text.
                vb.subtitle.text = data.opening_remark ?: data.background ?: ""
                vb.subtitle.visible()
                // Falls back avatar, then cover, then image; a null result is passed on to
                // loadCircle unchanged.
                val iconUrl = data.avatar ?: data.cover ?: data.image
                ImageLoader.loadCircle(vb.avatar, iconUrl)
                // 点击进入角色详情
                vb.root.setOnClickListener(MultiTargetClickListener2(9, this, data))
            }
            is SearchResultItem.Plot -> {
                val data = item.data
                vb.title.text = data.title
                vb.subtitle.text = ""
                vb.subtitle.gone()
                val iconUrl = data.image
                ImageLoader.loadCircle(vb.avatar, iconUrl)
                // 点击进入剧情详情
                vb.root.setOnClickListener(MultiTargetClickListener2(10, this, data))
            }
        }
    }

    companion object {
        @JvmStatic
        fun onCharacterClick(vh: TrendingVH, data: CharacterBrief, v: View) {
            val bundle = Bundle().apply {
                putString("cid", data.cid)
                putString("name", data.name)
                // Prefers image, then cover, then avatar, the reverse of the row icon's order.
                putString("background", data.image ?: data.cover ?: data.avatar)
            }
            Navigator.to("/character/detail", vh.vb.root.context, bundle)
        }

        @JvmStatic
        fun onPlotClick(vh: TrendingVH, data: PlotBrief, v: View) {
            Navigator.toPlotDetail(vh.vb.root.context, data.sid)
        }
    }
}
