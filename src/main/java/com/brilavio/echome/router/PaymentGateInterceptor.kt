/*
 * Runs as a global ARouter interceptor on each navigation and blocks only the /wallet/coin route
 * while the remote payments switch is off. init keeps the application context for the toast, and
 * every other postcard passes straight on.
 */
package com.brilavio.echome.router

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.brilavio.echome.util.AppRemoteConfig
import com.brilavio.echome.util.ToastUtils

/**
 * 充值开关拦截器。
 * 当余额充值开关关闭时，拦截钱包-充值页面跳转。
 */
@Interceptor(name = "payment_gate", priority = 9)
class PaymentGateInterceptor : IInterceptor {

    private var appContext: Context? = null

    override fun init(context: Context) {
        appContext = context.applicationContext
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if (postcard.path == "/wallet/coin" && !AppRemoteConfig.isPaymentsEnabled()) {
            // process runs on ARouter's interceptor thread, which has no looper for a toast.
            Handler(Looper.getMainLooper()).post { ToastUtils.show(appContext, "暂不支持充值") }
            // Interrupting ends the navigation, so the coin page never opens; the early return
            // keeps onContinue from also being called.
            callback.onInterrupt(IllegalStateException("payments disabled"))
            return
        }
        callback.onContinue(postcard)
    }
}
