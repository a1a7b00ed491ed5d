/*
 * Runs a form for creating or editing a plot. The user picks one of three world types (open, main,
 * story), a cover image, a background image, era and theme tags, text fields and a settings
 * fragment that depends on the type, and then either saves a local draft or publishes through
 * PlotCreateViewModel. The form state lives in activity fields and views, and buildSnapshotJson
 * turns that state into JSON. That JSON is compared with baselineSnapshotJson to detect unsaved
 * changes on back press and in onStop. The baseline is refreshed on every layout pass until the
 * first touch locks it, so values filled in from edit data, drafts or tag loading count as
 * unchanged. Edit data arrives as JSON in the intent, and drafts are read from and written to
 * DraftStore under the user id and the "plot" kind.
 */
package com.brilavio.echome.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.listener.DialogActionSupplier
import app.ui.listener.PlotCreateClickListener
import app.ui.listener.PlotCreateFunction
import app.ui.listener.PlotCreateListFunction
import app.ui.listener.PlotCreateResultCallback
import app.ui.listener.PlotCreateRunnable
import app.ui.listener.PlotCreateSupplier
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.data.local.DraftStore
import com.brilavio.echome.data.local.LocalDraftItem
import com.brilavio.echome.databinding.ActivityCreatePlotBinding
import com.brilavio.echome.network.model.ScenerioDetailData
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.create.BaseSetting
import com.brilavio.echome.ui.create.MainWorldSettings
import com.brilavio.echome.ui.create.MainWorldSettingsFragment
import com.brilavio.echome.ui.create.OpenWorldSettings
import com.brilavio.echome.ui.create.OpenWorldSettingsFragment
import com.brilavio.echome.ui.create.StoryWorldSettings
import com.brilavio.echome.ui.create.StoryWorldSettingsFragment
import com.brilavio.echome.ui.dialog.BackgroundPickerDialogFragment
import com.brilavio.echome.ui.dialog.ConfirmDialogFragment
import com.brilavio.echome.ui.dialog.DraftResumeDialogFragment
import com.brilavio.echome.ui.dialog.ImagePickerBottomSheetFragment
import com.brilavio.echome.ui.dialog.PublishingDialogFragment
import com.brilavio.echome.ui.dialog.RoleFeaturePickerDialogFragment
import com.brilavio.echome.ui.viewmodel.PlotCreateViewModel
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.PermissionRequester
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.UploadMediaResolver
import java.io.File
import java.io.FileOutputStream

/**
 * Registered with ARouter under this path; setupViews calls inject so ARouter can fill any
 * annotated fields.
 */
@Route(path = "/create/plot")
class PlotCreateActivity : BaseActivity<ActivityCreatePlotBinding, PlotCreateViewModel>() {
    /**
     * Created in setupViews and used by launchImagePicker and launchCameraPicker to request a
     * permission with an explanation when it is not yet granted.
     */
    private lateinit var permissionRequester: PermissionRequester

    /**
     * Holds "open", "main" or "story" and decides the header text, the highlighted label, which
     * settings fragment is shown and the type passed to createPlot; selectType shows any other
     * value as open.
     */
    private var selectedType: String = "open"
    /**
     * For each image a local Uri and a remote URL are kept side by side, and the code paths that
     * set one clear the other, so publish and drafts see at most one source per image.
     */
    private var coverUri: Uri? = null
    private var bgUri: Uri? = null

    /**
     * Survives across the asynchronous album or camera result, so applyPickedUri and the camera
     * cache file prefix know which image slot the result belongs to.
     */
    private var pendingTarget: PickTarget = PickTarget.COVER

    private var coverImageUrl: String? = null
    private var bgImageUrl: String? = null

    /**
     * TagItem.type codes for the chosen era and theme; null when custom text is used or no list
     * entry matched, in which case publish falls back to the display label.
     */
    private var selectedEraType: String? = null
    private var selectedThemeType: String? = null

    /**
     * Label that marks a custom entry; it is compared with picker results and with the era and
     * theme labels to decide whether the custom input is shown and which text is sent.
     */
    private val customText = "自定义"

    /**
     * JSON treated as the unchanged state of the form; it stays null until the first layout pass
     * or the first exit check records one.
     */
    private var baselineSnapshotJson: String? = null
    /**
     * Set on the first ACTION_DOWN; after that setBaselineSnapshotLater does nothing and the
     * layout listener removes itself.
     */
    private var baselineLocked = false
    /**
     * Kept so the listener can be removed on lock, on re-registration and in onDestroy.
     */
    private var baselineLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Tags let the code find an already shown dialog and skip showing a second copy.
     */
    private val publishingDialogTag = "publishing_dialog"

    private val exitSaveDraftDialogTag = "exit_save_draft_dialog"

    /**
     * Parsed from the intent for edit mode; its sid goes to createPlot and decides between the
     * edit and publish success toasts.
     */
    private var editDetail: ScenerioDetailData? = null
    /**
     * editApplied makes the text and image filling run once; editTagsApplied becomes true only
     * after both tag lists were present, and until then the baseline is not recorded.
     */
    private var editApplied = false
    private var editTagsApplied = false
    /**
     * Id of the draft on screen; it is passed to DraftStore.save, replaced by the id that save
     * returns, and cleared after the draft is deleted on a successful publish.
     */
    private var currentDraftId: String? = null

