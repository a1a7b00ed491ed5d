/*
 * Fills one character card from a list item: title, a description from the first non-null text
 * field, up to two tags, a cover and the chat label. Clicks go through RoleViewClickListener with
 * this holder, the item and an action index; the companion functions forward to the stored
 * callbacks, which stay null unless the secondary constructor is used.
 */
package com.brilavio.echome.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemCharacterCardBinding
import com.brilavio.echome.network.model.MyCharacterItem
import com.brilavio.echome.util.ImageLoader
import app.hash.addTrimmedString
import app.ui.listener.RoleViewClickListener

// ViewHolder：绑定卡片与互触
class RoleVH(private val vb: ItemCharacterCardBinding) : RecyclerView.ViewHolder(vb.root) {
    private val tagRow: View = vb.root.findViewById<View>(R.id.tag_row)
    private val tvTag1: TextView = vb.root.findViewById<TextView>(R.id.tv_tag1)
    private val tvTag2: TextView = vb.root.findViewById<TextView>(R.id.tv_tag2)
    // 点击回调：由构造函数传入
    private var onCardClick: ((MyCharacterItem) -> Unit)? = null
    private var onChatClick: ((MyCharacterItem) -> Unit)? = null

    constructor(
        vb: ItemCharacterCardBinding,
        onCardClick: (MyCharacterItem) -> Unit,
        onChatClick: (MyCharacterItem) -> Unit
    ) : this(vb) {
        this.onCardClick = onCardClick
        this.onChatClick = onChatClick
    }

    /**
     * Tags go through addTrimmedString into humanized, then blanks and duplicates are dropped and
     * only the first two are kept; e.g. ["x", "", "x", "y", "z"] in humanized becomes ["x", "y"].
     */
    private fun bindTags(list: List<String>?) {
        val humanized = arrayListOf<String>()
        (list ?: emptyList()).forEach { raw ->
            addTrimmedString(raw, humanized)
        }
        val tags = humanized
            .filter { it.isNotBlank() }
            .distinct()
            .take(2)

        val tagViews = listOf(tvTag1, tvTag2)
        // Both tag views are hidden first so a recycled holder shows none of the previous item's
        // tags beyond the new count.
        tagViews.forEach { it.visibility = View.GONE }

        tags.forEachIndexed { index, text ->
            tagViews.getOrNull(index)?.apply {
                this.text = text
                visibility = View.VISIBLE
            }
        }

        tagRow.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
    }

    fun bind(item: MyCharacterItem) {
        // 标题与简介
        vb.title.text = item.name.orEmpty()
        // Only null moves on to the next field; an empty opening_remark still wins and yields an
        // empty description.
        vb.desc.text = item.opening_remark ?: item.background ?: item.intro ?: item.chat_desc ?: ""

        // 标签（最多2个）
        bindTags(item.features)

        // 封面：avatar / cover / image 依次回退
        val cover = item.avatar ?: item.cover ?: item.image ?: ""
        ImageLoader.loadTopRounded(vb.image, cover, 16f, R.drawable.bg_top_dialog)

        // 按钮文案
        vb.btnText.text = "聊天"

        // 点击互触事件；cid 为空时关闭卡片与聊天按钮交互
        val cid = item.cid
        // Listeners are cleared explicitly so a recycled holder cannot fire for a previous item
        // when the new one has no usable cid.
        if (cid.isNullOrBlank()) {
            vb.cardRoot.setOnClickListener(null)
            vb.btnChat.setOnClickListener(null)
        } else {
            vb.cardRoot.setOnClickListener(RoleViewClickListener(this, item, 0))
            vb.btnChat.setOnClickListener(RoleViewClickListener(this, item, 1))
        }
    }

    companion object {
        @JvmStatic
        fun onItemClick(holder: RoleVH, item: MyCharacterItem, v: View) {
            holder.onCardClick?.invoke(item)
        }

        /**
         * The card's second action: its chat button.
         */
        @JvmStatic
        fun onChatClick(holder: RoleVH, item: MyCharacterItem, v: View) {
            holder.onChatClick?.invoke(item)
        }
    }
}
