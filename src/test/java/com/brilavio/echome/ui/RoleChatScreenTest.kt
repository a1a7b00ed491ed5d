/*
 * Robolectric tests for RoleChatActivity that, in setUp, create a chat session with the stub's
 * first character and open the screen on that session's id and name. Tests act through the screen
 * (typing, tapping rows, the more panel, the settings drawer) or fake a sub-screen's result with
 * receiveResult. They then check both what the message list shows and what the server stored,
 * through getChatMessages and the wallet and pocket calls. A long settle after each send gives the
 * streamed reply time to finish before messages are read. A new session holds exactly one message,
 * the character's opening remark, and several helpers rely on that.
 */
package com.brilavio.echome.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.AppTestRunner
import com.brilavio.echome.useStub
import com.brilavio.echome.signIn
import com.brilavio.echome.settle
import com.brilavio.echome.visibleTexts
import com.brilavio.echome.R
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.CreateCustomStickerRequest
import com.brilavio.echome.network.model.CreateSessionRequest
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.stub.StubServer
import com.brilavio.echome.util.Prefs
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The role chat screen (/chat/detail) against the stub backend: open, send, delete, pat, modes, stickers, transfer, call, recharge, background. */
@RunWith(AppTestRunner::class)
class RoleChatScreenTest {
    /**
     * One stub server per test instance, shared by signIn, the direct api calls and the screen.
     */
    private val stub = StubServer.start()
    private val api get() = ApiClient.create(ApiService::class.java)
    /**
     * Set in setUp from the stub's first character and the session created for it; every helper
     * below uses them.
     */
    private lateinit var sid: String
    private lateinit var name: String

    @Before
    fun setUp() {
        useStub()
        Prefs.sp.edit().putBoolean("privacy_agreed", true).commit()
        signIn(stub, "13800000011")
        runBlocking {
            val character = api.getCharacters(1, 1).data!!.content.first()
            name = character.name
            sid = api.createChatSession(CreateSessionRequest(character.cid)).data!!.session_id
        }
    }

    /**
     * Coin balance as the server reports it, used to check the one-coin cost of a text or a
     * sticker.
     */
    private fun coins(): Int = runBlocking { api.getWalletCoinBalance().data!! }

    /** Spends every coin the new account was given, on letters the character writes (5 coins each). */
    private fun spendAllCoins() = runBlocking {
        // The balance is read again after each letter, and the loop ends once the server reports
        // zero.
        while (coins() > 0) api.writeLetter(JsonObject().apply { addProperty("session_id", sid) })
    }

    private fun open(background: String? = null): RoleChatActivity {
        // background_image is null unless a test asks for a background.
        val intent = Intent(RuntimeEnvironment.getApplication(), RoleChatActivity::class.java).putExtra("sid", sid).putExtra("name", name)
            .putExtra("background_image", background)
        return Robolectric.buildActivity(RoleChatActivity::class.java, intent).setup().get().also { settle() }
    }

    /**
     * Reads up to 40 messages from page 1, enough for every test here.
     */
    private fun messages(): List<ChatMessageItem> = runBlocking { api.getChatMessages(sid, 1, 40).data!!.content }

    private fun shown(a: Activity) = visibleTexts(a.window.decorView)

    /**
     * Only attached children are returned, so rows scrolled off screen are missed.
     */
    private fun rows(a: Activity, list: Int = R.id.rv_messages): List<View> =
        a.findViewById<RecyclerView>(list).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /** The row of the character's opening remark, the one message a new session holds. */
    private fun openingRow(a: Activity) = rows(a).first { it.findViewById<View>(R.id.ll_content) != null }

    private fun type(a: Activity, text: String) {
        a.findViewById<EditText>(R.id.et_input).setText(text)
        a.findViewById<View>(R.id.btn_send).performClick()
        // The long settle lets the streamed reply arrive and render before the test reads
        // anything.
        settle(60)
    }

    /** Opens the more panel and taps the function with this label. */
    private fun moreFunction(a: Activity, label: String) {
        a.findViewById<View>(R.id.btn_more).performClick()
        settle(10)
        // The panel row is chosen by its label, so tests do not depend on the panel's order.
        rows(a, R.id.rv_more_panel).first { visibleTexts(it).contains(label) }.performClick()
        settle(5)
    }

    private fun longPressDelete(a: RoleChatActivity, row: View) {
        row.findViewById<View>(R.id.ll_content).performLongClick()
        // The delete popup lives in its own window rather than the activity's view tree, so it is
        // read from the private field by reflection.
        val popup = RoleChatActivity::class.java.getDeclaredField("deletePopup").apply { isAccessible = true }.get(a) as PopupWindow
        assertTrue(popup.isShowing)
        // Clicking the popup's content performs the delete.
        popup.contentView.performClick()
        settle()
    }

