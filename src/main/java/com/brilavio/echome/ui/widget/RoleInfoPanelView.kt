/*
 * Shows a scene session's role panel inside a FrameLayout with three top tabs: the player's
 * profile with attribute blocks and resources, bond characters, and other roles or factions.
 * setSessionId trims and stores the id, then calls load, which fetches a label resolver and then
 * the panel data on a main-thread coroutine scope. The response is kept in panelData, but only the
 * tab showing at that moment is rendered; setTab renders the other tabs when they are selected.
 * Each list is a SimpleListAdapter that is filled through submit, and the inner view holders read
 * panel state such as labelResolver and canRenderProgress when they bind. Detaching cancels the
 * load and the scope and drops the data.
 */
package com.brilavio.echome.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.PanelCreateCallback
import app.ui.listener.ViewStateSupplier
import app.widget.listeners.RoleInfoPanelClickListener
import app.widget.listeners.RoleInfoPanelFunction
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemRolePanelAttributeBinding
import com.brilavio.echome.databinding.ItemRolePanelBondBinding
import com.brilavio.echome.databinding.ItemRolePanelKeyAttrBinding
import com.brilavio.echome.databinding.ItemRolePanelOtherRoleBinding
import com.brilavio.echome.databinding.ItemRolePanelResourceBinding
import com.brilavio.echome.databinding.ItemRolePanelSubTabBinding
import com.brilavio.echome.databinding.ItemTagWorldBookBinding
import com.brilavio.echome.databinding.ViewRoleInfoPanelBinding
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.SceneSessionBondCharacter
import com.brilavio.echome.network.model.SceneSessionKeyAttribute
import com.brilavio.echome.network.model.SceneSessionOtherRole
import com.brilavio.echome.network.model.SceneSessionPanelData
import com.brilavio.echome.network.model.SceneSessionPlayer
import com.brilavio.echome.network.model.SceneSessionPlayerAttribute
import com.brilavio.echome.network.model.SceneSessionResourceItem
import com.brilavio.echome.network.model.SceneSessionResources
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.dp2Px
import com.brilavio.echome.util.gone
import com.brilavio.echome.util.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The (context, attrs) constructor allows the panel to be inflated from XML as well as built in
 * code.
 */
