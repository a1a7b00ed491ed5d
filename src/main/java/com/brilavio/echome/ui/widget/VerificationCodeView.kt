/*
 * Draws a row of rounded code boxes over a full-size EditText whose text, hint and background are
 * transparent; that EditText is what actually takes keyboard input. Digits reach codeText by three
 * paths: the editor's TextWatcher, the code setter and handleKeyEvent. Each path keeps only
 * digits, caps the length at boxCount and invalidates, so onDraw paints one character per box. The
 * watcher and syncEditorText share the updatingText flag, so text written by the code itself is
 * not processed twice. Touches, clicks, attaching and regaining window focus all lead to
 * requestFocusForEditor, directly, through posted runnables or through the static companion hooks.
 */
package com.brilavio.echome.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.widget.listeners.VerificationCodeClickListener
import app.widget.listeners.VerificationCodeRunnable
import com.brilavio.echome.R

/**
 * 验证码多方格输入控件：点哪个格子或点任意位置都拉起键盘，方格高度与文字垂直居中。
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These paints are reused on every draw; their colors and sizes come from the property setters
     * and are set again at the end of init.
     */
    private val boxBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val boxStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val boxRect = RectF()

    /** 方格个数，默认6个 */
    var boxCount: Int = 6
        set(value) {
            // Values below 1 become 1, so 0 or -3 gives one box. resetInputFilter then rebuilds
            // the editor's length limit and trims any code that is now too long.
            field = value.coerceAtLeast(1)
            requestLayout()
            invalidate()
            resetInputFilter()
        }

    /** 方格之间间距 px */
    var boxSpacing: Float = 16f.dp()
        set(value) { field = value; invalidate() }

    /** 方格圆角 px */
    var boxCornerRadius: Float = 16f.dp()
        set(value) { field = value; invalidate() }

    /** 方格背景色 */
    var boxBackgroundColor: Int = android.graphics.Color.WHITE
        set(value) { field = value; boxBgPaint.color = value; invalidate() }

    /** 方格边框色 */
    var boxStrokeColor: Int = 0x3361639D
        set(value) { field = value; boxStrokePaint.color = value; invalidate() }

    /** 方格边框宽度 px */
    var boxStrokeWidth: Float = 1f.dp()
        set(value) { field = value; boxStrokePaint.strokeWidth = value; invalidate() }

    /** 文字颜色 */
    var textColor: Int = 0xFF61639D.toInt()
        set(value) { field = value; textPaint.color = value; invalidate() }

    /** 文字大小 px */
    var textSizePx: Float = 18f.sp()
        set(value) { field = value; textPaint.textSize = value; invalidate() }

    /** 方格最小高度 px */
    var boxMinHeight: Float = 56f.dp()
        set(value) { field = value; requestLayout() }

    var code: String
        get() = codeText
        set(value) {
            // Non-digits are dropped, then the result is cut to boxCount; "a1b2c3d4e5f6g7" with 6
            // boxes becomes "123456". Because syncEditorText suppresses the watcher, this setter
            // never calls the completion listener.
            codeText = value.filter { it.isDigit() }.take(boxCount)
            syncEditorText()
            invalidate()
        }

    /**
     * This is what onDraw paints. Every write path keeps it at no more than boxCount digits.
     */
    private var codeText: String = ""
    private var onComplete: ((String) -> Unit)? = null
    // 程序内部改写输入框文字时为 true，避免 TextWatcher 重复处理
    private var updatingText = false

    /**
     * The editor stays fully opaque but draws nothing visible, so it can hold focus and the IME
     * connection while the boxes show the text. Its first length limit uses the default boxCount,
     * because attributes are read later in init.
     */
    private val editor: EditText = EditText(context).apply {
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        setTextColor(android.graphics.Color.TRANSPARENT)
        setHintTextColor(android.graphics.Color.TRANSPARENT)
        filters = arrayOf(InputFilter.LengthFilter(boxCount))
        inputType = InputType.TYPE_CLASS_NUMBER
        imeOptions = android.view.inputmethod.EditorInfo.IME_ACTION_DONE
        isCursorVisible = false
        // 必须 focusable，否则 requestFocus 不生效
        isFocusable = true
        isFocusableInTouchMode = true
        isEnabled = true
        isClickable = true
        isLongClickable = false
        showSoftInputOnFocus = true
        setPadding(0, 0, 0, 0)
        setSelectAllOnFocus(false)
        alpha = 1f
        importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    init {
        setWillNotDraw(false)
        isClickable = true
        // The container itself never takes focus, so requestFocus calls end up on the editor.
        isFocusable = false
        isFocusableInTouchMode = false
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS

        // Each assignment goes through its setter. The boxCount setter calls resetInputFilter,
        // which works here only because editor is declared, and so built, above this block.
        attrs?.let { set ->
            val a = context.obtainStyledAttributes(set, R.styleable.VerificationCodeView)
            boxCount = a.getInt(R.styleable.VerificationCodeView_vcCount, boxCount)
            boxSpacing = a.getDimension(R.styleable.VerificationCodeView_vcSpacing, boxSpacing)
            boxCornerRadius = a.getDimension(R.styleable.VerificationCodeView_vcCornerRadius, boxCornerRadius)
            boxBackgroundColor = a.getColor(R.styleable.VerificationCodeView_vcBackgroundColor, boxBackgroundColor)
            boxStrokeColor = a.getColor(R.styleable.VerificationCodeView_vcStrokeColor, boxStrokeColor)
            boxStrokeWidth = a.getDimension(R.styleable.VerificationCodeView_vcStrokeWidth, boxStrokeWidth)
            textColor = a.getColor(R.styleable.VerificationCodeView_vcTextColor, textColor)
            textSizePx = a.getDimension(R.styleable.VerificationCodeView_vcTextSize, textSizePx)
            boxMinHeight = a.getDimension(R.styleable.VerificationCodeView_vcBoxHeight, boxMinHeight)
            a.recycle()
        }
        // Without XML attributes none of the setters ran, so the paints would keep their defaults
        // unless these values are applied here.
        boxBgPaint.color = boxBackgroundColor
        boxStrokePaint.color = boxStrokeColor
        boxStrokePaint.strokeWidth = boxStrokeWidth
        textPaint.color = textColor
        textPaint.textSize = textSizePx

        // 先添加 EditText，再绑定监听
        addView(editor)
        // The watcher must be attached only after the editor exists and is in the view tree.
        bindEditor()

        editor.setOnClickListener(VerificationCodeClickListener(this, 1))
        // Any focus change on the editor triggers a redraw of the boxes.
        editor.setOnFocusChangeListener { _, _ -> invalidate() }
        setOnClickListener(VerificationCodeClickListener(this, 0))
    }

    private fun bindEditor() {
        editor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Text written through syncEditorText or the rewrite below returns here without
                // any processing.
                if (updatingText) return
                val raw = (s?.toString() ?: "").filter { it.isDigit() }.take(boxCount)
                // If the raw text had extra characters, for example pasted "12a3" becoming "123",
                // it is written back under the guard and the caret is moved to the end.
                if (raw != s?.toString()) {
                    updatingText = true
                    editor.setText(raw)
                    editor.setSelection(raw.length)
                    updatingText = false
                }
                codeText = raw
                invalidate()
                // The listener fires each time the watcher sees exactly boxCount digits.
                if (codeText.length == boxCount) onComplete?.invoke(codeText)
            }
        })
    }

    private fun requestFocusForEditor() {
        // Focus is first cleared from this container, then the editor requests focus only if it
        // doesn't already have it, and the caret is placed after the last digit.
        clearFocus()
        if (!editor.isFocused) editor.requestFocus()
        editor.setSelection(editor.text?.length ?: 0)
        post(VerificationCodeRunnable(this, 1))
    }

    private fun showKeyboard() {
        val imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)
        // An implicit request is tried first, and the IME is also asked to show through the
        // editor's window insets controller. SHOW_FORCED is used only when the implicit call
        // reports failure.
        val ok = imm?.showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT) == true
        ViewCompat.getWindowInsetsController(editor)?.show(WindowInsetsCompat.Type.ime())
        if (!ok) imm?.showSoftInput(editor, InputMethodManager.SHOW_FORCED)
    }

    private fun resetInputFilter() {
        editor.filters = arrayOf(InputFilter.LengthFilter(boxCount))
        // Setting text here without updatingText lets the watcher reprocess it. With a full
        // trimmed code, that means the completion listener is called.
        if (codeText.length > boxCount) {
            codeText = codeText.take(boxCount)
            editor.setText(codeText)
            editor.setSelection(codeText.length)
            invalidate()
        }
    }

    private fun syncEditorText() {
        // The flag is raised around setText so the watcher ignores this write.
        updatingText = true
        editor.setText(codeText)
        editor.setSelection(codeText.length)
        updatingText = false
    }

    fun focusAndShowKeyboard() {
        requestFocusForEditor()
    }

    /** 直接处理数字/退格按键 */
    fun handleKeyEvent(event: android.view.KeyEvent): Boolean {
        if (event.action != android.view.KeyEvent.ACTION_DOWN) return false
        // Delete is reported as handled even when there is nothing left to remove.
        if (event.keyCode == android.view.KeyEvent.KEYCODE_DEL) {
            if (codeText.isNotEmpty()) {
                codeText = codeText.dropLast(1)
                syncEditorText()
                invalidate()
            }
            return true
        }
        val c = event.unicodeChar
        // 48..57 are the character codes for '0' through '9'. Any other key returns false so the
        // caller can handle it.
        if (c in 48..57) {
            appendDigit(c.toChar())
            return true
        }
        return false
    }

    private fun appendDigit(c: Char) {
        // A digit is ignored once every box is filled.
        if (codeText.length < boxCount) {
            codeText += c
            syncEditorText()
            invalidate()
            if (codeText.length == boxCount) onComplete?.invoke(codeText)
        }
    }

    /** 页面打开后稍延迟自动弹键盘 */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The 250 ms delay lets the page finish laying out before the posted work runs.
        postDelayed(VerificationCodeRunnable(this, 2), 250L)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Each time the window regains focus, work is posted with a 100 ms delay; losing focus
        // posts nothing.
        if (hasWindowFocus) postDelayed(VerificationCodeRunnable(this, 0), 100L)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        if (boxCount <= 0 || w <= 0 || h <= 0) return
        // The spacing between boxes is removed before the width is shared out. For example, w =
        // 600 with 6 boxes and a spacing of 40 gives (600 - 200) / 6, about 66.7 px per box.
        val boxWidth = (w - boxSpacing * (boxCount - 1)) / boxCount
        val top = paddingTop.toFloat()
        val bottom = paddingTop + h.toFloat()
        // ascent is negative and descent is positive, so this centers the glyphs vertically. With
        // ascent -40 and descent 10, the baseline falls 15 px below the middle.
        val baseline = top + h / 2f - (textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2f

        for (i in 0 until boxCount) {
            // Each box starts one box width plus one spacing after the previous one, measured from
            // the left padding.
            val left = paddingLeft + i * (boxWidth + boxSpacing)
            val right = left + boxWidth
            boxRect.set(left, top, right, bottom)
            canvas.drawRoundRect(boxRect, boxCornerRadius, boxCornerRadius, boxBgPaint)
            canvas.drawRoundRect(boxRect, boxCornerRadius, boxCornerRadius, boxStrokePaint)
            if (i < codeText.length) {
                canvas.drawText(codeText[i].toString(), left + boxWidth / 2f, baseline, textPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = when (MeasureSpec.getMode(heightMeasureSpec)) {
            // The minimum height plus padding is used, but never more than the parent allows. For
            // example, 168 px wanted with a 100 px limit gives 100.
            MeasureSpec.AT_MOST -> (boxMinHeight + paddingTop + paddingBottom).toInt().coerceAtMost(MeasureSpec.getSize(heightMeasureSpec))
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            else -> (boxMinHeight + paddingTop + paddingBottom).toInt()
        }
        // The width always takes the spec size, whatever its mode.
        setMeasuredDimension(width, height)
        editor.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The editor is measured too, so layout gives it the whole view inside the padding.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The touch is consumed on its first DOWN event, and the editor is focused right away.
            requestFocusForEditor()
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * For example, 16f.dp() at density 2.0 gives 32 px; sp() uses the scaled density, which
     * follows the font-size setting.
     */
    private fun Float.dp() = this * resources.displayMetrics.density
    private fun Float.sp() = this * resources.displayMetrics.scaledDensity

    fun setOnCompleteListener(listener: (String) -> Unit) {
        onComplete = listener
    }

    companion object {
        /**
         * These static hooks let the listener and runnable classes reach the private focus and
         * keyboard methods.
         */
        @JvmStatic
        fun onViewClickFocus(v: VerificationCodeView, clicked: View) = v.requestFocusForEditor()

        @JvmStatic
        fun onEditorClick(v: VerificationCodeView, clicked: View) = v.requestFocusForEditor()

        @JvmStatic
        fun requestFocusFromWindow(v: VerificationCodeView) = v.requestFocusForEditor()

        @JvmStatic
        fun showKeyboard(v: VerificationCodeView) = v.showKeyboard()

        @JvmStatic
        fun focusEditorIfWindowFocused(v: VerificationCodeView) {
            // Focus moves to the editor only while this view's window has focus.
            if (v.hasWindowFocus()) v.requestFocusForEditor()
        }
    }
}
