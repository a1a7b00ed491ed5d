/*
 * Binds one card in the character list, with a title, a 1-based index, a radar chart and five tag
 * labels. The chart gets one normalized value per axis. The labels show the keys of the first five
 * items.
 */
package com.brilavio.echome.ui.character

import androidx.recyclerview.widget.RecyclerView

import com.brilavio.echome.databinding.ItemCharacterRadarGroupBinding

/** 标签 + 雷达图卡片；文字区展示前 5 项参数的名称 */
class RadarVH(private val vb: ItemCharacterRadarGroupBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: RadarGroupData) {
        vb.tvRadarTitle.text = item.name
        // This is the adapter position plus one, so the first card reads "1". If the holder has no
        // position (-1), it shows "0".
        vb.tvIndex.text = "${absoluteAdapterPosition + 1}"

        // 雷达图按实际数量绘制，至少 3 轴；数值限制在 0..5 并归一化
        val axisCount = item.items.size.coerceAtLeast(3)
        vb.radarView.setAxisCount(axisCount)
        val values = FloatArray(axisCount)
        for (i in 0 until axisCount) {
            val value = item.items.getOrNull(i)?.value ?: 0
            values[i] = (value.coerceIn(0, 5) / 5f)
        }
        vb.radarView.setValues(values)

        // 文字区固定 5 槽位（不足时留空）
        vb.tvTag1.text = item.items.getOrNull(0)?.key ?: ""
        // Labels 2 to 5 take items 4, 3, 2 and 1 in that order. Items past index 4 appear only on
        // the chart.
        vb.tvTag2.text = item.items.getOrNull(4)?.key ?: ""
        vb.tvTag3.text = item.items.getOrNull(3)?.key ?: ""
        vb.tvTag4.text = item.items.getOrNull(2)?.key ?: ""
        vb.tvTag5.text = item.items.getOrNull(1)?.key ?: ""
    }
}
