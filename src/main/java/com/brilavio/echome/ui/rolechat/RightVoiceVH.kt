/*
 * Renders an outgoing voice message as a duration label, a wave view and optional transcribed
 * text, all drawn in one colour taken from the skin and settings. bind stores that colour in
 * waveColor, and startWaveAnimation reads it, so bind must run before the animation starts. The
 * spoken text is picked from content_tagged, then text, then content. Taps on the toggle label and
 * on the voice bar go through listener objects whose handlers forward to the two optional
 * callbacks.
 */
package com.brilavio.echome.ui.rolechat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.listeners.VoiceClickListener
import app.chat.listeners.ChatItemClickListener
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageVoiceRightBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SessionUISettings
import com.brilavio.echome.util.ImageLoader

// Right-side voice ViewHolder
class RightVoiceVH(
    private val vb: ItemMessageVoiceRightBinding,
    private val onToggleTextClick: ((Int) -> Unit)?,
    private val onPlayVoice: ((ChatMessageItem) -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {
    /** 播放中：按当前主色启动波纹动效。 */
    private fun startWaveAnimation() {
        // waveColor starts at 0 and holds the colour from the most recent bind.
        vb.voiceWaveView.setWaveColor(waveColor)
        vb.voiceWaveView.start()
    }
    /**
     * 录音时长（秒）：优先 voice.durationMs 向上取整，否则用 duration。
     */
    private fun resolveVoiceDurationSeconds(item: ChatMessageItem): Int {
        val fromVoiceMs = item.voice?.durationMs ?: 0L
        if (fromVoiceMs > 0L) {
            // Rounds up: 1500 ms gives (1500 + 999) / 1000 = 2, and 1000 ms gives exactly 1.
            return ((fromVoiceMs + 999) / 1000).toInt()
        }
        // Reached when voice is null or durationMs is 0 or less; a null duration shows 0.
        return item.duration ?: 0
    }
    /** 语音转写正文：content 仅作最后兜底。 */
    private fun resolveVoiceSpokenText(item: ChatMessageItem): String {
        val tagged = item.content_tagged?.trim() ?: ""
        // This is the text before the first '】', or the whole tagged text if there is none; it
        // wins whenever it is non-empty and the tagged text does not start with a voice tag.
        val inBracket = tagged.substringBefore('】').trim()
        if (inBracket.isNotEmpty() && !tagged.startsWith("【语音：") && !tagged.startsWith("【语音:")) return inBracket
        var fromTag = when {
            // For the voice tag followed by "hi】" this yields "hi"; with no closing bracket it
            // takes everything after the tag.
            tagged.startsWith("【语音：") -> tagged.substringAfter("【语音：").substringBefore("】").trim()
            tagged.startsWith("【语音:") -> tagged.substringAfter("【语音:").substringBefore("】").trim()
            else -> ""
        }
        if (fromTag.isBlank()) {
            // An empty voice tag or no tag at all falls back to the text field.
            fromTag = item.text?.trim() ?: ""
        }
        // content is the last resort, so an item with no usable tagged text or text still shows
        // something.
        if (fromTag.isBlank()) return item.content.trim()
        return fromTag
    }
    /** 右侧语音条主色。 */
    private var waveColor: Int = 0
    fun bind(item: ChatMessageItem, avatarUrl: String?, showText: Boolean, playing: Boolean, bubbleSkin: String?, settings: SessionUISettings?) {
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
        ImageLoader.applyBubbleSkin(vb.llVoice, bubbleSkin, null, R.drawable.bg_right_chat_item, mirror = true)
        val outerColor = resolveOuterColor(isAi = false, settings, bubbleSkin)
        // Kept so that a later startWaveAnimation call reuses this item's colour.
        waveColor = outerColor
        vb.voiceWaveView.setWaveColor(outerColor)
        vb.tvDuration.setTextColor(outerColor)
        vb.tvText.setTextColor(outerColor)
        // Seconds are followed by two apostrophes, so a 1500 ms clip shows 2''.
        vb.tvDuration.text = "${resolveVoiceDurationSeconds(item)}''"
        val spoken = resolveVoiceSpokenText(item)
        val hasSpoken = spoken.isNotBlank()
        // The transcript is shown only when it is requested and non-blank; the toggle label is
        // hidden entirely when there is no transcript.
        if (showText && hasSpoken) {
            vb.tvText.visibility = View.VISIBLE
            vb.tvText.text = spoken
            vb.tvToggleText.text = "隐藏文字"
            vb.tvToggleText.visibility = View.VISIBLE
        } else {
            vb.tvText.visibility = View.GONE
            if (hasSpoken) {
                vb.tvToggleText.text = "显示文字"
                vb.tvToggleText.visibility = View.VISIBLE
            } else {
                vb.tvToggleText.visibility = View.GONE
            }
        }
        // hasSpoken is fixed into the listener at bind time, so taps on a holder bound without
        // text do nothing.
        vb.tvToggleText.setOnClickListener(VoiceClickListener(hasSpoken, this, 1))
        vb.llVoice.setOnClickListener(ChatItemClickListener(4, this, item))
        // Each bind either starts or stops the wave, so a recycled holder does not keep animating
        // for a previous item.
        if (playing) {
            startWaveAnimation()
        } else {
            stopWaveAnimation()
        }
    }
    fun stopWaveAnimation() {
        vb.voiceWaveView.stop()
    }

    companion object {
        @JvmStatic
        fun handleToggleTextClick(hasSpoken: Boolean, vh: RightVoiceVH, v: View) {
            // bindingAdapterPosition is read at tap time, so it reflects moves since bind; it can
            // be RecyclerView.NO_POSITION and is passed on unchanged.
            if (hasSpoken) {
                vh.onToggleTextClick?.invoke(vh.bindingAdapterPosition)
            }
        }

        @JvmStatic
        fun handlePlayVoiceClick(vh: RightVoiceVH, item: ChatMessageItem, v: View) {
            vh.onPlayVoice?.invoke(item)
        }
    }
}
