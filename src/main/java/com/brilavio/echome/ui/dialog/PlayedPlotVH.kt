/*
 * Binds a PlayedPlotItem into a swipeable row, resetting the swipe state and every per-row view on
 * each bind because holders are recycled. The delete button, continue text and card each get a
 * listener carrying the item, and the companion functions forward clicks to the item's onDelete or
 * onContinue callback.
 */
package com.brilavio.echome.ui.dialog

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemRoleTheaterPlayedPlotBinding
import com.brilavio.echome.util.ImageLoader

/**
 * 自定义 ViewHolder 类
 */
class PlayedPlotVH(private val vb: ItemRoleTheaterPlayedPlotBinding) : RecyclerView.ViewHolder(vb.root) {

    fun bind(item: PlayedPlotItem) {
        // 1. 重置 SwipeLayout 状态
        vb.root.close(false)
        // Rows without a delete button cannot be swiped open.
        vb.root.isSwipeEnabled = item.showDeleteButton

        // 2. 绑定基础文本和头像
        vb.tvTitle.text = "#${item.title}"
        vb.tvDesc.text = item.desc
        vb.tvContinue.text = item.continueText

        // A whitespace-only URL counts as blank and falls back to the default avatar, which also
        // replaces an image left by a previous item.
        val avatar = item.avatarUrl.trim()
        if (avatar.isNotBlank()) {
            ImageLoader.loadCircleWithBorder(
                vb.ivAvatar,
                avatar,
                2f,
                Color.WHITE
            )
        } else {
            vb.ivAvatar.setImageResource(R.drawable.default_avatar)
        }

        // 3. 动态处理删除按钮显示
        vb.btnDelete.visibility = if (item.showDeleteButton) View.VISIBLE else View.GONE

        // 4. 设置精确点击区域
        vb.btnDelete.setOnClickListener(PlayedPlotClickListener(item, 0))

        vb.tvContinue.setOnClickListener(PlayedPlotClickListener(item, 1))

        vb.card.setOnClickListener(PlayedPlotClickListener(item, 2))
    }

    companion object {
        @JvmStatic
        fun onDeleteClick(item: PlayedPlotItem, v: View) = item.onDelete()

        @JvmStatic
        fun onContinueClick(item: PlayedPlotItem, v: View) = item.onContinue()

        /**
         * The card forwards to onContinue, so tapping anywhere on the card acts like the continue
         * text.
         */
        @JvmStatic
        fun onCardClick(item: PlayedPlotItem, v: View) = item.onContinue()
    }
}
