/*
 * Shows a confirm dialog with a title, a message that can hold links, an optional icon and up to
 * three buttons, and each button runs its callback and then dismisses the dialog. Callers set the
 * public fields before the view is built, because setupViews copies them into the views once. The
 * base class reads the width ratio, the cancelable flag and the customizeDialog hook. The
 * companion offers static entry points that forward a click to the matching private handler.
 */
package com.brilavio.echome.ui.dialog

import android.app.Dialog
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ConfirmDialogClickListener
import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogConfirmBinding

class ConfirmDialogFragment : BaseDialogFragment<DialogConfirmBinding>() {

    var title: CharSequence? = null
    var message: CharSequence? = null
    /**
     * The positive button always shows, and setting negativeText to null hides the negative
     * button.
     */
    var positiveText: String = "确定"
    var negativeText: String? = "取消"
    private var neutralText: String? = null
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null
    private var onNeutral: (() -> Unit)? = null
    private var gravityBottom: Boolean = false
    private var iconRes: Int? = null
    private var widthRatio: Float = 0.9f
    private var dialogCancelable: Boolean = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogConfirmBinding =
        DialogConfirmBinding.inflate(inflater, container, false)

    override fun getDialogWidthRatio(): Float = widthRatio

    override fun isDialogCancelable(): Boolean = dialogCancelable

    /**
     * Moves the window to the bottom edge only when gravityBottom is true; otherwise the window
     * keeps its default gravity.
     */
    override fun customizeDialog(dialog: Dialog) {
        if (gravityBottom) dialog.window?.setGravity(Gravity.BOTTOM)
    }

    override fun setupViews() {
        binding.tvTitle.text = title ?: ""
        binding.tvMessage.text = message ?: ""
        // Without LinkMovementMethod, clickable spans in the message would be drawn but would not
        // respond to taps.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()

        iconRes?.let {
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.setImageResource(it)
        } ?: run {
            binding.ivIcon.visibility = View.GONE
        }

        binding.btnPositive.text = positiveText
        // The second argument tags the button: 0 for positive, 2 for negative and 1 for neutral.
        binding.btnPositive.setOnClickListener(ConfirmDialogClickListener(this, 0))

        if (negativeText != null) {
            binding.btnNegative.visibility = View.VISIBLE
            binding.btnNegative.text = negativeText
            binding.btnNegative.setOnClickListener(ConfirmDialogClickListener(this, 2))
        } else {
            binding.btnNegative.visibility = View.GONE
        }

        if (neutralText != null) {
            binding.btnNeutral.visibility = View.VISIBLE
            binding.btnNeutral.text = neutralText
            binding.btnNeutral.setOnClickListener(ConfirmDialogClickListener(this, 1))
        } else {
            binding.btnNeutral.visibility = View.GONE
        }
    }

    /**
     * The callback runs first and dismissal second; with no callback set, the click only closes
     * the dialog.
     */
    private fun onPositiveClick() {
        onPositive?.invoke()
        dismissSafely()
    }

    private fun onNegativeClick() {
        onNegative?.invoke()
        dismissSafely()
    }

    private fun onNeutralClick() {
        onNeutral?.invoke()
        dismissSafely()
    }

    companion object {
        @JvmStatic
        fun onPositiveClick(fragment: ConfirmDialogFragment, v: View) = fragment.onPositiveClick()

        @JvmStatic
        fun onNegativeClick(fragment: ConfirmDialogFragment, v: View) = fragment.onNegativeClick()

        @JvmStatic
        fun onNeutralClick(fragment: ConfirmDialogFragment, v: View) = fragment.onNeutralClick()
    }
}
