/*
 * Shows a list of sticker packages and lets the user open a package's detail sheet or add or
 * remove the package. initData asks the view model to load the packages. observeViewModel
 * subscribes to the package list, the added count and the package limit, which feed the adapter
 * and the hint text. setupViews wires the back button, the list and the item listeners. The
 * companion functions forward to the private handlers, with the activity passed in explicitly.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ObjectInvoker
import app.ui.listener.BoundFunction2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.listener.StickerShopCallback
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityStickerShopBinding
import com.brilavio.echome.network.model.StickerPackageListItem
import com.brilavio.echome.ui.dialog.StickerPackageDetailBottomSheetFragment
import com.brilavio.echome.ui.viewmodel.StickerShopViewModel

@Route(path = "/sticker/shop")
class StickerShopActivity : BaseActivity<ActivityStickerShopBinding, StickerShopViewModel>() {

    override fun getViewModel(): StickerShopViewModel = ViewModelProvider(this)[StickerShopViewModel::class.java]

    override fun bindingInflater(inflater: LayoutInflater): ActivityStickerShopBinding = ActivityStickerShopBinding.inflate(inflater)

    /**
     * One adapter instance is created with the activity, attached in setupViews and refilled in
     * onPackageListChanged.
     */
    private val adapter = StickerPackageShopAdapter()

    override fun initData() {
        super.initData()
        viewModel.loadPackages()
    }

    /**
     * Both count observers end in updateHint, which reads the other value from the view model, so
     * the hint stays consistent whichever value arrives first.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.packageList.observe(this, StickerShopCallback(this, 0) as (List<StickerPackageListItem>) -> Unit)
        viewModel.addedCount.observe(this, StickerShopCallback(this, 1) as (Int?) -> Unit)
        viewModel.packageLimit.observe(this, StickerShopCallback(this, 2) as (Int?) -> Unit)
    }

    override fun setupViews() {
        super.setupViews()
        ARouter.getInstance().inject(this)
        binding.ivBack.setOnClickListener(::onBackClicked)
        binding.rvPackages.layoutManager = LinearLayoutManager(this)
        binding.rvPackages.adapter = adapter
        adapter.setOnItemClickListener(StickerShopCallback(this, 3) as (StickerPackageListItem) -> Unit)
        adapter.setOnActionClickListener(BoundFunction2(this, 2) as (StickerPackageListItem, Boolean) -> Unit)
    }

    private fun onPackageListChanged(list: List<StickerPackageListItem>) {
        adapter.submit(list)
    }

    // ------------------------------- 操作 -------------------------------

    private fun reloadPackages() {
        viewModel.loadPackages()
    }

    private fun showPackageDetail(item: StickerPackageListItem) {
        // Items without a package id are ignored, so no detail sheet opens for them.
        val packageId = item.package_id ?: return

        val dialog = StickerPackageDetailBottomSheetFragment.newInstance(packageId)
        // Registers a completion listener on the sheet before it is shown.
        dialog.setOnActionCompleteListener(ObjectInvoker(this, 7) as () -> Unit)
        dialog.showSafely(supportFragmentManager, "sticker_detail")
    }

    private fun togglePackage(item: StickerPackageListItem, isAdded: Boolean) {
        val packageId = item.package_id ?: return
        // The flag is the package's current state: true removes the package and false adds it.
        if (isAdded) {
            viewModel.removePackage(packageId)
        } else {
            viewModel.addPackage(packageId)
        }
    }

    // ----------------------------- 数量更新 -----------------------------

    private fun onAddedCountChanged(count: Int?) {
        val added = count!!
        updateHint(added)
    }

    private fun onPackageLimitChanged(count: Int?) {
        // A limit change keeps the current added count, or uses 0 if none has arrived yet.
        val added = viewModel.addedCount.value ?: 0
        updateHint(added)
    }

    private fun updateHint(count: Int) {
        // An unset limit shows as 0, so an added count of 3 with no limit yet renders "(3/0)".
        val limit = viewModel.packageLimit.value ?: 0
        binding.tvPackageHint.text = "点击查看表情包详情，当前可添加表情包（$count/$limit）"
    }

    private fun onBackClicked(view: View) {
        finish()
    }


    /**
     * Static forwarders take the activity as their first argument, so code outside the class can
     * reach its private handlers.
     */
    companion object {
        @JvmStatic
        fun onListLoaded(a: StickerShopActivity, list: List<StickerPackageListItem>): Unit? = a.onPackageListChanged(list)

        @JvmStatic
        fun onAddedCountUpdated(a: StickerShopActivity, count: Int?): Unit? = a.onAddedCountChanged(count)

        @JvmStatic
        fun onPackageLimitUpdated(a: StickerShopActivity, count: Int?): Unit? = a.onPackageLimitChanged(count)

        @JvmStatic
        fun onPackageItemClick(a: StickerShopActivity, item: StickerPackageListItem): Unit? = a.showPackageDetail(item)

        @JvmStatic
        fun onAddRemoveClick(a: StickerShopActivity, item: StickerPackageListItem, isAdded: Boolean): Unit? = a.togglePackage(item, isAdded)

        @JvmStatic
        fun reloadPackages(a: StickerShopActivity): Unit? = a.reloadPackages()
    }
}
