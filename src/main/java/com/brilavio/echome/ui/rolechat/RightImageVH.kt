package com.brilavio.echome.ui.rolechat

import androidx.recyclerview.widget.RecyclerView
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

        // image_url wins; image is used only when image_url is null or blank.
        val url = item.image_url?.trim().orEmpty().ifBlank { item.image?.trim().orEmpty() }
        ImageLoader.loadRounded(vb.ivImage, url, 8f, R.drawable.bg_8r_white)
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
        // With a blank url, the tap does nothing.
        vb.ivImage.setOnClickListener { if (url.isNotBlank()) onImageClick?.invoke(url) }
    }
}
