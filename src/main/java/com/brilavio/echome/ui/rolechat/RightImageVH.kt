/*
 * Shows an image message with rounded corners beside a circular avatar.
 */
package com.brilavio.echome.ui.rolechat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.listeners.ChatItemClickListener
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageImageRightBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.Logger

class RightImageVH(
    private val vb: ItemMessageImageRightBinding,
    private val onImageClick: ((String) -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: ChatMessageItem, avatarUrl: String?) {
        Logger.d(msg = "load image info = $item")

        // Prefers image_url and falls back to image, both trimmed. For example, image_url "  "
        // with image "a.png" gives "a.png", and if both are missing the result is an empty string.
        val url = item.image_url?.trim().orEmpty().ifBlank { item.image?.trim().orEmpty() }
        ImageLoader.loadRounded(vb.ivImage, url, 8f, R.drawable.bg_8r_white)
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
        vb.ivImage.setOnClickListener(ChatItemClickListener(2, url, this))
    }

    companion object {
        @JvmStatic
        fun onImageClick(url: String, vh: RightImageVH, v: View) {
            // A blank URL never reaches the callback, so rows without an image do nothing on tap.
            if (url.isNotBlank()) vh.onImageClick?.invoke(url)
        }
    }
}
