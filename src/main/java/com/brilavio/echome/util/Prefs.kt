/*
 * Holds the app's shared preferences and a per-process session id. init must run before any other
 * call because sp is lateinit, and each init stores a fresh id made of the current millis and a
 * random number.
 */
package com.brilavio.echome.util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import kotlin.random.Random

object Prefs {
    lateinit var sp: SharedPreferences
    private var cachedProcessSessionId: String? = null

    fun init(app: Application) {
        sp = app.getSharedPreferences("echome_prefs", Context.MODE_PRIVATE)
        val sessionId = "${System.currentTimeMillis()}_${Random.nextInt(1000, 9999)}"
        sp.edit().putString("process_session_id", sessionId).apply()
        cachedProcessSessionId = sessionId
    }

    fun getProcessSessionId(): String {
        // Falls back to the stored id, or to an empty string when none was saved.
        return cachedProcessSessionId ?: sp.getString("process_session_id", "").orEmpty()
    }

    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }

    /**
     * Clears only the login and teen-mode keys; all other preferences stay.
     */
    fun logout() {
        remove("token")
        remove("user_id")
        remove("user_name")
        remove("user_avatar")
        remove("teen_enabled")
        remove("teen_used_seconds_today")
        remove("teen_remaining_seconds")
        remove("teen_limit_seconds")
        remove("teen_status_check_ms")
    }
}
