/*
 * Shows one plot, loaded by the sid route argument, and lets the user start a chat session in it,
 * share it, report it, or edit or delete it if they wrote it. setupViews injects sid, builds the
 * tag, bond and chapter lists and wires the buttons; initData requests the detail;
 * observeViewModel subscribes to the view model's live data. render fills the header and tags,
 * then shows one of three role sections picked by scenerio_type. A session request sets
 * pendingChatInit and shows a blocking dialog; an error or a session result clears it, and
 * openedChat stops the chat page from being opened and this page finished more than once.
 */
package com.brilavio.echome.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.CallbackDispatcher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.listener.DialogActionSupplier
import app.ui.listener.PlotDetailClickListener
import app.ui.listener.PlotDetailFunction
import app.ui.listener.PlotDetailPopupClickListener
import app.ui.listener.PopupDismissListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityPlotDetailBinding
import com.brilavio.echome.databinding.ItemPlotDetailBondRoleBinding
import com.brilavio.echome.databinding.ItemPlotDetailChapterPreviewBinding
import com.brilavio.echome.databinding.ItemTagRoleBinding
import com.brilavio.echome.network.model.CharacterBrief
import com.brilavio.echome.network.model.CreateSessionData
import com.brilavio.echome.network.model.ScenerioDetailData
import com.brilavio.echome.network.model.TagData
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.dialog.ConfirmDialogFragment
import com.brilavio.echome.ui.dialog.PublishingDialogFragment
import com.brilavio.echome.ui.dialog.RolePickerDialogFragment
import com.brilavio.echome.ui.state.UiState
import com.brilavio.echome.ui.viewmodel.PlotDetailViewModel
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.Logger
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.dp2Px
import com.brilavio.echome.util.gone
import com.brilavio.echome.util.visible

/**
 * 剧情详情页
 */
