/*
 * Binds one user message bubble. It shows the plain text with no badge, loads a circular avatar
 * with a default fallback, and applies the payload skin or the right default drawable. A long
 * press reports the bubble view, the item and true.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageRoleRightBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.util.ImageLoader

internal class RightVH(
    private val vb: ItemMessageRoleRightBinding,
    private val onLongPress: ((View, ChatMessageItem, Boolean) -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: ChatMessageItem, avatar: String?, bubblePayload: String?) {
        vb.content.text = item.content
        ImageLoader.loadCircle(vb.ivAvatar, avatar, R.drawable.default_avatar)
        ImageLoader.applyBubbleSkin(
            vb.llContent,
            bubblePayload,
            vb.content,
            R.drawable.bg_right_chat_item,
            true,
        )
        // Without a payload the text is set to white; with a payload this step leaves the colour
        // alone.
        if (bubblePayload.isNullOrBlank()) {
            vb.content.setTextColor(Color.WHITE)
        }
        // The listener is rebound on each bind so recycled holders report the current item.
        // Returning true consumes the press even when there is no callback.
        vb.llContent.setOnLongClickListener {
            onLongPress?.invoke(vb.llContent, item, true)
            true
        }
    }
}
