package com.brilavio.echome.ui.create

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText

import androidx.lifecycle.ViewModelProvider

import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateAppearanceBinding
import com.brilavio.echome.ui.viewmodel.AppearanceDraft
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel

/**
 * Appearance tab of character creation; each text field mirrors one AppearanceDraft property in
 * both directions.
 */
class AppearanceFragment : BaseFragment<FragmentCreateAppearanceBinding, CharacterCreateViewModel>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCreateAppearanceBinding = FragmentCreateAppearanceBinding.inflate(inflater, container, false)

    private val vm: CharacterCreateViewModel by lazy {
        // Scoped to the activity, so every create tab shares one draft and typed text survives
        // switching tabs.
        ViewModelProvider(requireActivity()).get(CharacterCreateViewModel::class.java)
    }

    override fun getViewModel(): CharacterCreateViewModel = vm

    override fun setupViews() {
        setupFormBindings()
        // If the host is not CharacterCreateActivity, the cast yields null and the click does
        // nothing.
        binding.btnNext.setOnClickListener {
            (requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.PERSONALITY)
        }
    }

    private fun setupFormBindings() {
        // Prefill only fields the user has not typed into yet
        viewModel.appearanceDraft.value?.let { draft: AppearanceDraft ->
            if (binding.etAppearanceFeature.text.length == 0) binding.etAppearanceFeature.setText(draft.appearanceOverview)
            if (binding.etSign.text.length == 0) binding.etSign.setText(draft.distinctiveMarks)
            if (binding.etFirstImpression.text.length == 0) binding.etFirstImpression.setText(draft.firstImpression)
            if (binding.etFace.text.length == 0) binding.etFace.setText(draft.faceDescription)
            if (binding.etFacialFeatures.text.length==0) binding.etFacialFeatures.setText(draft.facialFeatures)
            if (binding.etSkin.text.length==0) binding.etSkin.setText(draft.skinFeatures)
            if (binding.etHair.text.length==0) binding.etHair.setText(draft.hairDescription)
            if (binding.etBody.text.length==0) binding.etBody.setText(draft.bodyType)
        }

        // Watchers are attached only after the prefill above, so its setText calls do not write
        // back through updateAppearance. Each edit copies the draft with just one field changed.
        binding.etAppearanceFeature.watch { viewModel.updateAppearance { draft -> draft.copy(appearanceOverview = it) } }
        binding.etSign.watch { viewModel.updateAppearance { draft -> draft.copy(distinctiveMarks = it) } }
        binding.etFirstImpression.watch { viewModel.updateAppearance { draft -> draft.copy(firstImpression = it) } }
        binding.etFace.watch { viewModel.updateAppearance { draft -> draft.copy(faceDescription = it) } }
        binding.etFacialFeatures.watch { viewModel.updateAppearance { draft -> draft.copy(facialFeatures = it) } }
        binding.etSkin.watch { viewModel.updateAppearance { draft -> draft.copy(skinFeatures = it) } }
        binding.etHair.watch { viewModel.updateAppearance { draft -> draft.copy(hairDescription = it) } }
        binding.etBody.watch { viewModel.updateAppearance { draft -> draft.copy(bodyType = it) } }
    }

    /**
     * Reports the full text after every edit; a null Editable is passed on as an empty string.
     */
    private fun EditText.watch(onChanged: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                onChanged(s?.toString().orEmpty())
            }
        })
    }
}
