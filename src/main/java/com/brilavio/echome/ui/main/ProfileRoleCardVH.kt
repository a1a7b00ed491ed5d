/*
 * Binds a MyCharacterItem to a profile character card: name, the first available description, up
 * to two feature tags and a thumbnail. A card with a cid gets click listeners on the card and on
 * its chat button. The companion functions then build a bundle with the cid, the name and a
 * background image, and open the character detail route. A card without a cid gets no listeners.
 */
package com.brilavio.echome.ui.main

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ProfileRoleCardClickListener
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemCharacterProfileCardBinding
import com.brilavio.echome.network.model.MyCharacterItem
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.util.ImageLoader

class ProfileRoleCardVH(
    private val vb: ItemCharacterProfileCardBinding,
    private val resolveFeatureLabel: (String) -> String
) : RecyclerView.ViewHolder(vb.root) {

    /**
     * The tag views are looked up by id once per holder rather than through the binding.
     */
    private val tagRow: View = vb.root.findViewById(R.id.tag_row)
    private val tvTag1: TextView = vb.root.findViewById(R.id.tv_tag1)
    private val tvTag2: TextView = vb.root.findViewById(R.id.tv_tag2)

    /**
     * Same pipeline as the character card: trim and dedupe the keys, resolve them, drop blank or
     * duplicate labels, and keep two.
     */
    private fun bindTags(features: List<String>?) {
        // For example, features [" a ", "a", "", "b", "c"] trims and dedupes to [a, b, c]. If a
        // and b both resolve to "X" and c resolves to "Y", the labels become [X, Y] and both tag
        // views show. A null list yields no tags and hides the row.
        val list = (features ?: emptyList<String>())
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .distinct()
            .map { resolveFeatureLabel(it).trim() }
            .filter { it.isNotBlank() }
            .distinct()
            .take(2)

        val tags = listOf(tvTag1, tvTag2)
        tags.forEach { it.visibility = View.GONE }

        list.forEachIndexed { index, text ->
            tags.getOrNull(index)?.apply {
                this.text = text
                visibility = View.VISIBLE
            }
        }

        tagRow.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    fun bind(item: MyCharacterItem) {
        vb.title.text = item.name.orEmpty()
        // The first non-null field wins, so an empty but non-null opening_remark still shows as
        // empty text.
        vb.desc.text = item.opening_remark ?: item.background ?: item.intro ?: item.chat_desc ?: ""
        bindTags(item.features)

        // The thumbnail prefers avatar. The bundle below uses the reverse order, image then cover
        // then avatar.
        val imageUrl = item.avatar ?: item.cover ?: item.image ?: ""
        ImageLoader.load(vb.image, imageUrl, R.drawable.bg_main2)

        vb.btnText.text = "聊天"

        val cid = item.cid
        // Without a cid, both listeners are cleared so a recycled holder never opens a previous
        // item's character.
        if (cid.isNullOrBlank()) {
            vb.cardRoot.setOnClickListener(null)
            vb.btnChat.setOnClickListener(null)
            return
        }

        // The listener captures cid and item from this bind, so a click always acts on the item
        // now shown.
        vb.cardRoot.setOnClickListener(ProfileRoleCardClickListener(this, cid, item, 0))

        // The chat button opens the same detail route with the same bundle as the card.
        vb.btnChat.setOnClickListener(ProfileRoleCardClickListener(this, cid, item, 1))
    }

    companion object {
        @JvmStatic
        fun onItemClick(vh: ProfileRoleCardVH, cid: String, item: MyCharacterItem, v: View) {
            // name may be null, and background is null when image, cover and avatar are all null;
            // both values are still put into the bundle.
            val bundle = Bundle().apply {
                putString("cid", cid)
                putString("name", item.name)
                putString("background", item.image ?: item.cover ?: item.avatar)
            }
            // The holder's root view supplies the context used for navigation.
            Navigator.to("/character/detail", vh.vb.root.context, bundle)
        }

        @JvmStatic
        fun onChatClick(vh: ProfileRoleCardVH, cid: String, item: MyCharacterItem, v: View) {
            val bundle = Bundle().apply {
                putString("cid", cid)
                putString("name", item.name)
                putString("background", item.image ?: item.cover ?: item.avatar)
            }
            Navigator.to("/character/detail", vh.vb.root.context, bundle)
        }
    }
}