class RoleInfoPanelView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * One service instance for each panel, shared by the resolver load and the panel fetch in
     * load.
     */
    private val api = ApiClient.create(ApiService::class.java)
    /**
     * SupervisorJob keeps a failed child from cancelling the whole scope, and Main.immediate lets
     * the coroutines touch views directly; the scope is cancelled for good in
     * onDetachedFromWindow.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * The load that is running now, kept so that a newer load can cancel it before a stale
     * response overwrites panelData.
     */
    private var loadJob: Job? = null

    /**
     * Passing attachToParent = true makes the inflated layout a child of this FrameLayout.
     */
    private val binding = ViewRoleInfoPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Trimmed, non-blank session id from the last setSessionId call; load re-reads it and reports
     * an error when it is missing.
     */
    private var sid: String? = null
    /**
     * Starts as the empty resolver and is replaced on every load; OtherRoleVH reads it at bind
     * time to turn tag values into labels.
     */
    private var labelResolver: ScenePresetLabelResolver = ScenePresetLabelResolver.empty()
    /**
     * Last successful panel response; renderCurrentTab does nothing while it is null, which is the
     * case before the first load and after detach.
     */
    private var panelData: SceneSessionPanelData? = null

    private var currentTabIndex: Int = 0 // 0=信息 1=羁绊 2=其他
    /**
     * Index into the profile's attribute blocks that have a title; it survives tab switches and
     * reloads and is clamped to the block count each time the profile renders.
     */
    private var currentAttributeBlockIndex: Int = 0

    /**
     * All adapters are assigned in init, so they are non-null after construction; the nullable
     * types only let the sub-tab binder refer to its own adapter.
     */
    private var subTabsAdapter: SimpleListAdapter<String, SubTabVH>? = null
    private var attributesAdapter: SimpleListAdapter<SceneSessionPlayerAttribute, AttributeVH>? = null
    private var resourcesAdapter: SimpleListAdapter<SceneSessionResourceItem, ResourceVH>? = null
    private var bondsAdapter: SimpleListAdapter<SceneSessionBondCharacter, BondVH>? = null
    private var othersAdapter: SimpleListAdapter<SceneSessionOtherRole, OtherRoleVH>? = null

    /**
     * Every adapter is wired up before setTab(0), because setTab renders through these adapters.
     */
    init {
        // Loading 节点
        binding.progress.gone()

        binding.tabProfile.setOnClickListener(RoleInfoPanelClickListener(this, 0))
        binding.tabBond.setOnClickListener(RoleInfoPanelClickListener(this, 1))
        binding.tabOther.setOnClickListener(RoleInfoPanelClickListener(this, 2))

        // The binder reads currentAttributeBlockIndex and itemCount when each pill binds, so
        // changing the selection needs a full rebind to move the highlight (see
        // onAttributeBlockSelected).
        subTabsAdapter = SubTabAdapter(
            creator = PanelCreateCallback(3) as (ViewGroup) -> SubTabVH,
            binder = { vh, item, position ->
                vh.bind(
                    title = item,
                    selected = position == currentAttributeBlockIndex,
                    first = position == 0,
                    last = position == (subTabsAdapter?.itemCount ?: 0) - 1,
                    onClick = ViewStateSupplier(this, position, 1) as () -> Unit
                )
            }
        )
        binding.rvSubTabs.adapter = subTabsAdapter

        // Attribute rows, bonds and other roles all use vertical linear lists; resources use a
        // two-column grid.
        binding.rvAttributes.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        attributesAdapter = AttributeAdapter(
            creator = RoleInfoPanelFunction(this, 2) as (ViewGroup) -> AttributeVH,
            binder = SceneItemBinder(0) as (AttributeVH, SceneSessionPlayerAttribute, Int) -> Unit
        )
        binding.rvAttributes.adapter = attributesAdapter

        binding.rvResources.layoutManager = GridLayoutManager(context, 2)
        binding.rvResources.addItemDecoration(GridSpacingItemDecoration(context, 2, 4, 6))
        resourcesAdapter = ResourceAdapter(
            creator = PanelCreateCallback(2) as (ViewGroup) -> ResourceVH,
            binder = SceneItemBinder(1) as (ResourceVH, SceneSessionResourceItem, Int) -> Unit
        )
        binding.rvResources.adapter = resourcesAdapter

        binding.rvBonds.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        bondsAdapter = BondAdapter(
            creator = RoleInfoPanelFunction(this, 0) as (ViewGroup) -> BondVH,
            binder = SceneItemBinder(2) as (BondVH, SceneSessionBondCharacter, Int) -> Unit
        )
        binding.rvBonds.adapter = bondsAdapter

        binding.rvOthers.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        othersAdapter = OtherRoleAdapter(
            creator = RoleInfoPanelFunction(this, 1) as (ViewGroup) -> OtherRoleVH,
            binder = SceneItemBinder(3) as (OtherRoleVH, SceneSessionOtherRole, Int) -> Unit
        )
        binding.rvOthers.adapter = othersAdapter

        // This selects and styles the profile tab, but nothing is rendered yet because panelData
        // stays null until load succeeds.
        setTab(0)
    }

    /**
     * Decides whether an attribute is drawn as a progress bar or as plain text; AttributeVH.bind
     * calls it first.
     */
    private fun canRenderProgress(attribute: SceneSessionPlayerAttribute): Boolean {
        // A missing max means there is no bar, whatever the value is.
        val max = attribute.max ?: return false
        // Numbers are truncated toward zero (7.9 becomes 7), numeric strings are parsed, and any
        // other type, or a string such as "abc", returns false.
        val valueInt = when (val v = attribute.value) {
            is Number -> v.toInt()
            is String -> v.toIntOrNull()
            else -> null
        } ?: return false
        // For example, value "7" with max 10 gives true, while max 0 or value -1 gives false and
        // the attribute falls back to text.
        return max > 0 && valueInt >= 0
    }

    /**
     * Drops attributes whose trimmed key is blank and submits copies that carry the trimmed key.
     */
    private fun renderAttributes(list: List<SceneSessionPlayerAttribute>) {
        attributesAdapter?.submit(
            list.mapNotNull { attr ->
                val k = attr.key?.trim().orEmpty()
                if (k.isBlank()) return@mapNotNull null
                attr.copy(key = k)
            }
        )
    }

    /**
     * A bond card is kept when it has a name or an avatar URL after trimming; every other field
     * may be empty.
     */
    private fun renderBonds(list: List<SceneSessionBondCharacter>) {
        val filtered = list.filter { ch ->
            val name = ch.character_name?.trim().orEmpty()
            val avatarUrl = ch.character_avatar?.trim().orEmpty()
            // 不展示“什么信息都没有”的羁绊卡片
            name.isNotBlank() || avatarUrl.isNotBlank()
        }
        bondsAdapter?.submit(filtered)
    }

    /**
     * Renders only the selected tab from the stored data; missing bond or role lists are treated
     * as empty, so the list on that tab is cleared.
     */
    private fun renderCurrentTab() {
        val d = panelData ?: return
        when (currentTabIndex) {
            0 -> renderProfile(player = d.player, resources = d.resources)
            1 -> renderBonds(d.bond_characters ?: emptyList())
            2 -> renderOthers(d.other_roles ?: emptyList())
        }
    }

    /**
     * A role card is kept when it has a non-blank name or summary.
     */
    private fun renderOthers(list: List<SceneSessionOtherRole>) {
        val filtered = list.filter { role ->
            val name = role.name?.trim().orEmpty()
            val summary = role.summary?.trim().orEmpty()
            name.isNotBlank() || summary.isNotBlank()
        }
        othersAdapter?.submit(filtered)
    }

    /**
     * Fills the header, highlight row, attribute sub-tabs, the selected block's attributes, and
     * the resources; the sub-tabs must be submitted before the block is picked, because
     * renderSubTabs clamps the index.
     */
    private fun renderProfile(player: SceneSessionPlayer?, resources: SceneSessionResources?) {
        binding.tvPlayerName.text = player?.player_name?.trim().orEmpty()
        binding.tvPlayerState.text = player?.current_state?.trim().orEmpty()

        ImageLoader.loadCircleWithBorder(
            binding.ivPlayerAvatar,
            player?.avatar?.trim().orEmpty(),
            2f,
            Color.parseColor("#FFFFFF")
        )

        val highlightTitle = player?.highlights?.title?.trim().orEmpty()
        val highlightDesc = player?.highlights?.description?.trim().orEmpty()
        // The highlight row is shown only when both the title and the description are non-blank;
        // when either one is missing, the whole row is hidden.
        if (highlightTitle.isNotBlank() && highlightDesc.isNotBlank()) {
            binding.highlightRow.visible()
            binding.tvHighlightLabel.text = highlightTitle
            binding.tvHighlightDesc.text = highlightDesc
        } else {
            binding.highlightRow.gone()
        }

        // Blocks without a title are dropped here, so the sub-tab positions and
        // currentAttributeBlockIndex both count only the titled blocks.
        val blocks = (player?.attribute_blocks.orEmpty()).filter { !it.tab_title.isNullOrBlank() }
        val titles = blocks.map { it.tab_title!!.trim() }
        renderSubTabs(titles)

        // 同一套 RecyclerView，根据当前 tab 切换数据
        currentAttributeBlockIndex = currentAttributeBlockIndex.coerceIn(0, (blocks.size - 1).coerceAtLeast(0))
        // For example, with 3 titled blocks a stored index of 5 is clamped to 2; with no blocks
        // the index becomes 0, getOrNull returns null, and the attribute list is cleared.
        val block = blocks.getOrNull(currentAttributeBlockIndex)
        renderAttributes(block?.attributes.orEmpty())

        renderResources(resources = resources)
    }

    /**
     * Resources with neither a name nor a description are dropped; the rest are rebuilt with
     * trimmed strings.
     */
    private fun renderResources(resources: SceneSessionResources?) {
        val title = resources?.title?.trim().orEmpty()
        // When the title is non-blank it goes in full-width parentheses after the fixed label;
        // otherwise the label stands alone.
        binding.tvResourcesTitle.text =
            if (title.isBlank()) "拥有的资源" else "拥有的资源（$title）"

        val items =
            ((resources?.items ?: emptyList())
                .mapNotNull { r ->
                    val name = r.name?.trim().orEmpty()
                    val desc = r.description?.trim().orEmpty()
                    if (name.isBlank() && desc.isBlank()) null else SceneSessionResourceItem(name, desc)
                })
        resourcesAdapter?.submit(items)
    }

    /**
     * Clamps the selected block to the new title count before submitting the titles; an empty list
     * resets the index to 0.
     */
    private fun renderSubTabs(titles: List<String>) {
        currentAttributeBlockIndex = currentAttributeBlockIndex.coerceIn(0, (titles.size - 1).coerceAtLeast(0))
        subTabsAdapter?.submit(titles)
    }

    /**
     * Only the selected tab's container is visible, and that tab gets full alpha and the selected
     * background, while the other two tabs get 0.6 alpha and a transparent background.
     */
    private fun setTab(index: Int) {
        currentTabIndex = index
        binding.scrollProfile.visibility = if (index == 0) VISIBLE else GONE
        binding.rvBonds.visibility = if (index == 1) VISIBLE else GONE
        binding.rvOthers.visibility = if (index == 2) VISIBLE else GONE

        binding.tabProfile.alpha = if (index == 0) 1f else 0.6f
        binding.tabBond.alpha = if (index == 1) 1f else 0.6f
        binding.tabOther.alpha = if (index == 2) 1f else 0.6f

        binding.tabProfile.setBackgroundResource(
            if (index == 0) R.drawable.bg_role_info_top_tab_selected else android.R.color.transparent
        )
        binding.tabBond.setBackgroundResource(
            if (index == 1) R.drawable.bg_role_info_top_tab_selected else android.R.color.transparent
        )
        binding.tabOther.setBackgroundResource(
            if (index == 2) R.drawable.bg_role_info_top_tab_selected else android.R.color.transparent
        )

        updateTopTabIndicator(index)
        // Rendering happens on every tab switch, so a tab shows the current panelData even when
        // the data arrived while another tab was showing.
        renderCurrentTab()
    }

    /**
     * Any index other than 0 or 1 is treated as the third tab.
     */
    private fun updateTopTabIndicator(index: Int) {
        val selected = when (index) {
            0 -> binding.tabProfile
            1 -> binding.tabBond
            else -> binding.tabOther
        }
        // indicator 宽度和 X 位置跟随当前 tab
        binding.vTabIndicator.post {
            val w = selected.width
            // The tab has not been laid out yet, so the indicator keeps its previous size and
            // position.
            if (w <= 0) return@post
            val lp = binding.vTabIndicator.layoutParams
            lp.width = w
            binding.vTabIndicator.layoutParams = lp
            // The tab's left edge inside its parent becomes the indicator's X offset.
            binding.vTabIndicator.translationX = selected.left.toFloat()
        }
    }

    /**
     * Blank ids are ignored, and every other call restarts load, even when the id has not changed.
     */
    fun setSessionId(sessionId: String) {
        val sid = sessionId.trim()
        if (sid.isBlank()) return
        this.sid = sid
        load()
    }

    /**
     * The scope is cancelled as well as the job, so coroutines launched on it stop when the view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        loadJob?.cancel()
        loadJob = null
        panelData = null
        scope.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Cancels any running load, shows progress, fetches the label resolver and then the panel, and
     * renders the current tab on success.
     */
    private fun load() {
        val s = sid?.trim().orEmpty()
        if (s.isBlank()) {
            ToastUtils.show(context, "缺少会话信息")
            return
        }

        loadJob?.cancel()
        loadJob = scope.launch {
            try {
                binding.progress.visible()
                // The resolver is awaited before the panel request, so if it throws the panel is
                // never fetched and the catch block shows the error.
                labelResolver = ScenePresetLabelResolver.load(api)
                val res = api.getSceneSessionPanel(s)
                // Stops a cancelled load from storing or rendering a stale response.
                if (!isActive) return@launch

                val data = res.data
                // Any status other than 200, or a missing data field, counts as failure; the
                // server message is shown if it is non-blank, and the generic text otherwise.
                if (res.status != 200 || data == null) {
                    ToastUtils.show(context, res.msg.trim().ifBlank { "获取失败" })
                    return@launch
                }

                // Only the tab on screen is rendered now; the other tabs render from panelData
                // when setTab selects them.
                panelData = data
                renderCurrentTab()
            } catch (e: Exception) {
                // Errors from a cancelled job are not shown to the user.
                if (isActive) ToastUtils.showError(context, e, "获取失败")
            } finally {
                // When a newer load has cancelled this job, hiding the progress is left to that
                // newer job's own finally block.
                if (isActive) binding.progress.gone()
            }
        }
    }

    /**
     * Binds one attribute-block pill; it is a static nested class because it needs no panel state,
     * and selection and click come in as arguments.
     */
    class SubTabVH(private val vb: ItemRolePanelSubTabBinding) : RecyclerView.ViewHolder(vb.root) {
        fun bind(
            title: String,
            selected: Boolean,
            first: Boolean,
            last: Boolean,
            onClick: () -> Unit
        ) {
            // Spacing example for 3 pills: the first gets start 4dp and end 0, the middle gets
            // start 8dp and end 0, and the last gets start 8dp and end 4dp.
            vb.tvTitle.text = title
            vb.tvTitle.setBackgroundResource(
                if (selected) R.drawable.bg_role_panel_pill_selected else R.drawable.bg_role_panel_pill_unselected
            )
            vb.tvTitle.setTextColor(Color.parseColor(if (selected) "#887CA3" else "#999192"))

            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { mlp ->
                mlp.marginStart = if (first) dp2Px(4) else dp2Px(8)
                mlp.marginEnd = if (last) dp2Px(4) else 0
            } ?: run {
                // When the item has no margin-capable params, new wrap-content params are created
                // so the margins still take effect.
                val mlp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                mlp.marginStart = if (first) dp2Px(4) else dp2Px(8)
                mlp.marginEnd = if (last) dp2Px(4) else 0
                itemView.layoutParams = mlp
            }

            // The listener is replaced on each bind, so a recycled pill always runs the callback
            // for its current position.
            itemView.setOnClickListener { onClick() }
        }
    }

    /**
     * Inner because bind calls the panel's canRenderProgress; vb is public so alignAttributeStar
     * can measure the bar and move the star.
     */
    inner class AttributeVH(val vb: ItemRolePanelAttributeBinding) : RecyclerView.ViewHolder(vb.root) {
        @SuppressLint("SetTextI18n")
        fun bind(attr: SceneSessionPlayerAttribute, position: Int) {
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { mlp ->
                mlp.topMargin = if (position == 0) 0 else dp2Px(12)
            }

            vb.tvKey.text = attr.key?.trim().orEmpty()
            // In the progress case the value is parsed again the same way; canRenderProgress has
            // already ensured max > 0 and value >= 0.
            if (canRenderProgress(attr)) {
                val max = attr.max ?: 0
                val rawValue = when (val v = attr.value) {
                    is Number -> v.toInt()
                    is String -> v.toIntOrNull() ?: 0
                    else -> 0
                }
                // The value is clamped to the range 0..max, so value 15 with max 10 shows a full
                // bar and "10/10".
                val value = rawValue.coerceIn(0, max.coerceAtLeast(0))
                vb.tvValue.visibility = View.GONE
                vb.barWrap.visibility = View.VISIBLE
                vb.tvRatio.visibility = View.VISIBLE
                // The coerceAtLeast(1) is a floor for the bar, although max is already positive in
                // this branch.
                vb.pb.max = max.coerceAtLeast(1)
                vb.pb.progress = value.coerceIn(0, vb.pb.max)
                vb.tvRatio.text = "${value.coerceIn(0, max.coerceAtLeast(0))}/$max"
                // 下一帧按进度对齐星标位置
                vb.barWrap.post(HolderRefreshTask(this, value, max, 0))
                return
            }
            // Text case: null shows nothing, strings are trimmed, and other values use toString,
            // so 3.5 without a max shows "3.5".
            vb.tvValue.visibility = View.VISIBLE
            vb.barWrap.visibility = View.GONE
            vb.tvRatio.visibility = View.GONE
            val value = attr.value
            vb.tvValue.text = when (value) {
                null -> ""
                is String -> value.trim()
                else -> value.toString()
            }
        }
    }

    /**
     * Binds one key attribute of a bond character; unlike the player attributes, value and max are
     * read as integers directly.
     */
    class KeyAttrVH(val vb: ItemRolePanelKeyAttrBinding) : RecyclerView.ViewHolder(vb.root) {
        fun bind(item: SceneSessionKeyAttribute, position: Int) {
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { mlp ->
                mlp.topMargin = if (position == 0) 0 else dp2Px(10)
            }

            vb.tvKey.text = item.name?.trim().orEmpty()
            // A null max becomes 0, which selects the text branch below.
            val max = item.max ?: 0
            // Negative values are raised to 0, so -3 is shown as "0" when there is no max.
            val value = (item.value ?: 0).coerceAtLeast(0)
            // For example, value 4 with max 5 shows a bar at 4 and "4/5", and value 9 with max 5
            // is clamped to "5/5".
            if (max > 0) {
                vb.tvValue.visibility = View.GONE
                vb.barWrap.visibility = View.VISIBLE
                vb.tvRatio.visibility = View.VISIBLE
                vb.pb.max = max
                vb.pb.progress = value.coerceIn(0, max)
                vb.tvRatio.text = "${value.coerceIn(0, max)}/$max"
                // 下一帧按进度对齐星标位置
                vb.barWrap.post(HolderRefreshTask(this, value, max, 1))
            } else {
                vb.tvValue.visibility = View.VISIBLE
                vb.barWrap.visibility = View.GONE
                vb.tvRatio.visibility = View.GONE
                vb.tvValue.text = value.toString()
            }
        }
    }

    /**
     * Shows a resource's trimmed name and description; renderResources has already dropped items
     * where both are blank.
     */
    class ResourceVH(private val vb: ItemRolePanelResourceBinding) : RecyclerView.ViewHolder(vb.root) {
        fun bind(item: SceneSessionResourceItem) {
            vb.tvTitle.text = item.name?.trim().orEmpty()
            vb.tvDesc.text = item.description?.trim().orEmpty()
        }
    }

    /**
     * Inner because each card builds its own key-attribute list through the panel's holder
     * factory; the nested adapter is created once per holder and reused when the holder is
     * recycled.
     */
    inner class BondVH(private val vb: ItemRolePanelBondBinding) : RecyclerView.ViewHolder(vb.root) {
        private val keyAttrsAdapter: SimpleListAdapter<SceneSessionKeyAttribute, KeyAttrVH> =
            KeyAttrAdapter(
                creator = HolderFactory(0) as (ViewGroup) -> KeyAttrVH,
                binder = SceneItemBinder(4) as (KeyAttrVH, SceneSessionKeyAttribute, Int) -> Unit
            )

        init {
            vb.rvKeyAttrs.layoutManager = LinearLayoutManager(vb.root.context, RecyclerView.VERTICAL, false)
            vb.rvKeyAttrs.adapter = keyAttrsAdapter
        }

        /**
         * index1Based is the number shown in the title, while position only controls the top
         * margin, which is 0 for the first card and 12dp for the rest.
         */
        fun bind(index1Based: Int, item: SceneSessionBondCharacter, position: Int) {
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { mlp ->
                mlp.topMargin = if (position == 0) 0 else dp2Px(12)
            }

            vb.tvTitle.text = "重要角色#$index1Based"
            vb.tvName.text = item.character_name?.trim().orEmpty()

            val identity = item.identity?.trim().orEmpty()
            vb.tvIdentityValue.text = identity
            // Identity and status rows are hidden when their text is blank, so a recycled card
            // never keeps rows from an earlier item.
            vb.rowIdentity.visibility = if (identity.isBlank()) View.GONE else View.VISIBLE

            val status = item.current_status?.trim().orEmpty()
            vb.tvStatusValue.text = status
            vb.rowStatus.visibility = if (status.isBlank()) View.GONE else View.VISIBLE

            ImageLoader.loadCircleWithBorder(
                vb.ivAvatar,
                item.character_avatar?.trim().orEmpty(),
                2f,
                Color.parseColor("#FFFFFF")
            )

            // Only attributes with a non-blank name are kept, and at most the first 5 of them.
            val keyAttrs = (item.key_attributes.orEmpty())
                .filter { it.name?.trim()?.isNotBlank() == true }
                .take(5)
            if (keyAttrs.isEmpty()) {
                vb.tvKeyAttrsTitle.visibility = View.GONE
                vb.rvKeyAttrs.visibility = View.GONE
                // An empty list is still submitted, so a recycled card drops the rows from its
                // earlier item.
                keyAttrsAdapter.submit(emptyList())
            } else {
                vb.tvKeyAttrsTitle.visibility = View.VISIBLE
                vb.rvKeyAttrs.visibility = View.VISIBLE
                keyAttrsAdapter.submit(keyAttrs)
            }

            // Fragments are trimmed, blank ones are dropped, and at most 4 are joined with a
            // sparkle separator, so ["a", " ", "b"] becomes "a✨b".
            val memories = (item.memory_fragments.orEmpty())
                .map { s -> s.trim() }
                .filter { it.isNotBlank() }
                .take(4)
            if (memories.isEmpty()) {
                vb.cardMemory.visibility = View.GONE
                vb.tvMemory.text = ""
            } else {
                vb.cardMemory.visibility = View.VISIBLE
                vb.tvMemory.text = memories.joinToString("✨")
            }
        }
    }

    /**
     * Inner because tag binding reads the panel's current labelResolver and the tag adapter uses
     * the panel's holder factory.
     */
    inner class OtherRoleVH(private val vb: ItemRolePanelOtherRoleBinding) : RecyclerView.ViewHolder(vb.root) {
        private val tagsAdapter: SimpleListAdapter<String, TagChipVH> =
            TagAdapter(
                creator = HolderFactory(1) as (ViewGroup) -> TagChipVH,
                binder = SceneItemBinder(5) as (TagChipVH, String, Int) -> Unit
            )

        init {
            vb.rvTags.layoutManager = LinearLayoutManager(vb.root.context, RecyclerView.HORIZONTAL, false)
            vb.rvTags.adapter = tagsAdapter
        }

        /**
         * The title number is indexOneBased; the summary view is hidden when the trimmed summary
         * is blank.
         */
        fun bind(indexOneBased: Int, item: SceneSessionOtherRole, position: Int) {
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { mlp ->
                mlp.topMargin = if (position == 0) 0 else dp2Px(12)
            }

            vb.tvTitle.text = "其他角色或阵营#$indexOneBased"
            vb.tvName.text = item.name?.trim().orEmpty()
            vb.tvSummary.text = item.summary?.trim().orEmpty()
            vb.tvSummary.visibility =
                if (item.summary?.trim().orEmpty().isBlank()) View.GONE else View.VISIBLE

            // Each tag is resolved to a label, blank labels are dropped, the first 4 are kept, and
            // a missing "#" is added, so "forest" becomes "#forest" while "#forest" is left as it
            // is.
            val tags = item.tags.orEmpty()
                .map { labelResolver.resolve(it) }
                .filter { it.isNotBlank() }
                .take(4)
                .map { tag -> if (tag.startsWith("#")) tag else "#$tag" }
            if (tags.isEmpty()) {
                vb.rvTags.visibility = View.GONE
                tagsAdapter.submit(emptyList())
            } else {
                vb.rvTags.visibility = View.VISIBLE
                tagsAdapter.submit(tags)
            }

            val action = item.action_badge?.trim().orEmpty()
            val relation = item.relationship_badge?.trim().orEmpty()
            // Each badge card is shown only when its trimmed text is non-blank; the text is set
            // either way, so a recycled card is cleared.
            vb.cardAction.visibility = if (action.isBlank()) View.GONE else View.VISIBLE
            vb.tvAction.text = action
            vb.cardRelation.visibility = if (relation.isBlank()) View.GONE else View.VISIBLE
            vb.tvRelation.text = relation
            if (relation.isNotBlank()) {
                // 关系标签颜色按序号在三种颜色间轮换
                val palette = listOf("#91b3e6", "#e8aab6", "#a4a2db").map { Color.parseColor(it) }
                // For example, card 1 uses the first color, card 3 the third, and card 4 wraps
                // back to the first.
                val colorIndex = (indexOneBased - 1).coerceAtLeast(0) % palette.size
                val color = palette[colorIndex]
                vb.cardRelation.setCardBackgroundColor(color)

                // item 会被复用，按是否展示 action 重新设置间距
                (vb.cardRelation.layoutParams as? ViewGroup.MarginLayoutParams)?.let { mlp ->
                    mlp.topMargin = if (action.isBlank()) 0 else dp2Px(10)
                }
            }
        }
    }

    /**
     * Shows one tag string that OtherRoleVH has already resolved and prefixed.
     */
    class TagChipVH(private val vb: ItemTagWorldBookBinding) : RecyclerView.ViewHolder(vb.root) {
        fun bind(text: String) {
            vb.chipText.text = text
        }
    }

    /**
     * Static entry points, marked JvmStatic so they can be called as plain static methods, for
     * switching tabs, creating each holder type with an inflated binding, binding items, and
     * aligning the progress stars.
     */
    companion object {
        @JvmStatic
        fun onProfileTabClick(panel: RoleInfoPanelView, v: View) = panel.setTab(0)

        @JvmStatic
        fun onBondTabClick(panel: RoleInfoPanelView, v: View) = panel.setTab(1)

        @JvmStatic
        fun onOtherTabClick(panel: RoleInfoPanelView, v: View) = panel.setTab(2)

        /**
         * Attribute, bond and other-role holders are inner classes, so they are created through
         * the panel instance.
         */
        @JvmStatic
        fun createAttributeHolder(panel: RoleInfoPanelView, parent: ViewGroup) =
            panel.AttributeVH(ItemRolePanelAttributeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun createBondHolder(panel: RoleInfoPanelView, parent: ViewGroup) =
            panel.BondVH(ItemRolePanelBondBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun createOtherRoleHolder(panel: RoleInfoPanelView, parent: ViewGroup) =
            panel.OtherRoleVH(ItemRolePanelOtherRoleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun createSubTabHolder(parent: ViewGroup) =
            SubTabVH(ItemRolePanelSubTabBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun createResourceHolder(parent: ViewGroup) =
            ResourceVH(ItemRolePanelResourceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun createKeyAttrHolder(parent: ViewGroup) =
            KeyAttrVH(ItemRolePanelKeyAttrBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun createTagChipHolder(parent: ViewGroup) =
            TagChipVH(ItemTagWorldBookBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Selecting a different block rebinds every pill to move the highlight, then re-renders
         * the current tab, which reloads the attribute list for the new block; selecting the
         * current block does nothing.
         */
        @JvmStatic
        fun onAttributeBlockSelected(panel: RoleInfoPanelView, position: Int): Unit? {
            if (panel.currentAttributeBlockIndex == position) return Unit
            panel.currentAttributeBlockIndex = position
            panel.subTabsAdapter?.notifyDataSetChanged()
            panel.renderCurrentTab()
            return Unit
        }

        /**
         * Places the star along the attribute bar in proportion to value / max, plus a fixed 2px,
         * and lifts it by 2dp.
         */
        @JvmStatic
        fun alignAttributeStar(holder: AttributeVH, value: Int, max: Int) {
            val vb = holder.vb
            // usable is the bar width minus the star width, floored at 0, so the star stays inside
            // the bar: for example a 200px bar and a 20px star give 180.
            val usable = (vb.barWrap.width - vb.ivStar.width).coerceAtLeast(0)
            // With value 5 and max 10 this gives 5 / 10 * 180 + 2 = 92px.
            val tx = (if (max <= 0) 0f else value.toFloat() / max * usable) + 2f
            vb.ivStar.translationX = tx
            vb.ivStar.translationY = dp2Px(-2).toFloat()
        }

        /**
         * Same placement for key attributes, except the value is clamped to 0..max first and no
         * 2px offset is added.
         */
        @JvmStatic
        fun alignKeyAttrStar(holder: KeyAttrVH, value: Int, max: Int) {
            val vb = holder.vb
            val usable = (vb.barWrap.width - vb.ivStar.width).coerceAtLeast(0).toFloat()
            // For example, value 12 with max 10 and usable width 180 is clamped to 10, which puts
            // the star at 180px.
            val tx = value.coerceIn(0, max).toFloat() / max * usable
            vb.ivStar.translationX = tx
            vb.ivStar.translationY = dp2Px(-2).toFloat()
        }

        @JvmStatic
        fun bindAttribute(holder: AttributeVH, item: SceneSessionPlayerAttribute, position: Int): Unit? {
            holder.bind(item, position)
            return Unit
        }

        @JvmStatic
        fun bindResource(holder: ResourceVH, item: SceneSessionResourceItem, position: Int): Unit? {
            holder.bind(item)
            return Unit
        }

        /**
         * Bond cards are numbered from 1, so position 0 is shown as #1.
         */
        @JvmStatic
        fun bindBond(holder: BondVH, item: SceneSessionBondCharacter, position: Int): Unit? {
            holder.bind(position + 1, item, position)
            return Unit
        }

        /**
         * Other-role cards are numbered from 1 as well, and that number also picks the relation
         * badge color.
         */
        @JvmStatic
        fun bindOtherRole(holder: OtherRoleVH, item: SceneSessionOtherRole, position: Int): Unit? {
            holder.bind(position + 1, item, position)
            return Unit
        }

        @JvmStatic
        fun bindKeyAttr(holder: KeyAttrVH, item: SceneSessionKeyAttribute, position: Int): Unit? {
            holder.bind(item, position)
            return Unit
        }

        @JvmStatic
        fun bindTagChip(holder: TagChipVH, item: String, position: Int): Unit? {
            holder.bind(item)
            return Unit
        }
    }
}
