/*
 * Decides whether a response means the session is no longer authenticated, and whether a request's
 * path is exempt from that check. findAuthFailure accepts an HTTP 401 at once. Otherwise it reads
 * a JSON object body and passes its status and msg to isAuthFailure, which matches status 401 or a
 * set of English and Chinese login-expiry messages.
 */
package com.brilavio.echome.network

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.Locale
import okhttp3.Request
import okhttp3.Response

internal object AuthFailureDetector {
    private val publicPaths = setOf(
        "api/v1/login",
        "api/v1/login/is_first",
        "api/v1/sms_code",
        "api/v1/iso_code",
        "api/v1/refresh",
        "api/v1/invite_code/check"
    )

    fun findAuthFailure(response: Response, gson: Gson): AuthFailure? {
        if (response.code == 401) {
            return AuthFailure(status = 401, msg = response.message)
        }

        val contentType = response.body?.contentType()?.toString().orEmpty()
        if (!contentType.contains("application/json", ignoreCase = true)) return null

        // A failed peek yields an empty body, which returns null below instead of throwing.
        val body = runCatching {
            response.peekBody(1024 * 1024).string().trim()
        }.getOrDefault("")
        if (body.isBlank() || body.firstOrNull() != '{') return null

        val json = runCatching {
            gson.fromJson(body, JsonObject::class.java)
        }.getOrNull() ?: return null

        val status = json.intOrNull("status")
        val msg = json.stringOrBlank("msg")
        if (!isAuthFailure(status, msg)) return null

        return AuthFailure(status = status, msg = msg)
    }

    fun shouldSkipAuthHandling(request: Request): Boolean {
        val path = request.url.encodedPath.trimStart('/')
        // The leading slash is dropped, then a path matches exactly or as a prefix plus '/':
        // "/api/v1/login/is_first" matches, "/api/v1/loginx" does not.
        return publicPaths.any { public -> path == public || path.startsWith("$public/") }
    }

    fun isAuthFailure(status: Int?, msg: String): Boolean {
        if (status == 401) return true

        val normalized = msg.trim().lowercase(Locale.US)
        if (normalized.isBlank()) return false
        if (normalized in setOf("logout", "unauthorized", "unauthenticated")) return true

        // Example: "Token_Expired" lowers to "token_expired" and compacts to "tokenexpired", which
        // matches.
        val compact = normalized.replace(" ", "").replace("_", "").replace("-", "")
        if (compact in setOf("tokenexpired", "invalidtoken", "tokeninvalid", "loginexpired")) return true
        if (normalized.contains("token") &&
            (normalized.contains("expired") || normalized.contains("invalid") || normalized.contains("unauthorized"))
        ) return true

        if (msg.contains("未登录") ||
            msg.contains("登录失效") ||
            msg.contains("登录已过期") ||
            msg.contains("请重新登录")
        ) return true

        if (msg.contains("Token", ignoreCase = true) &&
            (msg.contains("无效") || msg.contains("失效") || msg.contains("过期"))
        ) return true

        return false
    }
}
