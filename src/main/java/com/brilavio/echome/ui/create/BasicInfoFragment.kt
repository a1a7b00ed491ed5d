/*
 * Runs the basic-information step of character creation: a form of text fields, tag pickers,
 * switches, feature-tag rows and two image slots, whose edits are pushed into an activity-scoped
 * CharacterCreateViewModel. Data goes from the widgets to the ViewModel through text watchers,
 * checked listeners and picker callbacks. LiveData observers carry it back to show image previews,
 * swap in loaded tag lists and refill the form from a saved draft once. Tag-backed fields store a
 * type key but show a label, so a set of resolve helpers translates both ways, with hard-coded
 * fallbacks while tags are missing. Image picks pass a runtime permission check before an
 * activity-result launcher runs, and avatars also go through a square UCrop step; the companion's
 * static handlers take the fragment as a parameter and work on its private state.
 */
package com.brilavio.echome.ui.create

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.ItemFactory
import app.listener.create.BasicInfoCheckedListener
import app.listener.create.BasicInfoClickListener
import app.listener.create.BasicInfoFunction
import app.listener.create.BasicInfoPopupClickListener
import app.listener.create.BasicInfoResultCallback
import app.listener.create.BasicInfoRunnable
import app.listener.create.BasicInfoValueSupplier
import app.ui.listener.BoundFunction1
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateBasicInfoBinding
import com.brilavio.echome.databinding.ItemCreateFeatureTagBinding
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.dialog.ImagePickerBottomSheetFragment
import com.brilavio.echome.ui.dialog.RoleFeaturePickerDialogFragment
import com.brilavio.echome.ui.viewmodel.CharacterBasicDraft
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.PermissionRequester
import com.brilavio.echome.util.ToastUtils
import com.yalantis.ucrop.UCrop

import java.io.File
import java.util.Locale

/**
 * Keeps the feature rows in featureInputs as the one list the adapter is fed from. All form values
 * go to the shared ViewModel returned by getViewModel.
 */
