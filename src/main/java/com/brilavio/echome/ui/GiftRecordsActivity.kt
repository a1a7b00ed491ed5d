/*
 * Runs the gift record screen. A view model holds the paged records, the active filter, noMore and
 * any error. Every state change is rendered by filtering the records by direction and handing them
 * to the adapter. Further pages are requested in two ways: by scrolling down near the end, and
 * automatically after rendering when the list is too short to scroll. Tab clicks set the filter in
 * the view model and restyle the tabs locally, and item taps open a detail dialog.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.listener.GiftRecordsCallback
import app.ui.listener.GiftRecordsClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityGiftRecordsBinding
import com.brilavio.echome.network.model.GiftRecordItem
import com.brilavio.echome.ui.dialog.GiftDetailDialogFragment
import com.brilavio.echome.ui.viewmodel.GiftRecordFilter
import com.brilavio.echome.ui.viewmodel.GiftRecordsState
import com.brilavio.echome.ui.viewmodel.GiftRecordsViewModel
import com.brilavio.echome.util.ToastUtils

/** 礼物记录页：Tab 过滤 + 分页列表 + 上滑加载更多 + 礼物详情弹窗。 */
@Route(path = "/gift/records", extras = 1)
class GiftRecordsActivity : BaseActivity<ActivityGiftRecordsBinding, GiftRecordsViewModel>() {

    private lateinit var recordAdapter: GiftRecordAdapter

    /**
     * Holds the filter and unfiltered record count of the last automatic page request, so each
     * such pair triggers at most one request from the short-list check.
     */
    private var lastAutoLoad: Pair<GiftRecordFilter, Int>? = null

    override fun bindingInflater(inflater: LayoutInflater): ActivityGiftRecordsBinding {
        return ActivityGiftRecordsBinding.inflate(inflater)
    }

    override fun getViewModel(): GiftRecordsViewModel {
        // ViewModelProvider returns the same instance for this activity on each call, so the
        // repeated getViewModel calls below all share one state.
        return ViewModelProvider(this).get(GiftRecordsViewModel::class.java)
    }

    /** 加载礼物记录。 */
    override fun initData() {
        super.initData()
        getViewModel().loadData()
    }

    /** 订阅页面状态并渲染。 */
    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().state.observe(this, GiftRecordsCallback(this, 0) as (GiftRecordsState) -> Unit)
    }

    /** 绑定返回、Tab 切换和列表滚动加载。 */
    override fun setupViews() {
        super.setupViews()
        binding.btnBack.setOnClickListener(GiftRecordsClickListener(this, 0))
        binding.tabAll.setOnClickListener(GiftRecordsClickListener(this, 1))
        binding.tabReceived.setOnClickListener(GiftRecordsClickListener(this, 2))
        binding.tabSent.setOnClickListener(GiftRecordsClickListener(this, 3))

        recordAdapter = GiftRecordAdapter(GiftRecordsCallback(this, 1) as (GiftRecordItem) -> Unit)
        val layoutManager = LinearLayoutManager(this)
        binding.rvRecords.layoutManager = layoutManager
        binding.rvRecords.adapter = recordAdapter
        binding.rvRecords.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count. The item count includes any footer row, so with 20
                // records and no footer, a last visible position of 17 or more calls loadMore;
                // this can fire on many consecutive scroll events.
                if (dy > 0) {
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    val total = layoutManager.itemCount
                    if (total > 0 && lastVisible >= total - 3) {
                        getViewModel().loadMore()
                    }
                }
            }
        })
    }

    /** 按当前筛选渲染列表并提示错误。 */
    private fun renderState(state: GiftRecordsState) {
        // Filtering happens here on the full loaded list, so the received or sent tab can show
        // fewer rows than state.records holds.
        val displayRecords = when (state.filter) {
            GiftRecordFilter.ALL -> state.records
            GiftRecordFilter.RECEIVED -> state.records.filter { it.direction == "character_to_user" }
            GiftRecordFilter.SENT -> state.records.filter { it.direction == "user_to_character" }
        }
        recordAdapter.submit(displayRecords, state.noMore)
        // A list too short to scroll requests the next page itself, once per filter and record count.
        if (!state.noMore && state.errorMessage == null) {
            // The check is posted so it runs after the new list has been laid out;
            // canScrollVertically(1) is false when nothing lies below. It is skipped while an
            // error is pending. The key uses the unfiltered size: with the received tab showing 2
            // of 20 records, the key is RECEIVED paired with 20.
            binding.rvRecords.post {
                val key = state.filter to state.records.size
                if (!binding.rvRecords.canScrollVertically(1) && key != lastAutoLoad) {
                    lastAutoLoad = key
                    getViewModel().loadMore()
                }
            }
        }

        // The error is shown as a toast and then reported to the view model as handled.
        state.errorMessage?.let { err ->
            ToastUtils.show(this, err)
            getViewModel().onErrorHandled()
        }
    }

    /** 弹出礼物详情。 */
    private fun showGiftDetailDialog(item: GiftRecordItem) {
        GiftDetailDialogFragment().apply {
            setGiftRecordItem(item)
        }.showSafely(supportFragmentManager, "gift_detail")
    }

    /** 切换筛选 Tab。 */
    private fun switchTab(filter: GiftRecordFilter) {
        // Tab styling is applied directly rather than from rendered state, so the highlighted tab
        // follows the last click.
        getViewModel().setFilter(filter)
        updateTabStyles(filter)
    }

    /** 更新 Tab 选中样式。 */
    private fun updateTabStyles(filter: GiftRecordFilter) {
        val selectedBg = R.drawable.bg_gift_records_tab_selected
        val unselectedBg = R.drawable.bg_gift_records_tab_unselected
        binding.tabAll.setBackgroundResource(if (filter == GiftRecordFilter.ALL) selectedBg else unselectedBg)
        binding.tabAll.setTextColor(if (filter == GiftRecordFilter.ALL) Color.WHITE else Color.parseColor("#59476B"))
        binding.tabReceived.setBackgroundResource(if (filter == GiftRecordFilter.RECEIVED) selectedBg else unselectedBg)
        binding.tabReceived.setTextColor(if (filter == GiftRecordFilter.RECEIVED) Color.WHITE else Color.parseColor("#59476B"))
        binding.tabSent.setBackgroundResource(if (filter == GiftRecordFilter.SENT) selectedBg else unselectedBg)
        binding.tabSent.setTextColor(if (filter == GiftRecordFilter.SENT) Color.WHITE else Color.parseColor("#59476B"))
    }

    /**
     * These take the activity as a parameter and, being in its companion, can call its private
     * methods such as switchTab and renderState.
     */
    companion object {
        @JvmStatic
        fun onBackClick(a: GiftRecordsActivity, v: View) = a.finish()

        @JvmStatic
        fun onAllTabClick(a: GiftRecordsActivity, v: View) = a.switchTab(GiftRecordFilter.ALL)

        @JvmStatic
        fun onReceivedTabClick(a: GiftRecordsActivity, v: View) = a.switchTab(GiftRecordFilter.RECEIVED)

        @JvmStatic
        fun onSentTabClick(a: GiftRecordsActivity, v: View) = a.switchTab(GiftRecordFilter.SENT)

        @JvmStatic
        fun onStateChanged(a: GiftRecordsActivity, state: GiftRecordsState): Unit? = a.renderState(state)

        @JvmStatic
        fun onRecordItem(a: GiftRecordsActivity, item: GiftRecordItem): Unit? = a.showGiftDetailDialog(item)
    }
}
