/*
 * Shows a stone-purchase order, lets the user pick WeChat or Alipay, asks CoinViewModel to create
 * a payment, and hands the returned parameters to the chosen payment SDK. On confirm,
 * startRechargeInternal calls the view model, and the observed rechargeData reaches
 * handleRechargeData. That method either runs Alipay's PayTask in a coroutine or sends a WeChat
 * PayReq, whose outcome arrives later as a broadcast to payResultReceiver. Both paths end in order
 * polling or checking on the view model, and the companion handlers finish the screen with
 * RESULT_OK once an order is confirmed. The flags isLoadingInternal, isPolling and isPaying
 * jointly gate the confirm button, and currentOrderId ties asynchronous results to the latest
 * order.
 */
package com.brilavio.echome.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.ui.listener.PayOrderCallback
import app.ui.listener.PayOrderClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityPayOrderBinding
import com.brilavio.echome.network.model.WalletOrderData
import com.brilavio.echome.network.model.WalletPaymentCreateData
import com.brilavio.echome.network.model.WalletPaymentParams
import com.brilavio.echome.ui.viewmodel.CoinViewModel
import com.brilavio.echome.util.Logger
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/wallet/pay_order", extras = 1)
class PayOrderActivity : BaseActivity<ActivityPayOrderBinding, CoinViewModel>() {
    override fun bindingInflater(inflater: LayoutInflater): ActivityPayOrderBinding {
        return ActivityPayOrderBinding.inflate(inflater)
    }


    /**
     * Filled only by ARouter.inject in setupViews; until then it is null, and the Int fields below
     * are 0.
     */
    @Autowired(name = "product_id")
    @JvmField
    var productId: String? = null

    @Autowired(name = "price")
    @JvmField
    var price: Int = 0

    @Autowired(name = "stone_count")
    @JvmField
    var stoneCount: Int = 0

    @Autowired(name = "initial_channel")
    @JvmField
    var initialChannel: String? = null

    /**
     * Runs the Alipay flow; it is cancelled in onDestroy, so a pending Alipay result is not
     * handled after the screen is gone.
     */
    private val scope = kotlinx.coroutines.MainScope()
    /**
     * Replaced in setupViews by the initial channel, or by WeChat when none is given, so this
     * default is seen only before setupViews.
     */
    private var payChannel: String = PAY_CHANNEL_ALIPAY
    /**
     * Mirrors the view model's polling flag; together with the two flags below, it decides whether
     * the confirm button is enabled.
     */
    private var isPolling = false
    private var isLoadingInternal = false
    /**
     * True while an SDK payment is in flight; reset by the Alipay coroutine or by the WeChat
     * broadcast.
     */
    private var isPaying = false
    /**
     * Set before either SDK starts; Alipay results are compared with it so a stale result does not
     * poll another order, and the WeChat broadcast checks this id.
     */
    private var currentOrderId: String? = null
    /**
     * Registration is attempted from both setupViews and onStart, so this flag stops a second
     * registration and lets unregister run only once.
     */
    private var receiverRegistered = false

    /**
     * Handles only the PAY_RESULT action with channel "wechat". Code -2 stops polling, any other
     * non-zero code just re-enables the button, and 0 asks the view model to check the current
     * order.
     */
    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.d(msg = "收到微信支付的广播结果：${intent?.action}")
            val action = intent?.action ?: return
            if (action != "com.brilavio.echome.action.PAY_RESULT") {
                return
            }

            val channel = intent.getStringExtra("channel")?.trim()
            if (channel != CHANNEL_WECHAT) {
                return
            }

            // A missing extra yields Int.MIN_VALUE, which falls into the non-zero branch below
            // rather than the success path.
            val code = intent.getIntExtra("code", Int.MIN_VALUE)
            if (code == -2) {
                isPaying = false
                updateConfirmButtonState()
                ToastUtils.show(this@PayOrderActivity, "已取消支付")
                viewModel.stopOrderPolling()
                return
            }

