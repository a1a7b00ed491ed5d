/*
 * Shows a dialog grid of background images fetched from the server, with a custom entry always in
 * the first cell. setupViews shows the custom entry alone and starts loadBackgrounds, which
 * replaces the list when the request returns, or falls back to the custom entry alone on failure.
 * selectedUrl is the state shared by the item binder, the confirm handler and updateConfirmState:
 * tapping an image sets it and redraws the grid, confirming passes it to onConfirm, and tapping
 * custom calls onPickCustom and closes the dialog.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ServiceProvider
import app.listener.ViewClickDispatcher
import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogBackgroundPickerBinding
import com.brilavio.echome.databinding.ItemBackgroundPickerBinding
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration
import com.brilavio.echome.util.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * 背景图选择弹窗
 *
 * - 打开时拉取背景列表
 * - 选中背景后点击确认 → onConfirm(url)
 * - 选择“自定义” → onPickCustom()
 *
 * 说明：
 * - selectedUrl 记录当前选中项（用于高亮）。
 * - initialSelectedUrl 用于初始化时定位选中项。
 */
class BackgroundPickerDialogFragment : BaseDialogFragment<DialogBackgroundPickerBinding>() {

    /**
     * Resolved on first access, which happens inside the coroutine in loadBackgrounds.
     */
    private val api: ApiService by lazy(ServiceProvider(11) as () -> ApiService)
    private lateinit var adapter: SimpleListAdapter<BgOption, BgVH>

    /** 初始选中 url（可空） */
    var initialSelectedUrl: String? = null

    /** 确认后拿到选中的 URL */
    var onConfirm: ((url: String) -> Unit)? = null

    /** 点击自定义 */
    var onPickCustom: (() -> Unit)? = null

    /** 当前选中 url（不含 custom） */
    private var selectedUrl: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBackgroundPickerBinding {
        return DialogBackgroundPickerBinding.inflate(inflater, container, false)
    }

    override fun getDialogWidthRatio(): Float = 0.92f

    override fun setupViews() {
        binding.rvBg.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvBg.addItemDecoration(GridSpacingItemDecoration(requireContext(), 3, 12, 12))

        // 初始选中先记录下来
        selectedUrl = initialSelectedUrl?.trim()?.takeIf { it.isNotBlank() }

        adapter = object : SimpleListAdapter<BgOption, BgVH>(
            { parent: ViewGroup ->
                BgVH(ItemBackgroundPickerBinding.inflate(layoutInflater, parent, false))
            },
            PickerSelectionHandler(this, 0) as (BgVH, BgOption, Int) -> Unit
        ) {}
        binding.rvBg.adapter = adapter

        binding.btnConfirm.setOnClickListener(ViewClickDispatcher(this, 1))

        // 先给一个占位列表，至少能看到“自定义”
        adapter.submit(listOf(BgOption.custom()))
        // A non-blank initial URL enables the button at once, before the list arrives.
        updateConfirmState()

        loadBackgrounds()
    }

    /** 从后端拉取背景图 url 列表 */
    private fun loadBackgrounds() {
        // Scoped to the view lifecycle, so the request is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val resp = api.getScenerioBackgroundImages()
                // Null data counts as empty; URLs are trimmed, blanks dropped and duplicates
                // removed keeping first order, so ["a", " a", "", "b"] becomes ["a", "b"].
                val urls = (resp.data ?: emptyList())
                    .asSequence()
                    .map { it.trim() }
                    .filter { it.isNotBlank() }
                    .distinct()
                    .toList()

                val list = buildList {
                    add(BgOption.custom())
                    addAll(urls.map { BgOption(it, false) })
                }
                adapter.submit(list)

                // 若选中项已不存在，则清空选中（避免按钮悬空可点）
                if (selectedUrl != null && urls.none { it == selectedUrl }) {
                    selectedUrl = null
                }
                updateConfirmState()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                adapter.submit(listOf(BgOption.custom()))
                selectedUrl = null
                updateConfirmState()
                ToastUtils.showError(requireContext(), e, "获取背景列表失败")
            }
        }
    }

    /** 根据是否已选中 url 控制“选择”按钮可用状态 */
    private fun updateConfirmState() {
        val enabled = !selectedUrl.isNullOrBlank()
        // Only clickability and alpha change, with 0.5 alpha marking the disabled state.
        binding.btnConfirm.isClickable = enabled
        binding.btnConfirm.alpha = if (enabled) 1f else 0.5f
    }

    companion object {
        @JvmStatic
        fun createApiService(): ApiService = ApiClient.create(ApiService::class.java)

        @JvmStatic
        fun bindItem(f: BackgroundPickerDialogFragment, holder: BgVH, item: BgOption, position: Int): Unit? {
            // The custom entry has a null url and is never highlighted; an image row is
            // highlighted only when its url equals selectedUrl.
            holder.bind(item, item.url != null && item.url == f.selectedUrl)
            holder.itemView.setOnClickListener {
                if (item.isCustom) {
                    f.onPickCustom?.invoke()
                    f.dismissSafely()
                    return@setOnClickListener
                }
                f.selectedUrl = item.url
                // Every row is rebound so the previously selected row loses its frame.
                f.adapter.notifyDataSetChanged()
                f.updateConfirmState()
            }
            return Unit
        }

        @JvmStatic
        fun onConfirmClicked(f: BackgroundPickerDialogFragment, v: View) {
            // The dialog closes either way, but onConfirm runs only for a non-blank selection.
            val url = f.selectedUrl?.trim().orEmpty()
            if (url.isNotBlank()) {
                f.onConfirm?.invoke(url)
            }
            f.dismissSafely()
        }
    }
}
