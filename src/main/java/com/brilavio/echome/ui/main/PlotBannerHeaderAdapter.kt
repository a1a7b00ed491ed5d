/*
 * Wraps the whole banner list in one carousel row that can sit above other content. submit swaps
 * in the new list and triggers a full rebind, and the single holder receives the complete list
 * together with the detail callback.
 */
package com.brilavio.echome.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ViewPlotBannerCarouselBinding
import com.brilavio.echome.network.model.ScenerioDetailData

/**
 * @Name: PlotBannerHeaderAdapter
 * @Description: PlotTab 顶部 Banner 头适配器
 */
internal class PlotBannerHeaderAdapter(
    private val inflater: LayoutInflater,
    private val onOpenDetail: (ScenerioDetailData) -> Unit
) : RecyclerView.Adapter<PlotBannerHeaderVH>() {

    private var items: List<ScenerioDetailData> = emptyList()

    /**
     * 创建 Banner 头
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlotBannerHeaderVH {
        val vb = ViewPlotBannerCarouselBinding.inflate(inflater, parent, false)
        return PlotBannerHeaderVH(vb, onOpenDetail)
    }

    /**
     * 绑定 Banner 数据
     */
    override fun onBindViewHolder(holder: PlotBannerHeaderVH, position: Int) {
        holder.bind(items)
    }

    /**
     * Banner 项数量
     */
    override fun getItemCount(): Int = if (items.isNotEmpty()) 1 else 0

    /**
     * 提交并刷新列表
     */
    fun submit(list: List<ScenerioDetailData>) {
        items = list
        notifyDataSetChanged()
    }
}
