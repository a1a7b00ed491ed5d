/*
 * Binds one timeline event row, showing grey placeholder text when the trimmed title or content is
 * blank, dimming the row to half opacity when it is disabled, and showing the delete icon only
 * when asked.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemRoleStoryBinding
import com.brilavio.echome.ui.viewmodel.CharacterRemixTimelineItem

class TimelineVH(val vb: ItemRoleStoryBinding) : RecyclerView.ViewHolder(vb.root) {

    fun bind(item: CharacterRemixTimelineItem, enabled: Boolean, showDelete: Boolean) {
        // Trimming first means a title of only spaces gets the placeholder, and a real title is
        // shown without surrounding spaces.
        val title = item.title.trim()
        if (title.isBlank()) {
            vb.tvTitle.text = "输入事件名称"
            vb.tvTitle.setTextColor(Color.parseColor("#A1A1A1"))
        } else {
            vb.tvTitle.text = title
            vb.tvTitle.setTextColor(Color.parseColor("#7681D3"))
        }
        val content = item.content.trim()
        if (content.isBlank()) {
            vb.tvContent.text = "请输入事件介绍"
            vb.tvContent.setTextColor(Color.parseColor("#A1A1A1"))
        } else {
            vb.tvContent.text = content
            vb.tvContent.setTextColor(Color.parseColor("#4B5563"))
        }
        vb.root.alpha = if (enabled) 1.0f else 0.5f
        vb.ivDelete.visibility = if (showDelete) android.view.View.VISIBLE else android.view.View.GONE
    }
}
