/*
 * Renders an OtherPageData page by building its section cards in code, not from a layout. bind
 * sets the title and clears the section container. It then adds, for each section, a vertical
 * rounded card that holds a colored title above gray body text. All sizes go through dp, which
 * scales by the display density of the root view's resources.
 */
package com.brilavio.echome.ui.character

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemCharacterOtherPageBinding

class OtherPageVH(private val vb: ItemCharacterOtherPageBinding) : RecyclerView.ViewHolder(vb.root) {
    /**
     * Converts density-independent units to pixels. For example, 16 at density 3.0 gives 48, which
     * callers then truncate with toInt.
     */
    private fun dp(value: Float): Float {
        return value * vb.root.resources.displayMetrics.density
    }

    fun bind(item: OtherPageData) {
        vb.tvTitle.text = item.title
        // Holders are reused, so without this clear the sections of an earlier page would remain
        // above the new ones.
        vb.llSections.removeAllViews()
        item.sections.forEachIndexed { index, section ->
            val wrap = LinearLayout(vb.root.context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundResource(R.drawable.bg_16r_50_white)
                elevation = dp(2f)
                val marginHorizontal = dp(16f).toInt()
                val marginVertical = dp(12f).toInt()
                setPadding(marginHorizontal, marginVertical, marginHorizontal, marginVertical)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only cards after the first get a 10dp gap, so the first card sits flush with
                    // the top of the container.
                    topMargin = if (index == 0) 0 else dp(10f).toInt()
                    leftMargin = dp(1f).toInt()
                    rightMargin = dp(1f).toInt()
                }
            }
            val title = TextView(vb.root.context).apply {
                setTextColor(Color.parseColor("#E27878"))
                textSize = 13f
                text = section.title
            }
            val content = TextView(vb.root.context).apply {
                setTextColor(Color.parseColor("#666666"))
                textSize = 14f
                setLineSpacing(dp(2f), 1f)
                text = section.content
            }
            wrap.addView(title)
            wrap.addView(
                content, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = dp(8f).toInt() }
            )
            vb.llSections.addView(wrap)
        }
    }
}
