/*
 * Shows a full-width dialog at the bottom of the screen that offers QQ, email or WeChat as a
 * contact method. Each button's listener reaches a private handler through the static companion
 * functions, and that handler passes a label string to onSelect and then dismisses the dialog.
 */
package com.brilavio.echome.ui.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ContactMethodClickListener
import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogContactMethodBinding

class ContactMethodDialogFragment : BaseDialogFragment<DialogContactMethodBinding>() {

    /**
     * Receives the display label of the chosen method ("QQ", "邮箱" or "微信号") rather than an enum,
     * so any receiver that matches on it depends on these exact strings.
     */
    var onSelect: ((String) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogContactMethodBinding =
        DialogContactMethodBinding.inflate(inflater, container, false)

    override fun getDialogWidthRatio(): Float = 1.0f

    override fun customizeDialog(dialog: Dialog) {
        dialog.window?.setGravity(Gravity.BOTTOM)
    }

    override fun setupViews() {
        binding.tvTitle.text = "选择联系方式"
        // Tags 0, 1 and 2 mark QQ, email and WeChat in that order.
        binding.btnQQ.setOnClickListener(ContactMethodClickListener(this, 0))
        binding.btnEmail.setOnClickListener(ContactMethodClickListener(this, 1))
        binding.btnWeChat.setOnClickListener(ContactMethodClickListener(this, 2))
    }

    private fun onSelectQQ() {
        onSelect?.invoke("QQ")
        dismissSafely()
    }

    private fun onSelectEmail() {
        onSelect?.invoke("邮箱")
        dismissSafely()
    }

    private fun onSelectWeChat() {
        onSelect?.invoke("微信号")
        dismissSafely()
    }

    companion object {
        @JvmStatic
        fun onQqClick(f: ContactMethodDialogFragment, v: View) = f.onSelectQQ()

        @JvmStatic
        fun onEmailClick(f: ContactMethodDialogFragment, v: View) = f.onSelectEmail()

        @JvmStatic
        fun onWeChatClick(f: ContactMethodDialogFragment, v: View) = f.onSelectWeChat()
    }
}
