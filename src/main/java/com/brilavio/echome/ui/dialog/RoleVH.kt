/*
 * Fills a role picker cell from a CharacterBrief; the caller passes the selected flag again on
 * each bind.
 */
package com.brilavio.echome.ui.dialog

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemRolePickerBinding
import com.brilavio.echome.network.model.CharacterBrief
import com.brilavio.echome.util.ImageLoader

/**
 * One cell of the role picker grid: avatar and name; the selected cell is fully opaque, the others
 * are dimmed.
 */
class RoleVH(private val vb: ItemRolePickerBinding) : RecyclerView.ViewHolder(vb.root) {

    fun bind(item: CharacterBrief, selected: Boolean) {
        vb.tvName.text = item.name
        ImageLoader.loadCircle(vb.ivAvatar, item.avatar, R.drawable.default_avatar)
        // Both the selected state and the alpha are set on every bind, so a recycled cell never
        // keeps the previous item's look.
        vb.root.isSelected = selected
        vb.root.alpha = if (selected) 1f else 0.6f
    }
}
