/*
 * Runs a plot chat screen made of a bottom-anchored message list fed by PlotChatViewModel
 * LiveData, an input that sends on an IME action or Enter, and two side panels (world book and
 * role info) that share one container. ARouter injection in setupViews fills the route fields.
 * initData then either starts the single load or, when the player profile is unconfirmed, shows a
 * confirm dialog first; in that case the load starts later from onSessionCreated. Message updates
 * and typing updates both resubmit latestMessages and latestTyping to the adapter, along with a
 * callback that decides scrolling after the list is applied. Scrolling near the top requests older
 * messages and restores the anchor row. Window insets and a global layout watcher together set the
 * bottom padding for the keyboard and navigation bar.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.CallbackDispatcher
import app.base.ObjectInvoker
import app.ui.listener.BoundFunction3
import app.ui.listener.MultiTargetClickListener
import com.brilavio.echome.R
import com.brilavio.echome.network.model.ChatMessageItem
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityPlotChatBinding
import com.brilavio.echome.network.model.CreateSessionData
import com.brilavio.echome.network.model.SceneSessionPlayerProfile
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.dialog.ScenePlayerProfileConfirmDialogFragment
import com.brilavio.echome.ui.viewmodel.PlotChatViewModel
import com.brilavio.echome.ui.widget.RoleInfoPanelView
import com.brilavio.echome.ui.widget.WorldBookPanelView
import com.brilavio.echome.util.BottomArrowPopupDrawable
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.TopArrowPopupDrawable
import com.brilavio.echome.util.dp2Px
import app.ui.listener.ChatSessionSupplier
import app.ui.listener.EditorActionDispatcher
import app.ui.listener.LayoutListener
import app.ui.listener.LayoutManagerSupplier
import app.ui.listener.PlotChatCallback
import app.ui.listener.PlotChatClickListener
import app.ui.listener.PopupDismissListener
import app.ui.listener.SessionCreateCallback

/**
 * Strips trailing whitespace and appends the AI icon as an inline image sized to 55% of the line
 * height, keeping the icon's aspect ratio. Empty input or a missing drawable returns the source
 * unchanged. Example: lineHeight 40 px gives a height of 22 px, and a 48×32 icon then gets a width
 * of 22*48/32 = 33 px.
 */
