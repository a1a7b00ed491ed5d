/*
 * Logs out the stored session when authentication expires and, at most once until the redirect
 * flag is cleared, shows a toast and opens the login screen as a fresh task on the main thread.
 * Saving a new login clears the flag. init must have stored an application context before any
 * redirect can run.
 */
package com.brilavio.echome.network

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.network.model.LoginResponseData
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 鉴权过期时，统一清除登录状态、提示并拉起登录页。
 */
internal object AuthSessionManager {

    @Volatile
    private var appContext: Context? = null

    private val redirectingToLogin = AtomicBoolean(false)
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 登出，并在主线程提示后跳转登录页；在 [resetExpiredRedirect] 之前只跳转一次。
     */
    fun handleAuthExpired() {
        Prefs.logout()
        // Only the first caller flips the flag from false to true. Later expiries still log out
        // but skip the toast and navigation.
        if (!redirectingToLogin.compareAndSet(false, true)) return
        val context = appContext ?: return
        // Posting to the main looper lets callers on network threads trigger this UI work.
        mainHandler.post {
            ToastUtils.show(context, "登录已过期，请重新登录")
            ARouter.getInstance()
                .build("/auth/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(context)
        }
    }

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /** 登录成功后调用，允许下一轮鉴权失败时再次拉起登录页。 */
    fun resetExpiredRedirect() {
        redirectingToLogin.set(false)
    }

    /**
     * 登录成功后写入新 Token 与常用用户信息（覆盖登出时清空的状态）。
     */
    fun saveLogin(data: LoginResponseData) {
        Prefs.sp.edit().putString("token", data.token).apply()
        Prefs.sp.edit().putString("user_id", data.user.uid.orEmpty()).apply()
        Prefs.sp.edit().putString("user_name", data.user.username.orEmpty()).apply()
        Prefs.sp.edit().putString("user_avatar", data.user.avatar.orEmpty()).apply()
        // Re-arms handleAuthExpired so that the next expiry redirects again.
        resetExpiredRedirect()
    }
}
