/*
 * Shows a weekly check-in calendar and runs the daily claim flow behind a box-opening animation.
 * initData asks the view model to load the week status, and the weekStatus observer rebuilds the
 * row of day views and picks the before-claim or after-claim layout. A claim click disables the
 * button, starts the animation and calls claim() at once, so the claim result and the animation
 * end can arrive in either order. pendingRewardAmount and animationFinished let whichever arrives
 * second open the reward dialog. The companion's static functions take the activity as an explicit
 * parameter, which lets code outside the instance reach its private members.
 */
package com.brilavio.echome.ui

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Typeface
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider

import app.ui.listener.CheckinCallbacks
import app.ui.listener.CheckinClickListener
import app.ui.listener.CheckinRunnable
import app.ui.listener.ViewStateSupplier
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityCheckinBinding
import com.brilavio.echome.network.model.CheckinDayStatus
import com.brilavio.echome.network.model.CheckinWeekStatus
import com.brilavio.echome.network.model.DailyCheckinClaimResult
import com.brilavio.echome.ui.dialog.CheckinRewardDialogFragment
import com.brilavio.echome.ui.viewmodel.CheckinViewModel
import com.brilavio.echome.util.ToastUtils

@Route(path = "/wallet/checkin", extras = 1)
class CheckinActivity : BaseActivity<ActivityCheckinBinding, CheckinViewModel>() {

    override fun bindingInflater(inflater: LayoutInflater): ActivityCheckinBinding {
        return ActivityCheckinBinding.inflate(inflater)
    }

    override fun getViewModel(): CheckinViewModel {
        return ViewModelProvider(this)[CheckinViewModel::class.java]
    }

    /**
     * Bound to the main looper, so end steps posted from the drawable callback or with a delay run
     * on the UI thread; onDestroy and stopAnimation clear every message on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /** 动画结束前到达的领取结果，待动画结束后弹窗 */
    private var pendingRewardAmount: Int? = null
    /** 动画是否已结束（用于动画先于领取结果结束的情况） */
    private var animationFinished = false

    override fun setupViews() {
        super.setupViews()
        binding.ivBack.setOnClickListener(CheckinClickListener(this, 0))
        binding.btnClaim.setOnClickListener(CheckinClickListener(this, 1))
    }

    override fun initData() {
        super.initData()
        // Only starts the load; rendering happens through the weekStatus observer registered in
        // observeViewModel.
        getViewModel().loadWeekStatus()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().weekStatus.observe(this, CheckinCallbacks(this, 0) as (CheckinWeekStatus?) -> Unit)
        getViewModel().claimResult.observe(this, CheckinCallbacks(this, 1) as (DailyCheckinClaimResult?) -> Unit)
        getViewModel().claimError.observe(this, CheckinCallbacks(this, 2) as (String?) -> Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending 300 ms or 1800 ms end runnable so it never runs after the activity is
        // gone.
        mainHandler.removeCallbacksAndMessages(null)
    }

    // region UI Render
    private fun renderWeekDays(days: List<CheckinDayStatus>, todayClaimed: Boolean) {
        val container = binding.llDays
        // Cleared first so each weekStatus emission replaces the row instead of appending to it.
        container.removeAllViews()

        days.forEachIndexed { index, day ->
            val dayView = createDayView(day)
            container.addView(dayView)
            // Spacers go only between days, so n days get n-1 spacers. Each has zero width and
            // weight 1, so with seven fixed 38dp days the six spacers split the leftover width
            // evenly and the first and last days sit at the edges.
            if (index < days.size - 1) {
                val spacer = View(this).apply {
                    layoutParams = LinearLayout.LayoutParams(0, 1, 1f)
                }
                container.addView(spacer)
            }
        }

        // today_claimed alone decides the layout; the amount shown comes from getTodayAmount.
        if (todayClaimed) {
            showClaimedState(getTodayAmount(days))
        } else {
            showBeforeClaimState()
        }
    }

    private fun createDayView(day: CheckinDayStatus): View {
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                getDpValue(38),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Day number circle (38x38dp)
        val circle = FrameLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(getDpValue(38), getDpValue(38))
            // Any status other than the three named ones gets the future background.
            val bgRes = when (day.status) {
                "claimed" -> R.drawable.bg_checkin_day_claimed
                "claimable" -> R.drawable.bg_checkin_day_today
                "missed" -> R.drawable.bg_checkin_day_missed
                else -> R.drawable.bg_checkin_day_future
            }
            setBackgroundResource(bgRes)
        }

        // Circle content
        when (day.status) {
            "claimed" -> {
                // A claimed day with a null amount shows 0.
                val tv = makeText(day.amount?.toString() ?: "0", Color.WHITE, 12f, bold = true)
                circle.addView(tv)
            }
            "claimable" -> {
                val tv = makeText("?", 0xFF7D3BED.toInt(), 12f, bold = true)
                circle.addView(tv)
            }
            "missed" -> {
                val tv = makeText("-", 0xFFA699B8.toInt(), 12f, bold = true)
                circle.addView(tv)
            }
            "future" -> {
                val tv = makeText("?", 0xFF8891A6.toInt(), 12f, alpha = 0.6f)
                circle.addView(tv)
            }
        }
        container.addView(circle)

        // Day label below circle
        val label = TextView(this).apply {
            // The claimable day is labelled "今天" (today) instead of its own label; a null label
            // becomes an empty string.
            text = when (day.status) {
                "claimed" -> "✓ ${day.label ?: ""}"
                "claimable" -> "今天"
                else -> day.label ?: ""
            }
            setTextColor(
                when (day.status) {
                    "claimed" -> 0xFF736B94.toInt()
                    "claimable" -> 0xFF7D3BED.toInt()
                    "missed" -> 0xFFA699B8.toInt()
                    else -> 0xFF8891A6.toInt()
                }
            )
            textSize = 10f
            gravity = Gravity.CENTER
            if (day.status == "claimable") setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = getDpValue(4)
            }
        }
        container.addView(label)

