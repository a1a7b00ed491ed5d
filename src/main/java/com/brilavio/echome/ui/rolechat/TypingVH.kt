/*
 * Bounces three dots in a RecyclerView row, each started 100 ms after the one before so they move
 * in a wave.
 */
package com.brilavio.echome.ui.rolechat

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemTypingIndicatorBinding

internal class TypingVH(private val vb: ItemTypingIndicatorBinding) : RecyclerView.ViewHolder(vb.root) {
    private val anims = mutableListOf<android.animation.ObjectAnimator>()
    private fun startAnim(v: android.view.View, delay: Long) {
        // Moves the view 20 pixels up and back, each half taking 280 ms, with no end.
        val anim = android.animation.ObjectAnimator.ofFloat(v, "translationY", 0f, -20f).apply {
            duration = 280
            startDelay = delay
            repeatCount = android.animation.ObjectAnimator.INFINITE
            repeatMode = android.animation.ObjectAnimator.REVERSE
        }
        anims.add(anim)
        anim.start()
    }
    fun bind() {
        // Cancels animators from an earlier bind so a recycled holder never stacks running
        // animations.
        anims.forEach { it.cancel() }
        anims.clear()
        startAnim(vb.dot1, 0)
        startAnim(vb.dot2, 100)
        startAnim(vb.dot3, 200)
    }
}
