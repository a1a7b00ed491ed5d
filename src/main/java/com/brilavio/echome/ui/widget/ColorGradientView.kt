/*
 * Renders a saturation/value square for the current hue and lets the user drag a cursor across it.
 * Three full-size layers are stacked: a pure-hue fill, a white-to-transparent horizontal gradient
 * and a transparent-to-black vertical gradient. As a result, x maps to saturation and y to
 * inverted value. Touches turn a position into saturation and value and notify the listener.
 * setColor goes the other way and places the cursor from a color, which depends on the stored view
 * size.
 */
package com.brilavio.echome.ui.widget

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

/**
 * 颜色渐变选择视图
 *
 * 功能特性：
 * - 显示HSV色彩空间的渐变效果
 * - 支持色彩选择
 * - 实时预览当前选中颜色
 * - 支持拖动选择颜色
 *
 * 技术实现：
 * - 使用Canvas绘制渐变效果
 * - 支持触摸事件处理
 * - HSV色彩空间转换
 */
class ColorGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * huePaint holds the pure hue, the saturation and value paints get fresh gradients each draw,
     * and the three cursor paints draw the indicator layers.
     */
    private val huePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val saturationPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cursorStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cursorShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Cached in onSizeChanged; the touch mapping divides by these and cursor placement multiplies
     * by them.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    // 当前选中的色相值
    var hue: Float = 0f
        set(value) {
            // Hue only changes the base fill, so the cursor stays where it is.
            field = value.coerceIn(0f, 360f)
            updateHuePaint()
            invalidate()
        }

    // 当前选中的饱和度值 (0-1)
    var saturation: Float = 1f
        private set

    // 当前选中的明度值 (0-1)
    var value: Float = 1f
        private set

    // 颜色变化监听器
    var listener: OnColorSelectedListener? = null

    interface OnColorSelectedListener {
        fun onColorSelected(hue: Float, saturation: Float, value: Float, color: Int)
    }

    init {
        cursorPaint.style = Paint.Style.FILL
        cursorStrokePaint.style = Paint.Style.STROKE
        cursorStrokePaint.strokeWidth = 2.5f
        cursorStrokePaint.color = Color.WHITE
        cursorShadowPaint.style = Paint.Style.FILL
        cursorShadowPaint.color = 0x4D000000
    }

    private var cursorX = 0f
    private var cursorY = 0f
    private val rect = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h

        // 更新色相画笔与指示器位置
        updateHuePaint()
        // Re-derives the cursor from saturation and value, so after a resize the same color stays
        // under it.
        updateCursorPosition()
    }

    /**
     * 绘制渐变背景与选择指示器。
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (viewWidth <= 0 || viewHeight <= 0) return

        // 绘制色相底色
        rect.set(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        canvas.drawRect(rect, huePaint)

        // 绘制饱和度渐变（从白色到完全饱和）
        saturationPaint.shader =
            LinearGradient(
                0f,
                0f,
                viewWidth.toFloat(),
                0f,
                Color.WHITE,
                0x00FFFFFF,
                Shader.TileMode.CLAMP
            )
        // The left edge is fully white (saturation 0) and fades to the bare hue at the right.
        canvas.drawRect(rect, saturationPaint)

        // 绘制明度渐变（从透明到黑色）
        valuePaint.shader =
            LinearGradient(
                0f,
                0f,
                0f,
                viewHeight.toFloat(),
                Color.TRANSPARENT,
                Color.BLACK,
                Shader.TileMode.CLAMP
            )
        // Drawn last so the darkening covers both lower layers, reaching black at the bottom
        // (value 0).
        canvas.drawRect(rect, valuePaint)

        // 绘制选择指示器（外圈阴影 + 白色描边 + 当前色填充）
        val currentColor = Color.HSVToColor(floatArrayOf(hue, saturation, value))

        // 阴影
        canvas.drawCircle(cursorX, cursorY, 11f, cursorShadowPaint)
        // 白色描边
        cursorPaint.color = currentColor
        // Radii 11, 9 and 7 nest the layers: a shadow disc, a white ring around radius 9, then the
        // current color in the middle.
        canvas.drawCircle(cursorX, cursorY, 9f, cursorStrokePaint)
        // 当前色填充
        canvas.drawCircle(cursorX, cursorY, 7f, cursorPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = true
                // Keeps a scrolling parent from taking over the gesture while the cursor is
                // dragged.
                parent.requestDisallowInterceptTouchEvent(true)
                updateFromTouch(event.x, event.y)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    updateFromTouch(event.x, event.y)
                }
                // Returning true keeps this view receiving the rest of the gesture.
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private var isDragging = false

    /**
     * 更新色相底色画笔颜色
     */
    private fun updateHuePaint() {
        val hueColor = Color.HSVToColor(floatArrayOf(hue, 1f, 1f))
        huePaint.color = hueColor
    }

    /**
     * 根据触摸位置更新当前颜色
     */
    private fun updateFromTouch(touchX: Float, touchY: Float) {
        // Clamping pins drags outside the square to its edge. In a 200x100 view, a touch at (50,
        // 25) gives saturation 0.25 and value 0.75. A touch at (-10, 150) clamps to (0, 100),
        // which gives black.
        val x = touchX.coerceIn(0f, viewWidth.toFloat())
        val y = touchY.coerceIn(0f, viewHeight.toFloat())

        // 计算饱和度（x轴：0-1 映射到 白-纯色）
        saturation = x / viewWidth

        // 计算明度（y轴：0-1 映射到 纯色-黑）
        value = 1f - y / viewHeight

        // 更新选择位置
        cursorX = x
        cursorY = y

        // Only touch notifies the listener; setColor changes the color without a callback.
        val currentColor = Color.HSVToColor(floatArrayOf(hue, saturation, value))
        listener?.onColorSelected(hue, saturation, value, currentColor)

        invalidate()
    }

    /**
     * 更新选择指示器位置
     */
    private fun updateCursorPosition() {
        if (viewWidth <= 0 || viewHeight <= 0) return
        // The inverse of the touch mapping, so value 1 sits at the top and 0 at the bottom.
        cursorX = saturation * viewWidth
        cursorY = (1f - value) * viewHeight
    }

    /**
     * 设置当前颜色
     */
    fun setColor(color: Int) {
        val hsv = FloatArray(3)
        // colorToHSV splits the color; assigning hue runs its setter, while saturation and value
        // are stored directly.
        Color.colorToHSV(color, hsv)
        hue = hsv[0]
        saturation = hsv[1]
        value = hsv[2]
        updateHuePaint()
        updateCursorPosition()
        invalidate()
    }

    /**
     * 获取当前颜色
     */
    fun getCurrentColor(): Int {
        return Color.HSVToColor(floatArrayOf(hue, saturation, value))
    }
}
