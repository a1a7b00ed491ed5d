/*
 * Shows the user's gift cabinet. setupViews reads the name and avatar from Prefs, passes them to
 * the view model, builds the shelf list and requests the summary with the intent's "sid" extra.
 * The view model's state LiveData drives renderState, which fills the header, counts and list, and
 * shows any error message once. The companion exposes static entry points that forward to the
 * private state and item-click handlers.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.listener.GiftCabinetCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityGiftCabinetBinding
import com.brilavio.echome.network.model.GiftSummaryItem
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.GiftCabinetAdapter
import com.brilavio.echome.ui.dialog.GiftDetailDialogFragment
import com.brilavio.echome.ui.viewmodel.GiftCabinetState
import com.brilavio.echome.ui.viewmodel.GiftCabinetViewModel
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils

@Route(extras = 1, path = "/gift/cabinet")
class GiftCabinetActivity : BaseActivity<ActivityGiftCabinetBinding, GiftCabinetViewModel>() {

    private lateinit var giftAdapter: GiftCabinetAdapter

    override fun bindingInflater(inflater: LayoutInflater) =
        ActivityGiftCabinetBinding.inflate(layoutInflater)

    override fun getViewModel(): GiftCabinetViewModel =
        ViewModelProvider(this)[GiftCabinetViewModel::class.java]

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with the activity as owner delivers state only while the activity is at least
        // started.
        getViewModel().state.observe(this, GiftCabinetCallback(this, 1) as (GiftCabinetState) -> Unit)
    }

    private fun onStateChanged(state: GiftCabinetState) {
        renderState(state)
    }

    private fun renderState(state: GiftCabinetState) {
        binding.tvUserName.text = state.userName
        ImageLoader.loadCircle(binding.ivUserAvatar, state.userAvatar)
        binding.tvReceivedCount.text = "收到 ${state.receivedCount}"
        binding.tvSentCount.text = "送出 ${state.sentCount}"
        binding.tvTotalCount.text = "共 ${state.receivedCount} 件"
        giftAdapter.submitList(state.gifts)
        // After the toast, onErrorHandled tells the view model that the message has been shown.
        val error = state.errorMessage
        if (error != null) {
            ToastUtils.show(this, error)
            getViewModel().onErrorHandled()
        }
    }

    override fun setupViews() {
        super.setupViews()
        // A blank or empty stored name falls back to the placeholder. The avatar is passed as
        // stored, even when empty.
        val userName = (Prefs.sp.getString("user_name", "") as String).ifBlank { "用户名" }
        val userAvatar = Prefs.sp.getString("user_avatar", "") as String
        getViewModel().setUserInfo(userName, userAvatar)

        giftAdapter = GiftCabinetAdapter(GiftCabinetCallback(this, 0) as (GiftSummaryItem) -> Unit)

        binding.rvGiftGrid.let {
            // Each adapter item is a whole shelf of three gifts (GiftCabinetAdapter), so the list
            // has one column and only the vertical gap between shelves applies.
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(GridSpacingItemDecoration(this, 1, 16, 4))
            it.adapter = giftAdapter
            it.isNestedScrollingEnabled = false
            it.overScrollMode = View.OVER_SCROLL_NEVER
        }

        binding.btnViewRecords.setOnClickListener { onViewRecordsClicked() }

        // sid is null when the extra is absent, and it is passed to loadGiftSummary as is.
        val sid = intent.getStringExtra("sid")
        getViewModel().loadGiftSummary(sid)
    }

    private fun onGiftItemClicked(item: com.brilavio.echome.network.model.GiftSummaryItem) {
        showGiftDetailDialog(item)
    }

    private fun onViewRecordsClicked() {
        Navigator.toGiftRecords(this)
    }

    private fun showGiftDetailDialog(item: com.brilavio.echome.network.model.GiftSummaryItem) {
        // The item is set on the dialog before it is shown.
        val dialog = GiftDetailDialogFragment().apply {
            setGiftItem(item)
        }
        dialog.showSafely(supportFragmentManager, "gift_detail")
    }

    /**
     * These static functions let code outside the class reach the private handlers. Each forwards
     * its argument to the given activity.
     */
    companion object {
        @JvmStatic
        fun onSummaryItem(a: GiftCabinetActivity, item: GiftSummaryItem): Unit? = a.onGiftItemClicked(item)

        @JvmStatic
        fun onStateChanged(a: GiftCabinetActivity, state: GiftCabinetState): Unit? = a.onStateChanged(state)
    }
}
