/*
 * Runs the multi-tab character creation screen: a tab list on one side swaps fragments that all
 * edit one shared view model, and three buttons save a local draft, open a preview, or publish.
 * Draft safety rests on a baseline, which is Gson JSON of the view model's saved-draft payload.
 * Until the first touch, every observed draft change re-captures that baseline, so content loaded
 * by code does not count as an edit. Back presses and onStop compare a fresh snapshot against it:
 * back asks before saving, and onStop saves quietly and marks the draft in DraftStore. Publish
 * results come back through view model LiveData and close the screen on success.
 */
package com.brilavio.echome.ui.create

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.create.CharacterCreateCallback
import app.listener.create.CharacterCreateClickListener
import app.listener.create.CharacterCreateRunnable
import app.listener.create.CharacterCreateValueSupplier
import app.ui.listener.ActionClickListener
import app.ui.listener.BoundFunction3
import app.ui.listener.DialogActionSupplier
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.data.local.DraftStore
import com.brilavio.echome.data.local.LocalDraftItem
import com.brilavio.echome.databinding.ActivityCharacterCreateBinding
import com.brilavio.echome.databinding.ItemCreateTabBinding
import com.brilavio.echome.network.model.CharacterDetailData
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.dialog.ConfirmDialogFragment
import com.brilavio.echome.ui.dialog.DraftResumeDialogFragment
import com.brilavio.echome.ui.dialog.PublishingDialogFragment
import com.brilavio.echome.ui.viewmodel.AppearanceDraft
import com.brilavio.echome.ui.viewmodel.BackgroundStoryDraft
import com.brilavio.echome.ui.viewmodel.CharacterBasicDraft
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel
import com.brilavio.echome.ui.viewmodel.DetailInfoDraft
import com.brilavio.echome.ui.viewmodel.DialogueExampleDraft
import com.brilavio.echome.ui.viewmodel.DialogueStyleDraft
import com.brilavio.echome.ui.viewmodel.GoalsAndMotivationsDraft
import com.brilavio.echome.ui.viewmodel.LifestyleDraft
import com.brilavio.echome.ui.viewmodel.PersonalityDraft
import com.brilavio.echome.ui.viewmodel.RadarTrait
import com.brilavio.echome.ui.viewmodel.RelationshipDraft
import com.brilavio.echome.ui.viewmodel.SkillsAndAbilitiesDraft
import com.brilavio.echome.ui.viewmodel.SpecialTraitsDraft
import com.brilavio.echome.ui.viewmodel.SavedRoleDraftPayload
import com.brilavio.echome.util.Logger
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.UploadMediaResolver
import java.io.File
import java.io.FileOutputStream

/**
 * Registered under this route path, so it opens through the router, which fills the "draft_id" or
 * "edit_detail_json" extras that initData reads.
 */
@Route(path = "/create/character")
class CharacterCreateActivity : BaseActivity<ActivityCharacterCreateBinding, CharacterCreateViewModel>() {

    /**
     * Assigned in setupTagList, called from setupViews; switchToTab and onTabClick use it, so they
     * must not run before setupViews.
     */
    private lateinit var tagAdapter: SimpleListAdapter<CreateTab, CreateTagVH>
    /**
     * Index into CreateTab.entries of the highlighted tab; bindTagItem compares each row's
     * position against it.
     */
    private var selectedIndex = 0

    /**
     * Fragment-manager tag used both to avoid showing a second publishing dialog and to find it
     * again for dismissal.
     */
    private val publishingDialogTag = "publishing_dialog"

    /**
     * False until the first ACTION_DOWN reaches the window; while false, maybeUpdateBaseline keeps
     * moving the baseline to the current state.
     */
    private var baselineLocked = false
    /**
     * Snapshot JSON treated as "unchanged"; null means none has been taken yet, and onStop and
     * attemptExit then adopt the current snapshot instead of saving or asking.
     */
    private var baselineSnapshotJson: String? = null
    /**
     * Id of the local draft being edited; set by loadDraftById and saveDraft, passed back to
     * DraftStore.save, and cleared after a successful publish.
     */
    private var currentDraftId: String? = null
    private val exitSaveDraftDialogTag = "exit_save_draft_dialog"

