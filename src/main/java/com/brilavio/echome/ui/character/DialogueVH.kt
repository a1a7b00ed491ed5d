/*
 * Binds one dialogue example row by putting both lines into their text views and loading the
 * avatar as a bordered circle, with the default avatar as placeholder.
 */
package com.brilavio.echome.ui.character

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemDialogueStyleExampleBinding
import com.brilavio.echome.util.ImageLoader

class DialogueVH(private val vb: ItemDialogueStyleExampleBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: DialogueExample, avatarUrl: String?) {
        vb.tvLeft.text = item.left
        vb.tvRight.text = item.right
        ImageLoader.loadCircleWithBorder(vb.ivAvatar, avatarUrl, placeholder = R.drawable.default_avatar)
    }
}