    @Test
    fun openingAChatShowsItsMessagesLevelAndBalance() {
        // single() also asserts that the new session holds exactly one message.
        val remark = messages().single().content
        val a = open()
        assertEquals(name, a.findViewById<TextView>(R.id.tv_name).text.toString())
        assertTrue(visibleTexts(a.findViewById(R.id.rv_messages)).any { it.contains(remark) })
        // A new session starts at level 1.
        assertEquals("Lv.1 初识", a.findViewById<TextView>(R.id.tv_level).text.toString())
        assertEquals("${coins()}", a.findViewById<TextView>(R.id.tv_balance).text.toString())
    }

    @Test
    fun sendingTextStreamsTheCharactersReply() {
        val before = coins()
        val a = open()
        type(a, "今天下雨了")
        assertEquals("", a.findViewById<EditText>(R.id.et_input).text.toString())
        val saved = messages()
        // The send adds the user's message and a reply after the opening remark.
        assertEquals(listOf("assistant", "user", "assistant"), saved.map { it.role })
        assertEquals("今天下雨了", saved[1].content)
        // The screen is expected to show the message directly followed by a closing 」 mark.
        assertTrue(shown(a).any { it.contains("今天下雨了」") })
        // A text message costs one coin.
        assertEquals("${before - 1}", a.findViewById<TextView>(R.id.tv_balance).text.toString())
    }

    @Test
    fun noCoinsAsksForARechargeAndSendsNothing() {
        spendAllCoins()
        val a = open()
        type(a, "你好")
        val dialog = a.supportFragmentManager.findFragmentByTag("insufficient_balance") as DialogFragment
        // Only the opening remark is stored: nothing was sent, and the input keeps the text.
        assertEquals(1, messages().size)
        assertEquals("你好", a.findViewById<EditText>(R.id.et_input).text.toString())
        // The dialog's recharge button leads to CoinActivity.
        dialog.requireDialog().findViewById<View>(R.id.btnRecharge).performClick()
        settle()
        assertEquals(CoinActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun longPressDeletesAMessage() {
        val a = open()
        longPressDelete(a, openingRow(a))
        assertEquals("已删除", ShadowToast.getTextOfLatestToast())
        // Deleting the only message empties the session on the server and removes its row.
        assertTrue(messages().isEmpty())
        assertTrue(rows(a).none { it.findViewById<View>(R.id.ll_content) != null })
    }

    @Test
    fun aMessageTheServerNoLongerHasStaysAndTheErrorIsShown() {
        val a = open()
        // The message is removed on the server first, so the screen's delete request fails and the
        // row must stay.
        runBlocking { api.deleteChatMessage(messages().single().mid) }
        longPressDelete(a, openingRow(a))
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast())
        assertTrue(rows(a).any { it.findViewById<View>(R.id.ll_content) != null })
    }

    @Test
    fun doubleTapOnTheAvatarPatsTheCharacter() {
        val a = open()
        val avatar = openingRow(a).findViewById<View>(R.id.iv_avatar)
        // settle runs only after both clicks, so they reach the avatar back to back as one double
        // tap.
        avatar.performClick()
        avatar.performClick()
        settle(60)
        val pat = messages().first { it.role == "user" }
        // A pat is stored as a user message of type pat.
        assertEquals("pat", pat.type)
        assertTrue(shown(a).contains("【拍一拍: 我拍了拍\"$name\"】"))
    }

    @Test
    fun modeDrawerSwitchesTheChatMode() {
        val a = open()
        a.findViewById<View>(R.id.btn_settings).performClick()
        a.findViewById<View>(R.id.row_change_model).performClick()
        settle()
        // The server's second mode, healing, in the device's language
        val healing = rows(a, R.id.rv_mode_drawer)[1]
        val title = healing.findViewById<TextView>(R.id.title).text.toString()
        healing.performClick()
        settle()
        assertEquals("已切换", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, a.findViewById<View>(R.id.mode_drawer_root).visibility)
        // The value row shows the same localized title that the drawer row showed.
        assertEquals(title, a.findViewById<TextView>(R.id.tv_change_model_value).text.toString())
        // The server stores the mode's key, not its displayed title.
        assertEquals("healing", runBlocking { api.getChatSessionDetail(sid).data!!.mode })
    }

    @Test
    fun tappingAStickerSendsIt() {
        // A custom sticker is created first, and the emoji list is expected to show it at position
        // 1.
        runBlocking { api.createCustomSticker(CreateCustomStickerRequest("比心", stub.baseUrl() + "files/heart.png")) }
        val before = coins()
        val a = open()
        a.findViewById<View>(R.id.btn_emoji).performClick()
        settle()
        rows(a, R.id.rv_emoji)[1].performClick()
        settle(60)
        val sticker = messages().first { it.role == "user" }
        // The sticker is stored as type sticker with its name as content, and it costs one coin
        // like a text.
        assertEquals("sticker" to "比心", sticker.type to sticker.content)
        assertEquals("${before - 1}", a.findViewById<TextView>(R.id.tv_balance).text.toString())
    }

    @Test
    fun transferResultSendsATransferMessage() {
        val a = open()
        moreFunction(a, "转账")
        val request = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(TransferActivity::class.java.name, request.component!!.className)
        // Fakes TransferActivity's result: 20 from the pocket, with a remark and a client request
        // id.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("transfer_amount", 20)
            .putExtra("transfer_remark", "奶茶").putExtra("transfer_client_request_id", "t1"))
        settle(60)
        // The pocket starts at 10000 cents (shown as 100); sending 20 leaves 10000 - 2000 = 8000.
        assertEquals(8000, runBlocking { api.getPocketBalance().data!!.balance_cent })
        // The tagged content records both the amount and that it was received.
        assertEquals("【转账:20｜已收款】", messages().first { it.role == "user" }.content_tagged)
        assertTrue(shown(a).containsAll(listOf("¥20", "已被接收")))
    }

