/*
 * Binds one chat bubble choice cell, filling the name and sample text from the config's localized
 * fields, a preview bubble and an apply button whose look follows selection. A bubble with a blank
 * bubble_key uses the built-in left or right drawable. Any other bubble is drawn from the skin
 * JSON that skinOf builds, mirrored when it is the user's own side.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemChatBubbleChoiceBinding
import com.brilavio.echome.network.model.ChatBubbleConfig
import com.brilavio.echome.util.ImageLoader

class BubbleVH(val vb: ItemChatBubbleChoiceBinding) : RecyclerView.ViewHolder(vb.root) {
  fun bind(item: ChatBubbleConfig, selected: Boolean, isMine: Boolean) {
    // Falls back to the English name when the Chinese one is null or blank, and shows an empty
    // name when both are missing.
    vb.tvName.text =
      item.display_name.zh?.trim().orEmpty().ifBlank { item.display_name.en?.trim().orEmpty() }

    vb.tvSample.text = item.display_text.zh?.trim().orEmpty().ifBlank { "你好！" }

    val skinDrawable = if (isMine) R.drawable.bg_right_chat_item else R.drawable.bg_left_chat_item
    val isImageSkin = item.bubble_key.trim().isNotEmpty()
    if (!isImageSkin) {
      ImageLoader.applyBubbleSkin(
        view = vb.bubbleBg,
        skin = null,
        textView = vb.tvSample,
        defaultBackgroundRes = skinDrawable,
        mirror = isMine
      )
      // Default bubbles get fixed text colours: white on the user's own side and dark grey on the
      // other side.
      vb.tvSample.setTextColor(if (isMine) Color.WHITE else Color.parseColor("#373737"))
    } else {
      // An unparseable text_color is dropped through runCatching, so the text keeps whatever
      // colour the recycled view already had.
      runCatching { Color.parseColor(item.text_color.trim()) }.getOrNull()?.let { vb.tvSample.setTextColor(it) }

      val skinJson = skinOf(item)

      ImageLoader.applyBubbleSkin(
        view = vb.bubbleBg,
        skin = skinJson,
        textView = vb.tvSample,
        defaultBackgroundRes = skinDrawable,
        mirror = isMine
      )
    }

    vb.ivSelected.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    vb.btnApply.text = if (selected) "已装扮" else "装扮"
    vb.btnApply.setBackgroundResource(
      if (selected) R.drawable.bubble_use_text_use_bg_shape else R.drawable.bubble_use_text_normal_bg_shape
    )
    // A selected bubble is already applied, so its button is disabled.
    vb.btnApply.isEnabled = !selected
    vb.btnApply.setTextColor(Color.parseColor(if (selected) "#E53235" else "#252525"))
  }

  companion object {
    /**
     * The skin a session stores for a bubble, as the chat screen reads it: the image, its
     * nine-patch insets and text colour. A bubble with a blank bubble_key is the default one and
     * has an empty skin.
     */
    fun skinOf(item: ChatBubbleConfig): String {
      if (item.bubble_key.trim().isEmpty()) return ""
      // Only the image, the insets and the text colour are serialized. A missing dot_nine leaves
      // stretch and padding null, which Gson omits from the JSON by default.
      return Gson().toJson(
        ImageLoader.BubbleSkinConfig(
          imageUrl = item.file,
          stretch = item.dot_nine?.stretch?.let {
            ImageLoader.Insets(it.left, it.top, it.right, it.bottom)
          },
          padding = item.dot_nine?.padding?.let {
            ImageLoader.Insets(it.left, it.top, it.right, it.bottom)
          },
          textColor = item.text_color
        )
      )
    }
  }
}
