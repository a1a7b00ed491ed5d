/*
 * Binds a left-side transfer row sent by the AI: avatar, a ¥ amount, and status text and icon from
 * resolveTransferBubbleUi with isUser set to false. Bubbles that are not actionable are dimmed to
 * half opacity. The row click reaches onTransferClick through onTransferTap, and avatar double
 * taps go to onDoubleTapAvatar.
 */
package com.brilavio.echome.ui.rolechat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickDispatcher
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageTransferLeftBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.util.ImageLoader

/** 转账气泡左侧：AI 发起转账 */
class LeftTransferVH(
    private val vb: ItemMessageTransferLeftBinding,
    private val onTransferClick: ((ChatMessageItem) -> Unit)?,
    private val onDoubleTapAvatar: (() -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {
    private var lastTapTime = 0L

    fun bind(item: ChatMessageItem, avatarUrl: String?) {
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
        vb.ivAvatar.setOnClickListener(ViewClickDispatcher(this, 18))

        // This side always resolves with isUser = false.
        val ui = resolveTransferBubbleUi(item, isUser = false)
        // The amount comes from extractTransferAmountForUi rather than from ui, and it is always
        // prefixed with ¥.
        vb.tvAmount.text = "¥${extractTransferAmountForUi(item)}"
        vb.tvStatus.text = ui.statusText
        vb.ivTransferIcon.setImageResource(ui.iconRes)
        // Non-actionable transfers are shown at half opacity, but the row click listener is still
        // set below.
        vb.transferRoot.alpha = if (ui.actionable) 1f else 0.5f

        vb.root.setOnClickListener(MultiTargetClickListener2(29, this, item))
    }

    companion object {
        @JvmStatic
        fun onAvatarDoubleTap(vh: LeftTransferVH, v: View) {
            val now = System.currentTimeMillis()
            if (now - vh.lastTapTime < 400) {
                vh.onDoubleTapAvatar?.invoke()
            }
            vh.lastTapTime = now
        }

        @JvmStatic
        fun onTransferTap(vh: LeftTransferVH, item: ChatMessageItem, v: View) {
            // No actionable check happens here; the callback receives the item either way.
            vh.onTransferClick?.invoke(item)
        }
    }
}
