package com.brilavio.echome.ui.create

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreatePersonalityBinding
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel

class PersonalityFragment : BaseFragment<FragmentCreatePersonalityBinding, CharacterCreateViewModel>() {

    // Shared with the other creation tabs through the host activity
    private val lazyViewModel: Lazy<CharacterCreateViewModel> = lazy {
        ViewModelProvider(requireActivity())[CharacterCreateViewModel::class.java]
    }

    private val vm: CharacterCreateViewModel
        get() = lazyViewModel.value

    override fun getViewModel(): CharacterCreateViewModel = vm

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreatePersonalityBinding {
        return FragmentCreatePersonalityBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setupFormBindings()
        binding.btnNext.setOnClickListener(::onNextClicked)
    }

    private fun setupFormBindings() {
        // Fills only fields that are still empty, so text the EditText already holds, such as text
        // restored with a recreated view, wins over the draft. A null draft leaves every field as
        // it is.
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
            // afterTextChanged runs for every change, including programmatic setText, so any later
            // setText on these fields also updates the draft.
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    onChanged(editable?.toString() ?: "")
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        // Watchers are attached only after the prefill above, so those setText calls never echo
        // the draft back into the view model.
        binding.etPersonalitySummary.watch { text -> viewModel.updateSummary(text) }
        binding.etPersonalityPublic.watch { text -> viewModel.updatePublic(text) }
        binding.etPersonalityHidden.watch { text -> viewModel.updateHidden(text) }
        binding.etFears.watch { text -> viewModel.updateFears(text) }
        binding.etCares.watch { text -> viewModel.updateCares(text) }
        binding.etSecrets.watch { text -> viewModel.updateSecrets(text) }
    }

    /**
     * Does nothing when the host is not a CharacterCreateActivity, because the safe cast yields
     * null.
     */
    private fun onNextClicked(view: View) {
        (requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.BACKGROUND)
    }

    /**
     * Each helper replaces one field through copy and keeps the rest of the personality draft, so
     * edits in different fields do not overwrite one another.
     */
    private companion object {
        private fun CharacterCreateViewModel.updateSummary(value: String) {
            updatePersonality { it.copy(summaryPersonality = value) }
        }

        private fun CharacterCreateViewModel.updatePublic(value: String) {
            updatePersonality { it.copy(externalPersonality = value) }
        }

        private fun CharacterCreateViewModel.updateHidden(value: String) {
            updatePersonality { it.copy(hiddenPersonality = value) }
        }

        private fun CharacterCreateViewModel.updateFears(value: String) {
            updatePersonality { it.copy(fears = value) }
        }

        private fun CharacterCreateViewModel.updateCares(value: String) {
            updatePersonality { it.copy(caresAbout = value) }
        }

        private fun CharacterCreateViewModel.updateSecrets(value: String) {
            updatePersonality { it.copy(innerSecrets = value) }
        }
    }
}
