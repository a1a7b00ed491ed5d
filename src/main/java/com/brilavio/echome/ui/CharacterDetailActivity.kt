/*
 * Shows one character's profile screen. ARouter fills the routed id, name, image and preview
 * fields from the intent, and onResume either parses the preview JSON or asks the view model to
 * load by id. LiveData observers render the name, creator, avatar, a tag list and a two-column
 * info grid. Tag and info text pass through translate, which depends on the type lists, so both
 * lists are rebuilt when the detail arrives and again when the types arrive. Taps on chat, share,
 * report and the owner menu call the view model or Navigator. The chat path shows a loading
 * dialog, waits for a session id, fetches session runtime data and opens the chat.
 */
package com.brilavio.echome.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.os.Bundle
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.CallbackDispatcher
import app.base.ServiceProvider
import app.ui.listener.CharacterDetailCallback
import app.ui.listener.CharacterDetailClickListener
import app.ui.listener.CharacterPopupClickListener
import app.ui.listener.DialogActionSupplier
import app.ui.listener.PopupDismissListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.ActivityRoleDetailBinding
import com.brilavio.echome.databinding.ItemInfoRoleBinding
import com.brilavio.echome.databinding.ItemTagRoleBinding
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CharacterDetailData
import com.brilavio.echome.network.model.TagData
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.character.CharacterBioFragment
import com.brilavio.echome.ui.character.CharacterExperienceFragment
import com.brilavio.echome.ui.dialog.ConfirmDialogFragment
import com.brilavio.echome.ui.dialog.PublishingDialogFragment
import com.brilavio.echome.ui.state.UiState
import com.brilavio.echome.ui.viewmodel.CharacterDetailViewModel
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.dp2Px
import com.brilavio.echome.util.gone
import com.brilavio.echome.util.visible
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

@Route(path = "/character/detail")
class CharacterDetailActivity : BaseActivity<ActivityRoleDetailBinding, CharacterDetailViewModel>() {
    @Autowired(name = "cid") @JvmField var cid: String? = null
    @Autowired(name = "sid") @JvmField var sid: String? = null
    @Autowired(name = "name") @JvmField var name: String? = null
    @Autowired(name = "background") @JvmField var background: String? = null
    @Autowired(name = "preview_detail_json") @JvmField var previewDetailJson: String? = null

    /**
     * Built on first use by the lazy initializer; the onSessionIdReady coroutine is its only
     * reader here.
     */
    private val api: ApiService by lazy(ServiceProvider(6) as () -> ApiService)

    /**
     * Set in onDetailLoaded. It switches the report icon and makes onReportClick open the owner
     * menu instead of the report screen.
     */
    private var isMine: Boolean = false

    /**
     * Kept so a second tap closes the open menu and onDestroy can dismiss it; clearOwnerMenuPopup
     * resets it to null.
     */
    private var ownerMenuPopup: PopupWindow? = null

    /**
     * Assigned in setupViews. onDetailLoaded and onTag submit to both adapters, so they must run
     * after setupViews, or the access throws UninitializedPropertyAccessException.
     */
    private lateinit var tagAdapter: SimpleListAdapter<String, TagVH>
    private lateinit var infoAdapter: SimpleListAdapter<Pair<String, String>, InfoVH>

    /**
     * The dialog is looked up by this tag, so a second show is skipped and dismissal still finds a
     * dialog restored by the fragment manager.
     */
    private val chatInitDialogTag: String = "character_detail_chat_init_loading"

