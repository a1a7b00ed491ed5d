/*
 * Shows a non-cancelable dialog where the user reviews a scene-session player profile, edits a few
 * of its fields, and submits it. The session id and the profile arrive as Gson JSON in the
 * fragment arguments and are parsed in initData. Each edit replaces the held profile with a copy
 * and calls render again. Sex-role labels come from character-type tags loaded in the background,
 * with built-in options when there are none. Submit checks the trimmed fields, sends them with
 * confirm set to true, passes the response data to onUpdated, and then dismisses.
 */
package com.brilavio.echome.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ServiceProvider
import app.listener.ScenePlayerClickListener
import app.listener.ScenePlayerKeyListener
import app.listener.ScenePlayerProfileCallback
import app.ui.listener.MultiTargetClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogScenePlayerProfileConfirmBinding
import com.brilavio.echome.databinding.DialogSelectGenderBinding
import com.brilavio.echome.databinding.ItemSelectGenderBinding
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CreateSessionData
import com.brilavio.echome.network.model.SceneSessionPlayerProfile
import com.brilavio.echome.network.model.SceneSessionPlayerProfileField
import com.brilavio.echome.network.model.SceneSessionPlayerProfileWrapper
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.util.Locale

class ScenePlayerProfileConfirmDialogFragment : BaseDialogFragment<DialogScenePlayerProfileConfirmBinding>() {

