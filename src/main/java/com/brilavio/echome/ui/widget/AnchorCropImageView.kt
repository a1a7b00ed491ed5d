/*
 * Draws a drawable scaled to cover the padded content area with no gaps. Horizontal overflow is
 * cropped equally on both sides, and vertical overflow is cropped by cropAnchorPercent. The matrix
 * is rebuilt when the anchor changes, when a drawable is set, or when layout changes the bounds.
 * Each rebuild needs both the drawable size and the view size to be known.
 */
package com.brilavio.echome.ui.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.brilavio.echome.R
import kotlin.math.max

/**
 * 按比例缩放填满视图（无留白）：垂直方向超出时以 cropAnchorPercent 为锚点裁剪，水平方向居中裁剪。
 */
class AnchorCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Reused for every rebuild and reset first, so transforms never pile up.
     */
    private val transformMatrix = Matrix()

    /**
     * 垂直裁剪锚点 0~1，0=贴顶，1=贴底；0.5 居中（默认）。
     */
    var cropAnchorPercent: Float = 0.5f
        set(value) {
            // Out-of-range values are clamped, so 1.5 becomes 1 (bottom-aligned).
            field = value.coerceIn(0f, 1f)
            recomputeImageMatrix()
        }

    init {
        // MATRIX mode makes the view draw with imageMatrix instead of its own fit rules.
        scaleType = ImageView.ScaleType.MATRIX
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.AnchorCropImageView,
                0,
                0
            )
            cropAnchorPercent = a.getFloat(R.styleable.AnchorCropImageView_cropAnchorPercent, 0.5f)
            a.recycle()
        }
    }

    private fun recomputeImageMatrix() {
        val d = drawable ?: return
        val iw = d.intrinsicWidth
        val ih = d.intrinsicHeight
        if (iw == 0 || ih == 0) return
        val contentW = width - paddingLeft - paddingRight
        val contentH = height - paddingTop - paddingBottom
        // Before the first layout the size is 0, so nothing is computed; the first onLayout
        // reports changed and retries.
        if (contentW <= 0 || contentH <= 0) return

        transformMatrix.reset()
        // Taking the larger ratio makes the image cover both axes. Example: content 100x100 and
        // image 200x400 give max(0.5, 0.25) = 0.5, so the scaled image is 100x200.
        val scale = max(contentW / iw.toFloat(), contentH / ih.toFloat())
        transformMatrix.postScale(scale, scale)
        val scaledW = iw * scale
        val scaledH = ih * scale
        val dx = (contentW - scaledW) * 0.5f
        val dy = if (scaledH <= contentH) {
            (contentH - scaledH) * 0.5f
        } else {
            // The overflow is shifted by the anchor fraction of it. With 100 of 200 visible,
            // anchor 0 gives dy 0 (top), 0.5 gives -50 and 1 gives -100 (bottom).
            val a = cropAnchorPercent
            (contentH * a) - (scaledH * a)
        }
        transformMatrix.postTranslate(dx, dy)
        imageMatrix = transformMatrix
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            recomputeImageMatrix()
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        recomputeImageMatrix()
    }
}
