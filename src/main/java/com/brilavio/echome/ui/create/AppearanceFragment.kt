/*
 * Edits the appearance section of a character draft: eight text fields are filled from the shared
 * view model's draft, and then each edit is pushed back into it. setupViews prefills the fields,
 * attaches a watcher to each one, and wires the next button to switch tabs. Each watcher calls a
 * function object that forwards the text. The companion's on...Changed methods give
 * updateAppearance a DraftFunction that turns the current draft into a new one. The with...
 * methods build that new draft by copying it with one field replaced.
 */
package com.brilavio.echome.ui.create

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText

import androidx.lifecycle.ViewModelProvider

import app.base.ObjectInvoker
import app.listener.create.AppearanceStringFunction
import app.listener.create.DraftFunction
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateAppearanceBinding
import com.brilavio.echome.ui.viewmodel.AppearanceDraft
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel

class AppearanceFragment : BaseFragment<FragmentCreateAppearanceBinding, CharacterCreateViewModel>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCreateAppearanceBinding = FragmentCreateAppearanceBinding.inflate(inflater, container, false)

    /**
     * Resolved through the ObjectInvoker function on first access and then kept, so getViewModel
     * returns this same instance every time.
     */
    private val vm: CharacterCreateViewModel by lazy(ObjectInvoker(this, 12) as () -> CharacterCreateViewModel)

    override fun getViewModel(): CharacterCreateViewModel = vm

    override fun setupViews() {
        setupFormBindings()
        // The as? cast yields null when the host is any other activity, so the click then does
        // nothing.
        binding.btnNext.setOnClickListener {
            (requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.PERSONALITY)
        }
    }

    /**
     * Prefilling runs before any watcher is attached, so these setText calls do not send the
     * draft's own values back through updateAppearance. When appearanceDraft has no value yet, no
     * field is prefilled.
     */
    private fun setupFormBindings() {
        // Prefill only fields the user has not typed into yet
        viewModel.appearanceDraft.value?.let { draft: AppearanceDraft ->
            if (binding.etAppearanceFeature.text.length == 0) binding.etAppearanceFeature.setText(draft.appearanceOverview)
            // A field that already has text keeps it. For example, if etSign holds "scar" and the
            // draft's distinctiveMarks is "", the field still shows "scar".
            if (binding.etSign.text.length == 0) binding.etSign.setText(draft.distinctiveMarks)
            if (binding.etFirstImpression.text.length == 0) binding.etFirstImpression.setText(draft.firstImpression)
            if (binding.etFace.text.length == 0) binding.etFace.setText(draft.faceDescription)
            if (binding.etFacialFeatures.text.length==0) binding.etFacialFeatures.setText(draft.facialFeatures)
            if (binding.etSkin.text.length==0) binding.etSkin.setText(draft.skinFeatures)
            if (binding.etHair.text.length==0) binding.etHair.setText(draft.hairDescription)
            if (binding.etBody.text.length==0) binding.etBody.setText(draft.bodyType)
        }

        // Each field gets its own AppearanceStringFunction, built from this fragment and a number.
        // The numbers do not follow the order of the fields.
        binding.etAppearanceFeature.watch(AppearanceStringFunction(this, 0) as (String) -> Unit)
        binding.etSign.watch(AppearanceStringFunction(this, 6) as (String) -> Unit)
        binding.etFirstImpression.watch(AppearanceStringFunction(this, 5) as (String) -> Unit)
        binding.etFace.watch(AppearanceStringFunction(this, 4) as (String) -> Unit)
        binding.etFacialFeatures.watch(AppearanceStringFunction(this, 3) as (String) -> Unit)
        binding.etSkin.watch(AppearanceStringFunction(this, 7) as (String) -> Unit)
        binding.etHair.watch(AppearanceStringFunction(this, 2) as (String) -> Unit)
        binding.etBody.watch(AppearanceStringFunction(this, 1) as (String) -> Unit)
    }

    /**
     * Fires only after a change and passes the whole current text, not just the changed part. A
     * null Editable arrives as an empty string.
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

    companion object {
        @JvmStatic
        fun createViewModel(f: AppearanceFragment): CharacterCreateViewModel {
            return ViewModelProvider(f.requireActivity()).get(CharacterCreateViewModel::class.java)
        }

        @JvmStatic
        fun onAppearanceOverviewChanged(f: AppearanceFragment, text: String): Unit? = f.viewModel.updateAppearance(DraftFunction(text, 3) as (AppearanceDraft) -> AppearanceDraft)

        @JvmStatic
        fun withAppearanceOverview(key: String, draft: AppearanceDraft): AppearanceDraft = draft.copy(appearanceOverview = key)

        @JvmStatic
        fun onDistinctiveMarksChanged(f: AppearanceFragment, text: String): Unit? = f.viewModel.updateAppearance(DraftFunction(text, 4) as (AppearanceDraft) -> AppearanceDraft)

        @JvmStatic
        fun withDistinctiveMarks(key: String, draft: AppearanceDraft): AppearanceDraft = draft.copy(distinctiveMarks = key)

        @JvmStatic
        fun onFirstImpressionChanged(f: AppearanceFragment, text: String): Unit? = f.viewModel.updateAppearance(DraftFunction(text, 1) as (AppearanceDraft) -> AppearanceDraft)

        @JvmStatic
        fun withFirstImpression(key: String, draft: AppearanceDraft): AppearanceDraft = draft.copy(firstImpression = key)

        @JvmStatic
        fun onFaceDescriptionChanged(f: AppearanceFragment, text: String): Unit? = f.viewModel.updateAppearance(DraftFunction(text, 6) as (AppearanceDraft) -> AppearanceDraft)

        @JvmStatic
        fun withFaceDescription(key: String, draft: AppearanceDraft): AppearanceDraft = draft.copy(faceDescription = key)

        @JvmStatic
        fun onFacialFeaturesChanged(f: AppearanceFragment, text: String): Unit? = f.viewModel.updateAppearance(DraftFunction(text, 7) as (AppearanceDraft) -> AppearanceDraft)

        @JvmStatic
        fun withFacialFeatures(key: String, draft: AppearanceDraft): AppearanceDraft = draft.copy(facialFeatures = key)

        @JvmStatic
        fun onSkinFeaturesChanged(f: AppearanceFragment, text: String): Unit? = f.viewModel.updateAppearance(DraftFunction(text, 5) as (AppearanceDraft) -> AppearanceDraft)

        @JvmStatic
        fun withSkinFeatures(key: String, draft: AppearanceDraft): AppearanceDraft = draft.copy(skinFeatures = key)

        @JvmStatic
        fun onHairDescriptionChanged(f: AppearanceFragment, text: String): Unit? = f.viewModel.updateAppearance(DraftFunction(text, 2) as (AppearanceDraft) -> AppearanceDraft)

        @JvmStatic
        fun withHairDescription(key: String, draft: AppearanceDraft): AppearanceDraft = draft.copy(hairDescription = key)

        @JvmStatic
        fun onBodyTypeChanged(f: AppearanceFragment, text: String): Unit? = f.viewModel.updateAppearance(DraftFunction(text, 0) as (AppearanceDraft) -> AppearanceDraft)

        /**
         * As in the other with... methods, key is the new field value and is never used as a
         * lookup key.
         */
        @JvmStatic
        fun withBodyType(key: String, draft: AppearanceDraft): AppearanceDraft = draft.copy(bodyType = key)
    }
}
