/*
 * Each test signs in to the stub as one phone number and opens a screen through Robolectric with
 * string extras. It drives the screen's views and then checks toasts, the intents the screen
 * starts or returns, or the user state read back from the stub through ApiService inside
 * runBlocking. Flows that span several screens capture the intent one activity starts and open the
 * next activity with that same intent, so each step gets exactly the extras the previous screen
 * put. The row helper scrolls a RecyclerView one position at a time, because only bound rows can
 * be matched by their text.
 */
package com.brilavio.echome.ui

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.AppTestRunner
import com.brilavio.echome.useStub
import com.brilavio.echome.signIn
import com.brilavio.echome.settle
import com.brilavio.echome.visibleTexts
import com.brilavio.echome.R
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.UpdateUserInfoRequest
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.stub.StubServer
import com.brilavio.echome.ui.widget.WheelPickerView
import com.brilavio.echome.util.Prefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Profile, onboarding and support screens against the stub backend: edit profile, the MBTI →
 * tendency → philosophy school onboarding, contact us, report, invite, call support, sticker shop,
 * transfer, wallet records and help.
 */
@RunWith(AppTestRunner::class)
class ProfileSupportScreensTest {
    private val stub = StubServer.start()
    private val api get() = ApiClient.create(ApiService::class.java)

    @Before
    fun setUp() {
        useStub()
        Prefs.sp.edit().putBoolean("privacy_agreed", true).commit()
        // The invite test signs in as a second number part way through and then signs back in with
        // this one.
        signIn(stub, PHONE)
    }

