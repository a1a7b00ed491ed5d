/*
 * Fetches a remote JSON config, keeps its raw text in shared preferences and answers two questions
 * from it: which API base URL to use and whether payments are enabled. `sync` runs the request on
 * the IO dispatcher. On success it stores the raw body and replaces the in-memory `cached` value;
 * on any failure it returns the previously stored config instead. The readers use `cached` and
 * fill it lazily from the stored JSON on first use. When nothing is stored, they fall back to
 * defaults, so calls made before any successful `sync` see the last persisted config or the
 * defaults.
 */
package com.brilavio.echome.util

import androidx.core.content.edit
import app.base.ServiceProvider
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

object AppRemoteConfig {
    private val gson = Gson()

    @Volatile
    private var cached: RemoteConfig? = null

    private val client: OkHttpClient by lazy(ServiceProvider(0) as () -> OkHttpClient)

    /**
     * Builds a new client on every call, with 10-second connect, read and write timeouts.
     */
    @JvmStatic
    fun getSharedClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS) // 连接超时
            .readTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)
            .build()

    fun resolveApiBaseUrl(default: String): String {
        // A failed load leaves `cached` null, so the stored JSON is parsed again on the next call.
        val cfg = cached ?: loadCached().also { cached = it } ?: return default
        val api = cfg.api ?: return default
        val primary = api.primary?.trim().orEmpty()
        val backup = api.backup?.trim().orEmpty()
        // If `force_use_backup` is true but `backup` is blank, `primary` is used; if both are
        // blank, `default` is returned.
        val chosen = when {
            api.force_use_backup == true && backup.isNotBlank() -> backup
            primary.isNotBlank() -> primary
            else -> default
        }.trim()
        return chosen.ifBlank { default }
    }

    /**
     * Payments are reported as off only when review mode is enabled, `target_versions` contains
     * this build's version and `rules.payments_enabled` is false; every other path returns true.
     */
    fun isPaymentsEnabled(): Boolean {
        val cfg = cached ?: loadCached().also { cached = it } ?: return true
        val mode = cfg.review_mode ?: return true
        if (mode.enabled != true) return true

        val version = "1.2.4".trim()
        if (version.isEmpty()) return true

        val targets = mode.target_versions ?: return true
        // Entries are trimmed and null or blank ones are dropped, so `[" 1.2.4 ", null]` becomes
        // `["1.2.4"]` and matches.
        val normalized = targets.mapNotNull { it?.trim()?.takeIf { the-> the.isNotBlank() } }
        if (normalized.isEmpty()) return true

        if (!normalized.contains(version)) return true

        val enabled = mode.rules?.payments_enabled
        return enabled ?: true
    }

    suspend fun sync(): RemoteConfig? = withContext(Dispatchers.IO) {
        val url =
            "https://echome-gz-1362903284.cos.ap-guangzhou.myqcloud.com/file/config/config.json"
        val req = Request.Builder().url(url).get().build()

        val bodyStr = try {
            client.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) null else resp.body?.string()
            }
        } catch (_: Throwable) {
            null
        }?.trim().orEmpty()

        // A non-2xx response, an empty body or a thrown error all land here and leave `cached`
        // untouched.
        if (bodyStr.isBlank()) return@withContext loadCached()

        Logger.d("AppRemoteConfig", "sync: $bodyStr")

        val parsed = try {
            gson.fromJson(bodyStr, RemoteConfig::class.java)
        } catch (_: Throwable) {
            null
        } ?: return@withContext loadCached()

        // The raw body is stored rather than reserialized, so `loadCached` parses exactly the text
        // that parsed here.
        Prefs.sp.edit {
            putString("app_remote_config_json", bodyStr)
        }
        cached = parsed
        parsed
    }

    private fun loadCached(): RemoteConfig? {
        val raw = Prefs.sp.getString("app_remote_config_json", "").orEmpty().trim()
        if (raw.isBlank()) return null
        return try {
            gson.fromJson(raw, RemoteConfig::class.java)
        } catch (_: Throwable) {
            null
        }
    }
}
