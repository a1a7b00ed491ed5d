/*
 * Handles authentication failures on non-public requests by closing the failed response and
 * calling AuthTokenRefresher.refreshIfNeeded with gson and the token the request carried. A retry
 * with the token stored in Prefs needs a true result and a non-empty stored token. If the refresh
 * returns false, the token is empty, or the retry fails authentication again, it calls
 * AuthSessionManager.handleAuthExpired and throws AuthExpiredException. The JsonObject helpers
 * below are the ones AuthFailureDetector reads fields with.
 */
package com.brilavio.echome.network

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brilavio.echome.util.Logger
import com.brilavio.echome.util.Prefs
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthFailureInterceptor(
    private val gson: Gson
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)

        if (AuthFailureDetector.shouldSkipAuthHandling(originalRequest)) {
            return response
        }

        val authFailure = AuthFailureDetector.findAuthFailure(response, gson)
        if (authFailure == null) {
            return response
        }

        // "Bearer abc" gives "abc"; a missing header, or one without "Bearer", gives an empty
        // string.
        val requestToken = originalRequest.header("Authorization")
            ?.substringAfter("Bearer", "")
            ?.trim()
            .orEmpty()
        // Released here because it is discarded either way: the caller gets the retry response or
        // an exception.
        response.close()
        val refreshed = AuthTokenRefresher.refreshIfNeeded(gson, requestToken)
        if (refreshed) {
            val newToken = (Prefs.sp.getString("token", "") as String).trim()
            if (newToken.isNotEmpty()) {
                val retried = originalRequest.newBuilder()
                    .header("Authorization", "Bearer $newToken")
                    .build()
                val retryResponse = chain.proceed(retried)
                val retryAuthFailure = AuthFailureDetector.findAuthFailure(retryResponse, gson)
                if (retryAuthFailure == null) {
                    return retryResponse
                }
                retryResponse.close()
                Logger.w(
                    "AuthFailureInterceptor",
                    "auth failed again after refresh: $retryAuthFailure"
                )
            }
        }

        Logger.w("AuthFailureInterceptor", "auth expired: $authFailure")
        AuthSessionManager.handleAuthExpired()
        throw AuthExpiredException()
    }

}

/** 取整数字段（字段缺失或类型异常时返回 null） */
internal fun JsonObject.intOrNull(key: String): Int? {
    val el = get(key)?.takeIf { it.isJsonPrimitive } ?: return null
    // A string primitive such as "12" parses to 12, while "abc" throws inside runCatching and
    // gives null.
    return runCatching { el.asInt }.getOrNull()
}

/** 取字符串字段并 trim，缺失或类型异常时返回空串 */
internal fun JsonObject.stringOrBlank(key: String): String {
    val el = get(key)?.takeIf { it.isJsonPrimitive } ?: return ""
    return runCatching { el.asString }.getOrElse { "" }.trim()
}
