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
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentProfileBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.viewmodel.ProfileViewModel
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.Prefs
import kotlin.math.abs

class ProfileFragment : BaseFragment<FragmentProfileBinding, ProfileViewModel>() {

    private val viewModel by lazy {
        ViewModelProvider(this).get(ProfileViewModel::class.java)
    }

    private var roleCount: Int = 0
    private var plotCount: Int = 0

    private var appBarOffsetListener: AppBarLayout.OnOffsetChangedListener? = null
    private var isTabSticky = false

    private var tabsInitialized = false

    // 记录进入页面时的状态栏基线，用于离开时恢复
    private var statusBarBaselineColor: Int? = null
    private var statusBarBaselineLightIcons: Boolean? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfileBinding = FragmentProfileBinding.inflate(inflater, container, false)

    override fun getViewModel(): ProfileViewModel = viewModel

    /**
     * 隐藏时恢复状态栏基线；重新显示时先记录基线，再按吸顶状态同步状态栏。
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The baseline is captured before the sticky state is applied, because the non-sticky
        // branch restores from that baseline.
        if (hidden) restoreStatusBarBaseline() else {
            captureStatusBarBaseline()
            applyStatusBarForStickyState()
        }
    }

    override fun onResume() {
        super.onResume()
        // 回到页面时立即同步一次状态栏
        applyStatusBarForStickyState()
        applyTeenModeUi()
        // User info is reloaded on every resume.
        viewModel.loadUserInfo()
        // The lists are refreshed only outside teen mode, since their tabs are hidden in it.
        if (!isTeenEnabled()) {
            viewModel.refreshMyCharacters()
            viewModel.refreshMyPlots()
        }
    }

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
        // Nothing is restored until a baseline has been captured.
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
        // Tabs are built at most once, and only while teen mode is off. If teen mode is switched
        // off later, onResume builds them then.
        if (!enabled && !tabsInitialized) {
            setupTabs()
            tabsInitialized = true
        }
    }


    private fun setupActions() {
        binding.btnEdit.setOnClickListener { Navigator.toEditProfile(requireContext()) }
        binding.btnSettings.setOnClickListener { Navigator.toSettings(requireContext()) }
        binding.btnRecharge.setOnClickListener { Navigator.to("/wallet/coin", requireContext()) }
        binding.rowDraft.setOnClickListener {
            // The draft box opens only when requireLogin returns true.
            if (Navigator.requireLogin(requireContext())) {
                Navigator.toDraftBox(requireContext())
            }
        }
        binding.rowInvite.setOnClickListener { Navigator.to("/profile/invite", requireContext()) }
        binding.rowRate.setOnClickListener {
            val uri = Uri.parse("market://details?id=${requireContext().packageName}")
            try {
                // With no handler for the market URI, the exception is swallowed and the click
                // does nothing.
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (_: Exception) {
                // 用户手机没有安装任何应用商店
            }
        }
        binding.rowFeedback.setOnClickListener { Navigator.toContactUs(requireContext()) }
        binding.rowSupport.setOnClickListener { Navigator.toGiftCabinet() }
        binding.rowFollow.setOnClickListener {
            val uri = "https://www.xiaohongshu.com/user/profile/000000000000000000000000".toUri()
            val openIntent = Intent(Intent.ACTION_VIEW, uri)
            openIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            openIntent.setPackage("com.xingin.xhs")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)

            // The intent pinned to a package is tried first, then any browsable handler. If both
            // fail, the click does nothing.
            try {
                startActivity(openIntent)
            } catch (_: Exception) {
                try {
                    startActivity(intent)
                } catch (_: Exception) {
                    // 用户手机没有安装小红书
                }
            }
        }
        binding.rowBloggerRecruitment.setOnClickListener {
            Navigator.toBloggerRecruitment(requireContext())
        }
        binding.rowTeenMode.setOnClickListener { Navigator.toTeenMode(requireContext()) }
        binding.ivBannerPostReward.setOnClickListener { Navigator.toCallSupport() }
        binding.ivBannerCheckIn.setOnClickListener { Navigator.toCheckin() }
        binding.headerContainer.setOnClickListener {
            if (Navigator.isLoggedIn()) {
                Navigator.toEditProfile(requireContext())
            } else {
                Navigator.requireLogin(requireContext())
            }
        }
    }

    /**
     * 监听 AppBarLayout 滚动，粘住后才把状态栏颜色改成 tabLayout 的底色。
     * 说明：这里需要监听，是为了知道“什么时候 tab 粘住/脱离粘住”。
     */
    private fun setupStatusBarSync() {
        // The listener is registered only once per view. onDestroyView clears this field so a new
        // view registers again.
        if (appBarOffsetListener != null) return

        appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val headerHeight = binding.headerScrollContainer.height
            val maxScroll = if (headerHeight > 0) {
                headerHeight
            } else {
                appBarLayout.totalScrollRange
            }
            // Sticky means the app bar has scrolled by at least the header's height, e.g. a header
            // of 600 px is sticky at offsets of -600 or less. Before layout the height is 0, so
            // the total scroll range is used instead. The maxScroll > 0 check stops an offset of 0
            // from counting as sticky when both values are 0.
            val sticky = maxScroll > 0 && abs(verticalOffset) >= maxScroll
            // Only a change between sticky and not sticky touches the window, so ordinary scroll
            // frames do nothing.
            if (sticky == isTabSticky) return@OnOffsetChangedListener
            isTabSticky = sticky
            // While hidden the window is left alone. onHiddenChanged syncs it again when the
            // fragment is shown.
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

        if (isTabSticky) {
            // While sticky, the window colour is cleared so the app bar's status bar foreground
            // shows the tab colour, with dark icons on top.
            window.statusBarColor = Color.TRANSPARENT
            val tabColor = resolveTabLayoutColor()
            binding.appbar.setStatusBarForeground(tabColor.toDrawable())
            controller.isAppearanceLightStatusBars = true
        } else {
            binding.appbar.setStatusBarForeground(null)
            restoreStatusBarBaseline()
        }
    }