        return container
    }

    private fun getDpValue(value: Int): Int {
        // Converts dp to pixels, rounding to the nearest pixel: 38 dp at density 2.75 gives 104.5
        // + 0.5, truncated to 105 px.
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun getTodayAmount(days: List<CheckinDayStatus>): Int {
        // Prefers a claimed day whose label ends in "今天", then the first claimed day in list
        // order, then 0; a null amount at either step falls through to the next. For example,
        // claimed days worth 5 and 10 with no such label give 5.
        return days.firstOrNull { it.status == "claimed" && it.label?.endsWith("今天") == true }?.amount
            ?: days.firstOrNull { it.status == "claimed" }?.amount
            ?: 0
    }

    /**
     * textSize is in sp; alpha defaults to fully opaque, and only the future-day marker lowers it.
     */
    private fun makeText(text: String, color: Int, sizeSp: Float, bold: Boolean = false, alpha: Float = 1f): TextView {
        return TextView(this).apply {
            this.text = text
            setTextColor(color)
            textSize = sizeSp
            gravity = Gravity.CENTER
            if (bold) setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
            this.alpha = alpha
        }
    }

    private fun showBeforeClaimState() {
        binding.llBeforeClaim.visibility = View.VISIBLE
        binding.llAfterClaim.visibility = View.GONE
        // Re-enables the claim button, which onClaimClicked disables.
        binding.btnClaim.isEnabled = true
    }

    private fun showClaimedState(amount: Int) {
        binding.llBeforeClaim.visibility = View.GONE
        binding.llAfterClaim.visibility = View.VISIBLE
        // Leaves btnClaim as it is, so after a claim it stays disabled from onClaimClicked.
        binding.tvRewardAmountClaimed.text = "$amount"
    }
    // endregion

    // region Claim Flow
    private fun onClaimClicked() {
        // Disabled first so a second tap cannot start another animation and claim while this one
        // runs.
        binding.btnClaim.isEnabled = false
        playOpenAnimation()
        // Called right after the animation starts, not after it ends, so the result may arrive
        // before the animation finishes.
        getViewModel().claim()
    }

    private fun playOpenAnimation() {
        // Clears the handshake state from any earlier claim before a new animation begins.
        animationFinished = false
        pendingRewardAmount = null
        binding.flAnimationOverlay.visibility = View.VISIBLE

        // ImageDecoder and AnimatedImageDrawable exist only from API 28; older devices and any
        // decoder failure use the static fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                playWithImageDecoder()
            } catch (_: Throwable) {
                playWithFallback()
            }
        } else {
            playWithFallback()
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun playWithImageDecoder() {
        try {
            val source = ImageDecoder.createSource(resources, R.drawable.ani_opendailybox)
            val drawable = ImageDecoder.decodeDrawable(source)
            if (drawable is AnimatedImageDrawable) {
                // Play once so the end callback fires
                drawable.repeatCount = 0
                drawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        // Posted through mainHandler so the end step runs on the main thread and
                        // can be cancelled by removeCallbacksAndMessages.
                        mainHandler.post(CheckinRunnable(this@CheckinActivity, 2))
                    }
                })
                binding.ivOpenAnimation.setImageDrawable(drawable)
                drawable.start()
            } else {
                binding.ivOpenAnimation.setImageDrawable(drawable)
                // A non-animated drawable has no end callback, so a CheckinRunnable is posted
                // after 300 ms instead.
                mainHandler.postDelayed(CheckinRunnable(this, 1), 300)
            }
        } catch (_: Throwable) {
            playWithFallback()
        }
    }

    private fun playWithFallback() {
        // 回退方案：加载第一帧作为静态图像
        try {
            val options = BitmapFactory.Options().apply {
                // A sample size of 2 halves width and height: a 600x600 frame decodes as 300x300,
                // a quarter of the pixels.
                inSampleSize = 2 // 缩减内存占用
            }
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ani_opendailybox, options)
            if (bitmap != null) {
                binding.ivOpenAnimation.setImageBitmap(bitmap)
            } else {
                // 如果无法解码，就直接显示资源
                binding.ivOpenAnimation.setImageResource(R.drawable.ani_opendailybox)
            }
        } catch (_: Throwable) {
            // On failure the overlay is hidden, but the delayed post below is still scheduled.
            binding.flAnimationOverlay.visibility = View.GONE
        }

        // Simulate animation end after 1.8 seconds
        mainHandler.postDelayed(CheckinRunnable(this, 0), 1800)
    }

    private fun onImageDecoderAnimationEnd() {
        // Guards against a post that runs while the activity is finishing; onDestroy clears the
        // handler only later.
        if (isFinishing || isDestroyed) return
        binding.flAnimationOverlay.visibility = View.GONE
        // Release animation drawable
        binding.ivOpenAnimation.setImageDrawable(null)
        // If the claim result came during the animation, its dialog opens now; otherwise the
        // animation is marked done so onClaimResult opens the dialog when the result lands. For
        // example, with the result at 1.0 s and the fallback end at 1.8 s, the dialog opens at 1.8
        // s.
        val amount = pendingRewardAmount
        if (amount != null) {
            pendingRewardAmount = null
            showRewardDialog(amount)
        } else {
            animationFinished = true
        }
    }

    /**
     * Follows the same steps as onImageDecoderAnimationEnd.
     */
    private fun onFallbackAnimationEnd() {
        if (isFinishing || isDestroyed) return
        binding.flAnimationOverlay.visibility = View.GONE
        binding.ivOpenAnimation.setImageDrawable(null)
        val amount = pendingRewardAmount
        if (amount != null) {
            pendingRewardAmount = null
            showRewardDialog(amount)
        } else {
            animationFinished = true
        }
    }

    private fun stopAnimation() {
        // Removing every message cancels the scheduled end step, so neither end handler runs for
        // this attempt; the flags are reset by the next playOpenAnimation.
        mainHandler.removeCallbacksAndMessages(null)
        // 释放动画
        val drawable = binding.ivOpenAnimation.drawable
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && drawable is AnimatedImageDrawable) {
            // Stopping the animated drawable before clearing the image halts its frame updates.
            drawable.stop()
        }
        binding.ivOpenAnimation.setImageDrawable(null)
        binding.flAnimationOverlay.visibility = View.GONE
    }

    private fun showRewardDialog(amount: Int) {
        // Can be reached from onClaimResult after the activity has started finishing, hence its
        // own guard.
        if (isFinishing || isDestroyed) return
        val dialog = CheckinRewardDialogFragment().apply {
            setRewardAmount(amount)
            setOnConfirm(ViewStateSupplier(this@CheckinActivity, amount, 0) as () -> Unit)
        }
        dialog.showSafely(supportFragmentManager, "checkin_reward")
    }
    // endregion

    companion object {
        @JvmStatic
        fun onBackClicked(a: CheckinActivity, v: View) = a.finish()

        @JvmStatic
        fun onClaimClicked(a: CheckinActivity, v: View) = a.onClaimClicked()

        @JvmStatic
        fun onWeekStatusChanged(a: CheckinActivity, week: CheckinWeekStatus): Unit? =
            a.renderWeekDays(week.days ?: emptyList(), week.today_claimed == true)

        @JvmStatic
        fun onClaimResult(a: CheckinActivity, result: DailyCheckinClaimResult?): Unit? {
            if (result != null) {
                val amount = result.reward_amount ?: 0
                // A result after the animation ended clears the flag and opens the dialog at once;
                // a result before it stores the amount for the end handler. A null reward_amount
                // counts as 0, and a null result changes nothing.
                if (a.animationFinished) {
                    a.animationFinished = false
                    a.showRewardDialog(amount)
                } else {
                    a.pendingRewardAmount = amount
                }
            }
            return Unit
        }

        @JvmStatic
        fun onClaimError(a: CheckinActivity, msg: String?): Unit? {
            // A null or blank message is ignored, leaving the animation running and the button
            // disabled; otherwise the animation is cancelled, the button re-enabled and the
            // message toasted.
            if (!msg.isNullOrBlank()) {
                a.stopAnimation()
                a.binding.btnClaim.isEnabled = true
                ToastUtils.show(a, msg)
            }
            return Unit
        }

        @JvmStatic
        fun onFallbackAnimationEnd(a: CheckinActivity) = a.onFallbackAnimationEnd()

        @JvmStatic
        fun onImageDecoderAnimationEnd(a: CheckinActivity) = a.onImageDecoderAnimationEnd()

        /**
         * The decoder's end callback posts this once the animated drawable has played.
         */
        @JvmStatic
        fun notifyAnimationEnd(a: CheckinActivity) = a.onImageDecoderAnimationEnd()

        @JvmStatic
        fun onRewardDialogConfirmed(a: CheckinActivity, amount: Int): Unit? = a.showClaimedState(amount)
    }
}
