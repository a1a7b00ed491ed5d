/*
 * Shows a gift message: a circular avatar, then an icon, title and status taken from
 * resolveGiftBubbleUi. The companion handler forwards a row tap to the optional gift callback.
 */
package com.brilavio.echome.ui.rolechat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.listeners.ChatItemClickListener
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageGiftRightBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.util.ImageLoader

class RightGiftVH(
    private val vb: ItemMessageGiftRightBinding,
    private val onGiftClick: ((ChatMessageItem) -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: ChatMessageItem, avatarUrl: String?) {
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
        val ui = resolveGiftBubbleUi(item)
        // The default avatar also serves as the placeholder for the gift icon.
        ImageLoader.load(vb.ivGiftIcon, ui.iconUrl, R.drawable.default_avatar)
        vb.tvGiftTitle.text = ui.title
        vb.tvGiftStatus.text = ui.statusText
        vb.root.setOnClickListener(ChatItemClickListener(1, this, item))
    }

    companion object {
        @JvmStatic
        fun onGiftClick(vh: RightGiftVH, item: ChatMessageItem, v: View) {
            // Does nothing when no callback was supplied.
            vh.onGiftClick?.invoke(item)
        }
    }
}
