/*
 * Searches characters or plots depending on the routed type, showing stored history and trending
 * items until the first query. setupViews injects the route argument and builds four list
 * adapters. Observers on SearchViewModel and SquareViewModel push history, results, loading and
 * session ids into the companion handlers. A query through onSearchClick, handleEditorAction or a
 * history row sets searched, swaps the results list to the role or plot adapter, and calls
 * viewModel.search. startRoleChat records a character and requests a session, and a non-blank sid
 * that comes back opens its chat.
 */
package com.brilavio.echome.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.ObjectInvoker
import app.ui.listener.BoundFunction3
import app.ui.listener.EditorActionDispatcher
import app.ui.listener.MultiTargetClickListener2
import app.ui.listener.SearchClickListener
import app.ui.listener.SearchFunction
import app.ui.listener.ViewHolderBinder
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.data.db.SearchHistoryEntity
import com.brilavio.echome.data.repo.SearchHistoryRepository
import com.brilavio.echome.databinding.ActivitySearchBinding
import com.brilavio.echome.databinding.ItemCharacterCardBinding
import com.brilavio.echome.databinding.ItemPlotCard2Binding
import com.brilavio.echome.databinding.ItemSearchHistoryBinding
import com.brilavio.echome.databinding.ItemSearchResultBinding
import com.brilavio.echome.network.model.CharacterBrief
import com.brilavio.echome.network.model.PlotBrief
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.viewmodel.SearchResultItem
import com.brilavio.echome.ui.viewmodel.SearchViewModel
import com.brilavio.echome.ui.viewmodel.SquareViewModel
import com.brilavio.echome.util.Prefs

/**
 * 搜索页：type 为 role 搜角色，其他值搜剧情。
 * 进入时显示搜索历史和热门；输入关键词（键盘搜索键或搜索按钮）后显示搜索结果，关键词记入历史。
 */
@Route(extras = 1, path = "/square/search")
class SearchActivity : BaseActivity<ActivitySearchBinding, SearchViewModel>() {

    /**
     * Filled by ARouter.inject in setupViews. Null means "role" wherever it is read, and any value
     * other than "role" selects plot search.
     */
    @JvmField
    @Autowired(name = "type")
    var type: String? = null

    override fun bindingInflater(inflater: LayoutInflater): ActivitySearchBinding =
        ActivitySearchBinding.inflate(inflater)

