/*
 * Shows one sticker package in a bottom sheet, identified by a package id that newInstance stores
 * on the instance and in the fragment arguments. setupViews reads the id, wires the back icon, the
 * four-column sticker grid and the action button, and asks the view model to load the package.
 * initData observes three view model streams (detail, stickers, isAdded), and each value is drawn
 * by bindDetail, submitStickers or onAddedChanged. The action button adds or removes the package
 * based on the latest isAdded value, and every isAdded value restyles the button and fires the
 * completion listener.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ObjectInvoker
import com.brilavio.echome.R
import app.listener.StickerPackageDetailCallback
import app.listener.StickerPackageDetailClickListener
import com.brilavio.echome.base.BaseBottomSheetDialogFragment
import com.brilavio.echome.databinding.DialogStickerPackageDetailBinding
import com.brilavio.echome.network.model.StickerItem
import com.brilavio.echome.network.model.StickerPackageDetailData
import com.brilavio.echome.ui.StickerPreviewAdapter
import com.brilavio.echome.ui.viewmodel.StickerPackageDetailViewModel
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration

/**
 * 表情包详情（底部弹窗）：展示表情包信息、已包含的表情列表、添加/移除按钮。
 */
class StickerPackageDetailBottomSheetFragment : BaseBottomSheetDialogFragment<DialogStickerPackageDetailBinding>() {

    /**
     * Created lazily on first access, so the view model is only requested once setupViews or
     * initData first touches it.
     */
    private val viewModel by lazy(ObjectInvoker(this, 28) as () -> StickerPackageDetailViewModel)
    private val stickerAdapter = StickerPreviewAdapter()

    private var packageId: String = ""
    /**
     * Runs on every isAdded value that reaches updateActionButton, not only after a tap, so it can
     * also fire for the value that arrives after loading.
     */
    private var onActionCompleteListener: (() -> Unit)? = null

    fun setOnActionCompleteListener(listener: (() -> Unit)?) {
        onActionCompleteListener = listener
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogStickerPackageDetailBinding {
        return DialogStickerPackageDetailBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Arguments take priority, and the field is the fallback when no bundle exists. For
        // example, newInstance("p1") sets both; after recreation the field starts as "" but the
        // bundle restores "p1".
        packageId = arguments?.getString(ARG_PACKAGE_ID) ?: packageId
        binding.ivBack.setOnClickListener(StickerPackageDetailClickListener(this, 0))

        binding.rvStickers.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvStickers.setHasFixedSize(true)
        binding.rvStickers.overScrollMode = View.OVER_SCROLL_NEVER
        // Adds the spacing only when none is present, so running setup again on the same list does
        // not stack a second decoration and double the gaps.
        if (binding.rvStickers.itemDecorationCount == 0) {
            // The span count passed here must match the GridLayoutManager's 4 columns, or the
            // spacing is worked out for the wrong column layout.
            binding.rvStickers.addItemDecoration(GridSpacingItemDecoration(requireContext(), 4, 14, 14))
        }
        binding.rvStickers.adapter = stickerAdapter

        binding.btnAction.setOnClickListener(StickerPackageDetailClickListener(this, 1))

        // A blank id skips loading, so the sheet stays empty and none of the observers get data
        // from this call.
        if (packageId.isNotBlank()) {
            viewModel.loadDetail(packageId)
        }
    }

    override fun initData() {
        viewModel.detail.observe(this, StickerPackageDetailCallback(this, 0) as (StickerPackageDetailData?) -> Unit)
        viewModel.stickers.observe(this, StickerPackageDetailCallback(this, 1) as (List<StickerItem>) -> Unit)
        viewModel.isAdded.observe(this, StickerPackageDetailCallback(this, 2) as (Boolean) -> Unit)
    }

    private fun onCloseClick(view: View) {
        dismissSafely()
    }

    private fun onActionButtonClick(view: View) {
        // A null isAdded counts as not added, so a tap before the first value arrives calls
        // addPackage.
        val added = viewModel.isAdded.value == true
        if (added) {
            viewModel.removePackage(packageId)
        } else {
            viewModel.addPackage(packageId)
        }
    }

    private fun bindDetail(detail: StickerPackageDetailData?) {
        // A null detail leaves the texts from the last bind in place.
        if (detail == null) return
        binding.tvName.text = detail.name
        // The author line is hidden for a null or blank author. An author "abc" is shown as
        // "@abc".
        if (!detail.author.isNullOrBlank()) {
            binding.tvAuthor.isVisible = true
            binding.tvAuthor.text = "@${detail.author}"
        } else {
            binding.tvAuthor.isVisible = false
        }
        // A missing item_count shows as 0 in the count hint.
        val count = detail.item_count ?: 0
        binding.tvCountHint.text = "共 $count 张表情"
    }

    private fun submitStickers(items: List<StickerItem>) {
        stickerAdapter.submit(items)
    }

    private fun onAddedChanged(isAdded: Boolean) {
        updateActionButton(isAdded)
    }

    /**
     * Text, text colour and background are always swapped together, so both states fully overwrite
     * the previous look.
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
        onActionCompleteListener?.invoke()
    }

    companion object {
        private const val ARG_PACKAGE_ID = "package_id"

        /**
         * Scopes the view model to this fragment through ViewModelProvider, so it is retained
         * across the fragment's configuration changes.
         */
        @JvmStatic
        fun createViewModel(f: StickerPackageDetailBottomSheetFragment): StickerPackageDetailViewModel =
            ViewModelProvider(f)[StickerPackageDetailViewModel::class.java]

        /**
         * These static forwarders give code outside the class a way to reach the private handlers.
         * Each one passes the fragment and the arguments straight through.
         */
        @JvmStatic
        fun onCloseClick(f: StickerPackageDetailBottomSheetFragment, view: View) = f.onCloseClick(view)

        @JvmStatic
        fun onActionButtonClick(f: StickerPackageDetailBottomSheetFragment, view: View) = f.onActionButtonClick(view)

        @JvmStatic
        fun bindDetail(f: StickerPackageDetailBottomSheetFragment, detail: StickerPackageDetailData?): Unit? = f.bindDetail(detail)

        @JvmStatic
        fun submitStickers(f: StickerPackageDetailBottomSheetFragment, items: List<StickerItem>): Unit? = f.submitStickers(items)

        @JvmStatic
        fun onAddedChanged(f: StickerPackageDetailBottomSheetFragment, isAdded: Boolean): Unit? = f.onAddedChanged(isAdded)

        fun newInstance(packageId: String): StickerPackageDetailBottomSheetFragment {
            // packageId is set on the instance itself and also kept in the fragment arguments,
            // so a recreated sheet can read it back.
            return StickerPackageDetailBottomSheetFragment().also {
                it.packageId = packageId
                it.arguments = bundleOf(ARG_PACKAGE_ID to packageId)
            }
        }
    }
}
