/*
 * Binds one life event into a story row by showing its title and description.
 */
package com.brilavio.echome.ui.character

import androidx.recyclerview.widget.RecyclerView

import com.brilavio.echome.databinding.ItemRoleStoryBinding
import com.brilavio.echome.network.model.LifeEvent

class StoryVH(private val vb: ItemRoleStoryBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: LifeEvent) {
        vb.tvTitle.text = item.title
        vb.tvContent.text = item.description
    }
}
