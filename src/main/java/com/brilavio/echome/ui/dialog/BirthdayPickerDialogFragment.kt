/*
 * Shows a bottom sheet with year, month and day wheels for choosing a birthday. On confirm, it
 * passes the date plus a Chinese zodiac name and an English zodiac key to a callback the caller
 * supplies. The caller sets the start date and the callback first, and setupViews later fills the
 * wheels from them. The selected-value properties read the wheels' indices directly, so the day
 * wheel is rebuilt through refreshDays whenever the year or month may change the month's length.
 * The companion functions take the fragment as their first argument and work on its private state.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.BirthdayPickerCallback
import app.listener.ViewClickDispatcher
import com.brilavio.echome.base.BaseBottomSheetDialogFragment
import com.brilavio.echome.databinding.DialogBirthdayPickerBinding
import java.util.Calendar

/**
 * 三列滚轮选择器：左列年份、中列月份(1-12)、右列日期(随月变)。
 */
class BirthdayPickerDialogFragment : BaseBottomSheetDialogFragment<DialogBirthdayPickerBinding>() {

    /**
     * Receives the year, the month (1-12), the day, the Chinese zodiac name and the lowercase
     * English zodiac key; while it is null, confirming only dismisses the sheet.
     */
    private var onPicked: ((year: Int, month: Int, day: Int, zodiac: String, zodiacEnglish: String) -> Unit)? = null
    /**
     * Nullable start values; any that stay null make the matching wheel fall back to the current
     * year, month or day in setupPickers.
     */
    private var initYear: Int? = null
    private var initMonth: Int? = null
    private var initDay: Int? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBirthdayPickerBinding = DialogBirthdayPickerBinding.inflate(inflater, container, false)

    /**
     * Only read in setupPickers, so it has an effect only when called before the views are set up;
     * month is 1-based.
     */
    fun setInitialDate(year: Int?, month: Int?, day: Int?) {
        initYear = year
        initMonth = month
        initDay = day
    }

    fun setOnPicked(callback: ((year: Int, month: Int, day: Int, zodiac: String, zodiacEnglish: String) -> Unit)?) {
        onPicked = callback
    }

    override fun setupViews() {
        setupPickers()
        binding.btnConfirm.setOnClickListener(ViewClickDispatcher(this, 2))
    }

    private fun setupPickers() {
        val now = Calendar.getInstance()
        // The year list starts at 1900 so that selectedYear can turn a wheel index back into a
        // year by adding 1900: index 0 is 1900, index 100 is 2000, and the last index is the
        // current year.
        val startYear = 1900
        val endYear = now.get(Calendar.YEAR)
        val years = (startYear..endYear).map { it.toString() }
        val months = (1..12).map { "%02d".format(it) }

        binding.wpYear.apply {
            setItems(years)
            setCyclic(true)
            // An initial year outside 1900 to the current year gives indexOf -1, which takeIf
            // rejects, so the wheel lands on the last item, the current year.
            val idx = initYear?.let { years.indexOf(it.toString()) }?.takeIf { it >= 0 }
                ?: (years.size - 1)
            setSelectedIndex(idx, animate = false)
        }
        binding.wpMonth.apply {
            setItems(months)
            setCyclic(true)
            // initMonth is 1-based while Calendar.MONTH and the wheel index are 0-based, so March
            // (3) selects index 2.
            val idx = (initMonth?.minus(1)) ?: now.get(Calendar.MONTH)
            setSelectedIndex(idx, animate = false)
        }
        // Must run after the year and month wheels are positioned, because refreshDays reads them
        // to size the day list.
        refreshDays(selectedDay = initDay ?: now.get(Calendar.DAY_OF_MONTH))

        // Listeners are attached only after the initial selection is in place; each wheel gets its
        // own BirthdayPickerCallback, built with 0, 1 or 2 for year, month and day respectively.
        binding.wpYear.setOnItemSelectedListener(BirthdayPickerCallback(this, 0) as (Int, String) -> Unit)
        binding.wpMonth.setOnItemSelectedListener(BirthdayPickerCallback(this, 1) as (Int, String) -> Unit)
        binding.wpDay.setOnItemSelectedListener(BirthdayPickerCallback(this, 2) as (Int, String) -> Unit)
    }

