/*
 * Shows one incoming voice message with avatar, skinned bubble, rounded-up duration, a transcript
 * behind a show/hide toggle and a wave that animates only while playing. The companion handlers
 * take the holder explicitly and forward to its nullable callbacks. Avatar double taps are timed
 * against the previous tap stored on the holder.
 */
package com.brilavio.echome.ui.rolechat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.listeners.VoiceClickListener
import app.chat.listeners.ChatItemClickListener
import app.listener.ViewClickDispatcher
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageVoiceLeftBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SessionUISettings
import com.brilavio.echome.util.ImageLoader

class LeftVoiceVH(
    private val vb: ItemMessageVoiceLeftBinding,
    private val onToggleTextClick: ((Int) -> Unit)?,
    private val onPlayVoice: ((ChatMessageItem) -> Unit)?,
    private val onDoubleTapAvatar: (() -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {
    /**
     * Starts at 0, so the first tap never counts as a double tap, and it is kept across rebinds.
     */
    private var lastTapTime = 0L
    /**
     * Kept from bind so startWaveAnimation can reapply the same colour.
     */
    private var waveColor: Int = 0

    fun bind(item: ChatMessageItem, avatarUrl: String?, showVoiceText: Boolean, playing: Boolean, bubbleMediaPath: String?, settings: SessionUISettings?) {
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
        vb.ivAvatar.setOnClickListener(ViewClickDispatcher(this, 20))

        ImageLoader.applyBubbleSkin(vb.llVoice, bubbleMediaPath, null, R.drawable.bg_left_chat_item)
        waveColor = resolveOuterColor(true, settings, bubbleMediaPath)
        vb.voiceWaveView.setWaveColor(waveColor)
        vb.tvDuration.setTextColor(waveColor)
        vb.tvText.setTextColor(waveColor)
        vb.tvDuration.text = "${resolveVoiceDurationSeconds(item)}''"
        val voiceSpokenText = resolveVoiceSpokenText(item)
        val hasVoiceText = voiceSpokenText.isNotBlank()
        // There are three states: transcript shown with a hide label, transcript hidden with a
        // show label, or no text at all, where the toggle is hidden too.
        if (showVoiceText && hasVoiceText) {
            vb.tvText.visibility = View.VISIBLE
            vb.tvText.text = voiceSpokenText
            vb.tvToggleText.text = "隐藏文字"
            vb.tvToggleText.visibility = View.VISIBLE
        } else {
            vb.tvText.visibility = View.GONE
            when {
                hasVoiceText -> {
                    vb.tvToggleText.text = "显示文字"
                    vb.tvToggleText.visibility = View.VISIBLE
                }

                else -> {
                    vb.tvToggleText.visibility = View.GONE
                }
            }
        }
        vb.tvToggleText.setOnClickListener(VoiceClickListener(hasVoiceText, this, 0))
        vb.llVoice.setOnClickListener(ChatItemClickListener(0, this, item))
        // Decided on every bind because holders are recycled, so a reused row stops any previous
        // animation.
        if (playing) {
            startWaveAnimation()
        } else {
            stopWaveAnimation()
        }
    }

    private fun resolveVoiceDurationSeconds(item: ChatMessageItem): Int {
        val durationMs = item.voice?.durationMs ?: 0L
        if (durationMs > 0L) {
            // Rounds up to whole seconds: 1500 ms gives (1500 + 999) / 1000 = 2, and 1000 ms gives
            // 1. Without a positive value it falls back to item.duration, then 0.
            return ((durationMs + 999L) / 1000L).toInt()
        }
        return item.duration ?: 0
    }

    private fun resolveVoiceSpokenText(item: ChatMessageItem): String {
        val taggedText = item.content_tagged?.trim().orEmpty()
        // With no closing bracket, substringAfter returns the whole string, so untagged text comes
        // back as is; "【x】hi" gives "hi".
        val semanticSuffix = taggedText.substringAfter('】').trim()
        if (semanticSuffix.isNotEmpty()) return semanticSuffix
        // Reached only when nothing follows the first closing bracket; strips the voice tag
        // markers to leave the inner text.
        val taggedPrefixed = when {
            taggedText.startsWith("【语音：") -> taggedText.removePrefix("【语音：").removeSuffix("】").trim()
            taggedText.startsWith("【语音:") -> taggedText.removePrefix("【语音:").removeSuffix("】").trim()
            else -> ""
        }
        if (taggedPrefixed.isNotBlank()) return taggedPrefixed
        // Otherwise uses the trimmed plain text, then the trimmed content, so the result is empty
        // only when every source is blank.
        return item.text?.trim().orEmpty().ifBlank { item.content.trim() }
    }

    private fun startWaveAnimation() {
        vb.voiceWaveView.setWaveColor(waveColor)
        vb.voiceWaveView.start()
    }

    fun stopWaveAnimation() {
        vb.voiceWaveView.stop()
    }

    companion object {
        @JvmStatic
        fun onAvatarClick(vh: LeftVoiceVH, v: View) {
            // Two taps on the avatar within 400 ms count as a double tap
            val now = System.currentTimeMillis()
            if (now - vh.lastTapTime < 400) {
                vh.onDoubleTapAvatar?.invoke()
            }
            // Updated on every tap, so in a quick run each tap after the first fires the callback
            // again.
            vh.lastTapTime = now
        }

        @JvmStatic
        fun onToggleTextClick(hasVoiceText: Boolean, vh: LeftVoiceVH, v: View) {
            // The position is read at click time, so it reflects any moves since binding.
            if (hasVoiceText) vh.onToggleTextClick?.invoke(vh.bindingAdapterPosition)
        }

        @JvmStatic
        fun onVoicePlayClick(vh: LeftVoiceVH, item: ChatMessageItem, v: View) {
            vh.onPlayVoice?.invoke(item)
        }
    }
}
