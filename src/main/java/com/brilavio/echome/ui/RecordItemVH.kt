/*
 * Binds one wallet record row. It shows amount_text if present, otherwise formats amount_cent as
 * yuan with two decimals, colors the amount by sign, and shows only the time of day.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemWalletRecordBinding
import com.brilavio.echome.network.model.PocketRecordItem
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class RecordItemVH(private val binding: ItemWalletRecordBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: PocketRecordItem) {
        val cent = item.amount_cent ?: 0L
        // 金额
        binding.tvAmount.text = item.amount_text ?: run {
            // Examples: 1250 cents gives "+12.50", -300 gives "-3.00", and a null amount counts as
            // 0, giving "+0.00".
            val yuan = cent / 100.0
            if (cent >= 0) "+%.2f".format(yuan) else "%.2f".format(yuan)
        }

        // The color follows amount_cent even when amount_text is shown. Zero uses the positive
        // color.
        binding.tvAmount.setTextColor(Color.parseColor(if (cent<0) "#9FA0E5" else "#FF9EC1"))

        binding.tvTitle.text = item.title ?: ""
        // 只显示“时间”（如 12:30）
        val ts = try {
            // A missing or unparsable create_time leaves the time text empty.
            OffsetDateTime.parse(item.create_time).toLocalTime()
                .format(DateTimeFormatter.ofPattern("HH:mm"))
        } catch (_: Exception) {
            ""
        }
        binding.tvTime.text = ts

        binding.tvDate.visibility = View.GONE  // 不显示日期
    }

}
