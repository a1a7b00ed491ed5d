/*
 * Turns wallet records into a flat list of date headers, record rows and at most one trailing
 * footer for a RecyclerView. submit rebuilds everything and refreshes the whole list.
 * setLoadingMore and setNoMore only swap the footer, sending a targeted remove and insert. A
 * header is added only when a record's date differs from the previous record's, so unsorted input
 * repeats headers. When both flags are set, the no-more footer wins.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemWalletRecordBinding
import com.brilavio.echome.network.model.PocketRecordItem
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class RecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_LOADING = 2
        private const val TYPE_NOMORE = 3
    }

    /**
     * Rows hold one of the four RecordRow kinds, and position i always maps to rows[i].
     */
    private val rows = mutableListOf<RecordRow>()

    private var isLoadingMore = false
    private var isNoMore = false

    fun submit(list: List<PocketRecordItem>) {
        rows.clear()
        val fmt = DateTimeFormatter.ISO_LOCAL_DATE
        var lastKey: String? = null
        // Example: two records on one day followed by one on the next day give Header, Item, Item,
        // Header, Item.
        list.forEach { it ->
            val odt = try {
                OffsetDateTime.parse(it.create_time)
            } catch (_: Exception) {
                // A missing or unparsable time still adds the record but creates no header and
                // leaves lastKey unchanged.
                null
            }
            // toLocalDate keeps the date within the parsed offset, with no conversion to the
            // device's zone.
            val key = odt?.toLocalDate()?.format(fmt)
            if (key != null && key != lastKey) {
                rows += RecordRow.Header(key)
                lastKey = key
            }
            rows += RecordRow.Item(it)
        }
        // 尾部 footer：加载中 / 没有更多了
        appendFooter()
        notifyDataSetChanged()
    }

    private fun appendFooter() {
        if (isNoMore) {
            rows.add(RecordRow.NoMore)
        } else if (isLoadingMore) {
            rows.add(RecordRow.Loading)
        }
    }

    private fun rebuildFooter() {
        // Any existing footer is removed first, so the list never ends with two footers.
        if (rows.lastOrNull() is RecordRow.Loading || rows.lastOrNull() is RecordRow.NoMore) {
            val idx = rows.lastIndex
            rows.removeAt(idx)
            notifyItemRemoved(idx)
        }
        val sizeBefore = rows.size
        appendFooter()
        if (rows.size > sizeBefore) {
            notifyItemInserted(rows.size - 1)
        }
    }

    override fun getItemCount() = rows.size
    override fun getItemViewType(position: Int): Int = when (val r = rows[position]) {
        is RecordRow.Header -> TYPE_HEADER
        is RecordRow.Item -> TYPE_ITEM
        is RecordRow.Loading -> TYPE_LOADING
        is RecordRow.NoMore -> TYPE_NOMORE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inf = LayoutInflater.from(parent.context)
        // Headers, loading and no-more rows all use FooterVH on the platform simple_list_item_1
        // layout, which is why onBindViewHolder casts those rows to FooterVH.
        return when (viewType) {
            TYPE_ITEM -> RecordItemVH(ItemWalletRecordBinding.inflate(inf, parent, false))
            else -> FooterVH(inf.inflate(android.R.layout.simple_list_item_1, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val r = rows[position]) {
            is RecordRow.Header -> (holder as FooterVH).bindHeader(r.date)
            is RecordRow.Item -> (holder as RecordItemVH).bind(r.data)
            is RecordRow.Loading -> (holder as FooterVH).bindText("加载中…")
            is RecordRow.NoMore -> (holder as FooterVH).bindText("没有更多记录了")
        }
    }

    // —— 外部控制 footer 状态 ——
    fun setLoadingMore(loading: Boolean) {
        isLoadingMore = loading; rebuildFooter()
    }

    fun setNoMore(noMore: Boolean) {
        isNoMore = noMore; rebuildFooter()
    }
}
