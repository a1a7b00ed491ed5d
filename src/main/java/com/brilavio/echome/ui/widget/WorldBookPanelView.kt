/*
 * Shows a world-book panel for one scene session. Once given a session id, it loads preset labels
 * and then the session's panel data over the network. It fills in a title, era background, tag
 * row, one buff, numbered major events, current location and trend streams, hiding each block that
 * has nothing to show. setSessionId starts each load, and load runs on a main-thread scope,
 * cancelling any earlier job so only the newest response renders. Detaching cancels the scope and
 * drops both adapters, so later loads launch into a cancelled scope.
 */
package com.brilavio.echome.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.PanelCreateCallback
import com.brilavio.echome.databinding.ItemTagWorldBookBinding
import com.brilavio.echome.databinding.ItemWorldBookTrendStreamBinding
import com.brilavio.echome.databinding.ViewWorldBookPanelBinding
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.SceneSessionBuff
import com.brilavio.echome.network.model.SceneSessionPanelData
import com.brilavio.echome.network.model.SceneSessionTrendStream
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.gone
import com.brilavio.echome.util.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class WorldBookPanelView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding: ViewWorldBookPanelBinding =
        ViewWorldBookPanelBinding.inflate(LayoutInflater.from(context), this, true)

    private val api = ApiClient.create(ApiService::class.java)
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope; Main.immediate lets a
     * launch from the main thread start its UI work without waiting for a dispatch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Holds the single in-flight load so that a newer request can cancel it.
     */
    private var loadJob: Job? = null
    private var sid: String? = null
    /**
     * Starts empty and is replaced at the start of each load; render uses it to turn era and tag
     * values into display text.
     */
    private var labelResolver: ScenePresetLabelResolver = ScenePresetLabelResolver.empty()

    /**
     * Nullable so that onDetachedFromWindow can release it; render submits through safe calls, so
     * updates after detach are skipped.
     */
    private var tagsAdapter: SimpleListAdapter<String, WorldBookTagVH>? = object : SimpleListAdapter<String, WorldBookTagVH>(
        creator = PanelCreateCallback(4) as (ViewGroup) -> WorldBookTagVH,
        binder = SceneItemBinder(6) as (WorldBookTagVH, String, Int) -> Unit,
    ) {}

    private var trendAdapter: SimpleListAdapter<SceneSessionTrendStream, TrendStreamVH>? =
        object : SimpleListAdapter<SceneSessionTrendStream, TrendStreamVH>(
            creator = PanelCreateCallback(5) as (ViewGroup) -> TrendStreamVH,
            binder = SceneItemBinder(7) as (TrendStreamVH, SceneSessionTrendStream, Int) -> Unit,
        ) {}

    /**
     * Tags scroll horizontally and trend streams vertically; the progress indicator stays hidden
     * until a load begins.
     */
    init {
        binding.rvTags.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTags.adapter = tagsAdapter

        binding.rvTrendStreams.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvTrendStreams.adapter = trendAdapter

        binding.progress.gone()
    }

    /**
     * 设置会话 id 并触发加载。
     */
    fun setSessionId(sessionId: String) {
        // A blank or whitespace-only id is ignored and leaves the current sid and content as they
        // are; for example " abc " is stored as "abc".
        val trimmed = sessionId.trim()
        if (trimmed.isBlank()) return
        sid = trimmed
        load()
    }

    private fun load() {
        // Checks the stored id again; in this class only setSessionId writes sid and it never
        // stores a blank value.
        val sessionId = sid?.trim().orEmpty()
        if (sessionId.isBlank()) {
            ToastUtils.show(context, "缺少会话信息")
            return
        }
        // Cancelling first means a slow earlier response cannot overwrite the panel of a newer
        // session.
        loadJob?.cancel()
        loadJob = scope.launch {
            try {
                binding.progress.visible()
                // Labels load inside the same try and before the panel request, so a failure here
                // skips the fetch and shows the error toast.
                labelResolver = ScenePresetLabelResolver.load(api)
                val resp = api.getSceneSessionPanel(sessionId)
                // After the suspending call, a cancelled job returns here without rendering stale
                // data.
                if (!isActive) return@launch

                val data = resp.data
                // A non-200 status or missing data shows the server message, or the fallback text
                // when that message is blank.
                if (resp.status != 200 || data == null) {
                    ToastUtils.show(context, resp.msg.trim().ifBlank { "获取失败" })
                    return@launch
                }

                render(data)
            } catch (e: Exception) {
                // Cancellation exceptions also land here; the isActive check keeps them from
                // showing an error toast.
                if (!isActive) return@launch
                ToastUtils.showError(context, e, "获取失败")
            } finally {
                // Only a job that is still active hides the progress, so a cancelled job leaves it
                // to the newer job that replaced it.
                if (isActive) binding.progress.gone()
            }
        }
    }

    private fun render(data: SceneSessionPanelData) {
        binding.tvPlotName.text = data.scenerio_title?.trim().orEmpty()
        binding.tvEraBackground.text =
            labelResolver.resolve(data.era_background)

        // Tags are resolved before blanks are dropped, so a tag that resolves to empty text is
        // removed; if none remain, the row is hidden and its list cleared.
        val tags = (data.tags ?: emptyList())
            .map { labelResolver.resolve(it) }
            .filter { it.isNotBlank() }
        if (tags.isEmpty()) {
            binding.rvTags.gone()
            tagsAdapter?.submit(emptyList())
        } else {
            binding.rvTags.visible()
            tagsAdapter?.submit(tags)
        }

        renderBuffs(data.buffs ?: emptyList())

        // Events are trimmed, blanks are removed, and the rest are numbered from 1, so ["  a", "",
        // "b"] becomes "1. a\n2. b".
        val majorEvents = mutableListOf<String>()
        (data.major_events ?: emptyList()).forEach { event -> majorEvents.add(event.trim()) }
        val majorEventsText = majorEvents.filter { it.isNotBlank() }

        if (majorEventsText.isEmpty()) {
            binding.blockMajorEvents.gone()
        } else {
            binding.blockMajorEvents.visible()
            binding.tvMajorEvents.text = majorEventsText.mapIndexed { index, event ->
                "${index + 1}. $event"
            }.joinToString("\n")
        }

        val locationName = data.current_location?.name?.trim().orEmpty()
        val locationDesc = data.current_location?.description?.trim().orEmpty()
        // The location block hides only when both name and description are blank; otherwise one of
        // the two may show as empty text.
        if (locationName.isBlank() && locationDesc.isBlank()) {
            binding.blockLocation.gone()
        } else {
            binding.blockLocation.visible()
            binding.tvLocationName.text = locationName
            binding.tvLocationDesc.text = locationDesc
        }

        // Uses the default heading when the trend title is null or blank.
        val trendTitle = data.trend?.title?.trim().orEmpty().ifBlank { "流言/热点" }
        binding.tvTrendStream.text = trendTitle

        // A stream is kept if it has a non-blank category or at least one item.
        val streams = (data.trend?.streams ?: emptyList()).filter { stream ->
            !stream.category.isNullOrBlank() || !stream.items.isNullOrEmpty()
        }
        if (streams.isEmpty()) {
            binding.blockTrend.gone()
            trendAdapter?.submit(emptyList())
        } else {
            binding.blockTrend.visible()
            trendAdapter?.submit(streams)
        }
    }

    private fun renderBuffs(buffs: List<SceneSessionBuff>) {
        // Buffs with blank text are dropped and the others carry trimmed text; only the first one
        // left is displayed.
        val visibleBuffs = buffs.mapNotNull { buff ->
            val text = buff.text?.trim().orEmpty()
            if (text.isBlank()) {
                null
            } else {
                buff.copy(text = text)
            }
        }

        if (visibleBuffs.isEmpty()) {
            binding.blockBuffs.gone()
            return
        }

        binding.blockBuffs.visible()
        val buff = visibleBuffs.first()

        binding.buffsContainer.text = buff.text
        // The icon is found by name as a mipmap "ic_" plus the icon value, so icon "fire" looks up
        // ic_fire.
        binding.ivBuffsIcon.setImageResource(
            context.resources.getIdentifier("ic_${buff.icon}", "mipmap", context.packageName)
        )
    }

    /**
     * Cancels the load and scope and releases both adapters before calling super, so any later
     * render skips its adapter updates.
     */
    override fun onDetachedFromWindow() {
        loadJob?.cancel()
        loadJob = null
        tagsAdapter = null
        trendAdapter = null
        scope.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * The factories inflate item bindings against the parent with attachToRoot false, leaving
     * attachment to the RecyclerView.
     */
    companion object {
        @JvmStatic
        fun createTagVH(parent: ViewGroup): WorldBookTagVH {
            val b =
                ItemTagWorldBookBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            return WorldBookTagVH(b)
        }

        @JvmStatic
        fun createTrendStreamVH(parent: ViewGroup): TrendStreamVH {
            val b =
                ItemWorldBookTrendStreamBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            return TrendStreamVH(b)
        }

        /**
         * Delegates to the holder's bind with the item alone and returns Unit through a nullable
         * return type.
         */
        @JvmStatic
        fun bindTag(holder: WorldBookTagVH, item: String, position: Int): Unit? {
            holder.bind(item)
            return Unit
        }

        @JvmStatic
        fun bindTrendStream(holder: TrendStreamVH, item: SceneSessionTrendStream, position: Int): Unit? {
            holder.bind(item)
            return Unit
        }
    }
}