private fun appendAiBadge(textView: TextView, source: CharSequence): CharSequence {
    if (source.isEmpty()) return source
    val icon = ContextCompat.getDrawable(textView.context, R.mipmap.ic_ai) ?: return source
    // Each size and each intrinsic dimension is held at 1 or more. This keeps the bounds positive
    // and avoids dividing by zero for drawables that report no intrinsic size (-1).
    val targetHeightPx = (textView.lineHeight * 0.55f).toInt().coerceAtLeast(1)
    val targetWidthPx = (
        targetHeightPx.toFloat() * icon.intrinsicWidth.coerceAtLeast(1) / icon.intrinsicHeight.coerceAtLeast(1)
        ).toInt().coerceAtLeast(1)
    // ImageSpan draws the drawable at its bounds, so the bounds must be set before the span is
    // created.
    icon.setBounds(0, 0, targetWidthPx, targetHeightPx)

    val spannableText = SpannableStringBuilder(source)
    while (spannableText.isNotEmpty() && spannableText.last().isWhitespace()) {
        spannableText.delete(spannableText.length - 1, spannableText.length)
    }
    if (spannableText.isNotEmpty()) {
        spannableText.append("")
    }

    val iconStart = spannableText.length
    // U+FFFC (object replacement character) is the single placeholder character the ImageSpan
    // covers, so the span is exactly one character long.
    spannableText.append("\uFFFC")
    spannableText.setSpan(
        ImageSpan(icon, ImageSpan.ALIGN_CENTER),
        iconStart,
        spannableText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableText
}

internal fun appendAiGenerated(source: CharSequence): CharSequence {
    val divider = ""
    if (divider.isBlank()) return source

    // 在分割标识前添加空格
    val prefix = if (source.isEmpty()) "" else " "

    val spannableText = SpannableStringBuilder()
    spannableText.append(source)

    val dividerStart = spannableText.length + prefix.length
    spannableText.append(prefix).append(divider)

    spannableText.setSpan(
        ForegroundColorSpan(Color.parseColor("#FF7A00")),
        dividerStart,
        spannableText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableText
}

/**
 * Turns literal backslash-n pairs into real newlines, then colours every non-empty bracketed run
 * blue, brackets included. Example: in "Go [north] now" the span covers indices 3 to 9, with an
 * exclusive end of 10. Blank input comes back as a plain String with no spans.
 */
internal fun highlightTokens(content: String): CharSequence {
    val normalized = content.replace("\\n", "\n")
    if (normalized.isBlank()) return normalized

    val spannable = SpannableString(normalized)
    // Brackets don't nest: a match runs from a '[' to the first ']' after it, so "[a[b]c]" colours
    // only "[a[b]".
    val tokenRegex = Regex("\\[[^\\]]+\\]")
    val highlightColor = Color.parseColor("#3A68DD")

    tokenRegex.findAll(normalized).forEach { match ->
        spannable.setSpan(
            ForegroundColorSpan(highlightColor),
            match.range.first,
            match.range.last + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannable
}

/**
 * Handles newlines the same way as highlightTokens, but greys every parenthesised run written with
 * either full-width or half-width brackets.
 */
internal fun stylePlotText(content: String): CharSequence {
    val normalized = content.replace("\\n", "\n")
    if (normalized.isBlank()) return normalized

    val spannable = SpannableString(normalized)
    // 兼容全角和半角括号内容，统一灰色显示。
    val bracketRegex = Regex("[（(][^（）()]*[）)]")
    val grayColor = Color.parseColor("#99FFFFFF")

    bracketRegex.findAll(normalized).forEach { match ->
        spannable.setSpan(
            ForegroundColorSpan(grayColor),
            match.range.first,
            match.range.last + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannable
}

/**
 * Returns true if either the type or the role marks the message as the user's. Both are trimmed
 * and lower-cased first, so " User " still counts.
 */
private fun isPlotUserMessage(item: ChatMessageItem): Boolean {
    val type = item.type.trim().lowercase()
    val role = item.role.trim().lowercase()
    return type == "user_message" || role == "user"
}

/**
 * All four conditions must hold. A blank mid, or a mid starting with preview_scene_, rules out
 * regeneration even for an assistant reply.
 */
private fun isRegeneratablePlotAssistant(item: ChatMessageItem): Boolean {
    val type = item.type.trim().lowercase()
    val role = item.role.trim().lowercase()
    return role == "assistant" &&
        type == "assistant_reply" &&
        item.mid.isNotBlank() &&
        !item.mid.startsWith("preview_scene_")
}

@Route(path = "/plot/chat", extras = 1)
class PlotChatActivity : BaseActivity<ActivityPlotChatBinding, PlotChatViewModel>() {

    /**
     * Each access builds a new ViewModelProvider, but it returns the same instance from this
     * activity's ViewModelStore.
     */
    private val vm: PlotChatViewModel
        get() = ViewModelProvider(this).get(PlotChatViewModel::class.java)

    override fun getViewModel(): PlotChatViewModel = vm

    override fun bindingInflater(inflater: LayoutInflater): ActivityPlotChatBinding {
        return ActivityPlotChatBinding.inflate(inflater)
    }

    /**
     * Loading, sending, the panels and regenerate all trim sid and stop when it is blank.
     */
    @Autowired(name = "sid")
    @JvmField
    var sid: String? = null

    /**
     * Passed to load as it is, so a blank value still allows the first load. The scroll listener
     * requests older messages only when this is also non-blank.
     */
    @Autowired(name = "character_id")
    @JvmField
    var characterId: String? = null

    @Autowired(name = "name")
    @JvmField
    var name: String? = null

    /** 会话场景玩家资料（用于确认弹窗与默认头像） */
    @Autowired(name = "player_profile")
    @JvmField
    var playerProfileJson: String? = null

    @Autowired(name = "background")
    @JvmField
    var background: String? = null

    /**
     * Left empty on purpose: status bar, navigation bar and keyboard spacing are set up in
     * setupViews.
     */
    override fun applyNavBarInsets() {
    }

    /**
     * Assigned in setupViews. initData and every observer handler use it, so they must not run
     * before setupViews.
     */
    private lateinit var adapter: PlotMessageAdapter
    /**
     * Holds at most one delete popup. It is dismissed on vertical scroll, on the next long press
     * and in onDestroy, and set to null in onPopupDismissed.
     */
    private var deletePopup: PopupWindow? = null
    private var roleInfoPanelView: RoleInfoPanelView? = null
    private var worldBookPanelView: WorldBookPanelView? = null
    /**
     * The last values received from the ViewModel. Every submit sends both, so a change to one
     * re-sends the other unchanged.
     */
    private var latestMessages: List<ChatMessageItem> = emptyList()
    private var latestTyping: Boolean = false
    /**
     * The gap between root height and visible frame while the keyboard is closed. It is subtracted
     * once the keyboard opens, so system bars are not counted as keyboard height.
     */
    private var baseWindowDiff: Int = 0
    private var lastKeyboardInset: Int = 0
    /**
     * The larger of the IME and navigation bar bottom insets from the insets callback.
     * applyBottomInset compares it with lastKeyboardInset.
     */
    private var lastBottomInset: Int = 0
    private var fadeEnabled: Boolean = true
    private var funExpanded: Boolean = true
    private var optionsExpanded: Boolean = false
    /**
     * Time of the last streaming update applied to a row, used to throttle onStreamingContent.
     */
    private var lastStreamUpdateMs: Long = 0L
    private var activeRightPanel: RightPanel = RightPanel.NONE

    /**
     * Kept so onDestroy can remove it from the root's ViewTreeObserver.
     */
    private var keyboardListener: android.view.ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Set when older messages are requested and cleared in scrollListTo after the next list
     * arrives, so only one request is in flight at a time.
     */
    private var loadingMore: Boolean = false
    /**
     * The list size when older messages were requested. It is updated only then, so "added" is
     * meaningful only while loadingMore is true.
     */
    private var prevCount: Int = 0
    /**
     * The adapter position and top offset of the row to keep in place after older rows are
     * prepended. The value -1 means no anchor.
     */
    private var anchorPos: Int = -1
    private var anchorTop: Int = 0
    /**
     * Turns false once a page adds no rows, which stops any further top-of-list requests for this
     * screen.
     */
    private var hasMore: Boolean = true
    /**
     * Makes viewModel.load run at most once, whether it is started from initData or from
     * onSessionCreated.
     */
    private var startedLoad: Boolean = false

    /**
     * Uses whichever is larger, the keyboard height or the bar inset, minus 8 dp, and never goes
     * below 0. Example at density 3: a 900 px keyboard gives 900 − 24 = 876 px of bottom padding.
     * With no keyboard and no bars, −24 is clamped to 0.
     */
    private fun applyBottomInset() {
        val bottomInset = maxOf(lastBottomInset, lastKeyboardInset)
        // 在原有基础上减少 8dp
        val adjustBottom = bottomInset - 8.dp2Px()
        val finalBottom = adjustBottom.coerceAtLeast(0)
        binding.container.setPadding(
            binding.container.paddingLeft,
            binding.container.paddingTop,
            binding.container.paddingRight,
            finalBottom
        )
    }

    /**
     * Depends on the ARouter fields and the adapter from setupViews. A blank sid shows a toast and
     * stops here; a blank character id does not.
     */
    override fun initData() {
        super.initData()
        val c = characterId?.trim().orEmpty()
        val s = sid?.trim().orEmpty()
        if (s.isBlank()) {
            ToastUtils.show(this, "缺少角色或会话信息")
            return
        }

        // Avatar order: the profile's avatar, then the stored user_avatar, then null when both are
        // blank.
        val profile = parsePlayerProfile(parseJsonElement(playerProfileJson))
        var avatar = profile?.avatar?.trim().orEmpty()
        if (avatar.isBlank()) {
            avatar = (Prefs.sp.getString("user_avatar", "") as String).trim()
        }
        adapter.setUserAvatarUrl(avatar.ifBlank { null })

        // Only an explicit false shows the dialog; a missing profile or a null confirm goes
        // straight to loading. The fragment tag prevents a second dialog. The return skips loading
        // here; the dialog's onUpdated callback is built from the same sid, character id and
        // profile that onSessionCreated takes.
        if (profile?.confirm == false) {
            val fm = supportFragmentManager
            if (fm.findFragmentByTag("scene_player_profile_confirm") == null) {
                val dialog = ScenePlayerProfileConfirmDialogFragment.newInstance(s, profile)
                dialog.onUpdated = SessionCreateCallback(this, s, c, profile, 0) as (CreateSessionData?) -> Unit
                dialog.showSafely(fm, "scene_player_profile_confirm")
            }
            return
        }

        startLoadOnce(c, s)
    }

    /**
     * Calls made after the first one, from either path, are ignored.
     */
    private fun startLoadOnce(characterId: String, sid: String) {
        if (startedLoad) return
        startedLoad = true
        viewModel.load(characterId, sid)
    }

    /**
     * Blank or malformed JSON gives null instead of throwing.
     */
    private fun parseJsonElement(raw: String?): JsonElement? {
        val text = raw?.trim().orEmpty()
        if (text.isBlank()) return null
        return runCatching { Gson().fromJson(text, JsonElement::class.java) }.getOrNull()
    }

    /**
     * Accepts either the profile object itself or a wrapper whose player_profile field is an
     * object; in the wrapper case the inner object is parsed. A wrapper whose player_profile is
     * not an object is parsed as the profile itself. Anything Gson cannot map gives null.
     */
    private fun parsePlayerProfile(element: JsonElement?): SceneSessionPlayerProfile? {
        if (element == null || element.isJsonNull) return null
        val target = runCatching {
            if (element.isJsonObject) {
                val obj = element.asJsonObject
                val nested = obj.get("player_profile")
                if (nested != null && nested.isJsonObject) nested else element
            } else {
                element
            }
        }.getOrNull() ?: element
        return runCatching { Gson().fromJson(target, SceneSessionPlayerProfile::class.java) }.getOrNull()
    }

    override fun setupViews() {
        super.setupViews()
        // Must run before any read of sid, characterId, name, playerProfileJson or background,
        // because they stay null until injected.
        ARouter.getInstance().inject(this)

        @Suppress("UNCHECKED_CAST")
        adapter = PlotMessageAdapter(PlotChatCallback(this, 7) as (String) -> Unit)
        // The stored avatar is applied right away so early rows have one. initData may replace it
        // with the profile's avatar.
        val avatar = (Prefs.sp.getString("user_avatar", "") as String).trim()
        adapter.setUserAvatarUrl(avatar.ifBlank { null })
        adapter.setOnMessageLongPress(BoundFunction3(this, 2) as (View, ChatMessageItem, Boolean) -> Unit)
        val lm = LinearLayoutManager(this)
        // stackFromEnd keeps a short conversation pinned to the bottom of the list.
        lm.stackFromEnd = true
        binding.rvMessages.layoutManager = lm
        binding.rvMessages.adapter = adapter
        binding.rvMessages.setHasFixedSize(false)
        // With no item animator, the frequent resubmits during a reply don't animate rows.
        binding.rvMessages.itemAnimator = null
        binding.rvMessages.setItemViewCacheSize(20)
        applyFadeState(enabled = true)
        binding.rvMessages.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any vertical scroll closes the delete popup, since the popup was placed against
                // the row's old screen position.
                if (dy != 0) deletePopup?.dismiss()
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (!loadingMore && hasMore && latestMessages.isNotEmpty()) {
                    // Fires at most once per request. loadingMore blocks further calls until
                    // scrollListTo clears it, and the request is also skipped once hasMore is
                    // false or the list is empty.
                    if (firstVisibleItemPosition <= 2) { // 靠近顶部加载
                        loadingMore = true
                        prevCount = latestMessages.size
                        // Position 0 is replaced by 1 as the anchor. Example: first visible 0 sets
                        // anchor 1 and records its top; after 20 older rows arrive, scrollListTo
                        // puts row 21 at that same offset.
                        anchorPos = if (firstVisibleItemPosition > 0) firstVisibleItemPosition else 1
                        val firstView = layoutManager.findViewByPosition(anchorPos)
                        anchorTop = firstView?.top ?: 0

                        val sid = sid?.trim().orEmpty()
                        val characterId = characterId?.trim().orEmpty()
                        // Older messages are requested only when both ids are set. Otherwise the
                        // flag is cleared so a later scroll can try again.
                        if (sid.isNotBlank() && characterId.isNotBlank()) {
                            viewModel.loadMore()
                        } else {
                            loadingMore = false
                        }
                    }
                }
            }
        })

        // 拦截系统返回键：确认弹窗显示时不允许返回
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isProfileConfirmDialogShowing()) return
                finish()
            }
        })
        binding.btnBack.setOnClickListener(PlotChatClickListener(this, 0))

        binding.btnToggleFade.setOnClickListener(PlotChatClickListener(this, 1))

        binding.btnExpand.setOnClickListener(PlotChatClickListener(this, 2))

        binding.btnRefresh.setOnClickListener(PlotChatClickListener(this, 3))

        binding.btnOptionsToggle.setOnClickListener(PlotChatClickListener(this, 4))

        // 世界书
        binding.ivWorldBook.setOnClickListener(PlotChatClickListener(this, 5))

        // 阅读身份
        binding.ivPlotRole.setOnClickListener(PlotChatClickListener(this, 6))

        binding.worldBookPanelContainer.clipChildren = false
        binding.worldBookPanelContainer.clipToPadding = false

        binding.etInput.setOnEditorActionListener(EditorActionDispatcher(this, 1))

        ImageLoader.load(binding.ivBg, background, R.drawable.main_bg_shape)

        // insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher(this, 14))
        // Forces a first insets pass, so the paddings are set without waiting for a system change.
        ViewCompat.requestApplyInsets(binding.root)

        // keyboard watcher
        val root = binding.root
        // 120 dp in pixels. A visible-frame gap larger than this counts as an open keyboard.
        // Example: density 3 gives 360 px.
        val threshold = (120 * resources.displayMetrics.density).toInt()
        keyboardListener = LayoutListener(root, threshold, this, 0)
        root.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)

        // 按功能面板当前可见性同步展开状态
        binding.llFun.post {
            // Read in a post, after the inflated layout has been applied. A rotation of 180 shows
            // the collapsed arrow.
            funExpanded = binding.llFun.visibility == View.VISIBLE
            binding.btnToggleFade.rotation = if (funExpanded) 0f else 180f
        }

        // These states reflect an empty list and no typing until the first LiveData values arrive.
        adapter.setOptionsExpanded(optionsExpanded)
        updateOptionsButtonState()
        updateRefreshButtonState()
        syncNavigationBarColor()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.messages.observe(this, PlotChatCallback(this, 0) as (List<ChatMessageItem>) -> Unit)
        viewModel.clearInput.observe(this, PlotChatCallback(this, 1) as (Long) -> Unit)
        viewModel.needRecharge.observe(this, PlotChatCallback(this, 2) as (Long) -> Unit)
        viewModel.typing.observe(this, PlotChatCallback(this, 3) as (Boolean) -> Unit)
        viewModel.streamingContent.observe(this, PlotChatCallback(this, 4) as (String?) -> Unit)
        viewModel.deleteOk.observe(this, PlotChatCallback(this, 5) as (Long) -> Unit)
        viewModel.deleteErrorMsg.observe(this, PlotChatCallback(this, 6) as (String?) -> Unit)
    }

    private fun onMessagesChanged(list: List<ChatMessageItem>?) {
        val lm = binding.rvMessages.layoutManager as LinearLayoutManager
        val lastVisible = lm.findLastVisibleItemPosition()
        // Measured against the old list, before the submit: being within two rows of the end
        // counts as the bottom. Example: 30 items with the last visible at 28 gives 2, so the list
        // is at the bottom.
        val atBottom = adapter.itemCount == 0 || (adapter.itemCount - lastVisible) <= 2
        val newMessages = list ?: emptyList()
        // A shrinking list gives 0 rather than a negative count. Example: prevCount 20 and 40 new
        // items give 20.
        val added = (newMessages.size - prevCount).coerceAtLeast(0)
        latestMessages = newMessages
        updateOptionsButtonState()
        updateRefreshButtonState()
        adapter.submit(latestMessages, latestTyping, LayoutManagerSupplier(this, added, lm, atBottom, 0) as () -> Unit)
    }

    private fun onTypingChanged(typing: Boolean?) {
        val t = typing == true
        val m = binding.rvMessages.layoutManager as LinearLayoutManager
        val lastVisible = m.findLastVisibleItemPosition()
        val atBottom = adapter.itemCount == 0 || (adapter.itemCount - lastVisible) <= 2
        latestTyping = t
        // The input is disabled and dimmed while a reply is typing, and re-enabled when typing is
        // false or null.
        binding.etInput.isEnabled = !t
        binding.etInput.alpha = if (t) 0.6f else 1f
        updateOptionsButtonState()
        updateRefreshButtonState()
        adapter.submit(latestMessages, latestTyping, ChatSessionSupplier(atBottom, this, 0) as () -> Unit)
    }

    /**
     * Drops calls that come within 65 ms of the last applied one instead of queuing them, so a row
     * refreshes at most about 15 times a second. A dropped call's content is never shown unless a
     * later call carries it.
     */
    private fun onStreamingContent(delta: String) {
        val now = System.currentTimeMillis()
        if (now - lastStreamUpdateMs < 65) return
        lastStreamUpdateMs = now

        val rv = binding.rvMessages
        val lm = rv.layoutManager as LinearLayoutManager
        val last = lm.findLastVisibleItemPosition()
        // Targets the row just above the last visible position. Example: last 10 gives row 9; a
        // last position below 1 updates nothing. Only a PlotLeftVH is updated, in place and
        // without a new submit.
        val posn = if (last >= 1) last - 1 else -1
        if (posn < 0) return
        val vh = rv.findViewHolderForAdapterPosition(posn)
        if (vh is PlotLeftVH) {
            vh.updateContent(delta)
        }
    }

    private fun scrollMessagesToBottom() {
        val rv = binding.rvMessages
        if (adapter.itemCount <= 0) return
        // Posted so the scroll runs after the pending layout. The count is checked again because
        // the list may have emptied by then.
        rv.post {
            if (adapter.itemCount > 0) rv.scrollToPosition(adapter.itemCount - 1)
        }
    }

    override fun onDestroy() {
        deletePopup?.dismiss()
        deletePopup = null
        keyboardListener?.let {
            // Removing a listener from an observer that is no longer alive throws, hence the
            // check.
            if (binding.root.viewTreeObserver.isAlive) {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it)
            }
        }
        keyboardListener = null
        worldBookPanelView = null
        roleInfoPanelView = null
        // Streaming is stopped before super.onDestroy, while the ViewModel is still reachable
        // through this activity.
        viewModel.stopStreaming()
        super.onDestroy()
    }

    private fun isProfileConfirmDialogShowing(): Boolean {
        val f = supportFragmentManager.findFragmentByTag("scene_player_profile_confirm")
        // The fragment must be both added and visible. A tagged fragment that exists but is hidden
        // does not block back.
        return (f != null && f.isAdded && f.isVisible)
    }

    /**
     * Hides both panels and clears both button highlights. The panels stay in the container for
     * reuse.
     */
    private fun closeRightPanels() {
        worldBookPanelView?.visibility = View.GONE
        roleInfoPanelView?.visibility = View.GONE
        setActiveRightPanel(RightPanel.NONE)
    }

    private fun setActiveRightPanel(panel: RightPanel) {
        activeRightPanel = panel
        // Resource 0 removes the background, so only the active panel's button keeps the
        // highlight.
        binding.ivWorldBookBg.setBackgroundResource(
            if (panel == RightPanel.WORLD_BOOK) R.mipmap.ic_plot_chat_right_btn_bg else 0
        )
        binding.ivPlotRoleBg.setBackgroundResource(
            if (panel == RightPanel.ROLE_INFO) R.mipmap.ic_plot_chat_right_btn_bg else 0
        )
    }

    /**
     * When enabled, the list gets a 20 dp fading edge and a 140 dp top margin. When disabled, the
     * edge is off and the margin removed, so the list reaches the top. The fade length is set only
     * when enabling.
     */
    private fun applyFadeState(
        enabled: Boolean
    ) {
        fadeEnabled = enabled
        binding.rvMessages.setVerticalFadingEdgeEnabled(enabled)
        if (enabled) {
            binding.rvMessages.setFadingEdgeLength(20.dp2Px())
        }
        binding.btnExpand.setImageResource(
            if (enabled) R.drawable.ic_plot_expand else R.drawable.ic_plot_fold
        )

        // The cast requires the list's parent to be a LinearLayout. Reassigning the params makes
        // the margin change trigger a layout.
        val lp = binding.rvMessages.layoutParams as LinearLayout.LayoutParams
        lp.topMargin = if (enabled) 140.dp2Px() else 0
        binding.rvMessages.layoutParams = lp

        binding.rvMessages.invalidate()
    }

    /**
     * The world book panel is hidden first, so at most one panel shows. The role panel is created
     * on first use, added to the shared container once and reused; a tap while it is visible hides
     * it. Each opening passes the session id and positions the panel below ivPlotRole.
     */
    private fun toggleRoleInfoPanel() {
        val sid = sid?.trim().orEmpty()
        if (sid.isBlank()) {
            ToastUtils.show(this, "缺少会话信息")
            return
        }
        worldBookPanelView?.visibility = View.GONE
        val panel = roleInfoPanelView ?: RoleInfoPanelView(this).also {
            it.visibility = View.GONE
            binding.worldBookPanelContainer.addView(
                it,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply { gravity = Gravity.START or Gravity.TOP }
            )
            roleInfoPanelView = it
        }

        if (panel.visibility == View.VISIBLE) {
            panel.visibility = View.GONE
            setActiveRightPanel(RightPanel.NONE)
            return
        }

        panel.visibility = View.VISIBLE
        panel.setSessionId(sid)
        positionPanel(panel, anchorView = binding.ivPlotRole)
        setActiveRightPanel(RightPanel.ROLE_INFO)
    }

    /**
     * Works like toggleRoleInfoPanel for the world book panel, but the panel is placed below the
     * ivWorldBookBg view instead of the icon.
     */
    private fun toggleWorldBookPanel() {
        val sid = sid?.trim().orEmpty()
        if (sid.isBlank()) {
            ToastUtils.show(this, "缺少会话信息")
            return
        }
        roleInfoPanelView?.visibility = View.GONE
        val panel = worldBookPanelView ?: WorldBookPanelView(this).also {
            it.visibility = View.GONE
            binding.worldBookPanelContainer.addView(
                it,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply { gravity = Gravity.START or Gravity.TOP }
            )
            worldBookPanelView = it
        }

        if (panel.visibility == View.VISIBLE) {
            panel.visibility = View.GONE
            setActiveRightPanel(RightPanel.NONE)
            return
        }

        panel.visibility = View.VISIBLE
        panel.setSessionId(sid)
        positionPanel(panel, anchorView = binding.ivWorldBookBg)
        setActiveRightPanel(RightPanel.WORLD_BOOK)
    }

    private fun updateOptionsButtonState() {
        // Options from the user's own messages don't count. The button is dimmed only when no
        // other message has options and the options are collapsed.
        val hasOptions = latestMessages.any { item ->
            !isPlotUserMessage(item) && !item.options.isNullOrEmpty()
        }
        binding.btnOptionsToggle.setBackgroundResource(
            if (optionsExpanded) R.drawable.bg_plot_action_button_active else R.drawable.bg_plot_action_button
        )
        binding.btnOptionsToggle.alpha = if (hasOptions || optionsExpanded) 1f else 0.55f
    }

    private fun updateRefreshButtonState() {
        val hasRegeneratableAssistant = latestMessages.any { item ->
            isRegeneratablePlotAssistant(item)
        }
        // Disabled while a reply streams or when no message passes isRegeneratablePlotAssistant.
        // This matches the checks in onRegenerateClick.
        val enabled = !latestTyping && hasRegeneratableAssistant
        binding.btnRefresh.isEnabled = enabled
        binding.btnRefresh.alpha = if (enabled) 1f else 0.55f
    }

    private fun toggleFunPanel() {
        // Uses the flag instead of the view's visibility, which is why setupViews syncs the flag
        // after layout.
        funExpanded = !funExpanded
        binding.llFun.visibility = if (funExpanded) View.VISIBLE else View.GONE
        binding.btnToggleFade.rotation = if (funExpanded) 0f else 180f
        if (!funExpanded) {
            // 防止“面板已收起但右侧面板仍占位/显示”
            closeRightPanels()
        }
    }

    /**
     * Example: anchor top at 200 px on screen with height 40, and container top at 100, give a
     * panel top of 140 inside the container. A root at 0 gives minTop −100, so 140 stands.
     */
    private fun positionPanel(panel: View, anchorView: View) {
        // 延迟到布局完成后再测量定位
        val container = binding.worldBookPanelContainer
        val root = binding.root
        // The first post waits for the anchor's location after layout. The inner post waits for
        // the panel's first layout.
        container.post {
            val anchorLoc = IntArray(2).also { anchorView.getLocationOnScreen(it) }
            val containerLoc = IntArray(2).also { container.getLocationOnScreen(it) }
            val rootLoc = IntArray(2).also { root.getLocationOnScreen(it) }
            // panelTopInContainer 是 anchor 底部相对 container 内部的 y 距离：面板不盖住按钮行
            val panelTopInContainer = anchorLoc[1] + anchorView.height - containerLoc[1]

            panel.post {
                // 上边界：root 顶部在 container 内的 y 坐标
                val minTop = rootLoc[1] - containerLoc[1]
                // The panel fills the container below its top margin, so its bottom stays inside
                // the root and only the top bound applies.
                val finalTop = panelTopInContainer.coerceAtLeast(minTop)
                panel.translationX = 0f
                val lp = (panel.layoutParams as? FrameLayout.LayoutParams)
                    ?: FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    ).apply { gravity = Gravity.START or Gravity.TOP }
                lp.topMargin = finalTop
                // If the panel already has FrameLayout params, the same object was edited and
                // assigning it again would change nothing, so requestLayout applies the new
                // margin.
                if (panel.layoutParams != lp) panel.layoutParams = lp else panel.requestLayout()
            }
        }
    }

    private fun syncNavigationBarColor() {
        val navColor = Color.parseColor("#22222D")
        val w = window
        // navigationBarColor only takes effect when the window draws system bar backgrounds and
        // translucent navigation is off, so both flags are set first.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        w.navigationBarColor = navColor
        // With light navigation bar appearance turned off, the nav buttons use light icons against
        // the dark bar.
        WindowInsetsControllerCompat(w, w.decorView).isAppearanceLightNavigationBars = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            w.navigationBarDividerColor = navColor
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            w.isNavigationBarContrastEnforced = false
        }
    }

    private fun showDeletePopup(anchor: View, item: ChatMessageItem, isUser: Boolean) {
        // A popup already showing is closed before the checks, so a long press always leaves at
        // most one popup.
        deletePopup?.let { if (it.isShowing) it.dismiss() }
        if (isFinishing || isDestroyed) return
        if (!androidx.core.view.ViewCompat.isAttachedToWindow(anchor)) return
        if (!anchor.isShown) return
        if (anchor.windowToken == null) return
        // Zero width means the anchor is not laid out yet. The whole method runs again after the
        // next layout, including all the checks above.
        if (anchor.width == 0) {
            anchor.post { showDeletePopup(anchor, item, isUser) }
            return
        }

        val corner = 14.dp2Px().toFloat()
        val arrowH = 6.dp2Px().toFloat()

        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val icon = ImageView(this).apply {
            setImageResource(R.mipmap.lbl_chat_memory_dates_delete)
            setColorFilter(Color.WHITE)
            layoutParams = LinearLayout.LayoutParams(18.dp2Px(), 18.dp2Px()).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        val text = TextView(this).apply {
            this.setText("删除")
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = 4.dp2Px(); gravity = Gravity.CENTER_HORIZONTAL }
        }
        container.addView(icon)
        container.addView(text)

        // Focusable with a transparent background, so a tap outside or the back key dismisses it.
        val popup = PopupWindow(container, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = 6.dp2Px().toFloat()
            // 弹窗关闭后重置 deletePopup
            setOnDismissListener(PopupDismissListener(this@PlotChatActivity, 1))
        }
        deletePopup = popup

        container.setOnClickListener(MultiTargetClickListener(popup, this, item, 1))

        // 预测量，决定箭头方向
        container.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val measuredW = container.measuredWidth
        val measuredH = container.measuredHeight

        val displayFrame = Rect().also { window.decorView.getWindowVisibleDisplayFrame(it) }
        val touchRect = IntArray(2).also { anchor.getLocationOnScreen(it) }
        val anchorX = touchRect[0]
        val anchorY = touchRect[1]

        // Only the space above decides the side. Example: an anchor at 300 with the display top at
        // 80 leaves 220 px; a 60 px popup plus a 6 px gap fits, so it goes above.
        val spaceAbove = (anchorY - displayFrame.top).coerceAtLeast(0)
        val spaceBelow = (displayFrame.bottom - (anchorY + anchor.height)).coerceAtLeast(0)
        val gap = 2.dp2Px()

        // 上方不足时：展示在触控区域下方（箭头朝上）
        val showAbove = spaceAbove >= measuredH + gap

        // The arrow sits on the side facing the anchor, and the padding on that side grows by
        // arrowH so the content is not drawn over it.
        container.background = if (showAbove) {
            BottomArrowPopupDrawable(
                Color.parseColor("#4C4C4C"),
                8.dp2Px().toFloat(),
                corner,
                arrowH
            )
        } else {
            TopArrowPopupDrawable(
                Color.parseColor("#4C4C4C"),
                8.dp2Px().toFloat(),
                corner,
                arrowH
            )
        }
        if (showAbove) {
            container.setPadding(
                10.dp2Px(),
                8.dp2Px(),
                10.dp2Px(),
                8.dp2Px() + arrowH.toInt(),
            )
        } else {
            container.setPadding(
                10.dp2Px(),
                8.dp2Px() + arrowH.toInt(),
                10.dp2Px(),
                8.dp2Px(),
            )
        }

        // 横向：居中对准 anchor
        val minX = displayFrame.left
        val maxX = (displayFrame.right - measuredW).coerceAtLeast(minX)
        // Centred on the anchor, then kept inside the visible frame. Example: anchor at x 100 with
        // width 200 and a 60 px popup gives 100 + 100 − 30 = 170.
        val x = (anchorX + anchor.width / 2 - measuredW / 2).coerceIn(minX, maxX)
        val minY = displayFrame.top
        val maxY = (displayFrame.bottom - measuredH).coerceAtLeast(minY)
        val y = if (showAbove) {
            (anchorY - measuredH - gap).coerceIn(minY, maxY)
        } else {
            (anchorY + anchor.height + gap).coerceIn(minY, maxY)
        }

        // 确保 anchor 仍然挂在窗口上再 show
        if (!androidx.core.view.ViewCompat.isAttachedToWindow(anchor) || anchor.windowToken == null) return

        val offsetY = 20
        // Both placements are moved up 20 dp after clamping, so the final y can fall outside the
        // frame limits computed above.
        val targetY = y - offsetY.dp2Px()
        // Any error while showing is swallowed, for example if the window goes away between the
        // checks and this call.
        runCatching {
            popup.showAtLocation(window.decorView, Gravity.NO_GRAVITY, x, targetY)
        }
    }

    companion object {
        @JvmStatic
        fun onBackClick(a: PlotChatActivity, v: View) {
            // Same guard as the back callback, so the on-screen back button cannot skip the
            // profile confirmation either.
            if (a.isProfileConfirmDialogShowing()) return
            a.finish()
        }

        @JvmStatic
        fun onFunPanelToggleClick(a: PlotChatActivity, v: View) {
            a.toggleFunPanel()
        }

        @JvmStatic
        fun onFadeToggleClick(a: PlotChatActivity, v: View) {
            a.applyFadeState(!a.fadeEnabled)
        }

        @JvmStatic
        fun onRegenerateClick(a: PlotChatActivity, v: View) {
            val sid = a.sid?.trim().orEmpty()
            if (sid.isBlank()) {
                ToastUtils.show(a, "缺少会话信息")
                return
            }
            // A reply already streaming blocks regeneration with a toast. The button state gives
            // the same rule, but a tap can still arrive before that state refreshes.
            if (a.latestTyping) {
                ToastUtils.show(a, "请等待当前回复完成")
                return
            }
            a.viewModel.regenerateLastAssistant(sid)
        }

        @JvmStatic
        fun onOptionsToggleClick(a: PlotChatActivity, v: View) {
            a.optionsExpanded = !a.optionsExpanded
            a.adapter.setOptionsExpanded(a.optionsExpanded)
            a.updateOptionsButtonState()
            // Resubmits the unchanged list so the rows rebind with the new expansion state.
            a.adapter.submit(a.latestMessages, a.latestTyping, ObjectInvoker(a, 3) as () -> Unit)
        }

        @JvmStatic
        fun onWorldBookClick(a: PlotChatActivity, v: View) {
            a.toggleWorldBookPanel()
        }

        @JvmStatic
        fun onPlotRoleClick(a: PlotChatActivity, v: View) {
            a.toggleRoleInfoPanel()
        }

        @JvmStatic
        fun onMessageListChanged(a: PlotChatActivity, list: List<ChatMessageItem>?): Unit? {
            a.onMessagesChanged(list)
            return Unit
        }

        @JvmStatic
        fun onClearInput(a: PlotChatActivity, value: Long?): Unit? {
            // Only positive values trigger this; null and 0 are ignored, so a Long works as a
            // repeatable signal. The same rule applies to onNeedRecharge and onDeleteOk.
            if (value != null && value > 0L) a.binding.etInput.setText("")
            return Unit
        }

        @JvmStatic
        fun onNeedRecharge(a: PlotChatActivity, value: Long?): Unit? {
            if (value != null && value > 0L) Navigator.to("/wallet/coin", a)
            return Unit
        }

        @JvmStatic
        fun onTypingStateChanged(a: PlotChatActivity, typing: Boolean?): Unit? {
            a.onTypingChanged(typing)
            return Unit
        }

        @JvmStatic
        fun onStreamingDelta(a: PlotChatActivity, delta: String?): Unit? {
            // null means no stream is active, so there is no row to update.
            if (delta != null) a.onStreamingContent(delta)
            return Unit
        }

        @JvmStatic
        fun onDeleteOk(a: PlotChatActivity, ok: Long?): Unit? {
            if (ok != null && ok > 0L) {
                ToastUtils.show(a, "已删除")
            }
            return Unit
        }

        @JvmStatic
        fun onDeleteError(a: PlotChatActivity, msg: String?): Unit? {
            val m = msg?.trim().orEmpty()
            if (m.isNotEmpty()) ToastUtils.show(a, m)
            return Unit
        }

        @JvmStatic
        fun onOptionClick(a: PlotChatActivity, option: String): Unit? {
            // A blank sid ignores the tap with no toast. Otherwise the options collapse before the
            // option text is sent.
            val sid = a.sid
            if (!sid.isNullOrBlank()) {
                a.optionsExpanded = false
                a.adapter.setOptionsExpanded(false)
                a.updateOptionsButtonState()
                a.viewModel.send(sid, option)
            }
            return Unit
        }

        @JvmStatic
        fun onSessionCreated(
            a: PlotChatActivity,
            sid: String,
            characterId: String,
            profile: SceneSessionPlayerProfile,
            cs: CreateSessionData?,
        ): Unit? {
            // Avatar order: the profile returned by session creation, then the profile passed in,
            // then the stored user_avatar, then null.
            val updated = a.parsePlayerProfile(cs?.player_profile)
            var avatar = updated?.avatar?.trim().orEmpty()
            if (avatar.isBlank()) {
                avatar = profile.avatar?.trim().orEmpty()
            }
            if (avatar.isBlank()) {
                avatar = (Prefs.sp.getString("user_avatar", "") as String).trim()
            }
            a.adapter.setUserAvatarUrl(avatar.ifBlank { null })

            val openingFromCreate = cs?.background?.trim().orEmpty()
            // The opening message is handed over before the load starts, so the load runs with it
            // already set.
            a.viewModel.setPendingOpeningMessage(sid, openingFromCreate)
            a.startLoadOnce(characterId, sid)
            return Unit
        }

        @JvmStatic
        fun handleEditorAction(a: PlotChatActivity, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // While a reply streams, the action is consumed so the IME does nothing with it, but
            // nothing is sent.
            if (a.latestTyping) return true
            val sid = a.sid
            if (sid.isNullOrBlank()) return false
            val isAction = actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
            // Enter sends only on key down without Shift. Shift+Enter and key up return false and
            // are left to the system.
            val isEnterKey = (event?.keyCode == KeyEvent.KEYCODE_ENTER
                && event.action == KeyEvent.ACTION_DOWN
                && !event.isShiftPressed)
            return if (isAction || isEnterKey) {
                // 中文输入法组词时不触发发送
                val editable = a.binding.etInput.text
                val start = BaseInputConnection.getComposingSpanStart(editable)
                val end = BaseInputConnection.getComposingSpanEnd(editable)
                if (start >= 0 && end >= 0 && start != end) {
                    // Returning false leaves the key to the IME so it can commit the composing
                    // text first.
                    return false
                }
                val text = editable?.toString()?.trim().orEmpty()
                // Blank input is consumed without sending, so the IME does not act on it either.
                if (text.isBlank()) return true

                // 发送消息时自动收起“可选项”
                a.optionsExpanded = false
                a.adapter.setOptionsExpanded(false)
                a.updateOptionsButtonState()

                a.viewModel.send(sid, text)
                true
            } else {
                false
            }
        }

        @JvmStatic
        fun onApplyWindowInsets(a: PlotChatActivity, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val status = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The IME bottom is 0 while the keyboard is hidden, so this then equals the navigation
            // bar height.
            a.lastBottomInset = maxOf(ime.bottom, nav.bottom)
            a.binding.topBar.setPadding(
                a.binding.topBar.paddingLeft,
                status.top,
                a.binding.topBar.paddingRight,
                a.binding.topBar.paddingBottom,
            )
            a.applyBottomInset()
            return insets
        }

        @JvmStatic
        fun onKeyboardLayoutChanged(root: FrameLayout, threshold: Int, a: PlotChatActivity) {
            val r = Rect()
            root.getWindowVisibleDisplayFrame(r)
            val visibleHeight = r.height()
            val rootDiff = root.height - visibleHeight
            // Before the first layout the root height is 0 and the gap means nothing, so nothing
            // is stored.
            if (root.height <= 0) return
            // Example with a 360 px threshold: root 2400 and visible 2352 give a gap of 48, stored
            // as the baseline. With the keyboard open, visible 1500 gives a gap of 900 and a
            // keyboard inset of 900 − 48 = 852.
            if (rootDiff <= threshold) {
                a.baseWindowDiff = rootDiff
                if (a.lastKeyboardInset != 0) {
                    a.lastKeyboardInset = 0
                    a.applyBottomInset()
                }
            } else {
                val inset = maxOf(0, rootDiff - a.baseWindowDiff)
                // Padding is reapplied only when the height changes, because this runs on every
                // global layout.
                if (inset != a.lastKeyboardInset) {
                    a.lastKeyboardInset = inset
                    a.applyBottomInset()
                }
            }
        }

        /**
         * Runs once the submitted list is applied: after a load of older messages it restores the
         * anchor row, moved down by the added count; otherwise it follows the bottom if asked.
         */
        @JvmStatic
        fun scrollListTo(a: PlotChatActivity, added: Int, lm: LinearLayoutManager, atBottom: Boolean): Unit? {
            if (a.loadingMore) {
                a.loadingMore = false
                // A page that adds no rows sets hasMore to false, and the scroll listener then
                // stops requesting older messages.
                if (added > 0) {
                    if (a.anchorPos >= 0) {
                        lm.scrollToPositionWithOffset(a.anchorPos + added, a.anchorTop)
                        a.hasMore = true
                    } else {
                        a.hasMore = false
                    }
                } else {
                    a.hasMore = false
                }
                return Unit
            }
            if (atBottom) a.scrollMessagesToBottom()
            return Unit
        }

        @JvmStatic
        fun scrollIfRequested(atBottom: Boolean, a: PlotChatActivity): Unit? {
            // Used after a typing change. The flag was measured before that submit.
            if (atBottom) a.scrollMessagesToBottom()
            return Unit
        }

        @JvmStatic
        fun scrollToBottomCallback(a: PlotChatActivity): Unit? {
            a.scrollMessagesToBottom()
            return Unit
        }

        @JvmStatic
        fun showMessageDeleteMenu(a: PlotChatActivity, anchor: View, item: ChatMessageItem, isUser: Boolean): Unit? {
            a.showDeletePopup(anchor, item, isUser)
            return Unit
        }

        @JvmStatic
        fun deleteMessageFromPopup(popup: PopupWindow, a: PlotChatActivity, item: ChatMessageItem, v: View) {
            // Dismissed first, so the popup is gone before the delete request starts.
            popup.dismiss()
            a.viewModel.deleteMessage(item)
        }

        @JvmStatic
        fun onPopupDismissed(a: PlotChatActivity) {
            // Clears the reference so later checks and onDestroy don't act on a dismissed window.
            a.deletePopup = null
        }
    }
}
