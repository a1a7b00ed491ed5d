/*
 * Binds a left-side sticker row by choosing one image URL in a fixed order: a preset sticker
 * matched by name, then the message's own image fields, then the optional stickerResolver, then
 * the message content if it is an http or https link. The sticker name comes from
 * extractStickerName. Only the avatar gets a click listener here, so the sticker image itself has
 * no tap action.
 */
package com.brilavio.echome.ui.rolechat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickDispatcher
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageStickerLeftBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.PresetStickers

/** 表情气泡左侧：AI 发送表情图片 */
class LeftStickerVH(
    private val vb: ItemMessageStickerLeftBinding,
    private val stickerResolver: ((String) -> String?)?,
    private val onDoubleTapAvatar: (() -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {
    private var lastTapTime = 0L

    /**
     * Reads the name from content_tagged of the form 【表情图片:name|extra】; for example "【表情图片: wave |
     * x】" gives "wave". Without the prefix, or with a blank name, it returns the trimmed content.
     */
    private fun extractStickerName(item: ChatMessageItem): String {
        val tagged = item.content_tagged?.trim().orEmpty()
        if (tagged.startsWith("【表情图片:")) {
            val body = tagged
                .substringAfter("【表情图片:")
                .substringBefore("】")
                .trim()
            val name = if (body.contains("|")) body.substringBefore("|").trim() else body
            if (name.isNotBlank()) return name
        }
        return item.content.trim()
    }

    fun bind(item: ChatMessageItem, avatarUrl: String?) {
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
        vb.ivAvatar.setOnClickListener(ViewClickDispatcher(this, 17))

        vb.ivImage.background = null
        val stickerName = extractStickerName(item)
        val presetUrl = PresetStickers.resolveByName(stickerName)
        val typedUrl = item.image_url?.trim().orEmpty().ifBlank { item.image?.trim().orEmpty() }
        // 仅在没有预置表情和消息图片地址时才通过名称解析
        val resolvedUrl = if (presetUrl == null && typedUrl.isEmpty() && stickerName.isNotBlank()) {
            // A null resolver or a null result becomes an empty string, so the fallback chain
            // continues.
            stickerResolver?.invoke(stickerName).orEmpty()
        } else {
            ""
        }
        val fromContent = item.content.trim().takeIf { it.startsWith("http://") || it.startsWith("https://") }
        ImageLoader.loadRounded(
            vb.ivImage,
            presetUrl ?: typedUrl.ifBlank { resolvedUrl.ifBlank { fromContent.orEmpty() } },
            radiusDp = 8f,
            placeholder = R.drawable.bg_8r_white
        )
    }

    companion object {
        @JvmStatic
        fun onAvatarDoubleTap(vh: LeftStickerVH, v: View) {
            val now = System.currentTimeMillis()
            // The 400 ms window compares against the previous tap on this holder, whatever item it
            // was bound to.
            if (now - vh.lastTapTime < 400) {
                vh.onDoubleTapAvatar?.invoke()
            }
            vh.lastTapTime = now
        }
    }
}
