/*
 * Draws a vertical two-position switch: a rounded track with a stroked circular thumb that slides
 * between a top and a bottom label, chosen by tapping or dragging. Styling comes from XML
 * attributes read once in init and copied into Paint objects. onSizeChanged lays out the track
 * from the view size and padding, and onDraw places the thumb from the normalized thumbPos. While
 * dragging, touch events write thumbPos directly; on release setChecked snaps it to 0 or 1,
 * animating with a ValueAnimator, and reports the result through onCheckedChange.
 */
package com.brilavio.echome.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat

import com.brilavio.echome.R

import kotlin.math.abs
import kotlin.math.min

/**
 * 竖向圆形滑块型切换（E ↔ I）。
 * - 滑块为圆形描边，描边使用渐变或纯色；
 * - 支持点击与拖动；
 * - 轨道/描边/描边渐变/文字颜色/字号/时长 可在 XML 中配置；
 * - 尺寸变化时使用软件层，动画期间临时使用硬件层。
 */
class VerticalSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // ===== 公共状态 =====
    var topText: String = "E"
    /**
     * Both labels are read on every onDraw, but assigning them does not call invalidate, so a
     * change shows only on the next redraw.
     */
    var bottomText: String = "I"

    /** 0=Top(E), 1=Bottom(I) */
    var checkedIndex: Int = 0; private set
    /** 选中切换回调 */
    var onCheckedChange: ((Int) -> Unit)? = null

    // ===== 样式属性（默认值，会被 attrs 覆盖） =====
    var textSizePx: Float = sp(18f)
    /**
     * The paints copy these styling values only once, at the end of init; after that, onDraw reads
     * only the two text colors directly.
     */
    var normalTextColor: Int = ContextCompat.getColor(context, R.color.black)
    var selectedTextColor: Int = ContextCompat.getColor(context, R.color.black)
    var trackColor: Int = ContextCompat.getColor(context, R.color.white)
    var trackStrokeColor: Int = ContextCompat.getColor(context, R.color.color_tag_blue_stroke)
    var trackStrokeWidthPx: Float = dp(1.5f)
    var thumbStartColor: Int = ContextCompat.getColor(context, R.color.white)
    var thumbEndColor: Int = ContextCompat.getColor(context, R.color.white)
    var thumbInsetPx: Float = dp(0f)

    /** 内圆描边渐变起止色（有值时使用渐变；否则使用纯色兜底） */
    var thumbStrokeStartColor: Int = ContextCompat.getColor(context, R.color.color_btn_grad_start)
    var thumbStrokeEndColor: Int = ContextCompat.getColor(context, R.color.color_btn_grad_end)

    /**
     * Milliseconds, read each time setChecked starts an animation.
     */
    var animDuration: Long = 250L

    // ===== 绘制相关 =====
    private val trackRect = RectF()
    private val thumbRect = RectF()

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val trackStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    // 内圆描边 Paint
    private val thumbStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private var cornerRadius = 0f
    /**
     * 0 puts the thumb at the top and 1 at the bottom; dragging, the animator and setChecked are
     * the only writers.
     */
    private var thumbPos = 0f // 归一化 0~1

    // 渐变缓存（内圆描边）
    private var ringGradient: LinearGradient? = null

    // 使用渐变则 true；若 attrs 里只给了纯色，则改用纯色并设 false
    private var useStrokeGradient: Boolean = true

    // 内圆描边宽度与色
    private var thumbStrokeWidthPx: Float = dp(2f)
    /**
     * Null means no solid stroke color was given; the stroke paint then falls back to white
     * whenever the gradient is off.
     */
    private var thumbStrokeColorValue: Int? = null

    // 拖拽相关
    private var dragging = false
    private var downY = 0f
    /**
     * Vertical movement must exceed this many pixels before a press counts as a drag, so small
     * finger jitter during a tap never moves the thumb.
     */
    private val touchSlop: Int

    /**
     * Kept so that a new setChecked call can cancel a running animation before starting its own.
     */
    private var animator: ValueAnimator? = null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.VerticalSwitchView).apply {
                topText = getString(R.styleable.VerticalSwitchView_vsTopText) ?: topText
                bottomText = getString(R.styleable.VerticalSwitchView_vsBottomText) ?: bottomText
                textSizePx = getDimension(R.styleable.VerticalSwitchView_vsTextSize, textSizePx)
                normalTextColor =
                    getColor(R.styleable.VerticalSwitchView_vsNormalTextColor, normalTextColor)
                selectedTextColor =
                    getColor(R.styleable.VerticalSwitchView_vsSelectedTextColor, selectedTextColor)
                trackColor = getColor(R.styleable.VerticalSwitchView_vsTrackColor, trackColor)
                trackStrokeColor =
                    getColor(R.styleable.VerticalSwitchView_vsTrackStrokeColor, trackStrokeColor)
                trackStrokeWidthPx =
                    getDimension(R.styleable.VerticalSwitchView_vsTrackStrokeWidth, trackStrokeWidthPx)
                thumbStartColor =
                    getColor(R.styleable.VerticalSwitchView_vsThumbStartColor, thumbStartColor)
                thumbEndColor =
                    getColor(R.styleable.VerticalSwitchView_vsThumbEndColor, thumbEndColor)
                thumbInsetPx =
                    getDimension(R.styleable.VerticalSwitchView_vsThumbInset, thumbInsetPx)

                // ---- 内圆渐变优先于纯色 ----
                val hasGradStart =
                    hasValue(R.styleable.VerticalSwitchView_vsThumbStrokeStartColor)
                val hasGradEnd =
                    hasValue(R.styleable.VerticalSwitchView_vsThumbStrokeEndColor)
                val hasSolid =
                    hasValue(R.styleable.VerticalSwitchView_vsThumbStrokeColor)

                // A gradient attribute wins over the solid one. If only the start color is given,
                // the end keeps its resource default. If neither kind is given, the defaults stay
                // and useStrokeGradient stays true.
                if (hasGradStart || hasGradEnd) {
                    thumbStrokeStartColor = getColor(
                        R.styleable.VerticalSwitchView_vsThumbStrokeStartColor,
                        thumbStrokeStartColor
                    )
                    thumbStrokeEndColor = getColor(
                        R.styleable.VerticalSwitchView_vsThumbStrokeEndColor,
                        thumbStrokeEndColor
                    )
                    useStrokeGradient = true
                    thumbStrokeColorValue = null
                } else if (hasSolid) {
                    thumbStrokeColorValue =
                        getColor(
                            R.styleable.VerticalSwitchView_vsThumbStrokeColor,
                            Color.WHITE
                        )
                    useStrokeGradient = false
                }

                if (hasValue(R.styleable.VerticalSwitchView_vsThumbStrokeWidth)) {
                    thumbStrokeWidthPx =
                        getDimension(
                            R.styleable.VerticalSwitchView_vsThumbStrokeWidth,
                            thumbStrokeWidthPx
                        )
                }

                // The duration passes through Int because TypedArray.getInt takes an Int default.
                animDuration =
                    getInt(R.styleable.VerticalSwitchView_vsAnimDuration, animDuration.toInt()).toLong()
                recycle()
            }
        }
        trackPaint.color = trackColor
        trackStrokePaint.color = trackStrokeColor
        trackStrokePaint.strokeWidth = trackStrokeWidthPx
        textPaint.color = normalTextColor
        textPaint.textSize = textSizePx

        thumbStrokePaint.strokeWidth = thumbStrokeWidthPx
    }

    /**
     * Each axis uses the parent's exact size, or the default capped by the parent's limit, or the
     * default alone. Example: AT_MOST with 40dp available gives min(54dp, 40dp) = 40dp wide.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defW = dp(54f).toInt()
        val defH = dp(120f).toInt()
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val wSize = MeasureSpec.getSize(widthMeasureSpec)
        val hSize = MeasureSpec.getSize(heightMeasureSpec)
        val w = when (wMode) {
            MeasureSpec.EXACTLY -> wSize
            MeasureSpec.AT_MOST -> min(defW, wSize)
            else -> defW
        }
        val h = when (hMode) {
            MeasureSpec.EXACTLY -> hSize
            MeasureSpec.AT_MOST -> min(defH, hSize)
            else -> defH
        }
        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The track fills the view inside its padding, so the same rect drives both drawing and
        // the touch math.
        trackRect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (w - paddingRight).toFloat(),
            (h - paddingBottom).toFloat()
        )
        // 外层胶囊
        cornerRadius = trackRect.width() / 2f - thumbStrokePaint.strokeWidth / 2f

        val cx = trackRect.centerX()
        val r = trackRect.width() / 2f
        val minTop = trackRect.top + r
        val maxTop = trackRect.bottom - r
        val cy = minTop + thumbPos * (maxTop - minTop)

        val thumbRectLocal = RectF(cx - r, cy - r, cx + r, cy + r)

        // 内圆描边渐变（横向）
        if (useStrokeGradient) {
            ringGradient = LinearGradient(
                thumbRectLocal.left, cy, thumbRectLocal.right, cy,
                thumbStrokeStartColor, thumbStrokeEndColor, Shader.TileMode.CLAMP
            )
            thumbStrokePaint.shader = ringGradient
        } else {
            thumbStrokePaint.shader = null
            thumbStrokePaint.color = thumbStrokeColorValue ?: Color.WHITE
        }

        // 选中阴影颜色由起始色决定
        glowPaint.setShadowLayer(dp(8f), 0f, 0f, thumbStrokeStartColor)

        // 强制关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, glowPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 轨道
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)
        if (trackStrokeWidthPx > 0f) {
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackStrokePaint)
        }

        // 计算内圆（描边）
        val half = trackRect.height() / 2f
        val cx = trackRect.centerX()
        // The stroke is drawn centered on the radius, so subtracting half its width keeps the
        // outer edge of the ring inside the track width.
        val r = trackRect.width() / 2f - thumbStrokePaint.strokeWidth / 2f

        // The thumb center travels from half a width below the top to half a width above the
        // bottom. Example: a 54×120 track gives travel 66 and minTop 27, so thumbPos 0.5 puts cy
        // at 60.
        val travel = trackRect.height() - trackRect.width() / 2f * 2f
        val minTop = trackRect.top + trackRect.width() / 2f
        val cy = thumbPos * travel + minTop

        val thumbRectLocal = RectF(cx - r, cy - r, cx + r, cy + r)

        // 内圆描边
        if (useStrokeGradient) {
            // 渐变描边（横向）
            ringGradient = LinearGradient(
                thumbRectLocal.left, cy, thumbRectLocal.right, cy,
                thumbStrokeStartColor, thumbStrokeEndColor, Shader.TileMode.CLAMP
            )
            thumbStrokePaint.shader = ringGradient
        } else {
            // 纯色描边（兜底）
            thumbStrokePaint.shader = null
            thumbStrokePaint.color = thumbStrokeColorValue ?: Color.WHITE
        }

        // 画内圆描边
        canvas.drawCircle(cx, cy, r, thumbStrokePaint)

        // 文字（只改颜色，不改大小）
        val topTextY = trackRect.top + (half / 2f) - (textPaint.descent() + textPaint.ascent()) / 2f
        val bottomTextY =
            trackRect.top + half + (half / 2f) - (textPaint.descent() + textPaint.ascent()) / 2f

        // The labels swap highlight color as the thumb crosses the midpoint, so a drag past 0.5
        // recolors them before release.
        textPaint.color = if (thumbPos < 0.5f) selectedTextColor else normalTextColor
        canvas.drawText(topText, cx, topTextY, textPaint)
        textPaint.color = if (thumbPos >= 0.5f) selectedTextColor else normalTextColor
        canvas.drawText(bottomText, cx, bottomTextY, textPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                dragging = false
                // Stops a parent such as a scroll container from taking over the gesture while the
                // finger is down.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.y - downY) > touchSlop) dragging = true
                if (dragging) {
                    // 拖动范围：上下两半各自的中点之间
                    val half = trackRect.height() / 2f
                    // The drag range runs between the quarter points of the track. Example: height
                    // 120 gives 30 to 90, so a finger at y = 75 sets thumbPos (75 − 30) / 60 =
                    // 0.75.
                    val minTop = trackRect.top + half / 2f
                    val maxTop = trackRect.bottom - half / 2f
                    val clamped = event.y.coerceIn(minTop, maxTop)
                    thumbPos = ((clamped - minTop) / (maxTop - minTop)).coerceIn(0f, 1f)
                    invalidate()
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // The final side depends on where the finger lifts relative to the track center,
                // not on thumbPos, so a plain tap in the lower half also selects index 1.
                val targetIndex = if (event.y < trackRect.centerY()) 0 else 1
                dragging = false
                setChecked(targetIndex, animate = true)
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning true on ACTION_DOWN is what makes the later move and up events reach this
        // view.
        return super.onTouchEvent(event)
    }

    /**
     * Any index ≤ 0 maps to 0 and anything else to 1, for example −3 → 0 and 5 → 1. The callback
     * fires even when the index does not change.
     */
    fun setChecked(index: Int, animate: Boolean) {
        val target = if (index <= 0) 0f else 1f
        // checkedIndex takes the new value at once, before the animation runs, so it already reads
        // as the target while the thumb is still moving.
        checkedIndex = if (index <= 0) 0 else 1

        if (animate) {
            // On a started animator, ValueAnimator.cancel() delivers onAnimationCancel and then
            // onAnimationEnd to its listener.
            animator?.cancel()
            // The animation starts from the current thumbPos, so a release mid-drag continues
            // smoothly from where the finger left the thumb.
            animator = ValueAnimator.ofFloat(thumbPos, target).apply {
                duration = animDuration
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    thumbPos = it.animatedValue as Float
                    invalidate()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // 动画期间使用硬件层
                        setLayerType(LAYER_TYPE_HARDWARE, null)
                    }
                    override fun onAnimationCancel(animation: Animator) {
                        setLayerType(LAYER_TYPE_NONE, null)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        setLayerType(LAYER_TYPE_NONE, null)
                        // With animation, the change is reported only when the animation ends,
                        // after the thumb has settled.
                        onCheckedChange?.invoke(checkedIndex)
                    }
                })
            }
            animator?.start()
        } else {
            // The non-animated path jumps straight to the target and reports the change
            // synchronously.
            thumbPos = target
            invalidate()
            onCheckedChange?.invoke(checkedIndex)
        }
    }

    // ===== 工具 =====
    private fun dp(v: Float): Float = v * resources.displayMetrics.density
    /**
     * sp follows the user's font scale via scaledDensity, while dp uses density alone. For
     * example, density 2 turns dp(54) into 108px.
     */
    private fun sp(v: Float): Float = v * resources.displayMetrics.scaledDensity
}
