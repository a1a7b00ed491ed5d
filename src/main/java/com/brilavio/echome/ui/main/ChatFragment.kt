/*
 * Shows two pull-to-refresh lists of sessions, one for role sessions and one for plot sessions,
 * and tabs switch which list is visible. The role list uses either the category adapter or the
 * teen adapter. onResume makes that choice from the teen_enabled preference and reloads both lists
 * from the view model. LiveData observers pass each new list to its adapter and end the matching
 * refresh spinner. Deleting a session first shows confirm dialogs and only then calls the view
 * model; success reloads the list and failure shows the message. Listener objects built with the
 * fragment and an index call back into the @JvmStatic companion functions.
 */
package com.brilavio.echome.ui.main

import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ChatFragmentClickListener
import app.callback.ChatFragmentFunction
import app.callback.ChatFragmentRefreshListener
import app.callback.ChatFragmentStringSupplier
import app.callback.ChatFragmentSupplier
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentChatBinding
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.SceneSessionBrief
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.dialog.ConfirmDialogFragment
import com.brilavio.echome.ui.viewmodel.ChatCategory
import com.brilavio.echome.ui.viewmodel.ChatSessionBrief
import com.brilavio.echome.ui.viewmodel.ChatViewModel
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * @Name: ChatFragment
 * @Description: 消息页：角色会话（按分类折叠，青少年模式为平铺列表）与剧情会话两个列表
 */
