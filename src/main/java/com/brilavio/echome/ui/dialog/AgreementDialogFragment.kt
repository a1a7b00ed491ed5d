/*
 * Shows a bottom-sheet agreement whose terms and privacy titles become tappable links. setupViews
 * reads the text already in tvMessage, puts an underline and a click span on each title it finds,
 * and writes the spanned copy back. The host sets onClickTerms, onClickPrivacy and
 * onAgreeListener; a null callback is skipped, and agreeing also closes the sheet.
 */
package com.brilavio.echome.ui.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ViewClickDispatcher
import com.brilavio.echome.base.BaseBottomSheetDialogFragment
import com.brilavio.echome.databinding.DialogAgreementBinding

class AgreementDialogFragment : BaseBottomSheetDialogFragment<DialogAgreementBinding>() {

    var onAgreeListener: (() -> Unit)? = null

    var onClickTerms: (() -> Unit)? = null
    var onClickPrivacy: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAgreementBinding {
        return DialogAgreementBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.btnAgree.setOnClickListener(ViewClickDispatcher(this, 0))

        val termsCallout = "《次元钥匙服务协议》"
        val privacyCallout = "《用户隐私政策》"

        val text = binding.tvMessage.text
        // A null text becomes an empty string, so neither title is found and the message is set
        // back with no links.
        val raw = text?.toString().orEmpty()

        val span = SpannableString(raw)
        val linkColor = Color.parseColor("#61639D")

        // 处理服务协议
        val termsStart = raw.indexOf(termsCallout)
        // indexOf gives only the first occurrence, and -1 when the title is absent; with the terms
        // title starting at 5, its 10 characters put the spans from 5 up to but not including 15.
        if (termsStart >= 0) {
            span.setSpan(UnderlineSpan(), termsStart, termsStart + termsCallout.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickTerms?.invoke()
                }
                // The click span clears its own underline flag and paints the shared link color;
                // the underline comes from the UnderlineSpan set on the same range.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = linkColor
                }
            }, termsStart, termsStart + termsCallout.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // 处理隐私政策
        val privacyStart = raw.indexOf(privacyCallout)
        if (privacyStart >= 0) {
            span.setSpan(UnderlineSpan(), privacyStart, privacyStart + privacyCallout.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickPrivacy?.invoke()
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = linkColor
                }
            }, privacyStart, privacyStart + privacyCallout.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.tvMessage.text = span
        // Without LinkMovementMethod the ClickableSpans receive no taps; the transparent highlight
        // stops a colored box from showing while a link is pressed.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.tvMessage.highlightColor = Color.TRANSPARENT
    }

    companion object {
        @JvmStatic
        fun onAgreeClicked(f: AgreementDialogFragment, v: View) {
            f.onAgreeListener?.invoke()
            f.dismissSafely()
        }
    }
}
