/*
 * Helpers for stub-backed tests: they point the app at the stub, sign in for a token, idle the
 * main looper while the stub answers, and search view trees for text.
 */
package com.brilavio.echome

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.LoginRequest
import com.brilavio.echome.network.model.LoginResponseData
import com.brilavio.echome.network.model.SmsCodeRequest
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.stub.StubServer
import com.brilavio.echome.util.AppRemoteConfig
import com.brilavio.echome.util.Prefs
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper

/** Points the app at baseUrl through its own setting, dropping the copy AppRemoteConfig has cached. */
fun pointAppAt(baseUrl: String) {
    // commit rather than apply writes the setting before the next read, and clearing cached makes
    // that read parse it again.
    Prefs.sp.edit().putString("app_remote_config_json", """{"api":{"primary":"$baseUrl"}}""").commit()
    AppRemoteConfig::class.java.getDeclaredField("cached").apply { isAccessible = true }.set(AppRemoteConfig, null)
}

/** The stub backend, started once, with fresh state, and the app pointed at it. */
fun useStub(): StubServer = StubServer.start().also { it.reset(); pointAppAt(it.baseUrl()) }

/** Signs in through the app's ApiService with the code the stub "sent", and stores its token. */
fun signIn(stub: StubServer, phone: String): LoginResponseData = runBlocking {
    val api = ApiClient.create(ApiService::class.java)
    api.sendSmsCode(SmsCodeRequest(phone, "login"))
    // The code is the one the stub recorded as sent, so this works only against the stub; the
    // stored token is the one later calls send.
    api.login(LoginRequest("phone", phone, stub.lastSmsCode(phone))).data!!.also {
        Prefs.sp.edit().putString("token", it.token).commit()
    }
}

/** Runs the main looper in 100 ms steps while the stub answers on its own threads. */
fun settle(rounds: Int = 30) = repeat(rounds) {
    // The default 30 rounds give 3 s of looper time but only 1.5 s of real sleep.
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    Thread.sleep(50)
}

/** The first TextView under v whose text is exactly text, shown or not. */
fun textView(v: View, text: String): TextView? = when (v) {
    is TextView -> v.takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { textView(v.getChildAt(it), text) }
    else -> null
}

/**
 * Returns every shown TextView's text in depth-first order, blank ones included; a hidden group
 * hides its whole subtree.
 */
fun visibleTexts(v: View): List<String> = when {
    !v.isShown -> emptyList()
    v is ViewGroup -> (0 until v.childCount).flatMap { visibleTexts(v.getChildAt(it)) }
    v is TextView -> listOf(v.text.toString())
    else -> emptyList()
}