    /**
     * Launchers are registered as field initializers, so registration happens during construction,
     * before the activity starts, as the Activity Result API requires.
     */
    private val albumLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), PlotCreateResultCallback(this, 0) as ActivityResultCallback<Uri?>)

    /**
     * TakePicturePreview delivers a Bitmap rather than a file, so onCameraResult writes it to the
     * cache to get a Uri.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview(), PlotCreateResultCallback(this, 1) as ActivityResultCallback<Bitmap?>)

    override fun bindingInflater(inflater: LayoutInflater): ActivityCreatePlotBinding {
        return ActivityCreatePlotBinding.inflate(inflater)
    }

    override fun getViewModel(): PlotCreateViewModel {
        return ViewModelProvider(this).get(PlotCreateViewModel::class.java)
    }

    override fun setupViews() {
        super.setupViews()

        ARouter.getInstance().inject(this)

        permissionRequester = PermissionRequester(this)

        binding.flOpenWorld.setOnClickListener(PlotCreateClickListener(this, 5))
        binding.flMainWorld.setOnClickListener(PlotCreateClickListener(this, 6))
        binding.flStoryWorld.setOnClickListener(PlotCreateClickListener(this, 7))

        binding.flCover.setOnClickListener(PlotCreateClickListener(this, 8))
        binding.flBg.setOnClickListener(PlotCreateClickListener(this, 0))

        binding.rowEra.setOnClickListener(PlotCreateClickListener(this, 1))
        binding.rowTheme.setOnClickListener(PlotCreateClickListener(this, 2))

        binding.btnDraft.setOnClickListener(PlotCreateClickListener(this, 3))
        binding.btnPublish.setOnClickListener(PlotCreateClickListener(this, 4))

        // Both custom inputs start hidden and empty, and choosing "open" also installs
        // OpenWorldSettingsFragment as the initial settings page.
        setEraCustomEnabled(false)
        setThemeCustomEnabled(false)
        selectType("open")

        // Back presses go through attemptExit so unsaved changes lead to a save-to-drafts prompt
        // instead of closing at once.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    attemptExit()
                }
            }
        )

        // From here until the first touch, every layout pass re-records the baseline.
        startBaselineAutoUpdate()
    }

    // The first touch freezes the baseline snapshot used to detect unsaved changes.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!baselineLocked && ev.action == MotionEvent.ACTION_DOWN) {
            baselineLocked = true
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Runs in this order: parse the edit JSON, request tag lists, fill edit fields, then load a
     * draft, so draft values overwrite edit values when both are present.
     */
    override fun initData() {
        super.initData()

        val editJson = intent.getStringExtra("edit_detail_json").orEmpty().trim()
        if (editJson.isNotEmpty()) {
            // Malformed JSON yields null through runCatching, and the screen then behaves as a new
            // plot.
            editDetail = runCatching { Gson().fromJson(editJson, ScenerioDetailData::class.java) }.getOrNull()
        }

        getViewModel().loadTypes()

        // Tags may not have arrived yet at this point; onErasLoaded and onThemesLoaded call this
        // again to finish the era and theme part.
        applyEditDetailIfNeeded()

        val draftId = intent.getStringExtra("draft_id").orEmpty().trim()
        if (draftId.isNotEmpty()) {
            loadDraftById(draftId, showToast = true)
        }

        binding.root.post(PlotCreateRunnable(this, 0))

        // The second deferred task is posted only for a fresh screen opened with neither a draft
        // id nor edit data.
        if (draftId.isBlank() && editJson.isBlank()) {
            binding.root.post(PlotCreateRunnable(this, 1))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        getViewModel().eras.observe(this, PlotCreateFunction(this, 2) as (List<TagItem>) -> Unit)

        getViewModel().themes.observe(this, PlotCreateFunction(this, 4) as (List<TagItem>) -> Unit)

        getViewModel().createOk.observe(this, PlotCreateFunction(this, 5) as (Boolean?) -> Unit)

        getViewModel().createErrorMsg.observe(this, PlotCreateFunction(this, 6) as (String?) -> Unit)
    }

    /**
     * Only the end of loading is handled here; publish shows the dialog itself before calling
     * createPlot.
     */
    override fun handleLoadingState(loading: Boolean) {
        if (!loading) dismissPublishingDialog()
    }

    /**
     * Checking by tag keeps a repeated publish tap from stacking a second progress dialog.
     */
    private fun showPublishingDialog() {
        val existing = supportFragmentManager.findFragmentByTag(publishingDialogTag) as? PublishingDialogFragment
        if (existing != null && existing.isAdded) return
        PublishingDialogFragment().showSafely(supportFragmentManager, publishingDialogTag)
    }

    private fun dismissPublishingDialog() {
        val existing = supportFragmentManager.findFragmentByTag(publishingDialogTag) as? PublishingDialogFragment
        existing?.dismissSafely()
    }

    /**
     * In edit mode the baseline waits until the edit's era and theme are applied; otherwise the
     * defaults chosen by onErasLoaded would count as the unchanged state.
     */
    private fun setBaselineSnapshotLater() {
        if (baselineLocked) return
        if (editDetail != null && !editTagsApplied) return
        baselineSnapshotJson = buildSnapshotJson()
    }

    /**
     * Any earlier listener is removed first, so calling this again does not register two.
     */
    private fun startBaselineAutoUpdate() {
        val root = binding.root
        baselineLayoutListener?.let { l ->
            if (root.viewTreeObserver.isAlive) root.viewTreeObserver.removeOnGlobalLayoutListener(l)
        }

        // Each layout pass takes a fresh snapshot, so values that appear later, such as fragment
        // settings or tag defaults, become part of the baseline.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Once locked, the listener unregisters itself from inside its own callback and clears
            // the field.
            if (baselineLocked) {
                val l = baselineLayoutListener
                if (l != null && root.viewTreeObserver.isAlive) root.viewTreeObserver.removeOnGlobalLayoutListener(l)
                baselineLayoutListener = null
                return@OnGlobalLayoutListener
            }
            setBaselineSnapshotLater()
        }
        baselineLayoutListener = listener
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onDestroy() {
        // runCatching guards the binding access so that a failure there cannot keep
        // super.onDestroy from running.
        val root = runCatching { binding.root }.getOrNull()
        val listener = baselineLayoutListener
        if (root != null && listener != null && root.viewTreeObserver.isAlive) {
            root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
        baselineLayoutListener = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val userId = (Prefs.sp.getString("user_id", "") as String).trim()
        // Pairs with markBackgroundDraft in onStop: when the screen is visible again, DraftStore
        // is called with the same user id and "plot" kind.
        DraftStore.clearBackgroundDraftMarkerIfSameProcess(userId, "plot")
    }

    /**
     * Auto-saves a draft when the app goes to the background with changes, and records its id so
     * it can be offered again later.
     */
    override fun onStop() {
        super.onStop()
        // Rotation and normal finishing are skipped; leaving the screen is handled by attemptExit.
        if (isChangingConfigurations || isFinishing) return

        val userId = (Prefs.sp.getString("user_id", "") as String).trim()
        // Drafts are stored per user, so nothing is saved when the stored user id is blank.
        if (userId.isBlank()) return

        val current = buildSnapshotJson()
        val baseline = baselineSnapshotJson
        // Without a baseline there is nothing to compare, so the current state becomes the
        // baseline and no draft is written.
        if (baseline == null) {
            baselineSnapshotJson = current
            return
        }
        if (current == baseline) return

        // saveDraft also resets the baseline, so a second onStop without new edits finds no change
        // and saves nothing.
        val draft = saveDraft(showToast = false)
        DraftStore.markBackgroundDraft(userId, "plot", draft.id)
    }

    /**
     * Works in two stages: fields, images and type are filled once, while the era and theme are
     * retried on each call until both tag lists have been available.
     */
    private fun applyEditDetailIfNeeded() {
        val d = editDetail ?: return

        if (!editApplied) {
            editApplied = true

            // Maps server types to screen types: "self_insert" becomes main, "role_play" becomes
            // story, and anything else, including blank, becomes open.
            val st = d.scenerio_type.trim()
            val mapped = when (st) {
                "self_insert" -> "main"
                "role_play" -> "story"
                else -> "open"
            }
            selectType(mapped)

            binding.etTitle.setText(d.title)
            binding.etBackground.setText(d.background?.trim().orEmpty())
            binding.etOpening.setText(d.opening_remark?.trim().orEmpty())
            binding.etPrompt.setText(d.prompt?.trim().orEmpty())

            val cover = d.image?.trim().orEmpty()
            if (cover.isNotBlank()) {
                coverImageUrl = cover
                coverUri = null
                ImageLoader.loadRounded(binding.ivCover, cover, 8f)
                binding.ivCover.isVisible = true
                updateCoverPlaceholderVisible(false)
            }

            val bg = d.background_image?.trim().orEmpty()
            if (bg.isNotBlank()) {
                bgImageUrl = bg
                bgUri = null
                ImageLoader.loadRounded(binding.ivBg, bg, 8f)
                binding.ivBg.isVisible = true
                updateBgPlaceholderVisible(false)
            }

            // Posted because the settings fragment that selectType installs is committed
            // asynchronously; running later lets findFragmentById return it.
            binding.worldSettingsContainer.post { applyEditSettings(d) }
        }

        val hasEras = !getViewModel().eras.value.isNullOrEmpty()
        val hasThemes = !getViewModel().themes.value.isNullOrEmpty()
        if (!editTagsApplied) {
            if (hasEras) applyEraSelection(d.era_background)
            if (hasThemes) applyThemeSelection(d.story_theme)
            // Example: eras loaded but themes not yet, so the era is applied and the flag stays
            // false; on the next call both are applied again and the flag turns true.
            editTagsApplied = hasEras && hasThemes
        }
    }

    /**
     * Matches the value against either the type code or the Chinese label; a blank value leaves
     * the current selection as it is. Example: "xyz" with no match sets the label to the custom
     * text, shows the custom input holding "xyz" and clears the type.
     */
    private fun applyEraSelection(eraBg: String?) {
        val v = eraBg?.trim().orEmpty()
        if (v.isBlank()) return

        val list = getViewModel().eras.value.orEmpty()
        val matched = list.firstOrNull { it.type == v || it.zh == v }
        if (matched != null) {
            binding.tvEra.text = matched.zh
            selectedEraType = matched.type
            setEraCustomEnabled(false)
        } else {
            binding.tvEra.text = customText
            setEraCustomEnabled(true)
            binding.etEraCustom.setText(v)
            selectedEraType = null
        }
    }

    /**
     * Same rules as applyEraSelection, applied to the theme label, custom input and type.
     */
    private fun applyThemeSelection(storyTheme: String?) {
        val v = storyTheme?.trim().orEmpty()
        if (v.isBlank()) return

        val list = getViewModel().themes.value.orEmpty()
        val matched = list.firstOrNull { it.type == v || it.zh == v }
        if (matched != null) {
            binding.tvTheme.text = matched.zh
            selectedThemeType = matched.type
            setThemeCustomEnabled(false)
        } else {
            binding.tvTheme.text = customText
            setThemeCustomEnabled(true)
            binding.etThemeCustom.setText(v)
            selectedThemeType = null
        }
    }

    /**
     * Only the story and main fragments receive edit data; the open fragment gets nothing here.
     */
    private fun applyEditSettings(d: ScenerioDetailData) {
        val current = supportFragmentManager.findFragmentById(binding.worldSettingsContainer.id)
        when (current) {
            is StoryWorldSettingsFragment -> current.applyEditDetail(d)
            is MainWorldSettingsFragment -> current.applyEditDetail(d)
            else -> Unit
        }
    }

    private fun loadDraftById(id: String, showToast: Boolean) {
        val key = id.trim()
        if (key.isBlank()) return
        // The id is kept even when the payload turns out invalid, so a later save writes under
        // this id.
        currentDraftId = key

        val userId = Prefs.sp.getString("user_id", "") as String
        val draft = DraftStore.get(userId, "plot", key)
        // Missing draft, null payload and blank payload all become null and end in the
        // invalid-draft toast.
        val payload = draft?.payloadJson?.trim().orEmpty().ifBlank { null }
        val saved = payload?.let { runCatching { Gson().fromJson(it, SavedPlotDraftPayload::class.java) }.getOrNull() }
        if (saved == null) {
            if (showToast) ToastUtils.show(this, "草稿内容无效")
            return
        }

        applyDraftPayload(saved)
        if (showToast) ToastUtils.show(this, "已载入草稿")
        binding.worldSettingsContainer.post(PlotCreateRunnable(this, 2))
    }

    /**
     * Restores every form field from a saved payload; selectType runs first because it replaces
     * the settings fragment that the posted step below fills.
     */
    private fun applyDraftPayload(saved: SavedPlotDraftPayload) {
        val st = saved.selectedType.trim()
        selectType(if (st.isBlank()) "open" else st)

        val coverUriStr = saved.coverUri?.trim().orEmpty()
        val coverUrl = saved.coverImageUrl?.trim().orEmpty()
        // For the cover, a saved local Uri takes priority over a URL; for the background below,
        // the URL is checked first.
        val parsedCoverUri = if (coverUriStr.isNotBlank()) runCatching { Uri.parse(coverUriStr) }.getOrNull() else null
        if (parsedCoverUri != null) {
            coverUri = parsedCoverUri
            coverImageUrl = null
            ImageLoader.loadRounded(binding.ivCover, parsedCoverUri, 8f)
            binding.ivCover.isVisible = true
            updateCoverPlaceholderVisible(false)
        } else if (coverUrl.isNotBlank()) {
            coverImageUrl = coverUrl
            coverUri = null
            ImageLoader.loadRounded(binding.ivCover, coverUrl, 8f)
            binding.ivCover.isVisible = true
            updateCoverPlaceholderVisible(false)
        }

        val bgUriStr = saved.bgUri?.trim().orEmpty()
        val bgUrl = saved.bgImageUrl?.trim().orEmpty()
        if (bgUrl.isNotBlank()) {
            applyPickedBgUrl(bgUrl)
        } else if (bgUriStr.isNotBlank()) {
            val uri = runCatching { Uri.parse(bgUriStr) }.getOrNull()
            if (uri != null) {
                bgUri = uri
                // A background from a Uri is shown with setImageURI, while URLs go through
                // ImageLoader.loadRounded.
                binding.ivBg.setImageURI(uri)
                binding.ivBg.isVisible = true
                bgImageUrl = null
                updateBgPlaceholderVisible(false)
            }
        }

        binding.etTitle.setText(saved.title.orEmpty())
        binding.etBackground.setText(saved.background.orEmpty())
        binding.etOpening.setText(saved.openingRemark.orEmpty())
        binding.etPrompt.setText(saved.prompt.orEmpty())

        // Blank saved types become null, which makes publish fall back to the display label.
        selectedEraType = saved.selectedEraType?.trim().orEmpty().ifBlank { null }
        selectedThemeType = saved.selectedThemeType?.trim().orEmpty().ifBlank { null }

        // A blank saved label leaves the current era label untouched; the custom input is shown
        // only when the label equals customText.
        val eraSelected = saved.eraSelectedText?.trim().orEmpty()
        if (eraSelected.isNotBlank()) {
            binding.tvEra.text = eraSelected
            val isCustom = eraSelected == customText
            setEraCustomEnabled(isCustom)
            if (isCustom) binding.etEraCustom.setText(saved.eraCustomText.orEmpty())
        }

        val themeSelected = saved.themeSelectedText?.trim().orEmpty()
        if (themeSelected.isNotBlank()) {
            binding.tvTheme.text = themeSelected
            val isCustom = themeSelected == customText
            setThemeCustomEnabled(isCustom)
            if (isCustom) binding.etThemeCustom.setText(saved.themeCustomText.orEmpty())
        }

        val settingsJson = saved.advancedSettingJson?.trim().orEmpty()
        if (settingsJson.isNotBlank()) {
            // The settings JSON is parsed into the class that matches whichever fragment is
            // attached; bad JSON or a fragment of another type leaves the settings unchanged.
            binding.worldSettingsContainer.post {
                val current = supportFragmentManager.findFragmentById(binding.worldSettingsContainer.id)
                when (current) {
                    is OpenWorldSettingsFragment -> {
                        val s = runCatching { Gson().fromJson(settingsJson, OpenWorldSettings::class.java) }.getOrNull()
                        if (s != null) current.applySetting(s)
                    }
                    is MainWorldSettingsFragment -> {
                        val s = runCatching { Gson().fromJson(settingsJson, MainWorldSettings::class.java) }.getOrNull()
                        if (s != null) current.applySetting(s)
                    }
                    is StoryWorldSettingsFragment -> {
                        val s = runCatching { Gson().fromJson(settingsJson, StoryWorldSettings::class.java) }.getOrNull()
                        if (s != null) current.applySetting(s)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Offers to resume a draft that onStop saved in the background, once DraftStore reports an id
     * for it.
     */
    private fun maybeShowKilledDraftResumeIfNeeded() {
        val existing = supportFragmentManager.findFragmentByTag("DraftResumeDialog")
        if (existing != null && existing.isAdded) return

        val userId = (Prefs.sp.getString("user_id", "") as String).trim()
        if (userId.isBlank()) return

        // A blank result means there is nothing to offer.
        val id = DraftStore.consumeKilledBackgroundDraftId(userId, "plot").orEmpty().trim()
        if (id.isBlank()) return

        // If that id no longer resolves, the first entry of the user's plot draft list is offered
        // instead; with no drafts at all nothing is shown.
        val draft = DraftStore.get(userId, "plot", id)
            ?: DraftStore.list(userId, "plot").firstOrNull()
            ?: return

        DraftResumeDialogFragment().apply {
            coverUrl = draft.cover
            type = draft.type
            draftId = draft.id
            onGoEdit = DialogActionSupplier(1, this@PlotCreateActivity, draft) as () -> Unit
        }.showSafely(supportFragmentManager, "DraftResumeDialog")
    }

    /**
     * Lets the user pick a preset background URL or a custom image; only a current URL, not a
     * local Uri, is passed as the initial selection.
     */
    private fun openBgPicker() {
        BackgroundPickerDialogFragment().apply {
            initialSelectedUrl = bgImageUrl
            onPickCustom = PlotCreateSupplier(this@PlotCreateActivity, 0) as () -> Unit
            onConfirm = PlotCreateFunction(this@PlotCreateActivity, 0) as (String) -> Unit
        }.showSafely(supportFragmentManager, "bg_picker")
    }

    private fun applyPickedBgUrl(url: String) {
        // Blank input returns before any field changes, so bgImageUrl is non-null for the load
        // below.
        bgImageUrl = url.trim().takeIf { it.isNotBlank() } ?: return
        bgUri = null
        ImageLoader.loadRounded(binding.ivBg, bgImageUrl!!, 8f)
        binding.ivBg.isVisible = true
        updateBgPlaceholderVisible(false)
    }

    /**
     * Which image slot the shared album and camera flow is filling.
     */
    enum class PickTarget {
        COVER,
        BG,
    }

    /**
     * Each call installs a new settings fragment, so switching types drops settings entered under
     * the previous type.
     */
    private fun selectType(type: String) {
        selectedType = type

        binding.ivSelectedOpen.isVisible = (type == "open")
        binding.ivSelectedMain.isVisible = (type == "main")
        binding.ivSelectedStory.isVisible = (type == "story")

        binding.tvTitle.text = if (type == "main") {
            "主控世界剧情创作"
        } else if (type == "story") {
            "剧情世界剧情创作"
        } else {
            "IF线剧情创作"
        }

        // The selected type's label gets the first color and the other two labels get the second.
        if (type == "open") {
            binding.tvPlot1.setTextColor(Color.parseColor("#4C55A6"))
            binding.tvPlot2.setTextColor(Color.parseColor("#40000000"))
            binding.tvPlot3.setTextColor(Color.parseColor("#40000000"))
        } else if (type == "main") {
            binding.tvPlot2.setTextColor(Color.parseColor("#4C55A6"))
            binding.tvPlot1.setTextColor(Color.parseColor("#40000000"))
            binding.tvPlot3.setTextColor(Color.parseColor("#40000000"))
        } else {
            binding.tvPlot3.setTextColor(Color.parseColor("#4C55A6"))
            binding.tvPlot1.setTextColor(Color.parseColor("#40000000"))
            binding.tvPlot2.setTextColor(Color.parseColor("#40000000"))
        }

        showSettingsFragment(type)
    }

    private fun showSettingsFragment(type: String) {
        val f = when (type) {
            "main" -> MainWorldSettingsFragment()
            "story" -> StoryWorldSettingsFragment()
            else -> OpenWorldSettingsFragment()
        }

        // commitAllowingStateLoss does not throw after state has been saved, and the transaction
        // runs asynchronously, which is why code that needs the new fragment posts its work.
        supportFragmentManager.beginTransaction()
            .replace(binding.worldSettingsContainer.id, f)
            .commitAllowingStateLoss()
    }

    /**
     * The target must be stored before the sheet opens, because the result arrives later through
     * the launchers.
     */
    private fun openImagePicker(target: PickTarget) {
        pendingTarget = target

        ImagePickerBottomSheetFragment().apply {
            setOnPickAlbum(PlotCreateSupplier(this@PlotCreateActivity, 1) as () -> Unit)
            setOnPickCamera(PlotCreateSupplier(this@PlotCreateActivity, 2) as () -> Unit)
        }.showSafely(supportFragmentManager, if (target == PickTarget.COVER) "ImagePickerCover" else "ImagePickerBg")
    }

    /**
     * Writes to the slot named by pendingTarget, which is the target of the most recently opened
     * picker.
     */
    private fun applyPickedUri(uri: Uri) {
        when (pendingTarget) {
            PickTarget.COVER -> {
                coverUri = uri
                coverImageUrl = null
                ImageLoader.loadRounded(binding.ivCover, uri, 8f)
                binding.ivCover.isVisible = true
                updateCoverPlaceholderVisible(false)
            }
            PickTarget.BG -> {
                bgUri = uri
                binding.ivBg.setImageURI(uri)
                binding.ivBg.isVisible = true
                bgImageUrl = null
                updateBgPlaceholderVisible(false)
            }
        }
    }

    /**
     * Only false is passed in the shown code, so the placeholders are hidden once an image is
     * shown and are not shown again here.
     */
    private fun updateCoverPlaceholderVisible(visible: Boolean) {
        binding.flCover.findViewById<ImageView>(R.id.iv_cover_placeholder)?.isVisible = visible
        binding.flCover.findViewById<TextView>(R.id.tv_cover_placeholder)?.isVisible = visible
    }

    private fun updateBgPlaceholderVisible(visible: Boolean) {
        binding.flBg.findViewById<ImageView>(R.id.iv_bg_placeholder)?.isVisible = visible
        binding.flBg.findViewById<TextView>(R.id.tv_bg_placeholder)?.isVisible = visible
    }

    /**
     * Disabling also clears the custom text, so it cannot reach snapshots, drafts or publish after
     * another tag is chosen.
     */
    private fun setEraCustomEnabled(enabled: Boolean) {
        binding.layoutEraCustom.isVisible = enabled
        if (!enabled) binding.etEraCustom.setText("")
    }

    private fun setThemeCustomEnabled(enabled: Boolean) {
        binding.layoutThemeCustom.isVisible = enabled
        if (!enabled) binding.etThemeCustom.setText("")
    }

    /**
     * An empty list means the tag types have not arrived, so a loading toast is shown instead of
     * the picker.
     */
    private fun showEraPicker() {
        val list = getViewModel().eras.value.orEmpty()
        if (list.isEmpty()) {
            ToastUtils.show(this, "正在加载类型")
            return
        }

        RoleFeaturePickerDialogFragment().apply {
            setTitle("时代背景")
            setShowCustom(true)
            setTags(list)
            // When the custom input is visible the picker opens with the custom entry selected;
            // otherwise it opens with the current label.
            setInitialSelectedText(
                if (this@PlotCreateActivity.binding.layoutEraCustom.isVisible) this@PlotCreateActivity.customText
                else this@PlotCreateActivity.binding.tvEra.text?.toString()
            )
            setOnConfirm(PlotCreateListFunction(this@PlotCreateActivity, list, 0) as (String) -> Unit)
        }.showSafely(supportFragmentManager, "plot_era_picker")
    }

    private fun showThemePicker() {
        val list = getViewModel().themes.value.orEmpty()
        if (list.isEmpty()) {
            ToastUtils.show(this, "正在加载类型")
            return
        }

        RoleFeaturePickerDialogFragment().apply {
            setTitle("故事情节主题")
            setShowCustom(true)
            setTags(list)
            setInitialSelectedText(
                if (this@PlotCreateActivity.binding.layoutThemeCustom.isVisible) this@PlotCreateActivity.customText
                else this@PlotCreateActivity.binding.tvTheme.text?.toString()
            )
            setOnConfirm(PlotCreateListFunction(this@PlotCreateActivity, list, 1) as (String) -> Unit)
        }.showSafely(supportFragmentManager, "plot_theme_picker")
    }

    /**
     * Returns false at the first permission that is not granted; an empty array returns true.
     */
    private fun hasAllPermissions(permissions: Array<String>): Boolean {
        permissions.forEach { p ->
            if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false
        }
        return true
    }

    /**
     * Writes the bitmap as JPEG at quality 95 to a file named by prefix and current time; any
     * exception returns null, which onCameraResult reports with a toast.
     */
    private fun saveBitmapToCache(bitmap: Bitmap, prefix: String): Uri? {
        return try {
            val file = File(cacheDir, "${prefix}_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)
            }
            Uri.fromFile(file)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Builds the same payload as saveDraft without copying files or defaulting the title, so it is
     * only used for comparison. Text is trimmed, so a title of "  A " and one of "A" compare
     * equal.
     */
    private fun buildSnapshotJson(): String {
        val coverUriStr = coverUri?.toString()
        val coverUrl = coverImageUrl?.trim()?.takeIf { it.isNotBlank() }
        val bgUriStr = bgUri?.toString()
        val bgUrl = bgImageUrl?.trim()?.takeIf { it.isNotBlank() }

        val title = binding.etTitle.text?.toString()?.trim().orEmpty()
        val background = binding.etBackground.text?.toString()?.trim().orEmpty()
        val opening = binding.etOpening.text?.toString()?.trim().orEmpty()
        val prompt = binding.etPrompt.text?.toString()?.trim().orEmpty()

        val eraSelectedText = binding.tvEra.text?.toString()?.trim().orEmpty()
        val eraCustomText = binding.etEraCustom.text?.toString()?.trim().orEmpty()
        val themeSelectedText = binding.tvTheme.text?.toString()?.trim().orEmpty()
        val themeCustomText = binding.etThemeCustom.text?.toString()?.trim().orEmpty()

        val currentSettings = collectSettings()
        // Settings are serialized by their concrete type; no attached fragment or an unknown type
        // gives null.
        val advancedSettingJson = when (currentSettings) {
            is OpenWorldSettings -> Gson().toJson(currentSettings)
            is MainWorldSettings -> Gson().toJson(currentSettings)
            is StoryWorldSettings -> Gson().toJson(currentSettings)
            else -> null
        }

        val payload = SavedPlotDraftPayload(
            selectedType = selectedType,
            coverUri = coverUriStr,
            coverImageUrl = coverUrl,
            bgUri = bgUriStr,
            bgImageUrl = bgUrl,
            title = title,
            background = background,
            openingRemark = opening,
            prompt = prompt,
            eraSelectedText = eraSelectedText,
            eraCustomText = eraCustomText,
            themeSelectedText = themeSelectedText,
            themeCustomText = themeCustomText,
            selectedEraType = selectedEraType,
            selectedThemeType = selectedThemeType,
            selectedType,
            advancedSettingJson = advancedSettingJson
        )
        return Gson().toJson(payload)
    }

    /**
     * Content Uris are copied into app storage first, and the fields are replaced with the file
     * Uris, so later snapshots match the baseline written at the end.
     */
    private fun saveDraft(showToast: Boolean): LocalDraftItem {
        val coverUriStr = persistIfContentUri(coverUri?.toString(), "draft_plot_cover")
        coverUri = coverUriStr?.let { Uri.parse(it) }
        val coverUrl = coverImageUrl?.trim()?.takeIf { it.isNotBlank() }
        val bgUriStr = persistIfContentUri(bgUri?.toString(), "draft_plot_bg")
        bgUri = bgUriStr?.let { Uri.parse(it) }
        val bgUrl = bgImageUrl?.trim()?.takeIf { it.isNotBlank() }

        // The fallback title applies only to the list entry passed to DraftStore; the payload
        // keeps the trimmed title even when it is blank.
        val title = binding.etTitle.text?.toString()?.trim().orEmpty().ifBlank { "未命名剧情" }
        val background = binding.etBackground.text?.toString()?.trim().orEmpty()
        val opening = binding.etOpening.text?.toString()?.trim().orEmpty()
        val prompt = binding.etPrompt.text?.toString()?.trim().orEmpty()

        val eraSelectedText = binding.tvEra.text?.toString()?.trim().orEmpty()
        val eraCustomText = binding.etEraCustom.text?.toString()?.trim().orEmpty()
        val themeSelectedText = binding.tvTheme.text?.toString()?.trim().orEmpty()
        val themeCustomText = binding.etThemeCustom.text?.toString()?.trim().orEmpty()

        val currentSettings = collectSettings()
        val advancedSettingJson = when (currentSettings) {
            is OpenWorldSettings -> Gson().toJson(currentSettings)
            is MainWorldSettings -> Gson().toJson(currentSettings)
            is StoryWorldSettings -> Gson().toJson(currentSettings)
            else -> null
        }

        val payload = SavedPlotDraftPayload(
            selectedType = selectedType,
            coverUri = coverUriStr,
            coverImageUrl = coverUrl,
            bgUri = bgUriStr,
            bgImageUrl = bgUrl,
            title = binding.etTitle.text?.toString()?.trim().orEmpty(),
            background = background,
            openingRemark = opening,
            prompt = prompt,
            eraSelectedText = eraSelectedText,
            eraCustomText = eraCustomText,
            themeSelectedText = themeSelectedText,
            themeCustomText = themeCustomText,
            selectedEraType = selectedEraType,
            selectedThemeType = selectedThemeType,
            selectedType,
            advancedSettingJson = advancedSettingJson
        )

        // The list cover is the Uri string if there is one, otherwise the URL, otherwise null.
        val coverForList = coverUriStr?.trim().orEmpty().ifBlank { coverUrl?.trim().orEmpty() }.ifBlank { null }

        val userId = Prefs.sp.getString("user_id", "") as String
        val saved = DraftStore.save(
            userId,
            "plot",
            currentDraftId,
            title,
            coverForList,
            Gson().toJson(payload)
        )
        currentDraftId = saved.id
        // The baseline becomes the saved payload, which equals buildSnapshotJson output while
        // nothing changes, so leaving right after a save asks nothing.
        baselineSnapshotJson = Gson().toJson(payload)
        if (showToast) ToastUtils.show(this, "草稿已保存")
        return saved
    }

    // Copies content:// images into app storage so drafts still resolve after the grant expires.
    private fun persistIfContentUri(uriString: String?, prefix: String): String? {
        // Blank input gives null; file and other non-content strings pass through unchanged.
        val raw = uriString?.trim() ?: ""
        if (raw.isBlank()) return null
        if (!raw.startsWith("content://")) return raw

        // Every failure returns the original string, so the draft still records the content Uri.
        val uri = runCatching { Uri.parse(raw) }.getOrNull() ?: return raw
        return try {
            // Copies go to filesDir/draft_images, named by prefix and current time.
            val dir = File(filesDir, "draft_images")
            dir.mkdirs()
            val file = File(dir, "${prefix}_${System.currentTimeMillis()}.jpg")
            // A null stream from the resolver also returns the original string.
            contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            } ?: return raw
            Uri.fromFile(file).toString()
        } catch (e: Exception) {
            raw
        }
    }

    /**
     * Checks run in this order: login, title, cover, background image, background text, opening
     * line, era, then theme. The first failure shows a toast and stops, and the prompt may be
     * blank.
     */
    private fun publish() {
        if (!Navigator.requireLogin(this)) return

        val name = binding.etTitle.text?.toString()?.trim().orEmpty()
        if (name.isBlank()) {
            ToastUtils.show(this, "请填写剧情名称")
            return
        }

        val coverFile = coverUri
        val coverUrl = coverImageUrl?.trim().orEmpty().ifBlank { null }
        if (coverFile == null && coverUrl == null) {
            ToastUtils.show(this, "请上传封面")
            return
        }

        val bgUrl = bgImageUrl?.trim().orEmpty().ifBlank { null }
        val bgFile = bgUri
        if (bgUrl == null && bgFile == null) {
            ToastUtils.show(this, "请添加背景")
            return
        }

        val background = binding.etBackground.text?.toString()?.trim().orEmpty()
        if (background.isBlank()) {
            ToastUtils.show(this, "请填写剧情背景")
            return
        }

        val opening = binding.etOpening.text?.toString()?.trim().orEmpty()
        if (opening.isBlank()) {
            ToastUtils.show(this, "请填写剧情开场白")
            return
        }

        val prompt = binding.etPrompt.text?.toString()?.trim().orEmpty()

        val eraDisplay = binding.tvEra.text?.toString()?.trim().orEmpty()
        // The era value is the custom text when the custom entry is chosen, otherwise
        // selectedEraType, otherwise the type found by label, otherwise the label itself. Example:
        // label "X" with no stored type and no match sends "X".
        val eraBg = if (eraDisplay == customText) {
            binding.etEraCustom.text?.toString()?.trim().orEmpty()
        } else {
            val ava = getViewModel().eras.value.orEmpty()
            val fromSelected = selectedEraType
            fromSelected ?: ava.find { it.zh == eraDisplay }?.type ?: eraDisplay
        }.trim()
        if (eraDisplay == customText && eraBg.isBlank()) {
            ToastUtils.show(this, "请填写时代背景")
            return
        }
        // A label still showing "请选择" means nothing was picked.
        if (eraDisplay.isBlank() || eraDisplay == "请选择") {
            ToastUtils.show(this, "请选择时代背景")
            return
        }

        val themeDisplay = binding.tvTheme.text?.toString()?.trim().orEmpty()
        val storyTheme = if (themeDisplay == customText) {
            binding.etThemeCustom.text?.toString()?.trim().orEmpty()
        } else {
            val ava = getViewModel().themes.value.orEmpty()
            val fromSelected = selectedThemeType
            fromSelected ?: ava.find { it.zh == themeDisplay }?.type ?: themeDisplay
        }.trim()
        if (themeDisplay == customText && storyTheme.isBlank()) {
            ToastUtils.show(this, "请填写故事情节主题")
            return
        }
        if (themeDisplay.isBlank() || themeDisplay == "请选择") {
            ToastUtils.show(this, "请选择故事情节主题")
            return
        }

        // Cover bytes are read only for a local Uri; with only a URL, coverPart stays null and
        // coverUrl is sent.
        val coverPart = coverFile?.let {
            val media = UploadMediaResolver.imageFromUri(this, it)
            if (media == null || media.bytes.isEmpty()) {
                ToastUtils.show(this, "读取封面失败")
                return
            }
            media
        }

        // A background URL takes precedence, and the Uri is read only when there is no URL.
        val bgPart = if (bgUrl != null) {
            null
        } else {
            val file = bgFile ?: run {
                ToastUtils.show(this, "请添加背景")
                return
            }
            val media = UploadMediaResolver.imageFromUri(this, file)
            if (media == null || media.bytes.isEmpty()) {
                ToastUtils.show(this, "读取背景失败")
                return
            }
            media
        }

        // The dialog closes through handleLoadingState(false), onCreateOk or onCreateErrorMsg.
        showPublishingDialog()
        getViewModel().createPlot(
            selectedType,
            editDetail?.sid,
            coverPart,
            coverUrl,
            bgPart,
            bgUrl,
            name,
            background,
            opening,
            prompt,
            eraBg,
            storyTheme,
            collectSettings()
        )
    }

    /**
     * Returns null when no settings fragment is attached yet, for example before a committed
     * replace has run.
     */
    private fun collectSettings(): BaseSetting? {
        val current = supportFragmentManager.findFragmentById(binding.worldSettingsContainer.id)
        return when (current) {
            is OpenWorldSettingsFragment -> current.collect()
            is StoryWorldSettingsFragment -> current.collect()
            is MainWorldSettingsFragment -> current.collect()
            else -> null
        }
    }

    private fun attemptExit() {
        val existing = supportFragmentManager.findFragmentByTag(exitSaveDraftDialogTag)
        // A save prompt that is already showing absorbs repeated back presses.
        if (existing != null && existing.isAdded) return

        val current = buildSnapshotJson()
        val baseline = baselineSnapshotJson
        // Without a recorded baseline the form counts as unchanged, so the screen closes without a
        // prompt.
        if (baseline == null) {
            baselineSnapshotJson = current
            finish()
            return
        }
        if (current == baseline) {
            finish()
            return
        }

        ConfirmDialogFragment().apply {
            title = "保存到草稿箱"
            message = "检测到未保存的内容，是否保存到草稿箱？"
            positiveText = "保存"
            negativeText = "不保存"
            onPositive = PlotCreateSupplier(this@PlotCreateActivity, 3) as () -> Unit
            onNegative = PlotCreateSupplier(this@PlotCreateActivity, 4) as () -> Unit
        }.showSafely(supportFragmentManager, exitSaveDraftDialogTag)
    }

    companion object {
        @JvmStatic
        fun onOpenClick(a: PlotCreateActivity, v: View) = a.selectType("open")

        @JvmStatic
        fun onMainClick(a: PlotCreateActivity, v: View) = a.selectType("main")

        @JvmStatic
        fun onStoryClick(a: PlotCreateActivity, v: View) = a.selectType("story")

        @JvmStatic
        fun onCoverClick(a: PlotCreateActivity, v: View) = a.openImagePicker(PickTarget.COVER)

        @JvmStatic
        fun onBgClick(a: PlotCreateActivity, v: View) = a.openBgPicker()

        @JvmStatic
        fun onEraClick(a: PlotCreateActivity, v: View) = a.showEraPicker()

        @JvmStatic
        fun onThemeClick(a: PlotCreateActivity, v: View) = a.showThemePicker()

        @JvmStatic
        fun onDraftClick(a: PlotCreateActivity, v: View) {
            a.saveDraft(showToast = true)
        }

        @JvmStatic
        fun onPublishClick(a: PlotCreateActivity, v: View) = a.publish()

        @JvmStatic
        fun onAlbumResult(a: PlotCreateActivity, uri: Uri?) {
            if (uri != null) a.applyPickedUri(uri)
        }

        @JvmStatic
        fun onCameraResult(a: PlotCreateActivity, bitmap: Bitmap?) {
            if (bitmap != null) {
                // The prefix carries the target, for example "plot_cover_camera" when the cover
                // picker is open.
                val uri = a.saveBitmapToCache(bitmap, "plot_${a.pendingTarget.name.lowercase()}_camera")
                if (uri != null) {
                    a.applyPickedUri(uri)
                } else {
                    ToastUtils.show(a, "拍照失败")
                }
            }
        }

        @JvmStatic
        fun setBaselineSnapshotLater(a: PlotCreateActivity) = a.setBaselineSnapshotLater()

        @JvmStatic
        fun onDeferredRun(a: PlotCreateActivity) = a.maybeShowKilledDraftResumeIfNeeded()

        @JvmStatic
        fun onDraftLoaded(a: PlotCreateActivity) = a.setBaselineSnapshotLater()

        /**
         * If the era label still reads "请选择", the first list item becomes the default. Example:
         * first item zh "A", type "a" gives label "A" and type "a". Otherwise a missing type is
         * looked up from the current label, and then the edit tags and the baseline are retried.
         */
        @JvmStatic
        fun onErasLoaded(a: PlotCreateActivity, list: List<TagItem>): Unit? {
            val firstZh = list.firstOrNull()?.zh
            if (!firstZh.isNullOrBlank() && a.binding.tvEra.text.toString().trim() == "请选择") {
                a.binding.tvEra.text = firstZh
                a.selectedEraType = list.firstOrNull()?.type
            } else if (a.selectedEraType.isNullOrBlank()) {
                val display = a.binding.tvEra.text?.toString()?.trim().orEmpty()
                a.selectedEraType = list.find { it.zh == display }?.type
            }

            a.applyEditDetailIfNeeded()
            a.setBaselineSnapshotLater()
            return Unit
        }

        /**
         * Same steps as onErasLoaded, applied to the theme label and type.
         */
        @JvmStatic
        fun onThemesLoaded(a: PlotCreateActivity, list: List<TagItem>): Unit? {
            val firstZh = list.firstOrNull()?.zh
            if (!firstZh.isNullOrBlank() && a.binding.tvTheme.text.toString().trim() == "请选择") {
                a.binding.tvTheme.text = firstZh
                a.selectedThemeType = list.firstOrNull()?.type
            } else if (a.selectedThemeType.isNullOrBlank()) {
                val display = a.binding.tvTheme.text?.toString()?.trim().orEmpty()
                a.selectedThemeType = list.find { it.zh == display }?.type
            }

            a.applyEditDetailIfNeeded()
            a.setBaselineSnapshotLater()
            return Unit
        }

        /**
         * Only true counts as success; false and null are ignored. On success the draft being
         * edited is deleted so a published plot does not stay in the draft box.
         */
        @JvmStatic
        fun onCreateOk(a: PlotCreateActivity, ok: Boolean?): Unit? {
            if (ok == true) {
                val draftId = a.currentDraftId?.trim().orEmpty()
                if (draftId.isNotBlank()) {
                    val userId = Prefs.sp.getString("user_id", "") as String
                    DraftStore.delete(userId, "plot", draftId)
                    a.currentDraftId = null
                }

                a.dismissPublishingDialog()
                // A non-blank sid from edit data means an existing plot was changed rather than a
                // new one published.
                val isEdit = !a.editDetail?.sid?.trim().orEmpty().isBlank()
                ToastUtils.show(a, if (isEdit) "修改成功" else "发布成功")
                a.finish()
            }
            return Unit
        }

        @JvmStatic
        fun onCreateErrorMsg(a: PlotCreateActivity, msg: String?): Unit? {
            // A blank message is ignored and leaves the progress dialog open.
            val text = msg?.trim().orEmpty()
            if (text.isNotEmpty()) {
                a.dismissPublishingDialog()
                ToastUtils.show(a, text)
            }
            return Unit
        }

        /**
         * After loading, the baseline is reset so the resumed draft counts as unchanged until the
         * user edits it.
         */
        @JvmStatic
        fun resumeDraft(a: PlotCreateActivity, draft: LocalDraftItem): Unit? {
            a.loadDraftById(draft.id, showToast = true)
            a.baselineSnapshotJson = a.buildSnapshotJson()
            return Unit
        }

        @JvmStatic
        fun onBgImagePick(a: PlotCreateActivity): Unit? = a.openImagePicker(PickTarget.BG)

        @JvmStatic
        fun onBgUrlPicked(a: PlotCreateActivity, url: String): Unit? = a.applyPickedBgUrl(url)

        @JvmStatic
        fun launchImagePicker(a: PlotCreateActivity): Unit? {
            // From Android 13 (TIRAMISU) image access uses READ_MEDIA_IMAGES; older versions use
            // READ_EXTERNAL_STORAGE.
            val perm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            if (a.hasAllPermissions(perm)) {
                a.albumLauncher.launch("image/*")
            } else {
                a.permissionRequester.requestWithExplanation(
                    a,
                    a.supportFragmentManager,
                    "需要读取照片权限",
                    "将申请照片读取权限，用于选择本地相册中的图片。",
                    perm,
                    PlotCreateFunction(a, 3) as (Boolean) -> Unit
                )
            }
            return Unit
        }

        @JvmStatic
        fun onAlbumPermissionResult(a: PlotCreateActivity, granted: Boolean): Unit? {
            // A denied permission only shows a toast; the picker is not opened.
            if (granted) a.albumLauncher.launch("image/*") else ToastUtils.show(a, "权限未授权")
            return Unit
        }

        @JvmStatic
        fun launchCameraPicker(a: PlotCreateActivity): Unit? {
            val perm = arrayOf(Manifest.permission.CAMERA)
            if (a.hasAllPermissions(perm)) {
                a.cameraLauncher.launch(null)
            } else {
                a.permissionRequester.requestWithExplanation(
                    a,
                    a.supportFragmentManager,
                    "需要相机权限",
                    "将申请相机权限，用于拍摄图片。",
                    perm,
                    PlotCreateFunction(a, 1) as (Boolean) -> Unit
                )
            }
            return Unit
        }

        @JvmStatic
        fun onCameraPermissionResult(a: PlotCreateActivity, granted: Boolean): Unit? {
            if (granted) a.cameraLauncher.launch(null) else ToastUtils.show(a, "权限未授权")
            return Unit
        }

        @JvmStatic
        fun onEraPicked(a: PlotCreateActivity, list: List<TagItem>, picked: String): Unit? {
            // Choosing the custom entry clears the type and focuses the input; otherwise the type
            // is looked up by label and is null if not found.
            val isCustom = picked == a.customText
            a.binding.tvEra.text = picked
            a.setEraCustomEnabled(isCustom)
            a.selectedEraType = if (isCustom) null else list.find { it.zh == picked }?.type
            if (isCustom) a.binding.etEraCustom.requestFocus()
            return Unit
        }

        @JvmStatic
        fun onThemePicked(a: PlotCreateActivity, list: List<TagItem>, picked: String): Unit? {
            // Same handling as onEraPicked, applied to the theme label, custom input and type.
            val isCustom = picked == a.customText
            a.binding.tvTheme.text = picked
            a.setThemeCustomEnabled(isCustom)
            a.selectedThemeType = if (isCustom) null else list.find { it.zh == picked }?.type
            if (isCustom) a.binding.etThemeCustom.requestFocus()
            return Unit
        }

        /**
         * Called from the exit prompt; saving resets the baseline before the activity finishes.
         */
        @JvmStatic
        fun saveDraftAndExit(a: PlotCreateActivity): Unit? {
            a.saveDraft(showToast = true)
            a.finish()
            return Unit
        }

        @JvmStatic
        fun exitWithoutSaving(a: PlotCreateActivity): Unit? = a.finish()
    }
}
