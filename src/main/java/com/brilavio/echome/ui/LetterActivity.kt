/*
 * Shows a chat partner's letters in one RecyclerView: a "latest letter" card, an optional title
 * and the rest of the letters, built with a ConcatAdapter from views taken out of the layout. The
 * companion handlers store incoming letters, the latest letter and the writing flag in the
 * activity's fields, then call render, which rebuilds the whole screen from those three fields.
 * While writing is true, the latest card shows three bouncing dots instead of content, and the
 * collect buttons are disabled. Balance and collect price go straight to text views without
 * render. Taps open a reading bottom sheet, route to the coin wallet or ask the view model to
 * collect a new letter.
 */
package com.brilavio.echome.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.listener.LetterActivityFunction
import app.ui.listener.LetterClickListener
import app.ui.listener.LetterSupplier
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityLetterBinding
import com.brilavio.echome.databinding.ItemLetterEntryBinding
import com.brilavio.echome.network.model.LetterItem
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.dialog.LetterReadBottomSheetFragment
import com.brilavio.echome.ui.viewmodel.LetterViewModel
import com.brilavio.echome.util.Logger
import com.brilavio.echome.util.applyZodiacIconByKey
import com.brilavio.echome.util.invisible

@Route(extras = 1, path = "/chat/letter")
class LetterActivity : BaseActivity<ActivityLetterBinding, LetterViewModel>() {

    override fun bindingInflater(inflater: LayoutInflater): ActivityLetterBinding =
        ActivityLetterBinding.inflate(inflater)

    /**
     * Each read asks ViewModelProvider for this activity's store, so every call returns the same
     * LetterViewModel instance rather than creating a new one.
     */
    private val vm: LetterViewModel
        get() = ViewModelProvider(this)[LetterViewModel::class.java]

    override fun getViewModel(): LetterViewModel = vm


    /**
     * Filled in by ARouter.inject in setupViews; stays null if the route passed no "sid".
     */
    @Autowired(name = "sid")
    @JvmField var sid: String? = null

    /**
     * Last values seen from the view model, kept so render can rebuild every part of the screen
     * whichever value changed.
     */
    private var lastLetters: List<LetterItem> = emptyList()
    private var lastLatest: LetterItem? = null
    private var lastWriting: Boolean = false

    private lateinit var lettersAdapter: SimpleListAdapter<LetterItem, LetterVH>
    private lateinit var latestAdapter: DetachedViewAdapter
    private lateinit var allTitleAdapter: DetachedViewAdapter

    /**
     * Running dot animations, kept so they can be cancelled before new ones start or when typing
     * ends.
     */
    private var dotAnimators: List<android.animation.ObjectAnimator> = emptyList()

