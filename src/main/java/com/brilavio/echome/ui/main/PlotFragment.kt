package com.brilavio.echome.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentPlotBinding
import com.brilavio.echome.databinding.ItemPlotCardBinding
import com.brilavio.echome.databinding.ItemTagChipBinding
import com.brilavio.echome.network.model.PlotBrief
import com.brilavio.echome.network.model.ScenerioDetailData
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.dialog.PlotFilterBottomSheetFragment
import com.brilavio.echome.ui.viewmodel.MainViewModel
import com.brilavio.echome.ui.viewmodel.PlotViewModel
import java.util.Date
import java.util.Locale

class PlotFragment : BaseFragment<FragmentPlotBinding, PlotViewModel>() {

    override val viewModel: PlotViewModel by lazy {
        ViewModelProvider(this)[PlotViewModel::class.java]
    }
    /**
     * Scoped to the activity so the selected theme is shared with other screens.
     */
    private val mainVM: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    private lateinit var bannerHeaderAdapter: PlotBannerHeaderAdapter

    private lateinit var cardAdapter: SimpleListAdapter<PlotBrief, CardVH2>
    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var tagAdapter: SimpleListAdapter<TagItem, TagVH2>
    private var selectedTagType: String? = null
    private var selectedSortType: String? = null   // 排序筛选
    private var selectedEraType: String? = null    // 年代筛选

    // 用于把卡片里的 theme / era type 映射成中英文名称
    private var storyThemeMapByType: Map<String, TagItem> = emptyMap()
    private var eraMapByType: Map<String, TagItem> = emptyMap()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentPlotBinding {
        return FragmentPlotBinding.inflate(inflater, parent, false)
    }

    private fun localizeLabel(zh: String?, en: String?, fallback: String): String {
        val zhText = zh?.trim().orEmpty()
        val enText = en?.trim().orEmpty()
        // Only locales whose language starts with "en" prefer English; every other locale prefers
        // Chinese.
        val isEnglishLocale = Locale.getDefault().language.lowercase(Locale.ROOT).startsWith("en")
        val preferredText = if (isEnglishLocale) {
            enText.ifBlank { zhText }
        } else {
            zhText.ifBlank { enText }
        }
        // If both names are blank the fallback is used. For example, zh "  " and en "Modern" on a
        // Chinese locale gives "Modern".
        return preferredText.ifBlank { fallback }
    }

    override fun setupViews() {
        setupTagList()
        setupGrid()
        observeVM()

        viewModel.loadTags()
        viewModel.loadBanners()
        viewModel.refresh()
    }

    private fun resolveEraLabel(raw: String?): String {
        val key = raw?.trim().orEmpty()
        if (key.isBlank()) return ""
        // The maps are keyed by trimmed type with case kept, so the exact key is tried first and
        // then its lowercase form.
        val tag = eraMapByType[key] ?: eraMapByType[key.lowercase(Locale.ROOT)]
        if (tag != null) {
            return localizeLabel(tag.zh, tag.en, key)
        }

        // If neither lookup matches, the first partial match by type, Chinese name or English name
        // in map order is used; with no match the trimmed raw value is shown.
        return eraMapByType.values.firstOrNull {
            it.type.trim().contains(key) || it.zh.trim() == key || it.en.trim().contains(key)
        }?.let { localizeLabel(it.zh, it.en, key) } ?: key
    }


    private fun resolveStoryThemeLabel(raw: String?): String {
        val key = raw?.trim().orEmpty()
        if (key.isBlank()) return ""
        val tag = storyThemeMapByType[key] ?: storyThemeMapByType[key.lowercase(Locale.ROOT)]
        if (tag != null) {
            return localizeLabel(tag.zh, tag.en, key)
        }

        return storyThemeMapByType.values.firstOrNull {
            it.type.trim().contains(key) || it.zh.trim() == key || it.en.trim().contains(key)
        }?.let { localizeLabel(it.zh, it.en, key) } ?: key
    }

