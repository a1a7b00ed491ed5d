package com.brilavio.echome.ui.rolechat

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageTransferRightBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.util.ImageLoader

// Right-side transfer ViewHolder
class RightTransferVH(
    private val vb: ItemMessageTransferRightBinding,
    private val onTransferClick: ((ChatMessageItem) -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {
    /**
     * Each bind resets every view and the click listener, so a recycled holder keeps nothing from
     * its previous message.
     */
    fun bind(item: ChatMessageItem, avatarUrl: String?) {
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
        val ui = resolveTransferBubbleUi(item, rightSide = true)
        vb.tvAmount.text = "¥${extractTransferAmountForUi(item)}"
        vb.tvStatus.text = ui.statusText
        vb.ivTransferIcon.setImageResource(ui.iconRes)
        // Only pending transfers are shown at full opacity
        val effectiveStatus = resolveTransferDisplayStatus(item, rightSide = true)
        vb.transferRoot.alpha = if (effectiveStatus == "pending") 1f else 0.5f
        // The listener captures this bind's item; taps do nothing when no callback was supplied.
        vb.root.setOnClickListener {
            if (onTransferClick != null) {
                onTransferClick!!.invoke(item)
            }
        }
    }
}
