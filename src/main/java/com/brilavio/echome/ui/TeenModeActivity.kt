/*
 * Screen for turning a teen mode on or off with a numeric password, and for keeping the user on
 * this screen once the daily allowance is used up. Status comes from the ViewModel through
 * loadStatus and is drawn by render, which also decides lock mode and the limit dialog. Enabling
 * goes Intro, SetPwd, ConfirmPwd, with pendingPassword holding the first entry between the two
 * steps; disabling goes through DisablePwd. The companion functions take the activity as a
 * parameter and hold the handlers for status and result updates, password entry, and button and
 * dialog clicks. Lock mode disables back, hides the title-bar back arrow and makes finish do
 * nothing.
 */
package com.brilavio.echome.ui

import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.ui.listener.TeenModeCallback
import app.ui.listener.TeenModeClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityTeenModeBinding
import com.brilavio.echome.network.model.TeenStatusData
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.viewmodel.TeenModeViewModel
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.gone
import com.brilavio.echome.util.isTimeInCrossDayRange
import com.brilavio.echome.util.visible
import java.time.LocalTime
import java.time.ZoneId

@Route(path = "/profile/teen_mode", extras = 1)
class TeenModeActivity : BaseActivity<ActivityTeenModeBinding, TeenModeViewModel>() {

    /**
     * Sub-pages that showPage switches between; CLoseIntro controls pageCloseIntro.
     */
    enum class Page { Intro, CLoseIntro, SetPwd, ConfirmPwd, DisablePwd }

    /**
     * Filled by the ARouter inject call in setupViews; when true, render keeps lock mode on
     * whatever the status says.
     */
    @Autowired(name = "force_lock")
    @JvmField
    var forceLock: Boolean = false

    private var page: Page = Page.Intro
    /**
     * First password entry, held until the confirm step compares against it; cleared on return to
     * Intro or after a mismatch.
     */
    private var pendingPassword: String? = null
    private var confirmMismatchDialog: AlertDialog? = null
    private var limitReachedDialog: AlertDialog? = null
    private var lastEnabled: Boolean? = null
    /**
     * Only setLockMode changes this; while it is true, finish calls are ignored.
     */
    private var lockMode: Boolean = false
    private var lockBackCallback: androidx.activity.OnBackPressedCallback? = null

    override fun bindingInflater(inflater: LayoutInflater) = ActivityTeenModeBinding.inflate(inflater)


    /**
     * ViewModelProvider returns the instance scoped to this activity, so repeated reads share one
     * ViewModel.
     */
    private val vm: TeenModeViewModel
        get() = ViewModelProvider(this)[TeenModeViewModel::class.java]

    override fun getViewModel(): TeenModeViewModel = vm

    override fun finish() {
        // While locked, any close request, including ones from code, leaves the activity open.
        if (lockMode) return
        super.finish()
    }

    override fun initData() {
        super.initData()
        // Status is also reloaded in onResume, so it is refreshed each time the screen comes back
        // to the foreground.
        viewModel.loadStatus()
    }

    override fun setupViews() {
        super.setupViews()

        // Must run before setLockMode(forceLock) so that forceLock already holds the route extra.
        ARouter.getInstance().inject(this)

        // 强制锁定模式下禁用返回键
        if (lockBackCallback == null) {
            // Created disabled and switched on by setLockMode; the null check keeps a second
            // setupViews run from registering it twice.
            lockBackCallback = object : androidx.activity.OnBackPressedCallback(false) {
                override fun handleOnBackPressed() {
                    // 锁定模式下吞掉返回事件
                }
            }
            onBackPressedDispatcher.addCallback(this, lockBackCallback!!)
        }
        setLockMode(forceLock)

        bindCloseTipsContactUs()

        binding.btnPrimary.setOnClickListener(TeenModeClickListener(this, 1))
        binding.btnClosePrimary.setOnClickListener(TeenModeClickListener(this, 0))

        binding.vSetPwd.setOnCompleteListener(TeenModeCallback(this, 3) as (String) -> Unit)
        binding.vConfirmPwd.setOnCompleteListener(TeenModeCallback(this, 4) as (String) -> Unit)

        binding.vDisablePwd.setOnCompleteListener(TeenModeCallback(this, 5) as (String) -> Unit)
    }

