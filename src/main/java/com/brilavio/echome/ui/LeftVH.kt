/*
 * Binds one non-user message bubble. The text gets an inline AI image badge from appendAiBadge,
 * the avatar loads as a circle with a default fallback, and the bubble background comes from the
 * payload or the left default drawable. A long press reports the bubble view, the item and false
 * to the adapter's callback.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageRoleLeftBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.util.ImageLoader

internal class LeftVH(
    private val vb: ItemMessageRoleLeftBinding,
    private val onLongPress: ((View, ChatMessageItem, Boolean) -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: ChatMessageItem, avatar: String?, bubblePayload: String?) {
        vb.content.text = appendAiBadge(vb.content, item.content.appendAiGenerated())
        ImageLoader.loadCircle(vb.ivAvatar, avatar, R.drawable.default_avatar)
        ImageLoader.applyBubbleSkin(
            vb.llContent,
            bubblePayload,
            vb.content,
            R.drawable.bg_left_chat_item,
        )
        // When there is no payload, a fixed dark text colour is set; when there is one, this step
        // leaves the text colour as it is.
        if (bubblePayload.isNullOrBlank()) {
            vb.content.setTextColor(Color.parseColor("#373737"))
        }
        // The listener is set again on every bind, so a recycled holder reports its current item.
        // It returns true and consumes the press even when the callback is null.
        vb.llContent.setOnLongClickListener {
            onLongPress?.invoke(vb.llContent, item, false)
            true
        }
    }
}
