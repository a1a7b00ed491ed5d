/*
 * Runs the personality step of character creation, where six text fields mirror the fields of a
 * PersonalityDraft held in an activity-scoped CharacterCreateViewModel. setupViews first fills any
 * empty field from the current draft. It then attaches watchers that send every edit back through
 * updatePersonality. It also wires the next button to move the host activity to the background
 * tab. The companion's update methods wrap new text in a draft-to-draft function for the view
 * model, and its with methods return a draft copy with one field replaced.
 */
package com.brilavio.echome.ui.create

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.base.ObjectInvoker
import app.listener.create.DraftFunction
import app.listener.create.PersonalityStringFunction
import app.listener.create.TraitDraftFunction
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreatePersonalityBinding
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel
import com.brilavio.echome.ui.viewmodel.PersonalityDraft

class PersonalityFragment : BaseFragment<FragmentCreatePersonalityBinding, CharacterCreateViewModel>() {

    // Shared with the other creation tabs through the host activity
    private val lazyViewModel: Lazy<CharacterCreateViewModel> = lazy(ObjectInvoker(this, 20) as () -> CharacterCreateViewModel)

    private val vm: CharacterCreateViewModel
        get() = lazyViewModel.value

    /**
     * Hands the lazily resolved view model to BaseFragment; the first call triggers the lazy
     * initializer, and later calls reuse that instance.
     */
    override fun getViewModel(): CharacterCreateViewModel = vm

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreatePersonalityBinding {
        // Passing false leaves attaching the inflated view to the fragment machinery, so it is not
        // added to the container twice.
        return FragmentCreatePersonalityBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setupFormBindings()
        // The form is filled and watched before the button is wired, so by the time the user can
        // leave the tab, every field is already reporting its edits.
        binding.btnNext.setOnClickListener(::onNextClicked)
    }

    private fun setupFormBindings() {
        // A null draft value skips the prefill entirely. A field that already holds text, such as
        // one restored with the view, keeps it rather than being overwritten by the draft.
        viewModel.personalityDraft.value?.let { draft ->
            if (binding.etPersonalitySummary.text.length == 0) {
                binding.etPersonalitySummary.setText(draft.summaryPersonality)
            }
            if (binding.etPersonalityPublic.text.length == 0) {
                binding.etPersonalityPublic.setText(draft.externalPersonality)
            }
            if (binding.etPersonalityHidden.text.length == 0) {
                binding.etPersonalityHidden.setText(draft.hiddenPersonality)
            }
            if (binding.etFears.text.length == 0) {
                binding.etFears.setText(draft.fears)
            }
            if (binding.etCares.text.length == 0) {
                binding.etCares.setText(draft.caresAbout)
            }
            if (binding.etSecrets.text.length == 0) {
                binding.etSecrets.setText(draft.innerSecrets)
            }
        }

        // Forwards every edit to the callback, a null Editable counting as empty text
        fun EditText.watch(onChanged: (String) -> Unit) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    onChanged(editable?.toString() ?: "")
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        // Watchers are attached only after the prefill above, so the setText calls do not echo
        // draft values back into the view model. Each listener is a PersonalityStringFunction
        // bound to this fragment and cast to a plain string callback.
        binding.etPersonalitySummary.watch(PersonalityStringFunction(this@PersonalityFragment, 2) as (String) -> Unit)
        binding.etPersonalityPublic.watch(PersonalityStringFunction(this@PersonalityFragment, 4) as (String) -> Unit)
        binding.etPersonalityHidden.watch(PersonalityStringFunction(this@PersonalityFragment, 5) as (String) -> Unit)
        binding.etFears.watch(PersonalityStringFunction(this@PersonalityFragment, 0) as (String) -> Unit)
        binding.etCares.watch(PersonalityStringFunction(this@PersonalityFragment, 3) as (String) -> Unit)
        binding.etSecrets.watch(PersonalityStringFunction(this@PersonalityFragment, 1) as (String) -> Unit)
    }

    /**
     * If the host is not a CharacterCreateActivity, the as? cast yields null and the click does
     * nothing.
     */
    private fun onNextClicked(view: View) {
        (requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.BACKGROUND)
    }

    companion object {
        @JvmStatic
        fun resolveViewModel(f: PersonalityFragment): CharacterCreateViewModel {
            // Scoping the provider to the activity means every fragment of that activity gets the
            // same CharacterCreateViewModel instance.
            return ViewModelProvider(f.requireActivity())[CharacterCreateViewModel::class.java]
        }

        @JvmStatic
        fun updateSummary(f: PersonalityFragment, value: String): Unit? = f.viewModel.updatePersonality(DraftFunction(value, 29) as (PersonalityDraft) -> PersonalityDraft)

        @JvmStatic
        fun withSummary(key: String, draft: PersonalityDraft): PersonalityDraft = draft.copy(summaryPersonality = key)

        @JvmStatic
        fun updatePublic(f: PersonalityFragment, value: String): Unit? = f.viewModel.updatePersonality(DraftFunction(value, 26) as (PersonalityDraft) -> PersonalityDraft)

        @JvmStatic
        fun withPublic(key: String, draft: PersonalityDraft): PersonalityDraft = draft.copy(externalPersonality = key)

        @JvmStatic
        fun updateHidden(f: PersonalityFragment, value: String): Unit? = f.viewModel.updatePersonality(TraitDraftFunction(value, 0) as (PersonalityDraft) -> PersonalityDraft)

        @JvmStatic
        fun withHidden(key: String, draft: PersonalityDraft): PersonalityDraft = draft.copy(hiddenPersonality = key)

        @JvmStatic
        fun updateFears(f: PersonalityFragment, value: String): Unit? = f.viewModel.updatePersonality(DraftFunction(value, 28) as (PersonalityDraft) -> PersonalityDraft)

        @JvmStatic
        fun withFears(key: String, draft: PersonalityDraft): PersonalityDraft = draft.copy(fears = key)

        @JvmStatic
        fun updateCares(f: PersonalityFragment, value: String): Unit? = f.viewModel.updatePersonality(DraftFunction(value, 25) as (PersonalityDraft) -> PersonalityDraft)

        @JvmStatic
        fun withCares(key: String, draft: PersonalityDraft): PersonalityDraft = draft.copy(caresAbout = key)

        @JvmStatic
        fun updateSecrets(f: PersonalityFragment, value: String): Unit? = f.viewModel.updatePersonality(DraftFunction(value, 27) as (PersonalityDraft) -> PersonalityDraft)

        @JvmStatic
        fun withSecrets(key: String, draft: PersonalityDraft): PersonalityDraft = draft.copy(innerSecrets = key)
    }
}