    companion object {

        @JvmStatic
        fun onLetterItemClick(activity: LetterActivity, item: LetterItem): Unit? { return LetterReadBottomSheetFragment.newInstance(item).showSafely(activity.supportFragmentManager, "LetterReadBottomSheetFragment") }

        @JvmStatic
        fun createLetterHolder(activity: LetterActivity, parent: ViewGroup): LetterVH {
            val itemBinding = ItemLetterEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LetterVH(itemBinding, LetterActivityFunction(activity, 1) as (LetterItem) -> Unit)
        }

        @JvmStatic
        fun bindLetterHolder(holder: LetterVH, item: LetterItem, position: Int): Unit? { return holder.bind(item) }

        // Ignored while a letter is being written. Without a latest letter it falls back to the
        // first one in the list, matching what render shows on the card. An already added sheet
        // with the same tag stops a second one from opening on a repeated tap.
        @JvmStatic
        fun onLatestCardClick(activity: LetterActivity, view: View) { if (activity.lastWriting) return;
            val item = activity.lastLatest ?: activity.lastLetters.firstOrNull()
            if (item != null) {
                val current = activity.supportFragmentManager.findFragmentByTag("LetterReadBottomSheetFragment")
                if (current is LetterReadBottomSheetFragment && current.isAdded) return
                LetterReadBottomSheetFragment.newInstance(item).showSafely(activity.supportFragmentManager, "LetterReadBottomSheetFragment")
            }
        }

        @JvmStatic
        fun onRechargeClick(activity: LetterActivity, view: View) { Navigator.to("/wallet/coin", activity) }

        @JvmStatic
        fun onCollectClick(activity: LetterActivity, view: View) { activity.viewModel.collectNewLetter(LetterSupplier(activity, 0) as () -> Unit) }

        @JvmStatic
        fun openCoinWallet(activity: LetterActivity): Unit? { return Navigator.to("/wallet/coin", activity) }

        @JvmStatic
        fun onCollectEmptyClick(activity: LetterActivity, view: View) { activity.viewModel.collectNewLetter(LetterSupplier(activity, 1) as () -> Unit) }

        @JvmStatic
        fun openWallet(activity: LetterActivity): Unit? { return Navigator.to("/wallet/coin", activity) }

        @JvmStatic
        fun onWalletClick(activity: LetterActivity, view: View) { Navigator.to("/wallet/coin", activity) }

        // A null list is stored as empty, so render shows the empty state unless writing is true.
        @JvmStatic
        fun onLettersChanged(activity: LetterActivity, list: List<LetterItem>?): Unit? { activity.lastLetters = list ?: emptyList(); return activity.render() }

        @JvmStatic
        fun onLatestChanged(activity: LetterActivity, item: LetterItem?): Unit? { activity.lastLatest = item; return activity.render() }

        @JvmStatic
        fun onWritingChanged(activity: LetterActivity, writing: Boolean?): Unit? { val w = writing == true; activity.lastWriting = w
                activity.binding.btnCollectLetter.isEnabled = !w
                activity.binding.btnCollectLetterEmpty.isEnabled = !w
                activity.binding.btnCollectLetterEmpty.text = if (w) "TA 正在提笔写下思念…" else "收取一封新的信"
                return activity.render()
        }

        // A null balance shows as 0; the price handler below does the same.
        @JvmStatic
        fun onBalanceChanged(activity: LetterActivity, balance: Int?): Unit? { activity.binding.tvBalance.text = (balance ?: 0).toString(); return Unit }

        @JvmStatic
        fun onCollectPriceChanged(activity: LetterActivity, price: Int?): Unit? { activity.binding.tvCollectPrice.text = (price ?: 0).toString(); return Unit }

    }

    override fun initData() {
        super.initData();
        // A missing sid is passed to load as an empty string.
        val sid = this.sid ?: ""
        Logger.d(msg = "sid: $sid"); viewModel.load(sid = sid); viewModel.refreshBalance()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.letters.observe(this, LetterActivityFunction(this, 0) as (List<LetterItem>) -> Unit)
        viewModel.latest.observe(this, LetterActivityFunction(this, 2) as (LetterItem?) -> Unit)
        viewModel.writing.observe(this, LetterActivityFunction(this, 3) as (Boolean) -> Unit)
        viewModel.coins.observe(this, LetterActivityFunction(this, 4) as (Int) -> Unit)
        viewModel.cost.observe(this, LetterActivityFunction(this, 5) as (Int) -> Unit)
    }

    override fun onResume() {
        // Re-fetches the balance on every return to the screen, e.g. after coming back from the
        // wallet route.
        super.onResume(); viewModel.refreshBalance()
    }

    override fun setupViews() {
        super.setupViews()
        ARouter.getInstance().inject(this)
        binding.tvCenterTitle.text = "信件"
        // Rows are created and bound through the listener objects; the list holds only letters
        // other than the one shown on the latest card.
        lettersAdapter = SimpleListAdapter<LetterItem, LetterVH>(LetterActivityFunction(this, 6) as (ViewGroup) -> LetterVH,
            DiffCallback(2) as (LetterVH, LetterItem, Int) -> Unit)

        binding.rvLetters.layoutManager = LinearLayoutManager(this@LetterActivity)

        // The latest card and the title are moved out of the layout and shown as list headers instead
        detachFromParent(binding.latestContainer)
        detachFromParent(binding.tvAllTitle)

        // Both views were detached above, because a view that still has a parent can't be added to
        // a list row; false starts each header hidden until render calls setShown.
        latestAdapter = DetachedViewAdapter(binding.latestContainer, false)
        allTitleAdapter = DetachedViewAdapter(binding.tvAllTitle, false)

        // Order sets the scroll order: latest card first, then the title, then the remaining
        // letters.
        binding.rvLetters.adapter = ConcatAdapter(latestAdapter, allTitleAdapter, lettersAdapter)

        binding.cardLatest.setOnClickListener(LetterClickListener(this, 2))
        binding.btnRecharge.setOnClickListener(LetterClickListener(this, 3))
        binding.btnCollectLetter.setOnClickListener(LetterClickListener(this, 4))
        binding.btnCollectLetterEmpty.setOnClickListener(LetterClickListener(this, 0))
        binding.coinChip.setOnClickListener(LetterClickListener(this, 1))
    }

