/*
 * UI tests for character and chat-setting screens, each run after a fresh sign-in against the
 * reset stub: character detail and share, reply language, chat background, font settings and the
 * character's scenario config. Screens get string extras naming a character cid or a chat session
 * sid. The sessions are created over the API first.
 */
package com.brilavio.echome.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.AppTestRunner
import com.brilavio.echome.useStub
import com.brilavio.echome.signIn
import com.brilavio.echome.settle
import com.brilavio.echome.visibleTexts
import com.brilavio.echome.R
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CreateSessionRequest
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.stub.StubServer
import com.brilavio.echome.util.Prefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class CharacterScreensTest {
    private val stub = StubServer.start()
    private val api get() = ApiClient.create(ApiService::class.java)

    @Before
    fun setUp() {
        useStub()
        Prefs.sp.edit().putBoolean("privacy_agreed", true).commit()
    }

    private fun login(): String = signIn(stub, "13800000001").let {
        // The user id is stored as a string beside the token; the token is returned for callers
        // that want it.
        Prefs.sp.edit().putString("user_id", it.user.id.toString()).commit()
        it.token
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
        val shown = visibleTexts(a.window.decorView)
        // The name is looked for among shown texts only, so a hidden copy doesn't count.
        assertTrue(shown.contains(c.name))
        a.findViewById<View>(R.id.iv_share).performClick()
        settle()
        val cm = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Sharing puts text containing the character's cid on the clipboard.
        assertTrue(cm.primaryClip!!.getItemAt(0).text.contains(c.cid))
        // second tab
        (a.findViewById<View>(R.id.tab_layout) as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.select()
        settle()
        a.findViewById<View>(R.id.fl_talk).performClick()
        settle()
    }

    @Test
    fun replyLanguageListsAndApplies() {
        login()
        // A real session from the stub, so the screen has an sid it can load and update.
        val sid = runBlocking { api.createChatSession(CreateSessionRequest(api.getCharacters(1, 1).data!!.content.first().cid)).data!!.session_id }
        val a = Robolectric.buildActivity(ChatReplyLanguageActivity::class.java, intent(ChatReplyLanguageActivity::class.java, "sid" to sid)).setup().get()
        settle()
        val rv = a.findViewById<RecyclerView>(R.id.rv_languages)
        assertTrue(visibleTexts(rv).contains("English"))
        // The row is found by its shown text, not by its position; first throws if English isn't
        // on screen.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { visibleTexts(it).contains("English") }
        row.performClick()
        settle()
        // Read back from the stub, so the choice was saved and not only shown.
        assertEquals("English", runBlocking { api.getChatSessionDetail(sid).data!!.reply_language })
    }

    @Test
    fun backgroundPresetIsApplied() {
        login()
        val sid = runBlocking { api.createChatSession(CreateSessionRequest(api.getCharacters(1, 1).data!!.content.first().cid)).data!!.session_id }
        // The same URL is given as both the default and the current background.
        val ctl = Robolectric.buildActivity(ChatBackgroundActivity::class.java, intent(ChatBackgroundActivity::class.java, "sid" to sid, "default_bg" to "http://x/bg.png", "background" to "http://x/bg.png")).setup()
        val a = ctl.get()
        settle()
        val rv = a.findViewById<RecyclerView>(R.id.rv_bg)
        // Clicks the first preset; applying it finishes the activity, which is what is checked.
        rv.getChildAt(0).performClick()
        settle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun fontSettingsSave() {
        login()
        val sid = runBlocking { api.createChatSession(CreateSessionRequest(api.getCharacters(1, 1).data!!.content.first().cid)).data!!.session_id }
        val a = Robolectric.buildActivity(ChatFontSettingsActivity::class.java, intent(ChatFontSettingsActivity::class.java, "sid" to sid)).setup().get()
        settle()
        // Toggles one option before saving; saving ends with the activity finishing.
        a.findViewById<View>(R.id.switch_action_inner_italic).performClick()
        a.findViewById<View>(R.id.btn_save).performClick()
        settle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun configScenerios() {
        login()
        val c = runBlocking { api.getCharacters(1, 1).data!!.content.first() }
        val a = Robolectric.buildActivity(CharacterConfigSceneriosActivity::class.java, intent(CharacterConfigSceneriosActivity::class.java, "cid" to c.cid, "name" to c.name)).setup().get()
        settle()
    }
}
