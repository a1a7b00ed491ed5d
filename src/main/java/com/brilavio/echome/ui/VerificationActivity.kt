/*
 * Screen for entering an SMS verification code sent to a phone number passed in through route
 * extras. setupViews injects those extras, passes 60 to the view model's countdown and wires the
 * code input. observeViewModel subscribes callback objects to four LiveData streams. The static
 * companion functions take the activity as an argument and either update its views or call the
 * view model; those that use phone first check it was initialized, because the extra may be
 * absent.
 */
package com.brilavio.echome.ui

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.ui.listener.VerificationCallbacks
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityVerificationBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.viewmodel.VerificationViewModel
import com.brilavio.echome.util.ToastUtils

/**
 * 验证码页面
 */
@Route(path = "/auth/verification")
class VerificationActivity : BaseActivity<ActivityVerificationBinding, VerificationViewModel>() {

    /**
     * Set by ARouter.inject; it stays uninitialized when the route carries no "phone" extra, which
     * is why every read goes through isInitialized.
     */
    @Autowired(name = "phone")
    lateinit var phone: String

    /**
     * JvmField exposes a plain field so ARouter injection can assign it; it stays null when no
     * invite code was passed.
     */
    @JvmField @Autowired(name = "invite_code")
    var inviteCode: String? = null

    override fun bindingInflater(inflater: LayoutInflater) =
        ActivityVerificationBinding.inflate(inflater)

    override fun getViewModel() = ViewModelProvider(this)[VerificationViewModel::class.java]

    override fun setupViews() {
        super.setupViews()
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        // Must run before the hint below reads phone, otherwise phone is still uninitialized and
        // the generic prompt is shown.
        ARouter.getInstance().inject(this)
        getViewModel().startCountdown(60)

        binding.tvHint.text = if (this::phone.isInitialized) "已发送至 ${maskPhone(phone)}" else "请输入验证码"

        // The cast to a function type succeeds only if VerificationCallbacks implements it;
        // otherwise it throws at runtime.
        binding.vCode.setOnCompleteListener(VerificationCallbacks(this, 0) as (String) -> Unit)

        // Posted with a 300 ms delay, so focus and the keyboard are requested after setupViews has
        // returned rather than during it.
        binding.vCode.postDelayed({ binding.vCode.focusAndShowKeyboard() }, 300L)
    }

    private fun maskPhone(phone: String): String {
        // Keeps the first four and last four characters, e.g. 13812345678 becomes 1381 **** 5678;
        // strings of seven or fewer characters are returned unmasked.
        return if (phone.length > 7) "${phone.substring(0, 4)} **** ${phone.takeLast(4)}" else phone
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The code view sees each key event first; when it consumes one, the activity's default
        // handling is skipped.
        if (binding.vCode.handleKeyEvent(event)) return true
        return super.dispatchKeyEvent(event)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().countdownText.observe(this, VerificationCallbacks(this, 1) as (String) -> Unit)
        getViewModel().loginOk.observe(this, VerificationCallbacks(this, 2) as (Boolean) -> Unit)
        getViewModel().firstLogin.observe(this, VerificationCallbacks(this, 3) as (Boolean?) -> Unit)
        getViewModel().canResend.observe(this, VerificationCallbacks(this, 4) as (Boolean) -> Unit)
    }

    companion object {
        @JvmStatic
        fun verifyCode(a: VerificationActivity, code: String): Unit? {
            if (a::phone.isInitialized) a.getViewModel().verifyAndLogin(a.phone, code, a.inviteCode)
            // Always returns Unit and never null, despite the nullable return type.
            return Unit
        }

        @JvmStatic
        fun showCountdown(a: VerificationActivity, text: String?): Unit? {
            a.binding.tvCountdown.text = text
            return Unit
        }

        @JvmStatic
        fun showVerifyFailed(a: VerificationActivity, ok: Boolean): Unit? {
            if (!ok) ToastUtils.show(a, "验证失败")
            return Unit
        }

        @JvmStatic
        fun navigateAfterLogin(a: VerificationActivity, isFirst: Boolean?): Unit? {
            // A null flag is treated like false and goes to the main screen.
            if (isFirst == true) Navigator.toZodiacPicker(a) else Navigator.toMainAndClear(a)
            return Unit
        }

        @JvmStatic
        fun updateResendButton(a: VerificationActivity, canResend: Boolean): Unit? {
            // Disables the countdown text as a button while resending is not allowed.
            a.binding.tvCountdown.isEnabled = canResend
            if (canResend) {
                a.binding.tvCountdown.setOnClickListener {
                    // Reads phone at click time and rechecks it, since the extra may never have
                    // been injected.
                    if (a::phone.isInitialized) a.getViewModel().resendSms(a.phone)
                }
            } else {
                // Clearing the listener stops taps from triggering a resend while canResend is
                // false.
                a.binding.tvCountdown.setOnClickListener(null)
            }
            return Unit
        }
    }
}
