/*
 * Hosts a horizontal, page-snapping carousel of banner items inside one row and draws one dot per
 * item beneath it. The inner adapter, layout manager and snap helper are built once per holder.
 * bind resets to the first page and redraws the dots. The scroll listener redraws them whenever
 * scrolling settles, marking the snapped view's position as the selected dot.
 */
package com.brilavio.echome.ui.main

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ViewPlotBannerCarouselBinding
import com.brilavio.echome.network.model.ScenerioDetailData

/**
 * @Name: PlotBannerHeaderVH
 * @Description: PlotTab 顶部 Banner 头 ViewHolder，内置 Snap 与指示器
 */
internal class PlotBannerHeaderVH(
    private val vb: ViewPlotBannerCarouselBinding,
    private val onOpenDetail: (ScenerioDetailData) -> Unit
) : RecyclerView.ViewHolder(vb.root) {

    private val snapHelper = PagerSnapHelper()
    private val adapter = BannerItemAdapter(onOpenDetail)
    private val lm = LinearLayoutManager(vb.root.context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * 初始化 RecyclerView 与吸附、监听
     */
    init {
        vb.rvBanner.layoutManager = lm
        vb.rvBanner.adapter = adapter
        snapHelper.attachToRecyclerView(vb.rvBanner)
        vb.rvBanner.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // If PagerSnapHelper finds no view to snap to, the dots are left as they were.
                    val view = snapHelper.findSnapView(lm) ?: return
                    // coerceAtLeast keeps a negative position from the layout manager from
                    // selecting no dot.
                    val pos = lm.getPosition(view).coerceAtLeast(0)
                    renderDots(adapter.itemCount, pos)
                }
            }
        })
    }

    /**
     * 渲染指示器点
     */
    private fun renderDots(count: Int, selected: Int) {
        // Dots are rebuilt from scratch on each call, so a change in count needs no separate
        // cleanup.
        vb.dotContainer.removeAllViews()
        // With one banner or none, no indicator is shown.
        if (count <= 1) return
        val ctx = vb.dotContainer.context
        fun dp(v: Float): Int = (v * ctx.resources.displayMetrics.density).toInt()
        // Example: at density 3.0 each dot is 18 px square with an 18 px gap, and the first dot
        // has no left margin.
        val size = dp(6f)
        val margin = dp(6f)
        repeat(count) { idx ->
            val dot = View(ctx)
            val p = ViewGroup.MarginLayoutParams(size, size)
            if (idx > 0) p.leftMargin = margin
            dot.layoutParams = p
            val sh = android.graphics.drawable.GradientDrawable().apply {
                shape = android.graphics.drawable.GradientDrawable.OVAL
                setColor(0xFFFFFFFF.toInt())
            }
            dot.background = sh
            dot.alpha = if (idx == selected) 1f else 0.35f
            vb.dotContainer.addView(dot)
        }
    }

    /**
     * 绑定数据并渲染初始状态
     */
    fun bind(list: List<ScenerioDetailData>) {
        adapter.submit(list)
        // Rebinding starts at page 0, so the dots, which are drawn with selection 0, match what is
        // shown.
        vb.rvBanner.scrollToPosition(0)
        renderDots(list.size, 0)
    }
}
