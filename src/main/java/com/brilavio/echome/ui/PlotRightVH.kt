/*
 * Binds one right-side chat message row by loading a circular avatar with a default fallback and
 * showing the content through stylePlotText. A long press on the content block is handed to
 * ChatMessageLongClickListener with this holder, the item and 2.
 */
package com.brilavio.echome.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemMessagePlotRightBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.R

class PlotRightVH(
    private val vb: ItemMessagePlotRightBinding,
    private val onLongPress: ((View, ChatMessageItem, Boolean) -> Unit)?,
) : RecyclerView.ViewHolder(vb.root) {

    fun bind(item: ChatMessageItem, avatarUrl: String?) {
        ImageLoader.loadCircle(vb.ivAvatar, avatarUrl, R.drawable.default_avatar)
        vb.content.text = stylePlotText(item.content)
        vb.llContent.setOnLongClickListener(ChatMessageLongClickListener(this, item, 2))
    }

    companion object {
        @JvmStatic
        fun handleLongPress(h: PlotRightVH, item: ChatMessageItem, view: View): Boolean {
            // Passes the content block rather than the pressed view, plus true, to the optional
            // callback, and reports the press as consumed even when no callback is set.
            h.onLongPress?.invoke(h.vb.llContent, item, true)
            return true
        }
    }
}
