/*
 * A sticker view that the user moves, pinches and rotates inside its parent container, with
 * buttons to delete, mirror or toggle it as cover. Touch events reach handleTouch through
 * onRootTouch; a Mode is chosen on ACTION_DOWN or ACTION_POINTER_DOWN, and ACTION_MOVE then
 * applies translation, rotation and setStickerScale, with constrainInParent keeping the center in
 * bounds. Scaling changes layout sizes, not View scale, so the handle buttons keep a fixed size.
 * Results go to the owner only through the onSelect, onDelete, onSetCover and onTransformEnd
 * callbacks.
 */
package com.brilavio.echome.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.listener.TouchListener
import app.widget.listeners.StickerItemClickListener
import com.brilavio.echome.databinding.ViewStickerItemBinding
import com.brilavio.echome.util.dp2Px
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max

class StickerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflating with this as parent attaches the border, image and buttons directly as children of
     * this FrameLayout.
     */
    private val binding: ViewStickerItemBinding =
        ViewStickerItemBinding.inflate(LayoutInflater.from(context), this)

    var stickerId: String = ""
    var stickerResId: Int = 0

    // 这些是 sticker 的基准尺寸。
    // scale=1 时：
    // - innerBase：实际显示的 sticker 内容大小
    // - outerBase：FrameLayout 外框大小（需要额外预留 padding 放按钮）
    private val innerBaseSize: Int = dp2Px(122)
    /**
     * At scale 1 the outer frame is 24dp larger than the content, leaving about 12dp on each side
     * for the buttons.
     */
    private val outerBaseSize: Int = dp2Px(146)
    /**
     * Assigned in init because it depends on handleSize and outerBaseSize.
     */
    private val minScale: Float
    private val maxScale: Float = 3.5f

    /**
     * Current scale, applied through layout sizes; after setStickerScale it stays within
     * minScale..maxScale.
     */
    private var contentScale = 1f

    private val handleSize: Int = dp2Px(28)

    private var selectedUi = false

    enum class Mode { NONE, DRAG, PINCH, HANDLE_ROTATE }
    private var mode = Mode.NONE

    /**
     * Raw screen coordinates, so drag deltas do not depend on this view's own moving and rotating
     * frame.
     */
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Gesture start values; each move computes from these rather than adding up per-event changes,
     * so rounding does not drift.
     */
    private var pinchStartDist = 0f
    private var pinchStartAngle = 0f
    private var startScale = 1f
    private var startRotation = 0f

    private var handleStartAngle = 0f
    private var handleStartDist = 0f

    var onSelect: ((StickerItemView) -> Unit)? = null
    var onDelete: ((StickerItemView) -> Unit)? = null
    var onSetCover: ((StickerItemView, Boolean) -> Unit)? = null
    var onTransformEnd: ((StickerItemView) -> Unit)? = null

    private val borderView: View = binding.borderView
    private val ivSticker: ImageView = binding.ivSticker

    private val btnDelete: ImageView = binding.btnDelete.apply {
        setOnClickListener(StickerItemClickListener(this@StickerItemView, 0))
    }
    private val btnFlip: ImageView = binding.btnFlip.apply {
        setOnClickListener(StickerItemClickListener(this@StickerItemView, 1))
    }
    private val btnRotate: ImageView = binding.btnRotate
    private val btnCover: TextView = binding.btnCover.apply {
        setOnClickListener(StickerItemClickListener(this@StickerItemView, 2))
    }

    init {
        // 让按钮可以“贴在边框外面”，不被 FrameLayout 裁剪
        clipChildren = false
        clipToPadding = false

        isClickable = true
        // 初始 view 尺寸等于 outerBase（外框尺寸）
        layoutParams = LayoutParams(outerBaseSize, outerBaseSize)

        // With a 28dp handle and 146dp frame, 56/146 is about 0.38, above 0.35, so the frame can
        // never shrink below two handle widths.
        minScale = max(0.35f, ((handleSize * 2f) / outerBaseSize.toFloat()))

        setSelectedUi(false)

        // 初始化内容态尺寸（默认 contentScale=1）
        updateHandlesScale()
        setStickerScale(1f, keepCenter = false)

        setOnClickListener(StickerItemClickListener(this, 3))

        setOnTouchListener(TouchListener(this, 2))
    }

    /**
     * Only the image is mirrored, so the border and buttons keep their layout; the state is read
     * back from the sign of scaleX.
     */
    var isFlipped: Boolean
        get() = ivSticker.scaleX < 0f
        set(value) {
            ivSticker.scaleX = if (value) -1f else 1f
            updateHandlesScale()
        }

    /**
     * Storing a value does not call onSetCover; onCoverButtonClick only asks the owner and leaves
     * this field unchanged.
     */
    var isCover: Boolean = false
        set(value) {
            field = value
            btnCover.visibility = if (selectedUi) VISIBLE else GONE
            updateHandlesScale()
        }

    /**
     * The border and every button are shown or hidden together.
     */
    fun setSelectedUi(selected: Boolean) {
        selectedUi = selected
        borderView.visibility = if (selected) VISIBLE else GONE
        btnDelete.visibility = if (selected) VISIBLE else GONE
        btnFlip.visibility = if (selected) VISIBLE else GONE
        btnRotate.visibility = if (selected) VISIBLE else GONE
        btnCover.visibility = if (selected) VISIBLE else GONE
        updateHandlesScale()
    }

    fun setStickerRes(resId: Int) {
        stickerResId = resId
        ivSticker.setImageResource(resId)
    }

    /**
     * onSelect fires on every event, moves included; without a View parent nothing is handled.
     */
    private fun handleTouch(event: MotionEvent): Boolean {
        onSelect?.invoke(this)

        val parent = parent as? View ?: return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // event.x and event.y are local to this view, the same frame as btnRotate's
                // bounds, so the hit test holds at any rotation.
                mode = if (isInsideView(btnRotate, event.x, event.y)) Mode.HANDLE_ROTATE else Mode.DRAG
                lastX = event.rawX
                lastY = event.rawY
                startScale = contentScale
                startRotation = rotation

                if (mode == Mode.HANDLE_ROTATE) {
                    val cx = x + width / 2f
                    val cy = y + height / 2f
                    val (tx, ty) = pointInParent(event, 0)
                    handleStartAngle = angleDeg(cx, cy, tx, ty)
                    // The floor of 1 keeps the later division by handleStartDist finite.
                    handleStartDist = hypot((tx - cx).toDouble(), (ty - cy).toDouble()).toFloat().coerceAtLeast(1f)
                }

                // Stops the container above the parent from taking over the gesture while the
                // sticker is being moved.
                parent.parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.pointerCount >= 2) {
                    mode = Mode.PINCH
                    pinchStartDist = distanceInParent(event).coerceAtLeast(1f)
                    pinchStartAngle = angleInParent(event)
                    startScale = contentScale
                    startRotation = rotation
                    parent.parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                when (mode) {
                    Mode.DRAG -> {
                        // Raw deltas go straight into translation, so the sticker follows the
                        // finger one to one.
                        val dx = event.rawX - lastX
                        val dy = event.rawY - lastY
                        translationX += dx
                        translationY += dy
                        lastX = event.rawX
                        lastY = event.rawY
                        constrainInParent()
                        return true
                    }

                    Mode.PINCH -> {
                        if (event.pointerCount >= 2) {
                            val newDist = distanceInParent(event).coerceAtLeast(1f)
                            val newAngle = angleInParent(event)

                            // Example: fingers start 200px apart and move to 300px, so startScale
                            // 1 becomes 1.5.
                            val scaleFactor = newDist / pinchStartDist
                            setStickerScale((startScale * scaleFactor).coerceIn(minScale, maxScale), keepCenter = true)
                            // atan2 gives -180..180 degrees, so crossing that seam changes
                            // rotation by 360, which looks the same.
                            rotation = startRotation + (newAngle - pinchStartAngle)
                            constrainInParent()
                            return true
                        }
                    }

                    Mode.HANDLE_ROTATE -> {
                        val cx = x + width / 2f
                        val cy = y + height / 2f
                        val (tx, ty) = pointInParent(event, 0)
                        val angle = angleDeg(cx, cy, tx, ty)

                        rotation = startRotation + (angle - handleStartAngle)

                        // 旋转手柄随距离缩放
                        val dist = hypot((tx - cx).toDouble(), (ty - cy).toDouble()).toFloat().coerceAtLeast(1f)
                        // Example: the touch starts 100px from the center and moves to 250px, so
                        // the factor is 2.5 and startScale 1 becomes 2.5, under maxScale.
                        val scaleFactor = dist / handleStartDist
                        setStickerScale((startScale * scaleFactor).coerceIn(minScale, maxScale), keepCenter = true)
                        constrainInParent()
                        return true
                    }

                    else -> {}
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // pointerCount still counts the lifting finger, so minus one is the number left;
                // with one finger left the mode becomes NONE and its moves are ignored until the
                // next ACTION_DOWN.
                if (mode == Mode.PINCH && event.pointerCount - 1 < 2) {
                    mode = Mode.NONE
                    onTransformEnd?.invoke(this)
                    parent.parent?.requestDisallowInterceptTouchEvent(false)
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // onTransformEnd fires on every up or cancel; the return value only says whether a
                // gesture was active.
                val changed = mode != Mode.NONE
                mode = Mode.NONE
                parent.parent?.requestDisallowInterceptTouchEvent(false)
                onTransformEnd?.invoke(this)
                return changed
            }
        }

        return false
    }

    /**
     * Uses the child's layout bounds, ignoring its own translation or scale; a hidden handle is
     * never hit, so a press there drags instead.
     */
    private fun isInsideView(view: View, x: Float, y: Float): Boolean {
        if (view.visibility != VISIBLE) return false
        val vx0 = view.left.toFloat()
        val vy0 = view.top.toFloat()
        val vx1 = view.right.toFloat()
        val vy1 = view.bottom.toFloat()
        return x in vx0..vx1 && y in vy0..vy1
    }

    private fun angleInParent(event: MotionEvent): Float {
        val (x0, y0) = pointInParent(event, 0)
        val (x1, y1) = pointInParent(event, 1)
        return atan2((y1 - y0), (x1 - x0)) * 180f / PI.toFloat()
    }

    /**
     * event.getX and getY are in this view's own frame, which turns with the sticker. Mapped
     * through the view's matrix, the point is in the parent's frame, so an angle measured from it
     * does not feed the sticker's own rotation back in.
     */
    private fun pointInParent(event: MotionEvent, index: Int): FloatArray =
        floatArrayOf(event.getX(index), event.getY(index)).also {
            // The matrix places the point relative to this view's left and top, with translation,
            // rotation and scale; adding left and top gives parent coordinates.
            matrix.mapPoints(it)
            it[0] += left
            it[1] += top
        }

    private fun distanceInParent(event: MotionEvent): Float {
        val (x0, y0) = pointInParent(event, 0)
        val (x1, y1) = pointInParent(event, 1)
        return hypot((x0 - x1).toDouble(), (y0 - y1).toDouble()).toFloat()
    }

    private fun angleDeg(cx: Float, cy: Float, x: Float, y: Float): Float {
        return atan2((y - cy), (x - cx)) * 180f / PI.toFloat()
    }

    private fun constrainInParent() {
        val parent = parent as? View ?: return
        val pw = parent.width.toFloat()
        val ph = parent.height.toFloat()
        if (pw <= 0f || ph <= 0f) return

        // scaleX and scaleY stay 1 here because scaling uses layout sizes; rotation is not
        // counted, so corners of a turned frame can extend past the edge.
        val halfW = width * abs(scaleX) / 2f
        val halfH = height * abs(scaleY) / 2f

        val centerX = x + width / 2f
        val centerY = y + height / 2f

        val minCX = halfW
        val maxCX = pw - halfW
        val minCY = halfH
        val maxCY = ph - halfH

        // Example: parent 1080px wide, view 300px wide, so the center is held in 150..930; a view
        // wider than the parent is centered instead.
        val clampedCX = if (maxCX >= minCX) centerX.coerceIn(minCX, maxCX) else pw / 2f
        val clampedCY = if (maxCY >= minCY) centerY.coerceIn(minCY, maxCY) else ph / 2f

        val dx = clampedCX - centerX
        val dy = clampedCY - centerY

        // Setting x shifts translationX, so later drag deltas continue from the corrected spot.
        x += dx
        y += dy
    }

    /**
     * Every button is set to scale 1 on each call, whatever the sticker's scale.
     */
    private fun updateHandlesScale() {
        // 内容态 handle 尺寸固定：不随贴纸缩放变化
        val hs = 1f

        btnDelete.scaleX = hs
        btnDelete.scaleY = hs

        btnFlip.scaleX = hs
        btnFlip.scaleY = hs

        btnRotate.scaleX = hs
        btnRotate.scaleY = hs

        // cover 是角标，不参与 contentScale
        btnCover.scaleX = 1f
        btnCover.scaleY = 1f
    }

    val stickerScale: Float get() = contentScale

    fun setStickerScale(scale: Float, keepCenter: Boolean) {
        val clamped = scale.coerceIn(minScale, maxScale)
        // Changes under 0.0001 are ignored, so repeated equal moves do not request a new layout.
        if (abs(clamped - contentScale) < 0.0001f) return

        val oldCenterX = x + width / 2f
        val oldCenterY = y + height / 2f

        contentScale = clamped

        // 1) 外框尺寸随 contentScale 变化（提供一圈 padding 给按钮）
        val newOuter = (outerBaseSize * contentScale).toInt().coerceAtLeast(handleSize * 2)
        val lp = layoutParams as? LayoutParams ?: LayoutParams(newOuter, newOuter)
        lp.width = newOuter
        lp.height = newOuter
        layoutParams = lp

        // 2) 内容尺寸（border + sticker）同样随 contentScale 变化
        val newInner = (innerBaseSize * contentScale).toInt().coerceAtLeast(1)
        // The border and image are resized only when their params are FrameLayout params.
        val borderLp = borderView.layoutParams as? LayoutParams
        if (borderLp != null) {
            borderLp.width = newInner
            borderLp.height = newInner
            borderView.layoutParams = borderLp
        }
        val stickerLp = ivSticker.layoutParams as? LayoutParams
        if (stickerLp != null) {
            stickerLp.width = newInner
            stickerLp.height = newInner
            ivSticker.layoutParams = stickerLp
        }

        // width still holds the old size until the next layout pass, so the new position uses
        // newOuter; example: center 500 with newOuter 292 gives x 354.
        if (keepCenter) {
            val nx = oldCenterX - newOuter / 2f
            val ny = oldCenterY - newOuter / 2f
            x = nx
            y = ny
        }
    }

    companion object {
        @JvmStatic
        fun onRootTouch(view: StickerItemView, v: View, event: MotionEvent): Boolean = view.handleTouch(event)

        @JvmStatic
        fun onDeleteButtonClick(view: StickerItemView, v: View) {
            view.onDelete?.invoke(view)
        }

        @JvmStatic
        fun onFlipButtonClick(view: StickerItemView, v: View) {
            // 水平镜像：左右翻转（mirror），等同于把 scaleX 取反。
            view.isFlipped = !view.isFlipped
            view.updateHandlesScale()
            // A mirror is reported like the end of a drag or pinch.
            view.onTransformEnd?.invoke(view)
        }

        @JvmStatic
        fun onCoverButtonClick(view: StickerItemView, v: View) {
            // Only the toggled value is passed on; isCover changes only if the owner sets it.
            val next = !view.isCover
            view.onSetCover?.invoke(view, next)
        }

        @JvmStatic
        fun onRootClick(view: StickerItemView, v: View) {
            view.onSelect?.invoke(view)
        }
    }
}
