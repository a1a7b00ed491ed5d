/*
 * Binds one chat session to a swipe-to-reveal row showing name, last message, time, circular
 * avatar and unread badge. The companion handlers decide whether a tap closes the swipe or acts.
 */
package com.brilavio.echome.ui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemChatSessionBinding
import com.brilavio.echome.ui.viewmodel.ChatSessionBrief
import com.brilavio.echome.util.ImageLoader

internal class SessionVH(
    private val vb: ItemChatSessionBinding
) : RecyclerView.ViewHolder(vb.root) {

    fun bind(
        item: ChatSessionBrief,
        onOpen: () -> Unit,
        onDelete: () -> Unit
    ) {
        // 重置滑动状态
        vb.swipe.close(false)

        // Null fields become empty text, so a recycled row never keeps the previous session's
        // values.
        vb.username.text = item.name ?: ""
        vb.lastMsg.text = item.lastMessage ?: ""
        vb.time.text = item.updateTime ?: ""

        // 头像
        ImageLoader.loadCircle(vb.avatar, item.avatar)

        // ✅ 未读角标
        val unread = item.unread
        // Zero or negative counts hide the badge, e.g. 3 shows "3" and 0 hides it.
        if (unread > 0) {
            vb.unreadBadge.text = unread.toString()
            vb.unreadBadge.visibility = View.VISIBLE
        } else {
            vb.unreadBadge.visibility = View.GONE
        }
        // 卡片点击：若处于展开态先收起，否则打开
        vb.card.setOnClickListener(SessionClickListener(this, onOpen, 0))

        // 删除按钮点击
        vb.btnDelete.setOnClickListener(SessionClickListener(this, onDelete, 1))
    }

    companion object {
        @JvmStatic
        fun handleCardClick(vh: SessionVH, onOpen: () -> Unit, v: View) {
            // A tap on an open row only closes it, so the chat does not open while the delete
            // button is showing.
            if (vh.vb.swipe.isOpen) {
                vh.vb.swipe.close(true)
            } else {
                onOpen()
            }
        }

        @JvmStatic
        fun handleDeleteClick(vh: SessionVH, onDelete: () -> Unit, v: View) {
            vh.vb.swipe.close(true) // 先动画收起
            onDelete()           // 交给外层处理删除
        }
    }
}
