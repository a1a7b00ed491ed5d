/*
 * Binds a CharacterBrief to a character card with a title, a description, at most two tags and a
 * top-rounded cover image. Taps on the card and on the chat button go through
 * RoleCardClickListener instances built with this holder, the item, and 0 or 1. The companion's
 * static functions pass a holder and item on to the lambdas supplied at construction.
 */
package com.brilavio.echome.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.RoleCardClickListener
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemCharacterCardBinding
import com.brilavio.echome.network.model.CharacterBrief
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.gone

class RoleCardVH(
    private val vb: ItemCharacterCardBinding,
    private val onCardClick: (CharacterBrief) -> Unit,
    private val onChatClick: (CharacterBrief) -> Unit
) : RecyclerView.ViewHolder(vb.root) {

    /**
     * These tag views are looked up by id, not through the binding.
     */
    private val tagRow: View = vb.root.findViewById(R.id.tag_row)
    private val tvTag1: TextView = vb.root.findViewById(R.id.tv_tag1)
    private val tvTag2: TextView = vb.root.findViewById(R.id.tv_tag2)

    /**
     * Tags are trimmed, blanks dropped and duplicates removed, for example [" a", "a", "", "b",
     * "c"] becomes ["a", "b"].
     */
    private fun bindTags(tags: List<String>?) {
        val list = (tags ?: emptyList())
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .distinct()
            .take(2)
        val tagViews = listOf(tvTag1, tvTag2)
        // Both views are hidden first, so a recycled holder never shows tags from its previous
        // item.
        tagViews.forEach { it.visibility = View.GONE }
        list.forEachIndexed { index, text ->
            tagViews.getOrNull(index)?.apply {
                this.text = text
                visibility = View.VISIBLE
            }
        }
        tagRow.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    fun bind(item: CharacterBrief) {
        vb.title.text = item.name
        vb.desc.text = item.opening_remark ?: item.background ?: ""
        bindTags(item.features)
        // The chat button is hidden on each bind, although it still gets a listener.
        vb.btnChat.gone()
        // The cover is used when present, otherwise the image.
        val url = item.cover ?: item.image
        ImageLoader.loadTopRounded(vb.image, url, 16f, R.drawable.bg_top_dialog)
        vb.cardRoot.setOnClickListener(RoleCardClickListener(this, item, 0))
        vb.btnChat.setOnClickListener(RoleCardClickListener(this, item, 1))
    }

    companion object {
        @JvmStatic
        fun onCardClick(vh: RoleCardVH, item: CharacterBrief, v: View) = vh.onCardClick(item)

        @JvmStatic
        fun onChatClick(vh: RoleCardVH, item: CharacterBrief, v: View) = vh.onChatClick(item)
    }
}
