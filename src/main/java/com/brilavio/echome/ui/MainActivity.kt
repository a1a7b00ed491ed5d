/*
 * Hosts a four-tab home screen, keeping one fragment per tab in a shared container and switching
 * between them by showing one and hiding the rest. On setup it picks the first tab from the launch
 * intent, shows the first-run agreement dialog until it is accepted, and two seconds later offers
 * to resume a draft. Each resume and each new intent re-checks teen mode: cached preferences are
 * read first, then the server status is fetched and cached. A used-up daily allowance shows a
 * blocking dialog, and a time inside the locked window replaces the whole task with the locked
 * teen-mode screen.
 */
package com.brilavio.echome.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.CallbackDispatcher
import app.base.ServiceProvider
import app.ui.listener.MainClickListener
import app.ui.listener.MainSupplier
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.data.local.DraftStore
import com.brilavio.echome.databinding.ActivityMainBinding
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.TeenStatusData
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.dialog.DraftResumeDialogFragment
import com.brilavio.echome.ui.dialog.MainAgreementDialog
import com.brilavio.echome.ui.main.ChatFragment
import com.brilavio.echome.ui.main.CreateFragment
import com.brilavio.echome.ui.main.ProfileFragment
import com.brilavio.echome.ui.main.SquareFragment
import com.brilavio.echome.ui.viewmodel.MainViewModel
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.isTimeInCrossDayRange
import kotlinx.coroutines.launch
import java.time.LocalTime
import java.time.ZoneId
import kotlin.system.exitProcess

