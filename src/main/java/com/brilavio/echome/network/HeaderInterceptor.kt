/*
 * Adds a set of fixed client headers to each outgoing OkHttp request, plus a bearer Authorization
 * header when a token is saved, then passes the rebuilt request on down the chain.
 */
package com.brilavio.echome.network

import com.brilavio.echome.util.Prefs
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // header() replaces any existing value. A caller's non-blank Accept is kept, and a missing
        // or blank Accept becomes JSON.
        val requestBuilder = original.newBuilder()
            .header("Accept", original.header("Accept")?.ifBlank { "application/json" } ?: "application/json")
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .header("Version", "1.2.4".trim())
            .header("X-Build", "12441")
            .header("X-Client-Platform", "android")
            .header("X-Channel", "huawei".trim())

        // 添加认证 Token（如果有）
        val token = Prefs.sp.getString("token", "") as String
        // An empty stored token adds no Authorization header.
        token.takeIf { it.isNotEmpty() }?.let { t ->
            requestBuilder.header("Authorization", "Bearer $t")
        }

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
