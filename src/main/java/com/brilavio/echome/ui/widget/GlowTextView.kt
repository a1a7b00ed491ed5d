/*
 * Draws each frame twice. First comes a never-attached TextView built from the same attributes
 * with a white fill-and-stroke paint, then this view's own text on top, so the white shows only as
 * an outline. The helper is not in the hierarchy, so this view passes it the text, layout params,
 * measure specs and bounds by hand.
 */
package com.brilavio.echome.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * 描边文字视图
 *
 * 功能描述：
 * 继承自AppCompatTextView，为文字添加白色描边效果。
 * 通过创建一个不加入视图层级的背景文字视图来实现描边效果。
 *
 * 技术实现：
 * - 使用TextView作为背景文字视图，设置描边样式
 * - 在onMeasure中同步背景文字视图的文本和尺寸
 * - 在onDraw中先绘制背景文字（描边），再绘制前景文字
 */
class GlowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 背景文字视图
     * 用于绘制文字描边效果
     */
    private val backGroundText: TextView = TextView(context, attrs, defStyleAttr)

    /**
     * 自定义绘制逻辑
     * 先绘制带描边效果的背景文字，再绘制前景文字
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // 设置背景文字的描边效果
        backGroundText.let {
            val p: Paint = it.paint
            // The 4px stroke is centred on the glyph edge, so about 2px of white shows outside
            // each letter.
            p.strokeWidth = 4f
            p.style = Paint.Style.FILL_AND_STROKE // 填充并描边
            it.setTextColor(Color.WHITE) // 设置描边颜色
            // Gravity is copied on each draw so the outline lines up with the foreground text.
            it.gravity = gravity // 同步文字对齐方式
            it.draw(canvas) // 绘制背景文字（描边）
        }

        // 绘制前景文字
        super.onDraw(canvas)
    }

    /**
     * 布局变化回调
     * 同步背景文字视图的布局位置
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Gives the helper the same size so its text wraps and aligns like the foreground.
        backGroundText.layout(left, top, right, bottom)
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * 测量回调
     * 同步背景文字视图的文本内容和尺寸
     */
    @SuppressLint("DrawAllocation", "SuspiciousIndentation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 如果背景文字为空或与当前文本不同，更新背景文字
        if (backGroundText.text == null || backGroundText.text != text) {
            // Text is copied only when it differs, so the helper is not reset on every measure.
            backGroundText.text = text
            postInvalidate() // 触发重绘
        }
        // Using the same specs keeps the helper's line breaks matching this view's.
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 设置布局参数
     * 同步背景文字视图的布局参数
     */
    @SuppressLint("DrawAllocation")
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // The helper never gets params from a parent, so they are forwarded here.
        backGroundText.layoutParams = params
        super.setLayoutParams(params)
    }
}
