/*
 * Shows a confirmation dialog whose message and confirm callback are stored before it is
 * displayed; setupViews copies the message into the view and attaches click listeners to the
 * cancel and confirm buttons. The companion handlers run the stored callback, if any, and then
 * close the dialog through dismissSafely.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.RemixConfirmClickListener
import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogRemixConfirmBinding

/**
 * 混音恢复默认确认弹窗。
 */
class RemixConfirmDialogFragment : BaseDialogFragment<DialogRemixConfirmBinding>() {

    private var message: String = "确认将该板块内容恢复至默认？"
    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRemixConfirmBinding {
        return DialogRemixConfirmBinding.inflate(inflater, container, false)
    }

    /**
     * Call this before setupViews runs, because the message is copied into the view only there;
     * later calls leave the shown text unchanged.
     */
    fun setMessage(text: String) {
        message = text
    }

    /**
     * Passing null clears the callback, and confirming then only closes the dialog.
     */
    fun setOnConfirm(callback: (() -> Unit)?) {
        onConfirm = callback
    }

    override fun setupViews() {
        binding.tvMessage.text = message
        binding.btnCancel.setOnClickListener(RemixConfirmClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(RemixConfirmClickListener(this, 1))
    }

    override fun getDialogWidthRatio(): Float = 0.85f

    override fun isDialogCancelable(): Boolean = true

    override fun isTransparentBackground(): Boolean = true

    companion object {
        @JvmStatic
        fun onCancelClick(fragment: RemixConfirmDialogFragment, v: View) {
            fragment.onCancel?.invoke()
            fragment.dismissSafely()
        }

        @JvmStatic
        fun onConfirmClick(fragment: RemixConfirmDialogFragment, v: View) {
            // The callback runs before dismissSafely is called, and a missing callback is skipped
            // without error.
            fragment.onConfirm?.invoke()
            fragment.dismissSafely()
        }
    }
}
