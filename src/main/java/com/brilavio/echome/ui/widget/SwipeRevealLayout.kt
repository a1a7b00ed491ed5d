/*
 * Lays out a two-child row in which the first child is a menu pinned to the right edge and the
 * second is full-width content shifted left by offsetX, uncovering the menu behind it. Horizontal
 * drags past the touch slop are claimed in onInterceptTouchEvent and then tracked in onTouchEvent,
 * which moves offsetX and lays the children out again. On release, a rule based on velocity and
 * half the menu width calls open or close, and both of those finish through settleTo. A
 * companion-level reference tracks the one open row across all instances, so opening a row or
 * touching another row closes whichever row was open.
 */
package com.brilavio.echome.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs
import kotlin.math.max

class SwipeRevealLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Turning swipe off snaps the row shut without animation. While it is off, both touch handlers
     * defer to the ViewGroup defaults and open does nothing.
     */
    var isSwipeEnabled: Boolean = true
        set(value) {
            field = value
            if (!value) {
                close(false)
            }
        }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity

    /**
     * This is how far, in pixels, the content is shifted left. The drag handler and settleTo keep
     * it within 0..menuWidth.
     */
    private var offsetX = 0
    private var dragging = false
    /**
     * Set when a down lands on the content of a row that is already open, so the matching up
     * closes the row instead of starting a drag.
     */
    private var closingTap = false
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var velocityTracker: VelocityTracker? = null
    private var settleAnim: ValueAnimator? = null

    /**
     * The companion is shared by every instance in the process and holds a strong reference to a
     * view; close and onDetachedFromWindow release it when it points at the calling row.
     */
    companion object {
        // 当前打开的行，同一时刻只允许一个
        private var openedLayout: SwipeRevealLayout? = null
    }

    /**
     * Child order is fixed: index 0 is the menu and index 1 is the content, and onFinishInflate
     * requires exactly two children.
     */
    private val menuView: View get() = getChildAt(0)
    private val contentView: View get() = getChildAt(1)
    /**
     * This comes from the last measure pass, so it is 0 before the first measure; callers treat 0
     * as having no menu and skip swiping.
     */
    private val menuWidth: Int get() = menuView.measuredWidth

    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        return p is MarginLayoutParams
    }

    fun close(animate: Boolean) {
        if (openedLayout === this) {
            openedLayout = null
        }
        settleTo(0, animate)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * The row counts as open only when the content is shifted by the full menu width; a partial
     * drag counts as closed.
     */
    val isOpen: Boolean get() = offsetX >= menuWidth && menuWidth > 0

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the update listener from writing offsetX after detach; the tracker and
        // the shared open reference are released as well.
        settleAnim?.cancel()
        settleAnim = null
        velocityTracker?.recycle()
        velocityTracker = null
        if (openedLayout === this) {
            openedLayout = null
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Fails at inflation if the child count differs, because menuView and contentView read
        // children 0 and 1 directly.
        if (childCount != 2) throw IllegalStateException("SwipeRevealLayout must have exactly 2 child views")
        // Being clickable means the default onTouchEvent, which is used while swiping is off or
        // the menu has no width, still consumes touches.
        isClickable = true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnabled) {
            return super.onInterceptTouchEvent(ev)
        }
        if (menuWidth <= 0) {
            return super.onInterceptTouchEvent(ev)
        }

        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                dragging = false
                closingTap = false
                // 停止可能的动画
                settleAnim?.cancel()
                settleAnim = null
                // 关闭其他已展开的行
                openedLayout?.takeIf { it != this }?.close(true)
                // 按下时如果本行展开，且触点在内容区，拦截以关闭
                if (isOpen && downX < width - menuWidth) {
                    closingTap = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
                false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Only a mostly horizontal move beyond the slop is claimed. Vertical moves stay
                // with the parent, so an enclosing scrolling list still scrolls.
                if (abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
                false
            }

            // Clears the drag and closing flags when the gesture ends without this layout having
            // taken it.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                closingTap = false
                false
            }

            else -> false
        }
    }

    /** 根据 offsetX 摆放子 View：菜单固定贴右侧，内容左移 offsetX */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val w = measuredWidth
        val h = measuredHeight

        // 菜单固定贴右侧
        val menuW = menuView.measuredWidth
        val menuH = menuView.measuredHeight
        val menuTop = (h - menuH) / 2
        // Example: with w 1080, a menu width of 200 and offsetX 200, the menu sits at 880..1080
        // and the content at -200..880, exactly uncovering the menu. At offsetX 0 the content
        // covers the menu completely.
        val menuLeftMenu = w - menuW
        menuView.layout(menuLeftMenu, menuTop, menuLeftMenu + menuW, menuTop + menuH)

        // 内容：左边界 -offsetX
        val contentH = contentView.measuredHeight
        // 内容垂直居中
        val contentTop = (h - contentH) / 2
        contentView.layout(-offsetX, contentTop, w - offsetX, contentTop + contentH)
    }

    /**
     * 测量：菜单采用 wrap，内容宽度强制铺满可用宽度；整体宽度等于内容宽，高度取两者最大。
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availW = MeasureSpec.getSize(widthMeasureSpec)
        
        measureChildWithMargins(menuView, widthMeasureSpec, 0, heightMeasureSpec, 0)

        val contentWSpec = MeasureSpec.makeMeasureSpec(availW, MeasureSpec.EXACTLY)
        measureChildWithMargins(contentView, contentWSpec, 0, heightMeasureSpec, 0)

        val contentH = contentView.measuredHeight
        val menuH = menuView.measuredHeight

        // The width always equals the spec size, even under AT_MOST or UNSPECIFIED. The height is
        // the taller child, clamped by resolveSize.
        setMeasuredDimension(
            availW,
            resolveSize(max(menuH, contentH), heightMeasureSpec)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isSwipeEnabled) {
            return super.onTouchEvent(event)
        }
        if (menuWidth <= 0) {
            return super.onTouchEvent(event)
        }

        // The tracker is created lazily for each gesture and recycled on up or cancel.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                dragging = false
                // 停止可能的动画
                settleAnim?.cancel()
                settleAnim = null
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                if (!dragging && abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    // Example: lastX 300 and event.x 290 give a delta of 10, so offsetX grows by
                    // 10 and more of the menu shows. toInt drops the fraction of each step because
                    // lastX still advances to event.x.
                    val delta = (lastX - event.x).toInt() // 左滑 => offset 增大
                    val newOffset = (offsetX + delta).coerceIn(0, menuWidth)
                    if (delta != 0) {
                        offsetX = newOffset
                        requestLayout() // 让子项重新布局，实现位移+裁剪
                    }
                    lastX = event.x
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // An up that follows a closing tap only closes the row; it is not treated as a
                // drag or a click.
                if (closingTap) {
                    closingTap = false
                    close(true)
                    velocityTracker?.recycle()
                    velocityTracker = null
                    return true
                }
                if (dragging) {
                    // 速度/阈值判定：负速度=向左滑(展开)；正速度=向右(收起)
                    velocityTracker?.computeCurrentVelocity(1000)
                    val vx = velocityTracker?.xVelocity ?: 0f
                    // A fast left fling opens, a fast right fling closes, and anything slower
                    // snaps to the nearer end. With minFlingVelocity 100 and menuWidth 200, vx -50
                    // at offsetX 120 opens because 120 >= 100, while the same vx at offsetX 80
                    // closes.
                    if (vx < -minFlingVelocity || (vx <= minFlingVelocity && offsetX >= menuWidth / 2)) {
                        open(true)
                    } else {
                        close(true)
                    }
                } else {
                    // 纯点击内容区域关闭（如果已开）
                    if (isOpen && event.x < width - menuWidth) {
                        close(true)
                    }
                }
                velocityTracker?.recycle()
                velocityTracker = null
                dragging = false
                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }

    fun open(animate: Boolean) {
        if (!isSwipeEnabled) {
            return
        }
        if (menuWidth <= 0) {
            return
        }
        // 确保只有一个打开
        openedLayout?.takeIf { it !== this }?.close(true)
        openedLayout = this
        settleTo(menuWidth, animate)
    }

    /** 平滑动画到 targetOffset，可选不做动画 */
    private fun settleTo(targetOffset: Int, animate: Boolean) {
        // Clamping lets callers pass any value. Cancelling a running animation leaves offsetX at
        // its last animated value, and the new animation starts from there.
        val target = targetOffset.coerceIn(0, menuWidth)
        settleAnim?.cancel()
        settleAnim = null
        // Without animation, or when offsetX is already at the target, it jumps straight there and
        // lays out again only if the value changed.
        if (!animate || offsetX == target) {
            if (offsetX != target) {
                offsetX = target
                requestLayout()
            }
            return
        }
        val anim = ValueAnimator.ofInt(offsetX, target)
        anim.duration = 180L
        // Each frame moves the content by running onLayout again through requestLayout, not by
        // translating the child.
        anim.addUpdateListener {
            offsetX = it.animatedValue as Int
            requestLayout()
        }
        settleAnim = anim
        anim.start()
    }

}
