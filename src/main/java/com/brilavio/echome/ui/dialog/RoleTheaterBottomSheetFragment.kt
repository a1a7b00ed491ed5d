/*
 * Bottom sheet with two tabs for the role of a chat session: plots that can be started with that
 * role and scene sessions already played with it. The sheet keeps only the chat session id in its
 * arguments and passes it to each tab; switching tabs builds a new tab fragment that replaces the
 * old one. Each tab, once its view exists, resolves the role through loadRole, shows its name and
 * avatar, then asks its subclass for rows and feeds them to a SimpleListAdapter. Starting a plot
 * streams a new scene session and opens the plot chat; played sessions can be resumed or deleted,
 * and deletion reloads the tab.
 */
package com.brilavio.echome.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemFactory
import app.listener.PanelCreateCallback
import app.listener.RoleTheaterClickListener
import com.brilavio.echome.base.BaseBottomSheetDialogFragment
import com.brilavio.echome.databinding.DialogRoleTheaterBinding
import com.brilavio.echome.databinding.FragmentRoleTheaterTabBinding
import com.brilavio.echome.databinding.ItemRoleTheaterPlayedPlotBinding
import com.brilavio.echome.databinding.ItemRoleTheaterPlotBinding
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.SceneSessionStreamResult
import com.brilavio.echome.network.createSceneSessionStream
import com.brilavio.echome.network.model.PlotBrief
import com.brilavio.echome.network.model.SceneSessionBrief
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.gone
import com.brilavio.echome.util.visible
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * 角色剧场：从角色聊天打开，列出可与该角色开始的剧情和已玩过的剧情会话。
 * The role is found from the chat session id it is opened with.
 */
class RoleTheaterBottomSheetFragment : BaseBottomSheetDialogFragment<DialogRoleTheaterBinding>() {

    companion object {
        /**
         * The sid is a chat session id; the tabs later resolve the role from it.
         */
        fun newInstance(sid: String): RoleTheaterBottomSheetFragment {
            return RoleTheaterBottomSheetFragment().apply {
                arguments = Bundle().apply { putString("sid", sid) }
            }
        }

        @JvmStatic
        fun onCloseClick(f: RoleTheaterBottomSheetFragment, v: View) = f.dismissSafely()

        /**
         * Opens plot creation and then closes the sheet; Navigator gets the context as is, even if
         * it is null.
         */
        @JvmStatic
        fun onCreateClick(f: RoleTheaterBottomSheetFragment, v: View) {
            Navigator.toPlotCreate(f.context)
            f.dismissSafely()
        }

        /**
         * Row holders for the two lists; each inflates its row layout against the list without
         * attaching it.
         */
        @JvmStatic
        fun createViewHolder(parent: ViewGroup): PlotVH =
            PlotVH(ItemRoleTheaterPlotBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun createRoleHolder(parent: ViewGroup): PlayedPlotVH =
            PlayedPlotVH(ItemRoleTheaterPlayedPlotBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Binding depends only on the item; the Unit? result always holds Unit.
         */
        @JvmStatic
        fun bindTheaterPlot(holder: PlotVH, item: RoleTheaterItem, position: Int): Unit? {
            holder.bind(item)
            return Unit
        }

        /**
         * Same shape as bindTheaterPlot, for played-session rows.
         */
        @JvmStatic
        fun bindPlayedPlot(holder: PlayedPlotVH, item: PlayedPlotItem, position: Int): Unit? {
            holder.bind(item)
            return Unit
        }

        /**
         * Resolves the role of a chat session: its character id, then the character's name and
         * avatar. Nulls mean the session or character could not be read.
         */
        private suspend fun loadRole(api: ApiService, chatSid: String): Triple<String, String, String>? {
            // A missing or blank character id ends the lookup with null before the second request
            // is made.
            val cid = api.getChatSessionLevel(chatSid).data?.character_id?.trim().orEmpty()
            if (cid.isBlank()) return null
            // When the detail read yields no data, the id is still returned with empty name and
            // avatar, so the tabs can still query by id.
            val detail = api.getCharacterDetail(cid).data
            return Triple(cid, detail?.name.orEmpty(), detail?.avatar.orEmpty())
        }

        /**
         * Tabs read the chat session id under the same "sid" key as the sheet.
         */
        private fun tabArgs(chatSid: String): Bundle = Bundle().apply { putString("sid", chatSid) }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRoleTheaterBinding =
        DialogRoleTheaterBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding.btnClose.setOnClickListener(RoleTheaterClickListener(this, 0))
        binding.btnCreate.setOnClickListener(RoleTheaterClickListener(this, 1))
        binding.tabSelect.setOnClickListener { showTab(0) }
        binding.tabPlayed.setOnClickListener { showTab(1) }
        // The plot selection tab is always the first one shown.
        showTab(0)
    }

    /**
     * Each call creates a fresh tab fragment, so switching back reloads its list from the server
     * instead of reusing the old one.
     */
    private fun showTab(index: Int) {
        val chatSid = arguments?.getString("sid").orEmpty()
        val tab: Fragment = if (index == 0) SelectPlotTabFragment() else PlayedPlotTabFragment()
        tab.arguments = tabArgs(chatSid)
        // The chosen tab is bold and opaque, the other one dimmed.
        binding.tabSelect.alpha = if (index == 0) 1f else 0.5f
        binding.tabPlayed.alpha = if (index == 1) 1f else 0.5f
        // commitAllowingStateLoss lets the switch proceed even after the state was saved, in which
        // case the change is not part of the saved state.
        childFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, tab)
            .commitAllowingStateLoss()
    }

    /**
     * A theater tab: the role's name and avatar above a list that is loaded when the tab shows,
     * with a word when the list is empty.
     */
    abstract class RoleTheaterTabFragment<T, VH : RecyclerView.ViewHolder> : Fragment() {

        /**
         * Set in onCreateView and cleared in onDestroyView, so it is null whenever the tab has no
         * view.
         */
        protected var binding: FragmentRoleTheaterTabBinding? = null
        /**
         * Built by ApiClient on first use.
         */
        protected val api: ApiService by lazy { ApiClient.create(ApiService::class.java) }
        /**
         * Supplied by each subclass and attached to the list in onCreateView.
         */
        protected abstract val adapter: SimpleListAdapter<T, VH>
        /**
         * Shown when a load returns no rows.
         */
        protected abstract val emptyText: String

        /** The tab's rows for the role (character id, name, avatar), or for null when it can't be read. */
        protected abstract suspend fun loadItems(role: Triple<String, String, String>?): List<T>

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val b = FragmentRoleTheaterTabBinding.inflate(inflater, container, false)
            binding = b
            b.rvList.layoutManager = LinearLayoutManager(requireContext())
            b.rvList.adapter = adapter
            return b.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Loading starts as soon as the view exists, so every new tab fragment fetches once.
            load()
        }

        override fun onDestroyView() {
            binding = null
            super.onDestroyView()
        }

        protected fun load() {
            val chatSid = arguments?.getString("sid").orEmpty()
            // The view's lifecycle scope cancels the requests when the view is destroyed, so no
            // view is updated after it is gone.
            viewLifecycleOwner.lifecycleScope.launch {
                val b = binding ?: return@launch
                b.progress.visible()
                try {
                    // The role is fetched again on every load, including the reload after a
                    // deletion.
                    val role = loadRole(api, chatSid)
                    b.tvName.text = role?.second.orEmpty()
                    ImageLoader.loadCircle(b.ivAvatar, role?.third)
                    // Subclasses get the role even when it is null and decide what that means for
                    // their rows.
                    val items = loadItems(role)
                    adapter.submit(items)
                    // The empty label is only updated after a successful load; on a failure the
                    // list and label stay as they were.
                    b.tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                    b.tvEmpty.text = emptyText
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ToastUtils.showError(context, e, "获取剧情失败")
                } finally {
                    // binding is read again because the view may already be gone; the progress is
                    // then left alone.
                    binding?.progress?.gone()
                }
            }
        }
    }

