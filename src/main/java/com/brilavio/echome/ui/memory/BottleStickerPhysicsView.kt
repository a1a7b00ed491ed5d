/*
 * Animates sticker images as circular bodies that fall and bounce inside a bottle-shaped region of
 * this layout. submit() throttles incoming entry lists and posts a rebuild that creates one
 * ImageView and Body per entry, sized, faded and layered by recency. A rebuild starts a
 * Choreographer loop in which step() applies gravity, device acceleration and a rotational swirl,
 * resolves pairwise overlaps, clamps each body into the bottle outline and copies positions to
 * view translations. The loop stops once every body has stayed slow for 45 frames, and the sensor
 * setters and kick() restart it.
 */
package com.brilavio.echome.ui.memory

import android.content.Context
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Choreographer
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.PI
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class BottleStickerPhysicsView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val choreographer = Choreographer.getInstance()
    /**
     * Kept in the same order as the child views: index 0 is the oldest, smallest sticker.
     */
    private val bodies = ArrayList<Body>(64)

    /**
     * Guards start() so the frame callback is never posted twice.
     */
    private var running = false
    private var lastFrameNanos = 0L

    private var gravityX = 0f
    /**
     * Default gravity points straight down, since view y grows downward.
     */
    private var gravityY = 1f
    private var linearAx = 0f
    private var linearAy = 0f
    private var omegaZ = 0f

    private var latestEntries: List<BottleStickerEntry> = emptyList()
    private var lastSubmitUptimeMs: Long = 0L

    /**
     * Consecutive frames in which the fastest body stayed under 16 px/s.
     */
    private var settleFrames = 0
    private var lastKickUptimeMs: Long = 0L

    /**
     * x and y are the body's center in this view's pixels, r is its radius in pixels and mass is r
     * squared.
     */
    data class Body(
        var x: Float,
        var y: Float,
        var vx: Float,
        var vy: Float,
        val r: Float,
        val mass: Float,
        val view: ImageView
    )

    private val frameCallback: Choreographer.FrameCallback = Choreographer.FrameCallback { frameTimeNanos ->
        if (!running) return@FrameCallback
        val last = lastFrameNanos
        /**
         * The first frame after start() has no previous timestamp and uses 16 ms; later gaps are
         * clamped to 8–33 ms, so a 200 ms stall integrates as 33 ms and bodies cannot jump through
         * each other.
         */
        val dt = if (last == 0L) 0.016f else ((frameTimeNanos - last) / 1e9).toFloat().coerceIn(0.008f, 0.033f)
        lastFrameNanos = frameTimeNanos
        step(dt)
        if (running) choreographer.postFrameCallback(frameCallback)
    }

    init {
        // Bodies are placed by translation, so child drawing is not clipped to the layout or its
        // padding.
        clipChildren = false
        clipToPadding = false
        // Not clickable or focusable, so touches fall through to whatever lies underneath.
        isClickable = false
        isFocusable = false
    }

    /**
     * Clamped to ±1.2; step() uses mostly the direction, because it normalizes the vector. Setters
     * restart a settled simulation when bodies exist.
     */
    fun setGravity(x: Float, y: Float) {
        gravityX = x.coerceIn(-1.2f, 1.2f)
        gravityY = y.coerceIn(-1.2f, 1.2f)
        if (!running && bodies.isNotEmpty()) start()
    }

    fun setLinearAcceleration(x: Float, y: Float) {
        // Clamped to ±24; step() multiplies this by 180, giving up to 4320 px/s².
        linearAx = x.coerceIn(-24f, 24f)
        linearAy = y.coerceIn(-24f, 24f)
        if (!running && bodies.isNotEmpty()) start()
    }

    fun setAngularVelocityZ(value: Float) {
        omegaZ = value.coerceIn(-7f, 7f)
        if (!running && bodies.isNotEmpty()) start()
    }

    fun submit(entries: List<BottleStickerEntry>) {
        // A burst of calls less than 80 ms apart keeps pushing the rebuild back, so it runs once,
        // 80 ms after the last call, with the newest list.
        latestEntries = entries
        val now = SystemClock.uptimeMillis()
        val minIntervalMs = 80L
        if (now - lastSubmitUptimeMs < minIntervalMs) {
            lastSubmitUptimeMs = now
            removeCallbacks(rebuildRunnable)
            postDelayed(rebuildRunnable, minIntervalMs)
            return
        }
        lastSubmitUptimeMs = now
        removeCallbacks(rebuildRunnable)
        post(rebuildRunnable)
    }

    /**
     * Reads latestEntries when it runs, not when posted, so a delayed rebuild always uses the
     * newest list.
     */
    private val rebuildRunnable = Runnable {
        rebuild(latestEntries)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching stopped the loop, so the bodies are recreated when the view returns.
        if (latestEntries.isNotEmpty()) post(rebuildRunnable)
    }

    public override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Sticker sizes and the bottle outline depend on the view size, so any resize rebuilds
        // everything.
        if (w > 0 && h > 0 && latestEntries.isNotEmpty()) post(rebuildRunnable)
    }

    fun kick(x: Float, y: Float) {
        if (bodies.isEmpty()) return

        // 触摸滑动会产生大量事件，这里做一个时间门槛避免"抖得太快"。
        val now = SystemClock.uptimeMillis()
        if (now - lastKickUptimeMs < 60L) return
        lastKickUptimeMs = now

        // The floor avoids dividing by zero; a zero vector gives ux = uy = 0 and adds no velocity,
        // but still restarts the loop.
        val len = hypot(x, y).coerceAtLeast(0.0001f)
        val ux = x / len
        val uy = y / len
        // 投掷力度：和位移量正相关
        val power = (len * 1200f).coerceIn(260f, 5200f)

        // 给每个贴纸一个不同的切向分量，让速度方向偏离手势方向，避免全部"同一方向滑走"
        // 同时用质量做缩放：小贴纸更容易被带动（更甩），大贴纸需要更大的甩力才会动。
        val px = -uy
        // (px, py) is the gesture direction rotated by 90 degrees.
        val py = ux
        // Uses the low 16 bits of uptime, so each kick gets a different jitter pattern.
        val runSeed = (now and 0xFFFF).toInt()
        for (i in bodies.indices) {
            val b = bodies[i]
            // Equals 1/r for r ≥ 1, so a 40 px sticker gains half the speed of a 20 px one.
            val s = 1f / kotlin.math.sqrt(max(1f, b.mass))
            // Sideways jitter ranges over ±18% of power.
            val jitter = ((pseudoRand01(i * 19 + runSeed) - 0.5f) * power * 0.36f)
            b.vx += (ux * power + px * jitter) * s
            b.vy += (uy * power + py * jitter) * s
        }
        settleFrames = 0
        start()
    }

    private fun rebuild(entries: List<BottleStickerEntry>) {
        // Returns while unmeasured; onSizeChanged posts the rebuild again once the size is known.
        if (width == 0 || height == 0) return
        stop()
        removeAllViews()
        bodies.clear()
        // Drops entries with resId 0 and keeps the first 70 in the caller's order, before sorting.
        val list = entries.filter { it.resId != 0 }.take(70)
        if (list.isEmpty()) return

        val r = innerRect(width.toFloat(), height.toFloat())
        val count = list.size
        val area = r.width() * r.height()
        val targetCoverage = 0.62f
        // 大小关系：排序后越靠前（越新）越大、越不透明、层级越高。
        // 注意：按"容器尺寸"和"贴纸数量"动态计算，避免少量贴纸时贴纸过大溢出。
        val targetAvg = (area * targetCoverage / count.toFloat()).coerceAtLeast(1f)
        // For example a 700×720 px inner area with 20 stickers gives 15624 px² each, so avgR ≈
        // sqrt(15624/π)·0.86 ≈ 60.6 px.
        val avgR = sqrt(targetAvg / PI.toFloat()) * 0.86f

        val maxCapDp = 24f
        val minCapDp = 10f
        val maxSizePx = dp(maxCapDp)
        val minSizePx = dp(minCapDp)
        // These are radii. At density 3 the cap is 72 px and the floor 48 px, so avgR 60.6 gives
        // maxSize ≈ 67.9 and newestR = max(min(35.1, 62.5), 18) ≈ 35.1.
        val maxSize = min(max(avgR.coerceAtLeast(minSizePx) * 1.12f, dp(16f)), maxSizePx)
        val newestR = max(
            min(avgR.coerceAtLeast(minSizePx) * 0.58f, maxSize * 0.92f),
            dp(6f)
        )
        // 20 stickers give 0.336 and 70 give 0.226; the floor is 0.12.
        val minAlpha = (0.38f - count * 0.0022f).coerceIn(0.12f, 0.38f)

        // 最新贴纸置于顶部：先按时间降序，再按 resId 降序兜底，避免同一毫秒导致 index 抖动。
        val ordered = list.sortedWith(
            compareByDescending<BottleStickerEntry> { it.timeMs }
                .thenByDescending { it.resId }
        )

        val specs = ArrayList<Spec>(ordered.size)
        for ((i, entry) in ordered.withIndex()) {
            // 0(最新) -> 1(最早)
            val t = if (count <= 1) 0f else i.toFloat() / (count - 1).toFloat()
            // big -> small（更像"容器"而不是"线"）
            val sizeT = t.pow(0.86f)
            // Exponents below 1 make the change front-loaded: t = 0.5 gives sizeT ≈ 0.55 and
            // alphaT ≈ 0.59. lerp gives t = 0 maxSize and t = 1 newestR.
            val alphaT = t.pow(0.76f)
            val baseR = lerp(maxSize, newestR, sizeT)
            val alpha = lerp(0.80f, minAlpha, alphaT)
            // The newest sticker gets count and the oldest 1; translationZ keeps newer stickers
            // drawn above older ones whatever the add order.
            val z = (count - i).toFloat()
            specs.add(Spec(resId = entry.resId, r = baseR, alpha = alpha, z = z))
        }

        val cx = r.centerX()
        // 底层先添加（更底），顶层后添加（更靠上）
        for ((index, spec) in specs.asReversed().withIndex()) {
            val iv = ImageView(context)
            iv.setImageResource(spec.resId)
            iv.alpha = spec.alpha
            iv.scaleType = ImageView.ScaleType.FIT_CENTER
            iv.layoutParams = LayoutParams((spec.r * 2f).toInt(), (spec.r * 2f).toInt())
            iv.translationZ = spec.z
            iv.isClickable = false
            iv.isFocusable = false
            addView(iv)

            // 按序号错开起始高度，水平位置在瓶身宽度内伪随机。
            val startY = r.top + spec.r + dp(8f) + (index * dp(1.5f))
            val halfWidth = bottleHalfWidth(r, startY)
            // Keeps the whole circle inside both the rectangle and the bottle width at startY; if
            // the circle is wider than that span it starts at the center.
            val minX = max(r.left + spec.r, cx - halfWidth + spec.r)
            val maxX = min(r.right - spec.r, halfWidth + cx - spec.r)
            val startX = if (maxX > minX) {
                val usable = maxX - minX
                // Deterministic, so the same list always yields the same starting layout.
                val offset = pseudoRand01(index) * usable
                minX + offset
            } else cx

            val b = Body(
                x = startX,
                y = startY,
                vx = (pseudoRand01(index + 31) - 0.5f) * 180f,
                vy = 0f,
                r = spec.r,
                mass = (spec.r * spec.r).coerceAtLeast(1f),
                view = iv
            )
            bodies.add(b)
            // Positions the view right away, so it does not flash at the origin before the first
            // frame.
            layoutBody(b)
        }

        settleFrames = 0
        start()
    }

    private fun start() {
        if (running) return
        running = true
        // Cleared so the next frame uses the fixed 16 ms step rather than the gap since the loop
        // last ran.
        lastFrameNanos = 0L
        choreographer.postFrameCallback(frameCallback)
    }

    private fun stop() {
        if (!running) return
        running = false
        choreographer.removeFrameCallback(frameCallback)
        lastFrameNanos = 0L
        settleFrames = 0
    }

    private fun step(dt: Float) {
        if (bodies.isEmpty()) {
            stop()
            return
        }

        // Recomputed each frame, so a size change between frames is picked up.
        val r = innerRect(width.toFloat(), height.toFloat())
        val gravityPixelsPerSecond = 1750f
        // A vector shorter than 0.35 is divided by 0.35 instead of its length. (0,1) gives 1750
        // px/s² down, (0,0.2) gives about 1000, and (0,0) gives none.
        val normalizedGravityLength = kotlin.math.max(0.35f, kotlin.math.sqrt(gravityX * gravityX + gravityY * gravityY))
        val gx = gravityX / normalizedGravityLength
        val gy = gravityY / normalizedGravityLength
        val inertiaScale = 180f
        val ax = linearAx * inertiaScale + gx * gravityPixelsPerSecond
        val ay = linearAy * inertiaScale + gy * gravityPixelsPerSecond
        // Turns angular velocity into a swirl strength; up to ±3640 with the ±7 clamp.
        val alphaZ = omegaZ * 520f

        // 力与积分
        for (b in bodies) {
            val centerX = r.centerX()
            val centerY = r.centerY()
            // 角速度会带来一点"旋转带动"的手感（使位于边缘的贴纸更明显）
            val dx = b.x - centerX
            val dy = b.y - centerY
            // Acceleration is perpendicular to the offset from the center and scales with
            // distance. With omegaZ 1, a body 100 px right of center in a 500 px wide area gets
            // swirlY = 104 px/s².
            val swirlX = (-dy * alphaZ) / r.height().coerceAtLeast(1f)
            val swirlY = ( dx * alphaZ) / r.width().coerceAtLeast(1f)
            b.vx += (swirlX + ax) * dt
            b.vy += (swirlY + ay) * dt
            // Applied once per frame regardless of dt; at 60 fps speed keeps about 79% per second
            // from damping alone.
            val waterDamping = 0.996f
            b.vx *= waterDamping
            b.vy *= waterDamping
            // Position uses the velocity already updated this frame.
            b.x += b.vx * dt
            b.y += b.vy * dt
        }

        // 碰撞
        val n = bodies.size
        // Each pair is checked once per frame, so 70 bodies make 2415 checks; later pairs see
        // positions already moved by earlier ones.
        for (i in 0 until n - 1) {
            val a = bodies[i]
            for (j in i + 1 until n) {
                val c = bodies[j]
                resolveCollision(a, c)
            }
        }

        // 约束与渲染
        var maxV = 0f
        for (b in bodies) {
            // Clamping after collisions keeps overlap pushes from leaving a body outside the
            // bottle when drawn.
            clampToBottle(r, b)
            layoutBody(b)
            val sp = hypot(b.vx, b.vy)
            maxV = kotlin.math.max(maxV, sp)
        }

        // About 0.75 s at 60 fps of slow motion stops the loop; any faster frame restarts the
        // count.
        if (maxV < 16f) {
            settleFrames += 1
            if (settleFrames >= 45) stop()
        } else {
            settleFrames = 0
        }
    }

    private fun layoutBody(b: Body) {
        // Translation is applied as the view's top-left corner, so the radius is subtracted from
        // the center.
        b.view.translationX = b.x - b.r
        b.view.translationY = b.y - b.r
    }

    private fun innerRect(w: Float, h: Float): RectF {
        // For a 1000×1000 view this gives (160, 200, 840, 920).
        val left = w * 0.16f
        val right = w - left
        val top = h * 0.20f
        val bottom = h * 0.92f
        return RectF(left, top, right, bottom)
    }

    private fun smoothstep(t: Float): Float {
        val x = t.coerceIn(0f, 1f)
        return x * x * (3f - 2f * x)
    }

    private fun bottleHalfWidth(rect: RectF, y: Float): Float {
        // t runs from 0 at the rectangle's top to 1 at its bottom.
        val t = ((y - rect.top) / rect.height()).coerceIn(0f, 1f)
        val neckInset = rect.width() * 0.18f
        // Over the top 18% the half-width eases from 18% to 44% of the width. For a 680 px wide
        // area that is 122.4 px to 299.2 px.
        val neckRatio = if (t <= 0.18f) smoothstep(t / 0.18f) else 1f
        val neckHalf = lerp(neckInset, rect.width() * 0.44f, neckRatio)
        // From t = 0.82 the half-width is scaled down by a factor that starts at 12% and eases to
        // 0 at the bottom.
        val bellyInset = if (t >= 0.82f) {
            val bellyT = smoothstep((t - 0.82f) / 0.18f)
            0.12f * (1f - bellyT)
        } else {
            0f
        }
        return neckHalf * (1f - bellyInset)
    }

    private fun bottleBottomY(rect: RectF, x: Float): Float {
        val cx = rect.centerX()
        val halfW = rect.width() * 0.44f
        val curveH = rect.height() * 0.14f
        if (halfW <= 0f || curveH <= 0f) return rect.bottom
        // The arc leaves rect.bottom at the center and rises by curveH at ±halfW from it, so
        // stickers near the walls rest higher.
        val dx = ((x - cx) / halfW).coerceIn(-1f, 1f)
        // 用椭圆/圆弧制造"瓶底弧度"，使靠近瓶壁处贴纸会被托住，而不是像掉进矩形盒子一样穿到白色里面。
        return rect.bottom - curveH + sqrt((1f - dx * dx)) * curveH
    }

    private fun clampToBottle(rect: RectF, b: Body) {
        // 左右约束
        val centerX = rect.centerX()
        val currentHalfWidth = bottleHalfWidth(rect, b.y)
        val minX = max(rect.left + b.r, centerX - currentHalfWidth + b.r)
        val maxX = min(rect.right - b.r, centerX + currentHalfWidth - b.r)
        if (b.x < minX) {
            b.x = minX
            // The wall replaces velocity with an inward one at 34% of its size, which bleeds off
            // energy.
            b.vx = kotlin.math.abs(b.vx) * 0.34f
        } else if (b.x > maxX) {
            b.x = maxX
            b.vx = -kotlin.math.abs(b.vx) * 0.34f
        }

        // 上下约束
        val topY = rect.top + b.r
        // The top limit is flat, while the bottom limit follows the curved floor under the body's
        // x.
        val bottomY = bottleBottomY(rect, b.x) - b.r
        if (b.y < topY) {
            b.y = topY
            b.vy = kotlin.math.abs(b.vy) * 0.22f
        } else if (b.y > bottomY) {
            b.y = bottomY
            b.vy = -kotlin.math.abs(b.vy) * 0.22f
            // 底部稍微泄能：避免反复抖动
            b.vx *= 0.94f
        }
    }

    private fun resolveCollision(a: Body, b: Body) {
        val dx = b.x - a.x
        val dy = b.y - a.y
        val dist2 = dx * dx + dy * dy
        val minDist = a.r + b.r
        if (dist2 >= minDist * minDist) return
        // With coinciding centers the normal is zero, so that pair is neither pushed apart nor
        // given an impulse this frame.
        val dist = kotlin.math.sqrt(dist2.coerceAtLeast(0.0001f))
        val nx = dx / dist
        val ny = dy / dist
        val overlap = (minDist - dist).coerceAtLeast(0f)
        val total = a.mass + b.mass
        // Overlap is split by the other body's mass share: masses 400 and 1600 with 10 px overlap
        // move a by 8 px and b by 2 px.
        val moveA = overlap * (b.mass / total)
        val moveB = overlap * (a.mass / total)
        a.x -= nx * moveA
        a.y -= ny * moveA
        b.x += nx * moveB
        b.y += ny * moveB

        val rvx = b.vx - a.vx
        val rvy = b.vy - a.vy
        val velAlongNormal = rvx * nx + rvy * ny
        // Bodies already separating keep their velocities; only the position correction above
        // applies.
        if (velAlongNormal >= 0f) return
        // Restitution above 1 makes bodies separate 28% faster along the normal than they
        // approached.
        val e = 1.28f
        val invA = 1f / a.mass
        val invB = 1f / b.mass
        val impulse = -e * velAlongNormal / (invA + invB)
        val ix = impulse * nx
        val iy = impulse * ny
        a.vx -= ix * invA
        a.vy -= iy * invA
        b.vx += ix * invB
        b.vy += iy * invB
    }

    private fun dp(v: Float): Float = v * resources.displayMetrics.density

    private fun lerp(a: Float, b: Float, t: Float): Float = a + (b - a) * t

    /** 简单稳定的伪随机（0..1），避免引入 Random 状态导致不可控. */
    private fun pseudoRand01(i: Int): Float {
        var x = (i * 1103515245L + 12345L)
        x = x xor (x shr 16)
        x *= 73244475L
        x = x xor (x shr 16)
        // Keeps the low 31 bits and divides by Int.MAX_VALUE, so the same input always gives the
        // same value in 0..1.
        val v = (x and 0x7fffffffL).toFloat() / 2147483647f
        return v.coerceIn(0f, 1f)
    }

    /**
     * Computed per sticker before any view exists, in newest-first order.
     */
    data class Spec(
        val resId: Int,
        val r: Float,
        val alpha: Float,
        val z: Float
    )
}
