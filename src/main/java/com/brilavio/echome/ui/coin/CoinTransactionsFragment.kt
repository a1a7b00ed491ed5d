/*
 * Shows the coin transaction history in a RecyclerView, loading the first page in initData and
 * asking the shared CoinViewModel for further pages as the user scrolls down near the end. Each
 * list the ViewModel's transactions LiveData emits goes to TxAdapter.submit, which rebuilds every
 * row. The ViewModel is scoped to the host activity, so other fragments of that activity see the
 * same transaction state. txAdapter is lateinit, so setupViews must run before an emission reaches
 * the observer.
 */
package com.brilavio.echome.ui.coin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ObjectInvoker
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCoinTransactionsBinding
import com.brilavio.echome.ui.viewmodel.CoinViewModel

class CoinTransactionsFragment  : BaseFragment<FragmentCoinTransactionsBinding, CoinViewModel>() {

    // 共享 ViewModel
    private val coinViewModel: CoinViewModel by lazy(ObjectInvoker(this, 11) as () -> CoinViewModel)

    lateinit var txAdapter: TxAdapter

    override fun setupViews() {
        txAdapter = TxAdapter()

        val llm = LinearLayoutManager(requireContext())
        binding.rvTransactions.layoutManager = llm
        binding.rvTransactions.adapter = txAdapter

        binding.rvTransactions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                // Upward scrolls and layout passes with no vertical movement (dy of 0) are
                // ignored, so only scrolling down can trigger paging.
                if (dy <= 0) return

                val lastVisible = llm.findLastVisibleItemPosition()
                val total = txAdapter.itemCount

                // 离底部还有 3 条 → 触发加载更多
                if (lastVisible >= total - 3) {
                    getViewModel().loadMoreTransactions()
                }
            }
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().transactions.observe(viewLifecycleOwner) {
            // A null list is treated as empty, which clears all rows.
            txAdapter.submit(it ?: emptyList())
        }
    }

    override fun createBinding(inflater: LayoutInflater,group: ViewGroup?): FragmentCoinTransactionsBinding{
        return   FragmentCoinTransactionsBinding.inflate(inflater,group, false)
    }

    override fun getViewModel(): CoinViewModel{
            return  coinViewModel
   }

    override fun initData() {
        super.initData()
        //获取交易记录
        getViewModel().refreshTransactions()

    }

    companion object {
        /**
         * Asking the activity's ViewModelProvider returns one instance per activity, so this
         * fragment and its siblings share it.
         */
        @JvmStatic
        fun createViewModel(f: CoinTransactionsFragment): CoinViewModel =
            ViewModelProvider(f.requireActivity()).get(CoinViewModel::class.java)
    }

}
