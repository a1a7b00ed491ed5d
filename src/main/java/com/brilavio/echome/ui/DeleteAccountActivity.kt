/*
 * Account deletion screen: the delete button opens a confirmation dialog, and the view model
 * performs the deletion. The result arrives through the view model's deleteDone LiveData; only a
 * true value clears the stored token, shows a toast and navigates to the main screen with the back
 * stack cleared. A false or null result does nothing here.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider

import app.base.ObjectInvoker
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityDeleteAccountBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.dialog.ConfirmDialogFragment
import com.brilavio.echome.ui.state.UiState
import com.brilavio.echome.ui.viewmodel.DeleteAccountViewModel
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils

@Route(path = "/profile/delete_account")
class DeleteAccountActivity : BaseActivity<ActivityDeleteAccountBinding, DeleteAccountViewModel>() {

    override fun bindingInflater(inflater: LayoutInflater): ActivityDeleteAccountBinding {
        return ActivityDeleteAccountBinding.inflate(inflater)
    }

    override fun getViewModel(): DeleteAccountViewModel {
        return ViewModelProvider(this).get(DeleteAccountViewModel::class.java)
    }

    private fun onDeleteClicked(v: View) {
        val dialog = ConfirmDialogFragment()
        dialog.title = "确认注销"
        dialog.message = "注销后数据不可恢复，是否继续？"
        dialog.positiveText = "确定注销"
        dialog.negativeText = "取消"
        // The positive action is an ObjectInvoker built on this activity and cast to a no-argument
        // function.
        dialog.onPositive = ObjectInvoker(this, 1) as () -> Unit
        dialog.showSafely(supportFragmentManager, "ConfirmDelete")
    }

    override fun handleUiState(state: UiState) {
        // Adds nothing to the base handling.
        super.handleUiState(state)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed with this activity as lifecycle owner, so results are delivered only while it
        // is started.
        getViewModel().deleteDone.observe(this) { ok -> onDeleteDone(ok) }
    }

    private fun onDeleteDone(ok: Boolean?) {
        if (ok == true) {
            val sp = Prefs.sp
            val editor = sp.edit()
            // Overwrites the stored token value; apply writes it to disk asynchronously, so the
            // navigation below does not wait for it.
            editor.putString("token", "")
            editor.apply()
            ToastUtils.show(this, "账号已注销")
            Navigator.toMainAndClear(this)
        }
    }

    override fun setupViews() {
        super.setupViews()
        binding.btnDelete.setOnClickListener { v -> onDeleteClicked(v) }
    }

    companion object {
        @JvmStatic
        fun onDeleteConfirmed(a: DeleteAccountActivity): Unit? = a.getViewModel().deleteAccount()
    }
}
