/*
 * Exchanges an expired token for a new one by calling the refresh endpoint with a dedicated
 * client, then stores the result through AuthSessionManager.saveLogin. refreshIfNeeded holds one
 * lock around both the check and the call. Concurrent callers holding the same stale token
 * therefore trigger at most one request, and the rest see the updated token and return true.
 */
package com.brilavio.echome.network

import com.google.gson.JsonObject
import com.brilavio.echome.network.model.LoginResponseData
import com.brilavio.echome.util.AppRemoteConfig
import com.brilavio.echome.util.Logger
import com.brilavio.echome.util.Prefs
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 请求 refresh 接口换取新 Token；并发调用通过锁串行执行。
 */
internal object AuthTokenRefresher {

    private val refreshLock = Any()

    /** refresh 专用客户端，挂载 [HeaderInterceptor] */
    private val refreshClient: OkHttpClient by lazy(TokenRefreshFunction() as () -> OkHttpClient)

    @JvmStatic
    fun buildRefreshClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .build()

    private fun refreshUrl(): HttpUrl {
        val resolvedBase = AppRemoteConfig.resolveApiBaseUrl(NetworkConfig.baseUrl).trim()
        val baseUrl = resolvedBase.ifBlank { NetworkConfig.baseUrl }.toHttpUrl()
        return baseUrl.newBuilder().addPathSegments("api/v1/refresh").build()
    }

    /**
     * @return true 表示已换到新 token，或当前保存的 token 已不是 staleToken；当前 token 为空时返回 false
     */
    fun refreshIfNeeded(gson: com.google.gson.Gson, staleToken: String): Boolean {
        if (staleToken.isBlank()) return false
        synchronized(refreshLock) {
            // Re-read under the lock: if another thread already refreshed, the saved token differs
            // from staleToken and no second request is sent.
            val current = (Prefs.sp.getString("token", "") as String).trim()
            if (current.isBlank()) return false
            if (current != staleToken) return true
            return refresh(gson)
        }
    }

    private fun refresh(gson: com.google.gson.Gson): Boolean {
        return try {
            val request = Request.Builder().url(refreshUrl()).get().build()
            refreshClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return false
                val bodyText = response.body?.string()?.trim().orEmpty()
                // Rejects bodies that do not start with '{', such as HTML error pages, before Gson
                // parses them.
                if (bodyText.isBlank() || bodyText.firstOrNull() != '{') return false
                val json = gson.fromJson(bodyText, JsonObject::class.java) ?: return false
                val status = json.intOrNull("status")
                val msg = json.stringOrBlank("msg")
                // The auth-failure check runs before the status check, so a refused refresh
                // returns false here.
                if (AuthFailureDetector.isAuthFailure(status, msg)) return false
                if (status != 200) return false
                val data = json.get("data")?.takeIf { it.isJsonObject } ?: return false
                val loginData = gson.fromJson(data, LoginResponseData::class.java) ?: return false
                if (loginData.token.isBlank()) return false
                AuthSessionManager.saveLogin(loginData)
                true
            }
        } catch (t: Throwable) {
            Logger.e("AuthTokenRefresher", "refresh failed", t)
            false
        }
    }
}
