/*
 * Drives the plot screens under Robolectric against a per-test stub server: plot detail, starting
 * a plot, the plot chat with its sending, options, regeneration, deletion, player-profile
 * confirmation and side panels, and the role theater sheet inside a role chat. Most tests sign in,
 * pick a plot of a given scenerio_type from the server, open its detail page and tap start. They
 * then build the target activity from the intent that the detail page launched, which is read from
 * the shadow's started-activity queue. Results are checked twice: on screen and through the same
 * API the app uses. Every interaction is followed by settle(), with more rounds where a streamed
 * reply has to finish.
 */
package com.brilavio.echome.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.AppTestRunner
import com.brilavio.echome.R
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.CreateSessionRequest
import com.brilavio.echome.network.model.PlotBrief
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.settle
import com.brilavio.echome.textView
import com.brilavio.echome.signIn
import com.brilavio.echome.stub.StubServer
import com.brilavio.echome.ui.widget.RoleInfoPanelView
import com.brilavio.echome.ui.widget.WorldBookPanelView
import com.brilavio.echome.useStub
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.visibleTexts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Plot screens against the stub backend: detail, starting a plot, the plot chat and its panels and dialogs, the role theater. */
@RunWith(AppTestRunner::class)
class PlotScreensTest {
    private val stub = StubServer.start()
    private val api get() = ApiClient.create(ApiService::class.java)

    @Before
    fun setUp() {
        useStub()
        // Saved before any activity is built, so the first-run agreement dialog never covers the
        // screens under test.
        Prefs.sp.edit().putBoolean("privacy_agreed", true).commit()
    }

    /**
     * Also stores the signed-in user's id as a string under user_id before any screen reads it.
     */
    private fun login() = signIn(stub, "13800000003").also { Prefs.sp.edit().putString("user_id", it.user.id.toString()).commit() }

    /**
     * The first plot of the given type within the first 20; first throws if none matches, which
     * fails the test.
     */
    private fun plot(type: String): PlotBrief = runBlocking { api.getScenerios(1, 20).data!!.content.first { it.scenerio_type == type } }

    private fun detail(sid: String) =
        Robolectric.buildActivity(PlotDetailActivity::class.java, Intent().putExtra("sid", sid)).setup().get().also { settle() }

    /** Starts the plot from its detail page and returns the intent the page opened the plot chat with. */
    private fun startPlot(a: PlotDetailActivity): Intent {
        a.findViewById<View>(R.id.btn_start_explore).performClick()
        settle()
        // The intent of the last activity the detail page launched; tests read its target class
        // and extras.
        return shadowOf(a).nextStartedActivity
    }

    /** The plot chat of a started role-play plot, opened as the session-id route opens it: without a profile to confirm. */
    private fun openChat(): PlotChatActivity {
        // player_profile is removed from the start intent so the chat opens without the
        // confirmation dialog.
        val intent = startPlot(detail(plot("role_play").sid)).apply { removeExtra("player_profile") }
        return Robolectric.buildActivity(PlotChatActivity::class.java, intent).setup().get().also { settle() }
    }

    /**
     * Up to 40 messages of the session's first page, read directly from the server.
     */
    private fun sceneMessages(sid: String): List<ChatMessageItem> = runBlocking { api.getSceneMessages(sid, 1, 40, "").data!!.content }

    private fun send(a: PlotChatActivity, text: String, rounds: Int = 60) {
        val et = a.findViewById<EditText>(R.id.et_input)
        et.setText(text)
        // Triggers the send action through the editor as the keyboard's send key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // Defaults to 60 rounds so that a streamed reply can finish before the caller reads the
        // server.
        settle(rounds)
    }

    private fun shown(a: PlotChatActivity) = visibleTexts(a.findViewById<RecyclerView>(R.id.rv_messages))

    /**
     * A missing fragment fails the cast, so callers also assert the dialog exists.
     */
    private fun dialog(f: Fragment?) = (f as DialogFragment).requireDialog()

    @Test
    fun plotDetailShowsThePlot() {
        val p = plot("role_play")
        val d = runBlocking { api.getScenerioDetail(p.sid).data!! }
        val a = detail(p.sid)
        // Title, background and controlled character name from the detail API must all appear on
        // screen.
        assertTrue(visibleTexts(a.window.decorView).containsAll(listOf(d.title, d.background, d.controlled_character!!.character_name)))
        // Both name views must be laid out with a height, not merely present.
        assertTrue(listOf(R.id.tv_name, R.id.tv_main_name).all { a.findViewById<View>(it).height > 0 })
        // One chapter row per chapter returned by the server.
        assertEquals(d.chapters!!.size, a.findViewById<RecyclerView>(R.id.rv_chapters).adapter!!.itemCount)
    }

