/*
 * Drives the launcher activity under Robolectric against a per-test stub server and checks the
 * first-run agreement, the Square plot and character lists, the chat tab for guests and signed-in
 * users, the profile tab and the teen-mode timer. Each test first prepares state, either through
 * saved prefs or through direct API calls to the stub, and only then builds the activity with
 * start(). The UI assertions are then compared against what the same API returns. Every
 * interaction is followed by settle() so that the assertions see the screen after pending work has
 * run.
 */
package com.brilavio.echome.ui

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.AppTestRunner
import com.brilavio.echome.useStub
import com.brilavio.echome.signIn
import com.brilavio.echome.settle
import com.brilavio.echome.textView
import com.brilavio.echome.visibleTexts
import com.brilavio.echome.R
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CreateSessionRequest
import com.brilavio.echome.network.model.TeenPasswordRequest
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.stub.StubServer
import com.brilavio.echome.ui.main.CharacterFragment
import com.brilavio.echome.util.Prefs
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The launcher screen against the stub backend: the first-run agreement, Square, and the chat tab. */
@RunWith(AppTestRunner::class)
class MainScreenTest {
    /**
     * A property initializer, so JUnit's fresh instance per test method gives each test its own
     * StubServer.start() result.
     */
    private val stub = StubServer.start()
    /**
     * A getter rather than a stored value, so every use calls ApiClient.create at that moment,
     * including uses made after signIn.
     */
    private val api get() = ApiClient.create(ApiService::class.java)

    @Before
    fun setUp() {
        useStub()
    }

    /**
     * setup() takes the activity through its whole startup lifecycle, and settle() runs before
     * returning so callers see the settled screen.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    /**
     * Flattens the fragment tree depth-first with each parent before its children: an activity
     * holding A, which holds B, yields [A, B]. Tests need this because the fragments they look for
     * can sit inside a tab's child manager.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** Taps the right half of Square's segment switch, its 角色 list. */
    private fun showCharacters(activity: MainActivity) {
        val segments = activity.findViewById<View>(R.id.segment_switch)
        // Three quarters of the width is the middle of the right half: a 400-pixel switch is
        // tapped at x = 300, and y = 5 stays near its top edge.
        val x = segments.width * 0.75f
        // A DOWN followed by an UP at the same point forms a single tap on the switch.
        segments.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5f, 0))
        segments.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5f, 0))
        settle()
    }

    /**
     * commit() writes synchronously, so the flag is stored before the next start() reads it.
     */
    private fun agreed() = Prefs.sp.edit().putBoolean("privacy_agreed", true).commit()

    @Test
    fun firstStartAsksForTheAgreementOnce() {
        // On a fresh install the dialog must be present; the cast fails the test if it is not.
        val dialog = start().supportFragmentManager.findFragmentByTag("agreement_first_run") as DialogFragment
        dialog.requireDialog().findViewById<View>(R.id.btn_agree).performClick()
        settle()
        assertTrue(Prefs.sp.getBoolean("privacy_agreed", false))
        // A second launch, now with the flag saved, must not add the dialog again.
        assertNull(start().supportFragmentManager.findFragmentByTag("agreement_first_run"))
    }

    @Test
    fun squareListsTheServersPlotsAndCharacters() {
        agreed()
        val activity = start()
        // The first page of up to 10 plots and characters from the server; passing only needs one
        // of their titles or names to be visible.
        val plots = runBlocking { api.getScenerios(1, 10).data!!.content.map { it.title } }
        val characters = runBlocking { api.getCharacters(1, 10).data!!.content.map { it.name } }
        assertTrue(visibleTexts(activity.window.decorView).any { it in plots })
        showCharacters(activity)
        assertTrue(visibleTexts(activity.window.decorView).any { it in characters })
    }

    @Test
    fun squareRoleTypeChipListsThatTypesCharacters() {
        agreed()
        val activity = start()
        showCharacters(activity)
        // single() fails if the Square tab holds zero or several CharacterFragments.
        val square = activity.supportFragmentManager.all().filterIsInstance<CharacterFragment>().single().requireView()
        val tags = square.findViewById<RecyclerView>(R.id.rv_tag)
        (0 until tags.childCount).map { tags.getChildAt(it) }.first { visibleTexts(it).contains("二次元") }.performClick()
        settle()
        // After the filter, a character of that type is listed and one of another type is not.
        assertTrue(visibleTexts(square).contains("白露"))
        assertFalse(visibleTexts(square).contains("林夏"))
    }

    @Test
    fun guestTappingTheChatTabLandsOnTheLoginScreen() {
        agreed()
        val activity = start()
        activity.findViewById<View>(R.id.tab_chat_container).performClick()
        // settle(5) gives the login redirect a few rounds to fire.
        settle(5)
        val next = shadowOf(activity.application).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The chat tab fragment is never added for a guest.
        assertNull(activity.supportFragmentManager.findFragmentByTag("main_tab_1"))
    }

    @Test
    fun signedInChatTabListsSessionsAndSwipeDeleteRemovesOne() {
        agreed()
        signIn(stub, "13800000001")
        // The session is created before launch, so the chat tab's first load already contains it.
        val name = runBlocking {
            val character = api.getCharacters(1, 1).data!!.content.first()
            api.createChatSession(CreateSessionRequest(character.cid))
            character.name
        }
        val activity = start()
        activity.findViewById<View>(R.id.tab_chat_container).performClick()
        settle()
        val chat = activity.supportFragmentManager.findFragmentByTag("main_tab_1")!!
        assertTrue(visibleTexts(chat.requireView()).contains(name))
        val list = chat.requireView().findViewById<RecyclerView>(R.id.rv_role)
        // Takes the first visible row that has a delete button.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.btn_delete) != null }
        row.findViewById<View>(R.id.btn_delete).performClick()
        settle(5)
        // Deleting asks for confirmation twice; each round clicks the positive button of the most
        // recently shown dialog among the chat fragment's descendants.
        repeat(2) {
            val confirm = chat.childFragmentManager.all().filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }
            confirm.requireDialog().findViewById<View>(R.id.btnPositive).performClick()
            settle()
        }
        assertFalse(visibleTexts(chat.requireView()).contains(name))
        // The server must have no session categories left, not merely a hidden row.
        assertEquals(0, runBlocking { api.getChatSessions().data!!.getAsJsonArray("categories").size() })
    }

    @Test
    fun profileTabListsTheCharactersICreated() {
        agreed()
        signIn(stub, "13800000002")
        runBlocking { api.createCharacter(JsonObject().apply { addProperty("name", "我的角色") }) }
        val activity = start()
        activity.findViewById<View>(R.id.tab_profile_container).performClick()
        settle()
        val name = textView(activity.supportFragmentManager.findFragmentByTag("main_tab_3")!!.requireView(), "我的角色")
        // A height above zero shows the name was laid out, not just inflated.
        assertTrue("我的角色 is listed with a height", name != null && name.height > 0)
    }

    @Test
    fun teenTimeLeftOnTheServerReplacesAStaleCachedZero() {
        agreed()
        signIn(stub, "13800000003")
        runBlocking { api.enableTeenMode(TeenPasswordRequest("1234")) }
        // Seeds a cached zero; after start() the saved value must equal what the server reports.
        Prefs.sp.edit().putBoolean("teen_enabled", true).putInt("teen_remaining_seconds", 0).commit()
        start()
        assertEquals(runBlocking { api.getTeenStatus().data!!.remaining_seconds }, Prefs.sp.getInt("teen_remaining_seconds", 0))
    }
}
