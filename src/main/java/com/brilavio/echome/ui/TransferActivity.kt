/*
 * Screen for sending an amount from the small-change wallet to one recipient, named by the sid,
 * name and avatar passed in the launching intent. ARouter injection in onCreate and initData's
 * fallback both read those intent extras; initData then shows the recipient and asks the view
 * model for the balance, which the balance observer writes into its label. The amount comes either
 * from four preset buttons, whose own text is parsed as the number, or from the free-text field,
 * and typing in that field clears the preset highlight. Clicks use TransferClickListener instances
 * built with codes 0, 1 and 2, while the companion's static handlers receive the activity
 * explicitly; confirming returns amount, remark and request id to the caller as RESULT_OK.
 */
package com.brilavio.echome.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.listener.TransferClickListener
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityTransferBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.viewmodel.TransferViewModel
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.ToastUtils

/**
 * 零钱小包转账界面
 */
@Route(path = "/wallet/transfer", extras = 1)
class TransferActivity : BaseActivity<ActivityTransferBinding, TransferViewModel>() {

    /** 接收者标识（ARouter注入） */
    @Autowired(name = "sid")
    var sid: String? = null

    /** 接收者名称 */
    @Autowired(name = "name")
    var name: String? = null

    /** 接收者头像 */
    @Autowired(name = "avatar")
    var avatar: String? = null

    /**
     * The four preset buttons, filled in setupViews; selectAmount and clearAmountSelection walk
     * this list, so they only restyle buttons added here.
     */
    private val amountButtons = mutableListOf<TextView>()
    /**
     * Last chosen preset amount; 0 means none, and onConfirmClick falls back to it only when the
     * text field does not parse.
     */
    private var selectedAmount = 0

    override fun getViewModel(): TransferViewModel =
        ViewModelProvider(this)[TransferViewModel::class.java]

    override fun bindingInflater(inflater: LayoutInflater): ActivityTransferBinding {
        return ActivityTransferBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 手动注入 ARouter 参数
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        super.initData()

        // 优先使用 ARouter 注入的参数，如果没有则从 Intent 获取
        if (name.isNullOrBlank()) {
            // isNullOrBlank also replaces an injected empty or whitespace value; getStringExtra
            // can still yield null, which the title shows as an empty name.
            name = intent.getStringExtra("name")
        }
        if (sid.isNullOrBlank()) {
            sid = intent.getStringExtra("sid")
        }
        if (avatar.isNullOrBlank()) {
            avatar = intent.getStringExtra("avatar")
        }

        // 加载头像
        ImageLoader.loadCircle(binding.ivAvatar, avatar, R.drawable.default_avatar)

        // 设置标题
        binding.tvTitle.text = "赠送给 ${name ?: ""}"

        // 加载当前零钱小包余额
        getViewModel().loadBalance()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observes with the activity as lifecycle owner; a null balance is shown as 0.
        getViewModel().balance.observe(this) { balance ->
            binding.tvBalance.text = "当前零钱小包余额：${balance ?: 0}"
        }
    }

    override fun setupViews() {
        super.setupViews()

        // 收集金额快捷按钮
        amountButtons.add(binding.btnAmount52)
        amountButtons.add(binding.btnAmount131)
        amountButtons.add(binding.btnAmount520)
        amountButtons.add(binding.btnAmount1314)

        // 金额按钮点击：按按钮文字选中对应金额
        amountButtons.forEach { btn ->
            btn.setOnClickListener(TransferClickListener(this, 0))
        }

        // 监听自定义金额输入，清除快捷按钮选中
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any non-empty change clears the presets, including the text selectAmount writes
            // itself, while clearing the field leaves the current selection.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    clearAmountSelection()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // 显示留言字数（上限15字）
        binding.etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val len = s?.length ?: 0
                // Only reports the length against 15; this watcher does not trim text that is
                // longer.
                binding.tvRemarkCount.text = "$len/15"
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // 交易记录
        binding.btnRecords.setOnClickListener(TransferClickListener(this, 1))
        // ORs in the underline flag so the button's existing paint flags are kept.
        binding.btnRecords.paintFlags = binding.btnRecords.paintFlags or
                android.graphics.Paint.UNDERLINE_TEXT_FLAG

        // 确认转账
        binding.btnConfirm.setOnClickListener(TransferClickListener(this, 2))
    }

