package com.brilavio.echome.ui.rolechat

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
        vb.ivAvatar.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastTapTime < 400) {
                onDoubleTapAvatar?.invoke()
            }
            lastTapTime = now
        }

        ImageLoader.applyBubbleSkin(vb.llContent, bubbleColor, vb.content, R.drawable.bg_left_chat_item)
        vb.content.applyRoleChatTextMaxWidth()
        // Any font_size_level other than null, empty or "standard" is parsed as sp, so "18" gives
        // 18f. A non-numeric value throws NumberFormatException.
        val fontSize = settings?.font_size_level.takeIf { !it.isNullOrEmpty() && settings?.font_size_level != "standard" }
            ?.toFloat()
            ?: 15f
        // This is a line-height multiplier with no extra spacing added; 1.5 means 1.5 times the
        // font's line height.
        val lineHeight = settings?.line_height_ratio ?: 1.5
        vb.content.textSize = fontSize
        vb.content.setLineSpacing(0f, lineHeight.toFloat())
        // Turns literal backslash-n sequences into real line breaks.
        val baseContent = item.content.replace("\\n", "\n").appendAiGenerated()
        val taggedContent = item.content_tagged?.trim().orEmpty().replace("\\n", "\n")
        // Tagged styling applies only when the tagged text holds both full-width brackets （ and ）.
        if (taggedContent.isNotBlank() && taggedContent.contains("（") && taggedContent.contains("）")) {
            val styledTagged = vb.content.applyTaggedTextStyle(taggedContent, baseContent, isUser = true, settings = settings, bubbleColor = bubbleColor)
            vb.content.text = vb.content.appendAiBadge(styledTagged)
        } else {
            val finalText = vb.content.appendAiBadge(baseContent)
            vb.content.text = finalText
            // 普通消息不携带富文本 + 富文本 Span 时，按外观设置重置外层文字颜色。
            val color = resolveOuterColor(isUser = true, settings = settings, bubbleColor = bubbleColor)
            vb.content.setTextColor(color)
        }

        // 无气泡颜色且无外观设置时使用默认文字颜色。
        if (bubbleColor.isNullOrBlank() && settings == null) {
            vb.content.setTextColor(Color.parseColor("#373737"))
        }

        // Returning true consumes the long press.
        vb.llContent.setOnLongClickListener { onLongPress?.invoke(vb.llContent, item, /*isUser=*/false); true }
    }

    /**
     * Replaces only the text. Unlike bind, it trims, skips appendAiGenerated and tagged styling,
     * and keeps the size and color from the last bind.
     */
    fun updateContent(content: String?) {
        val baseContent = content?.replace("\\n", "\n")?.trim().orEmpty()
        vb.content.applyRoleChatTextMaxWidth()
        vb.content.text = vb.content.appendAiBadge(baseContent)
    }
}