@Route(path = "/app/main")
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {

    /**
     * Assigned on every tab switch; no shown code reads it.
     */
    private var currentIndex = 0
    private var teenLimitDialog: AlertDialog? = null


    /**
     * Each row is {unselected, selected} icon. Rows follow the tab order square, chat, create,
     * profile, which is the same order as the indices used by newFragment and updateTabIcons.
     */
    private val tabIconPairs = arrayOf(
        intArrayOf(R.mipmap.ic_action1, R.mipmap.ic_action1_check),
        intArrayOf(R.mipmap.ic_action2, R.mipmap.ic_action2_check),
        intArrayOf(R.mipmap.ic_action4, R.mipmap.ic_action4_check),
        intArrayOf(R.mipmap.ic_action5, R.mipmap.ic_action5_check)
    )

    override fun bindingInflater(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    override fun getViewModel(): MainViewModel {
        return ViewModelProvider(this).get(MainViewModel::class.java)
    }

    /**
     * The body is empty and super is not called, so the inherited navigation-bar inset handling
     * does not run for this screen.
     */
    override fun applyNavBarInsets() {}

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later intent reads see the new extras. The square fragment
        // only reads "square_type" when it is first created.
        setIntent(intent)
        checkTeenLimit(forceCheckServer = true)
    }

    override fun onResume() {
        super.onResume()
        checkTeenLimit(forceCheckServer = true)
    }

    override fun setupViews() {
        super.setupViews()

        val decor = window.decorView
        val wic = WindowInsetsControllerCompat(window, decor)
        // The navigation bar is made transparent below, so light-bar styling keeps its icons dark
        // and readable over the light content.
        wic.isAppearanceLightNavigationBars = true
        window.navigationBarColor = Color.TRANSPARENT

        ViewCompat.setOnApplyWindowInsetsListener(binding.tabBar, CallbackDispatcher(this, 10))

        setupTabs()

        // A missing extra or intent falls back to 0. The raw value goes through normalizeTabIndex
        // before it is used as a tab position.
        showFragment(normalizeTabIndex(intent?.getIntExtra("tab", 0) ?: 0))
        showPrivacyDialogIfNeeded()
        // Delayed by 2000 ms, so the draft prompt comes after the first tab and any agreement
        // dialog.
        binding.root.postDelayed({ maybeShowKilledDraftResumeIfNeeded() }, 2000)
    }

    // Maps the incoming "tab" extra onto the four tab positions.
    private fun normalizeTabIndex(index: Int): Int = when (index) {
        // Worked values: 0→0, 1→1, 2→0, 3→2, 4→3. Anything larger or negative is clamped, so 9
        // becomes 3 and -1 becomes 0.
        0, 1 -> index
        2 -> 0
        else -> index - 1
    }.coerceIn(0, 3)

    private fun setupTabs() {
        binding.tabSquareContainer.setOnClickListener(MainClickListener(this, 2))
        binding.tabChatContainer.setOnClickListener(MainClickListener(this, 3))
        binding.tabCreateContainer.setOnClickListener(MainClickListener(this, 0))
        binding.tabProfileContainer.setOnClickListener(MainClickListener(this, 1))
    }

    /**
     * Fragments are found by tag rather than held in fields. Fragments restored after a recreation
     * are therefore reused instead of being added again, and a tab's fragment is only built the
     * first time that tab is selected.
     */
    private fun showFragment(index: Int) {
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        for (i in 0 until 4) {
            val tag = tagFor(i)
            val existing = supportFragmentManager.findFragmentByTag(tag)
            if (i == index) {
                if (existing == null) {
                    ft.add(R.id.fragment_container, newFragment(i), tag)
                } else {
                    ft.show(existing)
                }
            } else {
                // Hidden fragments stay added, so their views and state survive tab switches.
                if (existing != null) ft.hide(existing)
            }
        }
        ft.commit()
        currentIndex = index
        updateTabColors(index)
        updateTabIcons(index)
    }

    private fun newFragment(index: Int): Fragment = when (index) {
        0 -> {
            // Trimmed, and only passed on when non-blank, so a blank or missing extra creates the
            // square fragment with no arguments at all.
            val typeArg = intent?.getStringExtra("square_type")?.trim().orEmpty()
            SquareFragment().apply {
                if (typeArg.isNotBlank()) {
                    arguments = Bundle().apply { putString("square_type", typeArg) }
                }
            }
        }
        1 -> ChatFragment()
        2 -> CreateFragment()
        else -> ProfileFragment()
    }

    private fun tagFor(index: Int): String = "main_tab_$index"

    private fun updateTabColors(selectedIndex: Int) {
        val colorSelected = Color.parseColor("#F28D8E")
        val colorDefault = Color.parseColor("#736AB9")

        binding.tabSquareLabel.setTextColor(if (selectedIndex == 0) colorSelected else colorDefault)
        binding.tabChatLabel.setTextColor(if (selectedIndex == 1) colorSelected else colorDefault)
        binding.tabCreateLabel.setTextColor(if (selectedIndex == 2) colorSelected else colorDefault)
        binding.tabProfileLabel.setTextColor(if (selectedIndex == 3) colorSelected else colorDefault)
    }

    private fun updateTabIcons(selectedIndex: Int) {
        setTabIcon(binding.tabSquareIcon, selectedIndex == 0, tabIconPairs[0])
        setTabIcon(binding.tabChatIcon, selectedIndex == 1, tabIconPairs[1])
        setTabIcon(binding.tabCreateIcon, selectedIndex == 2, tabIconPairs[2])
        setTabIcon(binding.tabProfileIcon, selectedIndex == 3, tabIconPairs[3])
    }

    private fun setTabIcon(iconView: ImageView, selected: Boolean, iconPair: IntArray) {
        iconView.setImageResource(if (selected) iconPair[1] else iconPair[0])
    }

    /**
     * Shown only while the "privacy_agreed" flag is false. The same flag gates the draft-resume
     * prompt.
     */
    private fun showPrivacyDialogIfNeeded() {
        val agreed = Prefs.sp.getBoolean("privacy_agreed", false)
        if (!agreed) {
            val dialog = MainAgreementDialog().apply {
                mandatory = true
                agreeButtonText = "同意"
                cancelButtonText = "取消"
                onAgreeListener = ServiceProvider(8) as () -> Unit
                onClickTerms = MainSupplier(this@MainActivity, 0) as () -> Unit
                onClickPrivacy = MainSupplier(this@MainActivity, 1) as () -> Unit
                onCancelListener = MainSupplier(this@MainActivity, 2) as () -> Unit
            }
            dialog.showSafely(supportFragmentManager, "agreement_first_run")
        }
    }

    /**
     * A disabled teen mode skips everything, including the server fetch, so the server can only
     * turn the mode on after something else writes "teen_enabled".
     */
    private fun checkTeenLimit(forceCheckServer: Boolean) {
        val enabled = Prefs.sp.getBoolean("teen_enabled", false)
        if (!enabled) return

        // The Int.MAX_VALUE default means a missing cached value never triggers the limit dialog.
        val remainingSeconds = Prefs.sp.getInt("teen_remaining_seconds", Int.MAX_VALUE)
        if (remainingSeconds <= 0) {
            showTeenLimitDialog()
        }

        val lastCheckMs = Prefs.sp.getLong("teen_status_check_ms", 0L)
        val nowMs = System.currentTimeMillis()

        // Teen mode is locked between 22:00 and 08:00 Beijing time.
        val beijingTime = LocalTime.now(ZoneId.of("Asia/Shanghai"))
        val start = LocalTime.of(22, 0)
        val end = LocalTime.of(8, 0)
        if (beijingTime.isTimeInCrossDayRange(start, end)) {
            openTeenModeLockedAndClearTask()
        }

        // Throttles fetches to one per 30 s, measured from the last successful cache write. For
        // example, a last check at 100000 ms and now at 125000 ms returns here. Both callers pass
        // true, so this never returns for them.
        if (!forceCheckServer && nowMs - lastCheckMs <= 30_000L) return

        // The coroutine is tied to the activity lifecycle, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            try {
                val resp = teenApi.getTeenStatus()
                val data = resp.data
                if (data != null) {
                    cacheTeenStatus(data)
                }
                // Null data leaves remoteEnabled false, which neither shows nor dismisses the
                // dialog.
                val remoteEnabled = data?.enabled == true
                val remoteRemaining = data?.remaining_seconds ?: 0
                if (remoteEnabled && remoteRemaining <= 0) {
                    showTeenLimitDialog()
                } else if (data != null) {
                    // Only a real response saying the limit is not reached closes an open limit
                    // dialog.
                    teenLimitDialog?.dismiss()
                }
            } catch (e: Exception) {
                // A failed status request keeps the cached values.
            }
        }
    }

    /**
     * Built on first access, which happens inside the status coroutine.
     */
    private val teenApi: ApiService by lazy(ServiceProvider(7) as () -> ApiService)

    private fun cacheTeenStatus(data: TeenStatusData) {
        Prefs.sp.edit().putBoolean("teen_enabled", data.enabled).apply()
        Prefs.sp.edit().putInt("teen_used_seconds_today", data.used_seconds_today).apply()
        Prefs.sp.edit().putInt("teen_remaining_seconds", data.remaining_seconds).apply()
        Prefs.sp.edit().putInt("teen_limit_seconds", data.limit_seconds).apply()
        // Written last. It is the timestamp the 30-second throttle in checkTeenLimit compares
        // against.
        Prefs.sp.edit().putLong("teen_status_check_ms", System.currentTimeMillis()).apply()
    }

    private fun showTeenLimitDialog() {
        // Prevents stacking: a visible dialog is kept, and a stale, no longer shown reference is
        // dismissed before a new one replaces it.
        if (teenLimitDialog?.isShowing == true) return
        teenLimitDialog?.dismiss()
        // Non-cancelable, so back and outside taps cannot close it. The only way out is the
        // button, which leads to the locked teen-mode screen.
        teenLimitDialog = AlertDialog.Builder(this)
            .setMessage("今日使用时长已达上限")
            .setPositiveButton("我知道了") { d, i -> onDialogButtonClick(this, d, i) }
            .setCancelable(false)
            .show()
    }

    private fun openTeenModeLockedAndClearTask() {
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so back
        // cannot return to the tabs.
        ARouter.getInstance()
            .build("/profile/teen_mode")
            .withBoolean("force_lock", true)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation(this)
        finish()
    }

    private fun maybeShowKilledDraftResumeIfNeeded() {
        val privacyAgreed = Prefs.sp.getBoolean("privacy_agreed", false)
        if (!privacyAgreed) return
        val tag = "DraftResumeDialog"
        val existing = supportFragmentManager.findFragmentByTag(tag)
        // A dialog already added under this tag suppresses a second prompt.
        if (existing != null && existing.isAdded) return

        val userId = (Prefs.sp.getString("user_id", "") as String).trim()
        if (userId.isBlank()) return

        // A null result means no draft and ends the check here.
        val draft = DraftStore.consumeKilledBackgroundDraft(userId) ?: return
        val dialog = DraftResumeDialogFragment().apply {
            coverUrl = draft.cover
            type = draft.type
            draftId = draft.id
        }
        dialog.showSafely(supportFragmentManager, tag)
    }

    companion object {
        @JvmStatic
        fun applyTabBarInsets(a: MainActivity, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // 64 dp converted to pixels, then the bottom inset is added. At density 3 with a 48 px
            // bottom inset, the bar is 192 + 48 = 240 px tall with 48 px bottom padding, so the
            // labels stay above the navigation bar.
            val tabHeightPx = (64f * a.resources.displayMetrics.density).toInt()
            val lp = v.layoutParams
            lp.height = tabHeightPx + navInsets.bottom
            v.layoutParams = lp
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navInsets.bottom)
            // The insets are returned unchanged rather than consumed.
            return insets
        }

        @JvmStatic
        fun selectSquareTab(a: MainActivity, v: View) = a.showFragment(0)

        @JvmStatic
        fun selectChatTab(a: MainActivity, v: View) {
            // When requireLogin returns false, the current tab stays as it is.
            if (!Navigator.requireLogin(a)) return
            a.showFragment(1)
        }

        @JvmStatic
        fun selectCreateTab(a: MainActivity, v: View) {
            if (!Navigator.requireLogin(a)) return
            a.showFragment(2)
        }

        @JvmStatic
        fun selectProfileTab(a: MainActivity, v: View) {
            if (!Navigator.requireLogin(a)) return
            a.showFragment(3)
        }

        @JvmStatic
        fun savePrivacyAgreed(): Unit? = Prefs.sp.edit().putBoolean("privacy_agreed", true).apply()

        @JvmStatic
        fun openUserTerms(a: MainActivity): Unit? {
            val url = "https://www.app.example/user-terms.html"
            // Opens the page in whatever app handles ACTION_VIEW for this URL.
            return a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        @JvmStatic
        fun openPrivacyPolicy(a: MainActivity): Unit? {
            val url = "https://www.app.example/privacy.html"
            return a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        @JvmStatic
        fun exitApp(a: MainActivity): Unit? {
            // finishAffinity closes this task's activities first, then exitProcess ends the
            // process, so this call never returns normally.
            a.finishAffinity()
            exitProcess(0)
        }

        @JvmStatic
        fun createTeenApi(): ApiService = ApiClient.create(ApiService::class.java)

        @JvmStatic
        fun onDialogButtonClick(a: MainActivity, dialog: DialogInterface, which: Int) {
            // The dialog is dismissed before navigation, so it does not outlive the activity that
            // finishes inside openTeenModeLockedAndClearTask.
            dialog.dismiss()
            a.openTeenModeLockedAndClearTask()
        }
    }
}
