package com.brilavio.echome.ui.rolechat

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMessageGiftRightBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.util.ImageLoader

class RightGiftVH(
    private val vb: ItemMessageGiftRightBinding,
    private val onGiftClick: ((ChatMessageItem) -> Unit)?
) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: ChatMessageItem, avatarUrl: String?) {
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
        val ui = resolveGiftBubbleUi(item)
        // The default avatar drawable is passed as the fallback image for the gift icon.
        ImageLoader.load(vb.ivGiftIcon, ui.iconUrl, R.drawable.default_avatar)
        vb.tvGiftTitle.text = ui.title
        vb.tvGiftStatus.text = ui.statusText
        // The whole row is clickable; with a null callback the tap does nothing.
        vb.root.setOnClickListener { onGiftClick?.invoke(item) }
    }
}
