package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityStickerPackageDetailBinding
import com.brilavio.echome.ui.viewmodel.StickerPackageDetailViewModel
import com.brilavio.echome.util.ImageLoader

/**
 * Opened through ARouter; the caller passes package_id as a route extra.
 */
@Route(path = "/sticker/package_detail")
class StickerPackageDetailActivity : BaseActivity<ActivityStickerPackageDetailBinding, StickerPackageDetailViewModel>() {

    @Autowired
    @JvmField
    var package_id: String = ""

    private val stickerAdapter = StickerPreviewAdapter()

    override fun bindingInflater(inflater: LayoutInflater) = ActivityStickerPackageDetailBinding.inflate(inflater)

    /**
     * ViewModelProvider returns the same activity-scoped instance on every call, so repeated
     * getViewModel() calls share one state.
     */
    override fun getViewModel() = ViewModelProvider(this).get(StickerPackageDetailViewModel::class.java)

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().detail.observe(this) { data ->
            if (data == null) return@observe
            binding.tvTitle.text = data.name
            binding.tvName.text = data.name
            // Both branches set visibility, so a later detail without an author hides the old one.
            if (!data.author.isNullOrBlank()) {
                binding.tvAuthor.visibility = View.VISIBLE
                binding.tvAuthor.text = "@${data.author}"
            } else {
                binding.tvAuthor.visibility = View.GONE
            }
            ImageLoader.loadRounded(binding.ivCover, data.cover_url, 10f)
            if (!data.description.isNullOrBlank()) {
                binding.tvDescription.visibility = View.VISIBLE
                binding.tvDescription.text = data.description
            } else {
                binding.tvDescription.visibility = View.GONE
            }
        }
        getViewModel().stickers.observe(this) { list ->
            stickerAdapter.submit(list!!)
        }
        getViewModel().isAdded.observe(this) { added ->
            updateActionButton(added!!)
        }
        // Toggles the package between added and removed
        binding.btnAction.setOnClickListener {
            // A null isAdded, before any state arrives, counts as not added, so a click adds the
            // package.
            if (getViewModel().isAdded.value == true) {
                getViewModel().removePackage(package_id)
            } else {
                getViewModel().addPackage(package_id)
            }
        }
    }

    /**
     * Keep these texts, colours and backgrounds in step with
     * StickerPackageShopAdapter.onBindViewHolder.
     */
    private fun updateActionButton(isAdded: Boolean) {
        if (isAdded) {
            binding.btnAction.text = "移除"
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
        // Fills package_id from the route extras. It must run before initData reads package_id, or
        // the detail never loads.
        ARouter.getInstance().inject(this)
        binding.ivBack.setOnClickListener { finish() }
        binding.rvStickers.layoutManager = GridLayoutManager(this, 4)
        binding.rvStickers.adapter = stickerAdapter
    }

    override fun initData() {
        super.initData()
        // A blank id skips loading and leaves the screen empty.
        if (package_id.isNotBlank()) {
            getViewModel().loadDetail(package_id)
        }
    }
}
