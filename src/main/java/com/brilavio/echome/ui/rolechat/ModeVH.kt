/*
 * Copies a mode entry's name, subtitle, description and badge into the row, and shows the
 * highlighted tick only when the entry is selected; the holder keeps no state of its own.
 */
package com.brilavio.echome.ui.rolechat

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemChatModeBinding
import com.brilavio.echome.ui.viewmodel.ChatModeItem

class ModeVH(val vb: ItemChatModeBinding) : RecyclerView.ViewHolder(vb.root) {

    fun bind(item: ChatModeItem) {
        vb.title.text = item.name
        vb.subtitle.text = item.subtitle
        vb.desc.text = item.desc
        vb.badge.text = item.badge
        vb.check.setImageResource(if (item.selected) R.mipmap.btn_mxxz_tick_h else R.mipmap.btn_mxxz_tick)
    }

}
