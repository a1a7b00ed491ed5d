/*
 * Shows a message's reply options as a vertical stack of cards built in code, each holding the
 * option's text and an edit icon, and rebuilt on every bind. canClick, which the adapter sets only
 * for the last row, decides whether the cards are enabled, take clicks and show at full opacity,
 * and whether the tips text appears. A tap on a card goes through ItemClickListener, and
 * onOptionClicked passes the option's text to the callback given at construction.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemPlotChatOptionsBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.ChatOption
import com.brilavio.echome.util.dp2Px

internal class PlotOptionsVH(
    private val vb: ItemPlotChatOptionsBinding,
    private val onOptionClick: (String) -> Unit
) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: ChatMessageItem, options: List<ChatOption>, canClick: Boolean) {
        // Holders are recycled, so old cards are cleared before the new options are added.
        vb.optionsContainer.removeAllViews()
        options.forEachIndexed { index, option ->
            val row =
                LinearLayout(vb.root.context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(dp2Px(18), dp2Px(14), dp2Px(16), dp2Px(14))
                    background = vb.root.context.getDrawable(R.drawable.bg_plot_option_card)
                    elevation = dp2Px(4).toFloat()
                    isEnabled = canClick
                    isClickable = canClick
                    isFocusable = canClick
                    // Disabled cards are dimmed slightly rather than hidden.
                    alpha = if (canClick) 1.0f else 0.9f
                    if (canClick) {
                        setOnClickListener(ItemClickListener(2, this@PlotOptionsVH, option))
                    } else {
                        setOnClickListener(null)
                    }
                }
            val textView =
                TextView(vb.root.context).apply {
                    text = highlightTokens(option.text)
                    setTextColor(Color.parseColor("#ffffff"))
                    textSize = 14f
                    setLineSpacing(dp2Px(5).toFloat(), 1.0f)
                }
            // The text takes the remaining width with weight 1, leaving a fixed 22dp icon at the
            // end with a 14dp start margin.
            row.addView(textView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            val icon =
                ImageView(vb.root.context).apply {
                    setImageResource(R.drawable.ic_plot_edit)
                    alpha = 0.95f
                }
            row.addView(icon, LinearLayout.LayoutParams(dp2Px(22), dp2Px(22)).apply { marginStart = dp2Px(14) })
            // Cards after the first are spaced 10dp apart.
            vb.optionsContainer.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = if (index == 0) 0 else dp2Px(10) })
        }
        vb.tvTips.visibility = if (canClick) View.VISIBLE else View.GONE
        // An empty option list hides the container, while tvTips still follows canClick.
        vb.optionsContainer.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun onOptionClicked(h: PlotOptionsVH, option: ChatOption, v: View) {
            // Only the option's text is passed on; the holder's message and the clicked view are
            // not used.
            h.onOptionClick(option.text)
        }
    }
}
