/*
 * Shows the plot cards of the character held in the activity-scoped CharacterDetailViewModel, and
 * starts a plot chat from a card. Each emission of the detail data is parsed into scenario ids,
 * which appear at once as placeholder cards. Their details are then fetched concurrently and
 * merged into the cards. Exploring a card checks login, shows a loading dialog, works out the
 * scenario type and a cover image, and opens a scene session stream that navigates to the plot
 * chat once a session is usable. loadJob and createJob run in the view lifecycle scope and are
 * cancelled on view destruction, and pendingChatInit blocks repeated taps while a session is being
 * created.
 */
package com.brilavio.echome.ui.character

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ObjectInvoker
import app.base.ServiceProvider
import app.hash.addTrimmedString
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCharacterExperienceBinding
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.SceneSessionStreamResult
import com.brilavio.echome.network.createSceneSessionStream
import com.brilavio.echome.network.model.CharacterDetailData
import com.brilavio.echome.network.model.ScenerioDetailData
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.dialog.PublishingDialogFragment
import com.brilavio.echome.ui.viewmodel.CharacterDetailViewModel
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.gone
import com.brilavio.echome.util.visible
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CharacterExperienceFragment : BaseFragment<FragmentCharacterExperienceBinding, CharacterDetailViewModel>() {

    /**
     * Resolved lazily on first access and handed to the base class through getViewModel, so both
     * read the same instance.
     */
    private val vm: CharacterDetailViewModel by lazy(ObjectInvoker(this, 9) as () -> CharacterDetailViewModel)

    override fun getViewModel(): CharacterDetailViewModel = vm

    private val api: ApiService by lazy(ServiceProvider(10) as () -> ApiService)

    private lateinit var adapter: ExperienceAdapter
    /**
     * Holds the running detail fetch so that a newer render can cancel it before its results
     * overwrite the list.
     */
    private var loadJob: Job? = null
    private var createJob: Job? = null
    /**
     * Set when a chat is opened and cleared again in onResume.
     */
    private var openedChat: Boolean = false
    /**
     * Guards startExplore against starting a second session; set when the create job starts and
     * cleared by every dismissChatInitDialog call.
     */
    private var pendingChatInit: Boolean = false
    /**
     * Key for finding the loading dialog in parentFragmentManager, so it is shown at most once and
     * can be dismissed from any path.
     */
    private val chatInitDialogTag = "plot_chat_init_loading"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCharacterExperienceBinding {
        return FragmentCharacterExperienceBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        adapter = ExperienceAdapter(
            CharacterExperienceDispatcher(this, 0) as (PlotCardItem) -> Unit,
            CharacterExperienceDispatcher(this, 1) as (PlotCardItem) -> Unit
        )
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every new detail value re-renders and restarts the detail loading for its scenarios.
        viewModel.detail.observe(viewLifecycleOwner) { render(it) }
    }

    override fun onDestroyView() {
        // Cancels both jobs and closes the loading dialog before the view is torn down.
        loadJob?.cancel()
        loadJob = null
        createJob?.cancel()
        createJob = null
        dismissChatInitDialog()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Coming back to this screen resets the chat flags and cancels any unfinished session
        // creation, so a late stream event cannot open the chat a second time.
        openedChat = false
        pendingChatInit = false
        createJob?.cancel()
        createJob = null
        dismissChatInitDialog()
    }

    private fun render(detail: CharacterDetailData?) {
        // Show content block always.
        val contentBlock = binding.plotBlock.parent as View
        // Yields an empty list when scenerios is null or not a JSON array, which leads to the
        // empty state below.
        val ids = parseScenerioIds(detail?.scenerios)
        if (ids.isEmpty()) {
            adapter.submit(emptyList())
            contentBlock.visible()
            binding.rvList.gone()
            binding.emptyText.visible()
            return
        }

        // Duplicate ids collapse, so ["a","b","a"] produces two cards in first-seen order.
        val sids = ids.distinct()
        // Placeholders carry only the id, so the list shows at once and is filled in after the
        // details load.
        val initialItems = sids.map { sid ->
            PlotCardItem(sid = sid, title = "", desc = "", tags = emptyList())
        }
        adapter.submit(initialItems)

        contentBlock.visible()
        binding.emptyText.gone()
        binding.rvList.visible()

        // Load each scenerio's details via detail API.
        loadScenerioDetails(initialItems)
    }

    private fun loadScenerioDetails(items: List<PlotCardItem>) {
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // coroutineScope waits for every async request. Each one catches its own exception and
            // keeps the placeholder, so one failed request does not drop the other cards.
            val merged = coroutineScope {
                items.map { item ->
                    async {
                        try {
                            val detail = api.getScenerioDetail(item.sid).data
                            if (detail != null) mergeScenerioDetail(item, detail) else item
                        } catch (e: Exception) {
                            item
                        }
                    }
                }.awaitAll()
            }

            // Skips the submit if the job was cancelled while waiting, for example by a newer
            // render.
            if (!isActive) return@launch
            adapter.submit(merged)
        }
    }

    /**
     * Builds the final card. The title is always replaced, and a null scenario type or background
     * image becomes an empty string.
     */
    private fun mergeScenerioDetail(item: PlotCardItem, detail: ScenerioDetailData): PlotCardItem {
        val parts = listOfNotNull(
            detail.story_theme,
            detail.era_background,
            detail.character_identity,
            detail.user_identity
        )
        val mapped = ArrayList<String>(parts.size)
        for (part in parts) {
            addTrimmedString(part, mapped)
        }
        // For example, the parts "war", " war ", "" and "city" would give at most the tags
        // ["war","city"], assuming addTrimmedString trims. Never more than three tags are kept,
        // and the old tags are kept if none remain.
        val tags = mapped.filter { it.isNotBlank() }.distinct().take(3)
        // Uses opening_remark first, then background. If both are null or blank, the card keeps
        // its earlier description.
        val desc = (detail.opening_remark ?: detail.background ?: "").trim()
        return item.copy(
            title = detail.title,
            desc = desc.ifBlank { item.desc },
            tags = tags.ifEmpty { item.tags },
            scenerioType = detail.scenerio_type ?: "",
            backgroundImage = detail.background_image ?: ""
        )
    }

    /**
     * Accepts an array whose entries are plain strings or objects, e.g. ["s1", {"sid":"s2"}] gives
     * ["s1","s2"]. Entries without a usable id are dropped.
     */
    private fun parseScenerioIds(scenerios: JsonElement?): List<String> {
        if (scenerios == null) return emptyList()
        val array = try {
            scenerios.asJsonArray
        } catch (e: Exception) {
            return emptyList()
        }
        return array.mapNotNull { element ->
            val primitiveValue = runCatching { element.asString?.trim() }.getOrNull()
            if (!primitiveValue.isNullOrBlank()) return@mapNotNull primitiveValue
            val obj = element.asJsonObjectOrNull()
            // Keys are tried in the order scenerio_id, sid, id.
            obj?.string("scenerio_id") ?: obj?.string("sid") ?: obj?.string("id")
        }
            .map { it.trim() }
            .filter { it.isNotBlank() }
    }

    private fun startExplore(item: PlotCardItem) {
        if (!Navigator.requireLogin(requireContext())) return
        // A session is already being created, so the tap is ignored.
        if (pendingChatInit) return
        val scenerioId = item.sid.trim()
        if (scenerioId.isBlank()) {
            ToastUtils.show(requireContext(), "缺少剧情信息")
            return
        }
        createJob?.cancel()
        createJob = viewLifecycleOwner.lifecycleScope.launch {
            pendingChatInit = true
            showChatInitDialog()
            try {
            // Fetches the detail only when the card does not yet know its type. A failed request
            // yields null and the type becomes blank.
            val detailData = if (item.scenerioType.isBlank()) {
                runCatching { api.getScenerioDetail(scenerioId).data }.getOrNull()
            } else null
            val scenerioType = item.scenerioType.ifBlank { detailData?.scenerio_type.orEmpty() }
            val characterId = viewModel.detail.value?.cid?.trim().orEmpty()
            // Open-world scenarios need a character id. The early return still closes the dialog
            // through the finally block.
            if (scenerioType == "open_world" && characterId.isBlank()) {
                ToastUtils.show(requireContext(), "缺少角色信息")
                return@launch
            }

            // Cover image falls back from the card's background to the fetched background, then
            // the character image, then the avatar.
            val coverImage = item.backgroundImage.ifBlank {
                detailData?.background_image.orEmpty()
            }.ifBlank {
                viewModel.detail.value?.image?.trim().orEmpty()
            }.ifBlank {
                viewModel.detail.value?.avatar?.trim().orEmpty()
            }
            // The character id is passed only for open_world; other types send an empty string.
            createSceneSessionStream(
                if (scenerioType == "open_world") characterId else "",
                scenerioId
            ) { event ->
                when (event) {
                    is SceneSessionStreamResult.SessionCreated -> Unit
                    is SceneSessionStreamResult.PlayerProfileReady -> {
                        openedChat = true
                        dismissChatInitDialog()
                        ToastUtils.show(requireContext(), "会话已创建")
                        navigateToPlotChat(
                            event.data.session_id,
                            characterId,
                            coverImage,
                            event.data.player_profile
                        )
                    }
                    is SceneSessionStreamResult.SessionReady -> {
                        openedChat = true
                        dismissChatInitDialog()
                        ToastUtils.show(requireContext(), "已有可用会话")
                        navigateToPlotChat(
                            event.data.session_id,
                            characterId,
                            coverImage,
                            event.data.player_profile
                        )
                    }
                    is SceneSessionStreamResult.Error -> {
                        dismissChatInitDialog()
                        ToastUtils.show(requireContext(), event.message.ifBlank { "创建会话失败" })
                    }
                }
            }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                dismissChatInitDialog()
                ToastUtils.showError(requireContext(), e, "创建会话失败")
            } finally {
                // Runs on every exit, including early returns and cancellation, so the dialog and
                // pendingChatInit never stay set.
                dismissChatInitDialog()
            }
        }
    }

    private fun navigateToPlotChat(
        sessionId: String,
        characterId: String,
        characterAvatarUrl: String,
        playerProfile: JsonElement?
    ) {
        // Blank character id and avatar are passed as null. The profile is serialized with Gson,
        // and a JSON null, serialized as "null", is dropped.
        Navigator.toPlotChat(
            requireContext(),
            sessionId,
            characterId.ifBlank { null },
            viewModel.detail.value?.name?.trim(),
            characterAvatarUrl.ifBlank { null },
            playerProfile
                ?.let { Gson().toJson(it).trim() }
                ?.takeIf { it.isNotBlank() && it != "null" }
        )
    }

    private fun showChatInitDialog() {
        val manager = parentFragmentManager
        // Returns early if a dialog with this tag is already added, so repeated calls do not stack
        // dialogs.
        val dialog = manager.findFragmentByTag(chatInitDialogTag) as? PublishingDialogFragment
        if (dialog?.isAdded == true) {
            return
        }
        PublishingDialogFragment.newInstance("聊天初始化中......")
            .showSafely(manager, chatInitDialogTag)
    }

    private fun dismissChatInitDialog() {
        // Clearing the flag here makes every dismissal re-enable startExplore.
        pendingChatInit = false
        val dialog = parentFragmentManager.findFragmentByTag(chatInitDialogTag) as? PublishingDialogFragment
        dialog?.dismissSafely()
    }

    companion object {
        @JvmStatic
        fun resolveViewModel(f: CharacterExperienceFragment): CharacterDetailViewModel =
            ViewModelProvider(f.requireActivity())[CharacterDetailViewModel::class.java]

        @JvmStatic
        fun createApiService(): ApiService = ApiClient.create(ApiService::class.java)

        @JvmStatic
        fun openPlotDetail(f: CharacterExperienceFragment, item: PlotCardItem): Unit? =
            Navigator.toPlotDetail(f.requireContext(), item.sid)

        @JvmStatic
        fun explorePlot(f: CharacterExperienceFragment, item: PlotCardItem): Unit? = f.startExplore(item)
    }
}

/**
 * Returns null instead of throwing when the element is not a JSON object.
 */
internal fun JsonElement.asJsonObjectOrNull(): JsonObject? = try {
    this.asJsonObject
} catch (_: Exception) {
    null
}

/**
 * Returns null when the key is missing or its value cannot be read as a string.
 */
internal fun JsonObject.string(key: String): String? = try {
    get(key)?.asString
} catch (_: Exception) {
    null
}
