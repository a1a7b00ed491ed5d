/*
 * Shows a horizontally paged gift list, lets the user pick and send a gift, and mirrors the view
 * model's GiftShopState onto the screen. setupViews wires the list, snapping and click handlers
 * before asking the view model to load gifts. observeViewModel then routes each state through
 * onStateChanged, which refreshes the adapter, coin count, page dots, error toast and sending
 * dialog, and on success closes the screen with RESULT_OK. buildPageIndicator and
 * updatePageIndicator share currentPage and totalPages, and the companion exposes static
 * forwarders that take the activity as their first argument.
 */
package com.brilavio.echome.ui

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import app.ui.listener.GiftShopCallback
import app.ui.listener.GiftShopRunnable
import app.ui.listener.ViewClickRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityGiftShopBinding
import com.brilavio.echome.network.model.Gift
import com.brilavio.echome.ui.adapter.GiftShopPageAdapter
import com.brilavio.echome.ui.dialog.PublishingDialogFragment
import com.brilavio.echome.ui.viewmodel.GiftShopState
import com.brilavio.echome.ui.viewmodel.GiftShopViewModel
import com.brilavio.echome.util.ToastUtils

@Route(path = "/gift/shop", extras = 1)
class GiftShopActivity : BaseActivity<ActivityGiftShopBinding, GiftShopViewModel>() {

    private lateinit var giftAdapter: GiftShopPageAdapter
    /**
     * One dot per page, rebuilt together with totalPages and indexed by page number in
     * updatePageIndicator.
     */
    private val indicatorDots = mutableListOf<TextView>()
    private var currentPage = 0
    private var totalPages = 0

    /**
     * Fragment tag used to find the sending dialog again, so it is shown at most once and can be
     * dismissed later.
     */
    private val sendingDialogTag = "gift_sending"
    /**
     * Used only to turn the gift count into a page count; it does not lay out the items.
     */
    private val itemsPerPage = 8
    private val pageSnapHelper = PagerSnapHelper()

    override fun bindingInflater(inflater: LayoutInflater): ActivityGiftShopBinding =
        ActivityGiftShopBinding.inflate(layoutInflater)

    override fun getViewModel(): GiftShopViewModel =
        ViewModelProvider(this)[GiftShopViewModel::class.java]