    companion object {
        @JvmStatic
        fun onAmountClick(a: TransferActivity, view: View) {
            // The preset label is the amount, so each label must be a plain integer such as 520;
            // any other text throws NumberFormatException.
            a.selectAmount((view as TextView).text.toString().toInt())
        }

        @JvmStatic
        fun onRecordsClick(a: TransferActivity, view: View) {
            Navigator.toWalletRecords(a)
        }

        @JvmStatic
        fun onConfirmClick(a: TransferActivity, view: View) {
            // 优先使用自定义金额，留空用快捷金额
            val customAmount = a.binding.etAmount.text.toString().toIntOrNull()
            // toIntOrNull gives null for empty, non-numeric or out-of-Int-range text, so an empty
            // field falls back to selectedAmount, while a typed "-5" stays -5 and is rejected
            // below.
            val amount = customAmount ?: a.selectedAmount

            // Catches zero and negative amounts, including an empty field with no preset chosen,
            // before anything is sent to the view model.
            if (amount <= 0) {
                ToastUtils.show(a, "请输入转账金额")
                return
            }

            val remark = a.binding.etRemark.text.toString()
            a.confirmTransfer(amount, remark)
        }
    }

    /** 选中快捷金额按钮 */
    private fun selectAmount(amount: Int) {
        selectedAmount = amount
        // setText fires the amount watcher at once, which sets selectedAmount back to 0 and clears
        // all highlights; the loop below re-highlights, and confirmation then reads e.g. 520 back
        // from the field.
        binding.etAmount.setText(amount.toString())
        binding.etAmount.setSelection(binding.etAmount.text.length)
        // 更新按钮选中状态
        amountButtons.forEach { btn ->
            val btnAmount = btn.text.toString().toInt()
            // Matches by parsed label, so two presets with the same number would both be
            // highlighted.
            if (btnAmount == amount) {
                btn.setBackgroundResource(R.drawable.bg_transfer_amount_selected)
                btn.setTextColor(resources.getColor(R.color.primary_purple, null))
            } else {
                btn.setBackgroundResource(R.drawable.bg_transfer_amount)
                btn.setTextColor(resources.getColor(R.color.text_gray, null))
            }
        }
    }

    /** 清除快捷按钮选中状态 */
    private fun clearAmountSelection() {
        // Returning to 0 makes onConfirmClick depend on the text field alone.
        selectedAmount = 0
        amountButtons.forEach { btn ->
            btn.setBackgroundResource(R.drawable.bg_transfer_amount)
            btn.setTextColor(resources.getColor(R.color.text_gray, null))
        }
    }

    /** 执行转账 */
    private fun confirmTransfer(amount: Int, remark: String) {
        // A missing or blank recipient returns silently, with no prompt and no result set.
        val targetSid = sid
        if (targetSid.isNullOrBlank()) return

        // 校验失败时不继续
        val requestId = getViewModel().validateTransfer(amount, remark) ?: return

        // Reached only when validateTransfer returned a non-null request id; success is shown
        // straight away, with no further call in this method.
        ToastUtils.show(this, "转账成功")

        // 回传转账信息
        val resultIntent = Intent()
        // The result carries amount, remark and request id under these three keys, so anything
        // reading the result depends on these exact names.
        resultIntent.putExtra("transfer_amount", amount)
        resultIntent.putExtra("transfer_remark", remark)
        resultIntent.putExtra("transfer_client_request_id", requestId)
        setResult(Activity.RESULT_OK, resultIntent)

        // setResult comes before finish so the caller receives this result instead of the default
        // cancel.
        finish()
    }
}
