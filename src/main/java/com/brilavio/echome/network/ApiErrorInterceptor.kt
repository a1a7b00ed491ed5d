/*
 * Turns JSON responses whose body status field is not 200 into ApiBusinessException and lets every
 * other response through unchanged.
 */
package com.brilavio.echome.network

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Interceptor
import okhttp3.Response

internal class ApiErrorInterceptor(
    private val gson: Gson
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val contentType = response.body?.contentType()?.toString().orEmpty()
        if (!contentType.contains("application/json", ignoreCase = true)) return response

        // peekBody copies up to 1 MiB without consuming the body, so the caller can still read it.
        // A longer body is cut off, its parse fails, and the catch below returns the response.
        val body = response.peekBody(1024 * 1024).string().trim()
        if (body.isBlank() || body.firstOrNull() != '{') return response

        try {
            val json = gson.fromJson(body, JsonObject::class.java)
            val status = json.get("status")
                ?.takeIf { it.isJsonPrimitive }
                ?.asInt
                ?: return response

            if (status != 200) {
                val msg = json.get("msg")
                    ?.takeIf { it.isJsonPrimitive }
                    ?.asString
                    ?.trim()
                    .orEmpty()
                // For {"status":500,"msg":" "} the trimmed message is blank, so this becomes
                // ApiBusinessException(500, "请求失败").
                throw ApiBusinessException(status, msg.ifBlank { "请求失败" })
            }
        } catch (e: ApiBusinessException) {
            // Rethrown here so the generic catch below does not swallow it.
            throw e
        } catch (e: Exception) {
            return response
        }
        return response
    }
}
