/*
 * Gates router navigation on login: routes without the login bit pass straight through, as do all
 * routes once Navigator reports a logged-in user. Otherwise it opens the login page from the
 * application context and interrupts the original navigation.
 */
package com.brilavio.echome.router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter

@Interceptor(name = "login", priority = 8)
class LoginInterceptor : IInterceptor {
    /**
     * Set by init; while it is null, a blocked route is still interrupted but no login page is
     * opened.
     */
    private var appContext: Context? = null

    override fun init(context: Context) {
        appContext = context.applicationContext
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        // Bit 0 of the route's extra marks pages that require a logged-in user.
        val needLogin = (postcard.extra and 1) == 1
        if (!needLogin) {
            callback.onContinue(postcard)
            return
        }
        if (Navigator.isLoggedIn()) {
            callback.onContinue(postcard)
            return
        }
        val ctx = appContext
        if (ctx != null) {
            ARouter.getInstance()
                .build("/auth/login")
                .withFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(ctx)
        }
        callback.onInterrupt(IllegalStateException("need login"))
    }
}
