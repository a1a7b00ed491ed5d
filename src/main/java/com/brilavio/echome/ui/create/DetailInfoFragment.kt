package com.brilavio.echome.ui.create

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateDetailInfoBinding
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel

class DetailInfoFragment : BaseFragment<FragmentCreateDetailInfoBinding, CharacterCreateViewModel>() {

    // Shared with the hosting activity
    private val vm: CharacterCreateViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CharacterCreateViewModel::class.java)
    }

    override fun getViewModel(): CharacterCreateViewModel = vm

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCreateDetailInfoBinding =
        FragmentCreateDetailInfoBinding.inflate(inflater, container, false)

    private fun setupFormBindings() = with(binding) {
        val draft = viewModel.detailInfoDraft.value
        // With no draft, nothing is prefilled and the watchers start from whatever the fields
        // already hold.
        if (draft != null) {
            // Prefill only fields that are still empty
            if (etMbti.text.isNullOrEmpty()) etMbti.setText(draft.mbti)
            if (etEducation.text.isNullOrEmpty()) etEducation.setText(draft.education)
            if (etHobby.text.isNullOrEmpty()) etHobby.setText(draft.hobbiesOrHabits)
            if (etNationality.text.isNullOrEmpty()) etNationality.setText(draft.nationalityOrRegion)
            if (etAdvantages.text.isNullOrEmpty()) etAdvantages.setText(draft.strengthsAndWeaknesses)
        }

        // Watchers are attached after prefilling, so the setText calls above never write draft
        // values back through updateDetailInfo. Each edit then copies the whole draft with one
        // field replaced.
        etMbti.watchText { text -> viewModel.updateDetailInfo { it.copy(mbti = text) } }
        etEducation.watchText { text -> viewModel.updateDetailInfo { it.copy(education = text) } }
        etHobby.watchText { text -> viewModel.updateDetailInfo { it.copy(hobbiesOrHabits = text) } }
        etNationality.watchText { text -> viewModel.updateDetailInfo { it.copy(nationalityOrRegion = text) } }
        etAdvantages.watchText { text -> viewModel.updateDetailInfo { it.copy(strengthsAndWeaknesses = text) } }
    }

    /**
     * Only afterTextChanged reports, once per edit, and a null Editable is passed on as an empty
     * string.
     */
    private inline fun EditText.watchText(crossinline onChange: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onChange(s?.toString().orEmpty())
            }
        })
    }

    override fun setupViews() {
        setupFormBindings()
        binding.btnNext.setOnClickListener {
            (requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.APPEARANCE)
        }
    }
}
