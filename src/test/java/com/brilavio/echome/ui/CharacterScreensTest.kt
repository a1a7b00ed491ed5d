package com.brilavio.echome.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.AppTestRunner
import com.brilavio.echome.R
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CreateSessionRequest
import com.brilavio.echome.network.model.LoginRequest
import com.brilavio.echome.network.model.SmsCodeRequest
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.stub.StubServer
import com.brilavio.echome.util.AppRemoteConfig
import com.brilavio.echome.util.Prefs
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class CharacterScreensTest {
    private val stub = StubServer.start()
    private val api get() = ApiClient.create(ApiService::class.java)

    @Before
    fun setUp() {
        stub.reset()
        Prefs.sp.edit().putString("app_remote_config_json", """{"api":{"primary":"${stub.baseUrl()}"}}""").commit()
        AppRemoteConfig::class.java.getDeclaredField("cached").apply { isAccessible = true }.set(AppRemoteConfig, null)
        Prefs.sp.edit().putBoolean("privacy_agreed", true).commit()
    }

    private fun settle(rounds: Int = 30) = repeat(rounds) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    private fun login(): String = runBlocking {
        api.sendSmsCode(SmsCodeRequest("13800000001", "login"))
        val login = api.login(LoginRequest("phone", "13800000001", stub.lastSmsCode("13800000001"))).data!!
        Prefs.sp.edit().putString("token", login.token).putString("user_id", login.user.id.toString()).commit()
        login.token
    }

    private fun intent(cls: Class<*>, vararg extras: Pair<String, String>) =
        Intent(RuntimeEnvironment.getApplication(), cls).apply { extras.forEach { putExtra(it.first, it.second) } }

    @Test
    fun characterDetailShowsTheCharacterAndSharesIt() {
        login()
        val c = runBlocking { api.getCharacters(1, 1).data!!.content.first() }
        val a = Robolectric.buildActivity(CharacterDetailActivity::class.java, intent(CharacterDetailActivity::class.java, "cid" to c.cid))
            .setup().get()
        settle()
        val shown = texts(a.window.decorView)
        println("DETAIL: $shown")
        assertTrue(shown.contains(c.name))
        a.findViewById<View>(R.id.iv_share).performClick()
        settle()
        val cm = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        println("CLIP: ${cm.primaryClip?.getItemAt(0)?.text}")
        assertTrue(cm.primaryClip!!.getItemAt(0).text.contains(c.cid))
        // second tab
        (a.findViewById<View>(R.id.tab_layout) as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.select()
        settle()
        println("DETAIL TAB2: ${texts(a.window.decorView)}")
        a.findViewById<View>(R.id.fl_talk).performClick()
        settle()
        println("TALK next: ${Shadows.shadowOf(a).nextStartedActivity}")
    }

    @Test
    fun replyLanguageListsAndApplies() {
        login()
        val sid = runBlocking { api.createChatSession(CreateSessionRequest(api.getCharacters(1, 1).data!!.content.first().cid)).data!!.session_id }
        val a = Robolectric.buildActivity(ChatReplyLanguageActivity::class.java, intent(ChatReplyLanguageActivity::class.java, "sid" to sid)).setup().get()
        settle()
        val rv = a.findViewById<RecyclerView>(R.id.rv_languages)
        println("LANGS: ${texts(rv)}")
        assertTrue(texts(rv).contains("English"))
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains("English") }
        row.performClick()
        settle()
        assertEquals("English", runBlocking { api.getChatSessionDetail(sid).data!!.reply_language })
    }

    @Test
    fun backgroundPresetIsApplied() {
        login()
        val sid = runBlocking { api.createChatSession(CreateSessionRequest(api.getCharacters(1, 1).data!!.content.first().cid)).data!!.session_id }
        val ctl = Robolectric.buildActivity(ChatBackgroundActivity::class.java, intent(ChatBackgroundActivity::class.java, "sid" to sid, "default_bg" to "http://x/bg.png", "background" to "http://x/bg.png")).setup()
        val a = ctl.get()
        settle()
        val rv = a.findViewById<RecyclerView>(R.id.rv_bg)
        println("BG count: ${rv.adapter?.itemCount}")
        rv.getChildAt(0).performClick()
        settle()
        println("BG after: finishing=${a.isFinishing} session=${runBlocking { api.getChatSessionDetail(sid).data!!.background_image }}")
        assertTrue(a.isFinishing)
    }

    @Test
    fun fontSettingsSave() {
        login()
        val sid = runBlocking { api.createChatSession(CreateSessionRequest(api.getCharacters(1, 1).data!!.content.first().cid)).data!!.session_id }
        val a = Robolectric.buildActivity(ChatFontSettingsActivity::class.java, intent(ChatFontSettingsActivity::class.java, "sid" to sid)).setup().get()
        settle()
        println("FONT: ${texts(a.window.decorView)}")
        a.findViewById<View>(R.id.switch_action_inner_italic).performClick()
        a.findViewById<View>(R.id.btn_save).performClick()
        settle()
        println("FONT after save: finishing=${a.isFinishing}")
        assertTrue(a.isFinishing)
    }

    @Test
    fun configScenerios() {
        login()
        val c = runBlocking { api.getCharacters(1, 1).data!!.content.first() }
        val a = Robolectric.buildActivity(CharacterConfigSceneriosActivity::class.java, intent(CharacterConfigSceneriosActivity::class.java, "cid" to c.cid, "name" to c.name)).setup().get()
        settle()
        println("CONFIG: ${texts(a.window.decorView)}")
    }
}
