/*
 * Binds one draft card. A blank title is replaced by a type-specific placeholder, and the
 * timestamp in epoch millis is shown as month and day in the device time zone. The cover loads
 * with rounded top corners, or a default drawable is shown instead.
 */
package com.brilavio.echome.ui

import androidx.recyclerview.widget.RecyclerView

import com.brilavio.echome.R
import com.brilavio.echome.data.local.LocalDraftItem
import com.brilavio.echome.databinding.ItemDraftCardBinding
import com.brilavio.echome.util.ImageLoader

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class DraftVH(val vb: ItemDraftCardBinding) : RecyclerView.ViewHolder(vb.root) {
    private fun formatMonthDay(ts: Long): String {
        // Any failure while formatting leaves the date empty; for example, ts 0 in UTC gives
        // 01月01日.
        return try {
            val dt = LocalDateTime.ofInstant(Instant.ofEpochMilli(ts), ZoneId.systemDefault())
            DateTimeFormatter.ofPattern("MM月dd日").format(dt)
        } catch (e: Exception) { "" }
    }

    fun bind(item: LocalDraftItem) {
        vb.tvTitle.text = item.title.trim().ifBlank { if (item.type == "role") "未命名角色" else "未命名剧情" }
        vb.tvDate.text = formatMonthDay(item.ts)
        // A null or whitespace cover uses the drawable, which also replaces any image left over in
        // a recycled holder.
        val cover = item.cover?.trim().orEmpty()
        if (cover.isNotBlank()) {
            ImageLoader.loadTopRounded(vb.ivCover, cover, 12f, R.drawable.bg_top_dialog)
        } else {
            vb.ivCover.setImageResource(R.drawable.bg_top_dialog)
        }
    }
}
