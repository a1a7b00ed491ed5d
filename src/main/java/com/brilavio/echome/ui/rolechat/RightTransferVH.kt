/*
 * Renders an outgoing transfer message: avatar, amount, status text and icon all come from shared
 * transfer helpers, and the bubble is dimmed unless the displayed status is pending. Taps on the
 * row go through a listener object built from this holder and the item, and handleTransferClick
 * hands an item to the optional callback.
 */
package com.brilavio.echome.ui.rolechat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.listeners.ChatItemClickListener
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageTransferRightBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.util.ImageLoader

// Right-side transfer ViewHolder
class RightTransferVH(
    private val vb: ItemMessageTransferRightBinding,
    private val onTransferClick: ((ChatMessageItem) -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: ChatMessageItem, avatarUrl: String?) {
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
        val ui = resolveTransferBubbleUi(item, isUser = true)
        // The ¥ prefix is added here, while the number itself comes from
        // extractTransferAmountForUi rather than straight from the item.
        vb.tvAmount.text = "¥${extractTransferAmountForUi(item)}"
        vb.tvStatus.text = ui.statusText
        vb.ivTransferIcon.setImageResource(ui.iconRes)
        // Only pending transfers are shown at full opacity
        val effectiveStatus = resolveTransferDisplayStatus(item, isUser = true)
        vb.transferRoot.alpha = if (effectiveStatus == "pending") 1f else 0.5f
        // The listener captures this bind's item.
        vb.root.setOnClickListener(ChatItemClickListener(3, this, item))
    }

    companion object {
        @JvmStatic
        fun handleTransferClick(vh: RightTransferVH, item: ChatMessageItem, v: View) {
            // Taps do nothing when no callback was supplied.
            if (vh.onTransferClick != null) {
                vh.onTransferClick!!.invoke(item)
            }
        }
    }
}