    /**
     * Only the first ACTION_DOWN flips the lock; the event is always forwarded unchanged, so touch
     * handling is not affected.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!baselineLocked && ev.action == MotionEvent.ACTION_DOWN) {
            baselineLocked = true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun bindingInflater(inflater: LayoutInflater): ActivityCharacterCreateBinding {
        return ActivityCharacterCreateBinding.inflate(inflater)
    }

    /**
     * ViewModelProvider scoped to this activity hands back the same instance on every call, so
     * fragments and this getter share one state holder.
     */
    private val vm: CharacterCreateViewModel
        get() = ViewModelProvider(this)[CharacterCreateViewModel::class.java]

    override fun getViewModel(): CharacterCreateViewModel = vm

    /**
     * Only the end of loading matters here: the publishing dialog is closed whenever loading
     * stops, including after a failed submit.
     */
    override fun handleLoadingState(isLoading: Boolean) {
        if (!isLoading) {
            dismissPublishingDialog()
        }
    }

    /**
     * Exactly one source fills the form: a saved draft id wins, else an edit detail JSON, else an
     * empty form. In each case the baseline is taken after filling.
     */
    override fun initData() {
        super.initData()
        val draftId = intent.getStringExtra("draft_id").orEmpty().trim()
        if (draftId.isNotEmpty()) {
            // The toast tells the user whether the stored payload could be parsed.
            loadDraftById(draftId = draftId, showToast = true)
            // Taken after the load so that the loaded draft itself does not look like unsaved
            // work.
            baselineSnapshotJson = buildSnapshotJson()
            return
        }

        val editJson = intent.getStringExtra("edit_detail_json").orEmpty().trim()
        if (editJson.isNotEmpty()) {
            // Malformed JSON becomes null rather than throwing, and null is still passed to
            // setEditDetail.
            val detail = runCatching { Gson().fromJson(editJson, CharacterDetailData::class.java) }.getOrNull()
            viewModel.setEditDetail(detail)
        }
        baselineSnapshotJson = buildSnapshotJson()
        // Only when not editing an existing detail, a runnable is posted onto the root view so it
        // runs after the current main-thread work.
        if (editJson.isBlank()) {
            binding.root.post(CharacterCreateRunnable(this, 1))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Every observer is a CharacterCreateCallback built with this activity and a numeric code,
        // cast to the observer's lambda type. The companion object holds handlers whose parameter
        // types match each stream.
        viewModel.avatarUri.observe(this, CharacterCreateCallback(this, 12) as (String?) -> Unit)
        viewModel.roleImageUri.observe(this, CharacterCreateCallback(this, 2) as (String?) -> Unit)

        viewModel.basicDraft.observe(this, CharacterCreateCallback(this, 3) as (CharacterBasicDraft?) -> Unit)
        viewModel.detailInfoDraft.observe(this, CharacterCreateCallback(this, 4) as (DetailInfoDraft?) -> Unit)
        viewModel.appearanceDraft.observe(this, CharacterCreateCallback(this, 5) as (AppearanceDraft?) -> Unit)
        viewModel.personalityDraft.observe(this, CharacterCreateCallback(this, 6) as (PersonalityDraft?) -> Unit)
        viewModel.backgroundStoryDraft.observe(this, CharacterCreateCallback(this, 7) as (BackgroundStoryDraft?) -> Unit)
        viewModel.relationshipDraft.observe(this, CharacterCreateCallback(this, 8) as (RelationshipDraft?) -> Unit)
        viewModel.goalsDraft.observe(this, CharacterCreateCallback(this, 9) as (GoalsAndMotivationsDraft?) -> Unit)
        viewModel.lifestyleDraft.observe(this, CharacterCreateCallback(this, 10) as (LifestyleDraft?) -> Unit)
        viewModel.dialogueStyleDraft.observe(this, CharacterCreateCallback(this, 13) as (DialogueStyleDraft?) -> Unit)
        viewModel.skillsDraft.observe(this, CharacterCreateCallback(this, 14) as (SkillsAndAbilitiesDraft?) -> Unit)
        viewModel.specialTraitsDraft.observe(this, CharacterCreateCallback(this, 15) as (SpecialTraitsDraft?) -> Unit)

        viewModel.radarTraits.observe(this, CharacterCreateCallback(this, 17) as (List<RadarTrait>?) -> Unit)
        viewModel.dialogueExamples.observe(this, CharacterCreateCallback(this, 16) as (List<DialogueExampleDraft>?) -> Unit)

        // These two streams carry the outcome of submitCharacter; onPublishResult and
        // showPublishError in the companion object take these types.
        viewModel.createOk.observe(this, CharacterCreateCallback(this, 0) as (Boolean?) -> Unit)
        viewModel.createErrorMsg.observe(this, CharacterCreateCallback(this, 1) as (String?) -> Unit)
    }

    override fun onStart() {
        super.onStart()
        Logger.d(msg = "onStart")
        // The user id scopes every DraftStore call; "role" is the draft kind used throughout this
        // screen.
        val userId = (Prefs.sp.getString("user_id", "") as String).trim()
        DraftStore.clearBackgroundDraftMarkerIfSameProcess(userId, "role")
    }

    /**
     * Autosave when the screen leaves the foreground. Example: the user edits the name, then
     * presses Home, so the snapshot differs from the baseline, the draft is saved without a toast,
     * and its id is marked in DraftStore.
     */
    override fun onStop() {
        super.onStop()
        Logger.d(msg = "onStop")
        // Rotation recreates the activity and finishing has already gone through attemptExit, so
        // neither case should autosave.
        if (isChangingConfigurations || isFinishing) return
        val userId = (Prefs.sp.getString("user_id", "") as String).trim()
        // Without a signed-in user there is nowhere to store the draft.
        if (userId.isBlank()) return
        val json = buildSnapshotJson()
        val baseline = baselineSnapshotJson
        // No baseline yet: the current state becomes the baseline and nothing is saved this time.
        if (baseline == null) {
            baselineSnapshotJson = json
            return
        }
        // Unchanged since the baseline or the last save, so nothing is written and no marker is
        // set.
        if (json == baseline) return
        val saved = saveDraft(showToast = false)
        // The marker keeps the saved id with the user and kind; maybeShowKilledDraftResumeIfNeeded
        // later asks DraftStore for a killed background draft of the same kind.
        DraftStore.markBackgroundDraft(userId, "role", saved.id)
    }

    /**
     * Writes the current form to DraftStore. Image URIs are made durable first, then the display
     * name and cover are derived, then the draft id and baseline are updated, so the next
     * comparison starts from what was saved.
     */
    private fun saveDraft(showToast: Boolean): LocalDraftItem {
        val payload = viewModel.buildSavedDraftPayload()
        val prefetchedAvatar = persistIfContentUri(payload.avatarUri, filePrefix = "draft_role_avatar")
        val prefetchedRole = persistIfContentUri(payload.roleImageUri, filePrefix = "draft_role_image")
        // Keeps the view model's URIs the same as the ones written into payload2, which also
        // becomes the new baseline.
        if (prefetchedAvatar != payload.avatarUri) {
            viewModel.setAvatarUri(prefetchedAvatar)
        }
        if (prefetchedRole != payload.roleImageUri) {
            viewModel.setRoleImageUri(prefetchedRole)
        }
        val payload2 = payload.copy(
            avatarUri = prefetchedAvatar,
            roleImageUri = prefetchedRole
        )
        // A blank name is stored under a fixed placeholder title so the draft list always has a
        // label.
        val name = payload2.basicDraft.name.trim().ifBlank { "未命名角色" }
        val cover = prefetchedRole?.trim().orEmpty().ifBlank { prefetchedAvatar?.trim().orEmpty() }.let { v ->
            if (v.isBlank()) null else v
        }
        val userId = Prefs.sp.getString("user_id", "") as String
        val saved = DraftStore.save(
            userId,
            "role",
            currentDraftId,
            name,
            cover,
            Gson().toJson(payload2)
        )
        // Reusing the returned id lets later saves on this screen pass the same draft to
        // DraftStore.save.
        currentDraftId = saved.id
        baselineSnapshotJson = Gson().toJson(payload2)
        if (showToast) ToastUtils.show(this, "草稿已保存")
        return saved
    }

    /**
     * Snapshot used by every change check; equality is plain string comparison of the Gson output.
     */
    private fun buildSnapshotJson(): String {
        val payload = viewModel.buildSavedDraftPayload()
        return Gson().toJson(payload)
    }

    /**
     * Called from each data-change handler; once the user has touched the screen, the baseline
     * stays fixed until a save or load.
     */
    private fun maybeUpdateBaseline() {
        if (baselineLocked) return
        baselineSnapshotJson = buildSnapshotJson()
    }

    /**
     * Takes an immediate baseline, then posts a runnable to the root view, which runs after the
     * views and fragments set up in setupViews.
     */
    private fun startBaselineAutoUpdate() {
        baselineSnapshotJson = buildSnapshotJson()
        binding.root.post(CharacterCreateRunnable(this, 0))
    }

    /**
     * Handles back: leaves at once when nothing changed, otherwise asks whether to save the draft
     * first.
     */
    private fun attemptExit() {
        val dialogExists = supportFragmentManager
            .findFragmentByTag(exitSaveDraftDialogTag)
            ?.takeIf { it.isAdded } != null
        // Repeated back presses while the question is already showing are ignored.
        if (dialogExists) {
            return
        }

        val currentJson = buildSnapshotJson()
        val baseline = baselineSnapshotJson
        if (baseline == null) {
            baselineSnapshotJson = currentJson
            finish()
            return
        }
        // No edits since the baseline, so the screen closes without asking.
        if (currentJson == baseline) {
            finish()
            return
        }

        ConfirmDialogFragment().apply {
            title = "保存到草稿箱"
            message = "检测到未保存的内容，是否保存到草稿箱？"
            positiveText = "保存"
            negativeText = "不保存"
            // Positive and negative actions are value suppliers built with this activity and a
            // code; saveDraftAndExit and exitWithoutSaving below match these actions.
            onPositive = CharacterCreateValueSupplier(this@CharacterCreateActivity, 0) as () -> Unit
            onNegative = CharacterCreateValueSupplier(this@CharacterCreateActivity, 1) as () -> Unit
        }.showSafely(supportFragmentManager, exitSaveDraftDialogTag)
    }

    /**
     * Offers to reopen a draft that DraftStore recorded for this user and kind, unless the resume
     * dialog is already showing.
     */
    private fun maybeShowKilledDraftResumeIfNeeded() {
        val dialogExists = supportFragmentManager
            .findFragmentByTag("DraftResumeDialog")
            ?.takeIf { it.isAdded } != null
        if (dialogExists) return
        val userId = (Prefs.sp.getString("user_id", "") as String).trim()
        if (userId.isBlank()) return
        // Consuming the id means the offer is made once; a null or blank id ends here.
        val killedId = DraftStore.consumeKilledBackgroundDraftId(userId, "role")?.trim().orEmpty()
        if (killedId.isBlank()) return
        // If the recorded draft is gone, the first listed draft of the same kind is offered
        // instead; with no drafts at all, nothing is shown.
        val item = DraftStore.get(userId, "role", killedId)
            ?: DraftStore.list(userId, "role").firstOrNull()
            ?: return

        DraftResumeDialogFragment().apply {
            coverUrl = item.cover
            type = item.type
            draftId = item.id
            onGoEdit = DialogActionSupplier(4, this@CharacterCreateActivity, item) as () -> Unit
        }.showSafely(supportFragmentManager, "DraftResumeDialog")
    }

    /**
     * Loads a stored draft into the view model. currentDraftId is set even when the payload is
     * missing or invalid, so the next save goes under this id.
     */
    private fun loadDraftById(draftId: String, showToast: Boolean) {
        val id = draftId.trim()
        if (id.isBlank()) return
        currentDraftId = id
        val userId = Prefs.sp.getString("user_id", "") as String
        val item = DraftStore.get(userId, "role", id)
        // A missing item, a blank payload and unparsable JSON all end as null and lead to the
        // "invalid draft" toast.
        val payload = item?.payloadJson
            ?.trim()
            ?.takeIf { it.isNotBlank() }
            ?.let { json ->
                runCatching { Gson().fromJson(json, SavedRoleDraftPayload::class.java) }.getOrNull()
            }
        if (payload != null) {
            viewModel.applySavedDraftPayload(payload)
            if (showToast) ToastUtils.show(this, "已载入草稿")
        } else {
            if (showToast) ToastUtils.show(this, "草稿内容无效")
        }
    }

    private fun persistIfContentUri(raw: String?, filePrefix: String): String? {
        val trimmed = raw?.trim().orEmpty()
        if (trimmed.isBlank()) return null
        if (!trimmed.startsWith("content://")) return trimmed

        val uri = runCatching { Uri.parse(trimmed) }.getOrNull() ?: return trimmed
        return try {
            val outDir = File(filesDir, "draft_images").apply { mkdirs() }
            val outFile = File(outDir, "${filePrefix}_${System.currentTimeMillis()}.jpg")
            // If the resolver gives no stream, the original string is returned; the output file is
            // only opened inside this block, so no empty file is created in that case.
            contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(outFile).use { output ->
                    input.copyTo(output)
                }
            } ?: return trimmed
            Uri.fromFile(outFile).toString()
        } catch (e: Exception) {
            trimmed
        }
    }

