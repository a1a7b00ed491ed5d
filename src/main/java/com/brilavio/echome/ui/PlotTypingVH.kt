/*
 * Makes three typing dots bob 20 pixels up and back forever, 280 ms each way, with each dot
 * starting 100 ms after the one before so they move as a wave. Each bind cancels and drops the
 * earlier animators first, so a rebound holder never stacks extra loops.
 */
package com.brilavio.echome.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemTypingIndicatorBinding

class PlotTypingVH(private val vb: ItemTypingIndicatorBinding) : RecyclerView.ViewHolder(vb.root) {
    private val anims = mutableListOf<ObjectAnimator>()

    private fun startAnim(view: View, delay: Long) {
        val anim = ObjectAnimator.ofFloat(view, "translationY", 0f, -20f).apply {
            duration = 280
            startDelay = delay
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        anims.add(anim)
        anim.start()
    }

    fun bind() {
        anims.forEach { it.cancel() }
        anims.clear()
        startAnim(vb.dot1, 0)
        startAnim(vb.dot2, 100)
        startAnim(vb.dot3, 200)
    }
}
