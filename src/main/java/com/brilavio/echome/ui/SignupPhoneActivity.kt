/*
 * Runs the phone signup screen: a tap joins the area code and the typed number, asks the server
 * whether that account is new, and then either requests an SMS code at once or first asks for an
 * invite code. Whether an invite code is needed comes from a remote config JSON cached in Prefs.
 * The view model's loading flag and the in-flight account check together control whether the send
 * button is enabled and what it says. An accepted invite code is checked by the server before the
 * SMS request, and onFlagChanged opens the verification screen with pendingPhone and invite_code.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import app.base.ObjectInvoker
import app.ui.listener.SignupPhoneCallback
import app.ui.listener.SignupPhoneClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivitySignupPhoneBinding
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.dialog.CountryCodeDialog
import com.brilavio.echome.ui.dialog.InviteCodeDialogFragment
import com.brilavio.echome.ui.state.UiState
import com.brilavio.echome.ui.viewmodel.LoginViewModel
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils

@Route(path = "/auth/signup_phone")
class SignupPhoneActivity : BaseActivity<ActivitySignupPhoneBinding, LoginViewModel>() {

    /**
     * Set only after the server accepts an invite code, then passed on to the verification screen;
     * it stays null when the invite step is skipped.
     */
    var invite_code: String? = null
    override fun bindingInflater(inflater: LayoutInflater) = ActivitySignupPhoneBinding.inflate(inflater)
    override fun getViewModel(): LoginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

    /**
     * Mirrors the view model's loading flag; updateSendButtonState ORs it with checkingIsFirst, so
     * the button stays disabled while either one is busy.
     */
    private var vmLoading = false
    /**
     * True while the account check is in flight; it blocks repeat taps from starting a second
     * check.
     */
    private var checkingIsFirst = false

    override fun setupViews() {
        super.setupViews()
        binding.btnSignupPurple.setOnClickListener {
            val area = binding.areaCode.text.toString().trim()
            val input = binding.inputPlaceholder.text.toString().trim()
            // An empty number does nothing, but the area code may be empty; for example, "+1" and
            // "5550100" become "+15550100".
            if (input.isNotEmpty()) {
                val fullPhone = "$area$input"
                checkIsFirstThenMaybeInviteAndSend(fullPhone)
            }
        }
        binding.areaCode.setOnClickListener(SignupPhoneClickListener(ObjectInvoker(this, 6), 0))
        binding.triangle.setOnClickListener(SignupPhoneClickListener(ObjectInvoker(this, 6), 1))
    }

    override fun handleLoadingState(isLoading: Boolean) {
        vmLoading = isLoading
        updateSendButtonState()
    }

    override fun handleUiState(state: UiState) {
        super.handleUiState(state)
        // After an error, the button is refreshed from the current flags so it does not stay in
        // the sending state.
        if (state is UiState.Error) {
            updateSendButtonState()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().smsSent.observe(this, SignupPhoneCallback(this, 0) as (Boolean) -> Unit)
    }
    var pendingPhone: String? = null

    private fun checkIsFirstThenMaybeInviteAndSend(fullPhone: String) {
        if (checkingIsFirst) return
        // 发送检测，禁用按钮
        checkingIsFirst = true
        updateSendButtonState()
        // The request runs only while the activity is resumed, and it suspends if the screen is
        // paused.
        lifecycleScope.launchWhenResumed {
            try {
                val resp = ApiClient.create(ApiService::class.java)
                    .loginIsFirst(JsonObject().apply { addProperty("account", fullPhone) })
                // A missing "is_first", or data that is not an object, yields null.
                val isFirst = (resp.data as? JsonObject)?.get("is_first")?.asBoolean
                checkingIsFirst = false
                updateSendButtonState()
                // Only an explicit false skips the invite check; true or null goes on to consult
                // the remote config.
                if (isFirst == false) {
                    getViewModel().sendSmsCode(fullPhone)
                    pendingPhone = fullPhone
                } else if (requireInviteCode()) {
                    showInviteCodeDialog(fullPhone)
                } else {
                    getViewModel().sendSmsCode(fullPhone)
                    pendingPhone = fullPhone
                }
            } catch (_: Exception) {
                checkingIsFirst = false
                updateSendButtonState()
                if (requireInviteCode()) {
                    showInviteCodeDialog(fullPhone)
                } else {
                    getViewModel().sendSmsCode(fullPhone)
                    pendingPhone = fullPhone
                }
            }
        }
    }

    private fun updateSendButtonState() {
        val disabled = vmLoading || checkingIsFirst
        binding.btnSignupPurple.isEnabled = !disabled
        // The label reads "Sending..." while disabled and "Get SMS verification code" otherwise.
        binding.btnSignupText.text = if (disabled) "发送中..." else "获取短信验证码"
    }

    private fun requireInviteCode(): Boolean {
        // An absent or blank cached config means no invite code is required.
        val json = (Prefs.sp.getString("app_remote_config_json", "") as String).trim()
        if (json.isBlank()) return false
        return try {
            val root = JsonParser.parseString(json).asJsonObject
            // A top-level key overrides gray.features; for example,
            // {"invite_code_field":false,"gray":{"features":{"invite_code_field":true}}} gives
            // false. Any parse or type error also gives false.
            if (root.has("invite_code_field")) {
                root.get("invite_code_field").asBoolean
            } else root.takeIf { it.has("gray") && it.get("gray").isJsonObject }
                ?.getAsJsonObject("gray")?.get("features")?.asJsonObject
                ?.get("invite_code_field")?.asBoolean ?: false
        } catch (_: Exception) { false }
    }

    /**
     * Kept so sendSmsWithInvite can run its check in this dialog's scope and dismiss it on
     * success.
     */
    private var lastInviteDialog: InviteCodeDialogFragment? = null

    private fun showInviteCodeDialog(phone: String) {
        val dialog = InviteCodeDialogFragment()
        dialog.setHintText("点击此处输入")
        dialog.setTitleText("填写邀请码")
        // The confirm callback is built with the phone number, so the invite check knows which
        // number to send the code to.
        dialog.setOnConfirm(PhoneSignupCallback(this, phone, 0) as (String) -> Unit)
        dialog.showSafely(supportFragmentManager, "invite_code_input")
        lastInviteDialog = dialog
    }

    private fun dismissInviteDialog() {
        lastInviteDialog?.dismissSafely()
        lastInviteDialog = null
    }

    companion object {
        @JvmStatic
        fun onFirstClick(host: () -> Any?, v: View) {
            host()
        }

        @JvmStatic
        fun onSecondClick(host: () -> Any?, v: View) {
            host()
        }

        @JvmStatic
        fun openCountryPicker(a: SignupPhoneActivity): Unit? {
            val dialog = CountryCodeDialog()
            dialog.onSelected = SignupPhoneCallback(a, 1) as (CountryCodeDialog.Country) -> Unit
            return dialog.showSafely(a.supportFragmentManager, "CountryCodeDialog")
        }

        @JvmStatic
        fun onCountrySelected(a: SignupPhoneActivity, c: CountryCodeDialog.Country): Unit? {
            // Replaces the area code text; the next send tap prepends this code to the number.
            a.binding.areaCode.text = c.code
            return Unit
        }

        @JvmStatic
        fun onFlagChanged(a: SignupPhoneActivity, sent: Boolean?): Unit? {
            // Only true navigates; false or null leaves the screen as it is.
            if (sent == true) {
                // 跳转验证码页
                Navigator.toVerification(a, a.pendingPhone, a.invite_code)
            }
            return Unit
        }

        @JvmStatic
        fun sendSmsWithInvite(a: SignupPhoneActivity, phone: String, inviteCode: String): Unit? {
            // With no tracked dialog, it returns null and no check is made.
            val dialog = a.lastInviteDialog ?: return null
            val code = inviteCode.trim()
                if (code.isNotEmpty()) {
                    // The check is tied to the dialog's lifecycle, so it runs only while the
                    // dialog is resumed.
                    dialog.lifecycleScope.launchWhenResumed {
                        val pass = try {
                            val resp = ApiClient.create(ApiService::class.java)
                                .checkInviteCode(JsonObject().apply { addProperty("invite_code", code) })
                            // It passes only when status is 200 and data.checked is true; any
                            // other status or missing field counts as invalid.
                            if (resp.status == 200) {
                                val data = resp.data as? JsonObject
                                data?.get("checked")?.asBoolean == true
                            } else false
                        } catch (e: Exception) {
                            // A request failure shows an error toast and ends the coroutine
                            // without the "invalid" toast.
                            ToastUtils.showError(a, e, "邀请码校验失败")
                            return@launchWhenResumed
                        }
                        if (pass) {
                            // The dialog is closed and the code is stored before the SMS request,
                            // so a later navigation carries invite_code.
                            a.dismissInviteDialog()
                            a.invite_code = inviteCode
                            a.getViewModel().sendSmsCode(phone)
                            a.pendingPhone = phone
                        } else {
                            ToastUtils.show(a, "邀请码无效")
                        }
                    }
                } else {
                    ToastUtils.show(a, "请输入邀请码")
                }
            return Unit
        }

        @JvmStatic
        fun sendSmsWithInviteAlt(a: SignupPhoneActivity, phone: String, inviteCode: String): Unit? =
            sendSmsWithInvite(a, phone, inviteCode)
    }
}