    /**
     * Plots the role can be played in: the button starts a scene session with this role and opens
     * the plot chat; a tap on the row opens the plot's detail page.
     */
    class SelectPlotTabFragment : RoleTheaterTabFragment<RoleTheaterItem, PlotVH>() {

        /**
         * Static entry points that take the fragment as an argument; both always return Unit.
         */
        companion object {
            @JvmStatic
            fun selectPlot(f: SelectPlotTabFragment, plot: PlotBrief): Unit? {
                f.startPlot(plot)
                return Unit
            }

            @JvmStatic
            fun openPlot(f: SelectPlotTabFragment, plot: PlotBrief): Unit? {
                Navigator.toPlotDetail(f.context, plot.sid)
                return Unit
            }
        }

        /**
         * Character id from the last load; startPlot reads it, so it stays empty until a load
         * resolves a role.
         */
        private var cid: String = ""
        /**
         * Blocks a second start while one is running; the finally block resets it whatever the
         * outcome.
         */
        private var starting = false

        /**
         * These casts only check at run time that each object is a function with the right number
         * of parameters; the parameter and result types are not checked.
         */
        @Suppress("UNCHECKED_CAST")
        override val adapter = SimpleListAdapter<RoleTheaterItem, PlotVH>(
            ItemFactory(29) as (ViewGroup) -> PlotVH,
            RoleTheaterSelectionHandler(1) as (PlotVH, RoleTheaterItem, Int) -> Unit
        )

        override val emptyText = "暂无剧情"

        /**
         * Lists the first page of 20 scenarios without filtering by the role; the role only sets
         * cid for starting. A missing response body gives an empty list.
         */
        override suspend fun loadItems(role: Triple<String, String, String>?): List<RoleTheaterItem> {
            cid = role?.first.orEmpty()
            return api.getScenerios(1, 20).data?.content.orEmpty().map { plot ->
                RoleTheaterItem(
                    plot.title,
                    plot.background,
                    listOf(plot.story_theme, plot.era_background),
                    "开始",
                    PlotTabLoader(this@SelectPlotTabFragment, plot, 0) as () -> Unit,
                    PlotTabLoader(this@SelectPlotTabFragment, plot, 1) as () -> Unit
                )
            }
        }

