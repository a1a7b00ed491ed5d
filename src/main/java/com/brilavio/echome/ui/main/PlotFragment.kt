/*
 * Shows a browsable plot list: a horizontal row of theme tag chips above a vertical list made of a
 * banner header followed by plot cards, with pull-to-refresh, load-more on scroll and a filter
 * bottom sheet. Adapters, click handlers and LiveData observers are wired through dispatcher
 * objects that take the fragment and an integer code, and the companion's static functions receive
 * the fragment as their first argument. The selected theme type lives in selectedTagType and is
 * mirrored into the activity-scoped MainViewModel, so other screens and the filter sheet share it.
 * setupViews must build both adapters before observing, because the observers submit data into
 * them.
 */
package com.brilavio.echome.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.CallbackDispatcher
import app.callback.PlotFragmentFunction
import app.callback.PlotFragmentSupplier
import app.callback.PlotFragmentTripleFunction
import app.listener.ViewClickDispatcher
import app.ui.listener.MultiTargetClickListener
import app.ui.listener.MultiTargetClickListener2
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
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.Date
import java.util.Locale

class PlotFragment : BaseFragment<FragmentPlotBinding, PlotViewModel>() {

    private val vm: PlotViewModel by lazy(PlotFragmentSupplier(this, 0) as () -> PlotViewModel)

    override fun getViewModel(): PlotViewModel = vm
    private val mainVM: MainViewModel by lazy(PlotFragmentSupplier(this, 1) as () -> MainViewModel)

    private lateinit var bannerHeaderAdapter: PlotBannerHeaderAdapter

    private lateinit var cardAdapter: SimpleListAdapter<PlotBrief, SquarePlotCardVH>
    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var tagAdapter: SimpleListAdapter<TagItem, TagVH>
    /**
     * Currently highlighted theme type; bindTagHolder reads it to mark a chip selected, and it is
     * passed as roleType on every list refresh.
     */
    private var selectedTagType: String? = null
    private var selectedSortType: String? = null   // 排序筛选
    private var selectedEraType: String? = null    // 年代筛选

    // 用于把卡片里的 theme / era type 映射成中英文名称
    private var storyThemeMapByType: Map<String, TagItem> = emptyMap()
    /**
     * Keyed by the trimmed tag type and rebuilt by onThemesLoaded and onErasLoaded; while still
     * empty, the resolve functions return the raw key unchanged.
     */
    private var eraMapByType: Map<String, TagItem> = emptyMap()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentPlotBinding {
        return FragmentPlotBinding.inflate(inflater, parent, false)
    }

    /**
     * Picks English text only when the default locale's language starts with "en", else Chinese,
     * each falling back to the other and then to fallback. Example: locale en-US, en = " ", zh =
     * "古代" gives "古代"; if both are blank the fallback is returned.
     */
    private fun localizeLabel(zh: String?, en: String?, fallback: String): String {
        val zhText = zh?.trim().orEmpty()
        val enText = en?.trim().orEmpty()
        val isEnglishLocale = Locale.getDefault().language.lowercase(Locale.ROOT).startsWith("en")
        val preferredText = if (isEnglishLocale) {
            enText.ifBlank { zhText }
        } else {
            zhText.ifBlank { enText }
        }
        return preferredText.ifBlank { fallback }
    }

    /**
     * Order matters: the adapters are lateinit and are used by the observers, so they are created
     * first; loads start last so their results reach attached observers.
     */
    override fun setupViews() {
        setupTagList()
        setupGrid()
        observeVM()

        viewModel.loadTags()
        viewModel.loadBanners()
        viewModel.refresh()
    }

    /**
     * Tries an exact key, then the lowercased key (keys are stored trimmed but not lowercased, so
     * this only hits keys that were already lowercase), then a loose match where type or en
     * contains the key or zh equals it. Example: "MING" with a stored key "ming" matches on the
     * second lookup.
     */
    private fun resolveEraLabel(raw: String?): String {
        val key = raw?.trim().orEmpty()
        if (key.isBlank()) return ""
        val tag = eraMapByType[key] ?: eraMapByType[key.lowercase(Locale.ROOT)]
        if (tag != null) {
            return localizeLabel(tag.zh, tag.en, key)
        }

        return eraMapByType.values.firstOrNull {
            it.type.trim().contains(key) || it.zh.trim() == key || it.en.trim().contains(key)
        }?.let { localizeLabel(it.zh, it.en, key) } ?: key
    }


