/*
 * Serves as the login entry screen at route /auth/login. It makes the two titled agreement phrases
 * in the agreement text tappable, and each opens its web page. It lets the signup button go to
 * phone signup only once the agreement checkbox is ticked. Otherwise it shows an agreement dialog
 * whose three callbacks are LoginSupplier objects built with this activity and keys 0, 1 and 2.
 * The companion holds static agree, terms and privacy actions that take the activity as an
 * argument; the agree action ticks the box before going on.
 */
package com.brilavio.echome.ui

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.listener.LoginSupplier
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityLoginMethodBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.dialog.AgreementDialogFragment
import com.brilavio.echome.ui.viewmodel.LoginViewModel

@Route(path = "/auth/login")
class LoginActivity : BaseActivity<ActivityLoginMethodBinding, LoginViewModel>() {

    override fun bindingInflater(inflater: LayoutInflater): ActivityLoginMethodBinding {
        return ActivityLoginMethodBinding.inflate(inflater)
    }

    override fun getViewModel(): LoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]

    private fun goPhoneLogin() {
        Navigator.toSignupPhone(this)
    }

    override fun setupViews() {
        super.setupViews()
        // The spans are set on a copy of the plain text, and the finished copy replaces the view's
        // text afterwards.
        val spannable = SpannableString(binding.agreementText.text.toString())
        // The links take the view's own text color and lose their underline, so they look like the
        // text around them.
        val linkColor = binding.agreementText.currentTextColor
        val text = binding.agreementText.text.toString()
        val termsKey = "《次元钥匙服务协议》"
        val privacyKey = "《用户隐私政策》"
        // indexOf gives -1 when the title is not in the text, and then no span is set for it.
        val termsStart = text.indexOf(termsKey)
        // The span covers [start, start + length), so a title found at 5 with length 10 covers
        // characters 5 to 14; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
        // link.
        if (termsStart >= 0) spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // ACTION_VIEW with an https URI goes to whatever app handles web links;
                // startActivity throws ActivityNotFoundException if no app can take it.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/user-terms.html")))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = linkColor
            }
        }, termsStart, termsStart + termsKey.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacyStart = text.indexOf(privacyKey)
        if (privacyStart >= 0) spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy.html")))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = linkColor
            }
        }, privacyStart, privacyStart + privacyKey.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.agreementText.text = spannable
        // Without LinkMovementMethod, a ClickableSpan gets no taps.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()

        binding.btnSignupPink.setOnClickListener {
            // If the box is unchecked, the dialog is shown and the handler returns early; only a
            // checked box leads straight to phone signup.
            if (!binding.checkboxAgree.isChecked) {
                AgreementDialogFragment().apply {
                    onAgreeListener = LoginSupplier(this@LoginActivity, 0) as () -> Unit
                    onClickTerms = LoginSupplier(this@LoginActivity, 1) as () -> Unit
                    onClickPrivacy = LoginSupplier(this@LoginActivity, 2) as () -> Unit
                }.showSafely(supportFragmentManager, "agreement_dialog")
                return@setOnClickListener
            }
            goPhoneLogin()
        }
    }

    companion object {
        @JvmStatic
        fun onAgreeConfirmed(a: LoginActivity): Unit? {
            // Ticking the box here means that a later tap on the button skips the dialog.
            a.binding.checkboxAgree.isChecked = true
            return a.goPhoneLogin()
        }

        @JvmStatic
        fun openUserTerms(a: LoginActivity): Unit? {
            // This is the same terms page that the inline terms link opens.
            val url = "https://app.example/user-terms.html"
            return a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        @JvmStatic
        fun openPrivacyPolicy(a: LoginActivity): Unit? {
            // This is the same privacy page that the inline privacy link opens.
            val url = "https://app.example/privacy.html"
            return a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
