/*
 * Runs a settings screen that shows account, push, teen-mode and cache rows and reacts to their
 * clicks and to view-model results. Setup first fills the views from shared preferences. initData
 * then loads user info and the server's teen-mode status, and these results overwrite the same
 * views and preferences. The push switch shows on only when both the stored preference and the
 * system notification setting allow it. The static companion functions take the activity as a
 * parameter and run the logout, deletion, notification-settings, user-info, cache and navigation
 * actions.
 */
package com.brilavio.echome.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.ObjectInvoker
import app.base.ServiceProvider
import app.ui.listener.DialogActionSupplier
import app.ui.listener.SettingsClickListener
import app.ui.listener.SettingsFunction
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivitySettingsBinding
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.TeenStatusData
import com.brilavio.echome.network.model.UserInfoData
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.dialog.ConfirmDialogFragment
import com.brilavio.echome.ui.state.UiState
import com.brilavio.echome.ui.viewmodel.SettingsViewModel
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils
import java.io.File
import kotlinx.coroutines.launch

@Route(path = "/profile/settings")
class SettingsActivity : BaseActivity<ActivitySettingsBinding, SettingsViewModel>() {
    /**
     * The lazy delegate resolves this once, on first use, and every later teen-status request
     * reuses that instance.
     */
    private val teenApi: ApiService by lazy(ServiceProvider(9) as () -> ApiService)

    override fun bindingInflater(inflater: LayoutInflater) = ActivitySettingsBinding.inflate(inflater)
    /**
     * ViewModelProvider keyed to this activity returns the same SettingsViewModel on every access,
     * so calling this getter again creates no new state.
     */
    private val vm: SettingsViewModel
        get() = ViewModelProvider(this).get(SettingsViewModel::class.java)

    override fun getViewModel(): SettingsViewModel = vm

    /**
     * Stores the server's snapshot under separate keys, plus the check time in epoch milliseconds;
     * each put is applied asynchronously on its own editor.
     */
    private fun cacheTeenStatus(data: TeenStatusData) {
        Prefs.sp.edit().putBoolean("teen_enabled", data.enabled).apply()
        Prefs.sp.edit().putInt("teen_used_seconds_today", data.used_seconds_today).apply()
        Prefs.sp.edit().putInt("teen_remaining_seconds", data.remaining_seconds).apply()
        Prefs.sp.edit().putInt("teen_limit_seconds", data.limit_seconds).apply()
        Prefs.sp.edit().putLong("teen_status_check_ms", System.currentTimeMillis()).apply()
    }

    /**
     * Callers pass either the cached flag or the fresh server flag, so the label always shows
     * whichever value was seen last.
     */
    private fun syncTeenModeStatusText(enabled: Boolean) {
        binding.tvTeenModeStatusHelp.text = if (enabled) "已开启" else "未开启"
    }

    override fun handleUiState(state: UiState) {
        super.handleUiState(state)
    }

    /**
     * refreshTeenModeStatus also runs in onResume, so the status is fetched again each time the
     * screen comes back to the foreground.
     */
    override fun initData() {
        super.initData()
        viewModel.loadUserInfo()
        refreshTeenModeStatus()
    }

