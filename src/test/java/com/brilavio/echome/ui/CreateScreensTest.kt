/*
 * UI tests for the creation screens. Each test runs against a freshly reset stub with a signed-in
 * user whose id is stored and with image-read permission granted. Helpers type straight into
 * fields, answer picker and cropper results with small files written to the cache dir, open
 * tag-picker dialogs by fragment tag and click chips by label. Results are read back through the
 * stub's API, DraftStore or the latest toast. Waits use settle: a few rounds for UI changes, and
 * up to 60 for publishes that upload files.
 */
package com.brilavio.echome.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brilavio.echome.AppTestRunner
import com.brilavio.echome.R
import com.brilavio.echome.data.local.DraftStore
import com.brilavio.echome.network.ApiBusinessException
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CreateSessionRequest
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.settle
import com.brilavio.echome.signIn
import com.brilavio.echome.stub.StubServer
import com.brilavio.echome.ui.create.CharacterCreateActivity
import com.brilavio.echome.ui.create.CreateTab
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel
import com.brilavio.echome.useStub
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.visibleTexts
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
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
 * Creation screens against the stub backend: the character wizard (steps, draft, resume, publish), plot
 * creation, my creations, the remix editor and the draft box.
 */
@RunWith(AppTestRunner::class)
class CreateScreensTest {
    /**
     * The shared stub; useStub in setUp resets it before each test.
     */
    private val stub = StubServer.start()
    private val api get() = ApiClient.create(ApiService::class.java)
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp from the signed-in user; DraftStore lists are read per uid, so drafts are
     * checked as this user's.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        useStub()
        Prefs.sp.edit().putBoolean("privacy_agreed", true).commit()
        uid = signIn(stub, "13800000003").user.id.toString()
        Prefs.sp.edit().putString("user_id", uid).commit()
        // Granted so that picking an image isn't stopped by a permission check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    /**
     * Only the latest toast is seen; an earlier one shown in the same step is hidden by it.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    /** A small image file in the cache dir, as a picker would hand back. */
    private fun image(name: String, bytes: ByteArray): Uri =
        Uri.fromFile(File(app.cacheDir, name).apply { writeBytes(bytes) })

