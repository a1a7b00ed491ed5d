/*
 * Draws a filled popup background: a rounded rectangle with a downward-pointing triangular arrow
 * centred under it. The arrow height is taken from the bottom of the bounds, and the body fills
 * the rest. Alpha and colour filter are applied to the single shared paint used for both shapes.
 */
package com.brilavio.echome.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class BottomArrowPopupDrawable(
    private val fillColor: Int,
    private val cornerRadiusPx: Float,
    private val arrowWidthPx: Float,
    private val arrowHeightPx: Float,
) : Drawable() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = fillColor
    }
    private val rect = RectF()
    private val path = Path()

    override fun draw(canvas: Canvas) {
        val b = bounds
        // Empty bounds draw nothing.
        if (b.width() <= 0 || b.height() <= 0) return

        // The arrow height is clamped to `0..height`; with a height of 100 and an arrow of 12, the
        // body ends at `top + 88` and the tip sits on `bottom`.
        val h = arrowHeightPx.coerceAtLeast(0f).coerceAtMost(b.height().toFloat())
        rect.set(
            b.left.toFloat(),
            b.top.toFloat(),
            b.right.toFloat(),
            (b.bottom - h).toFloat()
        )
        canvas.drawRoundRect(rect, cornerRadiusPx, cornerRadiusPx, paint)

        if (h > 0f && arrowWidthPx > 0f) {
            // Arrow width is capped at the bounds width; with a width of 200 and an arrow width of
            // 24, the base spans `cx - 12` to `cx + 12`.
            val half = (arrowWidthPx.coerceAtMost(b.width().toFloat())) / 2f
            val cx = b.exactCenterX()
            val tipY = b.bottom.toFloat()
            val baseY = rect.bottom

            val leftX = (cx - half).coerceAtLeast(b.left.toFloat())
            val rightX = (cx + half).coerceAtMost(b.right.toFloat())

            path.reset()
            path.moveTo(leftX, baseY)
            path.lineTo(cx, tipY)
            path.lineTo(rightX, baseY)
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * The corners and the sides of the arrow leave transparent pixels, so the drawable cannot
     * report itself as opaque.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