    /**
     * Observing with this activity as the lifecycle owner stops delivery once it is destroyed, so
     * the handlers never touch a dead binding.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.userInfo.observe(this, SettingsFunction(this, 0) as (UserInfoData?) -> Unit)
        viewModel.logoutDone.observe(this, SettingsFunction(this, 1) as (Boolean?) -> Unit)
        viewModel.deleteDone.observe(this, SettingsFunction(this, 2) as (Boolean?) -> Unit)
    }

    override fun onResume() {
        super.onResume()
        refreshTeenModeStatus()
    }

    override fun setupViews() {
        super.setupViews()
        setupSwitchStyle()

        binding.tvVersion.text = "v1.2.4"

        // 初始状态：本地偏好并结合系统通知开关
        val savedPush = Prefs.sp.getBoolean("push_enable", true)
        // The system setting can override the saved value: if the preference is true but
        // notifications are blocked, the switch shows off while the preference stays true.
        val sysEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        binding.switchPush.isChecked = savedPush && sysEnabled
        // Setting isChecked to false inside this listener fires it again with checked false, and
        // that second call only writes false to the preference once more.
        binding.switchPush.setOnCheckedChangeListener { _, checked ->
            val hasSystemPerm = NotificationManagerCompat.from(this).areNotificationsEnabled()
            if (checked && !hasSystemPerm) {
                val dialog = ConfirmDialogFragment().apply {
                    title = "开启系统通知"
                    message = "系统通知当前被关闭，前往设置中打开应用通知开关。"
                    positiveText = "去设置"
                    negativeText = "取消"
                    onPositive = DialogActionSupplier(3, this, this@SettingsActivity) as () -> Unit
                }
                dialog.showSafely(supportFragmentManager, "OpenNotification")
                // 回退开关状态
                binding.switchPush.isChecked = false
                // With the preference cleared, a later launch reads false and keeps the switch
                // off, even after the user enables system notifications.
                Prefs.sp.edit().putBoolean("push_enable", false).apply()
                return@setOnCheckedChangeListener
            }
            // 仅联动本地偏好
            Prefs.sp.edit().putBoolean("push_enable", checked).apply()
        }

        binding.rowTeenMode.setOnClickListener(SettingsClickListener(this, 2))
        binding.rowTeenModeHelp.setOnClickListener(SettingsClickListener(this, 3))
        binding.rowBindPhone.setOnClickListener(SettingsClickListener(this, 4))
        binding.rowDeleteAccount.setOnClickListener(SettingsClickListener(this, 5))
        binding.rowClearCache.setOnClickListener(SettingsClickListener(this, 0))
        binding.btnLogout.setOnClickListener(SettingsClickListener(this, 1))

        // 帮助与反馈
        binding.rowHelp.setOnClickListener(SettingsClickListener(this, 6))
        binding.rowPrivacy.setOnClickListener(SettingsClickListener(this, 7))
        binding.rowFeedback.setOnClickListener(SettingsClickListener(this, 8))
        binding.rowAbout.setOnClickListener(SettingsClickListener(this, 9))

        // Walks both cache trees recursively on the thread running setupViews.
        binding.tvCacheSize.text = calcCacheSize()
        // Teen mode status display
        val localEnabled = Prefs.sp.getBoolean("teen_enabled", false)
        // Shows the cached flag at once; refreshTeenModeStatus later replaces it with the server's
        // value when one arrives.
        syncTeenModeStatusText(localEnabled)
    }


    /**
     * Shows the cached flag first, then fetches in lifecycleScope, which is cancelled on destroy.
     * Missing data or any exception leaves the label and the preferences as they were.
     */
    private fun refreshTeenModeStatus() {
        val localEnabled = Prefs.sp.getBoolean("teen_enabled", false)
        syncTeenModeStatusText(localEnabled)
        lifecycleScope.launch {
            try {
                val resp = teenApi.getTeenStatus()
                val data = resp.data ?: return@launch
                cacheTeenStatus(data)
                syncTeenModeStatusText(data.enabled)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Nothing is logged out here: the dialog runs its positive action only on confirmation, and a
     * finished logout comes back through the logoutDone observer.
     */
    private fun doLogout() {
        val dialog = ConfirmDialogFragment().apply {
            title = "退出登录"
            message = "确定要退出当前账号吗?"
            positiveText = "确定"
            negativeText = "取消"
            onPositive = ObjectInvoker(this@SettingsActivity, 5) as () -> Unit
        }
        dialog.showSafely(supportFragmentManager, "DoLogout")
    }

    /**
     * Example: 3,145,728 bytes in total gives 3145728 / 1024 / 1024 = 3.0, shown as "3.00MB". A
     * null or missing external cache adds 0.
     */
    private fun calcCacheSize(): String {
        val size = dirSize(applicationContext.cacheDir) + dirSize(applicationContext.externalCacheDir)
        val mb = size / 1024.0 / 1024.0
        return String.format("%.2fMB", mb)
    }

    /**
     * Glide requires clearDiskCache off the main thread, so it runs on a new thread, while
     * clearMemory stays on the calling thread.
     */
    private fun clearAppCache() {
        Thread { Glide.get(applicationContext).clearDiskCache() }.start()
        Glide.get(applicationContext).clearMemory()
        deleteChildren(applicationContext.cacheDir)
        deleteChildren(applicationContext.externalCacheDir)
        binding.tvCacheSize.text = calcCacheSize()
        ToastUtils.show(this, "缓存已清理")
    }

    /**
     * Works depth-first, emptying each subdirectory before deleting it, because File.delete fails
     * on a non-empty directory. The top directory itself is kept, and failed deletes are ignored.
     */
    private fun deleteChildren(dir: File?) {
        if (dir == null || !dir.exists()) return
        dir.listFiles()?.forEach { f ->
            if (f.isDirectory) deleteChildren(f)
            runCatching { f.delete() }
        }
    }

    /**
     * Adds file lengths recursively, and directories add only their contents. A directory whose
     * listFiles returns null adds 0.
     */
    private fun dirSize(dir: File?): Long {
        if (dir == null || !dir.exists()) return 0
        var result = 0L
        dir.listFiles()?.forEach { f ->
            result += if (f.isDirectory) dirSize(f) else f.length()
        }
        return result
    }

    /**
     * Keeps the first three and last four characters, so "12345678901" becomes "123****8901".
     * Strings of seven characters or fewer come back unchanged.
     */
    private fun maskPhone(p: String): String {
        return if (p.length > 7) p.substring(0, 3) + "****" + p.takeLast(4) else p
    }

    /**
     * If starting the intent fails, for example because no app handles the URI, the user gets a
     * toast instead of a crash.
     */
    private fun openUrl(url: String) {
        try {
            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.show(this, "无法打开链接")
        }
    }

    /**
     * Clearing the tint lists lets the drawables show their own colors instead of theme tinting.
     * With splitTrack false, the track is drawn behind the thumb with no gap.
     */
    private fun setupSwitchStyle() {
        val trackDrawable = ContextCompat.getDrawable(this, R.drawable.switch_track_basic_info)
        val thumbDrawable = ContextCompat.getDrawable(this, R.drawable.switch_thumb_basic_info)
        binding.switchPush.trackDrawable = trackDrawable
        binding.switchPush.thumbDrawable = thumbDrawable
        binding.switchPush.trackTintList = null
        binding.switchPush.thumbTintList = null
        binding.switchPush.splitTrack = false
    }

    companion object {
        @JvmStatic
        fun createTeenApi(): ApiService {
            // Builds a new ApiService from ApiClient on every call.
            return ApiClient.create(ApiService::class.java)
        }

        @JvmStatic
        fun logoutViewModel(a: SettingsActivity): Unit? = a.viewModel.logout()

        @JvmStatic
        fun onConfirm(dialog: ConfirmDialogFragment, a: SettingsActivity): Unit? {
            // Opens the system notification page for this app's package, started from the dialog
            // fragment.
            val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, a.packageName)
            return dialog.startActivity(intent)
        }

        @JvmStatic
        fun `onUserInfoChanged$lambda$3`(a: SettingsActivity, info: UserInfoData?): Unit? {
            // A null info or phone shows the unbound text. Otherwise the number is masked before
            // it is displayed.
            val phone = info?.phone
            a.binding.tvBindPhone.text = phone?.let { a.maskPhone(it) } ?: "未绑定"
            // 根据后端通知开关同步初始状态
            val backendFlag = info?.push_enable
            // Only a non-null backend flag changes anything: it overwrites the stored preference,
            // and the switch shows it ANDed with the system permission. A null flag leaves both
            // untouched.
            if (backendFlag != null) {
                a.binding.switchPush.isChecked =
                    backendFlag && NotificationManagerCompat.from(a).areNotificationsEnabled()
                Prefs.sp.edit().putBoolean("push_enable", backendFlag).apply()
            }
            return Unit
        }

        @JvmStatic
        fun `performLogout$lambda$4`(a: SettingsActivity, ok: Boolean?): Unit? {
            // Only an explicit true acts, so false or null keeps the user on this screen. Stored
            // login data is cleared before navigating to the main screen.
            if (ok == true) {
                Prefs.logout()
                ToastUtils.show(a, "已退出登录")
                com.brilavio.echome.router.Navigator.toMainAndClear(a)
            }
            return Unit
        }

        @JvmStatic
        fun `performDeleteAccount$lambda$12$lambda$11`(a: SettingsActivity, ok: Boolean?): Unit? {
            // Runs the same cleanup and navigation as the logout handler, but shows a different
            // toast.
            if (ok == true) {
                Prefs.logout()
                ToastUtils.show(a, "账号已注销")
                com.brilavio.echome.router.Navigator.toMainAndClear(a)
            }
            return Unit
        }

        @JvmStatic
        fun `onClearCacheClick$lambda$17$lambda$16`(a: SettingsActivity, v: View) = a.clearAppCache()

        @JvmStatic
        fun `onLogoutClick$lambda$21$lambda$20`(a: SettingsActivity, v: View) = a.doLogout()

        /**
         * This function and the next both navigate to the teen-mode page.
         */
        @JvmStatic
        fun `setupListeners$lambda$0`(a: SettingsActivity, v: View) = com.brilavio.echome.router.Navigator.toTeenMode(a)

        @JvmStatic
        fun `setupListeners$lambda$1`(a: SettingsActivity, v: View) = com.brilavio.echome.router.Navigator.toTeenMode(a)

        @JvmStatic
        fun `setupListeners$lambda$2`(a: SettingsActivity, v: View) = com.brilavio.echome.router.Navigator.toSignupPhone(a)

        @JvmStatic
        fun `setupListeners$lambda$3`(a: SettingsActivity, v: View) = com.brilavio.echome.router.Navigator.toDeleteAccount(a)

        @JvmStatic
        fun `setupListeners$lambda$4`(a: SettingsActivity, v: View) = com.brilavio.echome.router.Navigator.toHelp(a)

        /**
         * Goes through openUrl, so a device with no handler for the page only shows a toast.
         */
        @JvmStatic
        fun `setupListeners$lambda$5`(a: SettingsActivity, v: View) = a.openUrl("https://www.app.example/privacy.html")

        @JvmStatic
        fun `setupListeners$lambda$6`(a: SettingsActivity, v: View) = com.brilavio.echome.router.Navigator.toContactUs(a)

        @JvmStatic
        fun `setupListeners$lambda$7`(a: SettingsActivity, v: View) = a.openUrl("https://www.app.example/")
    }
}
