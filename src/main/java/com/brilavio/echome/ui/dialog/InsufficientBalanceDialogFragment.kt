/*
 * Dialog whose only control is the recharge button, which opens the "/wallet/coin" route and then
 * closes the dialog.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ViewClickDispatcher
import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogInsufficientBalanceBinding
import com.brilavio.echome.router.Navigator

/**
 * Shown when a reply needs more coins than the wallet holds; recharge opens the coin page.
 */
class InsufficientBalanceDialogFragment : BaseDialogFragment<DialogInsufficientBalanceBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogInsufficientBalanceBinding {
        return DialogInsufficientBalanceBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.btnRecharge.setOnClickListener(ViewClickDispatcher(this, 6))
    }

    companion object {
        @JvmStatic
        fun onRechargeClicked(d: InsufficientBalanceDialogFragment, v: View) {
            // requireContext throws when the dialog is no longer attached to a context, so
            // navigation runs first and dismissal after it.
            Navigator.to("/wallet/coin", d.requireContext())
            d.dismissSafely()
        }
    }
}