    companion object {
        /**
         * The profile is stored as JSON under "profile_json", and initData parses it with Gson.
         * Both keys must match the ones initData reads.
         */
        fun newInstance(sceneSessionId: String, profile: SceneSessionPlayerProfile): ScenePlayerProfileConfirmDialogFragment {
            return ScenePlayerProfileConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("sid", sceneSessionId)
                    putString("profile_json", Gson().toJson(profile))
                }
            }
        }

        @JvmStatic
        fun getApiService(): ApiService = ApiClient.create(ApiService::class.java)

        @JvmStatic
        fun onNameRowClick(f: ScenePlayerProfileConfirmDialogFragment, v: View) = f.editName()

        @JvmStatic
        fun onNameEditClick(f: ScenePlayerProfileConfirmDialogFragment, v: View) = f.editName()

        @JvmStatic
        fun onPersonalityRowClick(f: ScenePlayerProfileConfirmDialogFragment, v: View) = f.editPersonality()

        @JvmStatic
        fun onPersonalityEditClick(f: ScenePlayerProfileConfirmDialogFragment, v: View) = f.editPersonality()

        @JvmStatic
        fun onBirthdayRowClick(f: ScenePlayerProfileConfirmDialogFragment, v: View) = f.editBirthday()

        @JvmStatic
        fun onBirthdayEditClick(f: ScenePlayerProfileConfirmDialogFragment, v: View) = f.editBirthday()

        @JvmStatic
        fun onGenderEditClick(f: ScenePlayerProfileConfirmDialogFragment, v: View) = f.pickGender()

        @JvmStatic
        fun onSexRoleEditClick(f: ScenePlayerProfileConfirmDialogFragment, v: View) = f.pickSexRole()

        @JvmStatic
        fun onSubmitClick(f: ScenePlayerProfileConfirmDialogFragment, v: View) = f.submit()

        // Swallow the back key so the dialog can only be closed by confirming
        @JvmStatic
        fun onBackKeyPressed(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean =
            keyCode == KeyEvent.KEYCODE_BACK

        /**
         * Copies from the profile snapshot `p` passed in, not from the field, then redraws. Blank
         * or whitespace-only input is ignored, so the name can never be cleared to empty. It
         * always returns Unit.
         */
        @JvmStatic
        fun applyNameEdit(f: ScenePlayerProfileConfirmDialogFragment, p: SceneSessionPlayerProfile, text: String): Unit? {
            val next = text.trim()
            if (next.isBlank()) return Unit
            f.profile = p.copy(name = next)
            f.render()
            return Unit
        }

        /**
         * Same rule as the name edit: the input is trimmed, a blank result leaves the profile
         * unchanged, and otherwise personality is replaced and the view redrawn.
         */
        @JvmStatic
        fun applyPersonalityEdit(f: ScenePlayerProfileConfirmDialogFragment, p: SceneSessionPlayerProfile, text: String): Unit? {
            val next = text.trim()
            if (next.isBlank()) return Unit
            f.profile = p.copy(personality = next)
            f.render()
            return Unit
        }

        /**
         * The birthday is stored as the trimmed free text entered. No date format is checked here;
         * only blank input is rejected.
         */
        @JvmStatic
        fun applyBirthdayEdit(f: ScenePlayerProfileConfirmDialogFragment, p: SceneSessionPlayerProfile, text: String): Unit? {
            val next = text.trim()
            if (next.isBlank()) return Unit
            f.profile = p.copy(birthday = next)
            f.render()
            return Unit
        }

        /**
         * The stored gender is the option's value, not its displayed label. render later maps that
         * value back to a display label through genderZh.
         */
        @JvmStatic
        fun applyGenderOption(f: ScenePlayerProfileConfirmDialogFragment, p: SceneSessionPlayerProfile, opt: SceneProfileSelectOption): Unit? {
            f.profile = p.copy(gender = opt.value)
            f.render()
            return Unit
        }

        /**
         * Stores the option value as sex_role. This may be a tag type from the server or one of
         * the built-in values dom, sub or switch.
         */
        @JvmStatic
        fun applySexRoleOption(f: ScenePlayerProfileConfirmDialogFragment, p: SceneSessionPlayerProfile, opt: SceneProfileSelectOption): Unit? {
            f.profile = p.copy(sex_role = opt.value)
            f.render()
            return Unit
        }

        @JvmStatic
        fun applySexRoleSelection(f: ScenePlayerProfileConfirmDialogFragment, p: SceneSessionPlayerProfile, opt: SceneProfileSelectOption): Unit? {
            f.profile = p.copy(sex_role = opt.value)
            f.render()
            return Unit
        }

        /**
         * Dismisses the bottom sheet before handing the chosen item to onPick. The pick callback
         * therefore runs after the sheet has started closing.
         */
        @JvmStatic
        fun onOptionClicked(
            dialog: BottomSheetDialog,
            onPick: (SceneProfileSelectOption) -> Unit,
            item: SceneProfileSelectOption,
            v: View
        ) {
            dialog.dismiss()
            onPick(item)
        }
    }

    /**
     * The service is created lazily, on first use, which is the first tag load or submit.
     */
    private val api: ApiService by lazy(ServiceProvider(13) as () -> ApiService)
    private val gson = Gson()

    private var sid: String = ""
    private var profile: SceneSessionPlayerProfile? = null
    /**
     * sexRoleTags keeps the server's order for the picker list. sexRoleMapByType indexes the same
     * tags by trimmed type for label lookups. Both stay empty until loadSexRoleTags succeeds.
     */
    private var sexRoleTags: List<TagItem> = emptyList()
    private var sexRoleMapByType: Map<String, TagItem> = emptyMap()

    /**
     * Receives the data from a successful submit response, just before the dialog dismisses.
     */
    var onUpdated: ((CreateSessionData?) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogScenePlayerProfileConfirmBinding {
        return DialogScenePlayerProfileConfirmBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        super.initData()
        // A missing key and a whitespace-only value both become an empty string, and that counts
        // as invalid below.
        sid = arguments?.getString("sid")?.trim().orEmpty()
        val profileJson = arguments?.getString("profile_json")?.trim().orEmpty()
        profile = if (sid.isBlank() || profileJson.isBlank()) {
            null
        } else {
            // Malformed JSON yields null through runCatching instead of throwing. A null profile
            // then closes the dialog.
            runCatching { gson.fromJson(profileJson, SceneSessionPlayerProfile::class.java) }.getOrNull()
        }
        val p = profile
        // Without a session id or a readable profile there is nothing to confirm, so the dialog
        // closes before any network call or render.
        if (sid.isBlank() || p == null) {
            dismissSafely()
            return
        }
        // The tag request runs asynchronously. render below shows the built-in labels right away,
        // and a second render happens when the tags arrive.
        loadSexRoleTags()
        render()
    }

    override fun setupViews() {
        binding.rowName.setOnClickListener(ScenePlayerClickListener(this, 0))
        binding.ivEditName.setOnClickListener(ScenePlayerClickListener(this, 1))
        binding.rowPersonality.setOnClickListener(ScenePlayerClickListener(this, 2))
        binding.ivEditPersonality.setOnClickListener(ScenePlayerClickListener(this, 3))
        binding.rowBirthday.setOnClickListener(ScenePlayerClickListener(this, 4))
        binding.ivEditBirthday.setOnClickListener(ScenePlayerClickListener(this, 5))
        binding.rowGender.setOnClickListener(ScenePlayerClickListener(this, 6))
        binding.rowSexRole.setOnClickListener(ScenePlayerClickListener(this, 7))
        binding.btnConfirm.setOnClickListener(ScenePlayerClickListener(this, 8))
    }

    /**
     * Together with the back-key listener set in onStart, the submit path is the only path in this
     * class that calls dismissSafely after a valid profile is shown.
     */
    override fun isDialogCancelable(): Boolean = false

    override fun onStart() {
        super.onStart()
        // The key listener is set in onStart because the dialog instance exists by then.
        dialog?.setOnKeyListener(ScenePlayerKeyListener())
    }

    private fun editName() {
        // Every editor returns early with no profile, so no input box or sheet opens before
        // initData has succeeded.
        val p = profile ?: return
        val dlg = InputBarDialogFragment()
        dlg.setHintText("请输入姓名")
        dlg.setInitialText(p.name)
        @Suppress("UNCHECKED_CAST")
        dlg.setOnConfirm(ScenePlayerProfileCallback(this, p, 5) as (String) -> Unit)
        dlg.showSafely(parentFragmentManager, "edit_scene_profile_name")
    }

    private fun editPersonality() {
        val p = profile ?: return
        val dlg = InputBarDialogFragment()
        dlg.setHintText("请输入性格")
        dlg.setInitialText(p.personality)
        @Suppress("UNCHECKED_CAST")
        dlg.setOnConfirm(ScenePlayerProfileCallback(this, p, 2) as (String) -> Unit)
        dlg.showSafely(parentFragmentManager, "edit_scene_profile_personality")
    }

    private fun editBirthday() {
        val p = profile ?: return
        val dlg = InputBarDialogFragment()
        dlg.setHintText("请输入生日")
        dlg.setInitialText(p.birthday)
        @Suppress("UNCHECKED_CAST")
        dlg.setOnConfirm(ScenePlayerProfileCallback(this, p, 1) as (String) -> Unit)
        dlg.showSafely(parentFragmentManager, "edit_scene_profile_birthday")
    }

    private fun pickGender() {
        val p = profile ?: return
        // Normalizes common spellings, case-insensitively, to the stored values male or female so
        // the current option can be check-marked. Any other value, including null, selects
        // nothing.
        val selected = p.gender?.trim()?.lowercase().let {
            when (it) {
                "male", "m", "男", "boy", "man" -> "male"
                "female", "f", "女", "girl", "woman" -> "female"
                else -> null
            }
        }
        val options = listOf(
            SceneProfileSelectOption("男", "male"),
            SceneProfileSelectOption("女", "female"),
            SceneProfileSelectOption("无性别", "agender")
        )
        @Suppress("UNCHECKED_CAST")
        showSelectBottomSheet("选择性别", options, selected, ScenePlayerProfileCallback(this, p, 0) as (SceneProfileSelectOption) -> Unit)
    }

    /**
     * Maps known male and female spellings to fixed labels. Other values are shown trimmed as they
     * are, and null or blank gives a placeholder.
     */
    private fun genderZh(gender: String?): String {
        return when (gender?.trim()?.lowercase()) {
            "male", "m", "男", "boy", "man" -> "男"
            "female", "f", "女", "girl", "woman" -> "女"
            else -> gender?.trim().orEmpty().ifBlank { "未知" }
        }
    }

    /**
     * Only the language part of the default locale is tested, so any English locale counts,
     * whatever its region.
     */
    private fun isEnglishEnv(): Boolean {
        val tag = Locale.getDefault().language.lowercase()
        return tag.startsWith("en")
    }

    /**
     * Prefers the label for the current language and falls back to the other one. For example, in
     * an English locale with en blank and zh set, the zh text is returned. If both are blank, the
     * result is empty.
     */
    private fun localizeLabel(zh: String?, en: String?): String {
        val zhText = zh?.trim().orEmpty()
        val enText = en?.trim().orEmpty()
        return if (isEnglishEnv()) {
            enText.ifBlank { zhText }
        } else {
            zhText.ifBlank { enText }
        }
    }

    private fun loadSexRoleTags() {
        lifecycleScope.launch {
            try {
                val resp = api.getCharacterTypes()
                val tagData = resp.data
                // A missing data object or sexRole list becomes an empty list. That empty list
                // makes pickSexRole use the built-in options.
                val items = tagData?.sexRole ?: emptyList()
                sexRoleTags = items
                sexRoleMapByType = items.associateBy { it.type.trim() }
                // Redraws so the sex-role label can switch from the built-in text to the localized
                // tag label.
                render()
            } catch (e: Exception) {
                // Tags are optional; keep the built-in options on failure
            }
        }
    }

    /**
     * Resolves the tag type for a stored value in three steps. First it looks for an exact type
     * key. Next it looks for a tag whose type or en matches ignoring case, or whose zh matches
     * exactly. Last it tries the built-in aliases. For example, "VERS" with no matching tag
     * lowercases to vers and resolves to switch. A blank value or no match returns null.
     */
    private fun resolveSexRoleTypeForValue(raw: String): String? {
        val value = raw.trim()
        if (value.isBlank()) return null
        val byType = sexRoleMapByType[value]?.type?.trim().orEmpty()
        if (byType.isNotBlank()) return byType
        val item = sexRoleTags.firstOrNull { tag ->
            val t = tag.type.trim()
            val zh = tag.zh.trim()
            val en = tag.en.trim()
            t.equals(value, ignoreCase = true) || zh == value || en.equals(value, ignoreCase = true)
        }
        // A matching tag whose type trims to blank gives null rather than an empty type.
        if (item != null) return item.type.trim().ifBlank { null }
        return when (value.lowercase()) {
            "dom", "主动型" -> "dom"
            "sub", "被动型" -> "sub"
            "vers", "switch", "双向" -> "switch"
            else -> null
        }
    }

    private fun pickSexRole() {
        val p = profile ?: return
        val raw = p.sex_role?.trim().orEmpty()
        // The resolved type decides which row gets the check mark, so the marked row matches even
        // when the stored value is a label rather than a type.
        val selectedType = resolveSexRoleTypeForValue(raw)
        // Options with a blank label or value are dropped. If this leaves none, the built-in list
        // below is used instead.
        val options = sexRoleTags
            .map { SceneProfileSelectOption(localizeLabel(it.zh, it.en), it.type.trim()) }
            .filter { it.value.isNotBlank() && it.label.isNotBlank() }
        if (options.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            showSelectBottomSheet("选择取向倾向", options, selectedType, ScenePlayerProfileCallback(this, p, 3) as (SceneProfileSelectOption) -> Unit)
            return
        }
        // The same alias table as the last step of resolveSexRoleTypeForValue. It is used here
        // because the server list is empty.
        val selected = when (raw.lowercase()) {
            "dom", "主动型" -> "dom"
            "sub", "被动型" -> "sub"
            "vers", "switch", "双向" -> "switch"
            else -> null
        }
        val fallback = listOf(
            SceneProfileSelectOption("主动型", "dom"),
            SceneProfileSelectOption("被动型", "sub"),
            SceneProfileSelectOption("双向", "switch")
        )
        @Suppress("UNCHECKED_CAST")
        showSelectBottomSheet("选择取向倾向", fallback, selected, ScenePlayerProfileCallback(this, p, 4) as (SceneProfileSelectOption) -> Unit)
    }

    /**
     * Built-in labels for the dom, sub and switch values, with vers treated as switch. A blank
     * value shows the label paired with dom. Other values are shown trimmed as they are.
     */
    private fun sexRoleZh(sexRole: String?): String {
        return when (sexRole?.trim()?.lowercase()) {
            "dom" -> "主动型"
            "sub" -> "被动型"
            "vers", "switch" -> "双向"
            else -> sexRole?.trim().orEmpty().ifBlank { "主动型" }
        }
    }

    /**
     * Called after every edit and after the tags load. It does nothing until a profile exists.
     */
    private fun render() {
        val p = profile ?: return
        binding.tvName.text = p.name
        binding.tvGender.text = genderZh(p.gender)
        binding.tvSexRole.text = resolveSexRoleLabel(p.sex_role)
        binding.tvPersonality.text = p.personality
        binding.tvBirthday.text = p.birthday
        binding.tvIdentity.text = p.identity
        binding.tvField1Key.text = p.field1?.key
        binding.tvField1Value.text = p.field1?.value
        binding.tvField2Key.text = p.field2?.key
        binding.tvField2Value.text = p.field2?.value
        // Draws the avatar as a circle with a 2-unit white border.
        ImageLoader.loadCircleWithBorder(
            binding.ivAvatar,
            p.avatar,
            2f,
            0xFFFFFFFF.toInt()
        )
    }

    /**
     * Uses the localized tag label when the value resolves to a known tag type. Otherwise it uses
     * sexRoleZh. An empty localized label also falls back to sexRoleZh.
     */
    private fun resolveSexRoleLabel(sexRole: String?): String {
        val raw = sexRole?.trim().orEmpty()
        if (raw.isBlank()) return sexRoleZh(raw)
        val type = resolveSexRoleTypeForValue(raw)
        if (!type.isNullOrBlank()) {
            val item = sexRoleMapByType[type]
            if (item != null) {
                return localizeLabel(item.zh, item.en).ifBlank { sexRoleZh(raw) }
            }
        }
        return sexRoleZh(raw)
    }

    private fun showSelectBottomSheet(
        title: CharSequence,
        options: List<SceneProfileSelectOption>,
        selected: String?,
        onPick: (SceneProfileSelectOption) -> Unit
    ) {
        // A new sheet and adapter are built on each call, so the list, the check mark and the
        // callback always match the arguments of this call.
        val dialog = BottomSheetDialog(requireContext())
        val sheet = DialogSelectGenderBinding.inflate(layoutInflater)
        // The selected value is trimmed once here and compared for exact equality with each
        // option's value during binding.
        val sel = selected?.trim().orEmpty()
        val adapter = object : SimpleListAdapter<SceneProfileSelectOption, SceneProfileSelectVH>(
            { parent: ViewGroup -> createSelectVH(parent) },
            { holder: SceneProfileSelectVH, item: SceneProfileSelectOption, position: Int ->
                bindSelectOption(sel, options, dialog, onPick, holder, item, position)
            }
        ) {}
        sheet.rvList.layoutManager = LinearLayoutManager(requireContext())
        sheet.rvList.adapter = adapter
        adapter.submit(options)
        dialog.setContentView(sheet.root)
        // On show, the material bottom-sheet container gets a transparent background and is
        // expanded fully, so the whole option list is visible without dragging.
        dialog.setOnShowListener { _ ->
            val bottomSheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
            bottomSheet?.let { sheetView ->
                BottomSheetBehavior.from(sheetView).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        dialog.show()
    }

    private fun createSelectVH(parent: ViewGroup): SceneProfileSelectVH {
        val vb = ItemSelectGenderBinding.inflate(layoutInflater, parent, false)
        return SceneProfileSelectVH(vb)
    }

    private fun bindSelectOption(
        selected: String,
        options: List<SceneProfileSelectOption>,
        dialog: BottomSheetDialog,
        onPick: (SceneProfileSelectOption) -> Unit,
        holder: SceneProfileSelectVH,
        item: SceneProfileSelectOption,
        position: Int
    ) {
        holder.vb.label.text = item.label
        val checked = item.value == selected
        holder.vb.check.visibility = if (checked) View.VISIBLE else View.INVISIBLE
        // The divider is hidden only on the last row. With three options, position 2 has no
        // divider.
        holder.vb.divider.visibility = if (position == options.size - 1) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener(MultiTargetClickListener(dialog, onPick, item, 4))
    }

    private fun submit() {
        val p = profile ?: return
        // Both guards repeat the checks from initData. Tapping submit without a profile or a
        // session id does nothing.
        if (sid.isBlank()) return
        val name = p.name.trim()
        val birthday = p.birthday.trim()
        val personality = p.personality.trim()
        val identity = p.identity.trim()
        val f1k = p.field1?.key?.trim().orEmpty()
        val f1v = p.field1?.value?.trim().orEmpty()
        val f2k = p.field2?.key?.trim().orEmpty()
        val f2v = p.field2?.value?.trim().orEmpty()
        // All eight trimmed text fields must be non-empty. Gender, sex role and avatar are not
        // checked, so they may be empty when submitted.
        if (name.isBlank() || birthday.isBlank() || personality.isBlank() || identity.isBlank() || f1k.isBlank() || f1v.isBlank() || f2k.isBlank() || f2v.isBlank()) {
            ToastUtils.show(requireContext(), "请完善主控信息")
            return
        }

        // Disabling the button prevents duplicate requests while one is in flight. Each failure
        // branch below enables it again.
        binding.btnConfirm.isEnabled = false
        lifecycleScope.launch {
            try {
                // A blank avatar is sent as null rather than as an empty string.
                val avatarUrl = p.avatar?.trim()?.takeIf { it.isNotBlank() }
                // The trimmed values are sent with confirm set to true; the local profile
                // keeps the untrimmed edits.
                val req = SceneSessionPlayerProfileWrapper(
                    player_profile = p.copy(
                        name = name,
                        birthday = birthday,
                        personality = personality,
                        identity = identity,
                        field1 = SceneSessionPlayerProfileField(key = f1k, value = f1v),
                        field2 = SceneSessionPlayerProfileField(key = f2k, value = f2v),
                        avatar = avatarUrl,
                        confirm = true
                    ),
                    sid = sid
                )
                val resp = api.updateSceneSessionPlayerProfile(req)
                // Any status other than 200 is treated as failure. The trimmed server message is
                // shown, or a generic failure text if that message is blank, and the dialog stays
                // open.
                if (resp.status != 200) {
                    ToastUtils.show(requireContext(), resp.msg.trim().ifBlank { "提交失败" })
                    binding.btnConfirm.isEnabled = true
                    return@launch
                }
                // The caller is notified before the dialog dismisses itself.
                onUpdated?.invoke(resp.data)
                dismissSafely()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ToastUtils.showError(requireContext(), e, "提交失败")
                binding.btnConfirm.isEnabled = true
            }
        }
    }
}
