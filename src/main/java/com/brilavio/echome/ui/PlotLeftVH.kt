/*
 * Binds a left-aligned plot chat row in one of three modes: a whole message with an optional tag
 * header, a single scene block shown as a TextView built at bind time, or a text update. Every
 * mode first resets the shared chrome through bindChrome and then switches between the content
 * TextView and blocksContainer, because a recycled holder may still show views and visibility from
 * an earlier mode. Long presses on llContent use ChatMessageLongClickListener with 0 for whole
 * messages and 1 for blocks, and the companion handlers pass llContent and the item to onLongPress
 * with false.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessagePlotLeftBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SceneContextBlock
import com.brilavio.echome.ui.rolechat.appendAiBadge
import com.brilavio.echome.ui.rolechat.appendAiGenerated
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.dp2Px

class PlotLeftVH(
    private val vb: ItemMessagePlotLeftBinding,
    private val onLongPress: ((View, ChatMessageItem, Boolean) -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {

    /**
     * Restores the plain left background and the default gravity, then shows avatar and name only
     * when hasSpeaker is true; when it is false, speaker and avatar are ignored.
     */
    private fun bindChrome(hasSpeaker: Boolean, speaker: String, avatar: String?) {
        vb.messageRow.gravity = Gravity.TOP
        vb.messageColumn.gravity = Gravity.NO_GRAVITY
        vb.llContent.setBackgroundResource(R.drawable.bg_item_plot_chat_left)
        vb.avatarWrap.visibility = if (hasSpeaker) View.VISIBLE else View.GONE
        vb.tvSpeakerName.visibility = if (hasSpeaker) View.VISIBLE else View.GONE
        if (hasSpeaker) {
            vb.tvSpeakerName.text = speaker
            ImageLoader.loadCircle(vb.ivAvatar, avatar, R.drawable.default_avatar)
        }
    }

    fun bind(item: ChatMessageItem) {
        // Passing false hides an avatar and name left over from an earlier block binding.
        bindChrome(false, "", null)
        vb.blocksContainer.visibility = View.GONE
        // Drops block TextViews that a recycled holder may still carry.
        vb.blocksContainer.removeAllViews()
        vb.content.visibility = View.VISIBLE
        vb.content.setTextColor(Color.parseColor("#ECE8F7"))
        // The generated marker is appended before the badge; updateContent skips
        // appendAiGenerated.
        vb.content.text = appendAiBadge(vb.content, appendAiGenerated(stylePlotText(item.content)))
        if (item.type == "scenerio_greeting") {
            vb.ivTag.visibility = View.VISIBLE
        } else {
            vb.ivTag.visibility = View.GONE
        }

        when (item.type) {
            "scenerio_greeting" -> {
                vb.tvTagTitle.text = "开场白"
                vb.ivTag.visibility = View.VISIBLE
                (vb.tvTagTitle.layoutParams as FrameLayout.LayoutParams).marginEnd = dp2Px(42)
                vb.tvTagTitle.layoutParams = vb.tvTagTitle.layoutParams
            }

            "background_info" -> {
                vb.tvTagTitle.text = "背景介绍"
                vb.ivTag.visibility = View.VISIBLE
                (vb.tvTagTitle.layoutParams as FrameLayout.LayoutParams).marginEnd = dp2Px(38)
                vb.tvTagTitle.layoutParams = vb.tvTagTitle.layoutParams
            }

            else -> {
                vb.ivTag.visibility = View.GONE
                // Only the untagged branch resets translationY to 0.
                vb.llContent.translationY = 0f
            }
        }
        // Replaces the previous listener so that a long press reports this item.
        vb.llContent.setOnLongClickListener(ChatMessageLongClickListener(this, item, 0))
    }

    fun bindBlock(item: ChatMessageItem, block: SceneContextBlock) {
        // Normalizes the type, so " Dialogue " becomes "dialogue"; null becomes empty, matches no
        // case, and falls through to the plain left background and default color.
        val type = block.type?.trim()?.lowercase().orEmpty()
        val speaker = block.speaker?.trim().orEmpty()
        // A speaker shows only on dialogue, so a dialogue block whose speaker is "  " hides the
        // avatar.
        val hasSpeaker = type == "dialogue" && speaker.isNotBlank()
        bindChrome(hasSpeaker, speaker, block.avatar)
        val isStatus = type == "status" || type == "system"
        val isNarration = type == "narration" || type == "description" || type == "aside"
        vb.llContent.setBackgroundResource(
            when {
                isStatus -> R.drawable.bg_plot_status_chip
                isNarration && !hasSpeaker -> R.drawable.bg_item_plot_chat_narration
                else -> R.drawable.bg_item_plot_chat_left
            }
        )
        // Set after bindChrome so that status and system chips override its defaults and center
        // horizontally.
        vb.messageColumn.gravity = if (isStatus) Gravity.CENTER_HORIZONTAL else Gravity.NO_GRAVITY
        vb.messageRow.gravity = if (isStatus) Gravity.CENTER_HORIZONTAL else Gravity.TOP

        vb.ivTag.visibility = View.GONE
        vb.content.visibility = View.GONE
        vb.blocksContainer.removeAllViews()
        vb.blocksContainer.visibility = View.VISIBLE

        // A new TextView is built on each bind; "system" shares the status chip but takes the
        // default text color.
        val tv = TextView(vb.root.context).apply {
            text = stylePlotText(block.text ?: "")
            setTextColor(
                when (type) {
                    "dialogue" -> Color.WHITE
                    "status" -> Color.parseColor("#E8E2FF")
                    else -> Color.parseColor("#ECE8F7")
                }
            )
            textSize = 15f
            // Caps the width at 304dp and adds 8dp of spacing on top of each line's height.
            maxWidth = dp2Px(304)
            setLineSpacing(dp2Px(8).toFloat(), 1f)
            includeFontPadding = true
        }
        vb.blocksContainer.addView(
            tv,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // Requests layout on the content, the row and the root after the child views are swapped.
        vb.llContent.requestLayout()
        vb.messageRow.requestLayout()
        vb.root.requestLayout()
        vb.llContent.setOnLongClickListener(ChatMessageLongClickListener(this, item, 1))
    }

    /**
     * Trims the text and treats null as empty; the tag, title and long-click listener stay as the
     * last bind left them.
     */
    fun updateContent(text: String?) {
        val newText = text?.trim().orEmpty()
        bindChrome(false, "", null)
        vb.blocksContainer.visibility = View.GONE
        vb.blocksContainer.removeAllViews()
        vb.content.visibility = View.VISIBLE
        vb.content.setTextColor(Color.parseColor("#ECE8F7"))
        vb.content.text = appendAiBadge(vb.content, stylePlotText(newText))
    }

    companion object {
        @JvmStatic
        fun handleChromeLongPress(h: PlotLeftVH, item: ChatMessageItem, view: View): Boolean {
            h.onLongPress?.invoke(h.vb.llContent, item, false)
            return true
        }

        @JvmStatic
        fun handleBlockLongPress(h: PlotLeftVH, item: ChatMessageItem, view: View): Boolean {
            h.onLongPress?.invoke(h.vb.llContent, item, false)
            return true
        }
    }
}
