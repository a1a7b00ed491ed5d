/*
 * Edits a character remix draft held by CharacterRemixViewModel; render redraws the whole screen
 * from one CharacterRemixPageState. Each tap does one of four things: it changes the draft at
 * once, asks for confirmation first, opens a tag picker, or opens RemixEditActivity through
 * openEditor. The text an editor returns reaches handleActivityResult, which calls the single
 * callback left in pendingEdit. That callback survives a configuration change through
 * RetainedEdit, whose presence also tells initData not to reload the draft. currentPage, set by
 * showPage, tells the page buttons which page they act on, and the companion holds static entry
 * points such as the ones CharacterRemixHolderBinder calls.
 */
package com.brilavio.echome.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.CallbackDispatcher
import app.base.ItemFactory
import app.ui.listener.CharacterRemixCallbacks
import app.ui.listener.CharacterRemixClickListener
import app.ui.listener.CharacterRemixFunction2
import app.ui.listener.CharacterRemixItemClickListener
import app.ui.listener.CharacterRemixStateSupplier
import app.ui.listener.CharacterRemixStringFunction
import app.ui.listener.RemixRoleStickerClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityCharacterRemixBinding
import com.brilavio.echome.databinding.ItemInfoRoleBinding
import com.brilavio.echome.databinding.ItemPagerPageBinding
import com.brilavio.echome.databinding.ItemRoleStoryBinding
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.ui.adapter.MotivationCardAdapter
import com.brilavio.echome.ui.adapter.MotivationLabelAdapter
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.dialog.PublishingDialogFragment
import com.brilavio.echome.ui.dialog.RemixConfirmDialogFragment
import com.brilavio.echome.ui.dialog.RoleFeaturePickerDialogFragment
import com.brilavio.echome.ui.viewmodel.CharacterRemixLabel
import com.brilavio.echome.ui.viewmodel.CharacterRemixPageState
import com.brilavio.echome.ui.viewmodel.CharacterRemixPagerPage
import com.brilavio.echome.ui.viewmodel.CharacterRemixTextCard
import com.brilavio.echome.ui.viewmodel.CharacterRemixTimelineItem
import com.brilavio.echome.ui.viewmodel.CharacterRemixViewModel
import com.brilavio.echome.ui.viewmodel.SaveResult
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.dp2Px

/**
 * 角色二创：载入会话角色的二创稿，逐项改写（文字在 RemixEditActivity 中编辑），保存。
 */
@Route(path = "/character/remix", extras = 1)
class CharacterRemixActivity : BaseActivity<ActivityCharacterRemixBinding, CharacterRemixViewModel>() {

    /**
     * Filled by ARouter's inject from the sid route extra; JvmField exposes it as a plain field
     * for the injector class.
     */
    @Autowired(name = "sid")
    @kotlin.jvm.JvmField
    var sid: String? = null

    /**
     * Created on first use; getViewModel returns this same instance every time.
     */
    private val vm by lazy(CharacterRemixStateSupplier(this, 0) as () -> CharacterRemixViewModel)

    private lateinit var timelineAdapter: SimpleListAdapter<CharacterRemixTimelineItem, TimelineVH>
    private lateinit var pagesAdapter: SimpleListAdapter<CharacterRemixPagerPage, PageVH>
    private lateinit var cardAdapter: MotivationCardAdapter
    /**
     * Created on first use, when setupViews attaches it to the label list.
     */
    private val labelAdapter by lazy(CharacterRemixStateSupplier(this, 1) as () -> MotivationLabelAdapter)

    /**
     * Makes the horizontal page list settle on one page at a time; the scroll listener asks it
     * which page is in view.
     */
    private val pagerSnapHelper = PagerSnapHelper()
    /**
     * Index of the page in view, kept by showPage and read by the page clear and restore buttons;
     * it can outlast a shrinking page list, so render clamps it.
     */
    private var currentPage = 0

    /**
     * Receives the text RemixEditActivity returns. Set just before the editor starts, so a result
     * always goes to the field that was opened.
     */
    private var pendingEdit: ((String) -> Unit)? = null

    /**
     * The same tag is used both to show the loading dialog and to find it again, which keeps it
     * single.
     */
    private val loadingDialogTag = "remix_loading"

