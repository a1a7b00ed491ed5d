/*
 * Binds one character brief to a card row, setting its name, background text, up to two feature
 * tags, a cover image and two click targets. The card and its chat button each get a
 * CardActionListener built from this holder, the item and code 0 or 1. The static onCardClick and
 * onCardChat forward to the matching constructor callbacks. resolveFeatureLabel turns each raw
 * feature into the text shown on a tag.
 */
package com.brilavio.echome.ui.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.CardActionListener
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemCharacterCardBinding
import com.brilavio.echome.network.model.CharacterBrief
import com.brilavio.echome.util.ImageLoader

class CardVH(
    private val vb: ItemCharacterCardBinding,
    private val onCardClick: (CharacterBrief) -> Unit,
    private val onChatClick: (CharacterBrief) -> Unit,
    private val resolveFeatureLabel: (String) -> String
) : RecyclerView.ViewHolder(vb.root) {

    /**
     * These tag views are looked up by id instead of through the binding.
     */
    private val tagRow: View = vb.root.findViewById(R.id.tag_row)
    private val tvTag1: TextView = vb.root.findViewById(R.id.tv_tag1)
    private val tvTag2: TextView = vb.root.findViewById(R.id.tv_tag2)

    private fun bindTags(features: List<String>?) {
        // Removes duplicates twice: once on trimmed keys and again on resolved labels, because
        // different keys may map to the same text. For example, keys [" a", "a", "b"] where a and
        // b both resolve to "X" give just ["X"].
        val list = (features ?: emptyList<String>())
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .distinct()
            .map { resolveFeatureLabel(it).trim() }
            .filter { it.isNotBlank() }
            .distinct()
            .take(2)

        val tags = listOf(tvTag1, tvTag2)
        // Hides both tags first so a recycled holder does not keep tags from its previous item.
        tags.forEach { it.visibility = View.GONE }

        list.forEachIndexed { index, text ->
            tags.getOrNull(index)?.apply {
                this.text = text
                visibility = View.VISIBLE
            }
        }

        tagRow.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    fun bind(item: CharacterBrief) {
        vb.title.text = item.name
        vb.desc.text = item.background.orEmpty()
        bindTags(item.features)

        // cover is used whenever it is non-null, even if blank. image is used only when cover is
        // null.
        val coverUrl = item.cover ?: item.image
        ImageLoader.loadCover(vb.image, coverUrl, R.drawable.bg_top_dialog)

        vb.cardRoot.setOnClickListener(CardActionListener(this, item, 0))
        vb.btnChat.setOnClickListener(CardActionListener(this, item, 1))
    }

    companion object {
        @JvmStatic
        fun onCardClick(vh: CardVH, item: CharacterBrief, v: View) = vh.onCardClick(item)

        @JvmStatic
        fun onCardChat(vh: CardVH, item: CharacterBrief, v: View) = vh.onChatClick(item)
    }
}
