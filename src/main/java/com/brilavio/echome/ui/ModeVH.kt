/*
 * Fills one chat mode row from a ChatModeItem: title, subtitle, description and badge text, plus a
 * check icon that switches between two mipmap images according to item.selected.
 */
package com.brilavio.echome.ui

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemChatModeBinding
import com.brilavio.echome.ui.viewmodel.ChatModeItem

internal class ModeVH(val vb: ItemChatModeBinding) : RecyclerView.ViewHolder(vb.root) {

    fun bind(item: ChatModeItem) {
        vb.title.text = item.name
        vb.subtitle.text = item.subtitle
        vb.desc.text = item.desc
        vb.badge.text = item.badge            // 标签文本
        vb.check.setImageResource(
            if (item.selected) R.mipmap.btn_mxxz_tick_h else R.mipmap.btn_mxxz_tick
        )
    }
}