        /**
         * Open-world plots are played with this role; other plots bring their own roles, so no
         * character id is sent for them.
         */
        private fun startPlot(plot: PlotBrief) {
            // A tap while a start is running is ignored.
            if (starting) return
            // When requireLogin returns false nothing starts and starting stays false.
            if (!Navigator.requireLogin(context)) return
            starting = true
            // A scenerio_type of "open_world" sends cid; every other type sends an empty id.
            val characterId = if (plot.scenerio_type == "open_world") cid else ""
            // Closing the sheet cancels this coroutine and with it the session stream.
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // SessionCreated is ignored; PlayerProfileReady and SessionReady each open the
                    // plot chat with their session id and close the sheet; an Error event shows
                    // its message, or a default text when it is blank.
                    createSceneSessionStream(characterId, plot.sid) { event ->
                        when (event) {
                            is SceneSessionStreamResult.SessionCreated -> Unit
                            is SceneSessionStreamResult.PlayerProfileReady,
                            is SceneSessionStreamResult.SessionReady -> {
                                // Both events carry the same data shape; the cast in the else part
                                // holds because only SessionReady reaches it.
                                val data = if (event is SceneSessionStreamResult.PlayerProfileReady) event.data
                                else (event as SceneSessionStreamResult.SessionReady).data
                                // The profile is passed as Gson JSON; a missing profile, or one
                                // that serializes to blank or "null", is passed as null.
                                val profileJson = data.player_profile?.let { Gson().toJson(it) }
                                    ?.takeIf { it.isNotBlank() && it != "null" }
                                Navigator.toPlotChat(context, data.session_id, characterId, plot.title, plot.background_image, profileJson)
                                (parentFragment as? RoleTheaterBottomSheetFragment)?.dismissSafely()
                            }
                            is SceneSessionStreamResult.Error ->
                                ToastUtils.show(context, event.message.ifBlank { "创建会话失败" })
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Exceptions from the stream, not Error events, end up here with a generic
                    // failure toast.
                    ToastUtils.showError(context, e, "创建会话失败")
                } finally {
                    starting = false
                }
            }
        }
    }

    /**
     * Scene sessions already played with this role: continue opens the plot chat, delete removes
     * the session.
     */
    class PlayedPlotTabFragment : RoleTheaterTabFragment<PlayedPlotItem, PlayedPlotVH>() {

        /**
         * Static entry point that takes the fragment as an argument and always returns Unit.
         */
        companion object {
            @JvmStatic
            fun resumeSession(f: PlayedPlotTabFragment, session: SceneSessionBrief): Unit? {
                // Reopens the plot chat for an existing session and closes the sheet; the profile
                // goes as its toString(), or null when absent.
                Navigator.toPlotChat(
                    f.context,
                    session.sid,
                    session.characterId,
                    session.sceneTitle,
                    session.backgroundImage,
                    session.player_profile?.toString()
                )
                (f.parentFragment as? RoleTheaterBottomSheetFragment)?.dismissSafely()
                return Unit
            }
        }

        /**
         * As in SelectPlotTabFragment, the casts check only that each object is a function of the
         * right arity.
         */
        @Suppress("UNCHECKED_CAST")
        override val adapter = SimpleListAdapter<PlayedPlotItem, PlayedPlotVH>(
            PanelCreateCallback(0) as (ViewGroup) -> PlayedPlotVH,
            RoleTheaterSelectionHandler(0) as (PlayedPlotVH, PlayedPlotItem, Int) -> Unit
        )

        override val emptyText = "还没有玩过的剧情"

        /**
         * Without a character id no request is made and the tab shows its empty text; otherwise
         * the first 20 sessions for that character are listed.
         */
        override suspend fun loadItems(role: Triple<String, String, String>?): List<PlayedPlotItem> {
            val cid = role?.first.orEmpty()
            val sessions = if (cid.isBlank()) emptyList()
            else api.getSceneSessions(cid, 1, 20).data?.content.orEmpty()
            // Each row shows the role's avatar rather than a per-session image, the last message
            // or empty text, and a delete action bound to that session.
            return sessions.map { s ->
                PlayedPlotItem(
                    s.sid,
                    s.sceneTitle,
                    s.lastMsgContent.orEmpty(),
                    role?.third.orEmpty(),
                    "继续",
                    true,
                    PlotTabLoader(this@PlayedPlotTabFragment, s, 2) as () -> Unit,
                    { deleteSession(s) }
                )
            }
        }

        /**
         * Deletes the session on the server without asking for confirmation; status 200 shows a
         * toast and reloads the whole tab so the row disappears, any other status shows the server
         * message or a default.
         */
        private fun deleteSession(session: SceneSessionBrief) {
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    val resp = api.deleteSceneSession(session.sid)
                    if (resp.status == 200) {
                        ToastUtils.show(context, "已删除")
                        // load fetches the role and the sessions again, not only the list.
                        load()
                    } else {
                        ToastUtils.show(context, resp.msg.ifBlank { "删除失败" })
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ToastUtils.showError(context, e, "删除失败")
                }
            }
        }
    }
}
