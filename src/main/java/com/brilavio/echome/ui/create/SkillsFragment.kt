/*
 * Keeps the four skill text fields in step with the skills draft in CharacterCreateViewModel.
 * Empty fields are prefilled from the draft first, and only afterwards is a watcher attached to
 * each field. Each edit is then passed to updateSkills as a
 * SkillsAndAbilitiesDraft-to-SkillsAndAbilitiesDraft function. The companion's with* functions
 * each return a draft copy with a single field replaced.
 */
package com.brilavio.echome.ui.create

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.base.ObjectInvoker
import app.listener.create.SkillsStringFunction
import app.listener.create.TraitDraftFunction
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateSkillsBinding
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel
import com.brilavio.echome.ui.viewmodel.SkillsAndAbilitiesDraft

/** 技能与能力标签页：表单字段与 ViewModel 中的草稿同步。 */
class SkillsFragment : BaseFragment<FragmentCreateSkillsBinding, CharacterCreateViewModel>() {

    // 与宿主 Activity 共享同一个 ViewModel
    private val vm by lazy(ObjectInvoker(this, 23) as () -> CharacterCreateViewModel)

    /**
     * The lazy initializer runs on first read, after the fragment has been attached to its
     * activity.
     */
    override fun getViewModel() = vm

    /**
     * The fragment manager attaches the returned root itself, so inflate is told not to attach it
     * to container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreateSkillsBinding {
        return FragmentCreateSkillsBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setupFormBindings()
        // 下一步：切换到专属标签
        binding.btnNext.setOnClickListener { (requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.SPECIAL) }
    }

    /**
     * Watchers are added only after the prefill, so setText during the prefill does not echo the
     * same values back into the draft.
     */
    private fun setupFormBindings() {
        // 把草稿中的值预填充到输入框（避免覆盖用户正在输入）
        viewModel.skillsDraft.value?.let { draft ->
            if (binding.etSkills.text.isEmpty()) binding.etSkills.setText(draft.skilledAbilities)
            // A field is filled only while it is empty, so text the user already entered survives;
            // if the draft has no value yet, every field is left alone.
            if (binding.etTalent.text.isEmpty()) binding.etTalent.setText(draft.innateTalents)
            if (binding.etTraining.text.isEmpty()) binding.etTraining.setText(draft.specialTraining)
            if (binding.etWeakness.text.isEmpty()) binding.etWeakness.setText(draft.weaknesses)
        }

        // 输入变化后把文本回写到草稿
        fun EditText.watch(b: (String) -> Unit) {
            this.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // A null Editable becomes an empty string, so the callback always gets a non-null
                // String holding the field's full text.
                override fun afterTextChanged(s: android.text.Editable?) { b(s?.toString().orEmpty()) }
            })
        }

        // The indices here do not follow field order (0, 3, 2, 1), so keep each index with its own
        // field when editing this list.
        binding.etSkills.watch(SkillsStringFunction(this, 0) as (String) -> Unit)
        binding.etTalent.watch(SkillsStringFunction(this, 3) as (String) -> Unit)
        binding.etTraining.watch(SkillsStringFunction(this, 2) as (String) -> Unit)
        binding.etWeakness.watch(SkillsStringFunction(this, 1) as (String) -> Unit)
    }

    companion object {
        /**
         * The provider is keyed on the activity, so this tab and the other tabs of the activity
         * get the same ViewModel; calling it before the fragment is attached throws.
         */
        @JvmStatic
        fun createViewModel(f: SkillsFragment): CharacterCreateViewModel {
            return ViewModelProvider(f.requireActivity())[CharacterCreateViewModel::class.java]
        }

        /**
         * The text and an index are wrapped into a draft-mapping function; updateSkills decides
         * how the current draft is read and stored.
         */
        @JvmStatic
        fun onSkilledAbilitiesChanged(f: SkillsFragment, text: String): Unit? = f.viewModel.updateSkills(TraitDraftFunction(text, 10) as (SkillsAndAbilitiesDraft) -> SkillsAndAbilitiesDraft)

        /**
         * This copies draft with only skilledAbilities set to key; for example, a draft whose
         * weaknesses is "heights" keeps it after withSkilledAbilities("archery", draft).
         */
        @JvmStatic
        fun withSkilledAbilities(key: String, draft: SkillsAndAbilitiesDraft): SkillsAndAbilitiesDraft = draft.copy(skilledAbilities = key)

        @JvmStatic
        fun onInnateTalentsChanged(f: SkillsFragment, text: String): Unit? = f.viewModel.updateSkills(TraitDraftFunction(text, 9) as (SkillsAndAbilitiesDraft) -> SkillsAndAbilitiesDraft)

        @JvmStatic
        fun withInnateTalents(key: String, draft: SkillsAndAbilitiesDraft): SkillsAndAbilitiesDraft = draft.copy(innateTalents = key)

        @JvmStatic
        fun onSpecialTrainingChanged(f: SkillsFragment, text: String): Unit? = f.viewModel.updateSkills(TraitDraftFunction(text, 11) as (SkillsAndAbilitiesDraft) -> SkillsAndAbilitiesDraft)

        @JvmStatic
        fun withSpecialTraining(key: String, draft: SkillsAndAbilitiesDraft): SkillsAndAbilitiesDraft = draft.copy(specialTraining = key)

        @JvmStatic
        fun onWeaknessesChanged(f: SkillsFragment, text: String): Unit? = f.viewModel.updateSkills(TraitDraftFunction(text, 12) as (SkillsAndAbilitiesDraft) -> SkillsAndAbilitiesDraft)

        /**
         * An empty key is copied as it is, so clearing the field clears weaknesses in the draft.
         */
        @JvmStatic
        fun withWeaknesses(key: String, draft: SkillsAndAbilitiesDraft): SkillsAndAbilitiesDraft = draft.copy(weaknesses = key)
    }
}
