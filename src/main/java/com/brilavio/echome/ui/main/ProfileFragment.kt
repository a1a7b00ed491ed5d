/*
 * Profile screen plus top-level helpers for empty-state text and tag display. The fragment shows
 * user info and, unless the teen flag in Prefs is set, a two-page pager of role and plot tabs
 * whose labels carry counts from the view model. It watches the app bar offset to detect when the
 * tab strip sticks, paints the status bar in the tab colour only then, and otherwise restores a
 * baseline read from the window. setupViews and onHiddenChanged capture that baseline; hiding,
 * unsticking and onDestroyView restore it. Companion functions hold the click, tab and observer
 * bodies, each taking the fragment explicitly.
 */
package com.brilavio.echome.ui.main

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.toDrawable
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.CallbackDispatcher
import app.callback.FragmentSupplier
import app.callback.ProfileFragmentClickListener
import app.callback.ProfileFragmentFunction
import app.ui.listener.ViewClickRouter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentProfileBinding
import com.brilavio.echome.network.model.UserInfoData
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.viewmodel.ProfileViewModel
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.Prefs
import kotlin.math.abs
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.isGone
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.util.dp2Px
import java.util.Locale

/**
 * Builds a centred, top-anchored message whose second line carries a tinted, tappable keyword. The
 * spans cover only the three-character keyword, not the rest of that line or the trailing arrows,
 * so only those characters react to taps.
 */
fun buildEmptyView(context: Context, text: String, onCreateClick: () -> Unit): TextView {
    val content = "$text\n点击这里去创作>>"
    val spannable = SpannableString(content)
    val keyWord = "去创作"
    val linkColor = Color.parseColor("#B99292")

    // 关键字着色并可点击
    val startIndex = content.indexOf(keyWord)
    // If the caller's text itself contains the keyword, indexOf finds that earlier occurrence, and
    // the link lands inside the caller's text instead of the call to action.
    if (startIndex >= 0) {
        val endIndex = startIndex + keyWord.length
        spannable.setSpan(
            ForegroundColorSpan(linkColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onCreateClick()
            }

            // Replaces the default link look with no underline and the same colour as the
            // foreground span, so the link reads as plain tinted text.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = linkColor
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return TextView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            topMargin = dp2Px(128)
        }
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#D2C1C1"))
        textSize = 16f
        highlightColor = Color.TRANSPARENT
        // Without this movement method the ClickableSpan never receives touch events; the
        // transparent highlight set above hides the press flash.
        movementMethod = LinkMovementMethod.getInstance()
        setLineSpacing(8f, 1f)
        this.text = spannable
    }
}

/**
 * Shows the trimmed value, or hides the view with GONE when the value is null, blank or the
 * placeholder "-". The return value tells callers whether the tag is shown. For example, " INTJ "
 * shows "INTJ" and returns true, while "-" hides the view and returns false.
 */
fun bindProfileTag(view: TextView, raw: String?): Boolean {
    val value = raw?.trim().orEmpty()
    val visible = value.isNotBlank() && value != "-"
    view.isGone = !visible
    if (visible) view.text = value
    return visible
}

/**
 * Maps known gender tokens to Chinese labels only when the first configured locale's language
 * starts with "zh". Otherwise, and for null, blank or "-", it returns raw untrimmed. In a Chinese
 * locale, " Male " trims to "Male", lowercases to "male" and yields "男"; an unknown token comes
 * back trimmed but in its original case.
 */
fun localizeGenderLabel(context: Context, raw: String?): String? {
    val value = raw?.trim()
    if (value.isNullOrBlank() || value == "-") return raw
    val isZh = context.resources.configuration.locales[0]?.language
        ?.lowercase(Locale.ROOT)
        .orEmpty()
        .startsWith("zh")
    if (!isZh) return raw
    return when (value.lowercase(Locale.getDefault())) {
        "male", "m", "boy", "man", "男" -> "男"
        "female", "f", "girl", "woman", "女" -> "女"
        "neutral", "none", "agender", "无性别" -> "无性别"
        "secret", "unknown", "保密" -> "保密"
        "other" -> "其他"
        else -> value
    }
}

/**
 * Resolves a tag reference to its Chinese name by matching the trimmed input against each tag's id
 * as text, or case-insensitively against its en, type or zh fields; the first match wins. Blank
 * input yields null. No list, no match or a blank zh all fall back to the trimmed input: " 12 "
 * with a tag whose id is 12 returns that tag's zh, and an unmatched "abc" returns "abc".
 */