    private fun setLockMode(enabled: Boolean) {
        // lockMode starts false, so an initial setLockMode(false) changes nothing.
        if (lockMode == enabled) return
        lockMode = enabled
        lockBackCallback?.isEnabled = enabled

        // The back view may be absent, so the visibility change is skipped on null.
        val backView = binding.titleBar.findViewById<android.view.View?>(R.id.ivBack)
        backView?.visibility = if (enabled) android.view.View.GONE else android.view.View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadStatus()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.status.observe(this, TeenModeCallback(this, 0) as (TeenStatusData?) -> Unit)

        viewModel.enableOk.observe(this, TeenModeCallback(this, 1) as (Long?) -> Unit)
        viewModel.disableOk.observe(this, TeenModeCallback(this, 2) as (Long?) -> Unit)
    }

    private fun render(data: TeenStatusData?) {
        // A null status counts as disabled with 0 seconds left, so nothing locks unless forceLock
        // is set.
        val enabled = data?.enabled == true
        lastEnabled = enabled

        val remainingSeconds = data?.remaining_seconds ?: 0
        // Example: enabled with remaining_seconds 0 locks; disabled with 0 or enabled with 120
        // unlocks unless forceLock is true.
        setLockMode(forceLock || (enabled && remainingSeconds <= 0))

        binding.pageIntro.visible()
        binding.btnPrimaryText.text = if (enabled) {
            "关闭青少年模式"
        } else {
            "开启青少年模式"
        }

        if (enabled && remainingSeconds <= 0) {
            showLimitReachedDialog()
        } else {
            // Once time is available again, or the mode is off, any open limit dialog is closed
            // and dropped.
            limitReachedDialog?.dismiss()
            limitReachedDialog = null
        }

        // 22:00 到次日 8:00（Asia/Shanghai）期间显示关闭入口
        val timeZone = "Asia/Shanghai"
        // The start (22:00) is later than the end (08:00), so the window wraps past midnight;
        // 23:30 and 07:59 are inside it and 12:00 is not.
        val now = LocalTime.now(ZoneId.of(timeZone))
        val limitStart = LocalTime.of(22, 0)
        val limitEnd = LocalTime.of(8, 0)
        val isInLimit = isTimeInCrossDayRange(now, limitStart, limitEnd)

        if (data?.enabled == true && isInLimit) {
            binding.pageCloseIntro.visible()
        } else {
            binding.pageCloseIntro.gone()
        }
    }

    /**
     * Shows only the page matching target among intro and the three password pages; pageCloseIntro
     * shows only for CLoseIntro.
     */
    private fun showPage(target: Page) {
        page = target
        binding.pageIntro.setVisibility(if (target == Page.Intro) android.view.View.VISIBLE else android.view.View.GONE)
        binding.pageSetPwd.setVisibility(if (target == Page.SetPwd) android.view.View.VISIBLE else android.view.View.GONE)
        binding.pageConfirmPwd.setVisibility(if (target == Page.ConfirmPwd) android.view.View.VISIBLE else android.view.View.GONE)
        binding.pageDisablePwd.setVisibility(if (target == Page.DisablePwd) android.view.View.VISIBLE else android.view.View.GONE)
        if (target == Page.Intro) {
            // Returning to Intro abandons any half-finished enable flow.
            pendingPassword = null
            confirmMismatchDialog?.dismiss()
            confirmMismatchDialog = null
        }

        binding.pageCloseIntro.setVisibility(if (target == Page.CLoseIntro) android.view.View.VISIBLE else android.view.View.GONE)

        when (target) {
            Page.SetPwd -> {
                // Clearing the code makes each visit start from an empty input.
                binding.vSetPwd.code = ""
                binding.vSetPwd.focusAndShowKeyboard()
            }

            Page.ConfirmPwd -> {
                binding.vConfirmPwd.code = ""
                binding.vConfirmPwd.focusAndShowKeyboard()
            }

            Page.DisablePwd -> {
                binding.vDisablePwd.code = ""
                binding.vDisablePwd.focusAndShowKeyboard()
            }

            Page.Intro -> Unit
            Page.CLoseIntro -> Unit
        }
    }

    private fun showConfirmMismatchDialog() {
        // Dismissing the previous dialog keeps repeated mismatches from stacking dialogs.
        confirmMismatchDialog?.dismiss()
        confirmMismatchDialog = AlertDialog.Builder(this)
            .setMessage("两次密码不一致，请重新设置")
            .setPositiveButton("重新设置") { dialog, which -> onDialogButtonClick(this, dialog, which) }
            .setCancelable(false)
            .show()
    }

