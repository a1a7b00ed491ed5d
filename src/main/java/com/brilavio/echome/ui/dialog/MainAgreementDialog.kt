/*
 * Shows an agreement dialog that cannot be dismissed by tapping outside or pressing back, and has
 * agree and cancel buttons whose labels callers may override before it is shown. setupViews takes
 * the message text from the layout and turns the first terms title and the first privacy title
 * into tinted, underlined links. Each link opens its web page in a browser and then runs the
 * matching callback. The companion functions run the agree or cancel callback and then dismiss the
 * dialog. Callers must set texts and callbacks before setupViews runs, because the labels are read
 * only there.
 */
package com.brilavio.echome.ui.dialog

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.MainAgreementClickListener

import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogMainAgreementBinding

/**
 * 主站协议弹窗。
 * - 不可点空白/返回键关闭（isDialogCancelable = false）。
 */
class MainAgreementDialog : BaseDialogFragment<DialogMainAgreementBinding>() {

    /**
     * A null label keeps the text already in the layout.
     */
    var cancelButtonText: CharSequence? = null
    var agreeButtonText: CharSequence? = null
    var onCancelListener: (() -> Unit)? = null
    var onAgreeListener: (() -> Unit)? = null
    var onClickTerms: (() -> Unit)? = null
    var onClickPrivacy: (() -> Unit)? = null

    var mandatory: Boolean = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogMainAgreementBinding {
        return DialogMainAgreementBinding.inflate(inflater, container, false)
    }

    /** 不可点空白、不可返回键关闭 */
    override fun isDialogCancelable(): Boolean = false

    override fun setupViews() {
        agreeButtonText?.let { binding.btnAgree.text = it }
        // The listener receives this dialog and an index: 0 for the agree button and 1 for the
        // cancel button.
        binding.btnAgree.setOnClickListener(MainAgreementClickListener(this, 0))

        cancelButtonText?.let { binding.btnCancel.text = it }
        binding.btnCancel.setOnClickListener(MainAgreementClickListener(this, 1))

        // 为协议文本设置可点击链接，跳转到协议与隐私页面
        val raw = binding.tvMessage.text?.toString().orEmpty()
        val spannable = SpannableString(raw)

        val termsPattern = "《次元钥匙用户协议》"
        // Only the first match gets a link. With no match, indexOf returns -1 and this block is
        // skipped.
        val termsStart = raw.indexOf(termsPattern)
        if (termsStart >= 0) {
            // The title is 10 characters long, so a match at index 5 gives a span over 5 up to but
            // not including 15.
            val termsEnd = termsStart + termsPattern.length
            spannable.setSpan(UnderlineSpan(), termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // A failed launch, such as when no app can open the link, is ignored, so
                    // onClickTerms still runs.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.site.example/user-terms.html"))
                        startActivity(intent)
                    } catch (_: Exception) {}
                    onClickTerms?.invoke()
                }
                // Sets a fixed link color and turns off the link's own underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = Color.parseColor("#FF7979")
                }
            }, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val privacyPattern = "《次元钥匙隐私政策》"
        val privacyStart = raw.indexOf(privacyPattern)
        // Works the same way as the terms link, but opens the privacy page and calls
        // onClickPrivacy.
        if (privacyStart >= 0) {
            val privacyEnd = privacyStart + privacyPattern.length
            spannable.setSpan(UnderlineSpan(), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.site.example/privacy.html"))
                        startActivity(intent)
                    } catch (_: Exception) {}
                    onClickPrivacy?.invoke()
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = Color.parseColor("#FF7979")
                }
            }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvMessage.text = spannable
        // The text view needs LinkMovementMethod for taps to reach the ClickableSpan objects, and
        // the transparent highlight hides the pressed-link background.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.tvMessage.highlightColor = Color.TRANSPARENT
    }

    companion object {
        @JvmStatic
        fun onCancelClicked(d: MainAgreementDialog, v: View) {
            d.onCancelListener?.invoke()
            d.dismissSafely()
        }

        @JvmStatic
        fun onAgreeClicked(d: MainAgreementDialog, v: View) {
            d.onAgreeListener?.invoke()
            d.dismissSafely()
        }
    }
}