fun translateFeature(
    allTags: List<TagItem>?,
    raw: String?
): String? {
    val value = raw?.trim().orEmpty()
    if (value.isEmpty()) return null
    val item = allTags?.firstOrNull {
        it.id.toString() == value ||
                it.en.equals(value, ignoreCase = true) ||
                it.type.equals(value, ignoreCase = true) ||
                it.zh.equals(value, ignoreCase = true)
    }
    val zh = item?.zh?.trim()
    return if (!zh.isNullOrBlank()) zh else value
}

class ProfileFragment : BaseFragment<FragmentProfileBinding, ProfileViewModel>() {

    /**
     * Created lazily by the supplier on first access; getViewModel hands out this same instance to
     * the base class.
     */
    private val vm by lazy(FragmentSupplier(this, 1) as () -> ProfileViewModel)

    /**
     * Latest counts from the view model, kept so that tabs configured later show them in their
     * labels.
     */
    private var roleCount: Int = 0
    private var plotCount: Int = 0

    private var appBarOffsetListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Last computed sticky state. The offset listener acts only when this flips, so status bar
     * work runs on transitions rather than on every scroll frame.
     */
    private var isTabSticky = false

    /**
     * Reset in onDestroyView so that a recreated view builds its pager again.
     */
    private var tabsInitialized = false

    // 记录进入页面时的状态栏基线，用于离开时恢复
    private var statusBarBaselineColor: Int? = null
    /**
     * Both stay null until captured. Restore does nothing while the colour is null, and the icon
     * flag is applied only when it is present.
     */
    private var statusBarBaselineLightIcons: Boolean? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfileBinding = FragmentProfileBinding.inflate(inflater, container, false)

    override fun getViewModel(): ProfileViewModel = vm

    /**
     * 隐藏时恢复状态栏基线；重新显示时先记录基线，再按吸顶状态同步状态栏。
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) restoreStatusBarBaseline() else {
            // Capture must run before the sticky state is applied; otherwise a stuck tab strip
            // would make the baseline record a transparent bar instead of the colours the previous
            // screen left.
            captureStatusBarBaseline()
            applyStatusBarForStickyState()
        }
    }

    override fun onResume() {
        super.onResume()
        // 回到页面时立即同步一次状态栏
        applyStatusBarForStickyState()
        applyTeenModeUi()
        // User info is always reloaded, but the role and plot lists are refreshed only when the
        // tabs that display them are visible.
        viewModel.loadUserInfo()
        if (!isTeenEnabled()) {
            viewModel.refreshMyCharacters()
            viewModel.refreshMyPlots()
        }
    }

    /**
     * The baseline is captured before the offset listener can apply sticky colours, and
     * applyTeenModeUi builds the tabs before the observers start rewriting their labels.
     */
    override fun setupViews() {
        // 创建 View 时先记录一次状态栏基线
        captureStatusBarBaseline()

        setupStatusBarSync()
        applyTeenModeUi()
        setupActions()
        observeVM()
        viewModel.loadScenerioTypes()
    }

    private fun captureStatusBarBaseline() {
        val act = activity ?: return
        val window = act.window ?: return
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        statusBarBaselineColor = window.statusBarColor
        statusBarBaselineLightIcons = controller.isAppearanceLightStatusBars
    }

    private fun restoreStatusBarBaseline() {
        val act = activity ?: return
        val window = act.window ?: return
        // Without a captured baseline nothing is touched, so a restore that runs before capture
        // leaves the window as it is.
        val baseColor = statusBarBaselineColor ?: return
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        window.statusBarColor = baseColor
        statusBarBaselineLightIcons?.let { controller.isAppearanceLightStatusBars = it }
    }

    private fun isTeenEnabled(): Boolean = Prefs.sp.getBoolean("teen_enabled", false)

    private fun applyTeenModeUi() {
        val enabled = isTeenEnabled()
        binding.tabLayout.isVisible = !enabled
        binding.viewPager.isVisible = !enabled
        // Tabs are built at most once per view, and only while teen mode is off. If teen mode is switched
        // off later, onResume builds them then.
        if (!enabled && !tabsInitialized) {
            setupTabs()
            tabsInitialized = true
        }
    }


