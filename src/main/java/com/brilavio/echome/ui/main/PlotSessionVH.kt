/*
 * Binds one scene-session summary into a swipeable list row: the title, the trimmed last message,
 * a bordered circular avatar or a default drawable, and an unread badge. bind resets the swipe
 * state first. It then installs click listeners built from this holder, the callback and the item.
 * The companion handlers take those same arguments: a card tap closes an open swipe instead of
 * opening the session, and a delete tap closes the swipe before deleting.
 */
package com.brilavio.echome.ui.main

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemPlotListBinding
import com.brilavio.echome.network.model.SceneSessionBrief
import com.brilavio.echome.util.ImageLoader

// 剧情 VH
class PlotSessionVH(private val vb: ItemPlotListBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(
        item: SceneSessionBrief,
        onOpen: (SceneSessionBrief) -> Unit,
        onDelete: (SceneSessionBrief) -> Unit
    ) {
        // Closes without animation because a recycled holder may still be swiped open from the
        // item it showed before.
        vb.swipe.close(false)

        vb.tvTitle.text = item.sceneTitle
        vb.tvDesc.text = item.lastMsgContent?.trim().orEmpty()
        val avatar = item.backgroundImage?.trim().orEmpty()
        if (avatar.isNotBlank()) {
            ImageLoader.loadCircleWithBorder(
                iv = vb.ivAvatar,
                url = avatar,
                borderDp = 2f,
                borderColor = Color.WHITE,
            )
        } else {
            vb.ivAvatar.setImageResource(R.drawable.default_avatar)
        }
        val unread = item.unread
        // Zero or negative counts hide the badge entirely, so a recycled row never shows a stale
        // number.
        if (unread > 0) {
            vb.tvUnreadBadge.text = unread.toString()
            vb.tvUnreadBadge.visibility = android.view.View.VISIBLE
        } else {
            vb.tvUnreadBadge.visibility = android.view.View.GONE
        }

        vb.card.setOnClickListener(PlotSessionClickListener(this, onOpen, item, 0))
        vb.btnDelete.setOnClickListener(PlotSessionClickListener(this, onDelete, item, 1))
    }

    companion object {
        @JvmStatic
        fun onCardClick(vh: PlotSessionVH, onOpen: (SceneSessionBrief) -> Unit, item: SceneSessionBrief, v: View) {
            if (vh.vb.swipe.isOpen) {
                vh.vb.swipe.close(true)
                return
            }
            onOpen(item)
        }

        @JvmStatic
        fun onDeleteClick(vh: PlotSessionVH, onDelete: (SceneSessionBrief) -> Unit, item: SceneSessionBrief, v: View) {
            vh.vb.swipe.close(true)
            onDelete(item)
        }
    }
}
