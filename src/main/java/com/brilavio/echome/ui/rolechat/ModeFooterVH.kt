/*
 * Binds the custom-mode footer row: a tick that reflects selection, a preview of the custom
 * prompt, and two click targets. The companion handlers run the edit and apply callbacks held by
 * the holder.
 */
package com.brilavio.echome.ui.rolechat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.listeners.ModeFooterClickListener
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemChatModeCustomBinding

class ModeFooterVH(
    private val vb: ItemChatModeCustomBinding,
    private val onApplyCustom: () -> Unit,
    private val onEdit: () -> Unit
) : RecyclerView.ViewHolder(vb.root) {

    fun bind(selected: Boolean, customPrompt: String?) {
        // Uses the highlighted tick resource when selected and the plain one otherwise.
        vb.check.setImageResource(if (selected) R.mipmap.btn_mxxz_tick_h else R.mipmap.btn_mxxz_tick)

        // A null, empty or all-whitespace prompt shows the fixed placeholder text instead;
        // otherwise the trimmed prompt is shown.
        val preview = customPrompt?.trim().orEmpty()
        val content = if (preview.isBlank()) {
            "\u70b9\u51fb\u4e0b\u65b9\u6309\u94ae\u524d\u5f80 \u89d2\u8272\u5bf9\u8bdd \u9875\u9762\u7f16\u8f91\u81ea\u5b9a\u4e49\u63d0\u793a\u8bcd"
        } else {
            preview
        }
        vb.tvCustomPromptPreview.text = content
        vb.btnGotoCustomEdit.setOnClickListener(ModeFooterClickListener(this, 0))
        vb.root.setOnClickListener(ModeFooterClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun onEditClick(vh: ModeFooterVH, v: View) {
            vh.onEdit()
        }

        @JvmStatic
        fun onApplyClick(vh: ModeFooterVH, v: View) {
            vh.onApplyCustom()
        }
    }

}