    /**
     * Same three-step lookup as resolveEraLabel but against the theme map; the two must be changed
     * together to stay consistent.
     */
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
        cardAdapter = object : SimpleListAdapter<PlotBrief, SquarePlotCardVH>(
            PlotFragmentFunction(this, 10) as (ViewGroup) -> SquarePlotCardVH,
            PlotFragmentTripleFunction(this, 0) as (SquarePlotCardVH, PlotBrief, Int) -> Unit
        ) {
        }

        // 点击 banner 跳转剧情详情
        bannerHeaderAdapter = PlotBannerHeaderAdapter(layoutInflater, PlotFragmentFunction(this, 1) as (ScenerioDetailData) -> Unit)

        // Banner items come first, so card positions are offset by the banner count and itemCount
        // covers both.
        concatAdapter = ConcatAdapter(bannerHeaderAdapter, cardAdapter)

        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvSquare.layoutManager = layoutManager
        binding.rvSquare.adapter = concatAdapter

        // 简单的上滑加载更多：滑到末尾附近就触发
        binding.rvSquare.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Upward or zero scrolls never trigger loading.
                if (dy <= 0) return
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val total = concatAdapter.itemCount
                // Example: with 24 total items this fires once the last visible position reaches
                // 20, and it fires again on every further downward scroll event in that range, not
                // just once.
                if (lastVisible >= total - 4) {
                    viewModel.loadMore()
                }
            }
        })


        binding.srl.setOnRefreshListener(CallbackDispatcher(this, 19))

        // HEADER：给一个更新时间
        binding.header.setLastUpdateTime(Date())
    }

    /** 标签栏初始化 */
    private fun setupTagList() {
        tagAdapter = object : SimpleListAdapter<TagItem, TagVH>(
            PlotFragmentFunction(this, 0) as (ViewGroup) -> TagVH,
            PlotFragmentTripleFunction(this, 2) as (TagVH, TagItem, Int) -> Unit
        ) {

        }

        binding.rvTag.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvTag.adapter = tagAdapter

        // 打开筛选抽屉
        binding.btnPlotFilter.setOnClickListener(ViewClickDispatcher(this, 11))
    }

    /**
     * 打开筛选抽屉
     */
    private fun showPlotFilterSheet() {
        val sheet = PlotFilterBottomSheetFragment()

        sheet.setOnConfirm(PlotFragmentTripleFunction(this, 1) as (TagItem?, TagItem?, TagItem?) -> Unit)

        // 初始选中状态
        val initialTheme = mainVM.storyThemeType.value ?: selectedTagType
        sheet.setInitialSelected(
            initialSortType = selectedSortType,
            initialThemeType = initialTheme,
            initialEraType   = selectedEraType
        )

        // 传入 ViewModel 中已经加载的列表
        viewModel.sorts.value?.let { sheet.setSortList(it) }
        viewModel.themes.value?.let { sheet.setThemeList(it) }
        viewModel.eras.value?.let { sheet.setEraList(it) }

        sheet.showSafely(parentFragmentManager, "PlotFilter")
    }

    private fun observeVM() {
        viewModel.tags.observe(viewLifecycleOwner, PlotFragmentFunction(this, 4) as (List<TagItem>) -> Unit)

        //Banner
        viewModel.banners.observe(viewLifecycleOwner, PlotFragmentFunction(this, 5) as (List<ScenerioDetailData>) -> Unit)

        viewModel.items.observe(viewLifecycleOwner, PlotFragmentFunction(this, 6) as (List<PlotBrief>) -> Unit)

        // 抽屉数据：题材
        viewModel.themes.observe(viewLifecycleOwner, PlotFragmentFunction(this, 7) as (List<TagItem>?) -> Unit)

        // 抽屉数据：年代
        viewModel.eras.observe(viewLifecycleOwner, PlotFragmentFunction(this, 8) as (List<TagItem>?) -> Unit)

        // The equality guard breaks the loop with selectTag and onFilterConfirmed: they update
        // selectedTagType before calling setStoryThemeType, so this observer sees the same value
        // and skips a second refresh. Only a change coming from elsewhere triggers the refresh
        // here.
        mainVM.storyThemeType.observe(viewLifecycleOwner) { themeType ->
            if (themeType == selectedTagType) return@observe
            selectedTagType = themeType

            // 同步到顶部 tag UI
            tagAdapter.notifyDataSetChanged()

            // 刷新列表
            viewModel.refresh(roleType = themeType)
        }
    }

    // chip 选择点击
    private fun selectTag(vh: TagVH, item: TagItem) {
        // The local field is set before mainVM so that the storyThemeType observer's guard sees a
        // match.
        selectedTagType = item.type
        tagAdapter.notifyDataSetChanged()
        // 同步给全局 MainVM
        mainVM.setStoryThemeType(item.type)
        viewModel.refresh(item.type)
    }

    /**
     * createViewModel scopes PlotViewModel to this fragment, while createMainViewModel scopes
     * MainViewModel to the host activity, so the latter is shared across fragments.
     */
    companion object {
        @JvmStatic
        fun createViewModel(f: PlotFragment): PlotViewModel = ViewModelProvider(f)[PlotViewModel::class.java]

        @JvmStatic
        fun createMainViewModel(f: PlotFragment): MainViewModel = ViewModelProvider(f.requireActivity())[MainViewModel::class.java]

        @JvmStatic
        fun createCardHolder(f: PlotFragment, parent: ViewGroup): SquarePlotCardVH =
            SquarePlotCardVH(
                ItemPlotCardBinding.inflate(f.layoutInflater, parent, false),
                PlotFragmentFunction(f, 2) as (String) -> String,
                PlotFragmentFunction(f, 3) as (String) -> String
            )

        @JvmStatic
        fun mapStoryThemeLabel(f: PlotFragment, raw: String): String = f.resolveStoryThemeLabel(raw)

        @JvmStatic
        fun mapEraLabel(f: PlotFragment, raw: String): String = f.resolveEraLabel(raw)

        /** The localized name of the tag chip with this type, or the type itself. */
        @JvmStatic
        fun mapTagLabel(f: PlotFragment, type: String): String =
            f.tagAdapter.getDatas().firstOrNull { it.type == type }?.let { f.localizeLabel(it.zh, it.en, type) } ?: type

        @JvmStatic
        fun bindCard(f: PlotFragment, holder: SquarePlotCardVH, item: PlotBrief, position: Int): Unit? {
            holder.bind(item)
            // A new click listener capturing this item is set on each bind, so a recycled card
            // always opens its current item.
            return holder.vb.cardRoot.setOnClickListener(MultiTargetClickListener2(25, item, f))
        }

        @JvmStatic
        fun onCardClicked(item: PlotBrief, f: PlotFragment, v: View) {
            // Items of type "interactive_h5" open their h5_url in a web page titled with the item
            // title; every other type goes to the plot detail screen by sid.
            if(item.scenerio_type.equals("interactive_h5")) {
                Navigator.toCommonWeb(f.requireContext(),item.h5_url, item.title)
            } else {
                Navigator.toPlotDetail(f.requireContext(), item.sid)
            }
        }

        @JvmStatic
        fun openPlotDetail(f: PlotFragment, item: ScenerioDetailData): Unit? =
            Navigator.toPlotDetail(f.requireContext(), item.sid)

        @JvmStatic
        fun onGridRefresh(f: PlotFragment, layout: RefreshLayout) {
            // 刷新 Banner + 当前列表
            f.viewModel.loadBanners()
            // The era filter is not passed here; it lives in the view model through setEra from
            // onFilterConfirmed.
            f.viewModel.refresh(roleType = f.selectedTagType, sortKey = f.selectedSortType)
        }

        @JvmStatic
        fun createTagHolder(f: PlotFragment, parent: ViewGroup): TagVH = TagVH(ItemTagChipBinding.inflate(f.layoutInflater, parent, false))

        @JvmStatic
        fun bindTagHolder(f: PlotFragment, holder: TagVH, item: TagItem, position: Int): Unit? {
            holder.bind(item)
            // Selection is recomputed on every bind, which is why the selection handlers call
            // notifyDataSetChanged rather than updating one chip.
            holder.setSelected(item.type == f.selectedTagType)
            return holder.itemView.setOnClickListener(MultiTargetClickListener(f, holder, item, 6))
        }

        @JvmStatic
        fun onTagClicked(f: PlotFragment, holder: TagVH, item: TagItem, v: View) = f.selectTag(holder, item)

        @JvmStatic
        fun onFilterButtonClick(f: PlotFragment, v: View) = f.showPlotFilterSheet()

        /**
         * A null theme keeps the previous tag selected, while a null sort or era clears that
         * filter. Example: confirming with theme null and an era of type "x" leaves
         * selectedTagType unchanged and sets selectedEraType to "x".
         */
        @JvmStatic
        fun onFilterConfirmed(f: PlotFragment, sort: TagItem?, theme: TagItem?, era: TagItem?): Unit? {
            // 筛选条件同步到 ViewModel
            f.viewModel.setTheme(theme?.type)
            f.viewModel.setEra(era?.type)

            // 保存当前 UI 选中项
            f.selectedSortType = sort?.type
            f.selectedEraType = era?.type
            f.selectedTagType = theme?.type ?: f.selectedTagType

            // 同步到 RecyclerView 标签选中
            f.tagAdapter.notifyDataSetChanged()

            // 自动滚动到当前选中 tag
            val index = f.tagAdapter.getDatas().indexOfFirst { it.type == f.selectedTagType }
            if (index >= 0) {
                // Posted so the scroll runs after the pending relayout from notifyDataSetChanged.
                f.binding.rvTag.post { f.binding.rvTag.smoothScrollToPosition(index) }
            }

            // selectedTagType is already updated here, so the storyThemeType observer finds an
            // equal value and the refresh below is the only one.
            f.mainVM.setStoryThemeType(f.selectedTagType)

            // 执行刷新
            return f.viewModel.refresh(
                roleType = f.selectedTagType,
                sortKey = f.selectedSortType
            )
        }

        @JvmStatic
        fun onTagsLoaded(f: PlotFragment, tags: List<TagItem>): Unit? {
            f.tagAdapter.submit(tags)

            // 同步到全局 MainViewModel
            f.mainVM.setStoryThemes(tags)

            // 默认用 MainVM 里选中的那个 type（如果有），否则用第一个
            val current = f.mainVM.storyThemeType.value
                ?: tags.firstOrNull()?.type

            f.selectedTagType = current
            f.tagAdapter.notifyDataSetChanged()

            // 用选中的 type 刷新列表
            return f.viewModel.refresh(roleType = f.selectedTagType)
        }

        @JvmStatic
        fun onBannersLoaded(f: PlotFragment, banners: List<ScenerioDetailData>): Unit? = f.bannerHeaderAdapter.submit(banners)

        @JvmStatic
        fun onCardsLoaded(f: PlotFragment, list: List<PlotBrief>): Unit? {
            f.cardAdapter.submit(list)
            // Runs on every items emission, which also ends a pull-to-refresh started by
            // onGridRefresh.
            f.binding.srl.finishRefresh()
            return Unit
        }

        @JvmStatic
        fun onThemesLoaded(f: PlotFragment, themes: List<TagItem>?): Unit? {
            // associateBy keeps the last tag for a duplicated trimmed type. The full rebind lets
            // each card holder resolve its theme label again through the label functions it was
            // given in createCardHolder.
            f.storyThemeMapByType = (themes.orEmpty()).associateBy { it.type.trim() }
            return f.cardAdapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun onErasLoaded(f: PlotFragment, eras: List<TagItem>?): Unit? {
            f.eraMapByType = (eras.orEmpty()).associateBy { it.type.trim() }
            // Same as onThemesLoaded, but for era labels on the cards.
            return f.cardAdapter.notifyDataSetChanged()
        }
    }
}