    @Test
    fun aGuestWhoStartsAPlotIsSentToLoginAndNoSessionIsMade() {
        val intent = startPlot(detail(plot("role_play").sid))
        // A guest's start tap launches LoginActivity instead of the plot chat.
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // Sign-in comes only after the tap, so the session query below runs as a user and must
        // find none.
        login()
        assertEquals(0, runBlocking { api.getUserSceneSessions(1, 20).data!!.content.size })
    }

    @Test
    fun startingAPlotCreatesASceneSessionAndOpensThePlotChat() {
        login()
        val a = detail(plot("role_play").sid)
        val intent = startPlot(a)
        // single() also proves exactly one session was made.
        val session = runBlocking { api.getUserSceneSessions(1, 20).data!!.content.single() }
        assertEquals(PlotChatActivity::class.java.name, intent.component!!.className)
        assertEquals(session.sid, intent.getStringExtra("sid"))
        // A freshly started session carries a profile that is not yet confirmed.
        assertTrue(intent.getStringExtra("player_profile")!!.contains("\"confirm\":false"))
        assertEquals("会话已创建", ShadowToast.getTextOfLatestToast())
        // The detail page finishes itself after handing off to the chat.
        assertTrue(a.isFinishing)
    }

    @Test
    fun plotChatSendsALineAndShowsTheStreamedSceneReply() {
        login()
        val a = openChat()
        // A whitespace-only line with 5 rounds must send nothing, leaving only the opening message
        // on the server.
        send(a, "   ", 5)
        assertEquals(1, sceneMessages(a.sid!!).size)
        send(a, "门外是谁")
        val msgs = sceneMessages(a.sid!!)
        // The user line is second to last and the assistant reply is last.
        assertEquals("门外是谁", msgs[msgs.size - 2].content)
        val reply = msgs.last()
        assertEquals("assistant", reply.role)
        // The stub reply quotes the sent line inside 「」.
        assertTrue(reply.content.contains("「门外是谁」"))
        assertTrue(shown(a).any { it.contains("「门外是谁」") })
        // The input is cleared after a successful send.
        assertEquals("", a.findViewById<EditText>(R.id.et_input).text.toString())
    }

    @Test
    fun anOptionOfTheReplyIsSentAsTheNextLine() {
        login()
        val a = openChat()
        send(a, "门外是谁")
        a.findViewById<View>(R.id.btn_options_toggle).performClick()
        settle()
        val rv = a.findViewById<RecyclerView>(R.id.rv_messages)
        // The first shown option text starting with 继续和; clicking its parent view sends it.
        val option = shown(a).first { it.startsWith("继续和") }
        (textView(rv, option)!!.parent as View).performClick()
        settle(60)
        val users = sceneMessages(a.sid!!).filter { it.role == "user" }
        // Exactly two user lines exist, in order: the typed line and then the option.
        assertEquals(listOf("门外是谁", option), users.map { it.content })
    }

    @Test
    fun regenerateReplacesTheLastReply() {
        login()
        val a = openChat()
        send(a, "门外是谁")
        val before = sceneMessages(a.sid!!)
        a.findViewById<View>(R.id.btn_refresh).performClick()
        settle(60)
        val after = sceneMessages(a.sid!!)
        assertEquals(before.size, after.size)
        // Regenerating keeps the message count and the last message's mid but replaces its
        // content.
        assertEquals(before.last().mid, after.last().mid)
        assertNotEquals(before.last().content, after.last().content)
        // The final context block of the new reply must be on screen, which shows the list was
        // refreshed.
        val lastLine = after.last().context_blocks!!.last().text!!
        assertTrue(shown(a).contains(lastLine))
    }

