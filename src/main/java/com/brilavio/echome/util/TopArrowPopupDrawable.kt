/*
 * Draws one paint color as a rounded rectangle with a triangle on its top edge, centered
 * horizontally. draw reserves the arrow height at the top of the bounds, fills the rest as the
 * body, then adds the triangle pointing up into that reserved strip. setAlpha and setColorFilter
 * change the shared paint and request a redraw.
 */
package com.brilavio.echome.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** 顶部中央三角 + 圆角矩形，无描边，三角与主体同色。 */
class TopArrowPopupDrawable(
    private val fillColor: Int,
    private val cornerRadiusPx: Float,
    private val arrowWidthPx: Float,
    private val arrowHeightPx: Float,
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = fillColor
    }
    private val rect = RectF()
    private val path = Path()

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.width() <= 0 || b.height() <= 0) return
        // Clamped into 0..height: an arrow of 12 in bounds 10 high puts the body top at the bottom
        // edge, so the body has zero height.
        val arrowH = arrowHeightPx.coerceAtLeast(0f).coerceAtMost(b.height().toFloat())
        rect.set(
            b.left.toFloat(),
            b.top + arrowH,
            b.right.toFloat(),
            b.bottom.toFloat(),
        )
        canvas.drawRoundRect(rect, cornerRadiusPx, cornerRadiusPx, paint)
        // The body is still drawn when the arrow has no height or width.
        if (arrowH <= 0f || arrowWidthPx <= 0f) return
        // Width is capped to the bounds, and the base ends are clamped inside them: width 40 in
        // bounds 0..30 gives aw 30, cx 15, base 0..30.
        val aw = arrowWidthPx.coerceAtMost(b.width().toFloat())
        val cx = b.exactCenterX()
        val tipY = b.top.toFloat()
        val baseY = rect.top
        val halfA = aw / 2f
        val xl = (cx - halfA).coerceAtLeast(b.left.toFloat())
        val xr = (cx + halfA).coerceAtMost(b.right.toFloat())
        // The path is reused across draws, so it must be reset before the triangle is added.
        path.reset()
        path.moveTo(xl, baseY)
        path.lineTo(cx, tipY)
        path.lineTo(xr, baseY)
        path.close()
        canvas.drawPath(path, paint)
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
     * Reported translucent because the corners and the strip beside the arrow leave transparent
     * pixels.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
