/*
 * Lets the user pick chat bubble skins for one session, the role's side and the user's own side
 * separately. setupViews fills the route fields and builds the list. initData asks
 * ChatBubbleViewModel to load the session, and its LiveData feed the static handlers in the
 * companion. roleSkin, mineSkin and currentTab decide which row is marked current and which side
 * an apply changes. A successful apply ends the screen with RESULT_OK.
 */
package com.brilavio.echome.ui

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.listener.ChatBubbleClickListener
import app.ui.listener.ChatBubbleFunction
import app.ui.listener.DispatchClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityChatBubbleBinding
import com.brilavio.echome.databinding.ItemChatBubbleChoiceBinding
import com.brilavio.echome.network.model.ChatBubbleConfig
import com.brilavio.echome.network.model.ChatSessionDetailData
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.viewmodel.ChatBubbleViewModel
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils

/**
 * 聊天气泡选择页面：TA 的气泡（左侧，bubble1）与我的气泡（右侧，bubble2）分别装扮，
 * 装扮成功后带 RESULT_OK 返回聊天页。
 */
@Route(path = "/chat/bubble", extras = 1)
class ChatBubbleActivity : BaseActivity<ActivityChatBubbleBinding, ChatBubbleViewModel>() {

    @JvmField
    @Autowired(name = "role_avatar")
    var roleAvatar: String? = null

    @JvmField
    @Autowired(name = "sid")
    var sid: String? = null

    /**
     * TA is the role's side, whose skin comes from bubble1; MINE is the user's side, from bubble2.
     */
    enum class Tab { TA, MINE }

    /**
     * Read whenever a row is bound, so it sets both the current mark and the side the row's apply
     * button changes.
     */
    private var currentTab = Tab.TA

    /**
     * The skins the session uses now; null until the session detail arrives.
     */
    private var roleSkin: String? = null
    private var mineSkin: String? = null

    private lateinit var adapter: SimpleListAdapter<ChatBubbleConfig, BubbleVH>

    override fun bindingInflater(inflater: LayoutInflater) = ActivityChatBubbleBinding.inflate(inflater)
    /**
     * ViewModelProvider returns the same instance for this activity on every call, so all callers
     * reach one view model.
     */
    override fun getViewModel(): ChatBubbleViewModel = ViewModelProvider(this)[ChatBubbleViewModel::class.java]

    override fun setupViews() {
        super.setupViews()
        // sid and roleAvatar stay null until this inject copies them from the route extras.
        ARouter.getInstance().inject(this)

        binding.tvTitle.text = "聊天气泡"
        binding.tvRolePreview.text = "你好，今天过得怎么样？"
        binding.tvMinePreview.text = "还不错，想和你聊聊天。"
        ImageLoader.loadCircle(binding.ivRoleAvatar, roleAvatar)
        // An empty string goes to the loader when no avatar is saved.
        ImageLoader.loadCircle(binding.ivMineAvatar, Prefs.sp.getString("user_avatar", "") as String)
        // Drawn before the session detail arrives, with both skins still null.
        renderPreview()

        adapter = object : SimpleListAdapter<ChatBubbleConfig, BubbleVH>(
            ChatBubbleFunction(this, 4) as (ViewGroup) -> BubbleVH,
            ActivityFunction3Callback(this, 1) as (BubbleVH, ChatBubbleConfig, Int) -> Unit
        ) {}
        binding.rvBubbles.layoutManager = LinearLayoutManager(this)
        binding.rvBubbles.adapter = adapter

        binding.titleBar.findViewById<View?>(R.id.ivBack)?.setOnClickListener(ChatBubbleClickListener(this, 0))
        binding.tabTa.setOnClickListener(ChatBubbleClickListener(this, 1))
        binding.tabMine.setOnClickListener(ChatBubbleClickListener(this, 2))
        // Must come after the adapter is assigned, since selectTab refreshes it.
        selectTab(Tab.TA)
    }

    override fun initData() {
        super.initData()
        // A null or blank sid shows a toast and loads nothing, so the screen stays without data.
        val s = sid?.trim().orEmpty()
        if (s.isBlank()) {
            ToastUtils.show(this, "会话无效")
            return
        }
        getViewModel().load(s)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().bubbles.observe(this, ChatBubbleFunction(this, 0) as (List<ChatBubbleConfig>?) -> Unit)
        getViewModel().detail.observe(this, ChatBubbleFunction(this, 1) as (ChatSessionDetailData?) -> Unit)
        getViewModel().applyOk.observe(this, ChatBubbleFunction(this, 2) as (Long?) -> Unit)
        getViewModel().applyError.observe(this, ChatBubbleFunction(this, 3) as (String?) -> Unit)
    }

    private fun selectTab(tab: Tab) {
        currentTab = tab
        binding.tabTa.setTextColor(Color.parseColor(if (tab == Tab.TA) "#252525" else "#999999"))
        binding.tabMine.setTextColor(Color.parseColor(if (tab == Tab.MINE) "#252525" else "#999999"))
        // Posted, so the tabs have been laid out before the indicator is moved under one.
        binding.vIndicator.post(ActivityDispatchRunnable(this, tab, 2))
        // The list shows the bubbles on the side of the chosen tab.
        adapter.notifyDataSetChanged()
    }

