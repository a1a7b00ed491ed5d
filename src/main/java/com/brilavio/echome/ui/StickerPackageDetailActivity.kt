/*
 * Shows one sticker package: the package id arrives through ARouter injection, initData asks the
 * view model to load it, and the activity observes three view-model streams for the package
 * details, its stickers and whether it is added. The companion functions take the activity as
 * their first argument and do the rendering: they fill title, author, cover and description, hand
 * the sticker list to a four-column grid adapter, and restyle the action button. Back and
 * action-button clicks go through listener objects built with the activity and an index.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.listener.StickerPackageDetailCallback
import app.ui.listener.StickerPackageDetailClickListener
import com.brilavio.echome.network.model.StickerPackageDetailData
import com.brilavio.echome.network.model.StickerItem
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityStickerPackageDetailBinding
import com.brilavio.echome.ui.viewmodel.StickerPackageDetailViewModel
import com.brilavio.echome.util.ImageLoader

@Route(path = "/sticker/package_detail")
class StickerPackageDetailActivity : BaseActivity<ActivityStickerPackageDetailBinding, StickerPackageDetailViewModel>() {

    /**
     * Filled by ARouter.inject from the route's extras. It keeps the empty default when nothing is
     * passed, which initData treats as nothing to load.
     */
    @Autowired
    @JvmField
    var package_id: String = ""

    private val stickerAdapter = StickerPreviewAdapter()

    override fun bindingInflater(inflater: LayoutInflater) = ActivityStickerPackageDetailBinding.inflate(inflater)

    override fun getViewModel() = ViewModelProvider(this).get(StickerPackageDetailViewModel::class.java)

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().detail.observe(this, StickerPackageDetailCallback(this, 0) as (StickerPackageDetailData?) -> Unit)
        getViewModel().stickers.observe(this, StickerPackageDetailCallback(this, 1) as (List<StickerItem>?) -> Unit)
        getViewModel().isAdded.observe(this, StickerPackageDetailCallback(this, 2) as (Boolean?) -> Unit)
        // Toggles the package between added and removed
        binding.btnAction.setOnClickListener(StickerPackageDetailClickListener(this, 1))
    }

    private fun updateActionButton(isAdded: Boolean) {
        if (isAdded) {
            binding.btnAction.text = "移除"
            // The hex literals exceed Int range and so are Longs, which is why toInt() is needed
            // to get the ARGB color int. Both colors are fully opaque, with alpha FF.
            binding.btnAction.setTextColor(0xFFB2ABE9.toInt())
            binding.btnAction.setBackgroundResource(R.drawable.bg_sticker_btn_remove)
        } else {
            binding.btnAction.text = "添加"
            binding.btnAction.setTextColor(0xFFFFFFFF.toInt())
            binding.btnAction.setBackgroundResource(R.drawable.bg_sticker_btn_add)
        }
    }

    override fun setupViews() {
        super.setupViews()
        // package_id stays empty until this injection runs.
        ARouter.getInstance().inject(this)
        binding.ivBack.setOnClickListener(StickerPackageDetailClickListener(this, 0))
        // Four columns, so for example 10 stickers fill three rows, and the last row holds two.
        binding.rvStickers.layoutManager = GridLayoutManager(this, 4)
        binding.rvStickers.adapter = stickerAdapter
    }

    override fun initData() {
        super.initData()
        if (package_id.isNotBlank()) {
            getViewModel().loadDetail(package_id)
        }
    }

    companion object {
        @JvmStatic
        fun onDetailLoaded(a: StickerPackageDetailActivity, data: StickerPackageDetailData?): Unit? {
            // A null detail leaves the views as they were.
            if (data == null) return Unit
            a.binding.tvTitle.text = data.name
            a.binding.tvName.text = data.name
            // The author gets an @ prefix, so an author pix shows as @pix. A null or blank author
            // hides the view with GONE, so it takes no space.
            if (!data.author.isNullOrBlank()) {
                a.binding.tvAuthor.visibility = View.VISIBLE
                a.binding.tvAuthor.text = "@${data.author}"
            } else {
                a.binding.tvAuthor.visibility = View.GONE
            }
            ImageLoader.loadRounded(a.binding.ivCover, data.cover_url, 10f)
            if (!data.description.isNullOrBlank()) {
                a.binding.tvDescription.visibility = View.VISIBLE
                a.binding.tvDescription.text = data.description
            } else {
                a.binding.tvDescription.visibility = View.GONE
            }
            return Unit
        }

        @JvmStatic
        fun onStickersChanged(a: StickerPackageDetailActivity, list: List<StickerItem>?): Unit? = a.stickerAdapter.submit(list!!)

        @JvmStatic
        fun onAddedChanged(a: StickerPackageDetailActivity, added: Boolean?): Unit? = a.updateActionButton(added!!)

        @JvmStatic
        fun onBackClick(a: StickerPackageDetailActivity, v: View) = a.finish()

        @JvmStatic
        fun onAddRemoveClick(a: StickerPackageDetailActivity, v: View) {
            // A null isAdded value counts as not added, so the click adds the package.
            if (a.getViewModel().isAdded.value == true) {
                a.getViewModel().removePackage(a.package_id)
            } else {
                a.getViewModel().addPackage(a.package_id)
            }
        }
    }
}
