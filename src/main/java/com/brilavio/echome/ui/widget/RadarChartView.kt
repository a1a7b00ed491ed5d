/*
 * Draws a radar chart made of concentric rings and one spoke per axis. The spokes start straight
 * up and run clockwise. On top sits a filled, outlined polygon whose vertex on each axis lies at
 * that axis's value times the radius. values always holds exactly axisCount entries: setAxisCount
 * keeps this true and the drawing code relies on it. Setters only store the new state and
 * invalidate, and all geometry is worked out in onDraw from the current size.
 */
package com.brilavio.echome.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** 
 * 雷达图视图
 * 用于展示多个维度的归一化评分
 */
class RadarChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var axisCount: Int = 5
    /**
     * Starts with five axes at 0.2 each until setValues is called.
     */
    private var values: FloatArray = FloatArray(axisCount) { 0.2f }
    private var levels: Int = 5

    /**
     * dp() works here because resources are available once the View constructor has run.
     */
    private val gridPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#C6CCE7")
        style = Paint.Style.STROKE
        strokeWidth = dp(1f)
    }
    private val axisPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#CFD4EA")
        style = Paint.Style.STROKE
        strokeWidth = dp(1f)
    }
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#A8B2E0")
        style = Paint.Style.FILL
        alpha = 120
    }
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#BFC8E4")
        style = Paint.Style.STROKE
        strokeWidth = dp(2f)
    }

    /**
     * 设置轴数量
     *
     * @param count 坐标轴数量
     */
    fun setAxisCount(count: Int) {
        // At least three axes are needed for a polygon. Existing values keep their positions:
        // going from 5 to 7 axes keeps the first five and adds two zeros, while shrinking drops
        // the tail.
        axisCount = count.coerceAtLeast(3)
        if (values.size != axisCount) {
            val newArr = FloatArray(axisCount) { 0f }
            val copy = min(values.size, axisCount)
            for (i in 0 until copy) newArr[i] = values[i]
            for (i in copy until axisCount) newArr[i] = 0f
            values = newArr
        }
        invalidate()
    }

    /**
     * 设置同心辅助层级
     *
     * @param level 层数
     */
    fun setLevels(level: Int) {
        // At least one ring, so the outer circle is always drawn.
        levels = level.coerceAtLeast(1)
        invalidate()
    }

    /**
     * 设置指标数值
     *
     * @param vs 归一化后的数值数组（0..1）
     */
    fun setValues(vs: FloatArray) {
        // Extra entries are ignored, and a shorter array leaves the remaining axes unchanged.
        val n = min(vs.size, axisCount)
        for (i in 0 until n) {
            values[i] = vs[i].coerceIn(0f, 1f)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // The 8dp inset keeps the outer ring and the polygon stroke inside the smaller view
        // dimension.
        val radius = min(cx, cy) - dp(8f)
        drawGrid(canvas, cx, cy, radius)
        drawAxes(canvas, cx, cy, radius)
        drawPolygon(canvas, cx, cy, radius)
    }

    /**
     * 绘制同心圆网格（多同心层级）
     *
     * @param canvas 画布
     * @param cx 中心点X
     * @param cy 中心点Y
     * @param r 外圈半径
     */
    private fun drawGrid(canvas: Canvas, cx: Float, cy: Float, r: Float) {
        for (k in 1..levels) {
            // Rings are evenly spaced; with 5 levels the radii are r/5, 2r/5, up to r.
            val rr = r * (k.toFloat() / levels)
            canvas.drawCircle(cx, cy, rr, gridPaint)
        }
    }

    /**
     * 绘制放射轴线
     *
     * @param canvas 画布
     * @param cx 中心点X
     * @param cy 中心点Y
     * @param r 轴线长度
     */
    private fun drawAxes(canvas: Canvas, cx: Float, cy: Float, r: Float) {
        val step = (2.0 * Math.PI) / axisCount
        // Starting at -90 degrees puts axis 0 at the top. Because screen y points down, increasing
        // angles run clockwise; five axes give 72-degree steps.
        val start = (-Math.PI / 2)
        for (i in 0 until axisCount) {
            val a = start + i * step
            val ex = cx + (r * cos(a)).toFloat()
            val ey = cy + (r * sin(a)).toFloat()
            canvas.drawLine(cx, cy, ex, ey, axisPaint)
        }
    }

    /**
     * 绘制数据多边形
     *
     * @param canvas 画布
     * @param cx 中心点X
     * @param cy 中心点Y
     * @param r 外圈半径
     */
    private fun drawPolygon(canvas: Canvas, cx: Float, cy: Float, r: Float) {
        val path = Path()
        val step = (2.0 * Math.PI) / axisCount
        val start = (-Math.PI / 2)
        for (i in 0 until axisCount) {
            val a = start + i * step
            // Example: value 0.5 on axis 0 puts the vertex at (cx, cy - r/2).
            val rr = r * values[i]
            val ex = cx + (rr * cos(a)).toFloat()
            val ey = cy + (rr * sin(a)).toFloat()
            if (i == 0) path.moveTo(ex, ey) else path.lineTo(ex, ey)
        }
        path.close()
        // The same path is filled first and then stroked, so the outline stays on top.
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
    }

    /**
     * dp 转换为像素
     *
     * @param v dp 值
     * @return 像素
     */
    private fun dp(v: Float): Float = v * resources.displayMetrics.density
}
