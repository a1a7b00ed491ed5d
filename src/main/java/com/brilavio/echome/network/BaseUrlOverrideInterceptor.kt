/*
 * Redirects each request to the API host currently resolved from AppRemoteConfig. It replaces only
 * the scheme, host and port, and keeps the original path and query.
 */
package com.brilavio.echome.network

import com.brilavio.echome.util.AppRemoteConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 按 [AppRemoteConfig] 解析出的 API 地址改写请求的 scheme、host 与 port；地址为空或无效时不改写。
 */
internal class BaseUrlOverrideInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val originalUrl = original.url

        val resolvedBase = AppRemoteConfig.resolveApiBaseUrl(NetworkConfig.baseUrl).trim()
        if (resolvedBase.isEmpty()) {
            return chain.proceed(original)
        }

        // An unparsable address leaves the request untouched instead of failing it.
        val targetUrl = runCatching { resolvedBase.toHttpUrl() }.getOrNull() ?: return chain.proceed(original)
        // Skips rebuilding the request when all three parts already match.
        if (
            originalUrl.host == targetUrl.host &&
            originalUrl.port == targetUrl.port &&
            originalUrl.scheme == targetUrl.scheme
        ) {
            return chain.proceed(original)
        }

        val newUrl = originalUrl.newBuilder()
            .scheme(targetUrl.scheme)
            .host(targetUrl.host)
            .port(targetUrl.port)
            .build()

        val newRequest = original.newBuilder()
            .url(newUrl)
            .build()

        return chain.proceed(newRequest)
    }
}
