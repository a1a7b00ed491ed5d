/*
 * Shows the fixed AI disclaimer row, so bind takes no data and always reads one string resource.
 */
package com.brilavio.echome.ui

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemRoleChatTipBinding

class PlotTipVH(private val vb: ItemRoleChatTipBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind() {
        vb.tvTip.setText(R.string.chat_ai_disclaimer)
    }
}
