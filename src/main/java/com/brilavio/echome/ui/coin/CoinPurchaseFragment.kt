/*
 * Shows the coin recharge screen. It loads SKUs from the shared CoinViewModel into a two-column
 * grid and mirrors the balance, the selected SKU and recharge errors from LiveData. It also
 * switches between a member placeholder and the recharge area. Tapping pay checks that a SKU and a
 * pay channel are chosen, then opens PayOrderActivity through an activity-result launcher. The
 * handlers are static companion functions that take the fragment as their first argument.
 */
package com.brilavio.echome.ui.coin

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.base.CallbackDispatcher
import app.base.ObjectInvoker
import app.listener.coin.CoinPurchaseClickListener
import app.listener.coin.CoinPurchaseFunction
import app.ui.listener.BoundFunction3
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCoinPurchaseBinding
import com.brilavio.echome.databinding.ItemCoinSkuBinding
import com.brilavio.echome.network.model.SkuItem
import com.brilavio.echome.ui.CoinActivity
import com.brilavio.echome.ui.PayOrderActivity
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.viewmodel.CoinViewModel
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration
import com.brilavio.echome.util.ToastUtils

class CoinPurchaseFragment : BaseFragment<FragmentCoinPurchaseBinding, CoinViewModel>() {

    private val vm: CoinViewModel by lazy(ObjectInvoker(this, 10) as () -> CoinViewModel)

    override fun getViewModel(): CoinViewModel = vm

