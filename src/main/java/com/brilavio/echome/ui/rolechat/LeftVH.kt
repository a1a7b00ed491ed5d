/*
 * Binds a left-side AI text row: avatar, bubble skin, then text size and line spacing from
 * SessionUISettings. The text then takes either the tagged styling path or the plain path with an
 * outer color, and an AI badge is appended in both cases. updateContent later replaces only the
 * text. onLongPressContent forwards long presses to onLongPress with isUser set to false.
 */
package com.brilavio.echome.ui.rolechat

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.listeners.ChatLongClickListener
import app.listener.ViewClickDispatcher
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageRoleLeftBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SessionUISettings
import com.brilavio.echome.util.ImageLoader

/**
 * 普通文本气泡左侧（AI 发送）
 */
class LeftVH(
    private val vb: ItemMessageRoleLeftBinding,
    private val onLongPress: ((View, ChatMessageItem, isUser: Boolean) -> Unit)?,
    private val onDoubleTapAvatar: (() -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {
    private var lastTapTime = 0L

    fun bind(
        item: ChatMessageItem,
        avatarUrl: String?,
        bubbleColor: String?,
        settings: SessionUISettings?
    ) {
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
        vb.ivAvatar.setOnClickListener(ViewClickDispatcher(this, 19))

        ImageLoader.applyBubbleSkin(vb.llContent, bubbleColor, vb.content, R.drawable.bg_left_chat_item)
        vb.content.applyRoleChatTextMaxWidth()
        // Any font_size_level other than null, empty or "standard" is parsed as sp, so "18" gives
        // 18f. A non-numeric value falls back to 15f.
        val fontSize = settings?.font_size_level.takeIf { !it.isNullOrEmpty() && settings?.font_size_level != "standard" }
            ?.toFloatOrNull()
            ?: 15f
        // Line height defaults to 1.5 and is applied as a multiplier with no extra spacing.
        val lineHeight = settings?.line_height_ratio ?: 1.5
        vb.content.textSize = fontSize
        vb.content.setLineSpacing(0f, lineHeight.toFloat())
        // Literal backslash-n sequences in the stored text become real line breaks before the text
        // goes through appendAiGenerated.
        val baseContent = appendAiGenerated(item.content.replace("\\n", "\n"))
        val taggedContent = item.content_tagged?.trim().orEmpty().replace("\\n", "\n")
        // Tagged styling is used only when content_tagged has both full-width brackets （ and ）;
        // "（smiles）hi" qualifies, while "hi" alone takes the plain branch.
        if (taggedContent.isNotBlank() && taggedContent.contains("（") && taggedContent.contains("）")) {
            val styledTagged = applyTaggedTextStyle(vb.content, taggedContent, baseContent, isAi = true, runtimeSettings = settings, textColorJson = bubbleColor)
            vb.content.text = appendAiBadge(vb.content, styledTagged)
        } else {
            val finalText = appendAiBadge(vb.content, baseContent)
            vb.content.text = finalText
            // 普通消息不携带富文本 + 富文本 Span 时，按外观设置重置外层文字颜色。
            val color = resolveOuterColor(isAi = true, runtimeSettings = settings, textColorJson = bubbleColor)
            vb.content.setTextColor(color)
        }

        // 无气泡颜色且无外观设置时使用默认文字颜色。
        if (bubbleColor.isNullOrBlank() && settings == null) {
            vb.content.setTextColor(Color.parseColor("#373737"))
        }

        vb.llContent.setOnLongClickListener(ChatLongClickListener(1, this, item))
    }

    fun updateContent(content: String?) {
        // Unlike bind, this trims the content, skips appendAiGenerated and tagged styling, and
        // leaves text size and color unchanged.
        val baseContent = content?.replace("\\n", "\n")?.trim().orEmpty()
        vb.content.applyRoleChatTextMaxWidth()
        vb.content.text = appendAiBadge(vb.content, baseContent)
    }

    companion object {
        @JvmStatic
        fun onAvatarDoubleTap(vh: LeftVH, v: View) {
            val now = System.currentTimeMillis()
            if (now - vh.lastTapTime < 400) {
                vh.onDoubleTapAvatar?.invoke()
            }
            vh.lastTapTime = now
        }

        @JvmStatic
        fun onLongPressContent(vh: LeftVH, item: ChatMessageItem, v: View): Boolean {
            // The bubble container is passed as the anchor view instead of v.
            vh.onLongPress?.invoke(vh.vb.llContent, item, /*isUser=*/false)
            return true
        }
    }
}