    /**
     * Order matters: the tab adapter must exist before any tab switch, and the baseline is taken
     * after the first fragment and listeners are set up.
     */
    override fun setupViews() {
        setupTagList()

        // The first tab is always shown on entry, and selectedIndex starts at 0 to match.
        showFragment(CreateTab.BASIC_INFO)

        binding.btnDraft.setOnClickListener(CharacterCreateClickListener(this, 0))
        binding.btnPreview.setOnClickListener(CharacterCreateClickListener(this, 1))

        binding.btnPublish.setOnClickListener(CharacterCreateClickListener(this, 2))

        // All back presses, gesture or button, go through attemptExit while this activity is
        // alive.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    attemptExit()
                }
            }
        )

        startBaselineAutoUpdate()
    }

    /**
     * Lists every CreateTab in declaration order; rows are created and bound through callbacks
     * into the companion object.
     */
    private fun setupTagList() {
        val items = CreateTab.entries.toList()
        tagAdapter = object : SimpleListAdapter<CreateTab, CreateTagVH>(
            CharacterCreateCallback(this, 11) as (ViewGroup) -> CreateTagVH,
            BoundFunction3(this, 6) as (CreateTagVH, CreateTab, Int) -> Unit
        ) {}

        binding.rvTabs.layoutManager = LinearLayoutManager(this)
        binding.rvTabs.adapter = tagAdapter
        tagAdapter.submit(items)
    }

    /**
     * Fragments are created once per tab and then only hidden or shown, so each tab keeps its
     * views and input while the user moves between tabs. The tab name is the fragment tag.
     */
    private fun showFragment(tab: CreateTab) {
        val fm = supportFragmentManager
        val tx = fm.beginTransaction()
        // A new fragment is built only when none is tagged with this tab's name; it is used only
        // in the add branch.
        val target = fm.findFragmentByTag(tab.name) ?: newFragment(tab)

        CreateTab.entries.forEach { t ->
            val f = fm.findFragmentByTag(t.name)
            if (t == tab) {
                if (f == null) {
                    tx.add(binding.contentContainer.id, target, tab.name)
                } else {
                    tx.show(f)
                }
            } else {
                if (f != null) tx.hide(f)
            }
        }

        tx.commit()
    }

    /**
     * Maps each tab to its page; any tab without a case here gets a placeholder fragment labelled
     * with its display text.
     */
    private fun newFragment(tab: CreateTab): Fragment {
        return when (tab) {
            CreateTab.BASIC_INFO -> BasicInfoFragment()
            CreateTab.START_STEP -> StartStepFragment()
            CreateTab.DETAIL_INFO -> DetailInfoFragment()
            CreateTab.APPEARANCE -> AppearanceFragment()
            CreateTab.PERSONALITY -> PersonalityFragment()
            CreateTab.BACKGROUND -> BackgroundFragment()
            CreateTab.RELATIONSHIP -> RelationshipFragment()
            CreateTab.MOTIVATION -> MotivationFragment()
            CreateTab.LIFESTYLE -> LifestyleFragment()
            CreateTab.DIALOGUE -> DialogueFragment()
            CreateTab.SKILLS -> SkillsFragment()
            CreateTab.SPECIAL -> SpecialFragment()
            CreateTab.RADAR -> RadarFragment()
            else -> CreatePlaceholderFragment.new(tab.display)
        }
    }

    /**
     * Public tab change that moves both the highlight and the visible fragment; an unknown tab is
     * ignored.
     */
    fun switchToTab(tab: CreateTab) {
        val idx = CreateTab.entries.indexOf(tab)
        if (idx < 0) return
        selectedIndex = idx
        tagAdapter.notifyDataSetChanged()
        showFragment(tab)
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast, so the user fixes
     * one field at a time. Only after all checks and image reads pass is the view model asked to
     * submit.
     */
    private fun publish() {
        // Publishing needs a session; requireLogin returning false ends here.
        if (!Navigator.requireLogin(this)) return
        val basic = viewModel.basicDraft.value ?: run {
            ToastUtils.show(this, "请先填写基础信息")
            return
        }
        if (basic.roleType.trim().isEmpty()) {
            ToastUtils.show(this, "请选择角色类别")
            return
        }
        if (basic.name.trim().isEmpty()) {
            ToastUtils.show(this, "请输入角色姓名")
            return
        }
        // A gender equal to the picker's placeholder text counts as not chosen.
        if (basic.gender.trim().isEmpty() || basic.gender.trim() == "请选择") {
            ToastUtils.show(this, "请选择性别")
            return
        }
        // Age must parse as a positive whole number: "18" passes, while "18.5", "abc" and "0"
        // fail.
        val age = basic.ageText.trim().toIntOrNull()
        if (age == null || age <= 0) {
            ToastUtils.show(this, "请输入正确的年龄")
            return
        }
        val height = basic.heightText.trim().toIntOrNull()
        if (height == null || height <= 0) {
            ToastUtils.show(this, "请输入正确的身高")
            return
        }
        if (basic.identity.trim().isEmpty()) {
            ToastUtils.show(this, "请输入身份｜职业")
            return
        }
        if (basic.race.trim().isEmpty()) {
            ToastUtils.show(this, "请输入种族")
            return
        }
        if (basic.sexRole.trim().isEmpty()) {
            ToastUtils.show(this, "请选择性关系")
            return
        }
        if (basic.background.trim().isEmpty()) {
            ToastUtils.show(this, "请填写人物背景｜世界观")
            return
        }
        if (basic.openingRemark.trim().isEmpty()) {
            ToastUtils.show(this, "请填写角色开场白")
            return
        }
        if (basic.identityHidden && basic.hiddenIdentity.trim().isEmpty()) {
            ToastUtils.show(this, "请输入隐藏身份")
            return
        }
        // There must be at least one feature tag and none may be blank; ["brave", " "] fails.
        if (basic.features.isEmpty() || basic.features.any { it.trim().isEmpty() }) {
            ToastUtils.show(this, "请完善角色特点标签")
            return
        }

        val avatar = viewModel.avatarUri.value?.trim().orEmpty()
        if (avatar.isEmpty()) {
            ToastUtils.show(this, "请上传头像")
            return
        }
        val role = viewModel.roleImageUri.value?.trim().orEmpty()
        if (role.isEmpty()) {
            ToastUtils.show(this, "请上传角色形象")
            return
        }

        // A value starting with "http" is already remote and sends null as its file. Any other
        // value must resolve to non-empty bytes, or publishing stops.
        val avatarFile = if (avatar.startsWith("http")) null else UploadMediaResolver.imageFromUriString(this, avatar)
        if (!avatar.startsWith("http") && (avatarFile == null || avatarFile.bytes.isEmpty())) {
            ToastUtils.show(this, "读取头像失败")
            return
        }
        val roleFile = if (role.startsWith("http")) null else UploadMediaResolver.imageFromUriString(this, role)
        if (!role.startsWith("http") && (roleFile == null || roleFile.bytes.isEmpty())) {
            ToastUtils.show(this, "读取角色形象失败")
            return
        }

        // The dialog is shown before submitting; handleLoadingState(false), onPublishResult and
        // showPublishError each close it.
        showPublishingDialog()
        viewModel.submitCharacter(avatarFile, roleFile)
    }

    /**
     * Runs the same field and image checks as publish, but without the login check and without
     * reading image bytes, then opens the detail screen with the built preview data as JSON.
     */
    private fun preview() {
        val basic = viewModel.basicDraft.value ?: run {
            ToastUtils.show(this, "请先填写基础信息")
            return
        }
        if (basic.roleType.trim().isEmpty()) {
            ToastUtils.show(this, "请选择角色类别")
            return
        }
        if (basic.name.trim().isEmpty()) {
            ToastUtils.show(this, "请输入角色姓名")
            return
        }
        if (basic.gender.trim().isEmpty() || basic.gender.trim() == "请选择") {
            ToastUtils.show(this, "请选择性别")
            return
        }
        val age = basic.ageText.trim().toIntOrNull()
        if (age == null || age <= 0) {
            ToastUtils.show(this, "请输入正确的年龄")
            return
        }
        val height = basic.heightText.trim().toIntOrNull()
        if (height == null || height <= 0) {
            ToastUtils.show(this, "请输入正确的身高")
            return
        }
        if (basic.identity.trim().isEmpty()) {
            ToastUtils.show(this, "请输入身份｜职业")
            return
        }
        if (basic.race.trim().isEmpty()) {
            ToastUtils.show(this, "请输入种族")
            return
        }
        if (basic.sexRole.trim().isEmpty()) {
            ToastUtils.show(this, "请选择性关系")
            return
        }
        if (basic.background.trim().isEmpty()) {
            ToastUtils.show(this, "请填写人物背景｜世界观")
            return
        }
        if (basic.openingRemark.trim().isEmpty()) {
            ToastUtils.show(this, "请填写角色开场白")
            return
        }
        if (basic.identityHidden && basic.hiddenIdentity.trim().isEmpty()) {
            ToastUtils.show(this, "请输入隐藏身份")
            return
        }
        if (basic.features.isEmpty() || basic.features.any { it.trim().isEmpty() }) {
            ToastUtils.show(this, "请完善角色特点标签")
            return
        }

        val avatar = viewModel.avatarUri.value?.trim().orEmpty()
        if (avatar.isEmpty()) {
            ToastUtils.show(this, "请上传头像")
            return
        }
        val role = viewModel.roleImageUri.value?.trim().orEmpty()
        if (role.isEmpty()) {
            ToastUtils.show(this, "请上传角色形象")
            return
        }

        val detail = viewModel.buildPreviewDetailData()
        val json = Gson().toJson(detail)
        val extras = Bundle()
        extras.putString("preview_detail_json", json)
        extras.putString("name", detail.name)
        // The background extra is set only when the preview has an image.
        detail.image?.let { extras.putString("background", it) }
        Navigator.to("/character/detail", this, extras)
    }

    /**
     * Guards against stacking a second publishing dialog when publish is tapped again during a
     * submit.
     */
    private fun showPublishingDialog() {
        val existing = supportFragmentManager.findFragmentByTag(publishingDialogTag) as? PublishingDialogFragment
        if (existing?.isAdded == true) return

        val dialog = PublishingDialogFragment()
        dialog.showSafely(supportFragmentManager, publishingDialogTag)
    }

    /**
     * Finding nothing by the tag makes this a no-op, so it can be called on every end of loading.
     */
    private fun dismissPublishingDialog() {
        val dialog = supportFragmentManager.findFragmentByTag(publishingDialogTag) as? PublishingDialogFragment
        dialog?.dismissSafely()
    }

    /**
     * Static handlers that take the activity as their first argument; as part of the companion
     * object they can reach the activity's private members.
     */
    companion object {
        @JvmStatic
        fun bindTagItem(a: CharacterCreateActivity, holder: CreateTagVH, item: CreateTab, position: Int): Unit? {
            holder.bind(item)
            holder.setSelected(position == a.selectedIndex)
            holder.itemView.setOnClickListener(ActionClickListener(position, a, item))
            return Unit
        }

        @JvmStatic
        fun onTabClick(position: Int, a: CharacterCreateActivity, item: CreateTab, v: View) {
            // Tapping the current tab does nothing; otherwise all rows are rebound so the
            // highlight moves, and the matching fragment is shown.
            if (position == a.selectedIndex) return
            a.selectedIndex = position
            a.tagAdapter.notifyDataSetChanged()
            a.showFragment(item)
        }

        /**
         * Go-edit of the resume dialog: loads the draft and takes it as the new baseline.
         */
        @JvmStatic
        fun resumeDraft(a: CharacterCreateActivity, item: LocalDraftItem): Unit? {
            // loadDraftById also sets currentDraftId, so later saves from this screen pass the
            // resumed draft's id.
            a.loadDraftById(item.id, showToast = true)
            a.baselineSnapshotJson = a.buildSnapshotJson()
            return Unit
        }

        /**
         * Like every change handler below, this ignores the new value and only re-captures the
         * baseline, and only while the screen has not been touched.
         */
        @JvmStatic
        fun onAvatarUriChanged(a: CharacterCreateActivity, value: String?): Unit? = a.maybeUpdateBaseline()

        @JvmStatic
        fun onRoleImageUriChanged(a: CharacterCreateActivity, value: String?): Unit? = a.maybeUpdateBaseline()

        @JvmStatic
        fun onBasicDraftChanged(a: CharacterCreateActivity, value: CharacterBasicDraft?): Unit? = a.maybeUpdateBaseline()

        @JvmStatic
        fun onDetailInfoDraftChanged(a: CharacterCreateActivity, value: DetailInfoDraft?): Unit? = a.maybeUpdateBaseline()

        @JvmStatic
        fun onAppearanceDraftChanged(a: CharacterCreateActivity, value: AppearanceDraft?): Unit? = a.maybeUpdateBaseline()

        @JvmStatic
        fun onPersonalityDraftChanged(a: CharacterCreateActivity, value: PersonalityDraft?): Unit? = a.maybeUpdateBaseline()

        @JvmStatic
        fun onBackgroundStoryDraftChanged(a: CharacterCreateActivity, value: BackgroundStoryDraft?): Unit? = a.maybeUpdateBaseline()

        @JvmStatic
        fun onRelationshipDraftChanged(a: CharacterCreateActivity, value: RelationshipDraft?): Unit? = a.maybeUpdateBaseline()

        @JvmStatic
        fun onGoalsDraftChanged(a: CharacterCreateActivity, value: GoalsAndMotivationsDraft?): Unit? = a.maybeUpdateBaseline()

        @JvmStatic
        fun onLifestyleDraftChanged(a: CharacterCreateActivity, value: LifestyleDraft?): Unit? = a.maybeUpdateBaseline()

        @JvmStatic
        fun onDialogueStyleDraftChanged(a: CharacterCreateActivity, value: DialogueStyleDraft?): Unit? = a.maybeUpdateBaseline()

        @JvmStatic
        fun onSkillsDraftChanged(a: CharacterCreateActivity, value: SkillsAndAbilitiesDraft?): Unit? = a.maybeUpdateBaseline()

        @JvmStatic
        fun onSpecialTraitsDraftChanged(a: CharacterCreateActivity, value: SpecialTraitsDraft?): Unit? = a.maybeUpdateBaseline()

        @JvmStatic
        fun onRadarTraitsChanged(a: CharacterCreateActivity, value: List<RadarTrait>?): Unit? = a.maybeUpdateBaseline()

        @JvmStatic
        fun onDialogueExamplesChanged(a: CharacterCreateActivity, value: List<DialogueExampleDraft>?): Unit? = a.maybeUpdateBaseline()

        /**
         * Only true acts. The local draft that was just published is deleted so it does not stay
         * in the draft list, then the screen closes.
         */
        @JvmStatic
        fun onPublishResult(a: CharacterCreateActivity, ok: Boolean?): Unit? {
            if (ok == true) {
                val id = a.currentDraftId?.trim().orEmpty()
                if (id.isNotBlank()) {
                    val userId = Prefs.sp.getString("user_id", "") as String
                    DraftStore.delete(userId, "role", id)
                    a.currentDraftId = null
                }
                a.dismissPublishingDialog()
                ToastUtils.show(a, "发布成功")
                a.finish()
            }
            return Unit
        }

        @JvmStatic
        fun showPublishError(a: CharacterCreateActivity, msg: String?): Unit? {
            val m = msg.orEmpty().trim()
            if (m.isNotEmpty()) {
                a.dismissPublishingDialog()
                ToastUtils.show(a, m)
            }
            return Unit
        }

        /**
         * Saves and shows a toast but stays on the screen; the baseline moves to the saved state.
         */
        @JvmStatic
        fun onDraftClicked(a: CharacterCreateActivity, v: View) {
            a.saveDraft(showToast = true)
        }

        @JvmStatic
        fun onPreviewClicked(a: CharacterCreateActivity, v: View) = a.preview()

        @JvmStatic
        fun onPublishClicked(a: CharacterCreateActivity, v: View) = a.publish()

        @JvmStatic
        fun updateBaselineIfUnlocked(a: CharacterCreateActivity) = a.maybeUpdateBaseline()

        @JvmStatic
        fun showKilledDraftResume(a: CharacterCreateActivity) = a.maybeShowKilledDraftResumeIfNeeded()

        /**
         * Used when the user agrees to save on exit: the draft is written before the activity
         * finishes.
         */
        @JvmStatic
        fun saveDraftAndExit(a: CharacterCreateActivity): Unit? {
            a.saveDraft(showToast = true)
            return a.finish()
        }

        /**
         * Used when the user declines to save on exit: leaves without writing anything.
         */
        @JvmStatic
        fun exitWithoutSaving(a: CharacterCreateActivity): Unit? = a.finish()

        /**
         * Inflated with attachToRoot false because RecyclerView adds the row view itself.
         */
        @JvmStatic
        fun createTagViewHolder(a: CharacterCreateActivity, parent: ViewGroup): CreateTagVH {
            val vb = ItemCreateTabBinding.inflate(a.layoutInflater, parent, false)
            return CreateTagVH(vb)
        }
    }
}
