/*
 * Shows a character list: a row of tag chips that filter by role type, a two-column card grid with
 * pull-to-refresh and load-more on scroll, a sort popup and a gender and feature filter dialog.
 * All of it is driven by a SquareViewModel taken from the parent fragment. Setup builds the
 * adapters first, then subscribes to the view model's LiveData and asks it for tags and the first
 * page. Each user choice becomes a view model call, such as refresh or createSessionFor, and the
 * results return through the observers. Starting a chat shows a loading dialog and waits for the
 * session id LiveData. It then fetches runtime info for that session and navigates to the chat.
 * The static functions in the companion object take the fragment as an explicit argument so they
 * can read and write its private state.
 */
package com.brilavio.echome.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.CallbackDispatcher
import app.base.ObjectInvoker
import app.base.ServiceProvider
import app.callback.CharacterFragmentCallback
import app.callback.CharacterFragmentTagCallback
import app.listener.ViewClickDispatcher
import app.ui.listener.BoundFunction2
import app.ui.listener.MultiTargetClickListener
import app.ui.listener.MultiTargetClickListener2
import app.ui.listener.ViewHolderBinder
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCharacterBinding
import com.brilavio.echome.databinding.ItemCharacterCardBinding
import com.brilavio.echome.databinding.ItemSortOptionBinding
import com.brilavio.echome.databinding.ItemTagChipBinding
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CharacterBrief
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.dialog.FilterDialogFragment
import com.brilavio.echome.ui.dialog.PublishingDialogFragment
import com.brilavio.echome.ui.state.UiState
import com.brilavio.echome.ui.viewmodel.SquareViewModel
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration
import com.brilavio.echome.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class CharacterFragment : BaseFragment<FragmentCharacterBinding, SquareViewModel>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCharacterBinding.inflate(inflater, container, false)

    private val vm: SquareViewModel by lazy(ObjectInvoker(this, 29) as () -> SquareViewModel)

    override fun getViewModel(): SquareViewModel = vm

    private lateinit var tagAdapter: SimpleListAdapter<TagItem, TagVH>
    /**
     * Both adapters are lateinit and are assigned in setupViews before observeVM runs, because the
     * list observers submit to them and onFeaturesChanged calls notifyDataSetChanged on the card
     * adapter.
     */
    private lateinit var cardAdapter: SimpleListAdapter<CharacterBrief, CardVH>

    // 选中的筛选项
    private var selectedGender: TagItem? = null
    private var selectedFeature: TagItem? = null

    private val api: ApiService by lazy(ServiceProvider(14) as () -> ApiService)

    private var sortPopup: android.widget.PopupWindow? = null

    /**
     * Only assigned inside showSortPopup, so any code that touches it has to run after a popup has
     * been shown; onSortsChanged keeps to this by checking sortPopup first, which is set right
     * after this adapter.
     */
    private lateinit var sortAdapter: SimpleListAdapter<TagItem, SortVH>
    /**
     * Compared with each sort item's type in bindSort to decide which row shows the check mark; it
     * changes only when a different sort item is clicked.
     */
    private var currentSort: String = "hot"  // 默认 hot

    /** 记录上一次已处理过的 sessionId，避免重复跳转 */
    private var lastHandledChatSid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model belongs to the parent fragment and outlives this one, so its last session
        // id is delivered again to a recreated fragment; the handled id has to survive with it.
        lastHandledChatSid = savedInstanceState?.getString("character_last_handled_chat_sid")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key has to match the one read in onCreate, or the handled session id is lost on
        // recreation and the same id would open the chat a second time.
        outState.putString("character_last_handled_chat_sid", lastHandledChatSid)
    }

    /** 进入聊天页需要传递的展示信息（在开始会话时缓存，跳转时读取） */
    private var pendingChatName: String? = null
    private var pendingChatBg: String? = null

    /**
     * The product is truncated toward zero; for example, at density 2.75, 144dp gives 396px and
     * 162dp gives 445.5, stored as 445.
     */
    private fun dp2px(map: Int): Int =
        (map * resources.displayMetrics.density).toInt()

    /**
     * feature code(type) -> {en,zh} 映射，用于标签中英切换。
     */
    private var featureLabelMap: Map<String, TagItem> = emptyMap()

    /**
     * The same tag is used to show and to look up the loading dialog in parentFragmentManager, so
     * both sides must share it.
     */
    private val chatInitDialogTag = "character_chat_init_loading"

    // 统一关闭“创建会话中”弹窗
    private fun dismissChatInitDialog() {
        // If no dialog with this tag exists, or it is some other type, the safe cast yields null
        // and nothing is dismissed.
        val frag = parentFragmentManager.findFragmentByTag(chatInitDialogTag) as? PublishingDialogFragment
        frag?.dismissSafely()
    }

    /**
     * Order matters: the adapters and click handlers must exist before observeVM subscribes,
     * because LiveData may deliver cached values at once. Only then are the tag load and the first
     * refresh requested.
     */
    override fun setupViews() {
        setupTagList()
        setupCardGrid()
        setupSortMenu()
        observeVM()
        viewModel.loadTags()
        viewModel.refresh()
    }

    /**
     * Any end of loading closes the session dialog, including a plain list refresh, not only
     * session creation.
     */
    override fun handleLoadingState(loading: Boolean) {
        super.handleLoadingState(loading)
        // 仅关闭创建会话中弹窗
        if (!loading) {
            dismissChatInitDialog()
        }
    }

    // 出现错误态时关闭创建会话中弹窗
    override fun handleUiState(state: UiState) {
        super.handleUiState(state)
        if (state is UiState.Error) {
            dismissChatInitDialog()
        }
    }

    private fun setupTagList() {
        tagAdapter = object : SimpleListAdapter<TagItem, TagVH>(
            binder = CharacterFragmentTagCallback(this, 1) as (TagVH, TagItem, Int) -> Unit,
            creator = CharacterFragmentCallback(this, 10) as (ViewGroup) -> TagVH
        ) {}
        binding.rvTag.adapter = tagAdapter
    }

    private fun selectTag(
        baseContext: TagVH,
        item: TagItem,
    ) {
        // 只对已绑定的 ViewHolder 取消选中，未绑定的位置查询结果为 null
        val first = 0
        // The loop clears every bound holder so that only the tapped chip stays highlighted.
        val last = tagAdapter.itemCount

        for (i in first until last) {
            val holder = binding.rvTag.findViewHolderForAdapterPosition(i) as? TagVH
                ?: continue
            holder.setSelected(false)
        }
        // 选中当前项
        baseContext.setSelected(true)

        // 仅当选择具体条目时才传递角色类型过滤，"全部"(en=="all" 或 zh=="全部") 不携带以拉取全量列表
        val roleType = if (item.en == "all" || item.zh == "全部") null else item.type
        viewModel.refresh(roleType = roleType)
    }

    /**
     * 标签中英切换：根据当前语言展示
     */
    private fun resolveFeatureLabel(code: String): String {
        // Feature codes are trimmed here and in onFeaturesChanged, so " warm " and "warm" match
        // the same map entry.
        val key = code.trim()
        if (key.isBlank()) return ""
        // Until the feature list arrives the map is empty and the raw code is shown;
        // onFeaturesChanged later rebinds the cards with real labels.
        val item = featureLabelMap[key] ?: return key
        val lang = Locale.getDefault().language.lowercase(Locale.ROOT)
        // Example: with an entry for "warm" having en "Warm" and zh "温暖", an English locale gives
        // "Warm" and any other locale gives "温暖". The English branch falls back to zh and then to
        // the code, while the other branch falls back straight to the code.
        return if (lang.startsWith("en")) {
            item.en.trim().takeIf { it.isNotBlank() } ?: item.zh.trim().ifBlank { key }
        } else {
            item.zh.trim().takeIf { it.isNotBlank() } ?: key
        }
    }

    private fun setupCardGrid() {
        cardAdapter = object : SimpleListAdapter<CharacterBrief, CardVH>(
            binder = ViewHolderBinder(6) as (CardVH, CharacterBrief, Int) -> Unit,
            creator = CharacterFragmentCallback(this, 11) as (ViewGroup) -> CardVH
        ) {}

        // The span count of 2 here must match spanCount in the spacing decoration below.
        val lm = GridLayoutManager(requireContext(), 2)
        binding.rvSquare.layoutManager = lm
        binding.rvSquare.adapter = cardAdapter

        // 左右间距 15dp，上下间距 24dp
        binding.rvSquare.addItemDecoration(
            GridSpacingItemDecoration(
                requireContext(),
                spanCount = 2,
                horizontalGapDp = 15,
                verticalGapDp = 24
            )
        )

        // 滚动到底加载更多
        binding.rvSquare.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls are checked. loadMore fires on every scroll event while
                // the last visible position is within four of the end; with 20 items, reaching
                // position 16 triggers it.
                if (dy > 0) {
                    val lastVisible = lm.findLastVisibleItemPosition()
                    val total = cardAdapter.itemCount
                    if (lastVisible >= total - 4) {
                        viewModel.loadMore()
                    }
                }
            }
        })

        // 下拉刷新
        binding.srl.setOnRefreshListener(CallbackDispatcher(this, 18))
        // The header's update time is set once at setup, not on each refresh.
        binding.header.setLastUpdateTime(Date())
    }

    private fun setupSortMenu() {
        val btnSort = binding.btnSort
        btnSort.setOnClickListener(MultiTargetClickListener2(23, this, btnSort))
        binding.btnFilter.setOnClickListener(ViewClickDispatcher(this, 10))
    }

    private fun showSortPopup(anchor: View) {
        // 每次弹出时重新创建 PopupWindow 内容
        val contentView = layoutInflater.inflate(R.layout.popup_sort_menu, null)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_sort)

        // 初始化 RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A new adapter replaces the old one on each popup, which is why bindSort reads
        // f.sortAdapter for the current item count.
        sortAdapter = object : SimpleListAdapter<TagItem, SortVH>(
            binder = CharacterFragmentTagCallback(this, 0) as (SortVH, TagItem, Int) -> Unit,
            creator = CharacterFragmentCallback(this, 1) as (ViewGroup) -> SortVH
        ) {}
        recyclerView.adapter = sortAdapter

        // 提交当前 VM 中的排序列表（由 VM 提供数据源）
        viewModel.sorts.value?.let { sortAdapter.submit(it) }

        // 订阅排序列表变化，弹窗显示时同步刷新
        viewModel.sorts.observe(viewLifecycleOwner, CharacterFragmentCallback(this, 2) as (List<TagItem>?) -> Unit)

        // 固定宽度为 144dp，高度自适应
        sortPopup = android.widget.PopupWindow(
            contentView,
            dp2px(144),
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            // Because the popup is focusable and touchable outside, a tap anywhere else dismisses
            // it; the transparent background leaves the look to the inflated layout.
            isOutsideTouchable = true
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            elevation = 18f // 阴影（微弱）
        }

        // 水平偏移：让弹窗左边缘位于距屏幕右侧 162dp 处
        val screenWidth = resources.displayMetrics.widthPixels
        val loc = IntArray(2)
        anchor.getLocationOnScreen(loc)
        val anchorX = loc[0]

        // showAsDropDown offsets from the anchor's left edge, so the popup's left edge lands at
        // screenWidth minus 162dp. Example at density 3 on a 1080px screen with anchorX 900:
        // xOffset = 1080 - 486 - 900 = -306, so the left edge sits at 594. The 432px width then
        // puts the right edge 18dp from the screen edge.
        val xOffset = screenWidth - dp2px(162) - anchorX

        sortPopup?.showAsDropDown(anchor, xOffset, dp2px(8))
    }

    private fun observeVM() {
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // receive each LiveData's latest value again when a new view subscribes.
        viewModel.tags.observe(viewLifecycleOwner, CharacterFragmentCallback(this, 0) as (List<TagItem>) -> Unit)
        viewModel.characters.observe(viewLifecycleOwner, CharacterFragmentCallback(this, 6) as (List<CharacterBrief>) -> Unit)

        // 监听 VM 暴露的 sessionId，拿到后路由跳转聊天页
        viewModel.sessionId.observe(viewLifecycleOwner, CharacterFragmentCallback(this, 7) as (String?) -> Unit)
        // 监听性别列表
        viewModel.genderFilters.observe(viewLifecycleOwner, CharacterFragmentCallback(this, 8) as (List<TagItem>?) -> Unit)

        // 监听特征列表
        viewModel.features.observe(viewLifecycleOwner, CharacterFragmentCallback(this, 9) as (List<TagItem>?) -> Unit)
    }

    /** 展示筛选对话框（性别 + 特征） */
    private fun showFilterDialog() {
        // The current selections are passed in so the dialog opens with the previous choice
        // marked.
        val dlg = FilterDialogFragment()
        // 确认回调
        dlg.setOnConfirm(BoundFunction2(this, 3) as (TagItem?, TagItem?) -> Unit)
        // 同步当前筛选值到弹窗
        dlg.setInitialSelected(
            genderType = selectedGender?.type,
            featureTypes = selectedFeature?.type
        )
        // 传入候选项
        viewModel.genderFilters.value?.let { dlg.setGenderList(it) }
        // Candidate lists are set only when the view model already holds them; otherwise the
        // dialog gets no list of that kind.
        viewModel.features.value?.let { dlg.setFeatureList(it) }
        dlg.showSafely(parentFragmentManager, "FilterDialog")
    }

    private fun openCharacterDetail(brief: CharacterBrief) {
        // The first non-null of image, cover and avatar is used; if all are null, the background
        // argument is null.
        val bg = brief.image
            ?: brief.cover
            ?: brief.avatar
        val args = Bundle().apply {
            putString("cid", brief.cid)
            putString("name", brief.name)
            putString("background", bg)
        }
        Navigator.to("/character/detail", requireContext(), args)
    }

    /**
     * 开始会话（复用通用逻辑）：
     * - 未登录 -> 拦截
     * - 缓存展示信息 -> 调 VM 创建/复用会话 -> 等 sessionId 回来再跳转
     */
    private fun startChat(brief: CharacterBrief) {
        // The method stops here when requireLogin returns false.
        if (!Navigator.requireLogin(requireContext())) return
        val cid = brief.cid.trim()
        if (cid.isBlank()) {
            ToastUtils.show(requireContext(), "该角色暂不可进入")
            return
        }
        pendingChatName = brief.name
        pendingChatBg = brief.image ?: brief.cover ?: brief.avatar
        // Clearing the handled id lets a reused session, which returns the same id as before,
        // still trigger navigation when the LiveData emits it again.
        lastHandledChatSid = null // 重置
        // 显示创建会话中弹窗
        showChatInitDialog()
        // The view model reports the result only through sessionId, which onSessionIdChanged
        // observes.
        viewModel.createSessionFor(cid)

        // 路由跳转由 VM 的 sessionId LiveData 触发
    }

    private fun showChatInitDialog() {
        val fm = parentFragmentManager
        val existing = fm.findFragmentByTag(chatInitDialogTag) as? PublishingDialogFragment
        // Skipped if a dialog with this tag is already attached, so repeated taps do not stack
        // loading dialogs.
        if (existing != null && existing.isAdded) return
        PublishingDialogFragment
            .newInstance("聊天初始化中......")
            .showSafely(fm, chatInitDialogTag)
    }

    companion object {
        @JvmStatic
        fun createViewModel(f: CharacterFragment): SquareViewModel =
            ViewModelProvider(f.requireParentFragment()).get(SquareViewModel::class.java)

        @JvmStatic
        fun provideApi(): ApiService = ApiClient.create(ApiService::class.java)

        @JvmStatic
        fun createTagHolder(f: CharacterFragment, parent: ViewGroup): TagVH {
            val vb = ItemTagChipBinding.inflate(f.layoutInflater, parent, false)
            return TagVH(vb)
        }

        @JvmStatic
        fun bindTag(f: CharacterFragment, holder: TagVH, item: TagItem, position: Int): Unit? {
            holder.bind(item)
            // A new click listener is set on every bind, so a recycled holder always refers to its
            // current item.
            return holder.itemView.setOnClickListener(MultiTargetClickListener(f, holder, item, 5))
        }

        @JvmStatic
        fun onTagClick(f: CharacterFragment, holder: TagVH, item: TagItem, v: View) = f.selectTag(holder, item)

        @JvmStatic
        fun createCardHolder(f: CharacterFragment, parent: ViewGroup): CardVH {
            val itemB = ItemCharacterCardBinding.inflate(f.layoutInflater, parent, false)
            return CardVH(
                itemB,
                // 点击卡片 -> 角色详情
                CharacterFragmentCallback(f, 3) as (CharacterBrief) -> Unit,
                // 与角色聊天 -> 启动会话并跳转聊天页
                CharacterFragmentCallback(f, 4) as (CharacterBrief) -> Unit,
                // 特征标签文本按语言解析
                CharacterFragmentCallback(f, 5) as (String) -> String,
            )
        }

        @JvmStatic
        fun bindCard(holder: CardVH, item: CharacterBrief, position: Int): Unit? = holder.bind(item)

        @JvmStatic
        fun onCardClick(f: CharacterFragment, item: CharacterBrief): Unit? = f.openCharacterDetail(item)

        @JvmStatic
        fun onCardChat(f: CharacterFragment, item: CharacterBrief): Unit? = f.startChat(item)

        @JvmStatic
        fun resolveLabel(f: CharacterFragment, type: String): String = f.resolveFeatureLabel(type)

        @JvmStatic
        fun onRefresh(f: CharacterFragment, layout: RefreshLayout) = f.viewModel.refresh()

        @JvmStatic
        fun onSortButtonClick(f: CharacterFragment, btnSort: LinearLayout, v: View) = f.showSortPopup(btnSort)

        @JvmStatic
        fun onFilterButtonClick(f: CharacterFragment, v: View) = f.showFilterDialog()

        @JvmStatic
        fun createSortHolder(f: CharacterFragment, parent: ViewGroup): SortVH {
            val vb = ItemSortOptionBinding.inflate(
                f.layoutInflater,
                parent,
                false
            )
            return SortVH(vb)
        }

        @JvmStatic
        fun bindSort(f: CharacterFragment, holder: SortVH, item: TagItem, position: Int): Unit? {
            holder.bind(item)
            // 选中勾号：根据当前排序 code 决定
            holder.vb.check.visibility =
                if (f.currentSort == item.type) View.VISIBLE else View.INVISIBLE
            holder.itemView.setOnClickListener(MultiTargetClickListener2(24, f, item))

            //最后一项不显示分割线（需从 ViewHolder 的根 View 获取 divider）
            val isLast = holder.absoluteAdapterPosition == f.sortAdapter.itemCount - 1
            holder.itemView.findViewById<View>(R.id.divider).visibility =
                if (isLast) View.GONE else View.VISIBLE
            return Unit
        }

        @JvmStatic
        fun onSortItemClick(f: CharacterFragment, item: TagItem, v: View) {
            // 选中项变更
            if (f.currentSort != item.type) {
                f.currentSort = item.type
                // 重新拉取列表
                f.viewModel.refresh(sortKey = f.currentSort)
            }
            f.sortPopup?.dismiss()
        }

        @JvmStatic
        fun onSortsChanged(f: CharacterFragment, list: List<TagItem>?): Unit? {
            if (f.sortPopup?.isShowing == true) {
                // The list is submitted only while the popup is showing; a null list clears the
                // rows.
                f.sortAdapter.submit(list ?: emptyList())
            }
            return Unit
        }

        @JvmStatic
        fun onSessionIdChanged(f: CharacterFragment, sid: String?): Unit? {
            // Null, empty and whitespace-only ids are ignored, as is the id already handled, which
            // stops a redelivered LiveData value from opening the chat again.
            val s = sid?.trim().orEmpty()
            if (s.isNotEmpty() && s != f.lastHandledChatSid) {
                f.lastHandledChatSid = s
                f.dismissChatInitDialog()

                // The coroutine runs in the view lifecycle scope, so it is cancelled if the view
                // is destroyed while the runtime request is in flight.
                f.viewLifecycleOwner.lifecycleScope.launch {
                    // 获取会话运行时信息，失败时回退到缓存的名称
                    val runtime = runCatching { f.api.getSessionRuntime(s).data }
                        .onFailure { if (it is CancellationException) throw it }
                        .getOrNull()
                    val iconUrl = runtime?.image?.trim()?.ifBlank { null }
                    val bgUrl = runtime?.background_image?.trim()?.ifBlank { null }
                    // If the request fails, returns no data, or the name is null or blank, the
                    // name cached by startChat is used. The icon and background then stay null.
                    val name = runtime?.name?.trim()?.ifBlank { f.pendingChatName } ?: f.pendingChatName

                    Navigator.toChatDetail(f.requireContext(), s, name, iconUrl, bgUrl)
                }
            }
            return Unit
        }

        @JvmStatic
        fun onTagSelected(f: CharacterFragment, gender: TagItem?, feature: TagItem?): Unit? {
            f.selectedGender = gender
            f.selectedFeature = feature
            // 这里把 type 作为参数传递
            f.viewModel.setGenderFilter(f.selectedGender?.type)
            f.viewModel.setFeatureFilter(f.selectedFeature?.type)
            // 确认后触发刷新（refresh 内部会使用当前筛选）
            return f.viewModel.refresh()
        }

        @JvmStatic
        fun onGenderChanged(f: CharacterFragment, list: List<TagItem>?): Unit? {
            f.selectedGender = f.selectedGender
            return Unit
        }

        @JvmStatic
        fun onFeaturesChanged(f: CharacterFragment, list: List<TagItem>?): Unit? {
            f.selectedFeature = f.selectedFeature
            // 一旦特征列表变更，重建映射并通知卡片重新绑定以刷新标签文本
            f.featureLabelMap = (list ?: emptyList()).associateBy { it.type.trim() }
            return f.cardAdapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun onTagsChanged(f: CharacterFragment, tags: List<TagItem>): Unit? {
            f.tagAdapter.submit(tags)
            //默认选中第一个 tag
            with(f.binding){
                // The post waits until the RecyclerView has laid out the new items, so the holder
                // at position 0 exists. With an empty list the lookup is null and nothing is
                // selected. This only marks the chip and does not start a refresh.
                rvTag.post {
                    (rvTag.findViewHolderForAdapterPosition(0) as? TagVH)?.setSelected(true)
                }
            }
            return Unit
        }

        @JvmStatic
        fun onCharactersChanged(f: CharacterFragment, items: List<CharacterBrief>): Unit? {
            f.cardAdapter.submit(items)
            // Called on every list update, including load-more pages, so the pull-to-refresh
            // animation stops whenever new data arrives.
            f.binding.srl.finishRefresh()
            return Unit
        }
    }
}