            if (code != 0) {
                isPaying = false
                updateConfirmButtonState()
                ToastUtils.show(this@PayOrderActivity, "支付结果确认中")
                return
            }

            isPaying = false
            updateConfirmButtonState()
            ToastUtils.show(this@PayOrderActivity, "支付结果确认中")
            // If no order id was recorded yet, nothing is checked.
            currentOrderId?.let { viewModel.checkOrder(it) }
        }
    }

    /**
     * Loading from the base class disables the button and swaps the label for the progress bar.
     */
    override fun handleLoadingState(isLoading: Boolean) {
        super.handleLoadingState(isLoading)
        isLoadingInternal = isLoading
        updateConfirmButtonState()
    }

    /**
     * Fetches the view model through ViewModelProvider each time it is read.
     */
    private val vm: CoinViewModel
        get() = ViewModelProvider(this).get(CoinViewModel::class.java)

    override fun getViewModel(): CoinViewModel = vm

    override fun setupViews() {
        super.setupViews()

        // Must run before the fields are read below; otherwise price, stoneCount and productId
        // keep their defaults.
        ARouter.getInstance().inject(this)

        binding.tvTitle.text = "支付订单"
        // Price is formatted only, not converted: 6 gives "6.00".
        binding.tvAmount.text = "%.2f".format(price.toFloat())
        binding.tvStoneCount.text = "用于购买：${stoneCount}个石头"

        // Null or blank selects WeChat; any other value is kept as given, and a value other than
        // "wechat" shows Alipay as checked.
        val defaultChannel = initialChannel?.trim().orEmpty()
        updatePayChannel(
            if (defaultChannel.isBlank()) {
                PAY_CHANNEL_WECHAT
            } else {
                defaultChannel
            })
        registerPayReceiverIfNeeded()
        // Index 0 and 1 are the two channel cards, index 2 is the confirm button.
        binding.cardWechat.setOnClickListener(PayOrderClickListener(this, 0))
        binding.cardAlipay.setOnClickListener(PayOrderClickListener(this, 1))

        binding.btnConfirm.setOnClickListener(PayOrderClickListener(this, 2))
    }

    override fun onStart() {
        super.onStart()
        registerPayReceiverIfNeeded()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each observer is a PayOrderCallback with its own index, cast to the function type that
        // LiveData expects.
        viewModel.rechargeData.observe(this, PayOrderCallback(this, 0) as (WalletPaymentCreateData?) -> Unit)
        viewModel.isOrderPolling.observe(this, PayOrderCallback(this, 1) as (Boolean) -> Unit)
        viewModel.rechargeErrorMsg.observe(this, PayOrderCallback(this, 2) as (String?) -> Unit)
        viewModel.orderCheckMsg.observe(this, PayOrderCallback(this, 3) as (String?) -> Unit)
        viewModel.orderCheck.observe(this, PayOrderCallback(this, 4) as (WalletOrderData?) -> Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in setupViews and onStart; the coroutine
        // scope is then cancelled.
        unregisterPayReceiverIfNeeded()
        scope.cancel()
    }

    /**
     * Only the exact value "wechat" checks the WeChat icon; every other value checks Alipay.
     */
    private fun updatePayChannel(channel: String) {
        payChannel = channel
        val isWechat = channel == PAY_CHANNEL_WECHAT
        binding.ivWechatCheck.setImageResource(if (isWechat) R.drawable.ic_checked else R.drawable.ic_check)
        binding.ivAlipayCheck.setImageResource(if (isWechat) R.drawable.ic_check else R.drawable.ic_checked)
    }

    /**
     * The button is enabled only when none of the three flags is set; the spinner tracks loading
     * alone.
     */
    private fun updateConfirmButtonState() {
        val canConfirm = !isLoadingInternal && !isPolling && !isPaying
        binding.btnConfirm.isEnabled = canConfirm
        binding.btnConfirm.alpha = if (canConfirm) 1f else 0.6f
        binding.pbConfirm.isVisible = isLoadingInternal
        binding.tvConfirm.isInvisible = isLoadingInternal
    }

    private fun startRechargeInternal(productId: String, payChannel: String) {
        viewModel.startRechargeWithProduct(productId, payChannel)
    }

    /**
     * Data with a blank channel is ignored without clearing. Otherwise clearRecharge runs before
     * validation, and a channel other than the two known ones records the order id but starts
     * nothing.
     */
    private fun handleRechargeData(data: WalletPaymentCreateData) {
        val channel = data.channel?.trim().orEmpty()
        if (channel.isBlank()) {
            return
        }

        viewModel.clearRecharge()

        val orderId = data.order_id?.trim().orEmpty()
        val payParams = data.pay_params
        // A JSON null in pay_params counts as missing, just like an absent one.
        if (orderId.isBlank() || payParams == null || payParams.isJsonNull) {
            ToastUtils.show(this, "缺少订单信息")
            return
        }

        currentOrderId = orderId
        if (channel == CHANNEL_ALIPAY) {
            // Pay params are flattened to a string first, so both a JSON string and an embedded
            // object can yield the order string.
            val orderInfo = extractAlipayOrder(extractPayParamsString(payParams))
            if (orderInfo.isBlank()) {
                ToastUtils.show(this, "缺少订单信息")
                return
            }
            isPaying = true
            updateConfirmButtonState()
            startAlipay(orderInfo, orderId)
            return
        }

        if (channel == CHANNEL_WECHAT) {
            val wechatParams = parseWechatParams(payParams)
            // A blank or unparsed appid falls back to a fixed constant; all other fields become
            // empty strings and are validated in startWechatPay.
            val appId = wechatParams?.appid?.trim().orEmpty().ifBlank { "YOUR_WECHAT_APP_ID".trim() }
            val partnerId = wechatParams?.partnerId?.trim().orEmpty()
            val prepayId = wechatParams?.prepayId?.trim().orEmpty()
            val packageValue = wechatParams?.packageValue?.trim().orEmpty()
            val nonceStr = wechatParams?.nonceStr?.trim().orEmpty()
            val timeStamp = wechatParams?.timeStamp?.trim().orEmpty()
            val sign = wechatParams?.sign?.trim().orEmpty()
            val started = startWechatPay(
                appId = appId,
                partnerId = partnerId,
                prepayId = prepayId,
                packageValue = packageValue,
                nonceStr = nonceStr,
                timeStamp = timeStamp,
                sign = sign
            )
            // isPaying is set only when the request was handed to WeChat; the broadcast receiver
            // clears it again.
            if (started) {
                isPaying = true
                updateConfirmButtonState()
            }
        }
    }

    /**
     * Objects map directly; a string containing "{" is parsed as JSON first; anything else, or any
     * parse error, gives null, which leaves every WeChat field empty.
     */
    private fun parseWechatParams(payParams: JsonElement): WalletPaymentParams? {
        return runCatching {
            when {
                payParams.isJsonObject -> Gson().fromJson(payParams, WalletPaymentParams::class.java)
                else -> {
                    val json = extractPayParamsString(payParams)
                    if (json.contains("{")) {
                        Gson().fromJson(JsonParser.parseString(json), WalletPaymentParams::class.java)
                    } else {
                        null
                    }
                }
            }
        }.getOrNull()
    }

    /**
     * A leading "{" means a wrapper object, read as orderInfo, then order, then payInfo, with the
     * first non-blank value winning. For example, {"order":"abc"} gives "abc". A parse failure
     * gives "". Any other text is used as the order string itself.
     */
    private fun extractAlipayOrder(payParams: String): String {
        val raw = payParams.trim()
        if (raw.isBlank()) {
            return ""
        }
        if (raw.firstOrNull() == '{') {
            return runCatching {
                val wrapper = Gson().fromJson(raw, WalletPaymentParams::class.java)
                wrapper.orderInfo?.trim().orEmpty()
                    .ifBlank { wrapper.order?.trim().orEmpty() }
                    .ifBlank { wrapper.payInfo?.trim().orEmpty() }
            }.getOrNull().orEmpty().trim()
        }
        return raw
    }

    /**
     * String primitives are unquoted; numbers, booleans, objects and arrays use their JSON text,
     * so 5 gives "5".
     */
    private fun extractPayParamsString(payParams: JsonElement): String {
        if (payParams.isJsonNull) {
            return ""
        }
        if (payParams.isJsonPrimitive) {
            val primitive = payParams.asJsonPrimitive
            if (primitive.isString) {
                return primitive.asString.trim()
            }
        }
        return payParams.toString().trim()
    }

    /**
     * Returns false with a toast when any required field is blank. The package value is optional
     * and defaults to "Sign=WXPay".
     */
    private fun startWechatPay(
        appId: String,
        partnerId: String,
        prepayId: String,
        packageValue: String,
        nonceStr: String,
        timeStamp: String,
        sign: String
    ): Boolean {
        val resolvedAppId = appId.trim()
        if (resolvedAppId.isBlank()
            || partnerId.isBlank()
            || prepayId.isBlank()
            || nonceStr.isBlank()
            || timeStamp.isBlank()
            || sign.isBlank()
        ) {
            ToastUtils.show(this, "缺少微信支付参数")
            return false
        }

        // Store the app id used for this payment
        Prefs.sp.edit().putString("wechat_app_id", resolvedAppId).apply()
        // The app id is also remembered in Prefs before the API is created and registered.
        val api = WXAPIFactory.createWXAPI(this, resolvedAppId, true)
        api.registerApp(resolvedAppId)
        val req = PayReq().apply {
            this.appId = resolvedAppId
            this.partnerId = partnerId
            this.prepayId = prepayId
            this.packageValue = if (packageValue.isBlank()) "Sign=WXPay" else packageValue
            this.nonceStr = nonceStr
            this.timeStamp = timeStamp
            this.sign = sign
        }
        // On failure only a toast is shown; the caller leaves isPaying unset.
        val started = api.sendReq(req)
        if (!started) {
            ToastUtils.show(this, "无法唤起微信支付")
        }
        return started
    }

    /**
     * payV2 blocks, so it runs on the IO dispatcher. An exception gives a null result and an empty
     * status, which falls into the else branch and starts polling.
     */
    private fun startAlipay(orderInfo: String, orderId: String) {
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching { PayTask(this@PayOrderActivity).payV2(orderInfo, true) }.getOrNull()
            }
            val resultStatus = result?.get("resultStatus")?.trim().orEmpty()
            Logger.d(msg = "ali pay result = ${result}")
            when (resultStatus) {
                "9000" -> {
                    ToastUtils.show(this@PayOrderActivity, "支付结果确认中")
                    // Polling starts only if no newer order has replaced this one while the SDK
                    // was open.
                    if (currentOrderId == orderId) {
                        viewModel.startOrderPolling(orderId)
                    }
                }
                "8000" -> {
                    ToastUtils.show(this@PayOrderActivity, "支付结果确认中")
                    if (currentOrderId == orderId) {
                        viewModel.startOrderPolling(orderId)
                    }
                }
                "4000" -> {
                    ToastUtils.show(this@PayOrderActivity, "支付失败")
                    if (currentOrderId == orderId) {
                        viewModel.stopOrderPolling()
                    }
                }

                "6001" -> {
                    ToastUtils.show(this@PayOrderActivity, "已取消支付")
                    if (currentOrderId == orderId) {
                        viewModel.stopOrderPolling()
                    }
                }

                "6002" -> {
                    // This status neither starts nor stops polling.
                    ToastUtils.show(this@PayOrderActivity, "网络异常，稍后重试")
                }

                else -> {
                    ToastUtils.show(this@PayOrderActivity, "支付结果确认中")
                    if (currentOrderId == orderId) {
                        viewModel.startOrderPolling(orderId)
                    }
                }
            }
            // Runs after every status, so the button is re-enabled whatever the SDK returned.
            isPaying = false
            updateConfirmButtonState()
        }
    }

    private fun registerPayReceiverIfNeeded() {
        if (receiverRegistered) {
            return
        }
        val filter = IntentFilter("com.brilavio.echome.action.PAY_RESULT")
        // Registered as not exported, so the receiver does not accept broadcasts from other apps.
        ContextCompat.registerReceiver(
            this,
            payResultReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        receiverRegistered = true
    }

    /**
     * An exception from unregisterReceiver is swallowed; the finally block still clears the flag
     * despite the return in catch.
     */
    private fun unregisterPayReceiverIfNeeded() {
        if (!receiverRegistered) {
            return
        }
        try {
            unregisterReceiver(payResultReceiver)
        } catch (e: Exception) {
            return
        } finally {
            receiverRegistered = false
        }
    }

    companion object {
        private const val PAY_CHANNEL_WECHAT = "wechat"
        private const val PAY_CHANNEL_ALIPAY = "alipay"
        private const val CHANNEL_WECHAT = "wechat"
        private const val CHANNEL_ALIPAY = "alipay"

        @JvmStatic
        fun `setupListeners$lambda$0`(a: PayOrderActivity, v: View) = a.updatePayChannel(PAY_CHANNEL_WECHAT)

        @JvmStatic
        fun `setupListeners$lambda$1`(a: PayOrderActivity, v: View) = a.updatePayChannel(PAY_CHANNEL_ALIPAY)

        /**
         * A blank product id shows a toast and stops; otherwise the currently selected channel is
         * used.
         */
        @JvmStatic
        fun `setupListeners$lambda$2`(a: PayOrderActivity, v: View) {
            val productId = a.productId?.trim().orEmpty()
            if (productId.isBlank()) {
                ToastUtils.show(a, "缺少商品信息")
                return
            }
            a.startRechargeInternal(productId, a.payChannel)
        }

        @JvmStatic
        fun onPaymentCreated(a: PayOrderActivity, data: WalletPaymentCreateData?): Unit? {
            if (data != null) {
                a.handleRechargeData(data)
            }
            return Unit
        }

        @JvmStatic
        fun onFlagChanged(a: PayOrderActivity, polling: Boolean?): Unit? {
            a.isPolling = polling == true
            a.updateConfirmButtonState()
            return Unit
        }

        /**
         * Shows the trimmed message when it is not empty.
         */
        @JvmStatic
        fun onFirstText(a: PayOrderActivity, msg: String?): Unit? {
            val text = msg?.trim().orEmpty()
            if (text.isNotEmpty()) {
                ToastUtils.show(a, text)
            }
            return Unit
        }

        /**
         * Every non-empty message is shown, and only the exact success text finishes the screen
         * with RESULT_OK.
         */
        @JvmStatic
        fun onSecondText(a: PayOrderActivity, msg: String?): Unit? {
            val text = msg?.trim().orEmpty()
            if (text.isNotEmpty()) {
                ToastUtils.show(a, text)
                if (text == "支付成功") {
                    a.setResult(Activity.RESULT_OK)
                    a.finish()
                }
            }
            return Unit
        }

        /**
         * Only status 3 finishes the screen with RESULT_OK; any other status, or null data, leaves
         * it open.
         */
        @JvmStatic
        fun onOrderLoaded(a: PayOrderActivity, data: WalletOrderData?): Unit? {
            if (data?.status == 3) {
                a.setResult(Activity.RESULT_OK)
                a.finish()
            }
            return Unit
        }
    }
}
