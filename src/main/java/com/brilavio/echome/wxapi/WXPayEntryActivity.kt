/*
 * Receives the payment result that the WeChat SDK delivers to this activity, turns it into a
 * broadcast inside the app, and closes. Both onCreate and onNewIntent lazily build the IWXAPI from
 * the stored app id. They then pass the intent to handleIntent, which calls back onResp with this
 * activity as handler. If no app id is stored, the activity simply finishes.
 */
package com.brilavio.echome.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.brilavio.echome.util.Logger
import com.brilavio.echome.util.Prefs
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付结果回调的Activity。
 * app id 在运行时从 Prefs 读取。
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Stays null until a non-blank app id is read; ensureApi tries again on each later intent.
     */
    private var api: IWXAPI? = null

    private fun ensureApi() {
        if (api != null) return
        val appId = Prefs.sp.getString("wechat_app_id", "") as String
        if (appId.isBlank()) return
        api = WXAPIFactory.createWXAPI(this, appId, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ensureApi()
        // When api is null the elvis branch finishes at once, so a missing app id never leaves an
        // empty activity open.
        api?.handleIntent(intent, this) ?: finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent pointing at the latest delivery rather than the launching one.
        setIntent(intent)
        ensureApi()
        api?.handleIntent(intent, this) ?: finish()
    }

    override fun onReq(req: BaseReq) {
        // 请求无需处理
    }

    override fun onResp(resp: BaseResp) {
        Logger.d(msg = "微信支付回调：$resp")
        // Only pay responses are forwarded; any other response type just closes the activity.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            sendBroadcast(Intent(ACTION_PAY_RESULT).apply {
                // setPackage limits delivery to receivers inside this app's own package.
                setPackage(packageName)
                putExtra(EXTRA_CHANNEL, CHANNEL_WECHAT)
                putExtra(EXTRA_CODE, resp.errCode)
                putExtra(EXTRA_MESSAGE, resp.errStr ?: "")
            })
        }
        finish()
    }

    companion object {
        private const val ACTION_PAY_RESULT = "com.brilavio.echome.action.PAY_RESULT"
        private const val EXTRA_CHANNEL = "channel"
        private const val CHANNEL_WECHAT = "wechat"
        private const val EXTRA_CODE = "code"
        private const val EXTRA_MESSAGE = "message"
    }
}