    private lateinit var skuAdapter: SimpleListAdapter<SkuItem, SkuVH>
    /**
     * Registered as a property so it exists before the fragment starts.
     */
    private val payLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 17) as ActivityResultCallback<ActivityResult>)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCoinPurchaseBinding =
        FragmentCoinPurchaseBinding.inflate(inflater, container, false)

    override fun handleLoadingState(isLoading: Boolean) {
        // While loading, the pay button can't be tapped and is drawn at 0.6 alpha. Both are
        // restored once loading ends.
        binding.btnPay.isEnabled = !isLoading
        binding.btnPay.alpha = if (isLoading) 0.6f else 1f
    }

    override fun initData() {
        super.initData()
        viewModel.loadSkus()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and a recreated view doesn't stack duplicates.
        viewModel.skus.observe(viewLifecycleOwner, CoinPurchaseFunction(this, 0) as (List<SkuItem>) -> Unit)
        viewModel.balance.observe(viewLifecycleOwner, CoinPurchaseFunction(this, 2) as (Int) -> Unit)
        viewModel.selectedSku.observe(viewLifecycleOwner, CoinPurchaseFunction(this, 3) as (SkuItem?) -> Unit)
        viewModel.rechargeErrorMsg.observe(viewLifecycleOwner, CoinPurchaseFunction(this, 4) as (String?) -> Unit)
    }

    override fun setupViews() {
        skuAdapter = object : SimpleListAdapter<SkuItem, SkuVH>(
            CoinPurchaseFunction(this, 5) as (ViewGroup) -> SkuVH,
            BoundFunction3(this, 5) as (SkuVH, SkuItem, Int) -> Unit
        ) {}
        binding.rvSkus.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvSkus.addItemDecoration(GridSpacingItemDecoration(requireContext(), 2, 12, 17))
        binding.rvSkus.adapter = skuAdapter

        // 默认选中第二项，切换时占位提示/充值内容区域显/隐
        binding.segmentStore.check(R.id.rb2)
        binding.segmentStore.setOnCheckedChangeListener { _, checkedId ->
            val memberVisible = checkedId == R.id.rb1
            binding.tvMemberPlaceholder.visibility = if (memberVisible) View.VISIBLE else View.GONE
            binding.rvSkus.visibility = if (memberVisible) View.GONE else View.VISIBLE
            binding.bottomBar.visibility = if (memberVisible) View.GONE else View.VISIBLE
        }

        binding.tvToTransactions.setOnClickListener(CoinPurchaseClickListener(this, 0))

        // 跳转支付页，支付成功返回后刷新余额
        binding.btnPay.setOnClickListener(CoinPurchaseClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun createViewModel(f: CoinPurchaseFragment): CoinViewModel =
            ViewModelProvider(f.requireActivity())[CoinViewModel::class.java]

        /**
         * Only RESULT_OK refreshes the balance.
         */
        @JvmStatic
        fun handleActivityResult(f: CoinPurchaseFragment, result: ActivityResult) {
            // Any other result code, such as a cancel, leaves the shown balance unchanged.
            if (result.resultCode == Activity.RESULT_OK) f.viewModel.loadBalance()
        }

        @JvmStatic
        fun submitSkus(f: CoinPurchaseFragment, list: List<SkuItem>?): Unit? = f.skuAdapter.submit(list ?: emptyList())

        @JvmStatic
        fun onSkuClicked(f: CoinPurchaseFragment, sku: SkuItem): Unit? = f.viewModel.selectSku(sku)

        @JvmStatic
        fun showBalance(f: CoinPurchaseFragment, balance: Int?): Unit? {
            // A null balance is shown as "0".
            f.binding.tvBalance.text = "${balance ?: 0}"
            return Unit
        }

        @JvmStatic
        fun onSelectedSkuChanged(f: CoinPurchaseFragment, sku: SkuItem?): Unit? {
            f.binding.btnPay.text = if (sku == null) "支付  ¥ 0.00" else "支付  ¥ ${sku.price}"
            // The selection is not part of the SKU items, so every row is rebound. bindSkuItem
            // then reads the new selected id.
            f.skuAdapter.notifyDataSetChanged() // 刷新选中态
            return Unit
        }

        @JvmStatic
        fun showRechargeError(f: CoinPurchaseFragment, message: String?): Unit? {
            // Null, empty or whitespace-only messages are dropped without a toast.
            val msg = message?.trim().orEmpty()
            if (msg.isNotEmpty()) ToastUtils.show(f.requireContext(), msg)
            return Unit
        }

        @JvmStatic
        fun createSkuViewHolder(f: CoinPurchaseFragment, parent: ViewGroup): SkuVH =
            SkuVH(ItemCoinSkuBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                CoinPurchaseFunction(f, 1) as (SkuItem) -> Unit)

        @JvmStatic
        fun bindSkuItem(f: CoinPurchaseFragment, holder: SkuVH, item: SkuItem, position: Int): Unit? =
            holder.bind(item, f.viewModel.selectedSku.value?.id)

        @JvmStatic
        fun onTransactionsClicked(f: CoinPurchaseFragment, v: View) {
            (f.activity as? CoinActivity)?.showTransactions()
        }

        @JvmStatic
        fun onPayClicked(f: CoinPurchaseFragment, v: View) {
            // The SKU is checked before the channel. Each failed check shows its own toast and
            // returns without launching.
            val sku = f.viewModel.selectedSku.value
            if (sku == null) {
                ToastUtils.show(f.requireContext(), "请选择充值套餐")
                return
            }
            // A null or whitespace-only channel counts as not chosen. The trimmed value is the one
            // passed on.
            val channel = f.viewModel.payChannel.value.orEmpty().trim()
            if (channel.isBlank()) {
                ToastUtils.show(f.requireContext(), "请选择支付方式")
                return
            }
            val intent = Intent(f.requireContext(), PayOrderActivity::class.java).apply {
                putExtra("product_id", sku.product_id)
                putExtra("price", sku.price)
                // The SKU's coin amount is sent under the "stone_count" key.
                putExtra("stone_count", sku.coin)
                putExtra("initial_channel", channel)
            }
            // The launch goes through payLauncher, which was registered when the fragment was
            // constructed, so the result is delivered back to this fragment.
            f.payLauncher.launch(intent)
        }
    }
}
