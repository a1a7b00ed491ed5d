/*
 * Edits the special-traits step of character creation against a CharacterCreateViewModel shared
 * through the host activity. On setup, empty text fields are filled from the saved
 * SpecialTraitsDraft. Each of the four fields then gets a watcher that forwards its full text
 * after every change. The companion's handlers send edits to the view model through
 * updateSpecialTraits with a draft-transforming function, and the with* helpers build a copy of
 * the draft with one field replaced. The next button asks the host activity to show the radar tab.
 */
package com.brilavio.echome.ui.create

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.base.ObjectInvoker
import app.listener.create.SpecialStringFunction
import app.listener.create.TraitDraftFunction
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateSpecialBinding
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel
import com.brilavio.echome.ui.viewmodel.SpecialTraitsDraft

class SpecialFragment : BaseFragment<FragmentCreateSpecialBinding, CharacterCreateViewModel>() {

    /**
     * Resolved lazily on the first read rather than when the fragment is constructed.
     */
    private val vm: CharacterCreateViewModel by lazy(ObjectInvoker(this, 24) as () -> CharacterCreateViewModel)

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

        // Watchers are attached only after the prefill above, so those setText calls do not fire
        // them; attaching them earlier would fire each watcher once for every prefilled field.
        binding.etSuper.watchText(SpecialStringFunction(this, 3) as (String) -> Unit)
        binding.etEquipment.watchText(SpecialStringFunction(this, 1) as (String) -> Unit)
        binding.etSymbol.watchText(SpecialStringFunction(this, 0) as (String) -> Unit)
        binding.etOtherSpecial.watchText(SpecialStringFunction(this, 2) as (String) -> Unit)
    }

    /**
     * Reports the whole field text after each change, not the changed range, and a null Editable
     * is passed on as an empty string. Each call adds another listener, so calling it twice on one
     * field fires onChanged twice per edit.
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
     * The safe cast makes this do nothing when the fragment is hosted by any other activity.
     */
    private fun goToRadarTab() {
        (requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.RADAR)
    }

    companion object {
        @JvmStatic
        fun createViewModel(f: SpecialFragment): CharacterCreateViewModel {
            // Scoped to the activity, so every fragment of the same activity that asks for this
            // class gets one shared instance. requireActivity throws IllegalStateException if the
            // fragment is not attached.
            return f.requireActivity().let { ViewModelProvider(it).get(CharacterCreateViewModel::class.java) }
        }

        @JvmStatic
        fun onSpecialAbilitiesChanged(f: SpecialFragment, text: String): Unit? = f.viewModel.updateSpecialTraits(TraitDraftFunction(text, 14) as (SpecialTraitsDraft) -> SpecialTraitsDraft)

        @JvmStatic
        fun onEquipmentChanged(f: SpecialFragment, text: String): Unit? = f.viewModel.updateSpecialTraits(TraitDraftFunction(text, 13) as (SpecialTraitsDraft) -> SpecialTraitsDraft)

        @JvmStatic
        fun onSymbolicItemsChanged(f: SpecialFragment, text: String): Unit? = f.viewModel.updateSpecialTraits(TraitDraftFunction(text, 15) as (SpecialTraitsDraft) -> SpecialTraitsDraft)

        @JvmStatic
        fun onOtherTraitsChanged(f: SpecialFragment, text: String): Unit? = f.viewModel.updateSpecialTraits(TraitDraftFunction(text, 16) as (SpecialTraitsDraft) -> SpecialTraitsDraft)

        @JvmStatic
        fun withSpecialAbilities(value: String, draft: SpecialTraitsDraft): SpecialTraitsDraft = draft.copy(specialAbilities = value)

        @JvmStatic
        fun withEquipmentOrCompanions(value: String, draft: SpecialTraitsDraft): SpecialTraitsDraft {
            return draft.copy(equipmentOrCompanions = value)
        }

        @JvmStatic
        fun withSymbolicItems(value: String, draft: SpecialTraitsDraft): SpecialTraitsDraft {
            return draft.copy(symbolicItems = value)
        }

        @JvmStatic
        fun withOtherSpecialTraits(value: String, draft: SpecialTraitsDraft): SpecialTraitsDraft {
            return draft.copy(otherSpecialTraits = value)
        }
    }
}
