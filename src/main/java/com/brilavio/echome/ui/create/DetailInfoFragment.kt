/*
 * Edits five detail fields of a character draft kept in an activity-scoped view model. setupViews
 * first prefills empty inputs from the current draft, then attaches a watcher to each input that
 * hands its text to a DetailInfoCallback. The companion's on-handlers pass updateDetailInfo a
 * DraftFunction built from that text, and its with-methods copy a draft with one field replaced.
 * The Next button moves the host activity to the appearance tab.
 */
package com.brilavio.echome.ui.create

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.base.ObjectInvoker
import app.listener.create.DetailInfoCallback
import app.listener.create.DraftFunction
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateDetailInfoBinding
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel
import com.brilavio.echome.ui.viewmodel.DetailInfoDraft

class DetailInfoFragment : BaseFragment<FragmentCreateDetailInfoBinding, CharacterCreateViewModel>() {

    // Shared with the hosting activity
    private val vm: CharacterCreateViewModel by lazy(ObjectInvoker(this, 14) as () -> CharacterCreateViewModel)

    override fun getViewModel(): CharacterCreateViewModel = vm

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCreateDetailInfoBinding =
        FragmentCreateDetailInfoBinding.inflate(inflater, container, false)

    /**
     * Prefill runs before the watchers are attached, so the setText calls here do not send the
     * draft's own values back into updateDetailInfo.
     */
    private fun setupFormBindings() = with(binding) {
        // A null draft skips the prefill, but the watchers are attached either way.
        val draft = viewModel.detailInfoDraft.value
        if (draft != null) {
            // Prefill only fields that are still empty
            if (etMbti.text.isNullOrEmpty()) etMbti.setText(draft.mbti)
            if (etEducation.text.isNullOrEmpty()) etEducation.setText(draft.education)
            if (etHobby.text.isNullOrEmpty()) etHobby.setText(draft.hobbiesOrHabits)
            if (etNationality.text.isNullOrEmpty()) etNationality.setText(draft.nationalityOrRegion)
            if (etAdvantages.text.isNullOrEmpty()) etAdvantages.setText(draft.strengthsAndWeaknesses)
        }

        // Every edit fires its watcher, including clearing a field, and the callback gets the full
        // text after the change.
        etMbti.watchText(DetailInfoCallback(this@DetailInfoFragment, 0) as (String) -> Unit)
        etEducation.watchText(DetailInfoCallback(this@DetailInfoFragment, 1) as (String) -> Unit)
        etHobby.watchText(DetailInfoCallback(this@DetailInfoFragment, 2) as (String) -> Unit)
        etNationality.watchText(DetailInfoCallback(this@DetailInfoFragment, 3) as (String) -> Unit)
        etAdvantages.watchText(DetailInfoCallback(this@DetailInfoFragment, 4) as (String) -> Unit)
    }

    /**
     * Only afterTextChanged reacts, and a null Editable is passed on as an empty string, so
     * onChange never sees null.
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
        // The safe cast means the button does nothing if the host is not a
        // CharacterCreateActivity.
        binding.btnNext.setOnClickListener {
            (requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.APPEARANCE)
        }
    }

    companion object {
        /**
         * Scoping to requireActivity gives every fragment of the same activity one shared
         * instance; it throws if the fragment is not attached, so vm must not be read before then.
         */
        @JvmStatic
        fun resolveViewModel(f: DetailInfoFragment): CharacterCreateViewModel {
            return ViewModelProvider(f.requireActivity()).get(CharacterCreateViewModel::class.java)
        }

        /**
         * Each on-handler gives updateDetailInfo a DraftFunction built from the new text and
         * returns the result of that call.
         */
        @JvmStatic
        fun onMbtiChanged(f: DetailInfoFragment, text: String): Unit? = f.viewModel.updateDetailInfo(DraftFunction(text, 15) as (DetailInfoDraft) -> DetailInfoDraft)

        /**
         * Returns a copy with only mbti replaced and leaves the given draft unchanged; for
         * example, key "INTJ" yields a draft whose other fields match the input.
         */
        @JvmStatic
        fun withMbti(key: String, draft: DetailInfoDraft): DetailInfoDraft = draft.copy(mbti = key)

        @JvmStatic
        fun onEducationChanged(f: DetailInfoFragment, text: String): Unit? = f.viewModel.updateDetailInfo(DraftFunction(text, 12) as (DetailInfoDraft) -> DetailInfoDraft)

        @JvmStatic
        fun withEducation(key: String, draft: DetailInfoDraft): DetailInfoDraft = draft.copy(education = key)

        @JvmStatic
        fun onHobbyChanged(f: DetailInfoFragment, text: String): Unit? = f.viewModel.updateDetailInfo(DraftFunction(text, 13) as (DetailInfoDraft) -> DetailInfoDraft)

        @JvmStatic
        fun withHobby(key: String, draft: DetailInfoDraft): DetailInfoDraft = draft.copy(hobbiesOrHabits = key)

        @JvmStatic
        fun onNationalityChanged(f: DetailInfoFragment, text: String): Unit? = f.viewModel.updateDetailInfo(DraftFunction(text, 14) as (DetailInfoDraft) -> DetailInfoDraft)

        @JvmStatic
        fun withNationality(key: String, draft: DetailInfoDraft): DetailInfoDraft = draft.copy(nationalityOrRegion = key)

        @JvmStatic
        fun onAdvantagesChanged(f: DetailInfoFragment, text: String): Unit? = f.viewModel.updateDetailInfo(DraftFunction(text, 11) as (DetailInfoDraft) -> DetailInfoDraft)

        /**
         * Follows the same pattern as the other with-methods: only strengthsAndWeaknesses is
         * replaced, and every other field is copied.
         */
        @JvmStatic
        fun withAdvantages(key: String, draft: DetailInfoDraft): DetailInfoDraft = draft.copy(strengthsAndWeaknesses = key)
    }
}
