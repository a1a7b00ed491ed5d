/*
 * Shows a bottom sheet that explains a permission, with a title, a message and confirm and cancel
 * buttons that callers set before it opens. The buttons get listeners carrying indexes 0 and 1.
 * The companion handlers run the callbacks: confirm leaves the sheet open, and cancel closes it
 * first.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.PermissionExplainClickListener
import com.brilavio.echome.base.BaseBottomSheetDialogFragment
import com.brilavio.echome.databinding.DialogPermissionExplainBinding

class PermissionExplainDialogFragment : BaseBottomSheetDialogFragment<DialogPermissionExplainBinding>() {

    var titleText: String? = null
    var messageText: String? = null
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPermissionExplainBinding =
        DialogPermissionExplainBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // A null title or message leaves that text view empty.
        binding.tvTitle.text = titleText ?: ""
        binding.tvMessage.text = messageText ?: ""

        binding.btnConfirm.setOnClickListener(PermissionExplainClickListener(this, 0))
        binding.btnCancel.setOnClickListener(PermissionExplainClickListener(this, 1))
    }

    companion object {
        /**
         * Does not dismiss the sheet, so onConfirm must close it if needed.
         */
        @JvmStatic
        fun onConfirmClicked(f: PermissionExplainDialogFragment, v: View) {
            f.onConfirm?.invoke()
        }

        /**
         * Dismisses the sheet before running onCancel, so the callback runs after the dismissal
         * has started.
         */
        @JvmStatic
        fun onCancelClicked(f: PermissionExplainDialogFragment, v: View) {
            f.dismissSafely()
            f.onCancel?.invoke()
        }
    }
}