    /**
     * Rebuilds the day wheel for the selected year and month. With no explicit day, it falls back
     * to the day wheel's selection as read after the new items are set. The day is clamped to the
     * new month length, so day 31 with February 1900 selected becomes 28, index 27.
     */
    private fun refreshDays(selectedDay: Int?) {
        val year = selectedYear
        val month = selectedMonth
        val days = daysInMonth(year, month)
        val items = (1..days).map { "%02d".format(it) }
        binding.wpDay.setItems(items)
        binding.wpDay.setCyclic(true)
        val current = (selectedDay ?: this.selectedDay).coerceIn(1, days)
        binding.wpDay.setSelectedIndex(current - 1, animate = false)
    }

    /**
     * Each index maps to a value by a fixed offset, 1900 for years and 1 for months and days,
     * which holds only while setupPickers and refreshDays build the lists that way.
     */
    private val selectedYear: Int get() = binding.wpYear.getSelectedIndex() + 1900
    private val selectedMonth: Int get() = binding.wpMonth.getSelectedIndex() + 1
    private val selectedDay: Int get() = binding.wpDay.getSelectedIndex() + 1

    /**
     * Month length for a 1-based month; February depends on isLeapYear, and any value outside 1-12
     * gives 30.
     */
    private fun daysInMonth(year: Int, month: Int): Int = when (month) {
        1, 3, 5, 7, 8, 10, 12 -> 31
        4, 6, 9, 11 -> 30
        2 -> if (isLeapYear(year)) 29 else 28
        else -> 30
    }

    /**
     * Gregorian rule: 2024 and 2000 are leap years, but 1900 is not, because it is divisible by
     * 100 but not by 400.
     */
    private fun isLeapYear(year: Int): Boolean =
        (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)

    /**
     * Each month splits at a cutoff day between two neighbouring signs in the list. For example,
     * March 20 gives index 11 and March 21 gives index 0; a month outside 1-12 also gives 11.
     */
    private fun zodiacNameFor(month: Int, day: Int): String {
        val dates = listOf(
            "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"
        )
        val idx = when (month) {
            3 -> if (day >= 21) 0 else 11
            4 -> if (day <= 19) 0 else 1
            5 -> if (day <= 20) 1 else 2
            6 -> if (day <= 21) 2 else 3
            7 -> if (day <= 22) 3 else 4
            8 -> if (day <= 22) 4 else 5
            9 -> if (day <= 22) 5 else 6
            10 -> if (day <= 23) 6 else 7
            11 -> if (day <= 22) 7 else 8
            12 -> if (day <= 21) 8 else 9
            1 -> if (day <= 19) 9 else 10
            2 -> if (day <= 18) 10 else 11
            else -> 11
        }
        return dates[idx]
    }

    /**
     * Uses the same cutoffs as zodiacNameFor, so the key sits at the same position as the name
     * (February 19 gives index 11, pisces); the two tables must be edited together.
     */
    private fun zodiacKeyFor(month: Int, day: Int): String {
        val keys = listOf(
            "aries", "taurus", "gemini", "cancer", "leo", "virgo",
            "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"
        )
        val idx = when (month) {
            3 -> if (day >= 21) 0 else 11
            4 -> if (day <= 19) 0 else 1
            5 -> if (day <= 20) 1 else 2
            6 -> if (day <= 21) 2 else 3
            7 -> if (day <= 22) 3 else 4
            8 -> if (day <= 22) 4 else 5
            9 -> if (day <= 22) 5 else 6
            10 -> if (day <= 23) 6 else 7
            11 -> if (day <= 22) 7 else 8
            12 -> if (day <= 21) 8 else 9
            1 -> if (day <= 19) 9 else 10
            2 -> if (day <= 18) 10 else 11
            else -> 11
        }
        return keys[idx]
    }

    companion object {
        @JvmStatic
        fun onConfirmClicked(f: BirthdayPickerDialogFragment, v: View) {
            val y = f.selectedYear
            val m = f.selectedMonth
            val d = f.selectedDay
            f.onPicked?.invoke(y, m, d,
                f.zodiacNameFor(m, d),
                f.zodiacKeyFor(m, d)
            )
            f.dismissSafely()
        }

        @JvmStatic
        fun onYearChanged(f: BirthdayPickerDialogFragment, index: Int, item: String): Unit? = f.refreshDays(selectedDay = null)

        @JvmStatic
        fun onMonthChanged(f: BirthdayPickerDialogFragment, index: Int, item: String): Unit? = f.refreshDays(selectedDay = null)

        @JvmStatic
        fun onDayChanged(f: BirthdayPickerDialogFragment, index: Int, item: String): Unit? {
            f.selectedMonth
            return Unit
        }
    }
}