@Route(path = "/plot/detail")
class PlotDetailActivity :
    BaseActivity<ActivityPlotDetailBinding, PlotDetailViewModel>() {

    /**
     * Filled by ARouter.inject in setupViews and read by initData, so the injection must run
     * before initData. Stays null when the route carried no sid.
     */
    @JvmField
    @Autowired(name = "sid")
    var sid: String? = null

    /**
     * Fragment tag shared by showChatInitDialog and dismissChatInitDialog, so the dialog can be
     * found again without keeping a reference to it.
     */
    private val chatInitDialogTag = "chat_init_loading"

    /**
     * Set just before the chat page is opened. startExplore, onCreateSession and onSessionIdReady
     * all check it, so a second session result cannot open the chat page twice.
     */
    private var openedChat = false
    /**
     * True from a session request in startExplore until dismissChatInitDialog. It blocks repeated
     * taps on the start buttons and lets handleLoadingState tell whether the end of loading
     * belongs to that request.
     */
    private var pendingChatInit = false
    /**
     * Latest non-null detail given to render. The role pick, tag refresh, report, edit, delete and
     * chat launch all read it, and each has its own fallback while it is still null.
     */
    private var lastDetail: ScenerioDetailData? = null

    override fun bindingInflater(inflater: LayoutInflater): ActivityPlotDetailBinding {
        return ActivityPlotDetailBinding.inflate(inflater)
    }

    override fun getViewModel(): PlotDetailViewModel {
        return ViewModelProvider(this)[PlotDetailViewModel::class.java]
    }

    /**
     * Assigned in setupTagList during setupViews; calling submit before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tagAdapter: SimpleListAdapter<String, PlotTagVH>

    private lateinit var chaptersAdapter: SimpleListAdapter<ChapterPreviewItem, PlotDetailChapterVH>

    override fun setupViews() {
        super.setupViews()
        // Must run before initData and the click handlers, because they read sid.
        ARouter.getInstance().inject(this)

        // 拉类型字典，用于把后端“类型 id/英文编码”转换成中文展示
        getViewModel().loadScenerioTypes()

        // 初始化标签列表
        setupTagList()

        // 初始化羁绊列表
        setupBondList()

        // 初始化章节列表
        setupChaptersList()

        binding.ivShare.setOnClickListener(PlotDetailClickListener(this, 3))

        binding.ivReport.setOnClickListener(PlotDetailClickListener(this, 4))

        binding.ivBack.setOnClickListener(PlotDetailClickListener(this, 5))

        binding.btnStartExplore.setOnClickListener(PlotDetailClickListener(this, 1))

        binding.btnPartnerChat.setOnClickListener(PlotDetailClickListener(this, 0))

        binding.btnSwitchRole.setOnClickListener(PlotDetailClickListener(this, 2))
    }

    /**
     * Runs after the base setup so this page's choice wins. false selects light-colored status bar
     * icons.
     */
    override fun applySystemBars() {
        super.applySystemBars()
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
    }

    /**
     * Does not call super; inset handling for this page is done only by the listener set on the
     * root view.
     */
    override fun applyNavBarInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher(this, 15))
    }

    override fun initData() {
        super.initData()
        // With no sid no load is requested, and the page keeps its empty layout.
        sid?.let { getViewModel().load(it) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().detail.observe(this, PlotDetailFunction(this, 9) as (ScenerioDetailData?) -> Unit)

        // 类型字典更新后，刷新一次标签展示
        getViewModel().types.observe(this, PlotDetailFunction(this, 0) as (TagData?) -> Unit)

        getViewModel().shareUrl.observe(this, PlotDetailFunction(this, 3) as (String?) -> Unit)

        getViewModel().createSessionData.observe(this, PlotDetailFunction(this, 2) as (CreateSessionData?) -> Unit)

        getViewModel().sessionId.observe(this, PlotDetailFunction(this, 1) as (String?) -> Unit)

        getViewModel().deleteOk.observe(this, PlotDetailFunction(this, 4) as (Boolean) -> Unit)
    }

    override fun handleLoadingState(show: Boolean) {
        super.handleLoadingState(show)
        // Closes the dialog only when loading ends while a session request is pending and chat has
        // not opened, meaning the request finished without a session. After a launch openedChat is
        // true, and the page is already finishing.
        if (!show && pendingChatInit && !openedChat) {
            dismissChatInitDialog()
        }
    }

    override fun handleUiState(state: UiState) {
        super.handleUiState(state)
        when (state) {
            is UiState.Error -> {
                // Any error closes the init dialog and clears pendingChatInit, so the user can tap
                // start again.
                dismissChatInitDialog()
            }

            else -> Unit
        }
    }

    override fun onDestroy() {
        // Dismissed before the window goes away, so the popup is not left attached to a destroyed
        // activity.
        ownerMenuPopup?.dismiss()
        ownerMenuPopup = null
        super.onDestroy()
    }

    /**
     * Recomputed on every render. It decides whether the report icon opens the owner menu or the
     * report page.
     */
    private var isMine = false
    /**
     * Kept so a second tap on the icon closes the popup and onDestroy can dismiss it.
     * onPopupDismissed sets it back to null.
     */
    private var ownerMenuPopup: PopupWindow? = null
    /**
     * Role used for an open_world session. applyPickedRole sets it, renderRolesAndPartner picks a
     * default, and startExplore and the chat navigation read it.
     */
    private var selectedCid: String? = null
    private var selectedRoleName: String? = null
    private var selectedRoleAvatar: String? = null

    private fun setupTagList() {
        tagAdapter = createTagAdapter(this)

        binding.rvTag.run {
            layoutManager = LinearLayoutManager(this@PlotDetailActivity, RecyclerView.HORIZONTAL, false)
            adapter = tagAdapter
        }
    }

    private lateinit var bondAdapter: SimpleListAdapter<BondRoleItem, PlotDetailBondVH>

    /**
     * Looked up by resource name at run time instead of through the binding. lazy delays the
     * lookup to first use in setupBondList, after the content view exists.
     */
    private val bondsBlock: View by lazy { binding.root.findViewById<View>(resId("block_bonds")) }
    private val bondsRv: RecyclerView by lazy { binding.root.findViewById<RecyclerView>(resId("rv_bonds")) }

    /**
     * getIdentifier returns 0 when no id with that name exists.
     */
    private fun resId(name: String): Int =
        resources.getIdentifier(name, "id", packageName)

    private fun setupBondList() {
        bondAdapter = createRoleAdapter(this)
        // First access to bondsRv, which triggers its lazy lookup.
        bondsRv.apply {
            layoutManager = LinearLayoutManager(
                this@PlotDetailActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = bondAdapter
        }
    }

    private fun setupChaptersList() {
        binding.rvChapters.layoutManager = LinearLayoutManager(this)
        // The casts only fix the generic function types; they are not checked at run time.
        @Suppress("UNCHECKED_CAST")
        chaptersAdapter = PlotDetailChapterAdapter(
            PlotDetailFunction(this, 8) as (ViewGroup) -> PlotDetailChapterVH,
            ActivityFunction3Callback(this, 3) as (PlotDetailChapterVH, ChapterPreviewItem, Int) -> Unit,
        )
        binding.rvChapters.adapter = chaptersAdapter
    }

    private fun showOwnerMenuPopup(anchor: View) {
        // Works as a toggle: a tap while the menu is showing closes it and builds nothing new.
        ownerMenuPopup?.let {
            if (it.isShowing) { it.dismiss(); return }
        }
        // A width of 0 means the anchor has not been laid out yet. The call is retried after the
        // next layout pass.
        if (anchor.width == 0) {
            anchor.post { showOwnerMenuPopup(anchor) }
            return
        }
        // The same 160 dp is used for the container and the popup, so both are measured at the
        // same exact width.
        val popupW = 160.dp2Px()
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_memory_popup)
            setPadding(8.dp2Px(), 8.dp2Px(), 8.dp2Px(), 8.dp2Px())
            layoutParams = ViewGroup.LayoutParams(popupW, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val editItem = showOwnerMenuPopupItem(
            activity = this,
            text = "修改剧情",
            color = Color.parseColor("#777777"),
        )
        val deleteItem = showOwnerMenuPopupItem(
            activity = this,
            text = "删除",
            color = Color.parseColor("#EE7C7C"),
        )
        container.addView(editItem)
        container.addView(showOwnerMenuPopupDivider(this))
        container.addView(deleteItem)

        // focusable true lets the popup take touches, and isOutsideTouchable closes it on a tap
        // outside. A background drawable is set for the outside-touch dismissal; making it
        // transparent leaves the container's own background visible.
        val popup = PopupWindow(container, popupW, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = 6.dp2Px().toFloat()
            setOnDismissListener(PopupDismissListener(this@PlotDetailActivity, 2))
        }
        // Stored before the menu is shown, so a tap that comes during display finds the menu
        // showing and closes it.
        ownerMenuPopup = popup

        editItem.setOnClickListener(PlotDetailPopupClickListener(popup, this, 0))
        deleteItem.setOnClickListener(PlotDetailPopupClickListener(popup, this, 1))

        container.measure(
            View.MeasureSpec.makeMeasureSpec(popupW, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The popup is anchored to ivReport, not to anchor; anchor is used only for the width
        // check. It opens below the icon, shifted 108 dp left and 48 dp up.
        popup.showAsDropDown(binding.ivReport, (-108).dp2Px(), (-48).dp2Px())
    }

    /**
     * Thin 1 dp full-width line placed between the two menu items.
     */
    private fun showOwnerMenuPopupDivider(activity: PlotDetailActivity): View {
        return View(activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.dp2Px()
            )
            setBackgroundColor(Color.parseColor("#f2f2f2"))
        }
    }

    /**
     * Builds one full-width menu row, 35 dp tall, with centered 12 sp text in the given color.
     */
    private fun showOwnerMenuPopupItem(activity: PlotDetailActivity, text: String, color: Int): TextView {
        return TextView(activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                35.dp2Px()
            )
            gravity = Gravity.CENTER
            setTextColor(color)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            this.text = text
        }
    }

    private fun openRandomRolePicker() {
        // Requires login. The picker opens with the current cid preselected, and the confirmed
        // CharacterBrief comes back through setOnConfirm.
        if (!Navigator.requireLogin(this)) return
        val fragment = RolePickerDialogFragment()
        fragment.useRandomCharacters = true
        fragment.initialCid = selectedCid
        @Suppress("UNCHECKED_CAST")
        fragment.setOnConfirm(PlotDetailFunction(this, 5) as (CharacterBrief) -> Unit)
        fragment.showSafely(supportFragmentManager, "plot_random_role_picker")
    }

    private fun startExplore() {
        // Guards run in order: login, a request already pending or chat already opened, then a
        // blank sid after trimming.
        if (!Navigator.requireLogin(this)) return
        if (pendingChatInit || openedChat) return
        val sid = this.sid?.trim().orEmpty()
        if (sid.isBlank()) {
            ToastUtils.show(this, "缺少剧情信息")
            return
        }
        val detail = lastDetail
        // A null lastDetail (detail not loaded yet) is not open_world, so it takes the else branch
        // with an empty cid.
        if (detail?.scenerio_type == "open_world") {
            val cid = selectedCid?.trim().orEmpty()
            if (cid.isBlank()) {
                ToastUtils.show(this, "请选择角色")
                return
            }
            // pendingChatInit is set before the dialog and the request, so a tap during the
            // request returns at the guard above.
            pendingChatInit = true
            showChatInitDialog()
            getViewModel().createPlotSessionFor(sid, cid)
        } else {
            // Plot types other than open_world send an empty cid; selectedCid is not used here.
            pendingChatInit = true
            showChatInitDialog()
            getViewModel().createPlotSessionFor(sid, "")
        }
    }

    private fun applyPickedRole(brief: CharacterBrief) {
        // A blank cid is rejected and the current selection is kept.
        val cid = brief.cid.trim()
        if (cid.isBlank()) {
            ToastUtils.show(this, "该角色暂不可用")
            return
        }
        selectedCid = cid
        selectedRoleName = brief.name.trim()
        // Avatar falls back in order: avatar, then cover, then image, then empty string.
        selectedRoleAvatar = (brief.avatar ?: brief.cover ?: brief.image ?: "").trim()

        val detail = lastDetail
        // When the detail is loaded, the whole partner section is re-rendered. A non-blank cid is
        // always kept there, whether or not it is among the candidates.
        if (detail != null) {
            renderRolesAndPartner(detail)
        } else {
            renderSelectedRoleBlock()
        }
    }

    private fun showChatInitDialog() {
        // Nothing happens when a dialog with this tag is already added, so repeated calls do not
        // stack dialogs.
        val existing = supportFragmentManager.findFragmentByTag(chatInitDialogTag) as? PublishingDialogFragment
        if (existing?.isAdded == true) return
        val dialog = PublishingDialogFragment.newInstance("聊天初始化中......")
        dialog.showSafely(supportFragmentManager, chatInitDialogTag)
    }

    private fun dismissChatInitDialog() {
        // Cleared even when no dialog is found, so the start buttons work again.
        pendingChatInit = false
        (supportFragmentManager.findFragmentByTag(chatInitDialogTag) as? PublishingDialogFragment)
            ?.dismissSafely()
    }

    /**
     * 创建会话成功后获取 session_id，跳转到剧情聊天页并关闭当前页。
     */
    private fun onCreateSession(data: CreateSessionData?) {
        if (openedChat) return
        val sessionId = data?.session_id?.trim().orEmpty()
        // A blank session id returns here before the dialog is closed or openedChat is set.
        if (sessionId.isBlank()) return
        dismissChatInitDialog()
        openedChat = true
        ToastUtils.show(this, "会话已创建")
        // The player profile is sent as JSON. A blank result or the literal text null becomes
        // null, so the chat page gets no profile.
        val playerProfileJson = data?.player_profile?.let { Gson().toJson(it) }
            ?.trim()
            ?.takeIf { it.isNotBlank() && it != "null" }
        Navigator.toPlotChat(
            this,
            sessionId,
            selectedCid ?: "",
            selectedRoleName,
            lastDetail?.background_image ?: "",
            playerProfileJson
        )
        // This page closes once the chat page is opened.
        finish()
    }

    private fun render(data: ScenerioDetailData?) {
        // A null detail is ignored, and the last rendered content stays on screen.
        if (data == null) return
        lastDetail = data

        binding.tvName.text = data.title
        binding.tvCreate.text = buildAuthorText(data)

        // 头像：优先用 image，其次 background_image
        ImageLoader.load(binding.ivAvatar, data.image ?: data.background_image)

        // 判断当前用户是否为作者
        val authorId = data.author_id.trim()
        val userId = Prefs.sp.getString("user_id", "") as String
        // A blank author id never matches. For example, authorId "" and a stored user_id "" give
        // isMine false.
        isMine = authorId.isNotBlank() && authorId == userId
        if (isMine) {
            binding.ivReport.setImageResource(R.mipmap.btn_aiprofile_more2)
        } else {
            binding.ivReport.setImageResource(R.mipmap.btn_aiprofile_report)
        }

        // 剧情背景
        binding.tvContent.text = data.background

        // 标签
        tagAdapter.submit(buildTags(data))

        // 角色区
        val main = binding.mainRole
        // Each type shows its own blocks. An unknown type shows no role section.
        when (data.scenerio_type) {
            "open_world" -> {
                binding.blockPartner.visible()
                renderRolesAndPartner(data)
            }

            "role_play" -> {
                binding.blockBonds.visible()
                binding.blockChapters.visible()
                main.visible()
                renderMainRole(data)
                renderChapters(data)
                renderStoryBondCharacters(data)
            }

            "self_insert" -> {
                Logger.d(msg = "self_insert")
                binding.blockMechanism.visible()
                binding.playerIdentity.visible()
                binding.blockBonds.visible()
                renderMechanism(data)
                renderPlayerIdentity(data)
                renderMainBondCharacters(data)
            }
        }
    }

    private fun renderMechanism(data: ScenerioDetailData) {
        // null or blank rules hide the block, even though the self_insert branch has just made it
        // visible.
        val rules = data.game_rules?.trim().orEmpty()
        if (rules.isBlank()) {
            binding.blockMechanism.gone()
            return
        }
        binding.blockMechanism.visible()
        binding.tvMechanismContent.text = rules
    }

    private fun renderPlayerIdentity(data: ScenerioDetailData) {
        val id = data.player_identity
        // The block shows the current user's stored name and avatar next to the identity text. A
        // null or empty identity hides it.
        if (id.isNullOrEmpty()) {
            binding.playerIdentity.gone()
            return
        }
        binding.playerIdentity.visible()
        val userName = Prefs.sp.getString("user_name", "") as String
        binding.tvMineName.text = userName

        val userAvatar = Prefs.sp.getString("user_avatar", "") as String
        ImageLoader.loadCircleWithBorder(
            binding.ivMineAvatar,
            userAvatar,
            2f,
            Color.parseColor("#E4BCC1")
        )
        binding.tvDes.text = data.player_identity
    }

    private fun renderMainRole(data: ScenerioDetailData) {
        val cc = data.controlled_character
        // With no controlled character the main-role row is hidden. A blank avatar is passed to
        // the loader as null.
        if (cc == null) {
            binding.mainRole.gone()
            return
        }
        binding.mainRole.visible()

        binding.tvMainName.text = cc.character_name?.trim().orEmpty()

        val avatar = cc.character_avatar?.trim().orEmpty()
        ImageLoader.loadCircleWithBorder(
            binding.ivMainAvatar,
            avatar.ifBlank { null },
            2f,
            Color.parseColor("#E4BCC1")
        )

        // 角色描述使用背景
        binding.tvMainDes.text = cc.character_background?.trim().orEmpty()
    }

    private fun renderStoryBondCharacters(data: ScenerioDetailData) {
        // Entries whose name and avatar are both blank are dropped. An empty result hides
        // bondsBlock instead of showing an empty list.
        val items = data.player_bond_characters.orEmpty()
            .mapNotNull { s ->
                val name = s.characterName?.trim().orEmpty()
                val avatar = s.characterAvatar?.trim().orEmpty()
                if (name.isBlank() && avatar.isBlank()) return@mapNotNull null
                BondRoleItem(name, avatar)
            }
        if (items.isEmpty()) {
            bondsBlock.gone()
            return
        }
        bondsBlock.visible()
        bondAdapter.submit(items)
    }

    private fun renderMainBondCharacters(data: ScenerioDetailData) {
        // Uses the same filtering as renderStoryBondCharacters; this one is called for self_insert
        // plots.
        val items = data.player_bond_characters.orEmpty()
            .mapNotNull { s ->
                val name = s.characterName?.trim().orEmpty()
                val avatar = s.characterAvatar?.trim().orEmpty()
                if (name.isBlank() && avatar.isBlank()) return@mapNotNull null
                BondRoleItem(name, avatar)
            }
        if (items.isEmpty()) {
            bondsBlock.gone()
            return
        }
        bondsBlock.visible()
        bondAdapter.submit(items)
    }

    private fun renderChapters(data: ScenerioDetailData) {
        // First pass: drops chapters whose title and goal are both blank, and names untitled ones
        // by their index in the original list. Example: [{"", ""}, {"", "g"}] keeps only the
        // second, titled 章节2.
        val chapters = data.chapters.orEmpty()
            .mapIndexedNotNull { index, ch ->
                var title = ch.title?.trim().orEmpty()
                val goal = ch.chapterGoal?.trim().orEmpty()
                if (title.isBlank() && goal.isBlank()) return@mapIndexedNotNull null
                // Numbering here uses the original index, so numbers can skip where chapters were
                // dropped.
                if (title.isBlank()) title = "章节${index + 1}"
                Chapter(title, goal)
            }
        if (chapters.isEmpty()) {
            binding.blockChapters.gone()
            return
        }
        binding.blockChapters.visible()

        // Refilled in place, because onChapterAction changes this same list by adapter position.
        chapterItems.clear()
        chapterItems.addAll(
            chapters.mapIndexed { index, ch ->
                val title = ch.title?.trim().orEmpty().ifBlank { "章节${index + 1}" }
                val content = ch.content?.trim().orEmpty()
                // Every chapter starts collapsed on each render.
                ChapterPreviewItem(index, title, content, false)
            }
        )
        chaptersAdapter.submit(chapterItems)
    }

    /**
     * Backing list for the chapter adapter. Its indices match the adapter positions that
     * onChapterAction reads.
     */
    private val chapterItems = mutableListOf<ChapterPreviewItem>()

    private fun buildTags(data: ScenerioDetailData): List<String> {
        // Unknown or missing types get the same label as role_play.
        val typeTag = when (data.scenerio_type) {
            "role_play" -> "剧情世界"
            "open_world" -> "IF线"
            "self_insert" -> "主控世界"
            else -> "剧情世界"
        }
        // types is null until the dictionary loads. Until then translate returns the raw values,
        // and onTagsLoaded rebuilds the tags when it arrives.
        val types = getViewModel().types.value
        // At most three tags come out: trimmed, blanks dropped and duplicates removed. take(6)
        // never cuts anything here.
        return listOfNotNull(
            typeTag,
            translate(types?.storyTheme, data.story_theme),
            translate(types?.eraBackground, data.era_background)
        )
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .distinct()
            .take(6)
    }

    /**
     * 将接口返回的“类型编号/英文编码”转换为中文展示。
     * 匹配策略：
     * 1) value == id
     * 2) value == en / type / zh（忽略大小写）
     * 找不到则回退原值。
     */
    private fun translate(list: List<TagItem>?, value: String?): String? {
        val v = value?.trim().orEmpty()
        // null or blank input returns null, so listOfNotNull in buildTags drops that tag.
        if (v.isEmpty()) return null
        val hit = list?.firstOrNull { item ->
            item.id.toString() == v ||
                (v.equals(item.en, ignoreCase = true)) ||
                (v.equals(item.type, ignoreCase = true)) ||
                (v.equals(item.zh, ignoreCase = true))
        }
        // Example: " 3 " becomes "3" and matches an item with id 3, which returns its zh. "Sci"
        // with no match returns "Sci". A hit whose zh is null also falls back to the input.
        return hit?.zh ?: v
    }

    private fun copyToClipboard(text: String) {
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is "share"; only the URL text is copied.
        cm.setPrimaryClip(ClipData.newPlainText("share", text))
        ToastUtils.show(this, "已复制到剪贴板")
    }

    private fun parseAuthorityRoles(raw: Any?): List<RoleItem> {
        // Recursive: lists are flattened, maps give one role, and strings are either parsed as
        // JSON or taken as a bare name. A role is kept only when it has a non-blank cid or name.
        if (raw == null) return emptyList()
        val out = mutableListOf<RoleItem>()

        when (raw) {
            is List<*> -> {
                raw.forEach { out += parseAuthorityRoles(it) }
            }

            is Map<*, *> -> {
                val cid = raw["cid"]?.toString()?.trim().orEmpty()
                val name = raw["name"]?.toString()?.trim().orEmpty()
                val avatar = raw["avatar"]?.toString()?.trim().orEmpty()
                if (cid.isNotBlank() || name.isNotBlank()) {
                    out += RoleItem(cid = cid, name = name, avatar = avatar)
                }
            }

            is String -> {
                val s = raw.trim()
                // Text that looks like JSON is parsed as a list of objects and the result is run
                // through this function again. A parse error is caught and gives no roles.
                if (s.startsWith("[") || s.startsWith("{")) {
                    try {
                        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
                        out += parseAuthorityRoles(Gson().fromJson<List<Map<String, Any?>>>(s, type))
                    } catch (_: Throwable) {
                    }
                } else if (s.isNotBlank()) out += RoleItem(cid = "", name = s, avatar = "")
            }

            else -> {
                // 兜底：统一当作字符串处理，JSON 字符串按对象数组解析
                val s = raw.toString().trim()
                // Any other value goes through toString. Example: the number 42 becomes a role
                // named "42" with no cid.
                when {
                    s.startsWith("[") || s.startsWith("{") -> {
                        try {
                            val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
                            val list = Gson().fromJson<List<Map<String, Any?>>>(s, type)
                            list.forEach { m ->
                                val cid = m["cid"]?.toString()?.trim().orEmpty()
                                val name = m["name"]?.toString()?.trim().orEmpty()
                                val avatar = m["avatar"]?.toString()?.trim().orEmpty()
                                if (cid.isNotBlank() || name.isNotBlank()) {
                                    out += RoleItem(cid = cid, name = name, avatar = avatar)
                                }
                            }
                        } catch (_: Throwable) {
                        }
                    }
                    else -> {
                        if (s.isNotBlank()) out += RoleItem(cid = "", name = s, avatar = "")
                    }
                }
            }
        }

        return out
    }

    private fun buildAuthorText(data: ScenerioDetailData): String {
        // Prefers author_name, then created_by. With neither it returns an empty string.
        val name = data.author_name?.trim().orEmpty()
        if (name.isNotBlank()) return "@$name 创作"

        val id = data.created_by?.trim().orEmpty()
        if (id.isNotBlank()) return "@$id 创作"

        return ""
    }

    private fun buildRoles(data: ScenerioDetailData): List<RoleItem> {
        // top_character comes first, so it wins when the authority list repeats it.
        val out = mutableListOf<RoleItem>()

        val top = data.top_character
        if (top != null) {
            val cid = top.cid?.trim().orEmpty()
            val name = top.name?.trim().orEmpty()
            val avatar = top.avatar?.trim().orEmpty()
            if (cid.isNotBlank() || name.isNotBlank()) {
                out += RoleItem(cid = cid, name = name, avatar = avatar)
            }
        }

        // character_authority 可能为对象数组/字符串数组/JSON 字符串
        out += parseAuthorityRoles(data.character_authority)

        // 去空白 & 去重（优先按 cid）
        val normalized = out
            .map {
                it.copy(
                    cid = it.cid.trim(),
                    name = it.name.trim(),
                    avatar = it.avatar.trim()
                )
            }
            .filter { it.cid.isNotBlank() || it.name.isNotBlank() }

        // seen.add returns false for a key already seen, so only the first entry per key is kept.
        // The key is the cid, or the name when the cid is blank. Example: top {c1, A}, authority
        // [{c1, A2}, "B", "B"] gives [c1/A, B].
        val seen = HashSet<String>()
        return normalized.filter { item ->
            val key = item.cid.ifBlank { item.name }
            seen.add(key)
        }.take(20) // 最多展示 20 个角色（按顺序裁剪）
    }

    private fun renderRolesAndPartner(data: ScenerioDetailData) {
        // Three cases: a preselected cid found among the candidates; no preselection, where a
        // default is picked; or a preselected cid not among the candidates, where it is kept and
        // only the missing name and avatar are filled in.
        val candidates = buildRoles(data)

        // 1) 如果用户已经选过角色，复用选择结果
        val preselectedCid = selectedCid?.trim().orEmpty()
        val hit = if (preselectedCid.isNotBlank()) {
            candidates.firstOrNull { it.cid == preselectedCid }
        } else {
            null
        }
        if (hit != null) {
            selectedCid = hit.cid
            // A blank candidate name or avatar falls back to top_character's value.
            selectedRoleName = hit.name.takeIf { it.isNotBlank() } ?: data.top_character?.name
            selectedRoleAvatar = hit.avatar.takeIf { it.isNotBlank() } ?: data.top_character?.avatar
        } else if (preselectedCid.isBlank()) {
            // 2) 否则默认选中 top_character，其次第一个有 cid 的角色
            val topCid = data.top_character?.cid?.trim().orEmpty()
            // Default: top_character's cid, else the first candidate with a cid. When no candidate
            // has a cid, selectedCid becomes null and both buttons are dimmed.
            val defaultCid: String? = topCid.ifBlank {
                candidates.firstOrNull { it.cid.isNotBlank() }?.cid
            }
            selectedCid = defaultCid
            val picked = candidates.firstOrNull { it.cid == selectedCid }
                ?: candidates.firstOrNull { it.cid.isNotBlank() }
            if (picked != null && selectedCid != picked.cid) {
                selectedCid = picked.cid
            }
            selectedRoleName = picked?.name?.takeIf { it.isNotBlank() } ?: data.top_character?.name
            selectedRoleAvatar = picked?.avatar?.takeIf { it.isNotBlank() } ?: data.top_character?.avatar
        } else {
            // 3) 已选角色不在候选中：仅补全缺失的名称/头像
            if (selectedRoleName.isNullOrBlank()) {
                selectedRoleName = data.top_character?.name
            }
            if (selectedRoleAvatar.isNullOrBlank()) {
                selectedRoleAvatar = data.top_character?.avatar
            }
        }

        // 未选择角色时按钮半透明
        val selectable = !selectedCid.isNullOrBlank()
        // Only the look changes; the buttons stay clickable, and startExplore itself refuses a
        // blank cid for open_world.
        binding.btnStartExplore.alpha = if (selectable) 1f else 0.5f
        binding.btnPartnerChat.alpha = if (selectable) 1f else 0.5f

        // With nothing to show the partner row is hidden, but the selected-role block is still
        // updated.
        if (selectedRoleName.isNullOrBlank() && selectedRoleAvatar.isNullOrBlank()) {
            binding.rowPartner.gone()
            renderSelectedRoleBlock()
            return
        }
        binding.rowPartner.visible()
        binding.tvPartnerName.text = selectedRoleName ?: ""

        ImageLoader.loadCircleWithBorder(
            binding.ivPartnerAvatar,
            selectedRoleAvatar,
            2f,
            Color.WHITE,
            R.drawable.default_avatar
        )

        renderSelectedRoleBlock()
    }

    private fun renderSelectedRoleBlock() {
        // The block is shown when either a name or an avatar exists. A missing name shows the
        // placeholder text.
        val name = selectedRoleName?.trim().orEmpty()
        val avatar = selectedRoleAvatar?.trim().orEmpty()
        if (name.isBlank() && avatar.isBlank()) {
            binding.blockSelectedRole.gone()
            return
        }
        binding.blockSelectedRole.visible()
        binding.tvSelectedRoleName.text = if (name.isBlank()) "已选择角色" else name
        ImageLoader.loadCircleWithBorder(
            binding.ivSelectedRoleAvatar,
            avatar,
            2f,
            Color.WHITE,
            R.drawable.default_avatar
        )
    }

    companion object {
        @JvmStatic
        fun applyInsets(a: PlotDetailActivity, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Example at density 3 with a 72 px status bar: the back button's top margin is 72 +
            // 48 = 120 px and the scrim's height is 72 + 120 = 192 px.
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val baseMargin = (16 * a.resources.displayMetrics.density).toInt()
            (a.binding.ivBack.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = statusBarInsets.top + baseMargin
            }.let { a.binding.ivBack.layoutParams = it }
            a.binding.statusBarScrim.layoutParams = a.binding.statusBarScrim.layoutParams.apply {
                height = statusBarInsets.top + (40 * a.resources.displayMetrics.density).toInt()
            }
            // 底部导航栏高度作为 root 的底部 padding
            a.binding.root.setPadding(0, 0, 0, navigationBarInsets.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            return insets
        }

        /**
         * The partner-chat button starts the plot like the explore button does.
         */
        @JvmStatic
        fun onPartnerChatClick(a: PlotDetailActivity, v: View) = a.startExplore()

        /**
         * Same action as onPartnerChatClick: both call startExplore.
         */
        @JvmStatic
        fun onStartClick(a: PlotDetailActivity, v: View) = a.startExplore()

        /**
         * The switch-role button opens the random role picker.
         */
        @JvmStatic
        fun onSwitchRoleClick(a: PlotDetailActivity, v: View) = a.openRandomRolePicker()

        /**
         * The share icon asks for the plot's share link, which is copied once it arrives.
         */
        @JvmStatic
        fun onShareClick(a: PlotDetailActivity, v: View) {
            a.sid?.let { a.getViewModel().share(it) }
        }

        @JvmStatic
        fun onReportClick(a: PlotDetailActivity, view: View) {
            // The author gets the edit and delete menu. Anyone else is sent to the report page
            // with this plot's sid and title.
            if (a.isMine) {
                a.showOwnerMenuPopup(view)
                return
            }
            val reportSid = a.sid?.trim().orEmpty()
            // The title falls back to the header text when the detail has no title.
            var title = a.lastDetail?.title?.trim().orEmpty()
            if (title.isBlank()) {
                title = a.binding.tvName.text?.toString()?.trim().orEmpty()
            }
            if (reportSid.isNotBlank() && title.isNotBlank()) {
                Navigator.toReport(a, "scenerio", reportSid, title)
                return
            }
            ToastUtils.show(a, "缺少举报对象信息")
        }

        @JvmStatic
        fun onCloseClick(a: PlotDetailActivity, v: View) = a.finish()

        /**
         * The owner menu's first item: edit the plot.
         */
        @JvmStatic
        fun onEditMenuItemClick(popup: PopupWindow, a: PlotDetailActivity, v: View) {
            popup.dismiss()
            val detail = a.lastDetail
            if (detail == null) {
                ToastUtils.show(a, "缺少剧情信息")
                return
            }
            // The whole detail is passed to the create page as JSON.
            Navigator.toPlotCreate(a, Gson().toJson(detail))
        }

        /**
         * The owner menu's second item: delete the plot after a confirm dialog.
         */
        @JvmStatic
        fun onDeleteMenuItemClick(popup: PopupWindow, a: PlotDetailActivity, v: View) {
            popup.dismiss()
            if (!Navigator.requireLogin(a)) return
            // The sid in the loaded detail is preferred over the route sid.
            val targetSid = a.lastDetail?.sid?.trim().orEmpty().ifBlank { a.sid?.trim().orEmpty() }
            if (targetSid.isBlank()) {
                ToastUtils.show(a, "缺少剧情信息")
                return
            }
            val dialog = ConfirmDialogFragment()
            dialog.title = "确认删除"
            dialog.message = "确定删除该剧情？"
            dialog.positiveText = "删除"
            dialog.negativeText = "取消"
            // targetSid is captured now, so the delete uses the sid checked above even if the
            // detail changes before confirmation.
            dialog.onPositive = DialogActionSupplier(2, a, targetSid) as () -> Unit
            dialog.showSafely(a.supportFragmentManager, "ConfirmDeletePlot")
        }

        @JvmStatic
        fun confirmAction(a: PlotDetailActivity, targetSid: String): Unit? {
            a.getViewModel().deleteScenerio(targetSid)
            return Unit
        }

        @JvmStatic
        fun onPopupDismissed(a: PlotDetailActivity) {
            a.ownerMenuPopup = null
        }

        @JvmStatic
        fun onDetailLoaded(a: PlotDetailActivity, data: ScenerioDetailData?): Unit? {
            a.render(data)
            return Unit
        }

        @JvmStatic
        fun onTagsLoaded(a: PlotDetailActivity, types: TagData?): Unit? {
            // Before the detail loads there is nothing to rebuild; render reads types.value itself
            // later.
            val detail = a.lastDetail ?: return Unit
            a.tagAdapter.submit(a.buildTags(detail))
            return Unit
        }

        @JvmStatic
        fun onShareUrlLoaded(a: PlotDetailActivity, url: String?): Unit? {
            // A null URL is ignored and nothing is copied.
            if (url != null) a.copyToClipboard(url)
            return Unit
        }

        @JvmStatic
        fun onSessionCreated(a: PlotDetailActivity, data: CreateSessionData?): Unit? {
            a.onCreateSession(data)
            return Unit
        }

        @JvmStatic
        fun onSessionIdReady(a: PlotDetailActivity, sessionId: String?): Unit? {
            // Does the same as onCreateSession but sends no player profile. Because of openedChat,
            // whichever of the two results arrives first opens the chat page.
            if (a.openedChat || sessionId.isNullOrBlank()) return Unit
            a.dismissChatInitDialog()
            a.openedChat = true
            ToastUtils.show(a, "会话已创建")
            Navigator.toPlotChat(
                a,
                sessionId,
                a.selectedCid ?: "",
                a.selectedRoleName,
                a.lastDetail?.background_image ?: ""
            )
            a.finish()
            return Unit
        }

        @JvmStatic
        fun onDeleteResult(a: PlotDetailActivity, ok: Boolean?): Unit? {
            // false or null leaves the page open with no message.
            if (ok == true) {
                ToastUtils.show(a, "已删除")
                a.finish()
            }
            return Unit
        }

        @JvmStatic
        fun onRoleClick(a: PlotDetailActivity, picked: CharacterBrief): Unit? {
            a.applyPickedRole(picked)
            return Unit
        }

        @JvmStatic
        fun createTagHolder(a: PlotDetailActivity, parent: ViewGroup): PlotTagVH =
            PlotTagVH(ItemTagRoleBinding.inflate(a.layoutInflater, parent, false))

        @JvmStatic
        fun createRoleHolder(a: PlotDetailActivity, parent: ViewGroup): PlotDetailBondVH =
            PlotDetailBondVH(ItemPlotDetailBondRoleBinding.inflate(a.layoutInflater, parent, false))

        @JvmStatic
        fun createChapterHolder(a: PlotDetailActivity, parent: ViewGroup): PlotDetailChapterVH =
            PlotDetailChapterVH(ItemPlotDetailChapterPreviewBinding.inflate(a.layoutInflater, parent, false))

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createTagAdapter(a: PlotDetailActivity): SimpleListAdapter<String, PlotTagVH> = PlotDetailTagAdapter(
            PlotDetailFunction(a, 6) as (ViewGroup) -> PlotTagVH,
            DiffCallback(4) as (PlotTagVH, String, Int) -> Unit,
        )

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createRoleAdapter(a: PlotDetailActivity): SimpleListAdapter<BondRoleItem, PlotDetailBondVH> = PlotDetailBondAdapter(
            PlotDetailFunction(a, 7) as (ViewGroup) -> PlotDetailBondVH,
            DiffCallback(3) as (PlotDetailBondVH, BondRoleItem, Int) -> Unit,
        )

        @JvmStatic
        fun bindPlotTag(holder: PlotTagVH, item: String, position: Int): Unit? {
            holder.bind(item)
            return Unit
        }

        @JvmStatic
        fun bindBondItem(holder: PlotDetailBondVH, item: BondRoleItem, position: Int): Unit? {
            holder.bind(item)
            return Unit
        }

        @JvmStatic
        fun bindChapterItem(a: PlotDetailActivity, holder: PlotDetailChapterVH, item: ChapterPreviewItem, position: Int): Unit? {
            holder.bind(item)
            // 点击展开/收起当前章节，其余章节收起
            val toggle = ChapterItemHandler(holder, a)
            holder.vb.ivToggle.setOnClickListener { toggle() }
            holder.vb.rowHeader.setOnClickListener { toggle() }
            holder.vb.root.setOnClickListener { toggle() }
            return Unit
        }

        @JvmStatic
        fun onChapterAction(holder: PlotDetailChapterVH, a: PlotDetailActivity): Unit? {
            // The position is read at click time, not at bind time. It is -1 when the holder is
            // not bound, and the range check then skips the click.
            val position = holder.bindingAdapterPosition
            if (position >= 0 && position < a.chapterItems.size) {
                // Accordion behavior. Example: item 0 expanded, tap item 2: 0 collapses and 2
                // expands. Tap item 2 again: all are collapsed.
                val expanded = !a.chapterItems[position].expanded
                a.chapterItems.forEach { it.expanded = false }
                a.chapterItems[position].expanded = expanded
                a.chaptersAdapter.submit(a.chapterItems)
            }
            return Unit
        }
    }
}
