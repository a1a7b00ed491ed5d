/*
 * Shows the signed-in user's own characters or plots in a two-column grid, with pull-to-refresh,
 * paging near the end of the list, and a total count. The routed "type" extra sets isRole once,
 * and isRole then picks the adapter, the labels, the load calls and which count is shown. List
 * pages, counts and delete results arrive through ProfileViewModel LiveData observers. A second
 * view model creates a chat session for a character, and a loading dialog stays up until a session
 * id, an error or the end of loading arrives. The companion object exposes the private handlers as
 * static functions that take the activity as their first argument.
 */
package com.brilavio.echome.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.CallbackDispatcher
import app.base.ObjectInvoker
import app.ui.listener.BoundFunction2
import app.ui.listener.MultiTargetClickListener
import app.ui.listener.MultiTargetClickListener2
import app.ui.listener.MyCreationFunction
import app.ui.listener.ViewHolderBinder
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityMyCreationBinding
import com.brilavio.echome.databinding.ItemCharacterCardBinding
import com.brilavio.echome.databinding.ItemPlotCard2Binding
import com.brilavio.echome.network.model.MyCharacterItem
import com.brilavio.echome.network.model.PlotBrief
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.dialog.PublishingDialogFragment
import com.brilavio.echome.ui.state.UiState
import com.brilavio.echome.ui.viewmodel.ProfileViewModel
import com.brilavio.echome.ui.viewmodel.SquareViewModel
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.collectFlow
import com.brilavio.echome.util.dp2Px
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.Date

/**
 * 我创作的
 */
@Route(path = "/profile/my_creation")
class MyCreationActivity : BaseActivity<ActivityMyCreationBinding, ProfileViewModel>() {

    /**
     * Injected by ARouter in setupViews. Any value other than "plot", including null, selects the
     * character list.
     */
    @Autowired(name = "type")
    @kotlin.jvm.JvmField
    var type: String? = null

    override fun bindingInflater(inflater: LayoutInflater) = ActivityMyCreationBinding.inflate(inflater)

    /**
     * Asks ViewModelProvider on every access. The provider is scoped to this activity, so each
     * call returns the same stored instance.
     */
    private val vm: ProfileViewModel
        get() = ViewModelProvider(this).get(ProfileViewModel::class.java)

    override fun getViewModel(): ProfileViewModel = vm
    /**
     * Created on first use. Here it serves only chat-session creation and that session's id,
     * loading and error signals.
     */
    private val chatViewModel by lazy(ObjectInvoker(this, 2) as () -> SquareViewModel)

    private lateinit var roleAdapter: SimpleListAdapter<MyCharacterItem, RoleVH>
    private lateinit var plotAdapter: SimpleListAdapter<PlotBrief, PlotVH>
    private lateinit var lm: GridLayoutManager

    /**
     * Set once in setupViews and read by every branch below. Changing it later would leave the
     * wrong adapter attached, because the adapter is chosen once in setupGrid.
     */
    private var isRole = true

    /**
     * These fields carry the name and background from startChat to handleChatSessionId, since the
     * session callback delivers only the id.
     */
    private var pendingChatName: String? = null
    private var pendingChatBg: String? = null
    /**
     * Stops the same session id from opening the chat twice. LiveData re-delivers its last value
     * to a new observer, for example after the activity is recreated. This is why the field is
     * also saved in instance state.
     */
    private var lastHandledChatSid: String? = null
    private var plotMorePopup: PopupWindow? = null
    private val chatInitDialogTag = "my_creation_chat_init_loading"
    private val chatSidStateKey = "my_creation_last_handled_chat_sid"

    override fun setupViews() {
        super.setupViews()
        // Injection must run before type is read, and isRole must be set before setupGrid and
        // applyCopy, because both branch on it.
        ARouter.getInstance().inject(this)
        isRole = type != "plot"

        setupGrid()
        applyCopy()

        binding.btnCreate.setOnClickListener { onCreateClick(it) }
    }

