/*
 * Renders one transaction row: optional date header, signed amount colored by sign, title, and the
 * hour and minute of its timestamp.
 */
package com.brilavio.echome.ui.coin

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemCoinTxBinding
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * ViewHolder：负责渲染每行交易
 * 标题 + 时间；若是“当天的第一条”，显示日期
 * 金额（+/- 变色）
 */
class TxVH(private val vb: ItemCoinTxBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(row: TxRow) {
        val item = row.item

        // 日期：只有当天第一条显示
        if (row.dateHeader != null) {
            vb.tvDate.visibility = View.VISIBLE
            vb.tvDate.text = row.dateHeader
        } else {
            vb.tvDate.visibility = View.GONE
        }

        // 金额与颜色：consume 为负，其余为正
        val amount = if (item.tx_type == "consume") -item.coins else item.coins
        vb.tvAmount.text = if (amount >= 0) "+$amount" else "$amount"

        val color = if (amount >= 0) "#FF9EC1" else "#9FA0E5"
        vb.tvAmount.setTextColor(Color.parseColor(color))

        // 标题与时间（显示 HH:mm）
        vb.tvTitle.text = item.display ?: ""
        // Uses the same updateTime-then-createTime choice as TxAdapter; a missing or unparseable
        // timestamp leaves the time blank.
        val time = try {
            val dt = OffsetDateTime.parse(item.updateTime ?: item.createTime)
            dt.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm"))
        } catch (_: Exception) { "" }
        vb.tvTime.text = time
    }
}
