/*
 * Renders a memory as an event card with a panel image chosen by color and an optional cover
 * sticker, and opens the memory detail route when the card is tapped. bind sets every view on each
 * call, so a recycled card carries nothing over from an earlier item. handleItemClick copies the
 * item's fields into a Bundle and navigates using the card's context.
 */
package com.brilavio.echome.ui.memory

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMemoryEventCardBinding
import com.brilavio.echome.network.model.MemoryItem
import com.brilavio.echome.router.Navigator

internal class EventVH(private val vb: ItemMemoryEventCardBinding) : RecyclerView.ViewHolder(vb.root) {

    private fun applyCoverSticker(item: MemoryItem) {
        val ctx = vb.root.context
        val resId = readCoverResIdFromPrefs(item.mid)
        // Zero is never a valid resource id, so it means there is no sticker. Hiding the view
        // keeps a recycled card from showing an earlier item's sticker.
        if (resId == 0) {
            vb.ivCoverSticker.visibility = View.GONE
            return
        }
        vb.ivCoverSticker.visibility = View.VISIBLE
        vb.ivCoverSticker.setImageResource(resId)
    }

    private fun applyPanelBg(item: MemoryItem) {
        // Matching trims the color but is case-sensitive, so "Red" falls through to the default
        // panel.
        val bgRes = when (item.color?.trim()) {
            "red" -> R.mipmap.lbl_chat_zysj_panel_red
            "yellow" -> R.mipmap.lbl_chat_zysj_panel_yellow
            "green" -> R.mipmap.lbl_chat_zysj_panel_green
            "blue" -> R.mipmap.lbl_chat_zysj_panel_blue
            else -> R.mipmap.lbl_chat_zysj_panel_default
        }
        vb.ivPanelBg.setImageResource(bgRes)
    }

    fun bind(item: MemoryItem) {
        vb.tvTitle.text = item.title
        vb.tvDetail.text = "详情 >>"
        applyPanelBg(item)
        applyCoverSticker(item)
        vb.root.setOnClickListener(MemoryItemClickListener(this, item, 1))
    }

    companion object {
        @JvmStatic
        fun handleItemClick(vh: EventVH, item: MemoryItem, v: View) {
            val args = Bundle()
            args.putString("mid", item.mid)
            args.putString("title", item.title)
            args.putString("content", item.content)
            args.putBoolean("is_important", item.is_important)
            args.putString("color", item.color)
            args.putString("image", item.image)
            Navigator.to("/chat/memory_detail", vh.vb.root.context, args)
        }
    }
}