    override fun initData() {
        super.initData()
        // Loads only the first page for the active mode. Later pages come from the scroll listener
        // in setupGrid.
        if (isRole) viewModel.refreshMyCharacters() else viewModel.refreshMyPlots()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.myCharacters.observe(this, MyCreationFunction(this, 5) as (List<MyCharacterItem>) -> Unit)
        viewModel.myPlots.observe(this, MyCreationFunction(this, 6) as (List<PlotBrief>) -> Unit)
        viewModel.plotDeleteOk.observe(this, MyCreationFunction(this, 7) as (String?) -> Unit)
        viewModel.plotDeleteFailMsg.observe(this, MyCreationFunction(this, 8) as (String?) -> Unit)
        viewModel.roleCount.observe(this, MyCreationFunction(this, 9) as (Int?) -> Unit)
        viewModel.plotCount.observe(this, MyCreationFunction(this, 10) as (Int?) -> Unit)
        chatViewModel.sessionId.observe(this, MyCreationFunction(this, 11) as (String?) -> Unit)
        chatViewModel.isLoading.observe(this, MyCreationFunction(this, 12) as (Boolean) -> Unit)
        // Only an Error state closes the loading dialog here. Success is handled when the session
        // id or the loading flag changes.
        collectFlow(chatViewModel.uiState) { state ->
            if (state is UiState.Error) {
                dismissChatInitDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, so the value is already in place for any work that
        // super.onCreate starts.
        lastHandledChatSid = savedInstanceState?.getString(chatSidStateKey)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(chatSidStateKey, lastHandledChatSid)
    }

    override fun onDestroy() {
        // Dismissing an open popup before the activity is destroyed avoids a leaked window.
        plotMorePopup?.dismiss()
        plotMorePopup = null
        super.onDestroy()
    }

    private fun applyCopy() {
        if (isRole) {
            binding.tvTitle.text = "我创作的角色"
            binding.tvCreateType.text = "+ 创建新角色"
            binding.tvCreateTitle.text = "总角色数量"
        } else {
            binding.tvTitle.text = "我创作的剧情"
            binding.tvCreateType.text = "+ 创建新剧情"
            binding.tvCreateTitle.text = "总剧情数量"
        }
    }

    private fun setupGrid() {
        // Both adapters are built, but only the one for the current mode is attached at the end of
        // setupGrid.
        roleAdapter = object : SimpleListAdapter<MyCharacterItem, RoleVH>(
            MyCreationFunction(this, 0) as (ViewGroup) -> RoleVH,
            ViewHolderBinder(1) as (RoleVH, MyCharacterItem, Int) -> Unit
        ) {}
        plotAdapter = object : SimpleListAdapter<PlotBrief, PlotVH>(
            MyCreationFunction(this, 1) as (ViewGroup) -> PlotVH,
            ViewHolderBinder(2) as (PlotVH, PlotBrief, Int) -> Unit
        ) {}

        lm = GridLayoutManager(this, 2)
        binding.rvList.layoutManager = lm
        binding.rvList.addItemDecoration(GridSpacingItemDecoration(this, 2, 15, 24))
        binding.rvList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Upward scrolls and zero-distance callbacks never trigger paging.
                    if (dy <= 0) return
                    val last = lm.findLastVisibleItemPosition()
                    val total = recyclerView.adapter?.itemCount ?: 0
                    // Load the next page once the last four items come into view
                    if (last >= total - 1 - 3) {
                        if (isRole) viewModel.loadMoreMyCharacters() else viewModel.loadMoreMyPlots()
                    }
                }
            }
        )
        binding.srl.setOnRefreshListener(CallbackDispatcher(this, 12))
        // The refresh header's last-update time is set once, at setup.
        binding.header.setLastUpdateTime(Date())
        binding.rvList.adapter = if (isRole) roleAdapter else plotAdapter
    }

    private fun createRoleHolder(parent: ViewGroup): RoleVH {
        // The card is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches holders itself.
        val binding = ItemCharacterCardBinding.inflate(layoutInflater, parent, false)
        return RoleVH(
            binding,
            MyCreationFunction(this, 3) as (MyCharacterItem) -> Unit,
            MyCreationFunction(this, 4) as (MyCharacterItem) -> Unit
        )
    }

    private fun createPlotHolder(parent: ViewGroup): PlotVH {
        val binding = ItemPlotCard2Binding.inflate(layoutInflater, parent, false)
        return PlotVH(
            binding,
            MyCreationFunction(this, 2) as (PlotBrief) -> Unit,
            BoundFunction2(this, 1) as (View, PlotBrief) -> Unit
        )
    }

    /**
     * A pull-to-refresh reloads the first page of whichever list is showing.
     */
    private fun onRefresh(v: RefreshLayout) {
        if (isRole) viewModel.refreshMyCharacters() else viewModel.refreshMyPlots()
    }

    private fun submitRoles(list: List<MyCharacterItem>) {
        // The refresh spinner stops when data is delivered, whether it came from a refresh or from
        // paging.
        roleAdapter.submit(list)
        binding.srl.finishRefresh()
    }

    private fun submitPlots(list: List<PlotBrief>) {
        plotAdapter.submit(list)
        binding.srl.finishRefresh()
    }

    private fun showRoleCount(count: Int?) {
        // Both counts are observed in either mode, but only the one matching isRole is written. A
        // null count shows as 0.
        if (isRole) binding.tvCreateCount.text = (count ?: 0).toString()
    }

    private fun showPlotCount(count: Int?) {
        if (!isRole) binding.tvCreateCount.text = (count ?: 0).toString()
    }

    private fun onCreateClick(v: View) {
        if (isRole) Navigator.toCharacterCreate(this) else Navigator.toPlotCreate(this)
    }

    private fun showPlotMorePopup(anchor: View, plot: PlotBrief) {
        // The login gate runs before anything is shown, so a signed-out user never sees the menu.
        if (!Navigator.requireLogin(this)) return
        // A width of 0 means the anchor has not been laid out yet. The call retries after the next
        // layout pass so that offsetX uses the real width.
        if (anchor.width == 0) {
            anchor.post { showPlotMorePopup(anchor, plot) }
            return
        }
        // Closes any popup left from an earlier tap so that only one menu is open at a time.
        plotMorePopup?.dismiss()
        val popupView = layoutInflater.inflate(R.layout.popup_my_plot_more, null)
        val popupWidth = dp2Px(87)
        val popupHeight = dp2Px(79)
        // A focusable popup that is touchable outside, with a non-null background, closes when the
        // user taps outside it.
        val popup = PopupWindow(popupView, popupWidth, popupHeight, true).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            elevation = 18f
        }
        popupView.findViewById<View>(R.id.item_edit)
            .setOnClickListener(MultiTargetClickListener2(1, popup, this))
        popupView.findViewById<View>(R.id.item_delete)
            .setOnClickListener(MultiTargetClickListener(popup, this, plot, 0))
        // Lines up the right edges of popup and anchor. Example: an anchor 120 px wide and a popup
        // 261 px wide give offsetX = -141, which shifts the popup left.
        val offsetX = anchor.width - popupWidth
        popup.showAsDropDown(anchor, offsetX, 0)
        // Kept so that the next open and onDestroy can dismiss it.
        plotMorePopup = popup
    }

    private fun onEditUnsupportedClick(popup: PopupWindow, v: View) {
        popup.dismiss()
        ToastUtils.show(this, "暂不支持编辑")
    }

    private fun onDeletePlotClick(popup: PopupWindow, plot: PlotBrief, v: View) {
        popup.dismiss()
        // Nothing changes locally here. The outcome comes back through the plotDeleteOk and
        // plotDeleteFailMsg observers.
        viewModel.deleteMyPlot(plot.sid)
    }

    private fun onPlotClick(plot: PlotBrief) {
        Navigator.toPlotDetail(this, plot.sid)
    }

    private fun onPlotMoreClick(anchor: View, plot: PlotBrief) {
        showPlotMorePopup(anchor, plot)
    }

    private fun onCharacterDetailClick(item: MyCharacterItem) {
        openCharacterDetail(item)
    }

    private fun onStartChatClick(item: MyCharacterItem) {
        startChat(item)
    }

    private fun openCharacterDetail(item: MyCharacterItem) {
        // The cid is trimmed and a null cid becomes empty, so blank or missing ids stop at the
        // toast.
        val cid = item.cid?.trim().orEmpty()
        if (cid.isBlank()) return ToastUtils.show(this, "缺少角色信息")
        val bundle = Bundle().apply {
            putString("cid", cid)
            putString("name", item.name)
            // The background falls back from image to cover to avatar. The same order is used when
            // starting a chat.
            putString("background", item.image ?: item.cover ?: item.avatar)
        }
        Navigator.to("/character/detail", this, bundle)
    }

    private fun startChat(item: MyCharacterItem) {
        if (!Navigator.requireLogin(this)) return
        val cid = item.cid?.trim().orEmpty()
        if (cid.isBlank()) return ToastUtils.show(this, "该角色暂不可进入")
        pendingChatName = item.name
        pendingChatBg = item.image ?: item.cover ?: item.avatar
        // Clearing the last handled id lets a new session navigate even if the server returns the
        // same id as before.
        lastHandledChatSid = null
        showChatInitDialog()
        chatViewModel.createSessionFor(cid)
    }

    private fun handleChatSessionId(sid: String?) {
        val sessionId = sid?.trim().orEmpty()
        // Blank ids, and an id already handled, are ignored. This prevents a second navigation
        // when LiveData re-delivers its value.
        if (sessionId.isEmpty() || sessionId == lastHandledChatSid) return
        lastHandledChatSid = sessionId
        dismissChatInitDialog()
        Navigator.toChatDetail(this, sessionId, pendingChatName, pendingChatBg)
    }

    private fun onChatLoadingChanged(loading: Boolean) {
        // Once loading ends, the dialog closes whether or not a session id arrived.
        if (!loading) dismissChatInitDialog()
    }

    private fun showChatInitDialog() {
        val existed = supportFragmentManager.findFragmentByTag(chatInitDialogTag) as? PublishingDialogFragment
        // Returns early if a dialog with this tag is already added, so repeated taps do not stack
        // dialogs.
        if (existed?.isAdded == true) return
        PublishingDialogFragment.newInstance("聊天初始化中......")
            .showSafely(supportFragmentManager, chatInitDialogTag)
    }

    private fun dismissChatInitDialog() {
        (supportFragmentManager.findFragmentByTag(chatInitDialogTag) as? PublishingDialogFragment)
            ?.dismissSafely()
    }

    private fun onPlotDeleted(msg: String?) {
        // The toast shows only for a non-blank message, and the list itself is not changed here.
        if (!msg.isNullOrBlank()) ToastUtils.show(this, "已删除")
    }

    private fun onErrorMessage(msg: String?) {
        if (!msg.isNullOrBlank()) ToastUtils.show(this, msg)
    }

    companion object {
        /**
         * These static functions take the activity explicitly, so code outside the instance can
         * reach the private handlers.
         */
        @JvmStatic
        fun createChatViewModel(a: MyCreationActivity): SquareViewModel =
            ViewModelProvider(a).get(SquareViewModel::class.java)

        @JvmStatic
        fun createRoleHolder(a: MyCreationActivity, parent: ViewGroup): RoleVH = a.createRoleHolder(parent)

        @JvmStatic
        fun createPlotHolder(a: MyCreationActivity, parent: ViewGroup): PlotVH = a.createPlotHolder(parent)

        @JvmStatic
        fun bindRoleHolder(holder: RoleVH, item: MyCharacterItem, position: Int): Unit? {
            holder.bind(item)
            return Unit
        }

        @JvmStatic
        fun bindPlotHolder(holder: PlotVH, item: PlotBrief, position: Int): Unit? {
            holder.bind(item)
            return Unit
        }

        @JvmStatic
        fun onRefresh(a: MyCreationActivity, v: RefreshLayout) = a.onRefresh(v)

        @JvmStatic
        fun onPlotClick(a: MyCreationActivity, plot: PlotBrief): Unit? = a.onPlotClick(plot)

        @JvmStatic
        fun onPlotMoreClick(a: MyCreationActivity, anchor: View, plot: PlotBrief): Unit? = a.onPlotMoreClick(anchor, plot)

        @JvmStatic
        fun onCharacterDetailClick(a: MyCreationActivity, item: MyCharacterItem): Unit? = a.onCharacterDetailClick(item)

        @JvmStatic
        fun onStartChatClick(a: MyCreationActivity, item: MyCharacterItem): Unit? = a.onStartChatClick(item)

        @JvmStatic
        fun onEditUnsupportedClick(popup: PopupWindow, a: MyCreationActivity, v: View) = a.onEditUnsupportedClick(popup, v)

        @JvmStatic
        fun onDeletePlotClick(popup: PopupWindow, a: MyCreationActivity, plot: PlotBrief, v: View) = a.onDeletePlotClick(popup, plot, v)

        @JvmStatic
        fun submitRoles(a: MyCreationActivity, list: List<MyCharacterItem>): Unit? = a.submitRoles(list)

        @JvmStatic
        fun submitPlots(a: MyCreationActivity, list: List<PlotBrief>): Unit? = a.submitPlots(list)

        @JvmStatic
        fun onPlotDeleted(a: MyCreationActivity, msg: String?): Unit? = a.onPlotDeleted(msg)

        @JvmStatic
        fun onErrorMessage(a: MyCreationActivity, msg: String?): Unit? = a.onErrorMessage(msg)

        @JvmStatic
        fun showRoleCount(a: MyCreationActivity, count: Int?): Unit? = a.showRoleCount(count)

        @JvmStatic
        fun showPlotCount(a: MyCreationActivity, count: Int?): Unit? = a.showPlotCount(count)

        @JvmStatic
        fun handleChatSessionId(a: MyCreationActivity, sid: String?): Unit? = a.handleChatSessionId(sid)

        @JvmStatic
        fun onChatLoadingChanged(a: MyCreationActivity, loading: Boolean): Unit? = a.onChatLoadingChanged(loading)
    }
}
