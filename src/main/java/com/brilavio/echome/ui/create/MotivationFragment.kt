/*
 * Runs the character-creation step where the user types current state, goal, obstacles and other
 * motivations and ticks motivation rows, writing each change into the shared view model's goals
 * draft. setupViews goes in order: text fields are refilled from the draft and then watched,
 * checkbox rows are restored from saved indexes and then listened to, and the next button calls
 * the host activity's tab switcher. Each edit reaches the draft through updateGoals with a
 * function of the current draft; the companion's with* helpers each return a copy of a draft with
 * one part replaced.
 */
package com.brilavio.echome.ui.create

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.ObjectInvoker
import app.listener.create.DraftFunction
import app.listener.create.MotivationCallback
import app.ui.listener.BoundFunction1
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateMotivationBinding
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel
import com.brilavio.echome.ui.viewmodel.GoalsAndMotivationsDraft
import com.brilavio.echome.ui.viewmodel.MotivationsDraft

class MotivationFragment : BaseFragment<FragmentCreateMotivationBinding, CharacterCreateViewModel>() {

    // 与宿主 Activity 共享同一个 ViewModel
    private val vm: CharacterCreateViewModel by lazy(ObjectInvoker(this, 18) as () -> CharacterCreateViewModel)

    override fun getViewModel(): CharacterCreateViewModel = vm

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentCreateMotivationBinding =
        FragmentCreateMotivationBinding.inflate(inflater, group, false)

    override fun setupViews() {
        setupFormBindings()
        setupMotivationItems()
        binding.btnNext.setOnClickListener { openLifestyleTab(it) }
    }

    /**
     * Draft values are written before the watchers are attached, so refilling does not echo back
     * into updateGoals, and a field that already holds text keeps it.
     */
    private fun setupFormBindings() {
        // 仅在输入框为空时回填草稿内容
        (viewModel.goalsDraft.value)?.let { d ->
            if (binding.etCurrentState.length() == 0) binding.etCurrentState.setText(d.currentState)
            if (binding.etGoal.length() == 0) binding.etGoal.setText(d.goal)
            if (binding.etTrauma.length() == 0) binding.etTrauma.setText(d.obstacles)
            if (binding.etOtherMotivation.length() == 0) binding.etOtherMotivation.setText(d.otherMotivations)
        }

        // Each watcher passes the field's whole current text to its callback after every change,
        // not just the edited part.
        binding.etCurrentState.watch(MotivationCallback(this, 0) as (String) -> Unit)
        binding.etGoal.watch(MotivationCallback(this, 1) as (String) -> Unit)
        binding.etTrauma.watch(MotivationCallback(this, 2) as (String) -> Unit)
        binding.etOtherMotivation.watch(MotivationCallback(this, 3) as (String) -> Unit)
    }