    /**
     * Each row gets a listener that carries this fragment and a distinct index. The support row
     * and the two banners use a router keyed only by an index, with no fragment reference.
     */
    private fun setupActions() {
        binding.btnEdit.setOnClickListener(ProfileFragmentClickListener(this, 9))
        binding.btnSettings.setOnClickListener(ProfileFragmentClickListener(this, 1))
        binding.btnRecharge.setOnClickListener(ProfileFragmentClickListener(this, 2))
        binding.rowDraft.setOnClickListener(ProfileFragmentClickListener(this, 3))
        binding.rowInvite.setOnClickListener(ProfileFragmentClickListener(this, 4))
        binding.rowRate.setOnClickListener(ProfileFragmentClickListener(this, 5))
        binding.rowFeedback.setOnClickListener(ProfileFragmentClickListener(this, 6))
        binding.rowSupport.setOnClickListener(ViewClickRouter(5))
        binding.rowFollow.setOnClickListener(ProfileFragmentClickListener(this, 7))
        binding.rowBloggerRecruitment.setOnClickListener(ProfileFragmentClickListener(this, 8))
        binding.rowTeenMode.setOnClickListener(ProfileFragmentClickListener(this, 10))
        binding.ivBannerPostReward.setOnClickListener(ViewClickRouter(6))
        binding.ivBannerCheckIn.setOnClickListener(ViewClickRouter(7))
        binding.headerContainer.setOnClickListener(ProfileFragmentClickListener(this, 0))
    }

    /**
     * 监听 AppBarLayout 滚动，粘住后才把状态栏颜色改成 tabLayout 的底色。
     * 说明：这里需要监听，是为了知道“什么时候 tab 粘住/脱离粘住”。
     */
    private fun setupStatusBarSync() {
        // Keeps a single listener registered even if setupViews runs again for the same view;
        // onDestroyView clears it.
        if (appBarOffsetListener != null) return

        appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val headerHeight = binding.headerScrollContainer.height
            val maxScroll = if (headerHeight > 0) {
                headerHeight
            } else {
                appBarLayout.totalScrollRange
            }
            // A zero range never counts as sticky, so a layout that cannot scroll never switches
            // colours.
            val sticky = maxScroll > 0 && abs(verticalOffset) >= maxScroll
            if (sticky == isTabSticky) return@OnOffsetChangedListener
            isTabSticky = sticky
            // While hidden the new state is still recorded, so the next show applies the correct
            // colours.
            if (!isHidden) applyStatusBarForStickyState()
        }.also { listener ->
            binding.appbar.addOnOffsetChangedListener(listener)
        }

