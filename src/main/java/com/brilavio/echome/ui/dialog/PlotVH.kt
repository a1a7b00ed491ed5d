/*
 * Binds a role theater plot card: title, description, up to two cleaned tag labels and a continue
 * button, with separate click listeners on the button and on the whole card. The companion
 * functions forward those clicks to the item's own primary and item handlers.
 */
package com.brilavio.echome.ui.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemRoleTheaterPlotBinding
import com.brilavio.echome.util.gone
import com.brilavio.echome.util.visible

class PlotVH(private val vb: ItemRoleTheaterPlotBinding) : RecyclerView.ViewHolder(vb.root) {

    private val tags = listOf(vb.tvTag1, vb.tvTag2)

    fun bind(item: RoleTheaterItem) {
        vb.tvTitle.text = item.title
        vb.tvDesc.text = item.desc

        // 去空白、去重后只取前 2 个 tag
        val safeTags = item.tags
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .distinct()
            .take(2)

        // 先全部隐藏，再按数量显示
        tags.forEach { it.gone() }
        // For example, tags [" a ", "a", "", "b", "c"] become [a, b]; extra tags are dropped
        // because only two tag views exist.
        safeTags.forEachIndexed { idx, s ->
            tags.getOrNull(idx)?.let { tv ->
                tv.text = s
                tv.visible()
            }
        }
        // Hides the whole row when no tag survives cleaning.
        vb.tagRow.visibility = if (safeTags.isEmpty()) View.GONE else View.VISIBLE

        vb.btnContinue.text = item.buttonText

        vb.btnContinue.setOnClickListener(RoleTheaterClickListener(item, 0))
        vb.root.setOnClickListener(RoleTheaterClickListener(item, 1))
    }

    companion object {
        @JvmStatic
        fun onPrimaryClick(item: RoleTheaterItem, v: View) = item.onPrimaryClick()

        @JvmStatic
        fun onItemClick(item: RoleTheaterItem, v: View) = item.onItemClick()
    }
}
