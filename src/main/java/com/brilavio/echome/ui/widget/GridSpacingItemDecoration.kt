package com.brilavio.echome.ui.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps between the cells of a grid of spanCount columns; gaps in dp, none at the outer edges. */
class GridSpacingItemDecoration(
    context: Context,
    private val spanCount: Int,
    horizontalGapDp: Int,
    verticalGapDp: Int
) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    private val hGap = (horizontalGapDp * density + 0.5f).toInt()
    private val vGap = (verticalGapDp * density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = column * hGap / spanCount
        outRect.right = hGap - (column + 1) * hGap / spanCount
        if (position >= spanCount) outRect.top = vGap
    }
}