    private fun setupGrid() {
        cardAdapter = object : SimpleListAdapter<PlotBrief, CardVH2>(
            { parent ->
                CardVH2(
                    ItemPlotCardBinding.inflate(layoutInflater, parent, false),
                    { resolveStoryThemeLabel(it) },
                    { resolveEraLabel(it) }
                )
            },
            { holder, item, _ ->
                holder.bind(item)
                holder.vb.cardRoot.setOnClickListener {

                    // H5 scenarios open in the web page with their URL; all other types open the
                    // plot detail.
                    if(item.scenerio_type.equals("interactive_h5")) {
                        Navigator.toCommonWeb(requireContext(),item.h5_url, item.title)
                    } else {
                        Navigator.toPlotDetail(requireContext(), item.sid)
                    }
                }
            }
        ) {
        }

        // 点击 banner 跳转剧情详情
        bannerHeaderAdapter = PlotBannerHeaderAdapter(layoutInflater) { item: ScenerioDetailData ->
            Navigator.toPlotDetail(requireContext(), item.sid)
        }

        // The banner header comes before the cards, so ConcatAdapter positions count the banner
        // items first.
        concatAdapter = ConcatAdapter(bannerHeaderAdapter, cardAdapter)

        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvSquare.layoutManager = layoutManager
        binding.rvSquare.adapter = concatAdapter

        // 简单的上滑加载更多：滑到末尾附近就触发
        binding.rvSquare.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls count; upward scrolls and zero-offset layout passes never
                // load more.
                if (dy <= 0) return
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val total = concatAdapter.itemCount
                // The total includes the banner header items. With 20 items in all, loading starts
                // once position 16 is visible, and every later downward scroll event calls
                // loadMore again.
                if (lastVisible >= total - 4) {
                    viewModel.loadMore()
                }
            }
        })


        binding.srl.setOnRefreshListener {
            // 刷新 Banner + 当前列表
            viewModel.loadBanners()
            viewModel.refresh(type = selectedTagType, sort = selectedSortType)
        }

        // HEADER：给一个更新时间
        binding.header.setLastUpdateTime(Date())
    }

    /** 标签栏初始化 */
    private fun setupTagList() {
        tagAdapter = object : SimpleListAdapter<TagItem, TagVH2>(
            { parent -> TagVH2(ItemTagChipBinding.inflate(layoutInflater, parent, false)) },
            { holder, item, _ ->
                holder.bind(item)
                // Selection is worked out at bind time, so every change to selectedTagType must be
                // followed by notifyDataSetChanged.
                holder.setSelected(item.type == selectedTagType)
                holder.itemView.setOnClickListener {
                    selectTag(holder, item)
                }
            }
        ) {

        }

        binding.rvTag.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvTag.adapter = tagAdapter

        // 打开筛选抽屉
        binding.btnPlotFilter.setOnClickListener {
            showPlotFilterSheet()
        }
    }

    /**
     * 打开筛选抽屉
     */
    private fun showPlotFilterSheet() {
        val sheet = PlotFilterBottomSheetFragment()

        sheet.setOnConfirm { sort, theme, era ->
            // 筛选条件同步到 ViewModel
            viewModel.setTheme(theme?.type)
            viewModel.setEra(era?.type)

            // 保存当前 UI 选中项
            selectedSortType = sort?.type
            selectedEraType = era?.type
            // A null theme keeps the current tag instead of clearing it.
            selectedTagType = theme?.type ?: selectedTagType

            // 同步到 RecyclerView 标签选中
            tagAdapter.notifyDataSetChanged()

            // 自动滚动到当前选中 tag
            val index = tagAdapter.datas.indexOfFirst { it.type == selectedTagType }
            if (index >= 0) {
                // Posted so the scroll runs after the tag list has rebound.
                binding.rvTag.post { binding.rvTag.smoothScrollToPosition(index) }
            }

            // The MainViewModel observer sees the same type and skips its own refresh.
            mainVM.setStoryThemeType(selectedTagType)

            // 执行刷新
            viewModel.refresh(
                type = selectedTagType,
                sort = selectedSortType
            )
        }

        // 初始选中状态
        val initialTheme = mainVM.storyThemeType.value ?: selectedTagType
        sheet.setInitialSelected(
            sortType = selectedSortType,
            themeType = initialTheme,
            eraType   = selectedEraType
        )

        // 传入 ViewModel 中已经加载的列表
        viewModel.sorts.value?.let { sheet.setSortList(it) }
        viewModel.themes.value?.let { sheet.setThemeList(it) }
        viewModel.eras.value?.let { sheet.setEraList(it) }

        sheet.showSafely(parentFragmentManager, "PlotFilter")
    }

    private fun observeVM() {
        viewModel.tags.observe(viewLifecycleOwner) { tags ->
            tagAdapter.submit(tags)

            // 同步到全局 MainViewModel
            mainVM.setStoryThemes(tags)

            // 默认用 MainVM 里选中的那个 type（如果有），否则用第一个
            val current = mainVM.storyThemeType.value
                ?: tags.firstOrNull()?.type

            // A theme already chosen in MainViewModel takes priority over the first tag; an empty
            // tag list with no choice leaves this null.
            selectedTagType = current
            tagAdapter.notifyDataSetChanged()

            // 用选中的 type 刷新列表
            viewModel.refresh(type = selectedTagType)
        }

        //Banner
        viewModel.banners.observe(viewLifecycleOwner) { banners ->
            bannerHeaderAdapter.submit(banners)
        }

        viewModel.items.observe(viewLifecycleOwner) { list ->
            cardAdapter.submit(list)
            // Every list emission ends the refresh indicator, including load-more results.
            binding.srl.finishRefresh()
        }

        // 抽屉数据：题材
        viewModel.themes.observe(viewLifecycleOwner) { themes ->
            storyThemeMapByType = (themes.orEmpty()).associateBy { it.type.trim() }
            // Rebinds the cards so their theme labels are worked out again from the new map.
            cardAdapter.notifyDataSetChanged()
        }

        // 抽屉数据：年代
        viewModel.eras.observe(viewLifecycleOwner) { eras ->
            eraMapByType = (eras.orEmpty()).associateBy { it.type.trim() }
            // Rebinds the cards so their era labels are worked out again from the new map.
            cardAdapter.notifyDataSetChanged()
        }

        // Returns early when the type already matches, because selectTag and the filter sheet set
        // selectedTagType before pushing it to MainViewModel; without this check each chip tap
        // would refresh the list twice.
        mainVM.storyThemeType.observe(viewLifecycleOwner) { themeType ->
            if (themeType == selectedTagType) return@observe
            selectedTagType = themeType

            // 同步到顶部 tag UI
            tagAdapter.notifyDataSetChanged()

            // 刷新列表
            viewModel.refresh(type = themeType)
        }
    }

    // chip 选择点击
    private fun selectTag(vh: TagVH2, item: TagItem) {
        selectedTagType = item.type
        tagAdapter.notifyDataSetChanged()
        // 同步给全局 MainVM
        mainVM.setStoryThemeType(item.type)
        viewModel.refresh(item.type)
    }
}
