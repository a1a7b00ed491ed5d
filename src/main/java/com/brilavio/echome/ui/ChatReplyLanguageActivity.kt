/*
 * Shows a list of reply languages for one chat session, identified by the routed "sid" extra, and
 * lets the user pick one. Setup builds the adapter and injects sid, and initData asks the view
 * model to load languages for that sid. The view model's LiveData streams (list, apply result,
 * apply error, loading flag) feed back into the companion handlers. Tapping a row that is not
 * already selected sends an apply request for the same sid, and a blank sid stops both loading and
 * applying with a toast.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.listener.ChatReplyLanguageCallback
import app.ui.listener.MultiTargetClickListener2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityChatReplyLanguageBinding
import com.brilavio.echome.databinding.ItemSelectGenderBinding
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.util.ToastUtils

@Route(
    path = "/chat/reply_language",
    extras = 1
)
class ChatReplyLanguageActivity : BaseActivity<ActivityChatReplyLanguageBinding, ChatReplyLanguageViewModel>() {

    /**
     * Filled from the routing extra named "sid" by the inject call in setupViews. It stays null if
     * the extra is missing, and the sid checks treat that as invalid.
     */
    @JvmField
    @Autowired(name = "sid")
    var sid: String? = null

    private lateinit var adapter: SimpleListAdapter<ReplyLanguageItem, ReplyLanguageVH>

    override fun setupViews() {
        super.setupViews()

        ARouter.getInstance().inject(this)

        binding.tvTitle.text = "角色语言设置"
        // The adapter gets a holder factory and a bind function, made by casting callback objects
        // built with different integer tags to those function types.
        adapter = object : SimpleListAdapter<ReplyLanguageItem, ReplyLanguageVH>(
            ChatReplyLanguageCallback(this, 0) as (ViewGroup) -> ReplyLanguageVH,
            ActivityFunction3Callback(this, 2) as (ReplyLanguageVH, ReplyLanguageItem, Int) -> Unit
        ) {}
        binding.rvLanguages.layoutManager = LinearLayoutManager(this)
        binding.rvLanguages.adapter = adapter
    }

    override fun initData() {
        super.initData()
        // A null or whitespace-only sid ends here with a toast, so nothing is loaded and the list
        // stays empty.
        val s = (sid?.trim() ?: "")
        if (s.isBlank()) {
            ToastUtils.show(this, "会话无效")
            return
        }
        getViewModel().load(s)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        getViewModel().languages.observe(this, ChatReplyLanguageCallback(this, 1) as (List<ReplyLanguageItem>?) -> Unit)
        getViewModel().applyOk.observe(this, ChatReplyLanguageCallback(this, 2) as (Long?) -> Unit)
        getViewModel().applyError.observe(this, ChatReplyLanguageCallback(this, 3) as (String?) -> Unit)
        getViewModel().isLoading.observe(this, ChatReplyLanguageCallback(this, 4) as (Boolean?) -> Unit)
    }

    override fun bindingInflater(inflater: LayoutInflater): ActivityChatReplyLanguageBinding {
        return ActivityChatReplyLanguageBinding.inflate(inflater)
    }

    override fun getViewModel(): ChatReplyLanguageViewModel {
        // ViewModelProvider scoped to this activity returns the same instance on every call, so
        // the repeated getViewModel calls share one view model and its LiveData.
        return ViewModelProvider(this)[ChatReplyLanguageViewModel::class.java]
    }

    private fun onItemClicked(item: ReplyLanguageItem) {
        val s = (sid?.trim() ?: "")
        if (s.isBlank()) {
            ToastUtils.show(this, "会话无效")
            return
        }
        // Tapping the current selection sends nothing.
        if (item.selected) return
        getViewModel().applyLanguage(s, item)
    }

    companion object {
        @JvmStatic
        fun createLanguageHolder(a: ChatReplyLanguageActivity, parent: ViewGroup): ReplyLanguageVH =
            ReplyLanguageVH(ItemSelectGenderBinding.inflate(a.layoutInflater, parent, false))

        /**
         * With 3 items, only position 2 gets true as the last-row flag.
         */
        @JvmStatic
        fun bindLanguageHolder(a: ChatReplyLanguageActivity, holder: ReplyLanguageVH, item: ReplyLanguageItem, position: Int): Unit? {
            // The last row hides its divider
            holder.bind(item, position == a.adapter.itemCount - 1)
            holder.itemView.setOnClickListener(MultiTargetClickListener2(0, a, item))
            return Unit
        }

        @JvmStatic
        fun onLanguageClicked(a: ChatReplyLanguageActivity, item: ReplyLanguageItem, v: View) = a.onItemClicked(item)

        @JvmStatic
        fun onListLoaded(a: ChatReplyLanguageActivity, list: List<ReplyLanguageItem>?): Unit? = a.adapter.submit(list ?: emptyList())

        @JvmStatic
        fun onLanguageApplied(a: ChatReplyLanguageActivity, v: Long?): Unit? {
            // Only a positive result shows the success toast. Null, zero or negative results pass
            // silently.
            if ((v ?: 0L) > 0L) ToastUtils.show(a, "已设置回复语言")
            return Unit
        }

        @JvmStatic
        fun onApplyError(a: ChatReplyLanguageActivity, it: String?): Unit? {
            val msg = (it?.trim() ?: "")
            // Null or blank error text is dropped instead of being shown as an empty toast.
            if (msg.isNotEmpty()) ToastUtils.show(a, msg)
            return Unit
        }

        @JvmStatic
        fun onLoadingChanged(a: ChatReplyLanguageActivity, b: Boolean?): Unit? {
            // A null flag counts as not loading. While loading, the list is disabled and dimmed to
            // 60% opacity.
            val loading = b == true
            a.binding.rvLanguages.isEnabled = !loading
            a.binding.rvLanguages.alpha = if (loading) 0.6f else 1f
            return Unit
        }
    }
}
