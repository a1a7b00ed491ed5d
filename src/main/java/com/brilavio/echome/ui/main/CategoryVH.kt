/*
 * Binds a collapsible category header, showing a label with its count and an arrow turned to match
 * the expanded state. It can also show a level icon picked by the row's adapter position.
 */
package com.brilavio.echome.ui.main

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemChatCategoryBinding
import com.brilavio.echome.util.ResourceManager

internal class CategoryVH(
    val vb: ItemChatCategoryBinding
) : RecyclerView.ViewHolder(vb.root) {

    fun bind(name: String, count: Int, expanded: Boolean, showIcon: Boolean) {
        vb.label.text = "$name ($count)"

        vb.arrow.clearAnimation()

        val isRtl =
            ViewCompat.getLayoutDirection(vb.arrow) == View.LAYOUT_DIRECTION_RTL

        // The collapsed angle mirrors for layout direction: 270° in LTR and 90° in RTL. Expanded
        // is 180° in both.
        val startDeg = if (isRtl) 90f else 270f
        val endDeg = if (expanded) 180f else startDeg

        // A zero-duration animation with fillAfter sets the final angle at once. The
        // clearAnimation call above drops any earlier rotation before this one starts.
        val rotate = RotateAnimation(
            0f, endDeg,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 0L
            fillAfter = true
        }

        vb.arrow.startAnimation(rotate)

        vb.icon.isGone = !showIcon
        if (showIcon) {
            // The icon name comes from the row's position, so the third row looks up ic_level3. If
            // no such mipmap exists the id is 0, and the image set earlier stays.
            val resId = ResourceManager.resources.getIdentifier(
                "ic_level${absoluteAdapterPosition + 1}",
                "mipmap",
                vb.root.context.packageName
            )
            if (resId != 0) vb.icon.setImageResource(resId)
        }
    }
}
