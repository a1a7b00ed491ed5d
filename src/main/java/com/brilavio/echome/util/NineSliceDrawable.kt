/*
 * Draws a bitmap as a nine-slice that fills the drawable's bounds: the four corners keep their
 * source size, the edge strips stretch along one axis and the centre stretches along both. draw
 * clamps the stretch insets against the bitmap size, drawNormal turns them into destination edges
 * inside the bounds, and drawPatch maps each source rectangle onto its destination rectangle using
 * the shared paint and rectangles.
 */
package com.brilavio.echome.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class NineSliceDrawable(
    private val bitmap: Bitmap,
    private val stretch: ImageLoader.Insets
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { isFilterBitmap = true }
    /**
     * Reused by every drawPatch call, so drawing allocates no rectangles.
     */
    private val src = Rect()
    private val dst = Rect()

    private fun drawNormal(canvas: Canvas, bounds: Rect, left: Int, top: Int, right: Int, bottom: Int) {
        val bw = bitmap.width
        val bh = bitmap.height

        val dl = bounds.left
        val dt = bounds.top
        val dr = bounds.right
        val db = bounds.bottom

        // Inner destination edges; when the bounds are smaller than the insets, the coercion keeps
        // dml no greater than dmr so corners shrink instead of overlapping. Example: a width of 15
        // with left=right=10 gives dml=10 and dmr=10, so the right corner's 10 source pixels are
        // squeezed into 5.
        val dml = (dl + left).coerceAtMost(dr)
        val dmr = (dr - right).coerceAtLeast(dml)
        val dmt = (dt + top).coerceAtMost(db)
        val dmb = (db - bottom).coerceAtLeast(dmt)

        // Edge strips and the centre are drawn only when both the destination middle and the
        // source middle have width (or height); otherwise only the corners appear.
        val middleXValid = dml < dmr && left < (bw - right).coerceAtLeast(left)
        val middleYValid = dmt < dmb && top < (bh - bottom).coerceAtLeast(top)

        val midSrcRight = (bw - right).coerceAtLeast(left)
        val midSrcBottom = (bh - bottom).coerceAtLeast(top)

        drawPatch(canvas, 0, 0, left, top, dl, dt, dml, dmt)
        drawPatch(canvas, (bw - right).coerceAtLeast(left), 0, bw, top, dmr, dt, dr, dmt)
        drawPatch(canvas, 0, (bh - bottom).coerceAtLeast(top), left, bh, dl, dmb, dml, db)
        drawPatch(canvas, (bw - right).coerceAtLeast(left), (bh - bottom).coerceAtLeast(top), bw, bh, dmr, dmb, dr, db)

        if (middleXValid) {
            drawPatch(canvas, left, 0, midSrcRight, top, dml, dt, dmr, dmt)
            drawPatch(canvas, left, (bh - bottom).coerceAtLeast(top), midSrcRight, bh, dml, dmb, dmr, db)
        }
        if (middleYValid) {
            drawPatch(canvas, 0, top, left, midSrcBottom, dl, dmt, dml, dmb)
            drawPatch(canvas, (bw - right).coerceAtLeast(left), top, bw, midSrcBottom, dmr, dmt, dr, dmb)
        }

        if (middleXValid && middleYValid) {
            drawPatch(canvas, left, top, midSrcRight, midSrcBottom, dml, dmt, dmr, dmb)
        }
    }

    private fun drawPatch(
        canvas: Canvas,
        l: Int, t: Int, r: Int, b: Int,
        dl: Int, dt: Int, dr: Int, db: Int
    ) {
        // Empty source or destination rectangles are skipped.
        if (r <= l || b <= t || dr <= dl || db <= dt) return
        src.set(l, t, r, b)
        dst.set(dl, dt, dr, db)
        canvas.drawBitmap(bitmap, src, dst, paint)
    }

    override fun draw(canvas: Canvas) {
        val bounds = getBounds()
        val bw = bitmap.width
        val bh = bitmap.height
        if (bounds.width() <= 0 || bounds.height() <= 0 || bw <= 0 || bh <= 0) return

        // The insets are clamped so that left+right never exceeds the bitmap width and top+bottom
        // never exceeds its height; for a 30px-wide bitmap with left 20 and right 20, right
        // becomes 10.
        val left = stretch.left.coerceIn(0, bw)
        val top = stretch.top.coerceIn(0, bh)
        val right = stretch.right.coerceIn(0, (bw - left).coerceAtLeast(0))
        val bottom = stretch.bottom.coerceIn(0, (bh - top).coerceAtLeast(0))
        drawNormal(canvas, bounds, left, top, right, bottom)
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
     * Always reported as translucent, whatever the bitmap contains.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = bitmap.width
    override fun getIntrinsicHeight(): Int = bitmap.height
}
