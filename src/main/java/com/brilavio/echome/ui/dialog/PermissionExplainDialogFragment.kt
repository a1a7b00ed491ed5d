package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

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
        binding.tvTitle.text = titleText ?: ""
        binding.tvMessage.text = messageText ?: ""

        binding.btnConfirm.setOnClickListener {
            onConfirm?.invoke()
        }
        binding.btnCancel.setOnClickListener {
            dismissSafely()
            onCancel?.invoke()
        }
    }
}