    /**
     * Registered while the activity is constructed, as the result API requires before the activity
     * is started; every editor result comes back through this launcher.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 8) as ActivityResultCallback<ActivityResult>)

    override fun bindingInflater(inflater: LayoutInflater): ActivityCharacterRemixBinding {
        return ActivityCharacterRemixBinding.inflate(inflater)
    }

    override fun getViewModel(): CharacterRemixViewModel = vm

    /**
     * Keeps the field being edited when the screen is recreated while the editor is open.
     */
    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onRetainCustomNonConfigurationInstance(): Any? = RetainedEdit(pendingEdit)

    /**
     * Handed over only across a configuration change, when the view model (and the draft being
     * edited in it) survives as well; a fresh start finds none.
     */
    private class RetainedEdit(val onResult: ((String) -> Unit)?)

    override fun setupViews() {
        super.setupViews()
        // sid keeps its field value until this inject copies it from the route extras;
        // readCharacterId reads it.
        ARouter.getInstance().inject(this)
        @Suppress("DEPRECATION")
        val retained = lastCustomNonConfigurationInstance as? RetainedEdit
        // A callback handed over from before the recreation receives the text of the editor that
        // was open then.
        pendingEdit = retained?.onResult

        // Rows are bound by bindTimelineItem, reached through CharacterRemixHolderBinder with kind
        // 0.
        timelineAdapter = object : SimpleListAdapter<CharacterRemixTimelineItem, TimelineVH>(
            CharacterRemixCallbacks(this, 4) as (ViewGroup) -> TimelineVH,
            CharacterRemixHolderBinder(this, 0) as (TimelineVH, CharacterRemixTimelineItem, Int) -> Unit
        ) {}
        binding.rvTimeline.layoutManager = LinearLayoutManager(this)
        binding.rvTimeline.adapter = timelineAdapter

        // Kind 1 of CharacterRemixHolderBinder sends page binding to bindPagerPage.
        pagesAdapter = object : SimpleListAdapter<CharacterRemixPagerPage, PageVH>(
            ItemFactory(1) as (ViewGroup) -> PageVH,
            CharacterRemixHolderBinder(this, 1) as (PageVH, CharacterRemixPagerPage, Int) -> Unit
        ) {}
        binding.rvPages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPages.adapter = pagesAdapter
        pagerSnapHelper.attachToRecyclerView(binding.rvPages)
        binding.rvPages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a settled scroll counts, so the title and dots change once per swipe, not
                // while the list is moving.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val snap = pagerSnapHelper.findSnapView(recyclerView.layoutManager) ?: return
                // NO_POSITION means the snapped view has no adapter position, and the marked page
                // is left as it was.
                val position = recyclerView.getChildAdapterPosition(snap)
                if (position != RecyclerView.NO_POSITION) showPage(position)
            }
        })

        cardAdapter = MotivationCardAdapter(CharacterRemixFunction2(this, 0) as (Int, CharacterRemixTextCard) -> Unit)
        binding.rvMotivationCards.layoutManager = LinearLayoutManager(this)
        binding.rvMotivationCards.adapter = cardAdapter
        binding.rvMotivationLabels.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMotivationLabels.adapter = labelAdapter

        // The lambdas given to openEditor run later, from handleActivityResult, with the text the
        // editor returns.
        binding.llNameCard.setOnClickListener {
            openEditor("角色名称", viewModel.pageState.value?.name.orEmpty()) { viewModel.updateName(it) }
        }
        binding.llBackgroundCard.setOnClickListener {
            openEditor("背景故事", viewModel.pageState.value?.backgroundStory.orEmpty()) { viewModel.updateBackground(it) }
        }
        // Resets go through a confirmation dialog; the clear buttons below change the draft at
        // once.
        binding.btnResetBackground.setOnClickListener { confirmReset { viewModel.resetBackground() } }

        // A new timeline entry starts from an empty editor and is added only when the editor
        // returns RESULT_OK with text.
        binding.btnAddTimeline.setOnClickListener { openEditor("新的经历", "") { viewModel.addTimeline(it) } }
        binding.btnClearTimeline.setOnClickListener { viewModel.clearTimeline() }
        binding.btnResetTimeline.setOnClickListener { confirmReset { viewModel.resetTimeline() } }

        binding.btnClearMotivation.setOnClickListener { viewModel.clearMotivation() }
        binding.btnResetMotivation.setOnClickListener { confirmReset { viewModel.resetMotivation() } }

        // Both act on currentPage, the page showPage last marked.
        binding.btnPagesClear.setOnClickListener { viewModel.clearPage(currentPage) }
        binding.btnPagesRestore.setOnClickListener { confirmReset { viewModel.resetPage(currentPage) } }

        binding.llExpand.setOnClickListener { viewModel.toggleExpanded() }
        binding.btnSave.setOnClickListener(CharacterRemixClickListener(this, 7))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.pageState.observe(this, CharacterRemixCallbacks(this, 0) as (CharacterRemixPageState) -> Unit)
        viewModel.saveResult.observe(this, CharacterRemixCallbacks(this, 1) as (SaveResult?) -> Unit)
    }

    override fun initData() {
        super.initData()
        // After a configuration change the view model still holds the edited draft; loading it
        // again from the server would overwrite those edits and the text the editor hands back.
        @Suppress("DEPRECATION")
        val recreated = lastCustomNonConfigurationInstance is RetainedEdit
        // On a first start the draft is loaded for sid, which is null when the route carried none.
        if (!recreated) viewModel.init(readCharacterId(this))
    }

    override fun handleLoadingState(isLoading: Boolean) {
        // The safe cast gives null for any fragment under this tag that is not a
        // PublishingDialogFragment.
        val existing = supportFragmentManager.findFragmentByTag(loadingDialogTag) as? PublishingDialogFragment
        if (isLoading) {
            // One loading dialog at a time, however often loading is reported.
            if (existing != null && existing.isAdded) return
            createLoadingDialog(this).showSafely(supportFragmentManager, loadingDialogTag)
            // Added at once, so the end of a short load finds the dialog to close.
            supportFragmentManager.executePendingTransactions()
        } else {
            // With no dialog found there is nothing to close.
            existing?.dismissSafely()
        }
    }

    /**
     * Opens the text editor with the current value; the edited text goes to onResult.
     */
    private fun openEditor(title: String, initial: String, onResult: (String) -> Unit) {
        // Set before launching, replacing any earlier callback, so only the latest editor's result
        // is applied.
        pendingEdit = onResult
        val intent = Intent(this, RemixEditActivity::class.java)
            .putExtra("edit_title", title)
            .putExtra("edit_initial", initial)
        editLauncher.launch(intent)
    }

    /**
     * The change is handed to the dialog rather than run here.
     */
    private fun confirmReset(onConfirm: () -> Unit) {
        RemixConfirmDialogFragment().apply {
            setOnConfirm(onConfirm)
        }.showSafely(supportFragmentManager, "remix_confirm")
    }

    private fun render(state: CharacterRemixPageState) {
        ImageLoader.loadCircle(binding.ivAvatar, state.avatar)
        binding.tvNameValue.text = state.name

        // Info rows are rebuilt on every state, and each click listener holds its own row index.
        binding.llInfoRows.removeAllViews()
        state.infoItems.forEachIndexed { index, item ->
            val row = ItemInfoRoleBinding.inflate(layoutInflater, binding.llInfoRows, false)
            row.tvKey.text = item.label
            row.tvValue.text = item.value
            row.root.setOnClickListener(RemixRoleStickerClickListener(index, 0, this))
            binding.llInfoRows.addView(row.root)
        }

        binding.tvBackground.text = state.backgroundStory
        timelineAdapter.submit(state.timelineItems)
        // allowReuse goes to both motivation adapters along with their items.
        labelAdapter.submit(state.labels, state.allowReuse)
        cardAdapter.submit(state.motivationCards, state.allowReuse)

        pagesAdapter.submit(state.pages)
        buildPageIndicator(state.pages.size)
        // Keeps the marked page inside the new list. With currentPage 3 and two pages it becomes
        // 1; with no pages it becomes 0, which gives an empty title and no dots.
        showPage(currentPage.coerceIn(0, (state.pages.size - 1).coerceAtLeast(0)))

        // Open shows 收起 and an arrow turned 180 degrees; closed shows 展开 and an unturned arrow.
        binding.llExpandedContent.isVisible = state.expanded
        binding.tvExpand.text = if (state.expanded) "收起" else "展开"
        binding.ivExpand.rotation = if (state.expanded) 180f else 0f
    }

    private fun buildPageIndicator(count: Int) {
        // Dots are rebuilt only when the page count changes; showPage recolours them on every
        // call.
        if (binding.pagesIndicator.childCount == count) return
        binding.pagesIndicator.removeAllViews()
        repeat(count) {
            val dot = View(this)
            // Each dot is 6 dp square with 3 dp on both sides, so dot centres sit 12 dp apart.
            val lp = LinearLayout.LayoutParams(dp2Px(6), dp2Px(6))
            lp.marginStart = dp2Px(3)
            lp.marginEnd = dp2Px(3)
            dot.layoutParams = lp
            binding.pagesIndicator.addView(dot)
        }
    }

    /**
     * Marks the page in view: its title, and the filled dot of the indicator.
     */
    private fun showPage(position: Int) {
        currentPage = position
        // The pages are read from the view model, not the adapter, so a position past the end
        // gives an empty title.
        val pages = viewModel.pageState.value?.pages.orEmpty()
        binding.tvPagesTitle.text = pages.getOrNull(position)?.title.orEmpty()
        for (i in 0 until binding.pagesIndicator.childCount) {
            // A new oval is made for each dot, so the filled colour goes only to the dot at
            // position.
            binding.pagesIndicator.getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) 0xFF7681D3.toInt() else 0xFFD9D9D9.toInt())
            }
        }
    }

    private fun pickInfoTag(index: Int, title: String, current: String, tags: List<TagItem>) {
        RoleFeaturePickerDialogFragment().apply {
            setTitle(title)
            setShowCustom(false)
            setTags(tags)
            setInitialSelectedText(current)
            // The picked text goes through the same string callback, with the same row index and
            // kind, that onItemClick gives the text editor, so both paths end in one update.
            setOnConfirm(CharacterRemixStringFunction(this@CharacterRemixActivity, index, 6) as (String) -> Unit)
        }.showSafely(supportFragmentManager, "remix_info_picker")
    }

    /**
     * Static entry points for the listener, callback and binder classes;
     * CharacterRemixHolderBinder, for one, calls bindTimelineItem and bindPagerPage.
     */
    companion object {
        @JvmStatic
        fun createViewModel(a: CharacterRemixActivity): CharacterRemixViewModel =
            ViewModelProvider(a).get(CharacterRemixViewModel::class.java)

        /**
         * The motivation labels are the character's tags.
         */
        @JvmStatic
        fun createTagAdapter(a: CharacterRemixActivity): MotivationLabelAdapter =
            MotivationLabelAdapter(CharacterRemixFunction2(a, 1) as (Int, CharacterRemixLabel) -> Unit)

        /**
         * The remix editor lists no voices, so there is no adapter to make.
         */
        @JvmStatic
        fun createVoiceAdapter(a: CharacterRemixActivity): Any? = null

        /**
         * A new dialog each time; handleLoadingState shows it only when none with the tag is
         * already added.
         */
        @JvmStatic
        fun createLoadingDialog(a: CharacterRemixActivity): PublishingDialogFragment = PublishingDialogFragment()

        /**
         * The remix editor crops no image, so there is no helper to make.
         */
        @JvmStatic
        fun createCropHelper(a: CharacterRemixActivity): Any? = null

        /**
         * Null when no sid came with the route.
         */
        @JvmStatic
        fun readCharacterId(a: CharacterRemixActivity): String? = a.sid

        /**
         * The character being remixed is the one of the session the screen was opened for.
         */
        @JvmStatic
        fun readSourceCharacterId(a: CharacterRemixActivity): String? = a.sid

        /**
         * Inflated with the parent for its layout parameters but not attached; the RecyclerView
         * attaches it.
         */
        @JvmStatic
        fun createItemHolder(a: CharacterRemixActivity, parent: ViewGroup): TimelineVH =
            TimelineVH(ItemRoleStoryBinding.inflate(a.layoutInflater, parent, false))

        @JvmStatic
        fun createViewHolder(parent: ViewGroup): PageVH =
            PageVH(ItemPagerPageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun renderPageState(a: CharacterRemixActivity, state: CharacterRemixPageState): Unit? = a.render(state)

        @JvmStatic
        fun onSaveResult(a: CharacterRemixActivity, result: SaveResult?): Unit? {
            // The result is a one-shot event: it is cleared once shown, and the null that follows
            // is ignored.
            val text = when (result) {
                SaveResult.Created -> "创建成功"
                SaveResult.Updated -> "修改成功"
                SaveResult.NoChange -> "内容未修改"
                null -> return Unit
            }
            onToastMessage(a, text)
            a.viewModel.onSaveResultHandled()
            return Unit
        }

        @JvmStatic
        fun onToastMessage(a: CharacterRemixActivity, msg: String?): Unit? {
            if (!msg.isNullOrBlank()) ToastUtils.show(a, msg)
            return Unit
        }

        /**
         * Errors are shown the same way as plain messages, and blank ones are dropped.
         */
        @JvmStatic
        fun onErrorMessage(a: CharacterRemixActivity, msg: String?): Unit? {
            if (!msg.isNullOrBlank()) ToastUtils.show(a, msg)
            return Unit
        }

        @JvmStatic
        fun handleActivityResult(a: CharacterRemixActivity, result: ActivityResult) {
            // The callback is taken and cleared before the result is checked, so a cancelled or
            // empty edit leaves no callback for a later result to fire.
            val callback = a.pendingEdit
            a.pendingEdit = null
            if (result.resultCode != Activity.RESULT_OK) return
            // A result without edit_content is dropped like a cancel.
            val content = result.data?.getStringExtra("edit_content") ?: return
            callback?.invoke(content)
        }

        @JvmStatic
        fun bindTimelineItem(a: CharacterRemixActivity, holder: TimelineVH, item: CharacterRemixTimelineItem, position: Int): Unit? {
            val state = a.viewModel.pageState.value
            // The last remaining row cannot be deleted.
            holder.bind(item, state?.allowReuse ?: false, (state?.timelineItems?.size ?: 0) > 1)
            // The three listeners carry the item and the position this row was bound with.
            holder.vb.root.setOnClickListener(CharacterRemixItemClickListener(a, item, position, 0))
            holder.vb.tvTitle.setOnClickListener(CharacterRemixItemClickListener(a, item, position, 1))
            holder.vb.ivDelete.setOnClickListener(CharacterRemixItemClickListener(a, item, position, 2))
            return Unit
        }

        @JvmStatic
        fun bindPagerPage(a: CharacterRemixActivity, holder: PageVH, page: CharacterRemixPagerPage, position: Int): Unit? {
            // PageVH keeps the first click callback it gets, so the page is read from the holder
            // when a card is tapped, not captured here.
            holder.bind(page, position, a.binding.rvPages.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) { cardIndex, card ->
                onPageCardClick(a, holder.bindingAdapterPosition, cardIndex, card)
            }
            return Unit
        }

        @JvmStatic
        fun onPageCardClick(a: CharacterRemixActivity, pageIndex: Int, cardIndex: Int, card: CharacterRemixTextCard) {
            // A holder that is no longer bound has no adapter position, and a tap on it then opens
            // nothing.
            if (pageIndex == RecyclerView.NO_POSITION) return
            // The page and card indexes are captured in the callback, so the edited text goes back
            // to the card that was tapped.
            a.openEditor(card.title, card.content) { a.viewModel.updatePageCard(pageIndex, cardIndex, it) }
        }

        @JvmStatic
        fun onTextCardClick(a: CharacterRemixActivity, index: Int, card: CharacterRemixTextCard): Unit? {
            // The edited text reaches the card at index through the string callback.
            a.openEditor(card.title, card.content, CharacterRemixStringFunction(a, index, 4) as (String) -> Unit)
            return Unit
        }

        @JvmStatic
        fun onLabelClick(a: CharacterRemixActivity, index: Int, label: CharacterRemixLabel): Unit? {
            // Toggled at once, without an editor.
            a.viewModel.toggleMotivationLabel(index)
            return Unit
        }

        /**
         * An info row was tapped: gender and sexual role are picked from the server's tags, the
         * other rows are typed.
         */
        @JvmStatic
        fun onItemClick(a: CharacterRemixActivity, position: Int, v: View) {
            // Nothing happens when there is no state yet or the position is past the info rows.
            val item = a.viewModel.pageState.value?.infoItems?.getOrNull(position) ?: return
            val tags = when (item.label) {
                "性别" -> a.viewModel.genderTags.value.orEmpty()
                "性关系" -> a.viewModel.sexRoleTags.value.orEmpty()
                else -> emptyList()
            }
            // An empty tag list, such as tags not loaded yet, falls back to typing: a 性别 row with
            // no gender tags opens the text editor.
            if (tags.isNotEmpty()) {
                a.pickInfoTag(position, item.label, item.value, tags)
            } else {
                a.openEditor(item.label, item.value, CharacterRemixStringFunction(a, position, 6) as (String) -> Unit)
            }
        }

        @JvmStatic
        fun onTimelineItemClick(a: CharacterRemixActivity, item: CharacterRemixTimelineItem, position: Int, v: View) {
            // Tapping a row edits its content; onTimelineItemEditClick edits the title instead.
            a.openEditor(item.title, item.content, CharacterRemixStringFunction(a, position, 2) as (String) -> Unit)
        }

        @JvmStatic
        fun onTimelineItemEditClick(a: CharacterRemixActivity, item: CharacterRemixTimelineItem, position: Int, v: View) {
            a.openEditor("事件名称", item.title, CharacterRemixStringFunction(a, position, 1) as (String) -> Unit)
        }

        @JvmStatic
        fun onTimelineItemDeleteClick(a: CharacterRemixActivity, item: CharacterRemixTimelineItem, position: Int, v: View) {
            a.viewModel.removeTimeline(position)
        }

        /**
         * A timeline row's time is the heading it shows, its title.
         */
        @JvmStatic
        fun onTimelineTimeEdited(a: CharacterRemixActivity, index: Int, value: String): Unit? =
            a.viewModel.updateTimelineTitle(index, value)

        @JvmStatic
        fun onTimelineTitleEdited(a: CharacterRemixActivity, index: Int, value: String): Unit? =
            a.viewModel.updateTimelineTitle(index, value)

        @JvmStatic
        fun onTimelineContentEdited(a: CharacterRemixActivity, index: Int, value: String): Unit? =
            a.viewModel.updateTimeline(index, value)

        /**
         * Card titles are fixed: the view model keeps them and edits only the content.
         */
        @JvmStatic
        fun onTextCardTitleEdited(a: CharacterRemixActivity, index: Int, value: String): Unit? = Unit

        @JvmStatic
        fun onTextCardContentEdited(a: CharacterRemixActivity, index: Int, value: String): Unit? =
            a.viewModel.updateMotivationCard(index, value)

        /**
         * Info row labels are fixed: the view model keeps them and edits only the value.
         */
        @JvmStatic
        fun onLabelNameEdited(a: CharacterRemixActivity, index: Int, value: String): Unit? = Unit

        @JvmStatic
        fun onLabelValueEdited(a: CharacterRemixActivity, index: Int, value: String): Unit? =
            a.viewModel.updateInfo(index, value)

        @JvmStatic
        fun onBackClick(a: CharacterRemixActivity, v: View) = a.finish()

        /**
         * The outcome arrives later as a saveResult value.
         */
        @JvmStatic
        fun onSaveClick(a: CharacterRemixActivity, v: View) = a.viewModel.save()

        /**
         * Shows the full page: the expandable part opens or closes.
         */
        @JvmStatic
        fun onPreviewClick(a: CharacterRemixActivity, v: View) = a.viewModel.toggleExpanded()

        /**
         * Gender is the first tag row of the info block.
         */
        @JvmStatic
        fun onTagsClick(a: CharacterRemixActivity, v: View) = onItemClick(a, 0, v)

        /**
         * Personality cards sit on the second page of the pager.
         */
        @JvmStatic
        fun onPersonalityClick(a: CharacterRemixActivity, v: View) {
            a.binding.rvPages.scrollToPosition(1)
            // The jump is not a settled swipe, so the scroll listener may not mark the page;
            // showPage does it here, and with fewer than two pages it fills no dot.
            a.showPage(1)
        }

        /**
         * Loads the remix draft again from the server.
         */
        @JvmStatic
        fun onRegenerateClick(a: CharacterRemixActivity, v: View) = a.viewModel.init(readCharacterId(a))

        // Avatar, cover, voice, visibility and opening line are not part of a remix draft.
        @JvmStatic
        fun onAvatarClick(a: CharacterRemixActivity, v: View) = ToastUtils.show(a, "暂不支持编辑")

        @JvmStatic
        fun onCoverClick(a: CharacterRemixActivity, v: View) = ToastUtils.show(a, "暂不支持编辑")

        @JvmStatic
        fun onVoiceClick(a: CharacterRemixActivity, v: View) = ToastUtils.show(a, "暂不支持编辑")

        @JvmStatic
        fun onVisibilityClick(a: CharacterRemixActivity, v: View) = ToastUtils.show(a, "暂不支持编辑")

        @JvmStatic
        fun onOpeningLineClick(a: CharacterRemixActivity, v: View) = ToastUtils.show(a, "暂不支持编辑")

        @JvmStatic
        fun onHelpClick(a: CharacterRemixActivity, v: View) = ToastUtils.show(a, "暂不支持")
    }
}
