/*
 * Shows gift records as a list with an optional footer row, and passes item taps to a nullable
 * callback. Callers replace the whole list through submit, which also decides whether the footer
 * appears. Item count, view type and binding all read the same items and noMore state, so the
 * footer is always the position just after the last record.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilavio.echome.R
import com.brilavio.echome.network.model.GiftRecordItem

/** 礼物记录列表：底部「没有更多」提示 + 点击回调。 */
class GiftRecordAdapter(private val onItemClick: ((GiftRecordItem) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Takes the adapter as a parameter so that code outside the class can reach the private
     * onItemClick; nothing happens when no callback was given.
     */
    companion object {
        @JvmStatic
        fun onItemViewClick(adapter: GiftRecordAdapter, item: GiftRecordItem, v: View) {
            adapter.onItemClick?.invoke(item)
        }
    }

    private val items = mutableListOf<GiftRecordItem>()
    private var noMore = false

    /** 提交最新列表；noMore 控制是否在底部显示「没有更多」提示。 */
    fun submit(list: List<GiftRecordItem>, noMore: Boolean) {
        items.clear()
        items.addAll(list)
        this.noMore = noMore
        notifyDataSetChanged()
    }

    /**
     * The footer is added only when noMore is set and at least one record exists: five records
     * with noMore give six rows, while zero records give none.
     */
    override fun getItemCount(): Int = items.size + if (noMore && items.isNotEmpty()) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position == items.size) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val v = inflater.inflate(R.layout.item_gift_record, parent, false)
            GiftRecordItemVH(v)
        } else {
            val v = inflater.inflate(android.R.layout.simple_list_item_1, parent, false)
            RecorderFooterVH(v)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < items.size) {
            val item = items[position]
            (holder as GiftRecordItemVH).bind(item)
            holder.itemView.setOnClickListener(ItemClickListener(0, this, item))
        } else {
            (holder as RecorderFooterVH).bindText("没有更多记录了")
        }
    }
}
