/*
 * Hosts two fragments, coin purchase and transaction history, in one container and switches
 * between them by hiding and showing rather than replacing. setupViews adds both fragments once
 * under fixed tags, shows purchase, and wires the segment control and the back button. Every
 * switch goes through setPage, which keeps the segment control in step with the page. initData
 * asks the view model to load the balance.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityCoinBinding
import com.brilavio.echome.ui.coin.CoinPurchaseFragment
import com.brilavio.echome.ui.coin.CoinTransactionsFragment
import com.brilavio.echome.ui.viewmodel.CoinViewModel

@Route(extras = 1, path = "/wallet/coin")
class CoinActivity : BaseActivity<ActivityCoinBinding, CoinViewModel>() {

    enum class Page { PURCHASE, TRANSACTIONS }

    private var page: Page = Page.PURCHASE
    /**
     * Raised around programmatic setChecked calls so that, if the segment control reports them,
     * onSegmentChecked ignores them instead of calling setPage again.
     */
    private var ignoreSegmentCallback: Boolean = false

    private fun setPage(target: Page) {
        // Same page: only resync the segment index (0 for purchase, 1 for transactions) and skip
        // the fragment transaction.
        if (page == target) {
            ignoreSegmentCallback = true
            binding.segmentSwitch.setChecked(if (target == Page.PURCHASE) 0 else 1, false)
            ignoreSegmentCallback = false
            return
        }
        page = target
        ignoreSegmentCallback = true
        binding.segmentSwitch.setChecked(if (target == Page.PURCHASE) 0 else 1, false)
        ignoreSegmentCallback = false
        val fm = supportFragmentManager
        // Tags match those used in setupViews; a fragment not found is skipped by the ?.let calls
        // below.
        val purchaseFrag = fm.findFragmentByTag("coin_purchase")
        val txFrag = fm.findFragmentByTag("coin_transactions")
        val tx = fm.beginTransaction()
        if (target == Page.PURCHASE) {
            txFrag?.let { tx.hide(it) }
            purchaseFrag?.let { tx.show(it) }
        } else {
            purchaseFrag?.let { tx.hide(it) }
            txFrag?.let { tx.show(it) }
        }
        tx.commit()
    }

    private fun onSegmentChecked(index: Int) {
        if (ignoreSegmentCallback) return
        if (index == 0) showPurchase() else showTransactions()
    }

    override fun bindingInflater(inflater: LayoutInflater): ActivityCoinBinding {
        return ActivityCoinBinding.inflate(inflater)
    }

    override fun getViewModel(): CoinViewModel {
        return ViewModelProvider(this).get(CoinViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        getViewModel().loadBalance()
    }

    override fun setupViews() {
        super.setupViews()
        binding.segmentSwitch.setChecked(0, false)
        binding.segmentSwitch.setOnCheckedChange(::onSegmentChecked)

        val fm = supportFragmentManager
        // Reuses fragments the manager already holds, for example after recreation, and the
        // isAdded checks keep them from being added a second time.
        val purchaseFrag: Fragment = fm.findFragmentByTag("coin_purchase") ?: CoinPurchaseFragment()
        val txFrag: Fragment = fm.findFragmentByTag("coin_transactions") ?: CoinTransactionsFragment()
        val tx = fm.beginTransaction()
        if (!purchaseFrag.isAdded) tx.add(binding.fragmentContainer.id, purchaseFrag, "coin_purchase")
        if (!txFrag.isAdded) tx.add(binding.fragmentContainer.id, txFrag, "coin_transactions")
        tx.hide(txFrag)
        tx.show(purchaseFrag)
        tx.commit()
        // page already starts as PURCHASE, so this call only takes the early return and syncs the
        // segment control.
        setPage(Page.PURCHASE)

        // An always-enabled callback replaces the default back behaviour: from transactions it
        // returns to purchase and resets the title, and otherwise it closes the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (page == Page.TRANSACTIONS) {
                    showPurchase()
                    binding.tvTitle.text = "充值"
                } else finish()
            }
        })
    }

    fun showPurchase() { setPage(Page.PURCHASE) }
    /**
     * Only this entry point and the back handler set the title; switching via the segment control
     * to purchase leaves it unchanged.
     */
    fun showTransactions() { setPage(Page.TRANSACTIONS); binding.tvTitle.text = "收支明细" }
}
