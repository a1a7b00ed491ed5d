/*
 * Binds the tip layout to a fixed string resource, so every bind shows the same disclaimer no
 * matter which message.
 */
package com.brilavio.echome.ui.rolechat

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemRoleChatTipBinding

// AI disclaimer tip ViewHolder

internal class TipVH(
    private val vb: ItemRoleChatTipBinding
) : RecyclerView.ViewHolder(vb.root) {

    fun bind() {
        vb.tvTip.setText(R.string.chat_ai_disclaimer)
    }
}