class BasicInfoFragment : BaseFragment<FragmentCreateBasicInfoBinding, CharacterCreateViewModel>() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentCreateBasicInfoBinding =
        FragmentCreateBasicInfoBinding.inflate(inflater, parent, false)

    /**
     * Resolved lazily on first access rather than at construction, when no activity is attached
     * yet.
     */
    private val vm: CharacterCreateViewModel by lazy(BasicInfoValueSupplier(this, 5) as () -> CharacterCreateViewModel)

    override fun getViewModel(): CharacterCreateViewModel = vm
    /**
     * Assigned in setupFeatureTags; any use before setupViews has run throws
     * UninitializedPropertyAccessException, as with every lateinit property.
     */
    private lateinit var featureAdapter: SimpleListAdapter<FeatureTagInput, FeatureTagVH>
    /**
     * Ordered, mutable list of feature rows. The adapter only receives copies made with toList(),
     * so each change here must be followed by a submit, append or notifyItemChanged before it
     * shows on screen.
     */
    private val featureInputs = mutableListOf<FeatureTagInput>()

    /**
     * Starts as the built-in tag list so the feature picker works before server tags arrive;
     * onFeatureTagsChanged replaces it only with a non-empty list.
     */
    private var availableFeatureTags: List<TagItem> = defaultFeatureTags()
    /**
     * These three lists stay empty until their observers deliver a non-empty list. While a list is
     * empty, the role type and gender pickers refuse to open, and the resolve helpers fall back to
     * the raw value or the hard-coded tables.
     */
    private var availableRoleTypeTags: List<TagItem> = emptyList()
    private var availableSexRoleTags: List<TagItem> = emptyList()
    private var availableGenderTags: List<TagItem> = emptyList()
    /**
     * Becomes true after the first non-empty draft has been applied. It stops later draft
     * emissions from overwriting the form, and it tells the feature-tag observer that a rebuild is
     * worth trying.
     */
    private var appliedDraftOnce = false

    /**
     * The listener instances are kept so they can be detached while a switch is set from code and
     * reattached afterwards. Without that, setting isChecked would fire the listener and write
     * back into the ViewModel.
     */
    private var publicListener: android.widget.CompoundButton.OnCheckedChangeListener? = null
    private var allowReuseListener: android.widget.CompoundButton.OnCheckedChangeListener? = null
    private var hiddenIdentityListener: android.widget.CompoundButton.OnCheckedChangeListener? = null

    /**
     * Created at the start of setupViews; every permission request in the companion uses it.
     */
    private lateinit var permissionRequester: PermissionRequester

    /**
     * Launchers are registered as property initializers because registerForActivityResult must be
     * called before the fragment is created; registering later, for example inside a click
     * handler, throws IllegalStateException.
     */
    private val roleAlbumLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(), BasicInfoResultCallback(this, 3) as ActivityResultCallback<Uri?>
    )

    /**
     * TakePicturePreview returns a small in-memory Bitmap, or null when cancelled, rather than a
     * file. That is why camera results are first written to the cache directory.
     */
    private val roleCameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicturePreview(), BasicInfoResultCallback(this, 4) as ActivityResultCallback<Bitmap?>
    )

    private val avatarAlbumLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(), BasicInfoResultCallback(this, 0) as ActivityResultCallback<Uri?>
    )

    private val avatarCameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicturePreview(), BasicInfoResultCallback(this, 1) as ActivityResultCallback<Bitmap?>
    )

    /**
     * Generic launcher for the UCrop intent built in startCrop; the returned Intent carries the
     * crop output URI.
     */
    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), BasicInfoResultCallback(this, 2) as ActivityResultCallback<ActivityResult>
    )

    /**
     * Order matters here. The permission helper and all listeners are in place before
     * loadCharacterTypes is called, and setupFeatureTags runs before anything submits to
     * featureAdapter. colorRequiredStars walks the inflated tree only once, so labels that code
     * sets later are not recolored.
     */
    override fun setupViews() {
        permissionRequester = PermissionRequester(this)
        setupPickers()
        setupRichHint()
        colorRequiredStars(binding.root)
        setupSwitchStyle()
        setupRoleImagePicker()
        setupAvatarPicker()
        setupFeatureTags()
        setupFormBindings()
        viewModel.loadCharacterTypes()

        binding.ivTips.setOnClickListener(BasicInfoClickListener(this, 0))
        binding.btnStartStep.setOnClickListener(BasicInfoClickListener(this, 1))
    }

    private fun setupPickers() {
        binding.rowRoleType.setOnClickListener(BasicInfoClickListener(this, 4))
        binding.rowGender.setOnClickListener(BasicInfoClickListener(this, 5))
        binding.rowRelation.setOnClickListener(BasicInfoClickListener(this, 6))
    }

    private fun setupRoleImagePicker() {
        binding.boxRoleImage.setOnClickListener(BasicInfoClickListener(this, 2))
    }

    private fun setupAvatarPicker() {
        binding.boxAvatar.setOnClickListener(BasicInfoClickListener(this, 3))
    }

    /**
     * Returns true only when every listed permission is granted; an empty array yields true,
     * because all() over no elements is true.
     */
    private fun hasAllPermissions(permissions: Array<String>): Boolean {
        return permissions.all { perm ->
            ContextCompat.checkSelfPermission(requireContext(), perm) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Builds a square crop: aspect ratio 1:1 and output capped at 1024 by 1024. The destination
     * name carries the current millisecond time, so successive crops in the cache directory do not
     * overwrite each other.
     */
    private fun startCrop(sourceUri: Uri) {
        val destination = Uri.fromFile(
            File(requireContext().cacheDir, "crop_${System.currentTimeMillis()}.jpg")
        )
        val options = UCrop.Options().apply {
            setToolbarColor(
                ContextCompat.getColor(requireContext(), R.color.purple_500)
            )
            setStatusBarColor(
                ContextCompat.getColor(requireContext(), R.color.black)
            )
            setActiveWidgetColor(
                ContextCompat.getColor(requireContext(), R.color.purple_500)
            )
            setHideBottomControls(false)
        }
        val intent = UCrop.of(sourceUri, destination)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(1024, 1024)
            .withOptions(options)
            .getIntent(requireContext())
        // Lets the crop activity read the source URI. This matters for content URIs returned by
        // the album picker.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        cropLauncher.launch(intent)
    }

    /**
     * Writes the bitmap as JPEG at quality 95 into the cache directory and returns a file URI. Any
     * exception, such as a failed write, is swallowed and returned as null, and the callers turn
     * that into a toast.
     */
    private fun saveBitmapToCache(bitmap: Bitmap, prefix: String): Uri? {
        return try {
            val file = File(requireContext().cacheDir, "${prefix}_${System.currentTimeMillis()}.jpg")
            file.outputStream().use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)
            }
            Uri.fromFile(file)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Makes sure there is at least one blank row before the adapter is built, so the list never
     * appears empty. The add button is then shown or hidden according to the six-row cap.
     */
    private fun setupFeatureTags() {
        if (featureInputs.isEmpty()) {
            featureInputs.add(FeatureTagInput())
        }
        binding.rvFeatureTags.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        featureAdapter = object : SimpleListAdapter<FeatureTagInput, FeatureTagVH>(
            ItemFactory(16) as (ViewGroup) -> FeatureTagVH,
            CreateFeatureHandler(this, 0) as (FeatureTagVH, FeatureTagInput, Int) -> Unit
        ) {}
        binding.rvFeatureTags.adapter = featureAdapter
        featureAdapter.submit(featureInputs.toList())

        binding.btnAddFeatureTag.setOnClickListener(BasicInfoClickListener(this, 7))
        updateFeatureAddVisibility()
    }

    /**
     * Connects each edit field to a ViewModel setter and installs the three switch listeners. Only
     * after that does it decide on switch defaults, based on the stored draft.
     */
    private fun setupFormBindings() {
        watchText(binding.etName) { viewModel.setName(it) }
        watchText(binding.etRace, BasicInfoFunction(this, 9) as (String) -> Unit)
        watchText(binding.etHeight, BasicInfoFunction(this, 10) as (String) -> Unit)
        watchText(binding.etIdentity, BasicInfoFunction(this, 2) as (String) -> Unit)
        watchText(binding.etAge, BasicInfoFunction(this, 3) as (String) -> Unit)
        watchText(binding.etBackground, BasicInfoFunction(this, 4) as (String) -> Unit)
        watchText(binding.etOpening, BasicInfoFunction(this, 0) as (String) -> Unit)
        watchText(binding.etHiddenIdentity, BasicInfoFunction(this, 1) as (String) -> Unit)

        // Visibility is set from the switch's current state before the listener is attached,
        // because attaching a listener does not fire it.
        binding.etHiddenIdentity.visibility = if (binding.switchHiddenIdentity.isChecked) View.VISIBLE else View.GONE
        hiddenIdentityListener = BasicInfoCheckedListener(this, 1)
        binding.switchHiddenIdentity.setOnCheckedChangeListener(hiddenIdentityListener)
        publicListener = BasicInfoCheckedListener(this, 2)
        binding.switchPublic.setOnCheckedChangeListener(publicListener)
        allowReuseListener = BasicInfoCheckedListener(this, 0)
        binding.switchAllowReuse.setOnCheckedChangeListener(allowReuseListener)

        // 草稿为空时默认：公开 + 允许复用；草稿已有内容时不覆盖，交由 observeViewModel 回填。
        val draft = viewModel.basicDraft.value ?: CharacterBasicDraft()
        // The draft counts as existing when any text field has non-whitespace content, the feature
        // list is non-empty, or any of the three flags is true. A fresh draft with blank strings,
        // no features and all flags false gets the defaults below. A draft where only isPublic is
        // true counts as existing, so allowReuse keeps its stored false.
        val hasAnyDraft = draft.roleType.trim().isNotEmpty() ||
            draft.name.trim().isNotEmpty() ||
            draft.gender.trim().isNotEmpty() ||
            draft.ageText.trim().isNotEmpty() ||
            draft.heightText.trim().isNotEmpty() ||
            draft.race.trim().isNotEmpty() ||
            draft.identity.trim().isNotEmpty() ||
            draft.sexRole.trim().isNotEmpty() ||
            draft.identityHidden ||
            draft.hiddenIdentity.trim().isNotEmpty() ||
            draft.background.trim().isNotEmpty() ||
            draft.openingRemark.trim().isNotEmpty() ||
            draft.features.isNotEmpty() ||
            draft.isPublic ||
            draft.allowReuse
        // Each switch is flipped with its listener detached, and the ViewModel is then set
        // explicitly, so the value is written once and not also by the listener.
        if (!hasAnyDraft) {
            publicListener?.let { binding.switchPublic.setOnCheckedChangeListener(null) }
            binding.switchPublic.isChecked = true
            publicListener?.let { binding.switchPublic.setOnCheckedChangeListener(it) }
            viewModel.setIsPublic(true)

            allowReuseListener?.let { binding.switchAllowReuse.setOnCheckedChangeListener(null) }
            binding.switchAllowReuse.isChecked = true
            allowReuseListener?.let { binding.switchAllowReuse.setOnCheckedChangeListener(it) }
            viewModel.setAllowReuse(true)
        }
    }

    /**
     * Only afterTextChanged is forwarded, once per edit, with a null Editable passed on as an
     * empty string. The watchers stay attached, so setText calls from code, such as those in
     * applyBasicDraft, also reach the callback.
     */
    private fun watchText(view: android.widget.EditText, onChanged: (String) -> Unit) {
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                onChanged(s?.toString().orEmpty())
            }
        })
    }

    /**
     * Shows a loading toast instead of a dialog until role type tags have arrived. The label on
     * screen is passed as the preselection, so reopening the dialog highlights the earlier choice.
     */
    private fun showRoleTypePicker() {
        val roleOptions = availableRoleTypeTags
        if (roleOptions.isEmpty()) {
            ToastUtils.show(requireContext(), "正在加载类型")
            return
        }
        val dialog = RoleFeaturePickerDialogFragment().apply {
            setTitle("角色类型")
            setShowCustom(false)
            setTags(roleOptions)
            setInitialSelectedText(this@BasicInfoFragment.binding.tvRoleType.text?.toString())
            setOnConfirm(BasicInfoFunction(this@BasicInfoFragment, 5) as (String) -> Unit)
        }
        dialog.showSafely(childFragmentManager, "role_type_picker")
    }

    /**
     * Same loading guard as the role type picker, driven by the gender tag list.
     */
    private fun showGenderPicker() {
        val genderOptions = availableGenderTags
        if (genderOptions.isEmpty()) {
            ToastUtils.show(requireContext(), "正在加载类型")
            return
        }
        // Copies each tag with its zh field replaced by the English label when the device language
        // starts with en, so anything that reads zh from these copies gets the locale's label. The
        // unmodified genderOptions list is kept so the confirmed label can be mapped back to a
        // type.
        val displayOptions = genderOptions.map { item ->
            val isEnglish = Locale.getDefault().language.startsWith("en")
            item.copy(zh = if (isEnglish) item.en else item.zh)
        }
        val dialog = RoleFeaturePickerDialogFragment().apply {
            setTitle("选择性别")
            setShowCustom(false)
            setTags(displayOptions)
            setInitialSelectedText(this@BasicInfoFragment.binding.tvGender.text?.toString())
            setOnConfirm(BoundFunction1(3, genderOptions, this@BasicInfoFragment) as (String) -> Unit)
        }
        dialog.showSafely(childFragmentManager, "gender_picker")
    }

    /**
     * A row that has not been laid out yet has width 0. In that case the call is posted to the
     * view's queue and tried again after layout, because the popup takes its width from the
     * anchor.
     */
    private fun showRelationPopup() {
        val anchor = binding.rowRelation
        if (anchor.width == 0) {
            anchor.post(BasicInfoRunnable(this, 0))
            return
        }

        val popupView = LayoutInflater.from(requireContext())
            .inflate(R.layout.popup_relation_menu, null)
        // A focusable popup as wide as the row, with height wrapping its options; outside touches
        // dismiss it.
        val popupWindow = PopupWindow(
            popupView,
            anchor.width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.isOutsideTouchable = true

        // Each option gets its own listener object that carries the popup window, so choosing an
        // option can dismiss that same window.
        popupView.findViewById<TextView>(R.id.tvOption1).setOnClickListener(BasicInfoPopupClickListener(this, popupWindow, 0))
        popupView.findViewById<TextView>(R.id.tvOption2).setOnClickListener(BasicInfoPopupClickListener(this, popupWindow, 1))
        popupView.findViewById<TextView>(R.id.tvOption3).setOnClickListener(BasicInfoPopupClickListener(this, popupWindow, 2))

        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.START)
    }

    /**
     * The text is HTML with inline font colors and line breaks. Legacy mode turns the font tags
     * into color spans and the br tags into line breaks.
     */
    private fun setupRichHint() {
        val html = "你的角色已经有了温暖的基础轮廓，真棒！如果愿意，不妨去【<font color='#7899FF'>进阶选填页面</font>】<font color='#FF7A90'>为TA添上更多丰富的细节</font>，比如：<br/><br/>" +
            "• TA的<font color='#FF7A90'>发色和瞳色</font>是什么样的？<br/><br/>" +
            "• TA身上是否有<font color='#FF7A90'>伤痕</font>？怎么来的？<br/><br/>" +
            "• 如果拯救一群无辜的人必须牺牲一个亲密的朋友，TA会<font color='#FF7A90'>如何抉择</font>？"
        binding.tvRichHint.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Walks the view tree recursively. Any TextView, including subclasses such as EditText and
     * switches, whose text contains an asterisk gets every asterisk colored, and the walk stops
     * there. ViewGroups are searched child by child, and other views are left alone.
     */
    private fun colorRequiredStars(root: View) {
        if (root is TextView) {
            val label = root.text?.toString().orEmpty()
            if (label.contains("*")) {
                val colored = SpannableString(label)
                // Example: for the label "Name *", indexOf returns 5, the span covers 5 to 6, and
                // the next search from 6 returns -1, which ends the loop. The new SpannableString
                // is built from the plain string, so any styling the label already had is dropped.
                var index = label.indexOf('*', 0)
                val starColor = Color.parseColor("#FF7A90")
                while (index >= 0) {
                    colored.setSpan(
                        ForegroundColorSpan(starColor),
                        index,
                        index + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    index = label.indexOf('*', index + 1)
                }
                root.text = colored
                return
            }
        }
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                colorRequiredStars(root.getChildAt(i))
            }
        }
    }

    /**
     * Only the hidden-identity switch gets the custom track and thumb. Clearing both tint lists
     * keeps tinting from recoloring the drawables, and turning splitTrack off stops the track from
     * being clipped around the thumb.
     */
    private fun setupSwitchStyle() {
        val track = ContextCompat.getDrawable(requireContext(), R.drawable.switch_track_basic_info)
        val thumb = ContextCompat.getDrawable(requireContext(), R.drawable.switch_thumb_basic_info)
        binding.switchHiddenIdentity.trackDrawable = track
        binding.switchHiddenIdentity.thumbDrawable = thumb
        binding.switchHiddenIdentity.trackTintList = null
        binding.switchHiddenIdentity.thumbTintList = null
        binding.switchHiddenIdentity.splitTrack = false
    }

    /**
     * Positions outside the list are ignored. The confirm lambda captures both the row object and
     * the position at the moment the dialog opens. It updates the row in place, clears the custom
     * text unless the custom option was chosen, redraws that one row and syncs the whole feature
     * list to the ViewModel.
     */
    private fun showFeaturePicker(position: Int) {
        if (position !in featureInputs.indices) return
        val target = featureInputs[position]
        val dialog = RoleFeaturePickerDialogFragment().apply {
            setTags(availableFeatureTags)
            setInitialSelectedText(target.value)
            setOnConfirm { selected ->
                target.value = selected
                if (selected != "自定义") {
                    target.customValue = ""
                }
                featureAdapter.notifyItemChanged(position)
                syncFeatureSelectionToViewModel()
            }
        }
        dialog.showSafely(childFragmentManager, "role_feature_picker")
    }

    /**
     * Six is the row cap, shared with onAddFeatureTagClick; at six rows or more the add button is
     * hidden.
     */
    private fun updateFeatureAddVisibility() {
        binding.btnAddFeatureTag.visibility = if (featureInputs.size >= 6) {
            android.view.View.GONE
        } else {
            android.view.View.VISIBLE
        }
    }

    /**
     * Always pushes the whole resolved list, never a change set, so after each call the
     * ViewModel's features match featureInputs.
     */
    private fun syncFeatureSelectionToViewModel() {
        viewModel.setFeatures(resolveFeatures())
    }

    /**
     * 把草稿里保存的性别值（type 或 zh/en 文本）映射为当前语言的展示文本；未匹配时原样返回。
     */
    private fun resolveGenderLabel(rawValue: String?): String {
        // The type key is tried first and only then the zh or en text. A value that is one tag's
        // type and another tag's label therefore resolves to the tag whose type it is. Example: a
        // stored type on an English device returns that tag's en text.
        val key = rawValue?.trim().orEmpty()
        if (key.isBlank()) return ""
        val entry = availableGenderTags.firstOrNull { it.type == key }
            ?: availableGenderTags.firstOrNull { it.zh == key || it.en == key }
        if (entry == null) return key
        val isEnglish = Locale.getDefault().language.startsWith("en")
        return if (isEnglish) entry.en else entry.zh
    }

    /**
     * Uses the same lookup order as the gender helper, and also matches en ignoring case and the
     * numeric id. The label is always the zh text, whatever the locale; a blank zh, or no match at
     * all, yields the trimmed key.
     */
    private fun resolveRoleTypeLabel(rawValue: String): String {
        val key = rawValue.trim()
        if (key.isBlank()) return ""
        val entry = availableRoleTypeTags.firstOrNull { it.type == key }
            ?: availableRoleTypeTags.firstOrNull { it.zh == key || it.en.equals(key, true) || it.id.toString() == key }
        return entry?.zh?.trim()?.takeIf { it.isNotBlank() } ?: key
    }

    /**
     * 关系类型（tvRelation / sexRole）的展示文本解析。
     * 草稿中的值可能是 type（switch/dom/sub 等）、中文展示文本或 id（数字字符串）。
     */
    private fun resolveSexRoleLabel(rawValue: String): String {
        val key = rawValue.trim()
        if (key.isBlank()) return ""
        // The tag lookup comes first. The hard-coded table below applies only when no tag matches
        // or the matched zh is blank, which covers drafts shown before the relation tags have
        // loaded.
        val entry = availableSexRoleTags.firstOrNull { it.type == key }
            ?: availableSexRoleTags.firstOrNull { it.zh == key || it.en.equals(key, true) || it.id.toString() == key }
        entry?.zh?.trim()?.takeIf { it.isNotBlank() }?.let { return it }

        // 兜底：标签未匹配时，按已知 type 映射为中文展示文本
        return when (key.lowercase(Locale.getDefault())) {
            "switch", "vers", "双向" -> "平衡型"
            "dom", "主动型" -> "主动型"
            "sub", "被动型" -> "被动型"
            "平衡型" -> "平衡型"
            else -> key
        }
    }

    /**
     * 将用户选择的关系类型显示文本映射为 type 保存到 ViewModel。
     */
    private fun resolveSexRoleTypeForLabel(label: String?): String {
        // Inverse of resolveSexRoleLabel. In one pass it matches the label against zh, en or type
        // (both ignoring case) or the id, and returns the tag's type; a matched tag with a blank
        // type yields the label itself. Without a match, the fallback table maps the known labels
        // and their aliases to switch, dom or sub, and passes anything else through.
        val key = label?.trim().orEmpty()
        if (key.isBlank()) return ""
        val entry = availableSexRoleTags.firstOrNull {
            it.zh == key || it.en.equals(key, true) || it.type?.equals(key, true) == true || it.id.toString() == key
        }
        if (entry != null) {
            val type = entry.type?.trim().orEmpty()
            if (type.isNotBlank()) return type
            return key
        }

        // 兜底：标签未匹配时，按页面默认中文或 type 映射
        return when (key.lowercase(Locale.getDefault())) {
            "平衡型", "双向", "switch", "vers" -> "switch"
            "主动型", "dom" -> "dom"
            "被动型", "sub" -> "sub"
            else -> key
        }
    }

    /**
     * Resolves the rows in order into the list stored as features. Blank rows are dropped. A
     * custom row contributes its trimmed custom text, or nothing if that is blank. Any other row
     * contributes its tag type. Duplicates are kept. Example: rows [blank, custom with " brave ",
     * a tag label] give [brave, that tag's type].
     */
    private fun resolveFeatures(): List<String> {
        return featureInputs.mapNotNull { input ->
            val value = input.value.trim()
            if (value.isBlank()) return@mapNotNull null
            if (value == "自定义") {
                val custom = input.customValue.trim()
                return@mapNotNull if (custom.isBlank()) null else custom
            }
            val type = resolveFeatureTypeForLabelOrRaw(value).trim()
            if (type.isBlank()) null else type
        }
    }

    /**
     * Maps a label, type or id to the tag's type. With no match, or a match without a type, the
     * trimmed input is returned, so free text survives the round trip.
     */
    private fun resolveFeatureTypeForLabelOrRaw(rawOrLabel: String): String {
        val key = rawOrLabel.trim()
        if (key.isBlank()) return ""
        val entry = availableFeatureTags.firstOrNull {
            it.zh == key || it.en.equals(key, true) || it.type?.equals(key, true) == true || it.id.toString() == key
        }
        return entry?.type?.trim()?.takeIf { it.isNotBlank() } ?: key
    }

    /**
     * Inverse of resolveFeatures. Each non-blank raw value becomes a row showing the matching
     * tag's zh label, or a custom row holding the raw text when no tag matches. The six-row cap is
     * not applied here, so a draft with eight features yields eight rows and a hidden add button.
     */
    private fun rebuildFeatureInputsFromRawFeatures(raw: List<String>) {
        featureInputs.clear()
        raw.forEach { item ->
            val trimmed = item.trim()
            if (trimmed.isBlank()) return@forEach
            val matched = availableFeatureTags.firstOrNull {
                it.id.toString() == trimmed ||
                    it.en.equals(trimmed, true) ||
                    it.type?.equals(trimmed, true) == true ||
                    it.zh == trimmed
            }
            if (matched != null) {
                featureInputs.add(FeatureTagInput(value = matched.zh, customValue = ""))
            } else {
                // 未匹配到标签时，以“自定义”展示原始值
                featureInputs.add(FeatureTagInput(value = "自定义", customValue = trimmed))
            }
        }
        // Keeps the one-row minimum when every raw value was blank. The list is then pushed to the
        // adapter, the button is refreshed and the resolved features are written back.
        if (featureInputs.isEmpty()) featureInputs.add(FeatureTagInput())
        featureAdapter.submit(featureInputs.toList())
        updateFeatureAddVisibility()
        syncFeatureSelectionToViewModel()
    }

    /**
     * Built-in feature tags. Each is made from the label, a constant source string, a constant 0
     * and a key derived from the label's String.hashCode, which gives the same key for the same
     * text on every run.
     */
    private fun defaultFeatureTags(): List<TagItem> = listOf(
        "忠犬", "腹黑", "白切黑", "绿茶", "美强惨", "破碎小白花",
        "高岭之花", "病娇", "反派", "自卑阴湿", "年上", "年下",
        "强势野性", "傲娇毒舌"
    ).map { TagItem("local", 0, "local_${it.hashCode()}", it) }

    /**
     * Every observer is bound to viewLifecycleOwner, so none of them outlives the fragment's view.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.roleImageUri.observe(viewLifecycleOwner, BasicInfoFunction(this, 12) as (String?) -> Unit)
        viewModel.avatarUri.observe(viewLifecycleOwner, BasicInfoFunction(this, 7) as (String?) -> Unit)
        viewModel.featureTags.observe(viewLifecycleOwner, BasicInfoFunction(this, 8) as (List<TagItem>?) -> Unit)
        viewModel.roleTypeTags.observe(viewLifecycleOwner, BasicInfoFunction(this, 18) as (List<TagItem>?) -> Unit)
        viewModel.genderTags.observe(viewLifecycleOwner, BasicInfoFunction(this, 11) as (List<TagItem>?) -> Unit)
        viewModel.sexRoleTags.observe(viewLifecycleOwner, BasicInfoFunction(this, 15) as (List<TagItem>?) -> Unit)
        viewModel.basicDraft.observe(viewLifecycleOwner, BasicInfoFunction(this, 19) as (CharacterBasicDraft) -> Unit)
    }

    // 首次收到非空草稿时把内容回填到表单
    private fun applyBasicDraft(draft: CharacterBasicDraft) {
        // roleType / gender / relation：按标签解析为展示文案
        draft.roleType.trim().takeIf { it.isNotEmpty() }?.let {
            // Label fields are overwritten whenever the draft has a value, unlike the text fields
            // below. If tags have not loaded yet, the resolvers return the raw value, and the tag
            // observers relabel it later.
            binding.tvRoleType.text = resolveRoleTypeLabel(it)
        }

        draft.gender.trim().takeIf { it.isNotEmpty() }?.let {
            binding.tvGender.text = resolveGenderLabel(it)
        }

        draft.sexRole.trim().takeIf { it.isNotEmpty() }?.let {
            binding.tvRelation.text = resolveSexRoleLabel(it)
        }

        // text fields
        if (binding.etName.text.isNullOrEmpty() && draft.name.isNotBlank()) binding.etName.setText(draft.name)
        // Each text field is filled only while it is empty, so anything the user has already typed
        // is kept. Each setText also fires that field's watcher, which writes the same value back
        // to the ViewModel.
        if (binding.etAge.text.isNullOrEmpty() && draft.ageText.isNotBlank()) binding.etAge.setText(draft.ageText)
        if (binding.etHeight.text.isNullOrEmpty() && draft.heightText.isNotBlank()) binding.etHeight.setText(draft.heightText)
        if (binding.etRace.text.isNullOrEmpty() && draft.race.isNotBlank()) binding.etRace.setText(draft.race)
        if (binding.etIdentity.text.isNullOrEmpty() && draft.identity.isNotBlank()) binding.etIdentity.setText(draft.identity)
        if (binding.etBackground.text.isNullOrEmpty() && draft.background.isNotBlank()) binding.etBackground.setText(draft.background)
        if (binding.etOpening.text.isNullOrEmpty() && draft.openingRemark.isNotBlank()) binding.etOpening.setText(draft.openingRemark)

        // switches（先移除 listener 再设置，避免触发 listener 回写 ViewModel）
        hiddenIdentityListener?.let { binding.switchHiddenIdentity.setOnCheckedChangeListener(null) }
        // The hidden-identity text is restored only when the switch is on, which matches the
        // toggle handler that clears that text when the switch goes off.
        binding.switchHiddenIdentity.isChecked = draft.identityHidden
        binding.etHiddenIdentity.visibility = if (draft.identityHidden) View.VISIBLE else View.GONE
        if (draft.identityHidden && binding.etHiddenIdentity.text.isNullOrEmpty() && draft.hiddenIdentity.isNotBlank()) {
            binding.etHiddenIdentity.setText(draft.hiddenIdentity)
        }
        hiddenIdentityListener?.let { binding.switchHiddenIdentity.setOnCheckedChangeListener(it) }

        publicListener?.let { binding.switchPublic.setOnCheckedChangeListener(null) }
        binding.switchPublic.isChecked = draft.isPublic
        publicListener?.let { binding.switchPublic.setOnCheckedChangeListener(it) }

        allowReuseListener?.let { binding.switchAllowReuse.setOnCheckedChangeListener(null) }
        binding.switchAllowReuse.isChecked = draft.allowReuse
        allowReuseListener?.let { binding.switchAllowReuse.setOnCheckedChangeListener(it) }

        // features：用草稿中非空的特征重建列表；标签之后到达时由 featureTags observer 再重建
        val raw = draft.features.mapNotNull { it.trim().takeIf { s -> s.isNotBlank() } }
        // An empty feature list leaves the existing rows as they are instead of resetting them.
        if (raw.isNotEmpty()) {
            rebuildFeatureInputsFromRawFeatures(raw)
        }
    }

    /**
     * The static handlers take the fragment as a parameter. They can reach its private members
     * because a companion object shares the class's private scope.
     */
    companion object {
        @JvmStatic
        fun onGenderPicked(genderOptions: List<TagItem>, f: BasicInfoFragment, selected: String): Unit? {
            // Finds the option whose label for the current locale equals the selected text and
            // stores its type. With no match, or a null type, the selected text itself is stored.
            // The shown text is set to the selection in both cases.
            val entry = genderOptions.firstOrNull { entry ->
                val label = if (Locale.getDefault().language.startsWith("en")) entry.en else entry.zh
                label == selected
            }
            f.binding.tvGender.text = selected
            return f.viewModel.setGender(entry?.type ?: selected)
        }

        @JvmStatic
        fun createFeatureTagViewHolder(parent: ViewGroup): FeatureTagVH {
            // Inflates the row layout without attaching it to the parent; the RecyclerView
            // attaches it itself.
            val itemBinding = ItemCreateFeatureTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FeatureTagVH(itemBinding)
        }

        @JvmStatic
        fun pickRoleImageFromAlbum(f: BasicInfoFragment): Unit? {
            // Android 13 (API 33) and later use READ_MEDIA_IMAGES; earlier releases use
            // READ_EXTERNAL_STORAGE.
            val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            // If the permission is granted, the picker opens at once. Otherwise the request goes
            // through the explanation flow, and a callback object bound to this fragment receives
            // its Boolean result.
            if (f.hasAllPermissions(perms)) {
                f.roleAlbumLauncher.launch("image/*")
            } else {
                f.permissionRequester.requestWithExplanation(
                    f.requireContext(),
                    f.parentFragmentManager,
                    "需要读取照片权限",
                    "将申请照片读取权限，用于选择本地相册中的角色形象图片。",
                    perms,
                    BasicInfoFunction(f, 17) as (Boolean) -> Unit
                )
            }
            return Unit
        }

        @JvmStatic
        fun onRoleAlbumPermissionResult(f: BasicInfoFragment, granted: Boolean): Unit? {
            // On grant, the album opens; on denial, the only result is a toast.
            if (granted) {
                f.roleAlbumLauncher.launch("image/*")
            } else {
                ToastUtils.show(f.requireContext(), "权限未授权")
            }
            return Unit
        }

        @JvmStatic
        fun requestRoleCameraPermission(f: BasicInfoFragment): Unit? {
            val perms = arrayOf(Manifest.permission.CAMERA)
            if (f.hasAllPermissions(perms)) {
                // The input for TakePicturePreview is null; only the camera permission is checked
                // before launching.
                f.roleCameraLauncher.launch(null)
            } else {
                f.permissionRequester.requestWithExplanation(
                    f.requireContext(),
                    f.parentFragmentManager,
                    "需要相机权限",
                    "将申请相机权限，用于拍摄角色形象照片。",
                    perms,
                    BasicInfoFunction(f, 14) as (Boolean) -> Unit
                )
            }
            return Unit
        }

        @JvmStatic
        fun onRoleCameraPermissionResult(f: BasicInfoFragment, granted: Boolean): Unit? {
            // On grant, the camera opens; on denial, the only result is a toast.
            if (granted) {
                f.roleCameraLauncher.launch(null)
            } else {
                ToastUtils.show(f.requireContext(), "权限未授权")
            }
            return Unit
        }

        @JvmStatic
        fun requestAvatarAlbumPermission(f: BasicInfoFragment): Unit? {
            // The same version split and explanation flow as for the role image, but this picker
            // leads on to cropping.
            val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (f.hasAllPermissions(perms)) {
                f.avatarAlbumLauncher.launch("image/*")
            } else {
                f.permissionRequester.requestWithExplanation(
                    f.requireContext(),
                    f.parentFragmentManager,
                    "需要读取照片权限",
                    "将申请照片读取权限，用于选择本地相册中的头像图片。",
                    perms,
                    BasicInfoFunction(f, 13) as (Boolean) -> Unit
                )
            }
            return Unit
        }

        @JvmStatic
        fun onAvatarAlbumPermissionResult(f: BasicInfoFragment, granted: Boolean): Unit? {
            if (granted) {
                // On grant, the avatar album opens; on denial, the only result is a toast.
                f.avatarAlbumLauncher.launch("image/*")
            } else {
                ToastUtils.show(f.requireContext(), "权限未授权")
            }
            return Unit
        }

        @JvmStatic
        fun requestAvatarCameraPermission(f: BasicInfoFragment): Unit? {
            val perms = arrayOf(Manifest.permission.CAMERA)
            if (f.hasAllPermissions(perms)) {
                f.avatarCameraLauncher.launch(null)
            } else {
                f.permissionRequester.requestWithExplanation(
                    f.requireContext(),
                    f.parentFragmentManager,
                    "需要相机权限",
                    "将申请相机权限，用于拍摄头像照片。",
                    perms,
                    BasicInfoFunction(f, 16) as (Boolean) -> Unit
                )
            }
            return Unit
        }

        @JvmStatic
        fun onAvatarCameraPermissionResult(f: BasicInfoFragment, granted: Boolean): Unit? {
            if (granted) {
                // On grant, the avatar camera opens; on denial, the only result is a toast.
                f.avatarCameraLauncher.launch(null)
            } else {
                ToastUtils.show(f.requireContext(), "权限未授权")
            }
            return Unit
        }

        @JvmStatic
        fun createViewModel(f: BasicInfoFragment): CharacterCreateViewModel =
            ViewModelProvider(f.requireActivity()).get(CharacterCreateViewModel::class.java)

        @JvmStatic
        fun onRoleAlbumResult(f: BasicInfoFragment, uri: Uri?) {
            // A null URI means the picker was cancelled, and nothing changes. Role images are
            // stored as picked, without cropping.
            if (uri != null) {
                f.viewModel.setRoleImageUri(uri.toString())
            }
        }

        @JvmStatic
        fun onRoleCameraResult(f: BasicInfoFragment, bitmap: Bitmap?) {
            // Camera bitmaps are saved to the cache first because the ViewModel holds a URI
            // string; a failed write shows a toast.
            if (bitmap != null) {
                val uri = f.saveBitmapToCache(bitmap, "role_image")
                if (uri != null) {
                    f.viewModel.setRoleImageUri(uri.toString())
                } else {
                    ToastUtils.show(f.requireContext(), "拍照失败")
                }
            }
        }

        @JvmStatic
        fun onAvatarAlbumResult(f: BasicInfoFragment, uri: Uri?) {
            // Avatar images, unlike role images, always go through the square crop before they are
            // stored.
            if (uri != null) {
                f.startCrop(uri)
            }
        }

        @JvmStatic
        fun onAvatarCameraResult(f: BasicInfoFragment, bitmap: Bitmap?) {
            if (bitmap != null) {
                val uri = f.saveBitmapToCache(bitmap, "avatar_camera")
                if (uri != null) {
                    f.startCrop(uri)
                } else {
                    ToastUtils.show(f.requireContext(), "拍照失败")
                }
            }
        }

        @JvmStatic
        fun onCropResult(f: BasicInfoFragment, result: ActivityResult) {
            // Results other than OK, such as a cancelled crop, are ignored without a message. An
            // OK result without an output URI shows a toast.
            if (result.resultCode != Activity.RESULT_OK) return
            val resultUri = result.data?.let { UCrop.getOutput(it) }
            if (resultUri != null) {
                f.viewModel.setAvatarUri(resultUri.toString())
            } else {
                ToastUtils.show(f.requireContext(), "未获取到剪裁结果")
            }
        }

        @JvmStatic
        fun openGenderInfo(f: BasicInfoFragment, v: View) {
            // Opens a fixed web page, with a title chosen by the device language.
            val isEnglish = Locale.getDefault().language.startsWith("en")
            Navigator.toCommonWeb(
                f.requireContext(),
                "https://app.example/gender_info_fixed.html",
                if (isEnglish) "Gender Info" else "性别说明"
            )
        }

        @JvmStatic
        fun onStartStepClick(f: BasicInfoFragment, v: View) {
            // Safe cast: when hosted by any other activity, the click does nothing.
            val activity = f.requireActivity() as? CharacterCreateActivity
            activity?.switchToTab(CreateTab.START_STEP)
        }

        @JvmStatic
        fun onRoleImagePickerClick(f: BasicInfoFragment, v: View) {
            // A bottom sheet with album and camera callbacks bound to this fragment, shown on the
            // parent fragment manager.
            val picker = ImagePickerBottomSheetFragment().apply {
                setOnPickAlbum(BasicInfoValueSupplier(f, 0) as () -> Unit)
                setOnPickCamera(BasicInfoValueSupplier(f, 1) as () -> Unit)
            }
            picker.showSafely(f.parentFragmentManager, "ImagePickerRoleImage")
        }

        @JvmStatic
        fun onAvatarPickerClick(f: BasicInfoFragment, v: View) {
            val picker = ImagePickerBottomSheetFragment().apply {
                setOnPickAlbum(BasicInfoValueSupplier(f, 2) as () -> Unit)
                setOnPickCamera(BasicInfoValueSupplier(f, 3) as () -> Unit)
            }
            picker.showSafely(f.parentFragmentManager, "ImagePicker")
        }

        @JvmStatic
        fun onRoleTypeRowClick(f: BasicInfoFragment, v: View) = f.showRoleTypePicker()

        @JvmStatic
        fun onGenderRowClick(f: BasicInfoFragment, v: View) = f.showGenderPicker()

        @JvmStatic
        fun onRelationRowClick(f: BasicInfoFragment, v: View) = f.showRelationPopup()

        /**
         * Shows a relation label picked by text and stores its resolved type, as the popup options do.
         */
        @JvmStatic
        fun onRelationRowClick(f: BasicInfoFragment, label: String): Unit? {
            f.binding.tvRelation.text = label
            return f.viewModel.setSexRole(f.resolveSexRoleTypeForLabel(label))
        }

        @JvmStatic
        fun retryShowRelationPopup(f: BasicInfoFragment) = f.showRelationPopup()

        @JvmStatic
        fun scrollFeatureTagsToEnd(f: BasicInfoFragment) {
            f.binding.rvFeatureTags.smoothScrollToPosition(f.featureAdapter.itemCount - 1)
        }

        @JvmStatic
        fun onRoleTypePicked(f: BasicInfoFragment, selected: String): Unit? {
            // Maps the chosen label back to a type by zh, by en ignoring case, or by type. With no
            // match or no type, the label itself is stored.
            val entry = f.availableRoleTypeTags.firstOrNull { it.zh == selected || it.en.equals(selected, true) || it.type == selected }
            f.binding.tvRoleType.text = selected
            return f.viewModel.setRoleType(entry?.type ?: selected)
        }

        @JvmStatic
        fun onOpeningRemarkChanged(f: BasicInfoFragment, text: String): Unit? = f.viewModel.setOpeningRemark(text)

        @JvmStatic
        fun onHiddenIdentityChanged(f: BasicInfoFragment, text: String): Unit? = f.viewModel.setHiddenIdentity(text)

        @JvmStatic
        fun onIdentityChanged(f: BasicInfoFragment, text: String): Unit? = f.viewModel.setIdentity(text)

        @JvmStatic
        fun onAgeChanged(f: BasicInfoFragment, text: String): Unit? = f.viewModel.setAge(text)

        @JvmStatic
        fun onBackgroundChanged(f: BasicInfoFragment, text: String): Unit? = f.viewModel.setBackground(text)

        @JvmStatic
        fun onRaceChanged(f: BasicInfoFragment, text: String): Unit? = f.viewModel.setRace(text)

        @JvmStatic
        fun onHeightChanged(f: BasicInfoFragment, text: String): Unit? = f.viewModel.setHeight(text)

        @JvmStatic
        fun onIdentityHiddenToggled(f: BasicInfoFragment, button: CompoundButton, isChecked: Boolean) {
            f.viewModel.setIdentityHidden(isChecked)
            f.binding.etHiddenIdentity.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (!isChecked) {
                f.binding.etHiddenIdentity.setText("")
                f.viewModel.setHiddenIdentity("")
            }
        }

        @JvmStatic
        fun onPublicToggled(f: BasicInfoFragment, button: CompoundButton, isChecked: Boolean) = f.viewModel.setIsPublic(isChecked)

        @JvmStatic
        fun onAllowReuseToggled(f: BasicInfoFragment, button: CompoundButton, isChecked: Boolean) = f.viewModel.setAllowReuse(isChecked)

        @JvmStatic
        fun bindFeatureTag(f: BasicInfoFragment, vh: FeatureTagVH, item: FeatureTagInput, position: Int): Unit? {
            vh.bind(position, item, BasicInfoValueSupplier(f, 4) as () -> Unit)
            vh.vb.btnDelete.visibility = if (f.featureInputs.size > 1) android.view.View.VISIBLE else android.view.View.GONE
            vh.vb.rowContent.setOnClickListener(FeatureTagClickListener(vh, f, 0))
            vh.vb.btnDelete.setOnClickListener(FeatureTagClickListener(vh, f, 1))
            return Unit
        }

        @JvmStatic
        fun onFeatureTagsEdited(f: BasicInfoFragment): Unit? = f.syncFeatureSelectionToViewModel()

        @JvmStatic
        fun onFeatureTagClick(vh: FeatureTagVH, f: BasicInfoFragment, v: View) {
            // NO_POSITION occurs while the holder is being removed or while adapter updates are
            // pending; taps in that state are dropped.
            val pos = vh.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            f.showFeaturePicker(pos)
        }

        @JvmStatic
        fun onFeatureTagDelete(vh: FeatureTagVH, f: BasicInfoFragment, v: View) {
            // Removes the row at the current adapter position, restores the one-row minimum,
            // submits a fresh copy, refreshes the add button and syncs. Example: deleting row 1 of
            // three turns rows 0 and 2 into the new rows 0 and 1.
            val pos = vh.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            if (pos in 0 until f.featureInputs.size) {
                f.featureInputs.removeAt(pos)
                if (f.featureInputs.isEmpty()) f.featureInputs.add(FeatureTagInput())
                f.featureAdapter.submit(f.featureInputs.toList())
                f.updateFeatureAddVisibility()
                f.syncFeatureSelectionToViewModel()
            }
        }

        @JvmStatic
        fun onAddFeatureTagClick(f: BasicInfoFragment, v: View) {
            // Rejected at six rows. The blank row is appended without resubmitting the whole list,
            // and syncing it leaves the resolved features unchanged because blank rows are
            // dropped. The scroll is posted so it runs after the append has been handled.
            if (f.featureInputs.size >= 6) return
            val next = FeatureTagInput()
            f.featureInputs.add(next)
            f.featureAdapter.append(listOf(next))
            f.updateFeatureAddVisibility()
            f.syncFeatureSelectionToViewModel()
            f.binding.rvFeatureTags.post(BasicInfoRunnable(f, 1))
        }

        @JvmStatic
        fun onRelationOptionSelected(f: BasicInfoFragment, popupWindow: PopupWindow, view: View) {
            // Takes the tapped option's own text as the label, stores the type resolved from it
            // and closes the popup.
            val label = (view as android.widget.TextView).text?.toString().orEmpty()
            f.binding.tvRelation.text = label
            f.viewModel.setSexRole(f.resolveSexRoleTypeForLabel(label))
            popupWindow.dismiss()
        }

        @JvmStatic
        fun onRelationOptionTapped(f: BasicInfoFragment, popupWindow: PopupWindow, view: View) {
            // Same steps as onRelationOptionSelected.
            val label = (view as android.widget.TextView).text?.toString().orEmpty()
            f.binding.tvRelation.text = label
            f.viewModel.setSexRole(f.resolveSexRoleTypeForLabel(label))
            popupWindow.dismiss()
        }

        @JvmStatic
        fun onRelationOptionPicked(f: BasicInfoFragment, popupWindow: PopupWindow, view: View) {
            // Same steps as onRelationOptionSelected.
            val label = (view as android.widget.TextView).text?.toString().orEmpty()
            f.binding.tvRelation.text = label
            f.viewModel.setSexRole(f.resolveSexRoleTypeForLabel(label))
            popupWindow.dismiss()
        }

        @JvmStatic
        fun onRoleImageUriChanged(f: BasicInfoFragment, uri: String?): Unit? {
            // A null or blank URI shows the text placeholder. Any other value shows the preview,
            // loaded with a corner radius of 12.
            val resolved = uri?.trim().orEmpty()
            if (resolved.isBlank()) {
                f.binding.ivRoleImagePreview.visibility = View.GONE
                f.binding.tvRoleImageLabel.visibility = View.VISIBLE
            } else {
                f.binding.ivRoleImagePreview.visibility = View.VISIBLE
                f.binding.tvRoleImageLabel.visibility = View.GONE
                ImageLoader.loadRounded(f.binding.ivRoleImagePreview, resolved, 12f)
            }
            return Unit
        }

        @JvmStatic
        fun onAvatarUriChanged(f: BasicInfoFragment, uri: String?): Unit? {
            // Same rule as the role image, applied to the avatar preview and its placeholder.
            val resolved = uri?.trim().orEmpty()
            if (resolved.isBlank()) {
                f.binding.ivAvatarPreview.visibility = View.GONE
                f.binding.tvAvatarLabel.visibility = View.VISIBLE
            } else {
                f.binding.ivAvatarPreview.visibility = View.VISIBLE
                f.binding.tvAvatarLabel.visibility = View.GONE
                ImageLoader.loadRounded(f.binding.ivAvatarPreview, resolved, 12f)
            }
            return Unit
        }

        @JvmStatic
        fun onFeatureTagsChanged(f: BasicInfoFragment, tags: List<TagItem>?): Unit? {
            // Null or empty lists are ignored, so the built-in tags stay in use. Once a draft has
            // been applied, the rows are rebuilt with the new tags only if they still resolve to
            // exactly the draft's features, which means the user has not changed them. Example:
            // draft feature brave shows as a custom row; resolveFeatures still gives [brave], so a
            // loaded tag with type brave replaces that row.
            val safeTags = tags ?: emptyList()
            if (safeTags.isNotEmpty()) {
                f.availableFeatureTags = safeTags
                // 草稿已回填过时，标签加载完成后按新标签重建一次特征展示
                if (f.appliedDraftOnce) {
                    val draft = f.viewModel.basicDraft.value
                    val raw = draft?.features ?: emptyList()
                    if (raw.isNotEmpty() && f.resolveFeatures() == raw) {
                        f.rebuildFeatureInputsFromRawFeatures(raw)
                    }
                }
            }
            return Unit
        }

        @JvmStatic
        fun onTagsChanged(f: BasicInfoFragment, tags: List<TagItem>?): Unit? {
            val safeTags = tags ?: emptyList()
            if (safeTags.isNotEmpty()) {
                f.availableRoleTypeTags = safeTags
                val draftValue = f.viewModel.basicDraft.value?.roleType?.trim().orEmpty()
                val currentLabel = f.binding.tvRoleType.text?.toString()?.trim().orEmpty()
                if (draftValue.isNotEmpty() && (currentLabel.isEmpty() || currentLabel == draftValue)) {
                    f.binding.tvRoleType.text = f.resolveRoleTypeLabel(draftValue)
                }
            }
            return Unit
        }

        @JvmStatic
        fun onGenderTagsChanged(f: BasicInfoFragment, tags: List<TagItem>?): Unit? {
            val safeTags = tags ?: emptyList()
            if (safeTags.isNotEmpty()) {
                f.availableGenderTags = safeTags
                val draftValue = f.viewModel.basicDraft.value?.gender?.trim().orEmpty()
                val currentLabel = f.binding.tvGender.text?.toString()?.trim().orEmpty()
                if (draftValue.isNotEmpty() && (currentLabel.isEmpty() || currentLabel == draftValue)) {
                    f.binding.tvGender.text = f.resolveGenderLabel(draftValue)
                }
            }
            return Unit
        }

        @JvmStatic
        fun onSexRoleTagsChanged(f: BasicInfoFragment, tags: List<TagItem>?): Unit? {
            val safeTags = tags ?: emptyList()
            if (safeTags.isNotEmpty()) {
                f.availableSexRoleTags = safeTags
                val draftValue = f.viewModel.basicDraft.value?.sexRole?.trim().orEmpty()
                val currentLabel = f.binding.tvRelation.text?.toString()?.trim().orEmpty()
                if (draftValue.isNotEmpty() && (currentLabel.isEmpty() || currentLabel == draftValue)) {
                    f.binding.tvRelation.text = f.resolveSexRoleLabel(draftValue)
                }
            }
            return Unit
        }

        @JvmStatic
        fun onBasicDraftChanged(f: BasicInfoFragment, draft: CharacterBasicDraft): Unit? {
            if (f.appliedDraftOnce) return Unit
            val hasAny = draft.roleType.trim().isNotEmpty() ||
                draft.name.trim().isNotEmpty() ||
                draft.gender.trim().isNotEmpty() ||
                draft.ageText.trim().isNotEmpty() ||
                draft.heightText.trim().isNotEmpty() ||
                draft.race.trim().isNotEmpty() ||
                draft.identity.trim().isNotEmpty() ||
                draft.sexRole.trim().isNotEmpty() ||
                draft.identityHidden ||
                draft.hiddenIdentity.trim().isNotEmpty() ||
                draft.background.trim().isNotEmpty() ||
                draft.openingRemark.trim().isNotEmpty() ||
                draft.features.isNotEmpty() ||
                draft.isPublic ||
                draft.allowReuse
            if (!hasAny) return Unit
            f.applyBasicDraft(draft)
            f.appliedDraftOnce = true
            return Unit
        }
    }
}
