package com.brilavio.echome.ui.coin

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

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

    /**
     * Scoped to the activity, so balance, selected SKU and pay channel are shared with
     * CoinActivity's other screens.
     */
    private val vm: CoinViewModel by lazy {
        ViewModelProvider(requireActivity())[CoinViewModel::class.java]
    }

    override fun getViewModel(): CoinViewModel = vm

    private lateinit var skuAdapter: SimpleListAdapter<SkuItem, SkuVH>
    /**
     * Registered as a property so it exists before the fragment starts. Only RESULT_OK refreshes
     * the balance.
     */
    private val payLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.loadBalance()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCoinPurchaseBinding =
        FragmentCoinPurchaseBinding.inflate(inflater, container, false)

    override fun handleLoadingState(isLoading: Boolean) {
        // The pay button stays disabled while a load is running, so it can't start a second order
        // mid-request.
        binding.btnPay.isEnabled = !isLoading
        binding.btnPay.alpha = if (isLoading) 0.6f else 1f
    }

    override fun initData() {
        super.initData()
        viewModel.loadSkus()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.skus.observe(viewLifecycleOwner) { skuAdapter.submit(it ?: emptyList()) }
        viewModel.balance.observe(viewLifecycleOwner) { binding.tvBalance.text = "${it ?: 0}" }
        viewModel.selectedSku.observe(viewLifecycleOwner) { sku ->
            binding.btnPay.text = if (sku == null) "支付  ¥ 0.00" else "支付  ¥ ${sku.price}"
            // Every holder reads selectedSku.value at bind time, so the whole list must rebind to
            // move the highlight.
            skuAdapter.notifyDataSetChanged() // 刷新选中态
        }
        viewModel.rechargeErrorMsg.observe(viewLifecycleOwner) {
            // Null or whitespace-only messages show no toast.
            val msg = it?.trim().orEmpty()
            if (msg.isNotEmpty()) ToastUtils.show(requireContext(), msg)
        }
    }

    override fun setupViews() {
        skuAdapter = object : SimpleListAdapter<SkuItem, SkuVH>(
            { parent ->
                SkuVH(ItemCoinSkuBinding.inflate(LayoutInflater.from(parent.context), parent, false)) { sku ->
                    viewModel.selectSku(sku)
                }
            },
            { holder, item, _ -> holder.bind(item, viewModel.selectedSku.value?.id) }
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

        binding.tvToTransactions.setOnClickListener {
            (activity as? CoinActivity)?.showTransactions()
        }

        // 跳转支付页，支付成功返回后刷新余额
        binding.btnPay.setOnClickListener {
            val sku = viewModel.selectedSku.value
            if (sku == null) {
                ToastUtils.show(requireContext(), "请选择充值套餐")
                return@setOnClickListener
            }
            // The channel comes from the shared view model, and blank after trim counts as
            // unchosen.
            val channel = viewModel.payChannel.value.orEmpty().trim()
            if (channel.isBlank()) {
                ToastUtils.show(requireContext(), "请选择支付方式")
                return@setOnClickListener
            }
            // The extra keys must match what PayOrderActivity reads. stone_count carries sku.coin.
            val intent = Intent(requireContext(), PayOrderActivity::class.java).apply {
                putExtra("product_id", sku.product_id)
                putExtra("price", sku.price)
                putExtra("stone_count", sku.coin)
                putExtra("initial_channel", channel)
            }
            payLauncher.launch(intent)
        }
    }
}
