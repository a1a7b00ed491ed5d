/*
 * Dialog asking for an invite code. Title and hint are stored by their setters and copied into the
 * views by setupViews, so they must be set before it runs. Confirm passes the typed code out,
 * while cancel only closes the dialog.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.InviteCodeClickListener
import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogInviteCodeBinding

/**
 * 邀请码输入弹窗。Confirm hands the typed code to onConfirm and leaves the dialog open; the caller
 * dismisses it once the code has been checked. Cancel only closes it.
 */
class InviteCodeDialogFragment : BaseDialogFragment<DialogInviteCodeBinding>() {

    /**
     * Both default to empty text when the caller sets nothing.
     */
    private var titleText: String = ""
    private var hintText: String = ""
    /**
     * Optional; with none set, confirm does nothing at all.
     */
    private var onConfirm: ((String) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogInviteCodeBinding {
        return DialogInviteCodeBinding.inflate(inflater, container, false)
    }

    fun setTitleText(text: String) {
        titleText = text
    }

    fun setHintText(text: String) {
        hintText = text
    }

    fun setOnConfirm(callback: ((String) -> Unit)?) {
        onConfirm = callback
    }

    override fun setupViews() {
        binding.tvTitle.text = titleText
        binding.tvHint.text = hintText
        binding.btnConfirm.setOnClickListener(InviteCodeClickListener(this, 0))
        binding.btnCancel.setOnClickListener(InviteCodeClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun onConfirmClicked(f: InviteCodeDialogFragment, v: View) {
            // The code goes out untrimmed and an empty field gives an empty string; the dialog
            // stays open, so each further tap calls onConfirm again.
            f.onConfirm?.invoke(f.binding.etCode.text.toString())
        }

        @JvmStatic
        fun onCancelClicked(f: InviteCodeDialogFragment, v: View) {
            f.dismissSafely()
        }
    }
}
