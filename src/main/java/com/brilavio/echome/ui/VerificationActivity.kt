package com.brilavio.echome.ui

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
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

    @Autowired(name = "phone")
    lateinit var phone: String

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
        // Injection must run before the hint below reads phone; phone stays uninitialized if the
        // route carried no "phone" extra, hence the isInitialized checks.
        ARouter.getInstance().inject(this)
        getViewModel().startCountdown(60)

        binding.tvHint.text = if (this::phone.isInitialized) "已发送至 ${maskPhone(phone)}" else "请输入验证码"

        // Without a phone, a completed code is ignored.
        binding.vCode.setOnCompleteListener { code ->
            if (this::phone.isInitialized) getViewModel().verifyAndLogin(phone, code, inviteCode)
        }

        binding.vCode.postDelayed({ binding.vCode.focusAndShowKeyboard() }, 300L)
    }

    private fun maskPhone(phone: String): String {
        // Keeps the first and last four characters, e.g. "13812345678" becomes "1381 **** 5678";
        // seven characters or fewer are shown unmasked.
        return if (phone.length > 7) "${phone.substring(0, 4)} **** ${phone.takeLast(4)}" else phone
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Key events go to vCode first; when it consumes one, the activity's default handling
        // never sees it.
        if (binding.vCode.handleKeyEvent(event)) return true
        return super.dispatchKeyEvent(event)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().countdownText.observe(this) { binding.tvCountdown.text = it }
        getViewModel().loginOk.observe(this) { ok -> if (!ok) ToastUtils.show(this, "验证失败") }
        // A null or false value navigates to the main screen.
        getViewModel().firstLogin.observe(this) { isFirst ->
            if (isFirst == true) Navigator.toZodiacPicker(this) else Navigator.toMainAndClear(this)
        }
        getViewModel().canResend.observe(this) { canResend ->
            binding.tvCountdown.isEnabled = canResend
            // The click listener exists only while resending is allowed, so taps during the
            // countdown do nothing.
            if (canResend) {
                binding.tvCountdown.setOnClickListener {
                    if (this::phone.isInitialized) getViewModel().resendSms(phone)
                }
            } else {
                binding.tvCountdown.setOnClickListener(null)
            }
        }
    }
}