    private fun resolveTabLayoutColor(): Int {
        val bg = binding.tabLayout.background
        // This fallback colour is used when the tab background is not a plain ColorDrawable,
        // including when it is null.
        return (bg as? ColorDrawable)?.color ?: Color.parseColor("#f4edee")
    }

    private fun setupTabs() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment {
                return if (position == 0) ProfileRoleTabFragment() else ProfilePlotTabFragment()
            }
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabView = layoutInflater.inflate(R.layout.item_profile_tab, binding.tabLayout, false)
            val title = tabView.findViewById<TextView>(R.id.tv_tab)
            val indicator = tabView.findViewById<View>(R.id.v_indicator)
            // Titles use the counts held at attach time. Later changes arrive through
            // updateTabLabel.
            title.text = if (position == 0) "角色（${roleCount}）" else "剧情（${plotCount}）"
            // Position 0 starts selected, so its selected state is set here by hand. The listener
            // below handles every later switch.
            tabView.isSelected = position == 0
            title.isSelected = position == 0
            indicator.visibility = if (position == 0) View.VISIBLE else View.GONE
            tab.customView = tabView
        }.attach()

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
        viewModel.userInfo.observe(viewLifecycleOwner) { data ->
            binding.tvName.text = data?.username ?: "未命名"
            binding.tvUid.text = "ID：${data?.uid ?: "--"}"
            ImageLoader.loadRounded(binding.ivAvatar, data?.avatar, 12f)
            val hasMbti = binding.tvMbti.bindProfileTag(data?.MBTI)
            val hasConstellation = binding.tvConstellation.bindProfileTag(data?.constellation)
            val hasGender = binding.tvGender.bindProfileTag(
                localizeGenderLabel(binding.root.context, data?.gender)
            )
            // The tag row stays visible while at least one of MBTI, constellation or gender has a
            // value.
            binding.tvMbti.parent.let { (it as? View)?.visibility =
                if (hasMbti || hasConstellation || hasGender) View.VISIBLE else View.GONE }

            // Labels are trimmed, blanks and "-" are dropped, duplicates are removed and at most 3
            // are kept. For example, [" a", "a", "-", "b", "c", "d"] gives [a, b, c].
            val labelsList = (data?.label ?: emptyList())
                .map { it.trim() }
                .filter { it.isNotBlank() && it != "-" }
                .distinct()
                .take(3)
            val schoolTag = (data?.philosophical_schools ?: emptyList())
                .map { it.trim() }
                .firstOrNull { it.isNotBlank() && it != "-" }
            // The first usable school tag is appended only if it is new, with 4 tags at most. For
            // example, [a, b, c] plus "e" gives [a, b, c, e].
            val displayTags = buildList {
                addAll(labelsList)
                schoolTag?.let { if (it.isNotBlank() && !contains(it)) add(it) }
            }.take(4)

            val labels = listOf(
                binding.tvLabel1,
                binding.tvLabel2,
                binding.tvLabel3,
                binding.tvLabel4
            )
            labels.forEach { it.visibility = View.GONE }
            displayTags.forEachIndexed { index, text ->
                labels.getOrNull(index)?.apply {
                    this.text = text
                    visibility = View.VISIBLE
                }
            }
            binding.llProfileLabels.visibility = if (displayTags.isEmpty()) View.GONE else View.VISIBLE

            // The signature wins even when it is empty. The bio is used only when the signature is
            // null.
            binding.tvBio.text = data?.personal_signature ?: data?.bio ?: ""
            binding.tvCoins.text = "${data?.coins ?: 0}"
        }
        viewModel.roleCount.observe(viewLifecycleOwner) { count ->
            roleCount = count
            updateTabLabel(0, "角色（$roleCount）")
        }
        viewModel.plotCount.observe(viewLifecycleOwner) { count ->
            plotCount = count
            updateTabLabel(1, "剧情（$plotCount）")
        }
    }

    private fun updateTabLabel(index: Int, label: String) {
        val tab = binding.tabLayout.getTabAt(index) ?: return
        val custom = tab.customView
        val title = custom?.findViewById<TextView>(R.id.tv_tab)
        if (title != null) {
            title.text = label
        } else {
            // This falls back to the plain tab text when there is no custom view with tv_tab.
            tab.text = label
        }
    }

    override fun onDestroyView() {
        // The listener is removed and the field nulled so that setupStatusBarSync attaches a fresh
        // one to the next view.
        appBarOffsetListener?.let { binding.appbar.removeOnOffsetChangedListener(it) }
        appBarOffsetListener = null
        // 离开时恢复状态栏基线
        restoreStatusBarBaseline()
        super.onDestroyView()
    }
}
