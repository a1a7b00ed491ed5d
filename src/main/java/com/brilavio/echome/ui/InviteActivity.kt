/*
 * Shows the user's invite code, the list of invited friends and a running summary of the two
 * totals, and lets the user copy the code and submit a referral code for checking. initData asks
 * the view model to load the data, observeViewModel subscribes to five of its LiveData fields, and
 * setupViews builds the list adapter and attaches the click listeners. Each observer and listener
 * is an object built from the activity and an index, then cast to a function type. The companion's
 * static methods take the activity explicitly and write to its binding, adapter and clipboard.
 */
package com.brilavio.echome.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.listener.InviteCallbacks
import app.ui.listener.InviteClickListener
import app.ui.listener.ViewHolderBinder
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityInviteBinding
import com.brilavio.echome.databinding.ItemInviteFriendBinding
import com.brilavio.echome.network.model.InviteCodeData
import com.brilavio.echome.network.model.InviteUserSummary
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.viewmodel.InviteViewModel
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.ToastUtils

@Route(path = "/profile/invite")
class InviteActivity : BaseActivity<ActivityInviteBinding, InviteViewModel>() {

    /**
     * Assigned only in setupList; submitting items before setupViews has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: SimpleListAdapter<InviteUserSummary, ItemVH>

    class ItemVH(private val vb: ItemInviteFriendBinding) : RecyclerView.ViewHolder(vb.root) {
        fun bind(item: InviteUserSummary) {
            // Falls back to uid, then to an empty string when both are null.
            vb.username.text = item.username ?: item.uid ?: ""
            ImageLoader.loadCircle(vb.avatar, item.avatar)
        }
    }

    override fun bindingInflater(inflater: android.view.LayoutInflater): ActivityInviteBinding {
        return ActivityInviteBinding.inflate(inflater)
    }

    /**
     * ViewModelProvider scoped to this activity hands back the same instance on every call, so the
     * observers and handlers all share one view model's state.
     */
    override fun getViewModel(): InviteViewModel {
        return ViewModelProvider(this).get(InviteViewModel::class.java)
    }

    private fun copyToClipboard(text: String) {
        // Any exception from the clipboard service or the toast is swallowed, so a failed copy
        // gives no feedback.
        try {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("invite", text)
            cm.setPrimaryClip(clip)
            ToastUtils.show(this, "已复制")
        } catch (_: Exception) {}
    }

    private fun setupList() {
        // These casts check only that the object is a function of the right arity at runtime, so
        // wrong parameter types fail only when the adapter first invokes them.
        listAdapter = SimpleListAdapter(
            InviteCallbacks(this, 5) as (ViewGroup) -> ItemVH,
            ViewHolderBinder(0) as (ItemVH, InviteUserSummary, Int) -> Unit
        )
        binding.rvInvited.layoutManager = LinearLayoutManager(this)
        binding.rvInvited.adapter = listAdapter
    }

    private fun updateSummary(totalCoins: Int, totalUsers: Int) {
        // With totalUsers 3 and totalCoins 150, the text embeds 3 and then 150.
        binding.tvSummary.text = "共邀请${totalUsers}人累积获得${totalCoins}石头"
    }

    override fun initData() {
        super.initData()
        getViewModel().loadInviteData()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().inviteCode.observe(this, InviteCallbacks(this, 0) as (InviteCodeData?) -> Unit)
        getViewModel().inviteUsers.observe(this, InviteCallbacks(this, 1) as (List<InviteUserSummary>) -> Unit)
        getViewModel().totalCoins.observe(this, InviteCallbacks(this, 3) as (Int) -> Unit)
        getViewModel().totalUsers.observe(this, InviteCallbacks(this, 2) as (Int) -> Unit)
        getViewModel().verifyOk.observe(this, InviteCallbacks(this, 4) as (Boolean?) -> Unit)
    }

    override fun setupViews() {
        super.setupViews()
        setupList()

        binding.btnCopy.setOnClickListener(InviteClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(InviteClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun createItemHolder(a: InviteActivity, parent: ViewGroup): ItemVH =
            ItemVH(ItemInviteFriendBinding.inflate(a.layoutInflater, parent, false))

        @JvmStatic
        fun bindItem(holder: ItemVH, item: InviteUserSummary, position: Int?): Unit? = holder.bind(item)

        @JvmStatic
        fun applyInviteCode(a: InviteActivity, data: InviteCodeData?): Unit? {
            // A null data object or a null invite_code shows the placeholder.
            a.binding.tvCode.text = data?.invite_code ?: "--"
            data?.uid
            a.binding.tvInviteLink.setOnClickListener(InviteClickListener(a, 2))
            val referral = data?.referral_code
            // When a referral code is already present, it is shown and confirm is disabled, so it
            // cannot be submitted again.
            if (!referral.isNullOrEmpty()) {
                a.binding.etReferralCode.setText(referral)
                a.binding.btnConfirm.isEnabled = false
            } else {
                a.binding.btnConfirm.isEnabled = true
            }
            return Unit
        }

        @JvmStatic
        fun submitInviteUsers(a: InviteActivity, items: List<InviteUserSummary>): Unit? = a.listAdapter.submit(items)

        @JvmStatic
        fun updateTotalCoins(a: InviteActivity, total: Int): Unit? = a.updateSummary(total, a.getViewModel().totalUsers.value ?: 0)

        @JvmStatic
        fun updateTotalUsers(a: InviteActivity, count: Int): Unit? = a.updateSummary(a.getViewModel().totalCoins.value ?: 0, count)

        @JvmStatic
        fun showVerifyResult(a: InviteActivity, ok: Boolean?): Unit? {
            // A null result shows nothing, so only true or false produce a toast.
            if (ok == true) {
                ToastUtils.show(a, "邀请码验证成功")
                // Clearing the field on success means another tap on confirm sends nothing.
                a.binding.etReferralCode.setText("")
            } else if (ok == false) {
                ToastUtils.show(a, "邀请码无效或已使用")
            }
            return Unit
        }

        @JvmStatic
        fun onCopyCodeClick(a: InviteActivity, v: View) {
            // An empty or whitespace-only code shows a toast instead of copying.
            val code = a.binding.tvCode.text?.toString()?.trim().orEmpty()
            if (code.isNotEmpty()) a.copyToClipboard(code) else ToastUtils.show(a, "暂无邀请码")
        }

        @JvmStatic
        fun onVerifyReferralClick(a: InviteActivity, v: View) {
            val code = a.binding.etReferralCode.text?.toString()?.trim().orEmpty()
            // Blank input is ignored without any message.
            if (code.isNotEmpty()) a.getViewModel().verifyReferralCode(code)
        }

        @JvmStatic
        fun onCopyInviteLinkClick(a: InviteActivity, v: View) = a.copyToClipboard("")
    }
}
