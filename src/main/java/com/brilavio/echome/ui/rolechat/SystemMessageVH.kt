/*
 * Shows one line of system text in the tip layout; bind only sets that text.
 */
package com.brilavio.echome.ui.rolechat

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemRoleChatTipBinding

internal class SystemMessageVH(
    private val vb: ItemRoleChatTipBinding
) : RecyclerView.ViewHolder(vb.root) {

    fun bind(text: String) {
        vb.tvTip.text = text
    }
}
