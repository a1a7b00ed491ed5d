/*
 * Draws a horizontal slider with a gradient track, an inset gradient progress bar and a round
 * thumb with a blurred glow, and lets the user drag it to settle on one of a fixed number of
 * segments. All geometry comes from a single fraction, progress01. onSizeChanged lays out the
 * track and builds the gradients, updateRects derives the progress and thumb rectangles from the
 * fraction, and onDraw paints them. While dragging, touch sets the fraction directly; on release
 * it either snaps to the nearest segment through setSegment or animates to the raw position
 * through setProgress01. XML attributes read once in init override the field defaults.
 */
package com.brilavio.echome.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import com.brilavio.echome.R
import kotlin.math.max

/**
 * 分段式滑动条：支持拖动后自动贴合 N 段。
 *
 * 轨道 + 渐变进度 + 带光晕的 thumb。可全部使用 XML 属性自定义尺寸与颜色。
 */
class SegmentSeekBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 总分段数量。 */
    private var segments = 5

    /** thumb 当前所在的连续比例（0~1）。 */
    private var progress01 = 0f

    /** 轨道高度（px，可由 dp 转换）。 */
    private var trackHeight = 14f.dp()

    /** 轨道圆角半径。 */
    private var cornerRadius = 7f.dp()

    /** 轨道渐变起点色与终点色（竖向从上到下）。 */
    private var trackStartColor = Color.parseColor("#EDEEF6")
    private var trackEndColor = Color.parseColor("#F7F5FA")

    /** 进度层颜色区间。 */
    private var progressStartColor = Color.parseColor("#FFE1DF")
    private var progressEndColor = Color.parseColor("#FFD1CA")

    /** 进度层内缩（px，可由 dp 转换）。 */
    private var progressInset = 3f.dp()

    /** thumb 半径及核心颜色。 */
    private var thumbRadius = 14f.dp()
    private var thumbStartColor = Color.parseColor("#FFD8CE")
    private var thumbEndColor = Color.parseColor("#FFF3F0")

    /** thumb 光晕颜色与半径。 */
    private var glowColor = Color.parseColor("#33FF8E7C")
    private var glowRadius = 12f.dp()

    /** 是否启用吸附到段落。 */
    private var snap = true

    /** 动画时长。 */
    private var animDuration = 220L

    /**
     * Holds the running progress animation so a new one can cancel it; null until the first
     * animated change.
     */
    private var animator: ValueAnimator? = null

    /** 避免分配：缓存各类绘制对象。 */
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val trackRect = RectF()
    private val progressRect = RectF()
    private val thumbRect = RectF()

    /** 触摸点击/拖动判定需要的成员变量。 */
    private var dragging = false
    private var downX = 0f
    /**
     * Assigned in init from the system configuration; it is the horizontal distance a finger must
     * move before a press counts as a drag.
     */
    private var touchSlop: Int

    /** 段变化回调，value 为当前段索引（0-based）。 */
    var onSegmentChanged: ((Int) -> Unit)? = null

    init {
        // 读取系统触控判定半径（用于区分点击与拖动）。
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.SegmentSeekBarView)
            // 读取所有自定义属性，未覆写则保留默认值。
            segments = ta.getInt(R.styleable.SegmentSeekBarView_sgsSegments, segments)
            val initialSegment = ta.getInt(R.styleable.SegmentSeekBarView_sgsInitialSegment, 0)

            trackHeight = ta.getDimension(R.styleable.SegmentSeekBarView_sgsTrackHeight, trackHeight)
            cornerRadius = ta.getDimension(R.styleable.SegmentSeekBarView_sgsCornerRadius, cornerRadius)

            trackStartColor = ta.getColor(R.styleable.SegmentSeekBarView_sgsTrackStartColor, trackStartColor)
            trackEndColor = ta.getColor(R.styleable.SegmentSeekBarView_sgsTrackEndColor, trackEndColor)
            progressStartColor = ta.getColor(R.styleable.SegmentSeekBarView_sgsProgressStartColor, progressStartColor)
            progressEndColor = ta.getColor(R.styleable.SegmentSeekBarView_sgsProgressEndColor, progressEndColor)
            progressInset = ta.getDimension(R.styleable.SegmentSeekBarView_sgsProgressInset, progressInset)

            thumbRadius = ta.getDimension(R.styleable.SegmentSeekBarView_sgsThumbRadius, thumbRadius)
            thumbStartColor = ta.getColor(R.styleable.SegmentSeekBarView_sgsThumbStartColor, thumbStartColor)
            thumbEndColor = ta.getColor(R.styleable.SegmentSeekBarView_sgsThumbEndColor, thumbEndColor)

            glowColor = ta.getColor(R.styleable.SegmentSeekBarView_sgsGlowColor, glowColor)
            glowRadius = ta.getDimension(R.styleable.SegmentSeekBarView_sgsGlowRadius, glowRadius)

            snap = ta.getBoolean(R.styleable.SegmentSeekBarView_sgsSnap, snap)
            animDuration = ta.getInt(R.styleable.SegmentSeekBarView_sgsAnimDuration, animDuration.toInt()).toLong()

            ta.recycle()
            // Runs before the view has a size, so trackRect is still empty and the rects it
            // computes are zero-sized; only progress01 matters here, and onSizeChanged later
            // rebuilds the geometry from it.
            setSegment(initialSegment, animate = false)
        }

        glowPaint.style = Paint.Style.FILL
    }

    /** dp 转 px。 */
    private fun Float.dp(): Float = this * resources.displayMetrics.density

    /** 动画设置连续进度。 */
    private fun setProgress01(target: Float, animate: Boolean) {
        // Stops any animation still in flight so its update listener cannot overwrite the new
        // target.
        animator?.cancel()
        if (!animate) {
            progress01 = target
            updateRects()
            return
        }

        // Starts from the current fraction, so an interrupted animation continues from where the
        // thumb actually is.
        animator = ValueAnimator.ofFloat(progress01, target).apply {
            duration = animDuration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                progress01 = it.animatedValue as Float
                updateRects()
            }
            start()
        }
    }

    /** 更新轨道、进度、thumb 的矩形区域。 */
    private fun updateRects() {
        // The thumb centre uses the full track width, so at 0 and 1 it sits on the track ends,
        // which onSizeChanged already keeps one thumb radius inside the padding.
        val cx = trackRect.left + trackRect.width() * progress01

        // The progress bar is shrunk by progressInset on every side and scales only the inner
        // width; e.g. with width 200 and inset 3 at 0.5, right = left + 3 + 194 * 0.5 = left +
        // 100.
        progressRect.set(
            trackRect.left + progressInset,
            trackRect.top + progressInset,
            trackRect.left + progressInset + (trackRect.width() - progressInset * 2f) * progress01,
            trackRect.bottom - progressInset
        )

        thumbRect.set(
            cx - thumbRadius,
            trackRect.centerY() - thumbRadius,
            cx + thumbRadius,
            trackRect.centerY() + thumbRadius
        )

        invalidate()
    }

    /** 根据视图尺寸构建渐变 shader。 */
    private fun updateShaders() {
        trackPaint.shader = LinearGradient(
            trackRect.left, trackRect.top, trackRect.left, trackRect.bottom,
            intArrayOf(trackStartColor, trackEndColor), floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        progressPaint.shader = LinearGradient(
            trackRect.left, trackRect.top, trackRect.left, trackRect.bottom,
            intArrayOf(progressStartColor, progressEndColor), floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        // Centred at the origin with the end color inside 20% of the radius and the start color at
        // the edge; onDraw moves it onto the thumb with a local matrix, so it is built only once
        // per size change.
        thumbPaint.shader = RadialGradient(
            0f, 0f, thumbRadius,
            intArrayOf(thumbEndColor, thumbStartColor), floatArrayOf(0.2f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    /** 四舍五入（Math.round）。 */
    private fun Float.roundToInt(): Int = Math.round(this)

    /** 设置段落，animate=true 时平滑过渡。 */
    fun setSegment(index: Int, animate: Boolean) {
        // Spreads the indices evenly over 0..1; e.g. 5 segments and index 2 give 2 / 4 = 0.5. With
        // one segment or fewer everything maps to 0 so there is no division by zero.
        val target = if (segments <= 1) 0f else index.toFloat() / (segments - 1).toFloat()
        setProgress01(target, animate)
        // Fires on every call, including the initial one from init and repeated selections of the
        // same index.
        onSegmentChanged?.invoke(index)
    }

    /** 读取当前段落索引（四舍五入后的整数）。 */
    fun getCurrentSegment(): Int {
        // Reverses the mapping in setSegment and rounds; e.g. progress 0.6 with 5 segments gives
        // 2.4, which becomes segment 2.
        val exact = progress01 * (segments - 1).toFloat()
        return exact.roundToInt().coerceIn(0, segments - 1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 轨道与进度。
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)
        // The corner radius is reduced by the inset so the inner bar stays concentric with the
        // track; e.g. 7dp minus 3dp gives 4dp, clamped at 0.
        canvas.drawRoundRect(
            progressRect,
            max(0f, cornerRadius - progressInset),
            max(0f, cornerRadius - progressInset),
            progressPaint
        )

        // thumb 光晕 + 核心渐变（基于 thumb 位置重算 radial center）。
        glowPaint.color = glowColor
        glowPaint.maskFilter = BlurMaskFilter(glowRadius, BlurMaskFilter.Blur.NORMAL)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // The glow circle is 1.2 times the thumb radius so the blur spreads past the thumb edge.
        canvas.drawCircle(thumbRect.centerX(), thumbRect.centerY(), thumbRadius * 1.2f, glowPaint)
        setLayerType(LAYER_TYPE_NONE, null)

        val cx = thumbRect.centerX()
        val cy = thumbRect.centerY()
        val m = Matrix()
        // Moves the radial gradient's origin to the thumb centre, matching the origin-based shader
        // built in updateShaders.
        m.setTranslate(cx, cy)
        (thumbPaint.shader as? RadialGradient)?.setLocalMatrix(m)
        canvas.drawCircle(cx, cy, thumbRadius, thumbPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 默认高度至少能容纳 thumb，宽度默认 240dp。
        val desiredH = (max(trackHeight, thumbRadius * 2f).toInt() + paddingTop + paddingBottom)
        val h = resolveSize(desiredH, heightMeasureSpec)
        val w = resolveSize(240f.dp().toInt(), widthMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The track is inset by thumbRadius on both sides so the thumb circle is not clipped at
        // the ends.
        val left = paddingLeft + thumbRadius
        val right = w - paddingRight - thumbRadius
        val cy = (h / 2f)

        trackRect.set(left, cy - trackHeight / 2f, right, cy + trackHeight / 2f)
        // Shaders depend on trackRect, so they are rebuilt here before updateRects recomputes the
        // rects from the existing progress01.
        updateShaders()
        updateRects()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                dragging = false
                // Stops a scrolling parent from taking the gesture; this is released again on up
                // or cancel.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // A drag begins only once the finger has moved more than touchSlop horizontally
                // from the down position; smaller movements leave the thumb still.
                if (!dragging && kotlin.math.abs(event.x - downX) > touchSlop) dragging = true

                if (dragging) {
                    // 拖动过程：实时更新连续 progress，thumb/进度跟随手指。
                    val x = event.x
                    // Maps x onto the track and clamps it, so a finger beyond either end pins the
                    // thumb to 0 or 1.
                    progress01 = ((x - trackRect.left) / trackRect.width()).coerceIn(0f, 1f)
                    updateRects()
                }
                return super.onTouchEvent(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)

                val x = event.x
                // Computed from the release position even without a drag, so a tap also moves the
                // thumb to where it landed.
                val rawProgress = ((x - trackRect.left) / trackRect.width()).coerceIn(0f, 1f)

                if (snap) {
                    // 松手时按“最近段落”吸附。
                    val idx = (rawProgress * (segments - 1).toFloat()).roundToInt().coerceIn(0, segments - 1)
                    setSegment(idx, animate = true)
                } else {
                    // 不吸附：仅移动到连续位置。
                    setProgress01(rawProgress, animate = true)
                }
                return super.onTouchEvent(event)
            }
        }

        return super.onTouchEvent(event)
    }
}
