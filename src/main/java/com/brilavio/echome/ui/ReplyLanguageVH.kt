/*
 * Binds a ReplyLanguageItem into a row reused from the gender-selection layout. The row shows the
 * name and a check mark when the item is selected, and a divider on every row except the last.
 */
package com.brilavio.echome.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemSelectGenderBinding

class ReplyLanguageVH(private val vb: ItemSelectGenderBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: ReplyLanguageItem, isLast: Boolean) {
        vb.label.text = item.name
        vb.check.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        vb.divider.visibility = if (isLast) View.GONE else View.VISIBLE
    }
}