    /**
     * Copies each pair into the intent as a string extra, first as key and second as value. Extras
     * of other types must be put on an Intent passed to open.
     */
    private fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, String>): T =
        open(cls, Intent(RuntimeEnvironment.getApplication(), cls).apply { extras.forEach { putExtra(it.first, it.second) } })

    /**
     * Used for intents captured from nextStartedActivity, so the next screen in a flow gets what
     * the previous one sent.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { settle() }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { settle() }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Fails with a cast error if no fragment has the tag, and with IllegalStateException if the
     * sheet has no view yet.
     */
    private fun FragmentActivity.sheet(tag: String): View = (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    /** Scrolls the list down until the row showing text is on screen. */
    private fun RecyclerView.row(text: String): View {
        // Scrolls to one position at a time so rows beyond the first screenful get bound. Each
        // pass checks all attached children and returns the first one whose visible texts include
        // the text exactly.
        for (i in 0 until adapter!!.itemCount) {
            scrollToPosition(i)
            settle(1)
            (0 until childCount).map { getChildAt(it) }.firstOrNull { visibleTexts(it).contains(text) }?.let { return it }
        }
        // Reached only when no position from first to last showed the text.
        throw AssertionError("no row shows $text")
    }

    /**
     * If no toast has been shown, the latest text is null and toString turns it into "null", so
     * assertions fail with that text.
     */
    private fun lastToast(): String = ShadowToast.getTextOfLatestToast().toString()

    @Test
    fun editProfileSavesNameGenderBirthdayAndSchools() {
        // Sets the MBTI through the API first, so the final read-back can show that saving the
        // edited profile keeps it.
        runBlocking { api.updateUserInfo(UpdateUserInfoRequest(MBTI = "INFP")) }
        val a = start(EditProfileActivity::class.java)
        assertEquals(runBlocking { api.getUserInfo().data!!.username }, a.text(R.id.etUsername))
        a.findViewById<EditText>(R.id.etUsername).setText("晚星")
        a.click(R.id.flMale)

        a.click(R.id.rowBirthday)
        val picker = a.sheet("BirthdayPickerDialog")
        // Index 95 is 1995 − 1900. The later check that the year reads 1995 depends on the wheel
        // listing years from 1900, one per row.
        picker.findViewById<WheelPickerView>(R.id.wpYear).setSelectedIndex(1995 - 1900, false)
        val month = picker.findViewById<WheelPickerView>(R.id.wpMonth)
        month.setSelectedIndex(11, false)
        // The wheel is treated as five rows high: for a height of 500 px, a slot is 100 px and the
        // centre is at 250 px.
        val slot = month.height / 5f
        val mid = month.height / 2f
        // The first y is sent as ACTION_DOWN, the last as ACTION_UP and any between as
        // ACTION_MOVE, 500 ms apart at x = 10. Two equal ys therefore make a tap at that height.
        fun touch(vararg ys: Float) = ys.forEachIndexed { i, y ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; ys.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            month.dispatchTouchEvent(MotionEvent.obtain(0, i * 500L, action, 10f, y, 0))
        }.also { settle(10) }
        // Dragged one slot on from December, the cyclic month wheel comes round to January; each tap
        // one row below the centre then moves it on by one month.
        touch(mid, mid - slot * 1.25f, mid - slot * 1.25f)
        assertEquals("01", month.getSelectedItem())
        // Each pass is a tap one slot below the centre, so two passes take January to March.
        repeat(2) { touch(mid + slot, mid + slot) }
        assertEquals("03", month.getSelectedItem())
        // Zero-based index 7 is day 8, which gives the 1995-03-08 birthday checked after saving. 8
        // March falls under Pisces, the sign the constellation field then shows.
        picker.findViewById<WheelPickerView>(R.id.wpDay).setSelectedIndex(7, false)
        picker.findViewById<View>(R.id.btnConfirm).performClick()
        settle(5)
        assertEquals("1995", a.text(R.id.tv_year))
        assertEquals("双鱼座", a.text(R.id.etConstellation))

        a.click(R.id.rowPhilosophySchool)
        val schools = a.sheet("PhilosophySchoolPicker")
        val grid = schools.findViewById<RecyclerView>(R.id.rv_schools)
        // The third tap goes over the limit of two. It raises the toast checked below, and only
        // the first two schools stay picked.
        listOf("浪漫主义", "存在主义", "伊壁鸠鲁派").forEach { grid.row(it).performClick(); settle(3) }
        assertEquals("最多选择2个哲学流派", lastToast())
        schools.findViewById<View>(R.id.btn_confirm).performClick()
        settle(5)
        assertEquals(listOf("浪漫主义", "存在主义"), listOf(a.text(R.id.tvPhilosophy1), a.text(R.id.tvPhilosophy2)))

        a.click(R.id.btnSave)
        // The activity finishing shows the save went through before the user is read back from the
        // stub.
        assertTrue(a.isFinishing)
        val u = runBlocking { api.getUserInfo().data!! }
        assertEquals(listOf("晚星", "male", "1995-03-08", "双鱼座", "INFP"), listOf(u.username, u.gender, u.birthday, u.constellation, u.MBTI))
        assertEquals(listOf("浪漫主义", "存在主义"), u.philosophical_schools)
    }

    @Test
    fun onboardingSavesMbtiAndThePickedSchool() {
        val mbti = start(MbtiActivity::class.java, "birthday" to "1995-03-08", "constellation" to "双鱼座", "gender" to "female")
        // These four answers make the next screen's intent carry INTJ as its mbti extra.
        listOf(R.id.rb_bottom_1, R.id.rb_bottom_2, R.id.rb_top_3, R.id.rb_top_4).forEach { mbti.findViewById<View>(it).performClick() }
        mbti.click(R.id.btn_next)
        val toTendency = shadowOf(mbti).nextStartedActivity
        assertEquals(ExperienceTendencyActivity::class.java.name, toTendency.component!!.className)
        assertEquals("INTJ", toTendency.getStringExtra("mbti"))

        val tendency = open(ExperienceTendencyActivity::class.java, toTendency)
        val slider = tendency.findViewById<View>(R.id.slider_1)
        // A down and an up at the slider's right edge pick the tag asserted next. The saved labels
        // later hold this tag followed by a second one the test never sets.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, slider.width - 1f, 1f, 0)) }
        settle(5)
        assertEquals("当前标签： 沉浸剧情", tendency.text(R.id.current_tag_1))
        tendency.click(R.id.btn_done)
        val toSchool = shadowOf(tendency).nextStartedActivity
        assertEquals(PhilosophySchoolActivity::class.java.name, toSchool.component!!.className)

        val school = open(PhilosophySchoolActivity::class.java, toSchool)
        // Next stays disabled until a school has been chosen.
        assertFalse(school.findViewById<View>(R.id.btn_next).isEnabled)
        school.findViewById<RecyclerView>(R.id.rv_schools).row("斯多葛主义").performClick()
        // The row opens the detail screen for a result. Robolectric does not deliver that result
        // by itself, so the test hands it back to the list screen with receiveResult.
        val toDetail = shadowOf(school).nextStartedActivityForResult.intent
        val detail = open(PhilosophySchoolDetailActivity::class.java, toDetail)
        assertEquals("斯多葛主义", detail.text(R.id.tv_school_name))
        detail.click(R.id.btn_select)
        assertTrue(detail.isFinishing)
        shadowOf(school).receiveResult(toDetail, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        settle(3)
        assertTrue(school.findViewById<View>(R.id.btn_next).isEnabled)

        school.click(R.id.btn_next)
        val u = runBlocking { api.getUserInfo().data!! }
        // Birthday, constellation and gender are the extras given to the first onboarding screen.
        // They are carried through the tendency and school screens to the save.
        assertEquals(listOf("INTJ", "female", "1995-03-08", "双鱼座"), listOf(u.MBTI, u.gender, u.birthday, u.constellation))
        assertEquals(listOf("斯多葛主义"), u.philosophical_schools)
        assertEquals(listOf("沉浸剧情", "温馨治愈"), u.label)
        assertEquals(MainActivity::class.java.name, shadowOf(school).nextStartedActivity.component!!.className)
    }

    @Test
    fun contactUsSendsTheSuggestion() {
        val a = start(ContactUsActivity::class.java)
        a.click(R.id.label_select_method)
        // The contact method picker is a dialog fragment found by its tag. Tapping its QQ button
        // writes that method into the label.
        a.sheet("ContactMethodPicker").findViewById<View>(R.id.btnQQ).performClick()
        settle(5)
        assertEquals("QQ", a.text(R.id.label_select_method))
        a.findViewById<EditText>(R.id.et_suggestion).setText("希望增加夜间模式")
        a.findViewById<EditText>(R.id.et_contact).setText("12345678")
        a.click(R.id.btn_submit)
        assertEquals("提交成功", lastToast())
        assertTrue(a.isFinishing)
    }

    @Test
    fun contactUsNeedsASuggestionAndAContact() {
        val a = start(ContactUsActivity::class.java)
        a.click(R.id.btn_submit)
        assertEquals("请填写建议内容", lastToast())
        a.findViewById<EditText>(R.id.et_suggestion).setText("希望增加夜间模式")
        a.click(R.id.btn_submit)
        assertEquals("请填写联系方式", lastToast())
        assertFalse(a.isFinishing)
    }

    @Test
    fun reportSubmitsTheChosenReason() {
        // The first character on page one, with a page size of one, supplies the real cid and name
        // used as the report target.
        val c = runBlocking { api.getCharacters(1, 1).data!!.content.first() }
        val a = start(ReportActivity::class.java, "target_type" to "character", "target_id" to c.cid, "target_name" to c.name)
        assertEquals(c.name, a.text(R.id.tv_target_name))
        val types = a.findViewById<RecyclerView>(R.id.rv_types)
        assertEquals(6, types.adapter!!.itemCount)
        types.row("暴力血腥").performClick()
        settle(3)
        // An ordinary reason keeps the description field hidden. Only the other reason shows it
        // and makes it required, as the next test checks.
        assertEquals(View.GONE, a.findViewById<View>(R.id.layout_desc).visibility)
        a.click(R.id.btn_submit)
        assertEquals("提交成功", lastToast())
        assertTrue(a.isFinishing)
    }

    @Test
    fun reportNeedsAReasonAndOtherNeedsADescription() {
        val c = runBlocking { api.getCharacters(1, 1).data!!.content.first() }
        val a = start(ReportActivity::class.java, "target_type" to "character", "target_id" to c.cid, "target_name" to c.name)
        a.click(R.id.btn_submit)
        assertEquals("请选择举报原因", lastToast())
        a.findViewById<RecyclerView>(R.id.rv_types).row("其他").performClick()
        settle(3)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.layout_desc).visibility)
        a.click(R.id.btn_submit)
        assertEquals("请填写补充说明", lastToast())
        assertFalse(a.isFinishing)
        a.findViewById<EditText>(R.id.et_desc).setText("冒充官方账号")
        a.click(R.id.btn_submit)
        assertTrue(a.isFinishing)
    }

    @Test
    fun inviteShowsTheCodeAndChecksAReferralCode() {
        // Signing in as a second account gives an invite code the stub accepts. The test then
        // signs back in as PHONE, so that code belongs to another user.
        val inviterCode = runBlocking { signIn(stub, "13800000006"); api.getInviteCode().data!!.invite_code }
        signIn(stub, PHONE)
        val a = start(InviteActivity::class.java)
        assertEquals(runBlocking { api.getInviteCode().data!!.invite_code }, a.text(R.id.tvCode))
        val field = a.findViewById<EditText>(R.id.etReferralCode)
        // A code the stub does not know is rejected and leaves the referral empty on the server.
        field.setText("ZZZZZZ")
        a.click(R.id.btnConfirm)
        assertEquals("邀请码无效或已使用", lastToast())
        assertEquals("", runBlocking { api.getUserInfo().data!!.referral_code })
        field.setText(inviterCode)
        a.click(R.id.btnConfirm)
        assertEquals("邀请码验证成功", lastToast())
        // A valid code clears the field and is stored as the user's referral code.
        assertEquals("", field.text.toString())
        assertEquals(inviterCode, runBlocking { api.getUserInfo().data!!.referral_code })
    }

    @Test
    fun callSupportSubmitsAValidLink() {
        val a = start(CallSupportActivity::class.java)
        val link = a.findViewById<EditText>(R.id.etLink)
        link.setText("not a link")
        // Submit stays disabled while the text is not a link.
        assertFalse(a.findViewById<View>(R.id.btnSubmit).isEnabled)
        link.setText("https://example.com/post/42")
        a.click(R.id.btnSubmit)
        // showedToast matches any toast shown with this text, not only the latest one.
        assertTrue(ShadowToast.showedToast("提交成功"))
        assertEquals("已提交链接，等待审核", a.text(R.id.btnSubmitText))
        assertFalse(link.isEnabled)
        assertEquals("https://example.com/post/42", runBlocking { api.getCallSubmission().data!!.post_url })
    }

    @Test
    fun stickerShopAddsAndRemovesAPackage() {
        val a = start(StickerShopActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.rv_packages)
        // The row is looked up again on every call, since the list can rebind its views after each
        // click.
        fun action() = list.row("萌宠出没").findViewById<TextView>(R.id.btn_action)
        // Reads the package from the stub with a page size of 100, so that it lands in the first
        // page.
        fun added() = runBlocking { api.getStickerPackages(1, 100).data!!.list!!.first { it.name == "萌宠出没" }.is_added }
        assertEquals("添加", action().text.toString())
        action().performClick()
        settle()
        assertEquals(true, added())
        assertEquals("移除", action().text.toString())
        // The hint's count of added packages is checked only after the add.
        assertTrue(a.text(R.id.tv_package_hint).contains("2/20"))
        action().performClick()
        settle()
        assertEquals(false, added())
        assertEquals("添加", action().text.toString())
    }

    @Test
    fun stickerPackageDetailAddsThePackage() {
        // Opens the detail by package id. Its name and four stickers come from the stub.
        val a = start(StickerPackageDetailActivity::class.java, "package_id" to "pkg_pets")
        assertEquals("萌宠出没", a.text(R.id.tv_name))
        assertEquals(4, a.findViewById<RecyclerView>(R.id.rv_stickers).adapter!!.itemCount)
        assertEquals("添加", a.text(R.id.btn_action))
        a.click(R.id.btn_action)
        assertEquals("移除", a.text(R.id.btn_action))
        assertEquals(true, runBlocking { api.getStickerPackageDetail("pkg_pets").data!!.is_added })
    }

    @Test
    fun transferChecksTheAmountAndReturnsIt() {
        val a = start(TransferActivity::class.java, "sid" to "s1", "name" to "小明")
        assertEquals("赠送给 小明", a.text(R.id.tv_title))
        // With the balance shown as 100, the 200 typed below is refused as too much.
        assertEquals("当前零钱小包余额：100", a.text(R.id.tv_balance))
        a.click(R.id.btn_confirm)
        assertEquals("请输入转账金额", lastToast())
        a.findViewById<EditText>(R.id.et_amount).setText("200")
        a.click(R.id.btn_confirm)
        assertEquals("余额不足", lastToast())
        assertFalse(a.isFinishing)

        // The quick-amount button fills the amount field with 52.
        a.click(R.id.btn_amount_52)
        assertEquals("52", a.text(R.id.et_amount))
        a.findViewById<EditText>(R.id.et_remark).setText("请你喝奶茶")
        // The counter shows the remark's five characters against a limit of 15.
        assertEquals("5/15", a.text(R.id.tv_remark_count))
        a.click(R.id.btn_confirm)
        assertTrue(a.isFinishing)
        // The transfer comes back to the caller as a RESULT_OK intent. It carries the amount, the
        // remark and a non-blank client request id.
        val result = shadowOf(a).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(52, result.getIntExtra("transfer_amount", 0))
        assertEquals("请你喝奶茶", result.getStringExtra("transfer_remark"))
        assertFalse(result.getStringExtra("transfer_client_request_id").isNullOrBlank())
    }

    @Test
    fun walletRecordsFromTheTransferScreenListTheServersRecords() {
        val transfer = start(TransferActivity::class.java, "sid" to "s1", "name" to "小明")
        transfer.click(R.id.btn_records)
        // The records screen is opened with the exact intent the transfer screen started.
        val a = open(WalletRecordsActivity::class.java, shadowOf(transfer).nextStartedActivity)
        assertEquals("当前零钱小包余额：100", a.text(R.id.tvBalance))
        val records = runBlocking { api.getPocketRecords(1, 20).data!!.content!! }
        val shown = visibleTexts(a.findViewById(R.id.rvRecords))
        // A non-empty list keeps the loop below from passing with nothing checked.
        assertTrue(records.isNotEmpty())
        // Each server record's title and amount text must appear among the list's visible texts.
        records.forEach { assertTrue(shown.contains(it.title)); assertTrue(shown.contains(it.amount_text)) }
    }

    @Test
    fun helpRowsOpenTheWebScreen() {
        val a = start(HelpActivity::class.java)
        a.click(R.id.row_faq)
        val faq = shadowOf(a).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, faq.component!!.className)
        val web = open(CommonWebActivity::class.java, faq)
        assertEquals("常见问题（FAQ）", web.text(R.id.tv_center_title))
        // The web view must have loaded the very url the help row put in the intent.
        assertEquals(faq.getStringExtra("url"), shadowOf(web.findViewById<WebView>(R.id.web)).lastLoadedUrl)
        a.click(R.id.row_roadmap)
        // The roadmap row also starts a screen, checked here only by its title extra.
        assertEquals("功能预告", shadowOf(a).nextStartedActivity.getStringExtra("title"))
    }

    private companion object {
        const val PHONE = "13800000005"
    }
}