    /** Answers the activity's latest started-for-result intent (a picker or the cropper). */
    private fun answer(a: Activity, data: Intent) {
        // Robolectric records the activities started for a result; this takes one and delivers
        // RESULT_OK with data as if that activity had returned, then settles briefly.
        val started = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data)
        settle(5)
    }

    /** The bytes the stub serves at an uploaded file's URL. */
    private fun fetch(url: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    private fun dialog(fm: FragmentManager, tag: String): View {
        // Idles first so that a dialog shown through a pending fragment transaction is attached;
        // the cast fails the test if no fragment has the tag.
        settle(5)
        return (fm.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** Picks the chip with one of these texts in a tag picker dialog and confirms it. */
    private fun pick(fm: FragmentManager, tag: String, vararg chip: String) {
        val v = dialog(fm, tag)
        // Chips are matched by text against any of the given labels, so one call covers both
        // locale forms; only chips laid out as list children are searched.
        val rv = v.findViewById<RecyclerView>(R.id.rv_tags)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { (it as TextView).text.toString() in chip }.performClick()
        v.findViewById<View>(R.id.btn_confirm).performClick()
        settle(5)
    }

    private fun startCharacterCreate(vararg extras: Pair<String, String>): CharacterCreateActivity {
        val i = Intent(app, CharacterCreateActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }
        // Built and settled so the first tab and any data it loads are in place before the test
        // acts.
        return Robolectric.buildActivity(CharacterCreateActivity::class.java, i).setup().get().also { settle() }
    }

    private fun basicInfo(a: FragmentActivity): Fragment = a.supportFragmentManager.findFragmentByTag("BASIC_INFO")!!

    /**
     * Null when zero or several non-dialog fragments are visible, so a switch that leaves two tabs
     * showing fails the equality check.
     */
    private fun shownTab(a: FragmentActivity): String? =
        a.supportFragmentManager.fragments.singleOrNull { it.isVisible && it !is DialogFragment }?.tag

    private fun fillBasicInfo(a: CharacterCreateActivity, name: String) {
        // The basic-info tab's pickers live in its child fragment manager, not the activity's.
        val fm = basicInfo(a).childFragmentManager
        a.findViewById<View>(R.id.row_role_type).performClick()
        pick(fm, "role_type_picker", "原创")
        a.findViewById<View>(R.id.row_gender).performClick()
        // Gender chips follow the locale (zh or en).
        pick(fm, "gender_picker", "女", "Female")
        a.findViewById<View>(R.id.row_relation).performClick()
        settle(5)
        // The relation row opens a popup window, not a dialog; its first option is taken from
        // Robolectric's latest popup.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tvOption1).performClick()
        type(a, R.id.et_name, name)
        type(a, R.id.et_age, "24")
        type(a, R.id.et_height, "168")
        type(a, R.id.et_identity, "花店店主")
        type(a, R.id.et_race, "人类")
        type(a, R.id.et_background, "住在海边小镇，经营一家花店。")
        type(a, R.id.et_opening, "欢迎光临，今天想看看什么花？")
        // The feature picker opens from the first row of the feature tag list.
        a.findViewById<RecyclerView>(R.id.rv_feature_tags).getChildAt(0).findViewById<View>(R.id.row_content).performClick()
        pick(fm, "role_feature_picker", "温柔")
    }

    @Test
    fun characterWizardStepsFromBasicInfoToDetailAndBack() {
        val a = startCharacterCreate()
        assertEquals("BASIC_INFO", shownTab(a))
        // Step order: basic info, then the start step, whose button leads on to detail info.
        a.findViewById<View>(R.id.btn_start_step).performClick()
        settle(5)
        assertEquals("START_STEP", shownTab(a))
        a.supportFragmentManager.findFragmentByTag("START_STEP")!!.requireView().findViewById<View>(R.id.btn_start).performClick()
        settle(5)
        assertEquals("DETAIL_INFO", shownTab(a))
        // Typed on the detail step and read back through the ViewModel after leaving it, which
        // shows the draft outlives the tab switch.
        type(a, R.id.et_mbti, "INFJ")

        // Tabs are found by their shown label, not by their order.
        val tabs = a.findViewById<RecyclerView>(R.id.rv_tabs)
        (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { visibleTexts(it).contains("基础信息（必填）") }.performClick()
        settle(5)
        assertEquals("BASIC_INFO", shownTab(a))
        // Scoped to the activity, so this is the same ViewModel the screen writes to.
        val vm = ViewModelProvider(a)[CharacterCreateViewModel::class.java]
        assertEquals("INFJ", vm.detailInfoDraft.value!!.mbti)
        // switchToTab jumps to a step without a tab click.
        a.switchToTab(CreateTab.MOTIVATION)
        settle(5)
        val rows = a.findViewById<ViewGroup>(R.id.group_motivations)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { visibleTexts(it).contains("安全") }.performClick()
        // One click selects exactly this one motivation.
        assertEquals(listOf("安全"), vm.goalsDraft.value!!.motivations.selectedLabels)
    }

    @Test
    fun characterDraftSavesAndReopensByItsId() {
        val a = startCharacterCreate()
        type(a, R.id.et_name, "林小满")
        type(a, R.id.et_age, "19")
        a.findViewById<View>(R.id.btnDraft).performClick()
        // No settle before these checks: saving a draft shows its toast and writes to DraftStore
        // within the click.
        assertEquals("草稿已保存", toast())
        // single fails unless exactly one role draft exists for this user.
        val saved = DraftStore.list(uid, "role").single()
        assertEquals("林小满", saved.title)

        // Reopened by the id the draft was saved under.
        val b = startCharacterCreate("draft_id" to saved.id)
        assertEquals("已载入草稿", toast())
        assertEquals("林小满", b.findViewById<EditText>(R.id.et_name).text.toString())
        assertEquals("19", b.findViewById<EditText>(R.id.et_age).text.toString())
        // Saving the reopened draft writes the same entry instead of adding one.
        type(b, R.id.et_name, "林小满2")
        b.findViewById<View>(R.id.btnDraft).performClick()
        assertEquals(listOf(saved.id to "林小满2"), DraftStore.list(uid, "role").map { it.id to it.title })
    }

    @Test
    fun characterBackWithUnsavedInputOffersToSaveADraft() {
        val a = startCharacterCreate()
        // The user's first touch marks where their own edits begin.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        type(a, R.id.et_name, "没存的角色")
        // Back goes through the dispatcher, where the screen's callback holds it and shows the
        // save prompt instead of finishing.
        a.onBackPressedDispatcher.onBackPressed()
        settle(5)
        assertFalse(a.isFinishing)
        (a.supportFragmentManager.findFragmentByTag("exit_save_draft_dialog") as DialogFragment).requireDialog()
            .findViewById<View>(R.id.btnPositive).performClick()
        settle(5)
        // Confirming saves and then finishes; the saved title is the name that hadn't been saved
        // before.
        assertTrue(a.isFinishing)
        assertEquals(listOf("没存的角色"), DraftStore.list(uid, "role").map { it.title })
    }

    @Test
    fun characterPublishAsAGuestOpensLoginAndCreatesNothing() {
        val a = startCharacterCreate()
        fillBasicInfo(a, "游客角色")
        // Removed after the form is filled, so only the publish step runs as a guest.
        Prefs.sp.edit().remove("token").commit()
        a.findViewById<View>(R.id.btnPublish).performClick()
        settle(10)
        // The next launched screen must be login, with the wizard left open.
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertFalse(a.isFinishing)
        // Signs in again only to query the server, which must list no characters for this user.
        signIn(stub, "13800000003")
        assertTrue(runBlocking { api.getMyCharacters(1, 20).data!!.content }.isEmpty())
    }

    @Test
    fun characterDraftIdThatIsNotStoredLoadsNothing() {
        val a = startCharacterCreate("draft_id" to "nope")
        assertEquals("草稿内容无效", toast())
        assertEquals("", a.findViewById<EditText>(R.id.et_name).text.toString())
    }

    @Test
    fun characterPublishUploadsBothImagesAndCreatesTheCharacter() {
        val a = startCharacterCreate()
        fillBasicInfo(a, "苏晚晴")
        // Different bytes for each image, so each uploaded URL can be matched to its file.
        val avatarBytes = byteArrayOf(11, 12, 13, 14)
        val roleBytes = byteArrayOf(21, 22, 23, 24, 25)

        a.findViewById<View>(R.id.boxAvatar).performClick()
        dialog(a.supportFragmentManager, "ImagePicker").findViewById<View>(R.id.btnAlbum).performClick()
        // Answers the album pick; the screen then launches the cropper, which is answered next.
        answer(a, Intent().setData(image("picked_avatar.jpg", avatarBytes)))
        // The avatar goes through the cropper; its output is the avatar.
        answer(a, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, image("cropped_avatar.jpg", avatarBytes)))
        a.findViewById<View>(R.id.boxRoleImage).performClick()
        dialog(a.supportFragmentManager, "ImagePickerRoleImage").findViewById<View>(R.id.btnAlbum).performClick()
        // The role image has no crop step, so one answer sets it.
        answer(a, Intent().setData(image("role.png", roleBytes)))
        // Saved as a draft first, so publishing can be shown to remove it.
        a.findViewById<View>(R.id.btnDraft).performClick()
        assertEquals(1, DraftStore.list(uid, "role").size)

        a.findViewById<View>(R.id.btnPublish).performClick()
        // 60 rounds, or 6 s of looper time, cover both uploads and the create call.
        settle(60)
        assertEquals("发布成功", toast())
        assertTrue(a.isFinishing)
        // The draft it was saved as is gone once published.
        assertTrue(DraftStore.list(uid, "role").isEmpty())

        val mine = runBlocking { api.getMyCharacters(1, 20).data!!.content }.single { it.name == "苏晚晴" }
        val detail = runBlocking { api.getCharacterDetail(mine.cid!!).data!! }
        // Picked labels go out as the tags' types.
        assertEquals(listOf("original", "female", "gentle"), listOf(detail.role_type, detail.gender) + detail.features!!)
        // The age typed as the text 24 comes back as the number 24.
        assertEquals(24, detail.age)
        // The stub serves back exactly the bytes written, so both images reached it unchanged.
        assertArrayEquals(avatarBytes, fetch(detail.avatar!!))
        assertArrayEquals(roleBytes, fetch(detail.image!!))
    }

    @Test
    fun characterEditedByItsOwnerIsPublishedUnderTheNewName() {
        // Creates a complete character over the API, then takes its cid as the only one this user
        // owns; single fails otherwise.
        val cid = runBlocking {
            api.createCharacter(JsonObject().apply {
                addProperty("name", "旧名字"); addProperty("role_type", "original"); addProperty("gender", "female")
                addProperty("age", 24); addProperty("height", 168); addProperty("identity", "花店店主"); addProperty("race", "人类")
                addProperty("sex_role", "lead"); addProperty("background", "住在海边小镇。"); addProperty("opening_remark", "欢迎光临。")
                // image is a path under the stub's base URL, so the character being edited already
                // has an image.
                add("features", JsonArray().apply { add("gentle") }); addProperty("image", stub.baseUrl() + "files/seed/avatar_default.png")
            })
            api.getMyCharacters(1, 20).data!!.content.single().cid!!
        }
        // edit_detail_json carries the whole detail as Gson JSON, and the screen opens that
        // character for editing.
        val a = startCharacterCreate("edit_detail_json" to Gson().toJson(runBlocking { api.getCharacterDetail(cid).data!! }))
        type(a, R.id.et_name, "新名字")
        a.findViewById<View>(R.id.btnPublish).performClick()
        settle(20)
        assertTrue(a.isFinishing)
        // Read back by the same cid, so the existing character now carries the new name.
        assertEquals("新名字", runBlocking { api.getCharacterDetail(cid).data!!.name })
    }

    @Test
    fun characterPublishIsRefusedWithoutAnAvatar() {
        val a = startCharacterCreate()
        fillBasicInfo(a, "没头像")
        a.findViewById<View>(R.id.btnPublish).performClick()
        settle(10)
        assertEquals("请上传头像", toast())
        assertFalse(a.isFinishing)
        // No character by this name exists, so the refusal came before any create call.
        assertTrue(runBlocking { api.getMyCharacters(1, 20).data!!.content }.none { it.name == "没头像" })
    }

    @Test
    fun characterPublishIsRefusedWhileAgeIsNotAWholeNumber() {
        val a = startCharacterCreate()
        fillBasicInfo(a, "年龄错")
        // Overwrites the 24 typed earlier; a decimal is refused even though it is a number.
        type(a, R.id.et_age, "18.5")
        a.findViewById<View>(R.id.btnPublish).performClick()
        settle(10)
        assertEquals("请输入正确的年龄", toast())
        assertFalse(a.isFinishing)
    }

    private fun startPlotCreate(vararg extras: Pair<String, String>): PlotCreateActivity {
        val i = Intent(app, PlotCreateActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }
        return Robolectric.buildActivity(PlotCreateActivity::class.java, i).setup().get().also { settle() }
    }

    @Test
    fun plotPublishUploadsTheCoverAndCreatesThePlot() {
        val a = startPlotCreate()
        // The first era and theme are picked once the types load.
        assertEquals("现代" to "恋爱", a.findViewById<TextView>(R.id.tv_era).text.toString() to a.findViewById<TextView>(R.id.tv_theme).text.toString())
        a.findViewById<View>(R.id.row_era).performClick()
        // The plot pickers live in the activity's own fragment manager, unlike the wizard's.
        pick(a.supportFragmentManager, "plot_era_picker", "古代")
        a.findViewById<View>(R.id.row_theme).performClick()
        pick(a.supportFragmentManager, "plot_theme_picker", "悬疑")
        type(a, R.id.et_title, "雨夜书店")
        type(a, R.id.et_background, "一家只在雨夜开门的书店。")
        type(a, R.id.et_opening, "门上的铃铛响了。")
        val cover = byteArrayOf(31, 32, 33)
        a.findViewById<View>(R.id.fl_cover).performClick()
        dialog(a.supportFragmentManager, "ImagePickerCover").findViewById<View>(R.id.btnAlbum).performClick()
        answer(a, Intent().setData(image("cover.jpg", cover)))
        a.findViewById<View>(R.id.fl_bg).performClick()
        val bg = dialog(a.supportFragmentManager, "bg_picker")
        // The extra settle lets the grid's items arrive before one is clicked.
        settle(10)
        val grid = bg.findViewById<RecyclerView>(R.id.rv_bg)
        grid.getChildAt(1).performClick() // 0 is the custom entry
        bg.findViewById<View>(R.id.btn_confirm).performClick()
        settle(5)

        a.findViewById<View>(R.id.btn_publish).performClick()
        settle(60)
        assertEquals("发布成功", toast())
        assertTrue(a.isFinishing)
        val plot = runBlocking { api.getMyScenerios(1, 20).data!!.content }.single()
        assertEquals("雨夜书店", plot.title)
        // The era and theme picked by label are stored as their type keys.
        assertEquals("ancient" to "mystery", plot.era_background to plot.story_theme)
        assertArrayEquals(cover, fetch(plot.image))
        // The preset background is a URL served by the stub itself.
        assertTrue(plot.background_image.startsWith(stub.baseUrl()))
    }

    @Test
    fun plotPublishSendsItsMainRoleAndChaptersAsJson() {
        // A seeded role_play scenario supplies a controlled character and chapters; the !! below
        // requires both.
        val seed = runBlocking { api.getScenerioDetail(api.getScenerios(1, 20).data!!.content.first { it.scenerio_type == "role_play" }.sid).data!! }
        // With sid blank, publishing creates this user's own plot, found below as the single one.
        val a = startPlotCreate("edit_detail_json" to Gson().toJson(seed.copy(sid = "")))
        a.findViewById<View>(R.id.btn_publish).performClick()
        settle(60)
        val plot = runBlocking { api.getScenerioDetail(api.getMyScenerios(1, 20).data!!.content.single().sid).data!! }
        // Compared as one pair so a failure shows both the role cid and the chapter titles.
        assertEquals(seed.controlled_character!!.cid to seed.chapters!!.map { it.title }, plot.controlled_character?.cid to plot.chapters?.map { it.title })
    }

    @Test
    fun plotPublishIsRefusedWithoutACover() {
        val a = startPlotCreate()
        type(a, R.id.et_title, "没有封面")
        a.findViewById<View>(R.id.btn_publish).performClick()
        settle(10)
        assertEquals("请上传封面", toast())
        assertFalse(a.isFinishing)
        // Nothing reached the server: the refusal happens before any create call.
        assertTrue(runBlocking { api.getMyScenerios(1, 20).data!!.content }.isEmpty())
    }

    @Test
    fun plotDraftSavesAndReopensByItsId() {
        val a = startPlotCreate()
        type(a, R.id.et_title, "未完的剧情")
        a.findViewById<View>(R.id.btn_draft).performClick()
        assertEquals("草稿已保存", toast())
        assertEquals(listOf("未完的剧情"), DraftStore.list(uid, "plot").map { it.title })

        // Reopened by the id of the one stored plot draft.
        val b = startPlotCreate("draft_id" to DraftStore.list(uid, "plot").single().id)
        assertEquals("已载入草稿", toast())
        assertEquals("未完的剧情", b.findViewById<EditText>(R.id.et_title).text.toString())
    }

    @Test
    fun draftBoxListsEachKindAndDeletesADraft() {
        // Both drafts are saved with no settle; the two creation screens stay open while the draft
        // box starts.
        val role = startCharacterCreate()
        type(role, R.id.et_name, "草稿角色")
        role.findViewById<View>(R.id.btnDraft).performClick()
        val plot = startPlotCreate()
        type(plot, R.id.et_title, "草稿剧情")
        plot.findViewById<View>(R.id.btn_draft).performClick()

        val box = Robolectric.buildActivity(DraftBoxActivity::class.java).setup().get().also { settle() }
        assertTrue(visibleTexts(box.window.decorView).contains("草稿角色"))
        // Tab 1 holds the plot drafts.
        box.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        settle(10)
        assertTrue(visibleTexts(box.window.decorView).contains("草稿剧情"))
        // ViewPager2's first child is its internal RecyclerView; position 1 is the second page,
        // the plot list.
        val page = (box.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(1)!!
        page.findViewById<View>(R.id.iv_delete).performClick()
        settle(5)
        assertEquals("已删除", toast())
        assertTrue(DraftStore.list(uid, "plot").isEmpty())
        // With its only draft gone, the plot page shows its empty-state text.
        assertTrue(visibleTexts(box.window.decorView).contains("暂无草稿"))
    }

    private fun createPlotOnServer(title: String): String = runBlocking {
        // The minimal plot fields, sent as raw JSON; the reply is ignored and the sid is found
        // afterwards by title, so titles must be unique within a test.
        val body = JsonObject().apply {
            addProperty("title", title); addProperty("background", "b"); addProperty("opening_remark", "o")
            addProperty("era_background", "modern"); addProperty("story_theme", "romance")
        }.toString().toRequestBody("application/json".toMediaType())
        api.createScenerio(body)
        api.getMyScenerios(1, 20).data!!.content.first { it.title == title }.sid
    }

    @Test
    fun myCreationListsMyRolesAndPlots() {
        // A character with only a name is enough to count as one of the user's roles.
        runBlocking { api.createCharacter(JsonObject().apply { addProperty("name", "我的角色") }) }
        createPlotOnServer("我的剧情一")
        createPlotOnServer("我的剧情二")

        // With no type extra the screen lists roles; setting type to plot switches it to plots.
        val roles = Robolectric.buildActivity(MyCreationActivity::class.java, Intent(app, MyCreationActivity::class.java)).setup().get().also { settle() }
        assertEquals("我创作的角色", roles.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("1", roles.findViewById<TextView>(R.id.tv_create_count).text.toString())
        assertTrue(visibleTexts(roles.findViewById(R.id.rv_list)).contains("我的角色"))

        val plots = Robolectric.buildActivity(MyCreationActivity::class.java, Intent(app, MyCreationActivity::class.java).putExtra("type", "plot"))
            .setup().get().also { settle() }
        assertEquals("2", plots.findViewById<TextView>(R.id.tv_create_count).text.toString())
        // The adapter count and the shown titles are both checked: two plots are held and both are
        // on screen.
        assertEquals(2, plots.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount)
        assertTrue(visibleTexts(plots.findViewById(R.id.rv_list)).containsAll(listOf("我的剧情一", "我的剧情二")))
    }

    @Test
    fun myCreationDeletesAPlotFromItsMenu() {
        val sid = createPlotOnServer("要删的剧情")
        val a = Robolectric.buildActivity(MyCreationActivity::class.java, Intent(app, MyCreationActivity::class.java).putExtra("type", "plot"))
            .setup().get().also { settle() }
        // The more icon opens a popup window, and delete is clicked in Robolectric's latest popup.
        a.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).findViewById<View>(R.id.iv_more).performClick()
        settle(5)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.item_delete).performClick()
        settle(20)
        assertEquals("已删除", toast())
        // The list and the count both drop to zero without reopening the screen.
        assertEquals(0, a.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount)
        assertEquals("0", a.findViewById<TextView>(R.id.tv_create_count).text.toString())
        // runCatching keeps the failed call's exception; the cast and the 404 status show the stub
        // no longer has the plot.
        val gone = runCatching { runBlocking { api.getScenerioDetail(sid) } }.exceptionOrNull() as ApiBusinessException
        assertEquals(404, gone.status)
    }

    /** Opens the editor for the remix card, types text, saves, and hands the result back to the remix screen. */
    private fun editThrough(remix: CharacterRemixActivity, card: View, text: String) {
        card.performClick()
        // The card click must start the editor for a result; that same intent is then built into a
        // real editor activity.
        val started = shadowOf(remix).nextStartedActivityForResult
        assertEquals(RemixEditActivity::class.java.name, started.intent.component!!.className)
        val edit = Robolectric.buildActivity(RemixEditActivity::class.java, started.intent).setup().get()
        edit.findViewById<EditText>(R.id.et_content).setText(text)
        edit.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(edit.isFinishing)
        // Hands the editor's own result code and intent back to the remix screen, as the platform
        // would after it finishes.
        shadowOf(remix).receiveResult(started.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        settle(5)
    }

    @Test
    fun remixLoadsTheSessionCharacterAndSavesAnEditedName() {
        // A session with a seeded character is what the remix screen loads from.
        val (sid, name) = runBlocking {
            val c = api.getCharacters(1, 1).data!!.content.first()
            api.createChatSession(CreateSessionRequest(c.cid)).data!!.session_id to c.name
        }
        val remix = Robolectric.buildActivity(CharacterRemixActivity::class.java, Intent(app, CharacterRemixActivity::class.java).putExtra("sid", sid))
            .setup().get().also { settle() }
        assertEquals(name, remix.findViewById<TextView>(R.id.tv_name_value).text.toString())

        editThrough(remix, remix.findViewById(R.id.ll_name_card), "新的名字")
        assertEquals("新的名字", remix.findViewById<TextView>(R.id.tv_name_value).text.toString())
        // The first save stores the edited name on the server, read back below by sid.
        remix.findViewById<View>(R.id.btn_save).performClick()
        settle(20)
        assertEquals("创建成功", toast())
        assertEquals("新的名字", runBlocking { api.getDerivativeCharacterEdit(sid).data!!.character!!.name })

        // Saving again with nothing edited gives a different toast from the first save.
        remix.findViewById<View>(R.id.btn_save).performClick()
        settle(20)
        assertEquals("内容未修改", toast())

        // After a new edit, saving gives a third toast and stores the new background under the
        // same sid.
        editThrough(remix, remix.findViewById(R.id.ll_background_card), "换了一个背景故事。")
        remix.findViewById<View>(R.id.btn_save).performClick()
        settle(20)
        assertEquals("修改成功", toast())
        assertEquals("换了一个背景故事。", runBlocking { api.getDerivativeCharacterEdit(sid).data!!.character!!.background })
    }

    @Test
    fun remixEditingOnlyTheGoalKeepsTraumaAndCurrentStateApart() {
        val sid = runBlocking {
            api.createCharacter(JsonObject().apply {
                addProperty("name", "阿宁")
                // Goal, trauma and current state are set separately so the test can see that only
                // the goal changes.
                add("goals_and_motivations", JsonObject().apply { addProperty("goal", "找到妹妹"); addProperty("trauma", "A"); addProperty("current_state", "B") })
            })
            api.createChatSession(CreateSessionRequest(api.getMyCharacters(1, 20).data!!.content.single().cid!!)).data!!.session_id
        }
        val remix = Robolectric.buildActivity(CharacterRemixActivity::class.java, Intent(app, CharacterRemixActivity::class.java).putExtra("sid", sid))
            .setup().get().also { settle() }
        // The first motivation card edits the goal.
        editThrough(remix, remix.findViewById<RecyclerView>(R.id.rv_motivation_cards).getChildAt(0), "守护这座小镇")
        remix.findViewById<View>(R.id.btn_save).performClick()
        settle(20)
        val saved = runBlocking { api.getDerivativeCharacterEdit(sid).data!!.character!!.trauma_and_motivations!! }
        // Trauma and current state keep A and B: editing one card neither clears nor merges the
        // others.
        assertEquals(listOf("守护这座小镇", "A", "B"), listOf(saved.goal, saved.trauma, saved.current_state))
    }

    @Test
    fun remixEditorRefusesBlankText() {
        val i = Intent(app, RemixEditActivity::class.java).putExtra("edit_title", "角色名称").putExtra("edit_initial", "旧名")
        val edit = Robolectric.buildActivity(RemixEditActivity::class.java, i).setup().get()
        assertEquals("旧名", edit.findViewById<EditText>(R.id.et_content).text.toString())
        // Whitespace alone is refused, and the editor stays open.
        edit.findViewById<EditText>(R.id.et_content).setText("   ")
        edit.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("内容不能为空", toast())
        assertFalse(edit.isFinishing)
    }
}
