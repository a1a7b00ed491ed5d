/*
 * Bounces three typing-indicator dots in a staggered loop, stopping the animations while the row
 * is detached and restarting them on reattach.
 */
package com.brilavio.echome.ui

import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemTypingIndicatorBinding

class TypingVH(private val vb: ItemTypingIndicatorBinding) : RecyclerView.ViewHolder(vb.root) {
    private val animators = mutableListOf<ObjectAnimator>()

    init {
        vb.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                animators.forEach { if (!it.isStarted) it.start() }
            }

            // Cancel clears isStarted, so the attach handler restarts these animators.
            override fun onViewDetachedFromWindow(v: View) {
                animators.forEach { it.cancel() }
            }
        })
    }

    private fun startAnim(dot: View, delayMs: Long) {
        // Each dot rises 20 pixels over 280 ms, then reverses, forever.
        animators += ObjectAnimator.ofFloat(dot, "translationY", 0f, -20f).apply {
            duration = 280
            startDelay = delayMs
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            start()
        }
    }
    fun bind() {
        // Stop the previous bind's loops before dropping their references.
        animators.forEach { it.cancel() }
        animators.clear()
        // Delays of 0, 100 and 200 ms make the dots bounce in turn.
        startAnim(vb.dot1, 0)
        startAnim(vb.dot2, 100)
        startAnim(vb.dot3, 200)
    }
}
