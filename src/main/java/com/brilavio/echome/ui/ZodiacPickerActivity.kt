/*
 * Lets the user pick a birth date on three cyclic year, month and day wheels and shows the
 * matching zodiac sign by turning an icon wheel. Each selection change refreshes the day list
 * where needed, then recomputes the sign, stores the birthday and sign name in two fields and
 * animates the wheel. The next button hands both values to the gender signup step.
 */
package com.brilavio.echome.ui

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import app.ui.listener.ZodiacPickerFunction
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityZodiacPickerBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.viewmodel.ZodiacPickerViewModel
import java.util.Calendar

@Route(path = "/auth/zodiac_picker")
class ZodiacPickerActivity : BaseActivity<ActivityZodiacPickerBinding, ZodiacPickerViewModel>() {

    private var currentBirthday: String? = null
    private var currentConstellation: String? = null

    /**
     * Index 0 is 1900, matching the first entry of the year list.
     */
    private val selectedYear: Int
        get() = binding.wpYear.getSelectedIndex() + 1900

    private val selectedMonth: Int
        get() = binding.wpMonth.getSelectedIndex() + 1

    private val selectedDay: Int
        get() = binding.wpDay.getSelectedIndex() + 1

    private fun daysInMonth(year: Int, month: Int): Int {
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            // Gregorian rule: 2000 is leap (divisible by 400) but 1900 is not.
            2 -> if (isLeapYear(year)) 29 else 28
            else -> 30
        }
    }

    private fun isLeapYear(year: Int): Boolean =
        (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)

    private fun makeBirthdayString(year: Int, month: Int, day: Int): String =
        "%04d-%02d-%02d".format(year, month, day)

    private fun normalizeAngle(angle: Float): Float {
        val remainder = angle % 360f
        return if (remainder < 0f) remainder + 360f else remainder
    }

    /**
     * Each of the 12 signs takes 30 degrees, and the wheel turns negatively as the index grows.
     */
    private fun rotateToIndex(index: Int) {
        val targetAngle = -(index * 30f)
        val current = ivRotationNormalized()
        var delta = normalizeAngle(targetAngle) - current
        // Shortest turn, in the range [-180, 180)
        delta = ((delta + 540f) % 360f) - 180f
        // Adds the delta to the raw rotation rather than jumping to the normalized target, so the
        // animation starts from the wheel's actual angle.
        val final = binding.ivWheelIcons.rotation + delta
        val animator = ObjectAnimator.ofFloat(
            binding.ivWheelIcons,
            View.ROTATION,
            binding.ivWheelIcons.rotation,
            final
        )
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    private fun ivRotationNormalized(): Float = normalizeAngle(binding.ivWheelIcons.rotation)

    private fun setupPickers() {
        val calendar = Calendar.getInstance()
        val years = (1900..calendar.get(Calendar.YEAR)).map { it.toString() }
        binding.wpYear.setItems(years)
        binding.wpYear.setCyclic(true)
        // Index 100 selects the year 2000.
        binding.wpYear.setSelectedIndex(100, false)

        val months = (1..12).map { "%02d".format(it) }
        binding.wpMonth.setItems(months)
        binding.wpMonth.setCyclic(true)
        // Calendar.MONTH is zero-based, so the index lands on the current month.
        binding.wpMonth.setSelectedIndex(calendar.get(Calendar.MONTH), false)

        // Must run after the year and month are set, because the day count is read from their
        // wheels.
        refreshDays(calendar.get(Calendar.DATE))

        // Each wheel gets its own listener built with the activity and a distinct number.
        binding.wpYear.setOnItemSelectedListener(ZodiacPickerFunction(this, 0) as (Int, String) -> Unit)
        binding.wpMonth.setOnItemSelectedListener(ZodiacPickerFunction(this, 1) as (Int, String) -> Unit)
        binding.wpDay.setOnItemSelectedListener(ZodiacPickerFunction(this, 2) as (Int, String) -> Unit)
    }

    // Without a day given, the currently selected day is kept (clamped to the month's length)
    private fun refreshDays(keepDay: Int? = null) {
        val max = daysInMonth(selectedYear, selectedMonth)
        val days = (1..max).map { "%02d".format(it) }
        binding.wpDay.setItems(days)
        binding.wpDay.setCyclic(true)
        // The coerceIn clamp keeps the index valid for shorter months: a wanted day of 31 in a
        // 30-day April gives index 29, which is day 30.
        binding.wpDay.setSelectedIndex(((keepDay ?: selectedDay) - 1).coerceIn(0, max - 1), false)
    }

    /**
     * Keeps both fields in step with the wheels so the next button can send them as they are.
     */
    private fun updateConstellationAndRotate() {
        val y = selectedYear
        val m = selectedMonth
        val d = selectedDay
        val idx = zodiacIndexFor(m, d)
        val name = ZODIAC_NAMES[idx]
        currentBirthday = makeBirthdayString(y, m, d)
        currentConstellation = name
        rotateToIndex(idx)
    }

    /**
     * Maps a month and day to a sign index from 0 to 11, starting with the range from March 21.
     * Dates that match no explicit range, from February 19 to March 20, fall through to 11.
     */
    private fun zodiacIndexFor(m: Int, d: Int): Int {
        return when {
            (m == 3 && d >= 21) || (m == 4 && d <= 19) -> 0
            (m == 4 && d >= 20) || (m == 5 && d <= 20) -> 1
            (m == 5 && d >= 21) || (m == 6 && d <= 21) -> 2
            (m == 6 && d >= 22) || (m == 7 && d <= 22) -> 3
            (m == 7 && d >= 23) || (m == 8 && d <= 22) -> 4
            (m == 8 && d >= 23) || (m == 9 && d <= 22) -> 5
            (m == 9 && d >= 23) || (m == 10 && d <= 23) -> 6
            (m == 10 && d >= 24) || (m == 11 && d <= 22) -> 7
            (m == 11 && d >= 23) || (m == 12 && d <= 21) -> 8
            (m == 12 && d >= 22) || (m == 1 && d <= 19) -> 9
            (m == 1 && d >= 20) || (m == 2 && d <= 18) -> 10
            else -> 11
        }
    }

    override fun bindingInflater(inflater: LayoutInflater): ActivityZodiacPickerBinding =
        ActivityZodiacPickerBinding.inflate(inflater)

    override fun getViewModel(): ZodiacPickerViewModel = ViewModelProvider(this)[ZodiacPickerViewModel::class.java]

    override fun setupViews() {
        super.setupViews()

        ARouter.getInstance().inject(this)

        setupPickers()
        // Fills the two fields and sets the wheel's angle for the starting date before any user
        // input.
        updateConstellationAndRotate()

        binding.btnNext.setOnClickListener {
            // Falls back to reading the wheels directly if a field is still null.
            val birthday = currentBirthday ?: makeBirthdayString(selectedYear, selectedMonth, selectedDay)
            val constellation = currentConstellation ?: ZODIAC_NAMES[zodiacIndexFor(selectedMonth, selectedDay)]
            Navigator.toSignupGender(this, birthday, constellation)
        }
    }

    companion object {
        @JvmStatic
        fun onYearSelected(a: ZodiacPickerActivity, index: Int, value: String?): Unit? {
            // The year matters to the day count only through February's leap-year length.
            a.refreshDays()
            return a.updateConstellationAndRotate()
        }

        @JvmStatic
        fun onMonthSelected(a: ZodiacPickerActivity, index: Int, value: String?): Unit? {
            a.refreshDays()
            return a.updateConstellationAndRotate()
        }

        @JvmStatic
        fun onDaySelected(a: ZodiacPickerActivity, index: Int, value: String?): Unit? =
            a.updateConstellationAndRotate()

        /**
         * Twelve names, indexed in the same order as the values from zodiacIndexFor.
         */
        private val ZODIAC_NAMES = arrayOf(
            "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"
        )
    }

}