        // 初次进入时主动同步一次，避免首帧颜色不对
        binding.appbar.post { if (!isHidden) applyStatusBarForStickyState() }
    }

    /**
     * 只有在 tab 粘住时，才把状态栏前景改成 tabLayout 的底色；否则恢复状态栏基线。
     */
    private fun applyStatusBarForStickyState() {
        val act = activity ?: return
        val window = act.window ?: return
        val controller = WindowInsetsControllerCompat(window, window.decorView)

        // When stuck, the window bar goes transparent and the app bar draws the tab colour behind
        // it as its status bar foreground. Dark icons are requested for that light background.
        if (isTabSticky) {
            window.statusBarColor = Color.TRANSPARENT
            val tabColor = resolveTabLayoutColor()
            binding.appbar.setStatusBarForeground(tabColor.toDrawable())
            controller.isAppearanceLightStatusBars = true
        } else {
            // The foreground is cleared first so that the restored window colour shows through.
            binding.appbar.setStatusBarForeground(null)
            restoreStatusBarBaseline()
        }
    }

    private fun resolveTabLayoutColor(): Int {
        val bg = binding.tabLayout.background
        // Only a plain colour background can be read. Any other drawable, or none, falls back to
        // the fixed light tint.
        return (bg as? ColorDrawable)?.color ?: Color.parseColor("#f4edee")
    }

    private fun setupTabs() {
        // Page 0 holds roles and page 1 holds plots. These indices must match configureTab and the
        // 0 and 1 passed to updateTabLabel.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment {
                return if (position == 0) ProfileRoleTabFragment() else ProfilePlotTabFragment()
            }
        }

        // The mediator calls the strategy passed here once per page to configure its tab;
        // configureTab in the companion has the matching shape.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, CallbackDispatcher(this, 19)).attach()

        // 切换时同步自定义 tab 的选中态和指示条
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.isSelected = true
                tab.customView?.findViewById<View>(R.id.tv_tab)?.isSelected = true
                tab.customView?.findViewById<View>(R.id.v_indicator)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.isSelected = false
                tab.customView?.findViewById<View>(R.id.tv_tab)?.isSelected = false
                tab.customView?.findViewById<View>(R.id.v_indicator)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun observeVM() {
        // The observers are bound to the view lifecycle, so they stop at onDestroyView and
        // setupViews registers them again for a new view.
        viewModel.userInfo.observe(viewLifecycleOwner, ProfileFragmentFunction(this, 0) as (UserInfoData?) -> Unit)
        viewModel.roleCount.observe(viewLifecycleOwner, ProfileFragmentFunction(this, 1) as (Int) -> Unit)
        viewModel.plotCount.observe(viewLifecycleOwner, ProfileFragmentFunction(this, 2) as (Int) -> Unit)
    }

    private fun updateTabLabel(index: Int, label: String) {
        // Returns quietly when the tabs were never built, as in teen mode. The stored counts still
        // update for later use.
        val tab = binding.tabLayout.getTabAt(index) ?: return
        val custom = tab.customView
        val title = custom?.findViewById<TextView>(R.id.tv_tab)
        // A custom tab view carries its own title; the tab's built-in text is used only when no
        // custom view exists.
        if (title != null) {
            title.text = label
        } else {
            tab.text = label
        }
    }

    override fun onDestroyView() {
        // Detaches the listener from this view's app bar before the view goes away, so offset
        // callbacks stop reaching a view that no longer exists.
        appBarOffsetListener?.let { binding.appbar.removeOnOffsetChangedListener(it) }
        appBarOffsetListener = null
        tabsInitialized = false
        // 离开时恢复状态栏基线
        restoreStatusBarBaseline()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun createViewModel(f: ProfileFragment): ProfileViewModel = ViewModelProvider(f).get(ProfileViewModel::class.java)

        @JvmStatic
        fun onEditProfileClick(f: ProfileFragment, v: View) {
            // Logged-out users are sent to login instead of the editor.
            if (Navigator.isLoggedIn()) {
                Navigator.toEditProfile(f.requireContext())
            } else {
                Navigator.requireLogin(f.requireContext())
            }
        }

        @JvmStatic
        fun openEditProfile(f: ProfileFragment, v: View) = Navigator.toEditProfile(f.requireContext())

        @JvmStatic
        fun openSettings(f: ProfileFragment, v: View) = Navigator.toSettings(f.requireContext())

        @JvmStatic
        fun openWallet(f: ProfileFragment, v: View) = Navigator.to("/wallet/coin", f.requireContext())

        @JvmStatic
        fun openDraftBox(f: ProfileFragment, v: View) {
            // The Boolean from requireLogin gates the call: the draft box opens only when it
            // returns true.
            if (Navigator.requireLogin(f.requireContext())) {
                Navigator.toDraftBox(f.requireContext())
            }
        }

        @JvmStatic
        fun openInvite(f: ProfileFragment, v: View) = Navigator.to("/profile/invite", f.requireContext())

        @JvmStatic
        fun openMarket(f: ProfileFragment, v: View) {
            // The market scheme targets this app's own store listing. If no activity handles it,
            // startActivity throws and the tap is silently ignored.
            val uri = Uri.parse("market://details?id=${f.requireContext().packageName}")
            try {
                f.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (_: Exception) {
                // 用户手机没有安装任何应用商店
            }
        }

        @JvmStatic
        fun openContactUs(f: ProfileFragment, v: View) = Navigator.toContactUs(f.requireContext())

        @JvmStatic
        fun openGiftCabinet(v: View) = Navigator.toGiftCabinet()

        /**
         * First targets the link at a specific app package, then falls back to any browsable
         * handler for the same URI. If both fail, the tap does nothing.
         */
        @JvmStatic
        fun openXiaohongshu(f: ProfileFragment, v: View) {
            val uri = "https://www.xiaohongshu.com/user/profile/000000000000000000000000".toUri()
            val openIntent = Intent(Intent.ACTION_VIEW, uri)
            openIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            openIntent.setPackage("com.xingin.xhs")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)

            try {
                f.startActivity(openIntent)
            } catch (_: Exception) {
                try {
                    f.startActivity(intent)
                } catch (_: Exception) {
                    // 用户手机没有安装小红书
                }
            }
        }

        @JvmStatic
        fun openBloggerRecruitment(f: ProfileFragment, v: View) = Navigator.toBloggerRecruitment(f.requireContext())

        @JvmStatic
        fun openTeenMode(f: ProfileFragment, v: View) = Navigator.toTeenMode(f.requireContext())

        @JvmStatic
        fun openCallSupport(v: View) = Navigator.toCallSupport()

        @JvmStatic
        fun openCheckin(v: View) = Navigator.toCheckin()

        @JvmStatic
        fun configureTab(f: ProfileFragment, tab: TabLayout.Tab, position: Int) {
            // Inflated without attaching; assigning the view as the tab's customView puts it in
            // the strip. Page 0 starts selected with its indicator shown, matching the pager's
            // initial position.
            val tabView = f.layoutInflater.inflate(R.layout.item_profile_tab, f.binding.tabLayout, false)
            val title = tabView.findViewById<TextView>(R.id.tv_tab)
            val indicator = tabView.findViewById<View>(R.id.v_indicator)
            // Labels use the counts known at configuration time; later changes go through
            // updateTabLabel.
            title.text = if (position == 0) "角色（${f.roleCount}）" else "剧情（${f.plotCount}）"
            tabView.isSelected = position == 0
            title.isSelected = position == 0
            indicator.visibility = if (position == 0) View.VISIBLE else View.GONE
            tab.customView = tabView
        }

        @JvmStatic
        fun bindUserInfo(f: ProfileFragment, data: UserInfoData?): Unit? {
            f.binding.tvName.text = data?.username ?: "未命名"
            f.binding.tvUid.text = "ID：${data?.uid ?: "--"}"
            ImageLoader.loadRounded(f.binding.ivAvatar, data?.avatar, 12f)
            val hasMbti = bindProfileTag(f.binding.tvMbti, data?.MBTI)
            val hasConstellation = bindProfileTag(f.binding.tvConstellation, data?.constellation)
            val hasGender = bindProfileTag(
                f.binding.tvGender,
                localizeGenderLabel(f.binding.root.context, data?.gender)
            )
            // The parent row of the three tags is hidden when none of MBTI, constellation or
            // gender is shown.
            f.binding.tvMbti.parent.let { (it as? View)?.visibility =
                if (hasMbti || hasConstellation || hasGender) View.VISIBLE else View.GONE }

            // Keeps up to three distinct labels that are not blank or "-", then appends the first
            // usable school unless it is already among them, capped at four to match the four
            // label views. For example, labels [" a", "a", "b", "-", "c", "d"] give [a, b, c];
            // school "b" is skipped as a duplicate, while school "e" makes four tags.
            val labelsList = (data?.label ?: emptyList())
                .map { it.trim() }
                .filter { it.isNotBlank() && it != "-" }
                .distinct()
                .take(3)
            val schoolTag = (data?.philosophical_schools ?: emptyList())
                .map { it.trim() }
                .firstOrNull { it.isNotBlank() && it != "-" }
            val displayTags = buildList {
                addAll(labelsList)
                schoolTag?.let { if (it.isNotBlank() && !contains(it)) add(it) }
            }.take(4)

            val labels = listOf(
                f.binding.tvLabel1,
                f.binding.tvLabel2,
                f.binding.tvLabel3,
                f.binding.tvLabel4
            )
            // All four views are reset first so that an update never keeps tags from earlier data.
            labels.forEach { it.visibility = View.GONE }
            displayTags.forEachIndexed { index, text ->
                labels.getOrNull(index)?.apply {
                    this.text = text
                    visibility = View.VISIBLE
                }
            }
            f.binding.llProfileLabels.visibility = if (displayTags.isEmpty()) View.GONE else View.VISIBLE

            // personal_signature takes precedence over bio, and the empty string clears old text
            // when both are null.
            f.binding.tvBio.text = data?.personal_signature ?: data?.bio ?: ""
            f.binding.tvCoins.text = "${data?.coins ?: 0}"
            return Unit
        }

        @JvmStatic
        fun updateRoleTab(f: ProfileFragment, count: Int): Unit? {
            // Stores the count before updating the label so that tabs configured later show the
            // same number.
            f.roleCount = count
            return f.updateTabLabel(0, "角色（${f.roleCount}）")
        }

        @JvmStatic
        fun updatePlotTab(f: ProfileFragment, count: Int): Unit? {
            f.plotCount = count
            return f.updateTabLabel(1, "剧情（${f.plotCount}）")
        }
    }
}
