/*
 * Draws an animated snowfall overlay. Each flake's position, radius, velocity and alpha live at
 * the same index across parallel arrays. A size change rebuilds those arrays with random values
 * and starts the animation. Each onDraw paints every flake and posts updateRunnable for the next
 * animation frame. That runnable moves the flakes, wraps or respawns them, and invalidates, which
 * triggers the next draw and keeps the loop going.
 */
package com.brilavio.echome.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.brilavio.echome.R
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class SnowfallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // Configurable parameters
    private var snowflakeCount = 60
    private var snowColor = ContextCompat.getColor(context, R.color.white)
    /**
     * Sizes, speeds and drift are kept in pixels, converted from dp with the display density when
     * the view is built.
     */
    private var minSizePx = dp(2f)
    private var maxSizePx = dp(6f)
    private var minSpeedPx = dp(20f)
    private var maxSpeedPx = dp(60f)
    private var driftPx = dp(15f)
    private var alphaMin = 0.5f
    private var alphaMax = 1f

    // 使用平行数组
    private lateinit var xPositions: FloatArray
    private lateinit var yPositions: FloatArray
    private lateinit var radii: FloatArray
    private lateinit var yVelocities: FloatArray
    private lateinit var xVelocities: FloatArray
    private lateinit var alphas: FloatArray

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var running = false
    /**
     * These shadow View's own width and height and hold the last size from onSizeChanged as
     * floats; they bound spawning and wrapping.
     */
    private var width = 0f
    private var height = 0f

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SnowfallView)
            snowflakeCount = a.getInt(R.styleable.SnowfallView_snowflakeCount, snowflakeCount)
            snowColor = a.getColor(R.styleable.SnowfallView_snowColor, snowColor)
            // Size, speed and drift attributes are read in dp and converted to pixels; missing
            // ones fall back to the same defaults as the fields.
            minSizePx = dp(a.getFloat(R.styleable.SnowfallView_minSizeDp, 2f))
            maxSizePx = dp(a.getFloat(R.styleable.SnowfallView_maxSizeDp, 6f))
            minSpeedPx = dp(a.getFloat(R.styleable.SnowfallView_minSpeedDp, 20f))
            maxSpeedPx = dp(a.getFloat(R.styleable.SnowfallView_maxSpeedDp, 60f))
            driftPx = dp(a.getFloat(R.styleable.SnowfallView_driftDp, 15f))
            alphaMin = a.getFloat(R.styleable.SnowfallView_alphaMin, alphaMin)
            alphaMax = a.getFloat(R.styleable.SnowfallView_alphaMax, alphaMax)
            a.recycle()
        }
        paint.color = snowColor
    }

    private fun dp(v: Float): Float = v * resources.displayMetrics.density

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w.toFloat()
        height = h.toFloat()
        // Every size change discards all flakes and randomizes a fresh set.
        initFlakes()
    }

    private fun initFlakes() {
        val count = snowflakeCount
        xPositions = FloatArray(count)
        yPositions = FloatArray(count)
        radii = FloatArray(count)
        yVelocities = FloatArray(count)
        xVelocities = FloatArray(count)
        alphas = FloatArray(count)
        val rnd = Random(System.nanoTime())
        for (i in 0 until count) {
            // At density 2 the default radius range is 4–12 px, so nextFloat 0.5 gives 8 px.
            radii[i] = (maxSizePx - minSizePx) * rnd.nextFloat() + minSizePx
            xPositions[i] = rnd.nextFloat() * width
            yPositions[i] = rnd.nextFloat() * height
            yVelocities[i] = (maxSpeedPx - minSpeedPx) * rnd.nextFloat() + minSpeedPx // px/s
            // Maps nextFloat to [-driftPx, driftPx), so 0.25 gives half the drift leftward.
            xVelocities[i] = (rnd.nextFloat() - 0.5f) * 2f * driftPx
            alphas[i] = (alphaMax - alphaMin) * rnd.nextFloat() + alphaMin
        }
        // running is only set by start, so the first size change begins the animation loop.
        if (!running) start()
    }

    fun start() {
        running = true
        invalidate()
    }

    // Advances every flake by one frame step, then requests a redraw
    private val updateRunnable = Runnable {
        // A fixed 16 ms step is used, so a 60 px/s flake moves 0.96 px per frame regardless of
        // actual frame timing.
        val delta = 0.016f
        val count = snowflakeCount
        for (i in 0 until count) {
            xPositions[i] += xVelocities[i] * delta
            yPositions[i] += yVelocities[i] * delta
            // 平滑环绕
            if (xPositions[i] < -maxSizePx) xPositions[i] = width + maxSizePx
            if (xPositions[i] > width + maxSizePx) xPositions[i] = -maxSizePx
            // Only the bottom edge is checked, since vertical speed is never below minSpeedPx. A
            // flake that falls out re-enters at the top with all its parameters randomized again.
            if (yPositions[i] > height + maxSizePx) {
                yPositions[i] = -maxSizePx
                // 同步重新随机其他参数
                xPositions[i] = Random.nextFloat() * width
                xVelocities[i] = (Random.nextFloat() - 0.5f) * 2f * driftPx
                yVelocities[i] = (maxSpeedPx - minSpeedPx) * Random.nextFloat() + minSpeedPx
                alphas[i] = (alphaMax - alphaMin) * Random.nextFloat() + alphaMin
                radii[i] = (maxSizePx - minSizePx) * Random.nextFloat() + minSizePx
            }
        }
        // Triggers onDraw, which posts this runnable again.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = snowflakeCount
        for (i in 0 until count) {
            // Alpha is clamped to 0–1 before scaling, so a value of 0.5 becomes 127.
            paint.alpha = (255 * min(1f, max(0f, alphas[i]))).toInt()
            canvas.drawCircle(xPositions[i], yPositions[i], radii[i], paint)
        }
        if (running) {
            // Posting from onDraw means an update is scheduled only after a frame is actually
            // drawn.
            postOnAnimation(updateRunnable)
        }
    }
}
