/*
 * Adapts a list of transactions into rows for a RecyclerView, tagging the first row of each
 * calendar date so TxVH can show a date header there.
 */
package com.brilavio.echome.ui.coin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemCoinTxBinding
import com.brilavio.echome.network.model.TransactionItem
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * 交易明细 Adapter
 */
class TxAdapter : RecyclerView.Adapter<TxVH>() {
    /**
     * Rebuilt in full on each submit; positions index straight into it.
     */
    private val items = mutableListOf<TxRow>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TxVH {
        val vb= ItemCoinTxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TxVH(vb)
    }

    override fun onBindViewHolder(holder: TxVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int { return items.size }

    /**
     * Headers depend on list order: only a change of date from the last parsed row starts a new
     * header, so rows are expected already grouped by date.
     */
    fun submit(list: List<TransactionItem>) {
        items.clear()
        var lastDate: String? = null
        val dateFmt = DateTimeFormatter.ISO_LOCAL_DATE

        list.forEach { item ->

            val dt = try {
                // updateTime is preferred over createTime; a missing or unparseable timestamp
                // gives a null date and that row gets no header.
                OffsetDateTime.parse(item.updateTime ?: item.createTime)
            } catch (_: Exception) {
                null
            }
            val date = dt?.toLocalDate()?.format(dateFmt)

            // For dates D1, D1, unparseable, D1, D2 only the first and last rows get headers,
            // because an unparseable row leaves lastDate unchanged.
            val needHeader = (date != null && date != lastDate)
            val dateHeader = if (needHeader) date else null
            if (date != null) lastDate = date

            items.add(TxRow(dateHeader = dateHeader, item = item))
        }
        // Every row may have changed, so the whole list is invalidated.
        notifyDataSetChanged()
    }
}