    private fun detachFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Builds everything from the cached fields. The card shows lastLatest, or the first letter if
     * that is null, and that letter is removed from the list by id. Example: letters A(id 1) and
     * B(id 2) with no latest give A on the card, B below it and a visible title; with only A, the
     * title is hidden and the list is empty.
     */
    private fun render() { val letters = lastLetters; val writing = lastWriting; val shownLatestFromVm = lastLatest ?: letters.firstOrNull(); val hasAny = writing || letters.isNotEmpty()
        // hasAny is true while writing even with no letters, so the card can show the typing dots
        // instead of the empty state.
        binding.emptyState.visibility = if (hasAny) View.GONE else View.VISIBLE
        binding.rvLetters.visibility = if (hasAny) View.VISIBLE else View.GONE
        latestAdapter.setShown(hasAny)
        binding.latestContainer.visibility = if (hasAny) View.VISIBLE else View.GONE
        val lettersWithoutLatest = if (shownLatestFromVm != null) letters.filterNot { it.id == shownLatestFromVm.id } else letters
        allTitleAdapter.setShown(lettersWithoutLatest.isNotEmpty())
        binding.tvAllTitle.visibility = if (lettersWithoutLatest.isNotEmpty()) View.VISIBLE else View.GONE
        lettersAdapter.submit(lettersWithoutLatest)
        // Weather icons are set even when nothing is shown, using the null key when there is no
        // letter.
        binding.ivWeather1.setImageResource(applyZodiacIconByKey(binding.ivWeather1.context, shownLatestFromVm?.weather_code))
        binding.ivWeather2.setImageResource(applyZodiacIconByKey(binding.ivWeather2.context, shownLatestFromVm?.weather_icon))

        // The steps below only adjust the card's contents, which can't be seen when hasAny is
        // false.
        if (!hasAny) return
        // Writing hides the date header and content but keeps the card visible for the dots, and
        // returns before hideTyping runs.
        if (writing) {binding.latestHeader.visibility = View.GONE; binding.tvLatestContent.visibility = View.GONE; binding.cardLatest.visibility = View.VISIBLE; showTyping(); return }
        hideTyping()
        // This branch is reached only when letters is empty and lastLatest is null.
        if (shownLatestFromVm == null) { binding.latestHeader.visibility = View.GONE; binding.cardLatest.visibility = View.GONE; binding.tvLatestContent.visibility = View.GONE; return }
        binding.latestHeader.visibility = View.VISIBLE; binding.cardLatest.visibility = View.VISIBLE; binding.tvLatestContent.visibility = View.VISIBLE
        binding.tvLatestDate.text = shownLatestFromVm.date ?: ""
        binding.tvLatestWeather.text = shownLatestFromVm.weather_text ?: ""
        binding.tvLatestContent.text = shownLatestFromVm.content
    }

    private fun showTyping() {
        // Old animators are cancelled first, since render runs on every update while writing and
        // would otherwise stack more animators on the same dots.
        dotAnimators.forEach { it.cancel() }; binding.llAnim.visibility = View.VISIBLE
        // Delays of 0, 100 and 200 ms make the three dots rise one after another.
        dotAnimators = listOf(startDotAnim(binding.dot1, 0), startDotAnim(binding.dot2, 100), startDotAnim(binding.dot3, 200))
    }

    private fun hideTyping() {
        dotAnimators.forEach { it.cancel() }
        dotAnimators = emptyList()
        binding.llAnim.invisible()
    }

    private fun startDotAnim(view: View, delay: Long): ObjectAnimator =
        ObjectAnimator.ofFloat(view, "translationY", 0f, -20f).apply {
            duration = 280
            startDelay = delay
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
}
