/*
 * Holds the lifestyle step of character creation, with four text fields: daily routines, hobbies,
 * free time and consumption. On setup it fills any empty field from the view model's
 * lifestyleDraft, then attaches text watchers that pass each edit to a LifestyleCallback built
 * over this fragment. The companion's update functions give updateLifestyle a draft-to-draft
 * function that replaces one field through the matching copyWith function. The Next button asks
 * the hosting CharacterCreateActivity to open the dialogue tab.
 */
package com.brilavio.echome.ui.create

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.base.ObjectInvoker
import app.listener.create.DraftFunction
import app.listener.create.LifestyleCallback
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateLifestyleBinding
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel
import com.brilavio.echome.ui.viewmodel.LifestyleDraft

class LifestyleFragment : BaseFragment<FragmentCreateLifestyleBinding, CharacterCreateViewModel>() {

    /**
     * The view model comes from a lazy initializer, so it is resolved on first access and not when
     * the fragment is constructed.
     */
    private val vm: CharacterCreateViewModel by lazy(ObjectInvoker(this, 16) as () -> CharacterCreateViewModel)

    override fun getViewModel(): CharacterCreateViewModel = vm

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentCreateLifestyleBinding {
        // With attachToParent false, parent only supplies layout params and the caller adds the
        // root view itself.
        return FragmentCreateLifestyleBinding.inflate(inflater, parent, false)
    }

    override fun setupViews()
    {
        setupFormBindings()
        // The safe cast makes the click a no-op when the host is any other activity.
        binding.btnNext.setOnClickListener {
            (requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.DIALOGUE)
        }
    }

    private fun setupFormBindings()
    {
        // Nothing is filled while lifestyleDraft has no value, and a field that already holds text
        // keeps it.
        viewModel.lifestyleDraft.value?.let { draft ->
            if (binding.etDailyActivity.text.length == 0) {
                binding.etDailyActivity.setText(draft.dailyRoutines)
            }
            if (binding.etHobby.text.length == 0) {
                binding.etHobby.setText(draft.hobbies)
            }
            if (binding.etFreeTime.text.length == 0) {
                binding.etFreeTime.setText(draft.leisureActivities)
            }
            if (binding.etConsumption.text.length == 0) {
                binding.etConsumption.setText(draft.consumerAttitude)
            }
        }

        // Forwards every text change (null as "") to the given callback
        fun EditText.watch(onText: (String) -> Unit) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    onText(editable?.toString() ?: "")
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        // Watchers are attached only after the prefill above, so filling the fields from the draft
        // triggers no update callbacks.
        binding.etDailyActivity.watch(LifestyleCallback(this, 1) as (String) -> Unit)
        binding.etHobby.watch(LifestyleCallback(this, 0) as (String) -> Unit)
        binding.etFreeTime.watch(LifestyleCallback(this, 3) as (String) -> Unit)
        binding.etConsumption.watch(LifestyleCallback(this, 2) as (String) -> Unit)
    }

    companion object {
        @JvmStatic
        fun obtainViewModel(f: LifestyleFragment): CharacterCreateViewModel {
            // Because the provider is scoped to the activity, every caller under the same activity
            // gets the same instance. requireActivity throws if the fragment is detached.
            return ViewModelProvider(f.requireActivity()).get(CharacterCreateViewModel::class.java)
        }

        @JvmStatic
        fun updateDailyRoutines(f: LifestyleFragment, text: String): Unit? = f.viewModel.updateLifestyle(DraftFunction(text, 19) as (LifestyleDraft) -> LifestyleDraft)

        @JvmStatic
        fun copyWithDailyRoutines(key: String, draft: LifestyleDraft): LifestyleDraft = draft.copy(dailyRoutines = key)

        @JvmStatic
        fun updateHobbies(f: LifestyleFragment, text: String): Unit? = f.viewModel.updateLifestyle(DraftFunction(text, 18) as (LifestyleDraft) -> LifestyleDraft)

        @JvmStatic
        fun copyWithHobbies(key: String, draft: LifestyleDraft): LifestyleDraft = draft.copy(hobbies = key)

        @JvmStatic
        fun updateLeisureActivities(f: LifestyleFragment, text: String): Unit? = f.viewModel.updateLifestyle(DraftFunction(text, 20) as (LifestyleDraft) -> LifestyleDraft)

        @JvmStatic
        fun copyWithLeisureActivities(key: String, draft: LifestyleDraft): LifestyleDraft = draft.copy(leisureActivities = key)

        @JvmStatic
        fun updateConsumerAttitude(f: LifestyleFragment, text: String): Unit? = f.viewModel.updateLifestyle(DraftFunction(text, 17) as (LifestyleDraft) -> LifestyleDraft)

        @JvmStatic
        fun copyWithConsumerAttitude(key: String, draft: LifestyleDraft): LifestyleDraft = draft.copy(consumerAttitude = key)
    }
}