    private fun renderPreview() {
        binding.tvRolePreview.setTextColor(Color.parseColor("#373737"))
        binding.tvMinePreview.setTextColor(Color.WHITE)
        ImageLoader.applyBubbleSkin(binding.roleBubble, roleSkin, binding.tvRolePreview, R.drawable.bg_left_chat_item)
        ImageLoader.applyBubbleSkin(binding.mineBubble, mineSkin, binding.tvMinePreview, R.drawable.bg_right_chat_item, mirror = true)
    }

    /**
     * A bubble is the current one when its skin is the one the session stores for that side; the
     * default bubble matches a side with no skin.
     */
    private fun isCurrent(item: ChatBubbleConfig, isMine: Boolean): Boolean {
        // Example: a mineSkin of " x " is trimmed to "x" and matches only an item whose skinOf
        // gives "x"; a null skin becomes an empty string.
        val current = (if (isMine) mineSkin else roleSkin)?.trim().orEmpty()
        return current == BubbleVH.skinOf(item)
    }

    companion object {
        @JvmStatic
        fun onBackClick(a: ChatBubbleActivity, v: View) = a.finish()

        @JvmStatic
        fun onTabTaClick(a: ChatBubbleActivity, v: View) = a.selectTab(Tab.TA)

        @JvmStatic
        fun onTabMineClick(a: ChatBubbleActivity, v: View) = a.selectTab(Tab.MINE)

        @JvmStatic
        fun updateIndicator(a: ChatBubbleActivity, tab: Tab) {
            val t = if (tab == Tab.TA) a.binding.tabTa else a.binding.tabMine
            // Centres the indicator under the tab: a tab at left 200 that is 100 wide, with a
            // 40-wide indicator, gives 200 + (100 - 40) / 2 = 230.
            val x = t.left + (t.width - a.binding.vIndicator.width) / 2f
            a.binding.vIndicator.animate().translationX(x).setDuration(200).start()
        }

        @JvmStatic
        fun createBubbleHolder(a: ChatBubbleActivity, parent: ViewGroup): BubbleVH =
            BubbleVH(ItemChatBubbleChoiceBinding.inflate(a.layoutInflater, parent, false))

        @JvmStatic
        fun bindBubbleItem(a: ChatBubbleActivity, holder: BubbleVH, item: ChatBubbleConfig, position: Int): Unit? {
            val isMine = a.currentTab == Tab.MINE
            holder.bind(item, a.isCurrent(item, isMine), isMine)
            // The side is captured when the row is bound; selectTab rebinds every row, so it
            // follows the tab on show.
            holder.vb.btnApply.setOnClickListener(DispatchClickListener(isMine, a, item, 0))
            return Unit
        }

        /**
         * Only the side of the tab the bubble was shown in is changed; the other side is left out.
         */
        @JvmStatic
        fun onApplyClick(isMine: Boolean, a: ChatBubbleActivity, item: ChatBubbleConfig, v: View) {
            // The sid is checked again here because initData only warns and does not finish the
            // screen.
            val s = a.sid?.trim().orEmpty()
            if (s.isBlank()) {
                ToastUtils.show(a, "会话无效")
                return
            }
            val skin = BubbleVH.skinOf(item)
            // On the MINE tab the call becomes apply(sid, null, skin), and on TA apply(sid, skin,
            // null).
            a.getViewModel().apply(s, if (isMine) null else skin, if (isMine) skin else null)
        }

        /**
         * A null list clears the rows.
         */
        @JvmStatic
        fun onBubblesLoaded(a: ChatBubbleActivity, list: List<ChatBubbleConfig>?): Unit? = a.adapter.submit(list ?: emptyList())

        @JvmStatic
        fun onDetailLoaded(a: ChatBubbleActivity, detail: ChatSessionDetailData?): Unit? {
            // A null detail clears both skins, so the preview and the marks fall back to the
            // no-skin case.
            a.roleSkin = detail?.bubble1
            a.mineSkin = detail?.bubble2
            a.renderPreview()
            a.adapter.notifyDataSetChanged()
            return Unit
        }

        /**
         * Only a value above zero counts as success.
         */
        @JvmStatic
        fun onApplyOk(a: ChatBubbleActivity, time: Long?): Unit? {
            if ((time ?: 0L) > 0L) {
                ToastUtils.show(a, "装扮成功")
                // The caller sees RESULT_OK only after the view model reports success; finishing
                // any other way leaves the result unset.
                a.setResult(Activity.RESULT_OK)
                a.finish()
            }
            return Unit
        }

        @JvmStatic
        fun showMessage(a: ChatBubbleActivity, msg: String?): Unit? {
            val text = msg?.trim().orEmpty()
            // Blank messages are dropped so no empty toast appears.
            if (text.isNotEmpty()) ToastUtils.show(a, text)
            return Unit
        }
    }
}
