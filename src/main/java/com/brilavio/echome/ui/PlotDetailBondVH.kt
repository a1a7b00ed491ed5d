/*
 * Binds one bond-role row: it shows the name and a circular avatar with a white border.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemPlotDetailBondRoleBinding
import com.brilavio.echome.util.ImageLoader

class PlotDetailBondVH(private val vb: ItemPlotDetailBondRoleBinding) :
    RecyclerView.ViewHolder(vb.root) {
    fun bind(item: BondRoleItem) {
        vb.tvName.text = item.name
        // Uses the default avatar drawable as the placeholder while the image loads.
        ImageLoader.loadCircleWithBorder(
            vb.ivAvatar,
            item.avatar,
            borderDp = 2f,
            borderColor = Color.WHITE,
            placeholder = R.drawable.default_avatar
        )
        // Sets alpha back to full and removes any click listener, so a recycled view keeps no
        // state from its last use.
        vb.root.alpha = 1f
        vb.root.setOnClickListener(null)
    }
}
