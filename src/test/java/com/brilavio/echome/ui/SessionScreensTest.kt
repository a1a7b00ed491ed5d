/*
 * Each test signs in to the stub and saves the user id in Prefs. It opens a fresh chat session
 * with the first listed character, then drives one screen of that session through Robolectric.
 * Server state is arranged and checked through ApiService calls wrapped in runBlocking. Messages
 * are posted straight to the chat stream endpoint by send, which is how chatMemory seeds one
 * memory and one date and how spendAllButOne drains the coin balance. Popups, dialogs and bottom
 * sheets are reached through Robolectric shadows or the fragment manager. List rows are matched by
 * the visible texts of their attached views.
 */
package com.brilavio.echome.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.AppTestRunner
import com.brilavio.echome.R
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CreateCustomVoiceProfileRequest
import com.brilavio.echome.network.model.CreateSessionRequest
import com.brilavio.echome.network.model.UpdateSessionMemorySettingsRequest
import com.brilavio.echome.network.model.UpdateSessionProfileSettingsRequest
import com.brilavio.echome.network.model.UploadWordbookJsonRequest
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.settle
import com.brilavio.echome.signIn
import com.brilavio.echome.stub.StubServer
import com.brilavio.echome.ui.dialog.LetterReadBottomSheetFragment
import com.brilavio.echome.ui.memory.MemoryDailyFragment
import com.brilavio.echome.ui.memory.MemoryDatesFragment
import com.brilavio.echome.ui.memory.MemoryEventsFragment
import com.brilavio.echome.ui.widget.StickerItemView
import com.brilavio.echome.useStub
import com.brilavio.echome.util.NineSliceDrawable
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.visibleTexts
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import java.io.ByteArrayInputStream
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Screens around one chat session against the stub backend: search, memories and their settings, letters,
 * wordbook, voice settings and custom voice, chat bubble, voice call, chat settings and persona.
 */
@RunWith(AppTestRunner::class)
class SessionScreensTest {
    private val stub = StubServer.start()
    private val api get() = ApiClient.create(ApiService::class.java)
    /**
     * Set in setUp for each test. It serves both as the intent extra and as the key for every
     * per-session API call.
     */
    private lateinit var sid: String

    @Before
    fun setUp() {
        useStub()
        Prefs.sp.edit().putBoolean("privacy_agreed", true).commit()
        val user = signIn(stub, "13800000004")
        // Stores the signed-in user's id as a string in Prefs before any screen is opened.
        Prefs.sp.edit().putString("user_id", user.user.id.toString()).commit()
        // Each test starts a new session with the first character on page one, so every test
        // begins from an unused session.
        sid = runBlocking { api.createChatSession(CreateSessionRequest(api.getCharacters(1, 1).data!!.content.first().cid)).data!!.session_id }
    }

