/*
 * Binds a left-side image message row: a rounded image with an 8dp radius and a circular avatar.
 * The image URL is worked out once in bind and handed to the row's click listener. onImageTap
 * passes that URL to onImageClick only when it is not blank.
 */
package com.brilavio.echome.ui.rolechat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickDispatcher
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageImageLeftBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.util.ImageLoader

/** 图片气泡左侧：AI 发送图片 */
class LeftImageVH(
    private val vb: ItemMessageImageLeftBinding,
    private val onImageClick: ((String) -> Unit)?,
    private val onDoubleTapAvatar: (() -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {
    private var lastTapTime = 0L

    fun bind(item: ChatMessageItem, avatarUrl: String?) {
        // Prefers image_url and falls back to image, both trimmed; image_url "  " with image "
        // a.png " gives "a.png", and both missing gives an empty string.
        val url = item.image_url?.trim().orEmpty().ifBlank { item.image?.trim().orEmpty() }
        ImageLoader.loadRounded(vb.ivImage, url, radiusDp = 8f, placeholder = R.drawable.bg_8r_white)
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
        vb.ivAvatar.setOnClickListener(ViewClickDispatcher(this, 16))

        // The URL is captured here at bind time, so a tap uses the address this row was bound
        // with.
        vb.ivImage.setOnClickListener(MultiTargetClickListener2(28, url, this))
    }

    companion object {
        @JvmStatic
        fun onAvatarDoubleTap(vh: LeftImageVH, v: View) {
            val now = System.currentTimeMillis()
            // Two taps on the same holder less than 400 ms apart trigger onDoubleTapAvatar.
            if (now - vh.lastTapTime < 400) {
                vh.onDoubleTapAvatar?.invoke()
            }
            vh.lastTapTime = now
        }

        @JvmStatic
        fun onImageTap(url: String, vh: LeftImageVH, v: View) {
            // A blank URL, as when neither image field is set, makes the tap do nothing.
            if (url.isNotBlank()) {
                vh.onImageClick?.invoke(url)
            }
        }
    }
}
