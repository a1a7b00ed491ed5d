package com.brilavio.echome.ui.create

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateSpecialBinding
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel
import com.brilavio.echome.ui.viewmodel.SpecialTraitsDraft

class SpecialFragment : BaseFragment<FragmentCreateSpecialBinding, CharacterCreateViewModel>() {

    /**
     * Scoped to the activity, so every create tab gets the same view model and edits one shared
     * draft.
     */
    private val vm: CharacterCreateViewModel by lazy {
        requireActivity().let { ViewModelProvider(it).get(CharacterCreateViewModel::class.java) }
    }

    override fun getViewModel(): CharacterCreateViewModel = vm

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentCreateSpecialBinding {
        return FragmentCreateSpecialBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setupFormBindings()
        binding.btnNext.setOnClickListener { goToRadarTab() }
    }

    private fun setupFormBindings() {
        // Fill only empty fields from the saved draft
        viewModel.specialTraitsDraft.value?.let { draft ->
            if (binding.etSuper.text.length == 0) binding.etSuper.setText(draft.specialAbilities)
            if (binding.etEquipment.text.length == 0) binding.etEquipment.setText(draft.equipmentOrCompanions)
            if (binding.etSymbol.text.length == 0) binding.etSymbol.setText(draft.symbolicItems)
            if (binding.etOtherSpecial.text.length == 0) binding.etOtherSpecial.setText(draft.otherSpecialTraits)
        }

        // Watchers are attached only after the draft is restored, so filling the fields above
        // sends no updates back. Every edit then replaces the draft with a copy that has one field
        // changed.
        binding.etSuper.watchText { text -> viewModel.updateSpecialTraits { it.withSpecialAbilities(text) } }
        binding.etEquipment.watchText { text -> viewModel.updateSpecialTraits { it.withEquipmentOrCompanions(text) } }
        binding.etSymbol.watchText { text -> viewModel.updateSpecialTraits { it.withSymbolicItems(text) } }
        binding.etOtherSpecial.watchText { text -> viewModel.updateSpecialTraits { it.withOtherSpecialTraits(text) } }
    }

    private fun SpecialTraitsDraft.withSpecialAbilities(value: String): SpecialTraitsDraft = copy(specialAbilities = value)

    private fun SpecialTraitsDraft.withEquipmentOrCompanions(value: String): SpecialTraitsDraft {
        return copy(equipmentOrCompanions = value)
    }

    private fun SpecialTraitsDraft.withSymbolicItems(value: String): SpecialTraitsDraft {
        return copy(symbolicItems = value)
    }

    private fun SpecialTraitsDraft.withOtherSpecialTraits(value: String): SpecialTraitsDraft {
        return copy(otherSpecialTraits = value)
    }

    /**
     * Reports the whole text after each change. A null Editable is sent as an empty string.
     */
    private fun EditText.watchText(onChanged: (String) -> Unit) {
        addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    onChanged(s?.toString().orEmpty())
                }
            },
        )
    }

    /**
     * Does nothing if the host activity is not CharacterCreateActivity.
     */
    private fun goToRadarTab() {
        (requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.RADAR)
    }
}
