/*
 * Shows a balance line and a paged list of records from WalletRecordsViewModel, loading the first
 * page in initData and requesting more as the list scrolls near its end. The adapter is created in
 * setupViews. The view model's balance, records, no-more and loading-more values are each observed
 * through a WalletRecordsFunction built with its own index from 0 to 3. The companion functions
 * write such values into the balance text and the adapter, turning null into 0, an empty list or
 * false.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import app.ui.listener.WalletRecordsFunction
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.network.model.PocketRecordItem
import com.brilavio.echome.databinding.ActivityWalletRecordsBinding
import com.brilavio.echome.ui.viewmodel.WalletRecordsViewModel

@Route(
    path = "/wallet/records",
    extras = 1
)
class WalletRecordsActivity : BaseActivity<ActivityWalletRecordsBinding, WalletRecordsViewModel>() {
    /**
     * Assigned in setupViews, so any code that touches it before then throws an
     * uninitialized-property error.
     */
    private lateinit var recordAdapter: RecordAdapter

    override fun initData() {
        super.initData()
        viewModel.loadData()
    }

    override fun getViewModel(): WalletRecordsViewModel =
        ViewModelProvider(this).get(WalletRecordsViewModel::class.java)

    override fun bindingInflater(inflater: LayoutInflater): ActivityWalletRecordsBinding =
        ActivityWalletRecordsBinding.inflate(inflater)

    override fun setupViews() {
        super.setupViews()
        // 返回按钮
        binding.btnBack.setOnClickListener { finish() }

        // RV
        recordAdapter = RecordAdapter()
        val layoutManager = LinearLayoutManager(this)
        binding.rvRecords.layoutManager = layoutManager
        binding.rvRecords.adapter = recordAdapter

        // 滚动监听：接近底部预取下一页
        binding.rvRecords.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can bring the end of the list closer, so other scrolls are
                // ignored.
                if (dy <= 0) return
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val total = layoutManager.itemCount
                // An empty list has nothing to page from, so no request is made.
                if (total <= 0) return
                // With 20 items, reaching position 17 (the fourth from last) or beyond requests
                // the next page. Each qualifying scroll event calls loadMore again.
                if (lastVisible >= total - 3) { // 预取阈值
                    viewModel.loadMore()
                }
            }
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.balance.observe(this, WalletRecordsFunction(this, 0) as (Int?) -> Unit)
        viewModel.records.observe(this, WalletRecordsFunction(this, 1) as (List<PocketRecordItem>?) -> Unit)
        viewModel.noMore.observe(this, WalletRecordsFunction(this, 2) as (Boolean?) -> Unit)
        viewModel.loadingMore.observe(this, WalletRecordsFunction(this, 3) as (Boolean?) -> Unit)
    }

    companion object {
        @JvmStatic
        fun onBalanceChanged(a: WalletRecordsActivity, data: Int?): Unit? {
            // A null balance is shown as 0.
            a.binding.tvBalance.text = "当前零钱小包余额：${data ?: 0}"
            return Unit
        }

        @JvmStatic
        fun onRecordsChanged(a: WalletRecordsActivity, data: List<PocketRecordItem>?): Unit? = a.recordAdapter.submit(data ?: emptyList())

        @JvmStatic
        fun onNoMoreChanged(a: WalletRecordsActivity, noMore: Boolean?): Unit? = a.recordAdapter.setNoMore(noMore == true)

        @JvmStatic
        fun onLoadingMoreChanged(a: WalletRecordsActivity, loading: Boolean?): Unit? = a.recordAdapter.setLoadingMore(loading == true)
    }
}