class ChatFragment : BaseFragment<FragmentChatBinding, ChatViewModel>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentChatBinding.inflate(inflater, container, false)

    /**
     * The view model is created on first access and reused afterwards, so every getViewModel call
     * returns the same instance.
     */
    private val vm: ChatViewModel by lazy(ChatFragmentSupplier(this, 1) as () -> ChatViewModel)

    override fun getViewModel(): ChatViewModel = vm

    /**
     * These three adapters are assigned only in setupViews. Any callback that reads one before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var roleAdapter: ChatAdapter
    private lateinit var teenAdapter: TeenSessionAdapter
    private lateinit var plotAdapter: PlotSessionAdapter

    /** Read on every call, so switching teen mode takes effect without recreating the fragment. */
    private fun isTeenEnabled(): Boolean = Prefs.sp.getBoolean("teen_enabled", false)

    override fun setupViews() {
        roleAdapter = ChatAdapter(
            ChatFragmentSupplier(this, 0) as () -> LayoutInflater,
            ChatFragmentFunction(this, 7) as (String) -> List<ChatSessionBrief>,
            true,
            ChatFragmentFunction(this, 9) as (ChatSessionBrief) -> Unit
        )
        teenAdapter = TeenSessionAdapter(
            ChatFragmentSupplier(this, 2) as () -> LayoutInflater,
            ChatFragmentFunction(this, 8) as (ChatSessionBrief) -> Unit
        )
        plotAdapter = PlotSessionAdapter(
            ChatFragmentFunction(this, 10) as (SceneSessionBrief) -> Unit,
            ChatFragmentFunction(this, 11) as (SceneSessionBrief) -> Unit
        )
        // rvRole gets no adapter here. onResume sets it, because the choice depends on teen mode
        // at that moment, while rvPlot always uses plotAdapter.
        binding.rvRole.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPlot.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPlot.adapter = plotAdapter

        binding.tabRole.setOnClickListener(ChatFragmentClickListener(this, 0))
        binding.tabPlot.setOnClickListener(ChatFragmentClickListener(this, 1))
        binding.ivNotification.setOnClickListener(ChatFragmentClickListener(this, 2))
        binding.srlPlot.setOnRefreshListener(ChatFragmentRefreshListener(this, 0))
        binding.srlRole.setOnRefreshListener(ChatFragmentRefreshListener(this, 1))
        // The role tab is selected whenever setupViews runs.
        selectTab(isRole = true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not registered twice when the view is recreated.
        viewModel.roleCategories.observe(viewLifecycleOwner, ChatFragmentFunction(this, 0) as (List<ChatCategory>) -> Unit)
        viewModel.teenRoleSessions.observe(viewLifecycleOwner, ChatFragmentFunction(this, 1) as (List<ChatSessionBrief>) -> Unit)
        viewModel.plotSessions.observe(viewLifecycleOwner, ChatFragmentFunction(this, 2) as (List<SceneSessionBrief>) -> Unit)
        viewModel.roleDeleted.observe(viewLifecycleOwner, ChatFragmentFunction(this, 3) as (String) -> Unit)
        viewModel.roleDeleteFailed.observe(viewLifecycleOwner, ChatFragmentFunction(this, 4) as (String) -> Unit)
        viewModel.plotDeleted.observe(viewLifecycleOwner, ChatFragmentFunction(this, 5) as (String) -> Unit)
        viewModel.plotDeleteFailed.observe(viewLifecycleOwner, ChatFragmentFunction(this, 6) as (String) -> Unit)
    }

    override fun onResume() {
        super.onResume()
        // Lists are reloaded on every return, so a chat just left shows its newest message.
        binding.rvRole.adapter = if (isTeenEnabled()) teenAdapter else roleAdapter
        // Both lists are loaded even while the plot tab is hidden, so switching tabs shows current
        // data without another request.
        viewModel.loadRoleSessions()
        viewModel.loadPlotSessions()
    }

    /**
     * Only one refresh layout is visible at a time. The selected flag and the text colour of the
     * two tabs are always set as opposites.
     */
    private fun selectTab(isRole: Boolean) {
        binding.srlRole.visibility = if (isRole) View.VISIBLE else View.GONE
        binding.srlPlot.visibility = if (isRole) View.GONE else View.VISIBLE
        binding.tabRole.isSelected = isRole
        binding.tabPlot.isSelected = !isRole
        binding.tabRole.setTextColor(Color.parseColor(if (isRole) "#F28D8E" else "#736AB9"))
        binding.tabPlot.setTextColor(Color.parseColor(if (isRole) "#736AB9" else "#F28D8E"))
    }

    /** Two confirmations before a session is deleted; the second one runs onConfirmed. */
    private fun confirm(message: String, tag: String, onConfirmed: () -> Unit) {
        // Each call shows a new ConfirmDialogFragment in childFragmentManager under the given tag.
        // onConfirmed is wired only to onPositive, so this function deletes nothing by itself.
        ConfirmDialogFragment().apply {
            title = "删除会话"
            this.message = message
            positiveText = "删除"
            negativeText = "取消"
            onPositive = onConfirmed
        }.showSafely(childFragmentManager, tag)
    }

    companion object {
        @JvmStatic
        fun onRoleTabClick(f: ChatFragment, v: View) = f.selectTab(isRole = true)

        @JvmStatic
        fun onPlotTabClick(f: ChatFragment, v: View) {
            // In teen mode the role list stays visible and the plot tab stays unselected; only a
            // toast is shown.
            if (f.isTeenEnabled()) {
                ToastUtils.show(f.requireContext(), "青少年模式禁止使用该功能")
                return
            }
            f.selectTab(isRole = false)
        }

        @JvmStatic
        fun onNotificationIconClick(f: ChatFragment, v: View) {
            // Opens the system notification settings of this app.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            // The package name selects this app's page among the system notification settings.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, f.requireContext().packageName)
            f.startActivity(intent)
        }

        @JvmStatic
        fun onRoleSessionsChanged(f: ChatFragment, list: List<ChatCategory>): Unit? {
            // Both role observers end srlRole, because whichever role adapter is attached sits
            // inside that layout.
            f.roleAdapter.submitCategories(list)
            f.binding.srlRole.finishRefresh()
            return Unit
        }

        @JvmStatic
        fun onTeenRoleSessionsChanged(f: ChatFragment, list: List<ChatSessionBrief>): Unit? {
            f.teenAdapter.submit(list)
            f.binding.srlRole.finishRefresh()
            return Unit
        }

        @JvmStatic
        fun onPlotSessionsChanged(f: ChatFragment, list: List<SceneSessionBrief>): Unit? {
            f.plotAdapter.submit(list)
            f.binding.srlPlot.finishRefresh()
            return Unit
        }

        @JvmStatic
        fun onRoleDeleteOk(f: ChatFragment, sid: String): Unit? {
            ToastUtils.show(f.context, "已删除")
            // A successful delete reloads the whole list rather than removing the row locally.
            return f.viewModel.loadRoleSessions()
        }

        /**
         * The failure message is shown as given, and the list is left as it was, with no reload.
         */
        @JvmStatic
        fun onRoleDeleteFailed(f: ChatFragment, message: String): Unit? = ToastUtils.show(f.context, message)

        @JvmStatic
        fun onPlotDeleteOk(f: ChatFragment, sid: String): Unit? {
            ToastUtils.show(f.context, "已删除")
            return f.viewModel.loadPlotSessions()
        }

        @JvmStatic
        fun onPlotDeleteFailed(f: ChatFragment, message: String): Unit? = ToastUtils.show(f.context, message)

        /**
         * The sessions are read from the view model on every call, so the results reflect its
         * latest load.
         */
        @JvmStatic
        fun loadSessionsFor(f: ChatFragment, category: String): List<ChatSessionBrief> = f.viewModel.sessionsOf(category)

        /**
         * Teen-mode rows go through the same delete flow as category rows.
         */
        @JvmStatic
        fun onTeenRoleDelete(f: ChatFragment, item: ChatSessionBrief): Unit? = onRoleItemDelete(f, item)

        /**
         * A null name shows as empty quotes in the message. Only the sessionId is carried to the
         * next step, not the whole item.
         */
        @JvmStatic
        fun onRoleItemDelete(f: ChatFragment, item: ChatSessionBrief): Unit? =
            f.confirm("确定删除与「${item.name.orEmpty()}」的会话吗？", "confirm_delete_role",
                ChatFragmentStringSupplier(f, item.sessionId, 0) as () -> Unit)

        /**
         * player_profile is passed in its toString form, or as null when it is absent.
         */
        @JvmStatic
        fun onPlotItemClick(f: ChatFragment, item: SceneSessionBrief): Unit? =
            Navigator.toPlotChat(
                f.requireContext(),
                item.sid,
                item.characterId,
                item.sceneTitle,
                item.backgroundImage,
                item.player_profile?.toString()
            )

        /**
         * The plot delete has the same shape as the role delete, but it is keyed by sid and shown
         * under its own tag.
         */
        @JvmStatic
        fun onDeletePlotItem(f: ChatFragment, item: SceneSessionBrief): Unit? =
            f.confirm("确定删除「${item.sceneTitle}」的剧情会话吗？", "confirm_delete_plot",
                ChatFragmentStringSupplier(f, item.sid, 1) as () -> Unit)

        /**
         * The layout argument is unused. The spinner stops when onPlotSessionsChanged calls
         * finishRefresh after the reload delivers a list.
         */
        @JvmStatic
        fun onPlotRefresh(f: ChatFragment, layout: RefreshLayout) = f.viewModel.loadPlotSessions()

        @JvmStatic
        fun onRoleRefresh(f: ChatFragment, layout: RefreshLayout) = f.viewModel.loadRoleSessions()

        /**
         * Shows another dialog for the same sid, under a tag that differs from the first role
         * dialog.
         */
        @JvmStatic
        fun onRoleDeleteReconfirm(f: ChatFragment, sid: String): Unit? =
            f.confirm("删除后聊天记录将无法恢复，确定删除？", "reconfirm_delete_role",
                ChatFragmentStringSupplier(f, sid, 2) as () -> Unit)

        @JvmStatic
        fun onPlotDeleteReconfirm(f: ChatFragment, sid: String): Unit? =
            f.confirm("删除后剧情进度将无法恢复，确定删除？", "reconfirm_delete_plot",
                ChatFragmentStringSupplier(f, sid, 3) as () -> Unit)

        /**
         * Only this function and its plot counterpart call the view model's delete; every earlier
         * step only opens a dialog.
         */
        @JvmStatic
        fun onRoleSessionDeleteConfirmed(f: ChatFragment, sid: String): Unit? = f.viewModel.deleteRoleSession(sid)

        @JvmStatic
        fun onPlotSessionDeleteConfirmed(f: ChatFragment, sid: String): Unit? = f.viewModel.deletePlotSession(sid)

        /**
         * Both inflater functions return the fragment's own layoutInflater, so list rows inflate
         * with the fragment's context and theme.
         */
        @JvmStatic
        fun inflaterForRoleList(f: ChatFragment): LayoutInflater = f.layoutInflater

        @JvmStatic
        fun inflaterForPlotList(f: ChatFragment): LayoutInflater = f.layoutInflater

        /**
         * ViewModelProvider(f) scopes the view model to this fragment, so it survives
         * configuration changes but not the removal of the fragment.
         */
        @JvmStatic
        fun createViewModel(f: ChatFragment): ChatViewModel = ViewModelProvider(f).get(ChatViewModel::class.java)

        @JvmStatic
        fun createApiService(): ApiService = ApiClient.create(ApiService::class.java)
    }
}
