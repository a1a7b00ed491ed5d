package com.brilavio.echome.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityInviteBinding
import com.brilavio.echome.databinding.ItemInviteFriendBinding
import com.brilavio.echome.network.model.InviteUserSummary
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.viewmodel.InviteViewModel
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.ToastUtils

@Route(path = "/profile/invite")
class InviteActivity : BaseActivity<ActivityInviteBinding, InviteViewModel>() {

    private lateinit var listAdapter: SimpleListAdapter<InviteUserSummary, ItemVH>

    class ItemVH(private val vb: ItemInviteFriendBinding) : RecyclerView.ViewHolder(vb.root) {
        fun bind(item: InviteUserSummary) {
            // Falls back to uid, then empty text, so a recycled holder never keeps the previous
            // row's name.
            vb.username.text = item.username ?: item.uid ?: ""
            ImageLoader.loadCircle(vb.avatar, item.avatar)
        }
    }

    override fun bindingInflater(inflater: android.view.LayoutInflater): ActivityInviteBinding {
        return ActivityInviteBinding.inflate(inflater)
    }

    override fun getViewModel(): InviteViewModel {
        // ViewModelProvider returns the same instance for this activity on every call, so repeated
        // getViewModel() calls share state.
        return ViewModelProvider(this).get(InviteViewModel::class.java)
    }

    private fun copyToClipboard(text: String) {
        try {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("invite", text)
            cm.setPrimaryClip(clip)
            // The toast appears only if setting the clip did not throw; failures are dropped
            // silently.
            ToastUtils.show(this, "已复制")
        } catch (_: Exception) {}
    }

    private fun setupList() {
        listAdapter = SimpleListAdapter(
            { parent -> ItemVH(ItemInviteFriendBinding.inflate(layoutInflater, parent, false)) },
            { holder, item, _ -> holder.bind(item) }
        )
        binding.rvInvited.layoutManager = LinearLayoutManager(this)
        binding.rvInvited.adapter = listAdapter
    }

    private fun updateSummary(totalCoins: Int, totalUsers: Int) {
        binding.tvSummary.text = "共邀请${totalUsers}人累积获得${totalCoins}石头"
    }

    override fun initData() {
        super.initData()
        getViewModel().loadInviteData()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().inviteCode.observe(this) { data ->
            binding.tvCode.text = data?.invite_code ?: "--"
            data?.uid
            binding.tvInviteLink.setOnClickListener { copyToClipboard("") }
            val referral = data?.referral_code
            // An already bound referral code is shown and confirm is disabled so it cannot be
            // submitted again.
            if (!referral.isNullOrEmpty()) {
                binding.etReferralCode.setText(referral)
                binding.btnConfirm.isEnabled = false
            } else {
                binding.btnConfirm.isEnabled = true
            }
        }
        getViewModel().inviteUsers.observe(this) { items -> listAdapter.submit(items) }
        // Each observer reads the other counter's current value, defaulting to 0, so the summary
        // is redrawn whichever arrives first; coins 30 before users gives 0 users and 30 coins
        // until the count lands.
        getViewModel().totalCoins.observe(this) { total -> updateSummary(total, getViewModel().totalUsers.value ?: 0) }
        getViewModel().totalUsers.observe(this) { count -> updateSummary(getViewModel().totalCoins.value ?: 0, count) }
        // Null leaves the screen unchanged; only explicit true or false shows a toast.
        getViewModel().verifyOk.observe(this) { ok ->
            if (ok == true) {
                ToastUtils.show(this, "邀请码验证成功")
                binding.etReferralCode.setText("")
            } else if (ok == false) {
                ToastUtils.show(this, "邀请码无效或已使用")
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        setupList()

        binding.btnCopy.setOnClickListener {
            val code = binding.tvCode.text?.toString()?.trim().orEmpty()
            if (code.isNotEmpty()) copyToClipboard(code) else ToastUtils.show(this, "暂无邀请码")
        }
        binding.btnConfirm.setOnClickListener {
            val code = binding.etReferralCode.text?.toString()?.trim().orEmpty()
            // Blank input is ignored without feedback.
            if (code.isNotEmpty()) getViewModel().verifyReferralCode(code)
        }
    }
}
