/*
 * Renders an outgoing text message whose bubble skin, font size, line spacing and colours come
 * from the optional skin name and session settings. Tagged text that contains full-width
 * parentheses is styled by applyTaggedTextStyle, and other text gets one outer colour. A long
 * press on the bubble goes through a listener built from this holder and the item, and
 * handleLongPress forwards it to the optional callback.
 */
package com.brilavio.echome.ui.rolechat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.listeners.ChatLongClickListener
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageRoleRightBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SessionUISettings
import com.brilavio.echome.util.ImageLoader

// Right-side text ViewHolder
class RightVH(
    private val vb: ItemMessageRoleRightBinding,
    private val onLongPress: ((View, ChatMessageItem, Boolean) -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: ChatMessageItem, avatarUrl: String?, bubbleSkin: String?, settings: SessionUISettings?) {
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
        ImageLoader.applyBubbleSkin(vb.llContent, bubbleSkin, vb.content, R.drawable.bg_right_chat_item, mirror = true)
        vb.content.applyRoleChatTextMaxWidth()
        // font_size_level "18" gives 18f, while null settings, "", "standard" or a non-numeric
        // value all fall back to 15f.
        val size = settings?.font_size_level?.takeIf { it.isNotEmpty() && it != "standard" }?.toFloatOrNull() ?: 15f
        val ratio = settings?.line_height_ratio ?: 1.5f
        vb.content.textSize = size
        // Extra spacing is 0 and ratio is a multiplier, so 1.5 gives one and a half times the
        // normal line height.
        vb.content.setLineSpacing(0f, ratio)
        // Display content with literal "\n" sequences turned into line breaks
        val displayContent = item.content.replace("\\n", "\n")
        // A null content_tagged becomes empty, which sends binding to the plain-text branch.
        val taggedContent = (item.content_tagged?.trim() ?: "").replace("\\n", "\n")
        // Tagged text with full-width parentheses gets styled segments; otherwise plain text in the outer color
        if (taggedContent.isNotBlank() && taggedContent.contains("（") && taggedContent.contains("）")) {
            vb.content.text = applyTaggedTextStyle(vb.content, taggedContent, displayContent, isAi = false, settings, bubbleSkin)
        } else {
            vb.content.text = displayContent
            vb.content.setTextColor(resolveOuterColor(false, settings, bubbleSkin))
        }
        // If no bubble skin and no UI settings, force white text (fallback)
        if (bubbleSkin.isNullOrBlank() && settings == null) {
            // This runs after both branches, so the white replaces the colour they just set.
            vb.content.setTextColor(0xFFFFFFFF.toInt())
        }
        // The listener sits on the bubble, not the whole row, so only presses on the bubble count.
        vb.llContent.setOnLongClickListener(ChatLongClickListener(2, this, item))
    }

    companion object {
        /**
         * Always returns true, so the long press is consumed even when no callback was supplied;
         * the bubble view is passed so the callback can use it as an anchor.
         */
        @JvmStatic
        fun handleLongPress(vh: RightVH, item: ChatMessageItem, v: View): Boolean {
            vh.onLongPress?.invoke(vh.vb.llContent, item, true)
            return true
        }
    }
}