    @Test
    fun aTransferFromTheCharacterShowsItsAmountAndNoteAndIsAccepted() {
        val a = open()
        type(a, "给我点零花钱")
        // The request for pocket money is answered with a transfer message, whose amount then
        // locates its card.
        val amount = messages().first { it.type == "transfer" }.transfer!!.amount
        rows(a).first { visibleTexts(it).contains("¥$amount") }.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Tapping the card opens a dialog titled with the character's name.
        assertEquals("${name}的转账", dialog.findViewById<TextView>(R.id.tv_status_value).text.toString())
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        settle(60)
        rows(a).first { visibleTexts(it).contains("¥$amount") }.performClick()
        // Tapping the same card after accepting shows its amount in the dialog.
        assertEquals(amount, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_amount).text.toString())
    }

    @Test
    fun acceptingTheLaterOfTwoEqualTransfersLeavesTheEarlierPending() {
        val a = open()
        type(a, "给我点零花钱")
        type(a, "再给我点零花钱")
        val amount = messages().first { it.type == "transfer" }.transfer!!.amount
        // Both requests were answered with the same amount, so the two cards differ only by
        // position.
        assertEquals(listOf(amount, amount), messages().filter { it.type == "transfer" }.map { it.transfer!!.amount })
        rows(a).last { visibleTexts(it).contains("¥$amount") }.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        settle(60)
        // Only the later card was accepted; the earlier one is still pending on the server.
        assertEquals(listOf("pending", "completed"), messages().filter { it.role == "assistant" && it.type == "transfer" }.map { it.transfer!!.status })
        // The earlier card is up the list, where the user scrolls to see it.
        a.findViewById<RecyclerView>(R.id.rv_messages).scrollToPosition(0)
        settle(5)
        // The earlier card still shows its amount and asks to be collected.
        assertEquals(listOf("¥$amount", "请收款"), visibleTexts(rows(a).first { visibleTexts(it).contains("¥$amount") }))
    }

    @Test
    fun aTransferBeyondThePocketIsRefused() {
        val a = open()
        moreFunction(a, "转账")
        val request = shadowOf(a).nextStartedActivityForResult.intent
        // 200 means 20000 cents against a pocket of 10000.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("transfer_amount", 200)
            .putExtra("transfer_remark", "").putExtra("transfer_client_request_id", "t2"))
        settle(60)
        assertEquals("零钱余额不足", ShadowToast.getTextOfLatestToast())
        assertEquals(10000, runBlocking { api.getPocketBalance().data!!.balance_cent })
        // After the refusal the balance is still 10000 cents, and no user message was added.
        assertFalse(messages().any { it.role == "user" })
    }

    @Test
    fun aPresetBackgroundShowsItsPicture() {
        val a = open()
        a.findViewById<View>(R.id.btn_settings).performClick()
        a.findViewById<View>(R.id.row_change_bg).performClick()
        val request = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(ChatBackgroundActivity::class.java.name, request.component!!.className)
        // Fakes ChatBackgroundActivity's result picking preset_1; the screen must draw it at once.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("background_image", "preset_1"))
        settle()
        assertNotNull(a.findViewById<ImageView>(R.id.iv_bg).drawable)
        // A screen opened afresh with the same extra also draws the background.
        assertNotNull(open("preset_1").findViewById<ImageView>(R.id.iv_bg).drawable)
    }

    @Test
    fun voiceCallResultAddsACallRecord() {
        val a = open()
        moreFunction(a, "语音通话")
        val request = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(VoiceCallActivity::class.java.name, request.component!!.className)
        // A call of 75 seconds shows in the record as 1 minute.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("duration_seconds", 75).putExtra("billed_coins", 5))
        settle()
        assertTrue(shown(a).contains("语音通话 1分钟"))
    }
}