    @Test
    fun longPressDeletesAMessage() {
        login()
        val a = openChat()
        // Right after opening, the opening message is the only one.
        val opening = sceneMessages(a.sid!!).single()
        val rv = a.findViewById<RecyclerView>(R.id.rv_messages)
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<View>(R.id.ll_content) != null }
        row.findViewById<View>(R.id.ll_content).performLongClick()
        settle(5)
        // A long press shows a popup, and clicking its content view is the delete action.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.performClick()
        settle()
        assertEquals("已删除", ShadowToast.getTextOfLatestToast())
        assertTrue(sceneMessages(a.sid!!).none { it.mid == opening.mid })
    }

    @Test
    fun longPressDeletesAStreamedLineOnTheServer() {
        login()
        val a = openChat()
        send(a, "门外是谁")
        val rv = a.findViewById<RecyclerView>(R.id.rv_messages)
        // Scrolls to each adapter position in turn and settles one round so that rows are laid
        // out; firstNotNullOf stops at the first laid-out row showing the sent line and throws if
        // none does.
        val line = (0 until rv.adapter!!.itemCount).firstNotNullOf { p ->
            rv.scrollToPosition(p)
            settle(1)
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { "门外是谁" in visibleTexts(it) }
        }
        line.findViewById<View>(R.id.ll_content).performLongClick()
        settle(5)
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.performClick()
        settle()
        // The streamed line is removed on the server, not just from the list.
        assertTrue(sceneMessages(a.sid!!).none { it.content == "门外是谁" })
    }

    @Test
    fun rolePickerPicksTheRoleAnOpenWorldPlotIsPlayedWith() {
        login()
        val a = detail(plot("open_world").sid)
        val current = a.findViewById<TextView>(R.id.tv_selected_role_name).text.toString()
        a.findViewById<View>(R.id.btn_switch_role).performClick()
        settle()
        val picker = dialog(a.supportFragmentManager.findFragmentByTag("plot_random_role_picker"))
        val rv = picker.findViewById<RecyclerView>(R.id.rv_roles)
        // The first cell whose single label differs from the currently selected role, so the pick
        // is a real change.
        val cell = (0 until rv.childCount).map { rv.getChildAt(it) }.first { visibleTexts(it).single() != current }
        val name = visibleTexts(cell).single()
        cell.performClick()
        // Tapping a cell only selects it; the confirm button applies the choice.
        picker.findViewById<View>(R.id.btn_confirm).performClick()
        settle()
        assertEquals(name, a.findViewById<TextView>(R.id.tv_selected_role_name).text.toString())
        val intent = startPlot(a)
        val session = runBlocking { api.getUserSceneSessions(1, 20).data!!.content.single() }
        // The session made on start uses the picked character.
        assertEquals(name, runBlocking { api.getCharacterDetail(session.characterId!!).data!!.name })
        assertEquals(session.characterId, intent.getStringExtra("character_id"))
    }

    @Test
    fun playerProfileIsEditedAndConfirmedBeforeThePlotChatLoads() {
        login()
        // Built from the full start intent, so player_profile stays and the confirmation dialog
        // appears.
        val a = Robolectric.buildActivity(PlotChatActivity::class.java, startPlot(detail(plot("role_play").sid))).setup().get().also { settle() }
        val d = dialog(a.supportFragmentManager.findFragmentByTag("scene_player_profile_confirm"))
        val opening = sceneMessages(a.sid!!).single().content
        // The opening message stays hidden until the profile is confirmed.
        assertFalse(shown(a).contains(opening))
        d.findViewById<View>(R.id.btnConfirm).performClick()
        settle()
        // Confirming with empty fields is refused with a toast.
        assertEquals("请完善主控信息", ShadowToast.getTextOfLatestToast())
        // Opens a profile row, types into the input dialog that the row shows under the given tag,
        // and sends it.
        fun edit(row: Int, tag: String, text: String) {
            d.findViewById<View>(row).performClick()
            settle(3)
            val input = dialog(a.supportFragmentManager.findFragmentByTag(tag))
            input.findViewById<EditText>(R.id.etInput).setText(text)
            input.findViewById<View>(R.id.btnSend).performClick()
            settle(3)
        }
        edit(R.id.rowName, "edit_scene_profile_name", "林雾")
        edit(R.id.rowPersonality, "edit_scene_profile_personality", "冷静")
        edit(R.id.rowBirthday, "edit_scene_profile_birthday", "2000-01-01")
        d.findViewById<View>(R.id.rowGender).performClick()
        settle(3)
        // The gender list opens as a plain dialog rather than a tagged fragment, so it is read as
        // the latest shown dialog.
        val genders = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_list)
        // The second entry is shown as 女 and saved on the server as female.
        genders.getChildAt(1).performClick()
        settle(3)
        assertEquals("林雾", d.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("女", d.findViewById<TextView>(R.id.tvGender).text.toString())
        d.findViewById<View>(R.id.btnConfirm).performClick()
        settle()
        val profile = runBlocking { api.getUserSceneSessions(1, 20).data!!.content.single() }.player_profile!!.asJsonObject
        assertEquals("林雾", profile["name"].asString)
        assertEquals("female", profile["gender"].asString)
        // Confirming saves the edited profile with confirm set to true, closes the dialog, and
        // then reveals the opening message.
        assertTrue(profile["confirm"].asBoolean)
        assertNull(a.supportFragmentManager.findFragmentByTag("scene_player_profile_confirm"))
        assertTrue(shown(a).contains(opening))
    }

    @Test
    fun worldBookAndRolePanelsShowTheSessionsData() {
        login()
        val a = openChat()
        send(a, "门外是谁")
        // Panel data is fetched after a line is sent, so the major events include it.
        val p = runBlocking { api.getSceneSessionPanel(a.sid!!).data!! }
        a.findViewById<View>(R.id.iv_world_book).performClick()
        settle()
        val container = a.findViewById<ViewGroup>(R.id.world_book_panel_container)
        // Exactly one child of the container must be of the requested panel class.
        fun <T : View> panel(cls: Class<T>): T = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance(cls).single()
        val world = panel(WorldBookPanelView::class.java)
        // An open panel leaves the row of its toggles (and the back button above it) uncovered.
        val toggles = a.findViewById<View>(R.id.iv_world_book)
        // Compares the top of the panel's first child with the bottom of the toggle row: a toggle
        // at y = 100 and 40 high requires the child to start at y 140 or lower.
        fun belowToggles(v: ViewGroup) = IntArray(2).also { v.getChildAt(0).getLocationOnScreen(it) }[1] >=
            IntArray(2).also { toggles.getLocationOnScreen(it) }[1] + toggles.height
        assertTrue(belowToggles(world))
        assertEquals(p.scenerio_title, world.findViewById<TextView>(R.id.tv_plot_name).text.toString())
        assertEquals(p.current_location!!.name, world.findViewById<TextView>(R.id.tv_location_name).text.toString())
        assertTrue(world.findViewById<TextView>(R.id.tv_major_events).text.contains("门外是谁"))

        a.findViewById<View>(R.id.iv_plot_role).performClick()
        settle()
        val role = panel(RoleInfoPanelView::class.java)
        // Opening the role panel hides the world book panel.
        assertEquals(View.GONE, world.visibility)
        assertEquals(p.player!!.player_name, role.findViewById<TextView>(R.id.tv_player_name).text.toString())
        assertTrue(belowToggles(role))
        role.findViewById<View>(R.id.tab_bond).performClick()
        settle(3)
        // The bond tab lists the panel's only bond character.
        assertTrue(visibleTexts(role.findViewById(R.id.rv_bonds)).contains(p.bond_characters!!.single().character_name))
    }

    @Test
    fun roleTheaterListsPlotsStartsOneWithTheRoleAndListsItAsPlayed() {
        login()
        val c = runBlocking { api.getCharacters(1, 1).data!!.content.first() }
        val chatSid = runBlocking { api.createChatSession(CreateSessionRequest(c.cid)).data!!.session_id }
        // A role chat opened on a session created directly through the API.
        val chat = Robolectric.buildActivity(RoleChatActivity::class.java, Intent().putExtra("sid", chatSid)).setup().get().also { settle() }
        fun tab(): View {
            val sheet = chat.supportFragmentManager.findFragmentByTag("role_theater")!!
            // The theater sheet's current page is taken as its last child fragment; this is
            // re-read on each call because the sheet is reopened later.
            return sheet.childFragmentManager.fragments.last().requireView()
        }
        chat.findViewById<View>(R.id.btn_plot).performClick()
        settle()
        val titles = runBlocking { api.getScenerios(1, 20).data!!.content.map { it.title } }
        assertEquals(c.name, tab().findViewById<TextView>(R.id.tv_name).text.toString())
        // The header names the chat's character, and the list holds every plot title from the
        // first 20.
        assertTrue(visibleTexts(tab().findViewById(R.id.rv_list)).containsAll(titles))

        val open = plot("open_world")
        val rv = tab().findViewById<RecyclerView>(R.id.rv_list)
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { visibleTexts(it).contains(open.title) }
        // Continue on the open-world plot starts a plot chat played as the chat's character, both
        // in the intent and in the session the server stores.
        row.findViewById<View>(R.id.btn_continue).performClick()
        settle()
        val intent = shadowOf(chat).nextStartedActivity
        assertEquals(PlotChatActivity::class.java.name, intent.component!!.className)
        assertEquals(c.cid, intent.getStringExtra("character_id"))
        assertEquals(c.cid, runBlocking { api.getUserSceneSessions(1, 20).data!!.content.single() }.characterId)

        chat.findViewById<View>(R.id.btn_plot).performClick()
        settle()
        // The reopened sheet's played tab lists the started plot's title with a leading #.
        dialog(chat.supportFragmentManager.findFragmentByTag("role_theater")).findViewById<View>(R.id.tab_played).performClick()
        settle()
        assertTrue(visibleTexts(tab().findViewById(R.id.rv_list)).contains("#${open.title}"))
    }
}