    /** 用扩展函数简化监听 */
    private fun EditText.watch(block: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes "", so callbacks never receive null.
                block(s?.toString().orEmpty())
            }
        })
    }

    /**
     * Assumes each child of groupMotivations is a ViewGroup with a CheckBox at child 0 and a
     * TextView at child 1; any other layout throws ClassCastException at the casts.
     */
    private fun setupMotivationItems() {
        val parent = binding.groupMotivations

        // Saved selection is matched by row position, so reordering rows in the layout would tick
        // different labels; with no draft the list is empty and every row starts unchecked.
        val preselectedIndices: List<Int> = viewModel.goalsDraft.value?.motivations?.selectedIndexes.orEmpty()

        for (index in 0 until parent.childCount) {
            val row = parent.getChildAt(index) as ViewGroup
            val checkBox = row.getChildAt(0) as CheckBox
            val textView = row.getChildAt(1) as TextView

            // The checked state is set before the change listener exists, so restoring does not
            // call updateMotivations.
            checkBox.isChecked = index in preselectedIndices
            // Clearing the tint lets the button drawable show its own colours.
            checkBox.buttonTintList = null

            applyRowState(row, textView, checkBox.isChecked)

            // 整行点击
            row.setOnClickListener {
                // Toggling the CheckBox fires its change listener below, so a row tap and a direct
                // box tap take the same path.
                checkBox.isChecked = !checkBox.isChecked
            }

            // 勾选状态变化时统一更新
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                applyRowState(row, textView, isChecked)
                updateMotivations()
            }
        }
    }

    private fun applyRowState(row: ViewGroup, textView: TextView, isChecked: Boolean) {
        // isSelected lets state-list drawables on the row follow the tick.
        row.isSelected = isChecked
        val color = if (isChecked) "#574C4E" else "#757575"
        textView.setTextColor(Color.parseColor(color))
    }

    /**
     * Rescans every row and collects checked positions with their visible labels in row order; for
     * example, rows 0 and 2 ticked give indexes [0, 2] plus those two rows' texts, replacing any
     * earlier selection.
     */
    private fun updateMotivations() {
        val parent = binding.groupMotivations

        val selectedIndexes = mutableListOf<Int>()
        val selectedTexts = mutableListOf<String>()

        for (index in 0 until parent.childCount) {
            val row = parent.getChildAt(index) as ViewGroup
            val checkBox = row.getChildAt(0) as CheckBox
            val textView = row.getChildAt(1) as TextView

            if (checkBox.isChecked) {
                selectedIndexes.add(index)
                selectedTexts.add(textView.text.toString())
            }
        }

        viewModel.updateGoals(BoundFunction1(5, selectedIndexes, selectedTexts) as (GoalsAndMotivationsDraft) -> GoalsAndMotivationsDraft)
    }

    private fun openLifestyleTab(view: View) {
        // With any other host activity the cast yields null and the tap does nothing.
        val activity = requireActivity() as? CharacterCreateActivity
        activity?.switchToTab(CreateTab.LIFESTYLE)
    }

    companion object {
        /**
         * Replaces the whole motivations part with the given lists while copy keeps every other
         * draft field.
         */
        @JvmStatic
        fun withMotivations(selectedIndexes: List<Int>, selectedTexts: List<String>, draft: GoalsAndMotivationsDraft): GoalsAndMotivationsDraft =
            draft.copy(
                motivations = MotivationsDraft(
                    selectedIndexes = selectedIndexes,
                    selectedLabels = selectedTexts,
                ),
            )

        @JvmStatic
        fun createViewModel(f: MotivationFragment): CharacterCreateViewModel {
            // Scopes the view model to the host activity, so fragments of that activity asking
            // this way share one instance; requireActivity throws if the fragment is not attached.
            return ViewModelProvider(f.requireActivity()).get(CharacterCreateViewModel::class.java)
        }

        @JvmStatic
        fun onCurrentStateChanged(f: MotivationFragment, text: String): Unit? = f.viewModel.updateGoals(DraftFunction(text, 24) as (GoalsAndMotivationsDraft) -> GoalsAndMotivationsDraft)

        /**
         * Each with* helper copies the draft with only one text field set to key.
         */
        @JvmStatic
        fun withCurrentState(key: String, draft: GoalsAndMotivationsDraft): GoalsAndMotivationsDraft = draft.copy(currentState = key)

        @JvmStatic
        fun onGoalChanged(f: MotivationFragment, text: String): Unit? = f.viewModel.updateGoals(DraftFunction(text, 21) as (GoalsAndMotivationsDraft) -> GoalsAndMotivationsDraft)

        @JvmStatic
        fun withGoal(key: String, draft: GoalsAndMotivationsDraft): GoalsAndMotivationsDraft = draft.copy(goal = key)

        @JvmStatic
        fun onTraumaChanged(f: MotivationFragment, text: String): Unit? = f.viewModel.updateGoals(DraftFunction(text, 23) as (GoalsAndMotivationsDraft) -> GoalsAndMotivationsDraft)

        /**
         * Trauma text is stored in obstacles, matching the etTrauma refill from d.obstacles.
         */
        @JvmStatic
        fun withTrauma(key: String, draft: GoalsAndMotivationsDraft): GoalsAndMotivationsDraft = draft.copy(obstacles = key)

        @JvmStatic
        fun onOtherMotivationChanged(f: MotivationFragment, text: String): Unit? = f.viewModel.updateGoals(DraftFunction(text, 22) as (GoalsAndMotivationsDraft) -> GoalsAndMotivationsDraft)

        @JvmStatic
        fun withOtherMotivations(key: String, draft: GoalsAndMotivationsDraft): GoalsAndMotivationsDraft = draft.copy(otherMotivations = key)
    }
}