    private fun showLimitReachedDialog() {
        // render runs on every status update, so an already visible dialog is kept rather than
        // rebuilt.
        if (limitReachedDialog?.isShowing == true) return

        limitReachedDialog?.dismiss()
        limitReachedDialog = AlertDialog.Builder(this)
            .setMessage("今日使用时长已达上限")
            .setPositiveButton("我知道了") { dialog, which -> onDialogOptionClick(this, dialog, which) }
            .setCancelable(false)
            .show()
    }

    private fun bindCloseTipsContactUs() {
        val tv = binding.tvCloseTips
        // A blank tips text leaves the view unchanged.
        val full = tv.text?.toString().orEmpty()
        if (full.isBlank()) return

        // Keys are tried in list order and the first one found in the text wins; if only 联系我们
        // occurs at index 10, the link spans 10 to 14.
        val keyTexts = listOf("击此处联系我们", "点击此处联系我们", "此处联系我们", "联系我们")
        val start = keyTexts.firstNotNullOfOrNull { k ->
            val idx = full.indexOf(k)
            if (idx >= 0) idx to k else null
        } ?: return
        val startIndex = start.first
        val endIndex = startIndex + start.second.length

        val sp = android.text.SpannableString(full)
        val linkColor = Color.parseColor("#0077FF")
        val clickable = object : android.text.style.ClickableSpan() {
            override fun onClick(widget: View) {
                Navigator.toContactUs(this@TeenModeActivity)
            }

            override fun updateDrawState(ds: android.text.TextPaint) {
                ds.isUnderlineText = false
                ds.color = linkColor
            }
        }
        sp.setSpan(clickable, startIndex, endIndex, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = sp
        // LinkMovementMethod is what passes taps on to the ClickableSpan.
        tv.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        // Transparent highlight hides the press colour on the link.
        tv.highlightColor = Color.TRANSPARENT
    }

    companion object {
        @JvmStatic
        fun onTeenStatus(a: TeenModeActivity, data: TeenStatusData?): Unit? = a.render(data)

        @JvmStatic
        fun onEnableOk(a: TeenModeActivity, t: Long?): Unit? {
            // The toast appears only for a positive result; null or 0 just returns to Intro.
            if (t != null && t > 0L) ToastUtils.show(a, "已开启青少年模式")
            return a.showPage(Page.Intro)
        }

        @JvmStatic
        fun onDisableOk(a: TeenModeActivity, t: Long?): Unit? {
            if (t != null && t > 0L) ToastUtils.show(a, "已关闭青少年模式")
            return a.showPage(Page.Intro)
        }

        @JvmStatic
        fun onSetPasswordComplete(a: TeenModeActivity, code: String): Unit? {
            a.pendingPassword = code
            return a.showPage(Page.ConfirmPwd)
        }

        @JvmStatic
        fun onConfirmPasswordComplete(a: TeenModeActivity, code: String): Unit? {
            // With no first entry stored, the user is sent back to set the password again.
            if (a.pendingPassword.isNullOrBlank()) {
                a.showPage(Page.SetPwd)
            } else if (a.pendingPassword == code) {
                // showPage(Intro) clears pendingPassword, but enable() still receives the
                // confirmed code passed in here.
                a.showPage(Page.Intro)
                a.viewModel.enable(code)
            } else {
                a.showConfirmMismatchDialog()
            }
            return Unit
        }

        @JvmStatic
        fun onDisablePasswordComplete(a: TeenModeActivity, code: String): Unit? {
            // The page switch comes first; disable still receives the entered code.
            a.showPage(Page.Intro)
            return a.viewModel.disable(code)
        }

        @JvmStatic
        fun primaryClick(a: TeenModeActivity, v: View) {
            //这里根据是否开启来判断
            val data = a.viewModel.status.value
            // Reads the current LiveData value, so before the first load it is null and the
            // set-password flow opens.
            if (data?.enabled == true) {
                a.showPage(Page.DisablePwd)
            } else {
                a.showPage(Page.SetPwd)
            }
        }

        @JvmStatic
        fun onClosePrimaryClick(a: TeenModeActivity, v: View) = a.showPage(Page.DisablePwd)

        @JvmStatic
        fun onDialogButtonClick(a: TeenModeActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // The stored first entry is dropped so the user must enter both passwords again.
            a.pendingPassword = null
            a.showPage(Page.SetPwd)
        }

        @JvmStatic
        fun onDialogOptionClick(a: TeenModeActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // Locks even without forceLock; the next render recomputes the lock from the status.
            a.setLockMode(true)
        }
    }
}