    /**
     * Builds an explicit intent carrying only string extras. Screens that need other types get
     * them added by the caller, as the memory detail colour test does.
     */
    private fun intent(cls: Class<*>, vararg extras: Pair<String, String>) =
        Intent(RuntimeEnvironment.getApplication(), cls).apply { extras.forEach { putExtra(it.first, it.second) } }

    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, String>): T =
        Robolectric.buildActivity(cls, intent(cls, *extras)).setup().get().also { settle() }

    /**
     * The coin balance as the stub reports it, read again on each call.
     */
    private fun coins() = runBlocking { api.getWalletCoinBalance().data!! }

    /** Sends one message in the session through the chat stream, as the chat screen sends it. */
    private fun send(body: JsonObject) {
        // Adds the session id to the caller's object, so that object carries this session from now
        // on.
        body.addProperty("session_id", sid)
        // Executes synchronously and reads the whole streamed body before use closes the response.
        // The stream has therefore run to its end when send returns.
        ApiClient.newStreamCall(Request.Builder().url(stub.baseUrl() + "api/v2/chat/message/stream")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
    }

    /** Gives the character a 99-coin star, which leaves the new user's 100 coins at 1. */
    private fun spendAllButOne() {
        send(JsonObject().apply {
            addProperty("message_kind", "gift")
            add("payload", JsonObject().apply { add("gift", JsonObject().apply { addProperty("gift_id", "g_star"); addProperty("quantity", 1) }) })
        })
        // Every test that calls this relies on exactly one coin being left, and this check fails
        // early if that premise breaks.
        assertEquals(1, coins())
    }

    /** A chat line that the stub's memory summary (every message) and date notes turn into one memory and one date. */
    private fun chatMemory() {
        // The interval is lowered before the message goes out, since this message is the only one
        // the session receives.
        runBlocking { api.updateSessionMemorySettings(sid, UpdateSessionMemorySettingsRequest(summary_every_n_messages = 1)) }
        send(JsonObject().apply { addProperty("msg", "12月25日是我的生日") })
    }

    /**
     * Only the attached child views, so rows that are not bound on screen are left out.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }

    /**
     * Matches a substring of any visible text. first throws NoSuchElementException when no
     * attached row has it.
     */
    private fun row(rv: RecyclerView, text: String) = rows(rv).first { v -> visibleTexts(v).any { it.contains(text) } }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    // ---------- search ----------

    @Test
    fun searchFindsRolesAndKeepsHistoryUntilCleared() {
        val a = open(SearchActivity::class.java, "type" to "role")
        // Before any search, the list shows the hot recommendations and the history header is
        // hidden.
        assertEquals("热门推荐", text(a, R.id.tv_results_title))
        assertEquals(View.GONE, a.findViewById<View>(R.id.layout_history_header).visibility)
        val input = a.findViewById<EditText>(R.id.search_input)
        input.setText("刑警")
        // Fires the editor's search action, as pressing search on the soft keyboard would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
        assertEquals("搜索结果", text(a, R.id.tv_results_title))
        // Exactly one role card matches the keyword, and the keyword enters the history.
        assertEquals(listOf("陆沉"), rows(a.findViewById(R.id.rv_results)).map { it.findViewById<TextView>(R.id.title).text.toString() })
        assertEquals(listOf("刑警"), visibleTexts(a.findViewById(R.id.rv_history)))
        row(a.findViewById(R.id.rv_results), "陆沉").performClick()
        settle(5)
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(CharacterDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("陆沉", detail.getStringExtra("name"))

        // A new screen still shows the keyword, so the history outlives the activity that recorded
        // it.
        val again = open(SearchActivity::class.java, "type" to "role")
        assertEquals(listOf("刑警"), visibleTexts(again.findViewById(R.id.rv_history)))
        again.findViewById<View>(R.id.btn_clear_history).performClick()
        settle()
        assertEquals(View.GONE, again.findViewById<View>(R.id.rv_history).visibility)
        // A third screen opened after clearing shows no header, so the clear was kept too.
        val third = open(SearchActivity::class.java, "type" to "role")
        assertEquals(View.GONE, third.findViewById<View>(R.id.layout_history_header).visibility)
    }

    @Test
    fun plotSearchFindsScenariosAndIgnoresABlankKeyword() {
        val a = open(SearchActivity::class.java, "type" to "plot")
        // Searching with an empty field leaves the hot list title unchanged.
        a.findViewById<View>(R.id.btn_search).performClick()
        settle()
        assertEquals("热门推荐", text(a, R.id.tv_results_title))
        a.findViewById<EditText>(R.id.search_input).setText("侦探")
        a.findViewById<View>(R.id.btn_search).performClick()
        settle()
        assertEquals(listOf("雨夜侦探社"), rows(a.findViewById(R.id.rv_results)).map { it.findViewById<TextView>(R.id.title).text.toString() })
        // single also asserts that exactly one scenario matched.
        assertEquals("苏墨白", rows(a.findViewById(R.id.rv_results)).single().findViewById<TextView>(R.id.tv_name).text.toString())
    }

    // ---------- memories ----------

    private fun dailyList(a: MemoryActivity): RecyclerView =
        a.supportFragmentManager.fragments.first { it is MemoryDailyFragment }.requireView().findViewById(R.id.rv_list)

    /**
     * The more button opens a PopupWindow. Its items are found in the latest one the application
     * shadow recorded.
     */
    private fun popupItem(id: Int): View =
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(id)

    /**
     * The first page of up to 30 memories of the session.
     */
    private fun memories() = runBlocking { api.getMemories(sid, 1, 30, null).data!!.content }

    @Test
    fun dailyMemoryIsEditedInPlace() {
        chatMemory()
        val a = open(MemoryActivity::class.java, "sid" to sid)
        // chatMemory produced exactly one memory, so single fails if there are more or none.
        val entry = rows(dailyList(a)).single()
        assertTrue(visibleTexts(entry).any { it.contains("12月25日是我的生日") })
        entry.findViewById<View>(R.id.btn_more).performClick()
        // Edit makes the content field editable in place. The done action saves it and turns
        // editing off again.
        popupItem(R.id.item_edit).performClick()
        val content = entry.findViewById<EditText>(R.id.tv_content)
        content.setText("圣诞节是我的生日")
        content.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertEquals("圣诞节是我的生日", memories().single().content)
        assertFalse(content.isEnabled)
    }

    @Test
    fun memoryMarkedImportantShowsInTheEventsTab() {
        chatMemory()
        val a = open(MemoryActivity::class.java, "sid" to sid)
        rows(dailyList(a)).single().findViewById<View>(R.id.btn_more).performClick()
        // Marking it important tags the row and lists its title in the events tab at index 1.
        popupItem(R.id.item_add_important).performClick()
        settle()
        assertTrue(memories().single().is_important)
        assertEquals(View.VISIBLE, rows(dailyList(a)).single().findViewById<View>(R.id.tv_tag).visibility)
        a.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        settle()
        val events = a.supportFragmentManager.fragments.first { it is MemoryEventsFragment }.requireView()
        assertEquals(listOf(memories().single().title), rows(events.findViewById(R.id.rv_grid)).map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
    }

    @Test
    fun dailyMemoryIsDeleted() {
        chatMemory()
        val a = open(MemoryActivity::class.java, "sid" to sid)
        rows(dailyList(a)).single().findViewById<View>(R.id.btn_more).performClick()
        popupItem(R.id.item_delete).performClick()
        settle()
        assertTrue(memories().isEmpty())
        // The list is empty on screen as well as on the server.
        assertEquals(0, dailyList(a).childCount)
    }

    @Test
    fun importantDateIsEdited() {
        chatMemory()
        val a = open(MemoryActivity::class.java, "sid" to sid)
        // Tab index 2 holds the important dates.
        a.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        settle()
        val list = a.supportFragmentManager.fragments.first { it is MemoryDatesFragment }.requireView().findViewById<RecyclerView>(R.id.rv_list)
        val date = rows(list).single()
        // Only month and day are checked, so whatever year the stub gives the date does not
        // matter.
        assertTrue(date.findViewById<TextView>(R.id.tv_date).text.endsWith("-12-25"))
        date.findViewById<View>(R.id.btn_edit).performClick()
        // The edit button shows a plain dialog, reached as the latest one Robolectric recorded.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_event_date).setText("2026-12-24")
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        settle()
        assertEquals("2026-12-24", runBlocking { api.getImportantDates(sid, 1, 30).data!!.content.single().date })
        assertEquals("2026-12-24", rows(list).single().findViewById<TextView>(R.id.tv_date).text.toString())
    }

    @Test
    fun memoryDetailColourIsSaved() {
        chatMemory()
        val m = memories().single()
        // is_important is a Boolean, so it is put on the intent separately from the string extras.
        val a = Robolectric.buildActivity(MemoryDetailActivity::class.java, intent(MemoryDetailActivity::class.java,
            "mid" to m.mid, "title" to m.title, "content" to m.content).putExtra("is_important", m.is_important)).setup().get().also { settle() }
        assertEquals(m.content, text(a, R.id.tv_content))
        a.findViewById<View>(R.id.btn_color_blue).performClick()
        settle()
        // Choosing blue stores the colour and leaves the content untouched.
        assertEquals("blue", memories().single().color)
        assertEquals(m.content, memories().single().content)
    }

    @Test
    fun memoryDetailStickerTurnsWithItsRotateHandleAndTwoFingers() {
        val a = open(MemoryDetailActivity::class.java, "mid" to "m1", "title" to "生日", "content" to "12月25日")
        // The companion callback adds the sticker as if it came from the picker, and the sticker
        // becomes the layer's last child.
        MemoryDetailActivity.onStickerPicked(a, R.mipmap.ic_sticker_001)
        settle(5)
        val layer = a.findViewById<ViewGroup>(R.id.sticker_layer)
        val sticker = layer.getChildAt(layer.childCount - 1) as StickerItemView
        val handle = sticker.findViewById<View>(R.id.btnRotate)
        // The sticker's centre in layer coordinates. x and y include any translation.
        val cx = sticker.x + sticker.width / 2f
        val cy = sticker.y + sticker.height / 2f
        // The handle's centre as an offset from the sticker's centre. The gesture rotates this
        // vector.
        val hx = sticker.x + handle.left + handle.width / 2f - cx
        val hy = sticker.y + handle.top + handle.height / 2f - cy
        // The handle is dragged a quarter turn around the centre in three moves, and the sticker turns with it.
        listOf(0, 30, 60, 90, 90).forEachIndexed { i, deg ->
            val r = Math.toRadians(deg.toDouble())
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 4 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Rotates the offset by deg with the rotation matrix. Since y grows downward, this
            // turns clockwise on screen, the same sense as View.rotation. For an offset of (50,
            // −50) at 90°, the point moves to (50, 50), from upper right to lower right.
            layer.dispatchTouchEvent(MotionEvent.obtain(0, i * 50L, action, cx + (hx * cos(r) - hy * sin(r)).toFloat(), cy + (hx * sin(r) + hy * cos(r)).toFloat(), 0))
        }
        // A half-degree tolerance absorbs rounding from the float conversions.
        assertEquals(90f, sticker.rotation, 0.5f)
        // Then two fingers either side of the centre turn it on by 30 degrees in three moves.
        val px = sticker.x + sticker.width / 2f
        val py = sticker.y + sticker.height / 2f
        // Places count pointers on a line through the centre at angle deg. Pointer 0 sits 30 px on
        // one side and pointer 1 sits 30 px on the other, so two fingers are 60 px apart.
        fun fingers(action: Int, deg: Int, count: Int = 2) {
            val r = Math.toRadians(deg.toDouble())
            val props = Array(count) { MotionEvent.PointerProperties().apply { id = it } }
            val coords = Array(count) { i ->
                MotionEvent.PointerCoords().apply { x = px + (60 * i - 30) * cos(r).toFloat(); y = py + (60 * i - 30) * sin(r).toFloat() }
            }
            layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        // Encodes pointer index 1 into the action. ACTION_POINTER_DOWN and ACTION_POINTER_UP need
        // it to say which finger changed.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        // One finger goes down, then the second joins. Three moves turn the pair from 0° to 30°,
        // and the fingers lift in reverse order.
        fingers(MotionEvent.ACTION_DOWN, 0, 1)
        fingers(MotionEvent.ACTION_POINTER_DOWN or second, 0)
        listOf(10, 20, 30).forEach { fingers(MotionEvent.ACTION_MOVE, it) }
        fingers(MotionEvent.ACTION_POINTER_UP or second, 30)
        fingers(MotionEvent.ACTION_UP, 30, 1)
        // The two-finger turn adds its 30° to the earlier 90°.
        assertEquals(120f, sticker.rotation, 0.5f)
    }

    @Test
    fun memorySettingsClampTheTypedIntervalAndSave() {
        val a = open(MemorySettingsActivity::class.java, "sid" to sid, "character_name" to "林夏")
        // The interval starts at 10 with decrease disabled, so 10 is the lowest value the screen
        // allows.
        assertEquals("10", text(a, R.id.tv_interval_value))
        assertFalse(a.findViewById<View>(R.id.btn_decrease).isEnabled)
        val interval = a.findViewById<EditText>(R.id.tv_interval_value)
        interval.requestFocus()
        interval.setText("75")
        // Losing focus clamps the typed 75 to the top value of 50, which also disables increase.
        interval.clearFocus()
        assertEquals("50", text(a, R.id.tv_interval_value))
        assertFalse(a.findViewById<View>(R.id.btn_increase).isEnabled)
        // One step down from 50 makes the saved value 49.
        a.findViewById<View>(R.id.btn_decrease).performClick()
        a.findViewById<View>(R.id.btn_save).performClick()
        settle()
        assertTrue(a.isFinishing)
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals(49, runBlocking { api.getSessionMemorySettings(sid).data!!.summary_every_n_messages })
    }

    @Test
    fun memorySettingsSaveTheIntervalStillBeingTyped() {
        val a = open(MemorySettingsActivity::class.java, "sid" to sid, "character_name" to "林夏")
        val interval = a.findViewById<EditText>(R.id.tv_interval_value)
        interval.requestFocus()
        interval.setText("30")
        // Save is tapped while the field still has focus, so the typed 30 must be taken without
        // waiting for focus to leave.
        a.findViewById<View>(R.id.btn_save).performClick()
        settle()
        assertEquals(30, runBlocking { api.getSessionMemorySettings(sid).data!!.summary_every_n_messages })
    }

    // ---------- letters ----------

    @Test
    fun letterIsCollectedForItsPriceAndRead() {
        val before = coins()
        val a = open(LetterActivity::class.java, "sid" to sid)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.empty_state).visibility)
        // A letter costs 5 coins, and the balance shown is the one the stub reports.
        assertEquals("5", text(a, R.id.tv_collect_price))
        assertEquals("$before", text(a, R.id.tv_balance))
        a.findViewById<View>(R.id.btn_collect_letter_empty).performClick()
        settle()
        val letter = runBlocking { api.getLetters(sid, 1, 50).data!!.content.single() }
        assertEquals(letter.content, text(a, R.id.tv_latest_content))
        // Collecting writes one letter on the server, shows its text as the latest and takes 5
        // coins off the balance.
        assertEquals("${before - 5}", text(a, R.id.tv_balance))
        a.findViewById<View>(R.id.card_latest).performClick()
        settle()
        // Tapping the latest card opens the reading sheet, found by its tag.
        val sheet = a.supportFragmentManager.findFragmentByTag("LetterReadBottomSheetFragment") as LetterReadBottomSheetFragment
        assertEquals(letter.content, sheet.requireDialog().findViewById<TextView>(R.id.tvContent).text.toString())
    }

    @Test
    fun letterWithoutCoinsIsNotWrittenAndOpensTheCoinShop() {
        // With one coin left, the 5-coin letter cannot be paid for.
        spendAllButOne()
        val a = open(LetterActivity::class.java, "sid" to sid)
        a.findViewById<View>(R.id.btn_collect_letter_empty).performClick()
        settle()
        assertTrue(runBlocking { api.getLetters(sid, 1, 50).data!!.content.isEmpty() })
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.empty_state).visibility)
        // Instead of writing a letter, the screen starts the coin shop.
        assertEquals(CoinActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    // ---------- wordbook ----------

    /** Taps a wordbook's row, scrolling the list to it first. */
    private fun tapWordbook(a: WordbookActivity, name: String) {
        val rv = a.findViewById<RecyclerView>(R.id.rv_wordbooks)
        // The position comes from the view model's list, because the row may not be bound yet.
        val i = a.getViewModel().state.value!!.wordbooks.indexOfFirst { it.name == name }
        rv.scrollToPosition(i)
        // The holder is looked up only after scrolling, once that position has a bound view.
        settle(2)
        rv.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    @Test
    fun wordbookSelectionModeAndSwitchAreSaved() {
        val a = open(WordbookActivity::class.java)
        // One wordbook is already selected before the test touches anything.
        assertEquals("已选 1 个单词本", text(a, R.id.tv_selected_title))
        tapWordbook(a, "旅行口语词")
        assertEquals("已选 2 个单词本", text(a, R.id.tv_selected_title))
        // The switch starts off, so one click turns it on.
        a.findViewById<View>(R.id.switch_enabled).performClick()
        a.findViewById<View>(R.id.btn_mode_only).performClick()
        a.findViewById<View>(R.id.btn_save).performClick()
        settle()
        assertTrue(a.isFinishing)
        val s = runBlocking { api.getWordbookSettings().data!! }
        assertEquals(true, s.enabled)
        assertEquals("english_only", s.display_mode)
        // The ids are saved in selection order, with the preselected book first.
        assertEquals(listOf("wb_daily", "wb_travel"), s.selected_wordbook_ids)
    }

    @Test
    fun wordbookTakesThreeAtMost() {
        // Uploads a user wordbook with two words, giving one more book to try beyond the limit.
        runBlocking { api.uploadWordbookJson(UploadWordbookJsonRequest("我的词", "mine.txt", "apple\nbanana")) }
        val a = open(WordbookActivity::class.java)
        // With one book preselected, the first two taps fill the three slots and the last tap is
        // refused with a toast.
        listOf("旅行口语词", "考试核心词", "我的词").forEach { tapWordbook(a, it) }
        assertEquals("最多选择 3 个单词本", ShadowToast.getTextOfLatestToast())
        assertEquals("3/3", text(a, R.id.tv_selected_count))
    }

    // ---------- voices ----------

    @Test
    fun voiceSettingsFilterByGenderAndSaveTheChosenVoice() {
        val a = open(VoiceSettingsActivity::class.java, "sid" to sid, "character_name" to "林夏")
        a.findViewById<View>(R.id.tv_female).performClick()
        val list = a.findViewById<RecyclerView>(R.id.rv_voice_list)
        settle(3)
        // The female filter leaves exactly these two voices, in this order.
        assertEquals(listOf("温柔女声", "元气少女"), rows(list).map { it.findViewById<TextView>(R.id.tv_voice_name).text.toString() })
        row(list, "元气少女").performClick()
        a.findViewById<View>(R.id.btn_save).performClick()
        settle()
        assertTrue(a.isFinishing)
        // The chosen voice is saved as its profile id.
        assertEquals("vp_bright", runBlocking { api.getSessionChatSettings(sid).data!!.voice_profile_id })
    }

    @Test
    fun untrainedCustomVoiceCannotBeChosen() {
        // A custom voice created this way has not been trained and is still pending.
        runBlocking { api.createCustomVoiceProfile(CreateCustomVoiceProfileRequest("草稿音色", "female", source_audio_url = "x")) }
        val before = runBlocking { api.getSessionChatSettings(sid).data!!.voice_profile_id }
        val a = open(VoiceSettingsActivity::class.java, "sid" to sid)
        a.findViewById<View>(R.id.tv_custom).performClick()
        settle(3)
        row(a.findViewById(R.id.rv_voice_list), "草稿音色").performClick()
        // Tapping it shows its status in a toast and does not select it, so the saved voice stays
        // as it was.
        assertEquals("该音色暂不可用，状态：待提交", ShadowToast.getTextOfLatestToast())
        a.findViewById<View>(R.id.btn_save).performClick()
        settle()
        assertEquals(before, runBlocking { api.getSessionChatSettings(sid).data!!.voice_profile_id })
    }

    /** Taps the audio card and answers the picker with a recording. */
    private fun pickAudio(a: CustomVoiceActivity) {
        // Granting audio access first lets the card go straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        a.findViewById<View>(R.id.card_upload_audio).performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The 4096 bytes registered for this URI are what the activity reads after the picker
        // returns the URI.
        val uri = Uri.parse("content://media/external/audio/media/7")
        shadowOf(a.contentResolver).registerInputStream(uri, ByteArrayInputStream(ByteArray(4096) { it.toByte() }))
        // Robolectric does not answer the picker, so the result with the chosen URI is handed to
        // the activity here.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        settle()
    }

    @Test
    fun customVoiceIsUploadedTrainedAndReady() {
        val before = coins()
        val a = open(CustomVoiceActivity::class.java)
        a.findViewById<EditText>(R.id.et_voice_name).setText("我的声音")
        a.findViewById<View>(R.id.tv_gender_female).performClick()
        pickAudio(a)
        // Right after the upload, the progress panel shows and the retry button offers a status
        // refresh.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.progress_panel).visibility)
        assertEquals("刷新状态", text(a, R.id.btn_retry))
        // Once training is over, the result panel names the new voice. The server then lists it as
        // ready with the chosen gender.
        settle(160)
        assertEquals("音色创建成功", text(a, R.id.tv_result_title))
        assertEquals("「我的声音」已加入定制音色", text(a, R.id.tv_result_desc))
        a.findViewById<View>(R.id.btn_close).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        val v = runBlocking { api.getVoiceProfiles().data!!.single { it.name == "我的声音" } }
        assertEquals("ready", v.status)
        assertEquals("female", v.gender)
        // Creating the voice cost 20 coins.
        assertEquals(before - 20, coins())
    }

    @Test
    fun customVoiceTheUserCannotPayForFails() {
        spendAllButOne()
        val a = open(CustomVoiceActivity::class.java)
        pickAudio(a)
        // With one coin, creation fails at once, the failure panel offers a retry and no coins are
        // taken.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.result_panel).visibility)
        assertEquals("音色创建失败", text(a, R.id.tv_result_title))
        assertEquals("余额不足，请先充值", text(a, R.id.tv_result_desc))
        assertEquals("重试", text(a, R.id.btn_retry))
        assertEquals(1, coins())
    }

    // ---------- bubble ----------

    @Test
    fun bubbleIsAppliedToTheTabsSideOnly() {
        val a = open(ChatBubbleActivity::class.java, "sid" to sid, "role_avatar" to "")
        // Applying a bubble from the default tab saves it as bubble1 and leaves bubble2 empty.
        row(a.findViewById(R.id.rv_bubbles), "樱粉").findViewById<View>(R.id.btn_apply).performClick()
        settle()
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        val d = runBlocking { api.getChatSessionDetail(sid).data!! }
        assertTrue(d.bubble1!!.contains("bubble_pink"))
        assertEquals("", d.bubble2)

        // On reopening, the bubble reads as applied on its tab. The mine tab shows it as not
        // applied, since that side was left empty.
        val again = open(ChatBubbleActivity::class.java, "sid" to sid, "role_avatar" to "")
        assertEquals("已装扮", row(again.findViewById(R.id.rv_bubbles), "樱粉").findViewById<TextView>(R.id.btn_apply).text.toString())
        again.findViewById<View>(R.id.tab_mine).performClick()
        settle(3)
        assertEquals("装扮", row(again.findViewById(R.id.rv_bubbles), "樱粉").findViewById<TextView>(R.id.btn_apply).text.toString())
    }

    @Test
    fun appliedBubbleIsDrawnFromItsImageInTheChat() {
        val a = open(ChatBubbleActivity::class.java, "sid" to sid, "role_avatar" to "")
        row(a.findViewById(R.id.rv_bubbles), "樱粉").findViewById<View>(R.id.btn_apply).performClick()
        settle()
        val chat = open(RoleChatActivity::class.java, "sid" to sid)
        // The first attached message row with a content view must have a NineSliceDrawable
        // background. firstNotNullOf throws if no row has one.
        assertTrue(rows(chat.findViewById(R.id.rv_messages)).firstNotNullOf { it.findViewById<View>(R.id.ll_content) }.background is NineSliceDrawable)
    }

    // ---------- voice call ----------

    @Test
    fun voiceCallStartsMutesAndHangsUpWithItsBill() {
        val before = coins()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Recording is granted before setup, so the call can start as soon as the screen opens.
        val ctl = Robolectric.buildActivity(VoiceCallActivity::class.java,
            intent(VoiceCallActivity::class.java, "sid" to sid, "name" to "林夏", "avatar" to "")).setup()
        val a = ctl.get()
        settle()
        assertEquals("林夏", text(a, R.id.tvName))
        // A status in two-digit minutes and seconds shows the call is running.
        assertTrue(text(a, R.id.tvStatus).matches(Regex("\\d\\d:\\d\\d")))
        a.findViewById<View>(R.id.btnMute).performClick()
        assertEquals("已静音", text(a, R.id.tvMute))
        a.findViewById<View>(R.id.btnHangUp).performClick()
        settle()
        assertEquals("通话已结束", text(a, R.id.tvStatus))
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // The bill comes back as result extras. The −1 default fails the check if billed_coins is
        // missing.
        assertEquals(5, shadowOf(a).resultIntent.getIntExtra("billed_coins", -1))
        assertTrue(shadowOf(a).resultIntent.hasExtra("duration_seconds"))
        // The billed 5 coins have also left the balance.
        assertEquals(before - 5, coins())
    }

    @Test
    fun voiceCallWithoutCoinsFailsAndCloses() {
        spendAllButOne()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val a = open(VoiceCallActivity::class.java, "sid" to sid, "name" to "林夏", "avatar" to "")
        // With one coin, the call fails as soon as the screen opens and a toast says the balance
        // is too low. Hanging up still closes the screen.
        assertEquals("通话失败", text(a, R.id.tvStatus))
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast())
        a.findViewById<View>(R.id.btnHangUp).performClick()
        assertTrue(a.isFinishing)
    }

    // ---------- chat settings ----------

    @Test
    fun chatSettingsAreSaved() {
        val a = open(CharacterChatSettingsActivity::class.java, "sid" to sid, "character_name" to "林夏")
        // The reply count starts at 1, so three increases give 4.
        assertEquals("1", text(a, R.id.tv_reply_count))
        repeat(3) { a.findViewById<View>(R.id.btn_increase).performClick() }
        // The transfer switch starts on, so one click saves allow_transfer as false.
        a.findViewById<View>(R.id.switch_transfer).performClick()
        a.findViewById<EditText>(R.id.et_ai_prompt).setText("说话温柔一点")
        a.findViewById<View>(R.id.btn_save).performClick()
        settle()
        assertTrue(a.isFinishing)
        val s = runBlocking { api.getSessionChatSettings(sid).data!! }
        assertEquals(4, s.max_reply_count)
        assertEquals(false, s.allow_transfer)
        assertEquals("说话温柔一点", s.custom_prompt)
    }

    @Test
    fun personaIsSaved() {
        val a = open(MyPersonaActivity::class.java, "sid" to sid, "character_name" to "林夏")
        // Each persona field is saved to its own property on the server.
        a.findViewById<EditText>(R.id.tv_relationship_value).setText("老朋友")
        a.findViewById<EditText>(R.id.tv_preferred_name_value).setText("小满")
        a.findViewById<EditText>(R.id.tv_persona_description_value).setText("爱喝咖啡的设计师")
        a.findViewById<View>(R.id.btn_save).performClick()
        settle()
        assertTrue(a.isFinishing)
        val p = runBlocking { api.getSessionProfileSettings(sid).data!! }
        assertEquals("老朋友", p.i_am_to_role)
        assertEquals("小满", p.role_calls_me)
        assertEquals("爱喝咖啡的设计师", p.my_persona)
    }

    @Test
    fun personaKeepsTheValuesTheUserLeftAlone() {
        // Presets all three values so the test can tell kept values from cleared ones.
        runBlocking { api.updateSessionProfileSettings(sid, UpdateSessionProfileSettingsRequest(i_am_to_role = "老朋友", role_calls_me = "小满", my_persona = "爱喝咖啡")) }
        val a = open(MyPersonaActivity::class.java, "sid" to sid, "character_name" to "林夏")
        a.findViewById<EditText>(R.id.tv_relationship_value).setText("同事")
        // Only the relationship changes. The other two fields keep their loaded values and are
        // saved unchanged.
        a.findViewById<View>(R.id.btn_save).performClick()
        settle()
        val p = runBlocking { api.getSessionProfileSettings(sid).data!! }
        assertEquals("同事", p.i_am_to_role)
        assertEquals("小满", p.role_calls_me)
        assertEquals("爱喝咖啡", p.my_persona)
    }
}
