/*
 * Bottom sheet with one text field and a send button. The setters only store the hint, starting
 * text and send action; setupViews copies hint and text into the field once, so values set after
 * that are not shown. Send hands the field's text to the action and closes the sheet.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.base.BaseBottomSheetDialogFragment
import com.brilavio.echome.databinding.DialogInputBarBinding

/**
 * 底部输入条：输入一行文字后发送
 */
class InputBarDialogFragment : BaseBottomSheetDialogFragment<DialogInputBarBinding>() {

    private var hintText: String? = null
    private var initialText: CharSequence? = null
    private var onConfirm: ((String) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogInputBarBinding {
        return DialogInputBarBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.etInput.hint = hintText
        binding.etInput.setText(initialText)
        // The listener is built with the input field and the sheet, the same two objects
        // onSendClicked receives.
        binding.btnSend.setOnClickListener(MultiTargetClickListener2(19, binding.etInput, this))
    }

    fun setHintText(text: String?) {
        hintText = text
    }

    fun setInitialText(text: CharSequence?) {
        initialText = text
    }

    fun setOnConfirm(callback: ((String) -> Unit)?) {
        onConfirm = callback
    }

    companion object {
        @JvmStatic
        fun onSendClicked(input: EditText, f: InputBarDialogFragment, v: View) {
            // Null text becomes an empty string; the text is passed as typed, untrimmed, and empty
            // input is still delivered.
            f.onConfirm?.invoke(input.text?.toString().orEmpty())
            f.dismissSafely()
        }
    }
}
