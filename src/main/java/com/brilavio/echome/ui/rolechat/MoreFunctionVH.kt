/*
 * Looks up the icon and name views once, when the holder is built, so each bind only sets the icon
 * resource and name; the item's id is not used here.
 */
package com.brilavio.echome.ui.rolechat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R

class MoreFunctionVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
    private val tvName: TextView = itemView.findViewById(R.id.tv_name)

    fun bind(item: MoreFunctionItem) {
        ivIcon.setImageResource(item.iconRes)
        tvName.text = item.name
    }

}
