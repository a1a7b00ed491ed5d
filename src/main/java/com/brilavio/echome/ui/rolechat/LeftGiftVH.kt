/*
 * Binds a left-side gift message row: a circular avatar, plus a gift icon, title and status text
 * taken from resolveGiftBubbleUi. Avatar and row clicks get listeners built with this holder, and
 * the static companion functions take the holder as an argument to reach its callbacks and tap
 * time.
 */
package com.brilavio.echome.ui.rolechat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickDispatcher
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageGiftLeftBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.util.ImageLoader

/** 礼物气泡左侧：AI 发送礼物 */
class LeftGiftVH(
    private val vb: ItemMessageGiftLeftBinding,
    private val onGiftClick: ((ChatMessageItem) -> Unit)?,
    private val onDoubleTapAvatar: (() -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {
    /**
     * Time of the last avatar tap in epoch milliseconds; it starts at 0, so the first tap never
     * counts as a double tap.
     */
    private var lastTapTime = 0L

    fun bind(item: ChatMessageItem, avatarUrl: String?) {
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
        vb.ivAvatar.setOnClickListener(ViewClickDispatcher(this, 15))

        val ui = resolveGiftBubbleUi(item)
        ImageLoader.load(vb.ivGiftIcon, ui.iconUrl, R.drawable.default_avatar)
        vb.tvGiftTitle.text = ui.title
        vb.tvGiftStatus.text = ui.statusText
        vb.root.setOnClickListener(MultiTargetClickListener2(27, this, item))
    }

    companion object {
        @JvmStatic
        fun onAvatarDoubleTap(vh: LeftGiftVH, v: View) {
            val now = System.currentTimeMillis()
            // Taps at 1000 and 1300 ms differ by 300, so the callback fires; lastTapTime is
            // updated on every tap, so a third tap at 1600 fires again.
            if (now - vh.lastTapTime < 400) {
                vh.onDoubleTapAvatar?.invoke()
            }
            vh.lastTapTime = now
        }

        @JvmStatic
        fun onGiftTap(vh: LeftGiftVH, item: ChatMessageItem, v: View) {
            // The item is the one captured when the row listener was created in bind.
            vh.onGiftClick?.invoke(item)
        }
    }
}