    override fun getViewModel(): SearchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]

    /** 用于从搜索结果开始角色聊天（创建会话） */
    private val chatViewModel: SquareViewModel by lazy(ObjectInvoker(this, 4) as () -> SquareViewModel)

    /**
     * The four adapters are assigned in setupViews. The companion handlers fed by the observers
     * use them, so they must exist before any LiveData value arrives.
     */
    private lateinit var historyAdapter: SimpleListAdapter<SearchHistoryEntity, HistoryVH>
    private lateinit var trendingAdapter: SimpleListAdapter<SearchResultItem, TrendingVH>
    private lateinit var roleAdapter: SimpleListAdapter<CharacterBrief, RoleCardVH>
    private lateinit var plotAdapter: SimpleListAdapter<PlotBrief, PlotCardVH>

    /** Until the first search the results list shows the trending items. */
    private var searched = false
    /**
     * Holds the character whose chat was requested, so a session id opens a chat only after a
     * request made from this screen.
     */
    private var pendingChat: CharacterBrief? = null

    override fun setupViews() {
        super.setupViews()
        // Fills type before initData reads it to start the view model.
        ARouter.getInstance().inject(this)

        historyAdapter = SimpleListAdapter(SearchFunction(this, 2) as (ViewGroup) -> HistoryVH,
            BoundFunction3(this, 3) as (HistoryVH, SearchHistoryEntity, Int) -> Unit)
        trendingAdapter = SimpleListAdapter(SearchFunction(this, 9) as (ViewGroup) -> TrendingVH,
            ViewHolderBinder(5) as (TrendingVH, SearchResultItem, Int) -> Unit)
        roleAdapter = SimpleListAdapter(SearchFunction(this, 0) as (ViewGroup) -> RoleCardVH,
            ViewHolderBinder(3) as (RoleCardVH, CharacterBrief, Int) -> Unit)
        plotAdapter = SimpleListAdapter(SearchFunction(this, 1) as (ViewGroup) -> PlotCardVH,
            ViewHolderBinder(4) as (PlotCardVH, PlotBrief, Int) -> Unit)
        binding.rvHistory.adapter = historyAdapter
        // The results list starts on the trending adapter; search swaps it for the role or plot
        // adapter.
        binding.rvResults.adapter = trendingAdapter
        binding.tvResultsTitle.text = "热门推荐"

        binding.btnSearch.setOnClickListener(SearchClickListener(this, 0))
        binding.btnClearHistory.setOnClickListener(SearchClickListener(this, 1))
        binding.searchInput.setOnEditorActionListener(EditorActionDispatcher(this, 2))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.histories.observe(this, SearchFunction(this, 5) as (List<SearchHistoryEntity>) -> Unit)
        viewModel.results.observe(this, SearchFunction(this, 6) as (List<SearchResultItem>) -> Unit)
        viewModel.isLoading.observe(this, SearchFunction(this, 8) as (Boolean) -> Unit)
        chatViewModel.sessionId.observe(this, SearchFunction(this, 7) as (String?) -> Unit)
    }

    override fun initData() {
        super.initData()
        // The id is trimmed, and a missing key gives an empty id.
        val userId = (Prefs.sp.getString("user_id", "") as String).trim()
        viewModel.init(SearchHistoryRepository.get(this), userId, type ?: "role")
    }

    private fun search(keyword: String) {
        // searched is set before the search runs, so the results that come back go to the search
        // adapters rather than the trending list.
        searched = true
        // The elvis operator binds tighter than ==, so this compares (type ?: "role") with "role".
        // Null or "role" picks roleAdapter, and "plot" picks plotAdapter.
        binding.rvResults.adapter = if (type ?: "role" == "role") roleAdapter else plotAdapter
        binding.tvResultsTitle.text = "搜索结果"
        viewModel.search(keyword)
    }

    companion object {
        @JvmStatic
        fun createChatViewModel(a: SearchActivity): SquareViewModel = ViewModelProvider(a)[SquareViewModel::class.java]

        @JvmStatic
        fun onSearchClick(a: SearchActivity, v: View) {
            val keyword = a.binding.searchInput.text.toString().trim()
            // Blank or whitespace-only input starts no search.
            if (keyword.isEmpty()) return
            a.search(keyword)
        }

        @JvmStatic
        fun onClearHistoryClick(a: SearchActivity, v: View) = a.viewModel.clearHistory()

        @JvmStatic
        fun handleEditorAction(a: SearchActivity, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Besides the IME search action, a hardware Enter counts only on key down, so one
            // press does not search twice for its down and up events.
            val enter = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            // Returning false leaves other editor actions to default handling; returning true
            // marks the event as consumed.
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) return false
            onSearchClick(a, v)
            return true
        }

        @JvmStatic
        fun onHistoryItemClick(item: SearchHistoryEntity, a: SearchActivity, v: View) {
            // Tapping a history row puts its keyword back in the input box before searching, so
            // the input matches the results shown.
            a.binding.searchInput.setText(item.keyword)
            a.search(item.keyword)
        }

        @JvmStatic
        fun createHistoryHolder(a: SearchActivity, parent: ViewGroup): HistoryVH =
            HistoryVH(ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun createKeywordHolder(a: SearchActivity, parent: ViewGroup): TrendingVH =
            TrendingVH(ItemSearchResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun createRoleCardHolder(a: SearchActivity, parent: ViewGroup): RoleCardVH =
            RoleCardVH(
                ItemCharacterCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                SearchFunction(a, 3) as (CharacterBrief) -> Unit,
                SearchFunction(a, 4) as (CharacterBrief) -> Unit
            )

        @JvmStatic
        fun createPlotCardHolder(a: SearchActivity, parent: ViewGroup): PlotCardVH =
            PlotCardVH(ItemPlotCard2Binding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun bindHistoryItem(a: SearchActivity, vh: HistoryVH, item: SearchHistoryEntity, position: Int): Unit? {
            vh.bind(item)
            vh.itemView.setOnClickListener(MultiTargetClickListener2(7, item, a))
            return Unit
        }

        @JvmStatic
        fun bindTrendingItem(vh: TrendingVH, item: SearchResultItem, position: Int): Unit? = vh.bind(item)

        @JvmStatic
        fun bindRoleCard(vh: RoleCardVH, item: CharacterBrief, position: Int): Unit? = vh.bind(item)

        @JvmStatic
        fun bindPlotItem(vh: PlotCardVH, item: PlotBrief, position: Int): Unit? = vh.bind(item)

        @JvmStatic
        fun onHistoryLoaded(a: SearchActivity, list: List<SearchHistoryEntity>?): Unit? {
            val items = list ?: emptyList()
            a.historyAdapter.submit(items)
            // A null or empty history hides both the header and the list.
            val visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            a.binding.layoutHistoryHeader.visibility = visibility
            a.binding.rvHistory.visibility = visibility
            return Unit
        }

        @JvmStatic
        fun onResultsChanged(a: SearchActivity, list: List<SearchResultItem>?): Unit? {
            val items = list ?: emptyList()
            // Until the first search, the whole list goes to the trending adapter. Afterwards the
            // items are split by subtype: for [Role r1, Plot p1, Role r2], roleAdapter gets
            // [r1.data, r2.data] and plotAdapter gets [p1.data]. Only the adapter chosen in search
            // is on screen.
            if (!a.searched) return a.trendingAdapter.submit(items)
            a.roleAdapter.submit(items.filterIsInstance<SearchResultItem.Role>().map { it.data })
            return a.plotAdapter.submit(items.filterIsInstance<SearchResultItem.Plot>().map { it.data })
        }

        @JvmStatic
        fun onLoadingChanged(a: SearchActivity, loading: Boolean?): Unit? {
            // The button is disabled only while loading is true; null counts as idle.
            a.binding.btnSearch.isEnabled = loading != true
            return Unit
        }

        /** 角色详情 */
        @JvmStatic
        fun openRoleDetail(a: SearchActivity, brief: CharacterBrief): Unit? {
            val args = Bundle().apply {
                putString("cid", brief.cid)
                putString("name", brief.name)
                // The background prefers image, then cover, then avatar, and may end up null.
                putString("background", brief.image ?: brief.cover ?: brief.avatar)
            }
            return Navigator.to("/character/detail", a, args)
        }

        /** 创建（或复用）会话，sessionId 回来后进入聊天 */
        @JvmStatic
        fun startRoleChat(a: SearchActivity, brief: CharacterBrief): Unit? {
            // Recorded before the session request so the sid observer knows which character to
            // open.
            a.pendingChat = brief
            return a.chatViewModel.createSessionFor(brief.cid)
        }

        @JvmStatic
        fun onChatSidChanged(a: SearchActivity, sid: String?): Unit? {
            // Without a pending request, any sid is ignored, including the latest value that
            // LiveData delivers to a new observer.
            val brief = a.pendingChat ?: return Unit
            // A blank sid leaves pendingChat set, so a later non-blank sid still opens the chat.
            if (sid.isNullOrBlank()) return Unit
            // Cleared before navigating so a repeated emission does not open the chat twice.
            a.pendingChat = null
            // The avatar falls back to image, and the background falls back to image and then
            // cover.
            return Navigator.toChatDetail(a, sid, brief.name, brief.avatar ?: brief.image, brief.image ?: brief.cover)
        }
    }
}
