/*
 * Binds a plot summary card with its title, creator name and one image URL loaded twice with
 * top-rounded corners: once as the cover with a 12f radius and once as the avatar with 2f. A card
 * tap opens the plot detail screen for the item's sid. The more button is hidden on every bind.
 */
package com.brilavio.echome.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemPlotCard2Binding
import com.brilavio.echome.network.model.PlotBrief
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.gone

class PlotCardVH(private val vb: ItemPlotCard2Binding) :
    RecyclerView.ViewHolder(vb.root) {

    fun bind(item: PlotBrief) {
        vb.title.text = item.title
        ImageLoader.loadTopRounded(vb.image, item.image, 12f, R.drawable.bg_top_dialog)
        ImageLoader.loadTopRounded(vb.ivAvatar, item.image, 2f, R.drawable.default_avatar)
        vb.tvName.text = item.created_by

        // A fresh listener is attached on each bind, so a recycled holder never keeps the previous
        // item.
        vb.cardRoot.setOnClickListener(MultiTargetClickListener2(3, this, item))
        vb.ivMore.gone()
    }

    companion object {
        @JvmStatic
        fun onCardClicked(vh: PlotCardVH, item: PlotBrief, v: View) = Navigator.toPlotDetail(vh.vb.root.context, item.sid)
    }
}