    override fun setupViews() {
        super.setupViews()
        // The "sid" extra may be absent, so a null session id can reach the view model.
        viewModel.setSessionId(intent.getStringExtra("sid"))

        giftAdapter = GiftShopPageAdapter(GiftShopCallback(this, 1) as (Gift) -> Unit)

        binding.rvGifts.apply {
            layoutManager = LinearLayoutManager(
                this@GiftShopActivity,
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = giftAdapter
            // Scrolling stays inside the list, with no overscroll glow and no item change
            // animations.
            isNestedScrollingEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = null
        }

        // The snap helper makes a fling settle on one item, which updatePageIndicator then reads
        // as the current page.
        pageSnapHelper.attachToRecyclerView(binding.rvGifts)

        // The dots refresh only once scrolling settles, not on every scrolled frame.
        binding.rvGifts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updatePageIndicator()
                }
            }
        })

        binding.rvGifts.post(GiftShopRunnable(this, 0))

        binding.btnSendGift.setOnClickListener { viewModel.sendGift() }
        binding.llCoinBadge.setOnClickListener(ViewClickRouter(1))

        // Loading starts last, after the adapter and listeners are in place to receive the state.
        viewModel.loadGifts()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.state.observe(this, GiftShopCallback(this, 0) as (GiftShopState) -> Unit)
    }

    private fun onStateChanged(state: GiftShopState) {
            giftAdapter.submit(state.gifts)
            giftAdapter.setSelected(state.selectedGiftId)
            binding.tvCoinCount.text = state.availableCoins.toString()

            // Ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages, and 0 gifts give 0 pages,
            // which hides the indicator.
            val pages = (state.gifts.size + itemsPerPage - 1) / itemsPerPage
            // The dots are rebuilt only when the page count changes, because a rebuild resets the
            // highlight to page 0.
            if (pages != totalPages) {
                buildPageIndicator(pages)
            }
            binding.rvGifts.post(GiftShopRunnable(this, 1))

            // Each non-null error is toasted once and then acknowledged through onErrorHandled.
            state.errorMessage?.let {
                ToastUtils.show(this, it)
                viewModel.onErrorHandled()
            }

            if (state.sending) {
                // The tag lookup keeps repeated sending states from stacking a second dialog.
                if (supportFragmentManager.findFragmentByTag(sendingDialogTag) == null) {
                    PublishingDialogFragment.newInstance("赠送中...")
                        .showSafely(supportFragmentManager, sendingDialogTag)
                }
            } else {
                (supportFragmentManager.findFragmentByTag(sendingDialogTag) as? PublishingDialogFragment)
                    ?.dismissSafely()
            }

            // Success is acknowledged before the activity finishes, so the caller receives
            // RESULT_OK.
            if (state.sendSuccess) {
                ToastUtils.show(this, "赠送成功！")
                viewModel.onSendSuccessHandled()
                setResult(RESULT_OK)
                finish()
            }
    }

    private fun buildPageIndicator(pages: Int) {
        totalPages = pages
        currentPage = 0
        binding.llPageIndicator.removeAllViews()
        indicatorDots.clear()
        // With zero or one page the container is emptied and hidden, and no dots exist for
        // updatePageIndicator to recolor.
        if (pages <= 1) {
            binding.llPageIndicator.visibility = View.GONE
            return
        }
        binding.llPageIndicator.visibility = View.VISIBLE
        // Each dot is an 8dp oval spaced 10dp from the previous one, and only dot 0 starts with
        // the current-page color.
        for (i in 0 until pages) {
            val dot = TextView(this).apply {
                layoutParams = LinearLayout.LayoutParams(dpToPx(8), dpToPx(8)).apply {
                    if (i > 0) marginStart = dpToPx(10)
                }
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(if (i == 0) 0xFFA2A2A2.toInt() else 0xFFD7D7D7.toInt())
                }
                background = drawable
            }
            indicatorDots.add(dot)
            binding.llPageIndicator.addView(dot)
        }
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 1.75 gives 17.5 + 0.5 = 18.0, so 18px.
     */
    private fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density + 0.5f).toInt()

    private fun updatePageIndicator() {
        if (totalPages <= 1) return
        val lm = binding.rvGifts.layoutManager as? LinearLayoutManager ?: return
        val snap = pageSnapHelper.findSnapView(lm) ?: return

        // The snapped item's adapter position is used directly as the page index, so it is checked
        // against totalPages before indexing indicatorDots.
        val page = lm.getPosition(snap)
        if (page == currentPage || page < 0 || page >= totalPages) return

        currentPage = page
        for (i in 0 until totalPages) {
            (indicatorDots[i].background as? GradientDrawable)?.setColor(
                if (i == page) 0xFFA2A2A2.toInt() else 0xFFD7D7D7.toInt()
            )
        }
    }

    companion object {
        @JvmStatic
        fun onStateChanged(a: GiftShopActivity, state: GiftShopState): Unit? = a.onStateChanged(state)

        @JvmStatic
        fun onGiftItem(a: GiftShopActivity, gift: Gift): Unit? {
            // Uses gift_id, falls back to code, and uses an empty id when both are null. The
            // selection goes to both the view model and the adapter at once.
            val giftId = gift.gift_id ?: gift.code ?: ""
            a.viewModel.selectGift(giftId)
            a.giftAdapter.setSelected(giftId)
            return Unit
        }

        /**
         * runPendingAction and runPendingUpdate both only refresh the page dots.
         */
        @JvmStatic
        fun runPendingAction(a: GiftShopActivity) = a.updatePageIndicator()

        @JvmStatic
        fun runPendingUpdate(a: GiftShopActivity) = a.updatePageIndicator()

        /**
         * Consumes clicks on the coin badge without further action.
         */
        @JvmStatic
        fun onCoinBadgeClick(v: View) {
        }
    }
}