    /**
     * The session id already opened. The activity-scoped view model hands its last id to the
     * observer of a recreated activity, which would open the chat a second time.
     */
    private var lastHandledChatSid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, so the guard in onSessionIdReady already holds the
        // earlier id when the base setup runs.
        lastHandledChatSid = savedInstanceState?.getString("character_detail_last_handled_chat_sid")
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved beside the retained view model's state. Without it, the recreated activity would
        // open the chat again for the same id.
        outState.putString("character_detail_last_handled_chat_sid", lastHandledChatSid)
    }

    /**
     * Each access goes through the activity's ViewModelStore, so every read returns the same
     * instance, and that instance survives configuration changes.
     */
    private val vm: CharacterDetailViewModel
        get() = ViewModelProvider(this)[CharacterDetailViewModel::class.java]

    override fun getViewModel(): CharacterDetailViewModel = vm

    override fun bindingInflater(inflater: LayoutInflater): ActivityRoleDetailBinding =
        ActivityRoleDetailBinding.inflate(inflater)

    override fun applySystemBars() {
        super.applySystemBars()
        // This runs after the base setup, so its request for light-coloured status bar icons
        // (isAppearanceLightStatusBars false) is the one that stays.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
    }

    override fun setupViews() {
        super.setupViews()
        // Fills cid, name, background and the other routed fields from the intent extras. It must
        // run before name is read below and before onResume reads cid or the preview JSON.
        ARouter.getInstance().inject(this)
        // The type lists feed translate. When they arrive, onTag rebuilds the tag and info lists
        // for a detail that is already loaded.
        viewModel.loadCharacterTypes()

        // A missing or blank routed name leaves the layout's text in place until the detail loads.
        name?.takeIf { it.isNotBlank() }?.let {
            binding.tvName.text = name
        }
        binding.tvName.setShadowLayer(26.toFloat(), 0f, 0f, Color.WHITE)

        // Two fixed pages: position 0 gets the biography fragment and any other position gets the
        // experience fragment. Both fragments use the same view model type.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): BaseFragment<out ViewBinding, CharacterDetailViewModel> {
                return if (position == 0) CharacterBioFragment() else CharacterExperienceFragment()
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, pos ->
            tab.text = if (pos == 0) "人物传记" else "剧情体验"
        }.attach()
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false

        // An anonymous subclass takes a view-holder factory and a binder, each cast to a function
        // type; infoAdapter is built the same way.
        tagAdapter = object : SimpleListAdapter<String, TagVH>(
            CharacterDetailCallback(this, 5) as (ViewGroup) -> TagVH,
            DiffCallback(0) as (TagVH, String, Int) -> Unit
        ) {}
        binding.rvTag.adapter = tagAdapter

        infoAdapter = object : SimpleListAdapter<Pair<String, String>, InfoVH>(
            CharacterDetailCallback(this, 6) as (ViewGroup) -> InfoVH,
            DiffCallback(1) as (InfoVH, Pair<String, String>, Int) -> Unit
        ) {}
        binding.rvInfo.adapter = infoAdapter
        // Two columns, so the info pairs fill the grid row by row.
        binding.rvInfo.layoutManager = GridLayoutManager(this, 2)
        binding.rvInfo.addItemDecoration(GridSpacingItemDecoration(this, 2, 17, 10))

        binding.ivShare.setOnClickListener(CharacterDetailClickListener(this, 0))

        binding.ivReport.setOnClickListener(CharacterDetailClickListener(this, 1))

        binding.ivBack.setOnClickListener(CharacterDetailClickListener(this, 2))

        binding.flTalk.setOnClickListener(CharacterDetailClickListener(this, 3))
    }

    override fun applyNavBarInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher(this, 7))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each observer is bound to this activity's lifecycle, and LiveData redelivers the latest
        // value after recreation. That is why the sessionId path needs the lastHandledChatSid
        // guard.
        viewModel.detail.observe(this, CharacterDetailCallback(this, 0) as (CharacterDetailData?) -> Unit)

        viewModel.types.observe(this, CharacterDetailCallback(this, 1) as (TagData?) -> Unit)

        viewModel.sessionId.observe(this, CharacterDetailCallback(this, 2) as (String?) -> Unit)

        viewModel.shareUrl.observe(this, CharacterDetailCallback(this, 3) as (String?) -> Unit)

        viewModel.deleteOk.observe(this, CharacterDetailCallback(this, 4) as (Boolean?) -> Unit)
    }

    override fun handleUiState(state: UiState) {
        super.handleUiState(state)
        // An error ends the chat-init wait, so the loading dialog is removed instead of staying on
        // screen.
        if (state is UiState.Error) dismissChatInitDialog()
    }

    override fun handleLoadingState(loading: Boolean) {
        super.handleLoadingState(loading)
        // The dialog also closes whenever a loading phase ends. When no dialog is found under the
        // tag, the dismiss does nothing.
        if (!loading) dismissChatInitDialog()
    }

    private fun showOwnerMenuPopup(anchor: android.view.View) {
        val popup = ownerMenuPopup
        // A tap while the menu is open acts as a toggle: it closes the menu and builds nothing.
        if (popup?.isShowing == true) {
            popup.dismiss()
            return
        }

        // A zero width means the anchor has not been laid out yet, so the call is retried through
        // post once layout has run.
        if (anchor.width == 0) {
            anchor.post { showOwnerMenuPopup(anchor) }
            return
        }

        val popupWidth = 160.dp2Px()

        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_memory_popup)
            setPadding(8.dp2Px(), 8.dp2Px(), 8.dp2Px(), 8.dp2Px())
            layoutParams = ViewGroup.LayoutParams(popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // Each menu row is a full-width, 35dp-high, centred label with 12sp text.
        fun item(text: String, textColor: Int): TextView {
            return TextView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    35.dp2Px()
                )
                gravity = android.view.Gravity.CENTER
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                this.text = text
            }
        }

        fun divider(): View {
            return View(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1.dp2Px()
                )
                setBackgroundColor(Color.parseColor("#f2f2f2"))
            }
        }

        val editItem = item("修改人设", Color.parseColor("#777777"))
        val scenarioItem = item("配置剧情", Color.parseColor("#777777"))
        val deleteItem = item("删除", Color.parseColor("#EE7C7C"))

        container.addView(editItem)
        container.addView(divider())
        container.addView(scenarioItem)
        container.addView(divider())
        container.addView(deleteItem)

        val windowWidth = resources.displayMetrics.widthPixels

        // The popup is focusable and outside-touchable with a transparent background, so a tap
        // outside or the back key closes it. The dismiss listener receives the activity so the
        // stored reference can be cleared.
        val windowPopup = PopupWindow(
            container,
            popupWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = 6.dp2Px().toFloat()
            setOnDismissListener(PopupDismissListener(this@CharacterDetailActivity, 0))
        }
        // Stored before showing, so the toggle check and onDestroy can reach it.
        ownerMenuPopup = windowPopup

        // Each row listener also receives the popup, so its handler can dismiss the popup first.
        editItem.setOnClickListener(CharacterPopupClickListener(windowPopup, this, 0))
        scenarioItem.setOnClickListener(CharacterPopupClickListener(windowPopup, this, 1))
        deleteItem.setOnClickListener(CharacterPopupClickListener(windowPopup, this, 2))

        container.measure(
            View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        val popupX = location[0] + anchor.width / 2 - popupWidth / 2
        val minX = 0
        val maxX = windowWidth - popupWidth
        val clampedX = popupX.coerceIn(minX, maxX)

        val yOffset = anchor.height + 4.dp2Px()

        // The menu is shown against the report icon with fixed offsets, 108dp left and 48dp up
        // from the icon's bottom-left corner.
        windowPopup.showAsDropDown(binding.ivReport, (-108).dp2Px(), (-48).dp2Px())
    }

    /**
     * Trims each feature, drops blank ones and maps the rest through the feature type list. A
     * feature with no matching type keeps its trimmed raw text. A null feature list gives an empty
     * result.
     */
    private fun buildTags(d: CharacterDetailData): List<String> {
        val out = ArrayList<String>()

        d.features?.mapNotNull { it.trim().ifBlank { null } }
            ?.map { translate(viewModel.types.value?.feature, it) ?: it }
            ?.let { out.addAll(it) }
        return out
    }

    /**
     * Collects label/value pairs in a fixed order and skips any pair whose value is null or blank;
     * the untrimmed value is what gets stored. For example, age 0 and a null height give no age or
     * height rows, while a height of 172.6 becomes "172cm".
     */
    private fun buildInfos(d: CharacterDetailData): List<Pair<String, String>> {
        val out = ArrayList<Pair<String, String>>()
        val tagTypes = viewModel.types.value
        fun add(k: String, v: String?) {
            val value = v?.trim().orEmpty()
            if (v != null && value.isNotEmpty()) out.add(k to v)
        }
        add("性别", translate(tagTypes?.gender, d.gender) ?: d.gender)
        add("年龄", d.age.takeIf { it > 0 }?.toString())
        add("身高", d.height?.let { "${it.toInt()}cm" })
        add("国籍", d.detail_info?.nationality_or_region)
        add("职业", d.identity)
        // No raw fallback is given here, but translate already returns the trimmed raw text when
        // nothing matches, so the result matches the gender row's.
        add("性关系", translate(viewModel.types.value?.sexRole, d.sex_role))
        add("种族", d.race)
        add("MBTI", d.detail_info?.mbti)
        return out
    }

    /**
     * Returns null for null or blank input. Otherwise it returns the zh text of the first item
     * whose id, en, type or zh equals the trimmed value (text is compared ignoring case), or the
     * trimmed value itself when nothing matches. Given an item with id 3, en "Male" and zh Z, both
     * " male " and "3" give Z, while "other" comes back unchanged.
     */
    private fun translate(items: List<TagItem>?, raw: String?): String? {
        val value = raw?.trim().orEmpty()
        if (value.isEmpty()) return null

        val hit = items?.firstOrNull { item ->
            item.id.toString() == value ||
                value.equals(item.en, ignoreCase = true) ||
                value.equals(item.type, ignoreCase = true) ||
                value.equals(item.zh, ignoreCase = true)
        }

        return hit?.zh ?: value
    }

    private fun showChatInitDialog() {
        // A dialog that is already added is left alone, so repeated taps show only one dialog.
        val existing = supportFragmentManager.findFragmentByTag(chatInitDialogTag) as? PublishingDialogFragment
        if (existing?.isAdded == true) return
        PublishingDialogFragment.newInstance("聊天初始化中......")
            .showSafely(supportFragmentManager, chatInitDialogTag)
    }

    private fun dismissChatInitDialog() {
        (supportFragmentManager.findFragmentByTag(chatInitDialogTag) as? PublishingDialogFragment)
            ?.dismissSafely()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from another screen reloads the detail.
        val previewJson = previewDetailJson?.trim().orEmpty()
        if (previewJson.isNotEmpty()) {
            // Malformed JSON gives null instead of a crash, and that null is still passed to the
            // view model. The return that follows means preview mode never calls load, even when
            // cid is set.
            val previewDetail = runCatching { Gson().fromJson(previewJson, CharacterDetailData::class.java) }.getOrNull()
            viewModel.setPreviewDetail(previewDetail)
            return
        }
        cid?.takeIf { it.isNotBlank() }?.let { viewModel.load(it) }
    }

    override fun onDestroy() {
        // Dismissed before destruction so the popup window does not outlive its activity.
        ownerMenuPopup?.dismiss()
        ownerMenuPopup = null
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun createApiService(): ApiService = ApiClient.create(ApiService::class.java)

        @JvmStatic
        fun applyInsets(a: CharacterDetailActivity, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val binding = a.binding
            val resources = a.resources
            val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val lp = binding.ivBack.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = statusInsets.top + (16 * resources.displayMetrics.density).toInt()
            binding.ivBack.layoutParams = lp

            val scrimLp = binding.statusBarScrim.layoutParams
            scrimLp.height = statusInsets.top + (40 * resources.displayMetrics.density).toInt()
            binding.statusBarScrim.layoutParams = scrimLp
            binding.root.setPadding(0, 0, 0, navInsets.bottom)
            return insets
        }

        @JvmStatic
        fun onDetailLoaded(a: CharacterDetailActivity, d: CharacterDetailData?): Unit? {
            with(a) {
                if (d == null) return Unit
                binding.tvName.text = d.name
                name = d.name
                background = d.image
                binding.tvName.text = name
                run {
                    // Ownership needs a non-blank author id equal to the user_id saved in Prefs; a
                    // blank author id never counts as owned.
                    val authorId = d.author_id.trim()
                    val my = Prefs.sp.getString("user_id", "") as String
                    isMine = authorId.isNotBlank() && authorId == my
                }
                val createText = d.author_name?.trim().orEmpty()
                if (createText.isBlank()) binding.tvCreate.gone() else {
                    binding.tvCreate.visible()
                    binding.tvCreate.text = createText
                }
                // The icon follows ownership, and onReportClick checks isMine again on tap.
                if (isMine) binding.ivReport.setImageResource(R.mipmap.btn_aiprofile_more2) else binding.ivReport.setImageResource(R.mipmap.btn_aiprofile_report)

                ImageLoader.load(binding.ivAvatar, d.avatar)

                // Each list is hidden when empty; otherwise it is shown and filled.
                val tags = buildTags(d)
                if (tags.isEmpty()) binding.rvTag.gone() else {
                    binding.rvTag.visible()
                    tagAdapter.submit(tags)
                }
                val infos = buildInfos(d)
                if (infos.isEmpty()) binding.rvInfo.gone() else {
                    binding.rvInfo.visible()
                    infoAdapter.submit(infos)
                }
            }
            return Unit
        }

        @JvmStatic
        fun onTag(a: CharacterDetailActivity, types: TagData?): Unit? {
            with(a) {
                val d = viewModel.detail.value ?: return Unit
                val tags = buildTags(d)
                if (tags.isEmpty()) binding.rvTag.gone() else {
                    binding.rvTag.visible()
                    tagAdapter.submit(tags)
                }
                val infos = buildInfos(d)
                if (infos.isEmpty()) binding.rvInfo.gone() else {
                    binding.rvInfo.visible()
                    infoAdapter.submit(infos)
                }
            }
            return Unit
        }

        @JvmStatic
        fun onSessionIdReady(a: CharacterDetailActivity, sid: String?): Unit? {
            with(a) {
                if (sid.isNullOrBlank() || sid == lastHandledChatSid) return Unit
                lastHandledChatSid = sid
                dismissChatInitDialog()
                lifecycleScope.launch {
                    // Cancellation is rethrown so that leaving the screen stops the coroutine. Any
                    // other failure becomes null, and the chat opens with fallback values.
                    val runtime = runCatching { api.getSessionRuntime(sid).data }
                        .onFailure { if (it is CancellationException) throw it }
                        .getOrNull()
                    // Cover uses the runtime image, else the routed background, else null. The
                    // background image uses the runtime value or null. The name uses the runtime
                    // name, else the activity's name field.
                    val runtimeCover = runtime?.image?.trim().orEmpty().ifBlank { background?.trim().orEmpty() }.ifBlank { null }
                    val runtimeBg = runtime?.background_image?.trim().orEmpty().ifBlank { null }
                    val runtimeName = runtime?.name?.trim().orEmpty().ifBlank { null } ?: name
                    Navigator.toChatDetail(
                        a,
                        sid,
                        runtimeName,
                        runtimeCover,
                        runtimeBg
                    )
                }
            }
            return Unit
        }

        @JvmStatic
        fun onShareUrlLoaded(a: CharacterDetailActivity, url: String?): Unit? {
            with(a) {
                val link = url?.trim().orEmpty()
                if (link.isEmpty()) return Unit
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("角色分享链接", link)
                cm.setPrimaryClip(clip)
                ToastUtils.show(this, "分享链接已复制")
            }
            return Unit
        }

        @JvmStatic
        fun onFlagChanged(a: CharacterDetailActivity, ok: Boolean?): Unit? {
            with(a) {
                if (ok == true) {
                    ToastUtils.show(this, "已删除")
                    finish()
                }
            }
            return Unit
        }

        @JvmStatic
        fun createTagHolder(a: CharacterDetailActivity, parent: ViewGroup): TagVH {
            val itemBinding = ItemTagRoleBinding.inflate(a.layoutInflater, parent, false)
            return TagVH(itemBinding)
        }

        @JvmStatic
        fun createInfoHolder(a: CharacterDetailActivity, parent: ViewGroup): InfoVH {
            val itemBinding = ItemInfoRoleBinding.inflate(a.layoutInflater, parent, false)
            return InfoVH(itemBinding)
        }

        @JvmStatic
        fun bindTagItem(holder: TagVH, item: String, position: Int): Unit? = holder.bind(item)

        @JvmStatic
        fun bindInfoItem(holder: InfoVH, item: Pair<String, String>, position: Int): Unit? = holder.bind(item)

        @JvmStatic
        fun onShareClick(a: CharacterDetailActivity, v: View) {
            val cid = a.cid ?: return
            if (cid.isNotBlank()) a.viewModel.share(cid)
        }

        @JvmStatic
        fun onReportClick(a: CharacterDetailActivity, view: View) {
            with(a) {
                // The owner menu is not offered while previewing an unsaved character
                val previewMode = intent.getStringExtra("preview_detail_json")?.trim().orEmpty().isNotEmpty()
                // Owners outside preview mode get the edit, scenario and delete menu; everyone
                // else goes to the report screen.
                if (isMine && !previewMode) {
                    showOwnerMenuPopup(view)
                    return
                }
                val targetId = cid?.trim().orEmpty()
                // Uses the routed name, else the title currently on screen. Both the id and the
                // name must be non-blank before a report can open.
                val targetName = name?.trim().orEmpty().ifBlank { binding.tvName.text?.toString()?.trim().orEmpty() }
                if (targetId.isBlank() || targetName.isBlank()) {
                    ToastUtils.show(this, "缺少举报对象信息")
                    return
                }
                Navigator.toReport(this, "character", targetId, targetName)
            }
        }

        @JvmStatic
        fun onBackClick(a: CharacterDetailActivity, v: View) = a.finish()

        @JvmStatic
        fun onTalkClick(a: CharacterDetailActivity, v: View) {
            with(a) {
                // Stops here when requireLogin returns false.
                if (!Navigator.requireLogin(this)) return
                // The loaded detail's cid is preferred over the routed one.
                val cid = (viewModel.detail.value?.cid?.trim().orEmpty()).ifBlank { cid?.trim().orEmpty() }
                if (cid.isBlank()) {
                    ToastUtils.show(this, "缺少角色信息")
                    return
                }
                // Cleared before the new request, so a session id equal to the last handled one
                // still passes the guard in onSessionIdReady. The loading dialog closes when the
                // id arrives, on an error, or when loading ends.
                lastHandledChatSid = null
                showChatInitDialog()
                viewModel.createSessionFor(cid)
            }
        }

        @JvmStatic
        fun clearOwnerMenuPopup(a: CharacterDetailActivity) {
            a.ownerMenuPopup = null
        }

        @JvmStatic
        fun confirmAction(a: CharacterDetailActivity, cid: String): Unit? = a.viewModel.deleteCharacter(cid)
    

        @JvmStatic
        fun onEditMenuItemClick(popup: PopupWindow, a: CharacterDetailActivity, v: View) {
            with(a) {
                popup.dismiss()
                if (!Navigator.requireLogin(this)) return
                val detail = viewModel.detail.value
                if (detail == null) {
                    ToastUtils.show(this, "缺少角色信息")
                } else {
                    Navigator.toCharacterCreate(this, Gson().toJson(detail))
                }
            }
        }

        @JvmStatic
        fun onConfigScenarioMenuItemClick(popup: PopupWindow, a: CharacterDetailActivity, v: View) {
            with(a) {
                popup.dismiss()
                if (!Navigator.requireLogin(this)) return
                val detail = viewModel.detail.value
                val cid = detail?.cid?.trim().orEmpty().ifBlank { cid?.trim().orEmpty() }
                if (cid.isBlank()) {
                    ToastUtils.show(this, "缺少角色信息")
                    return
                }
                val cName = detail?.name?.trim().orEmpty().ifBlank { name?.trim().orEmpty() }
                // avatarUrl carries the avatar, falling back to background when the avatar is blank.
                val avatarUrl = detail?.avatar?.trim().orEmpty().ifBlank { background?.trim().orEmpty() }
                Navigator.toCharacterConfigScenerios(
                    this,
                    cid,
                    cName,
                    avatarUrl
                )
            }
        }

        @JvmStatic
        fun onDeleteMenuItemClick(popup: PopupWindow, a: CharacterDetailActivity, v: View) {
            with(a) {
                popup.dismiss()
                if (!Navigator.requireLogin(this)) return
                val cid = viewModel.detail.value?.cid?.trim().orEmpty()
                    .ifBlank { cid?.trim().orEmpty() }
                if (cid.isBlank()) {
                    ToastUtils.show(this, "缺少角色信息")
                    return
                }
                ConfirmDialogFragment().apply {
                    title = "确认删除"
                    message = "确定删除该角色？"
                    positiveText = "删除"
                    negativeText = "取消"
                    onPositive = DialogActionSupplier(0, this@with, cid) as () -> Unit
                }.showSafely(supportFragmentManager, "ConfirmDelete")
            }
        }
    }
}
