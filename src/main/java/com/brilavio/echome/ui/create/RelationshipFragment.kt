/*
 * Keeps eight relationship text fields in step with the relationship draft held by
 * CharacterCreateViewModel. On setup, setupFormBindings first copies draft values into fields that
 * are still empty, and only then attaches a text watcher to each field, so the prefill writes
 * nothing back. Each later edit reaches the ViewModel through updateRelationship, which is given a
 * function from the current RelationshipDraft to a new one. The companion's with* functions each
 * build such a copy with one field replaced. The Next button asks the host activity to show the
 * motivation tab.
 */
package com.brilavio.echome.ui.create

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.base.ObjectInvoker
import app.listener.create.RelationshipStringFunction
import app.listener.create.TraitDraftFunction
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateRelationshipBinding
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel
import com.brilavio.echome.ui.viewmodel.RelationshipDraft

/** 关系标签页：表单字段与 ViewModel 中的草稿同步。 */
class RelationshipFragment : BaseFragment<FragmentCreateRelationshipBinding, CharacterCreateViewModel>() {

    // 与宿主 Activity 共享同一个 ViewModel
    private val vm by lazy(ObjectInvoker(this, 22) as () -> CharacterCreateViewModel)

    /**
     * Reading this runs the lazy initializer on first use, so the ViewModel is looked up after the
     * fragment has an activity rather than at construction.
     */
    override fun getViewModel() = vm

    /**
     * The view is inflated without attaching it to container, because the fragment manager adds
     * the returned root view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreateRelationshipBinding {
        return FragmentCreateRelationshipBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setupFormBindings()
        // The safe cast means a click does nothing when the host activity is not a
        // CharacterCreateActivity.
        binding.btnNext.setOnClickListener { (requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.MOTIVATION) }
    }

    /**
     * The prefill must come before the watchers are added: otherwise each setText would fire
     * afterTextChanged and write the same value straight back into the draft.
     */
    private fun setupFormBindings() {
        // 把草稿中的值预填充到输入框（避免覆盖用户正在输入）
        viewModel.relationshipDraft.value?.let { draft ->
            if (binding.etFamilyRelation.text.isEmpty()) binding.etFamilyRelation.setText(draft.familyRelationships)
            // Each field is tested on its own, so a field that already holds text keeps it while
            // the empty ones take the draft value; if the draft has no value yet, no field is
            // touched.
            if (binding.etFriendRelation.text.isEmpty()) binding.etFriendRelation.setText(draft.friendRelationships)
            if (binding.etEnemyRelation.text.isEmpty()) binding.etEnemyRelation.setText(draft.rivalsOrEnemies)
            if (binding.etLoveView.text.isEmpty()) binding.etLoveView.setText(draft.viewOnLove)
            if (binding.etConflictReaction.text.isEmpty()) binding.etConflictReaction.setText(draft.conflictResponse)
            if (binding.etGroupRole.text.isEmpty()) binding.etGroupRole.setText(draft.groupRole)
            if (binding.etSocialAttitude.text.isEmpty()) binding.etSocialAttitude.setText(draft.socialAttitude)
            if (binding.etOthersReview.text.isEmpty()) binding.etOthersReview.setText(draft.othersComments)
        }

        // 输入变化后把文本回写到草稿
        fun EditText.watch(b: (String) -> Unit) {
            // Only afterTextChanged does any work, so the callback gets the field's whole current
            // text after each change, not the edited range.
            this.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // A null Editable is passed on as an empty string, so callbacks never receive
                // null.
                override fun afterTextChanged(s: android.text.Editable?) { b(s?.toString().orEmpty()) }
            })
        }

        // Each field gets its own function object, built from this fragment and a distinct index,
        // so the index must stay paired with its field if fields are added or reordered.
        binding.etFamilyRelation.watch(RelationshipStringFunction(this, 0) as (String) -> Unit)
        binding.etFriendRelation.watch(RelationshipStringFunction(this, 1) as (String) -> Unit)
        binding.etEnemyRelation.watch(RelationshipStringFunction(this, 2) as (String) -> Unit)
        binding.etLoveView.watch(RelationshipStringFunction(this, 3) as (String) -> Unit)
        binding.etConflictReaction.watch(RelationshipStringFunction(this, 4) as (String) -> Unit)
        binding.etGroupRole.watch(RelationshipStringFunction(this, 5) as (String) -> Unit)
        binding.etSocialAttitude.watch(RelationshipStringFunction(this, 6) as (String) -> Unit)
        binding.etOthersReview.watch(RelationshipStringFunction(this, 7) as (String) -> Unit)
    }

    companion object {
        /**
         * This scopes the ViewModel to the host activity, so every tab of that activity shares one
         * instance; requireActivity throws if the fragment is not attached.
         */
        @JvmStatic
        fun createViewModel(f: RelationshipFragment): CharacterCreateViewModel {
            return ViewModelProvider(f.requireActivity())[CharacterCreateViewModel::class.java]
        }

        /**
         * The new text and an index are wrapped into a RelationshipDraft-to-RelationshipDraft
         * function, and reading and storing the draft is left to updateRelationship.
         */
        @JvmStatic
        fun onFamilyRelationChanged(f: RelationshipFragment, text: String): Unit? = f.viewModel.updateRelationship(TraitDraftFunction(text, 6) as (RelationshipDraft) -> RelationshipDraft)

        /**
         * This returns a copy in which only familyRelationships becomes key; for example, a draft
         * with groupRole "leader" still has groupRole "leader" after
         * withFamilyRelationships("parents", draft).
         */
        @JvmStatic
        fun withFamilyRelationships(key: String, draft: RelationshipDraft): RelationshipDraft = draft.copy(familyRelationships = key)

        @JvmStatic
        fun onFriendRelationChanged(f: RelationshipFragment, text: String): Unit? = f.viewModel.updateRelationship(TraitDraftFunction(text, 7) as (RelationshipDraft) -> RelationshipDraft)

        @JvmStatic
        fun withFriendRelationships(key: String, draft: RelationshipDraft): RelationshipDraft = draft.copy(friendRelationships = key)

        @JvmStatic
        fun onRivalsOrEnemiesChanged(f: RelationshipFragment, text: String): Unit? = f.viewModel.updateRelationship(TraitDraftFunction(text, 5) as (RelationshipDraft) -> RelationshipDraft)

        @JvmStatic
        fun withRivalsOrEnemies(key: String, draft: RelationshipDraft): RelationshipDraft = draft.copy(rivalsOrEnemies = key)

        @JvmStatic
        fun onLoveViewChanged(f: RelationshipFragment, text: String): Unit? = f.viewModel.updateRelationship(TraitDraftFunction(text, 8) as (RelationshipDraft) -> RelationshipDraft)

        @JvmStatic
        fun withViewOnLove(key: String, draft: RelationshipDraft): RelationshipDraft = draft.copy(viewOnLove = key)

        @JvmStatic
        fun onConflictResponseChanged(f: RelationshipFragment, text: String): Unit? = f.viewModel.updateRelationship(TraitDraftFunction(text, 2) as (RelationshipDraft) -> RelationshipDraft)

        @JvmStatic
        fun withConflictResponse(key: String, draft: RelationshipDraft): RelationshipDraft = draft.copy(conflictResponse = key)

        @JvmStatic
        fun onGroupRoleChanged(f: RelationshipFragment, text: String): Unit? = f.viewModel.updateRelationship(TraitDraftFunction(text, 1) as (RelationshipDraft) -> RelationshipDraft)

        /**
         * Like the other with* functions, this leaves the input draft unchanged and returns a new
         * one.
         */
        @JvmStatic
        fun withGroupRole(key: String, draft: RelationshipDraft): RelationshipDraft = draft.copy(groupRole = key)

        @JvmStatic
        fun onSocialAttitudeChanged(f: RelationshipFragment, text: String): Unit? = f.viewModel.updateRelationship(TraitDraftFunction(text, 3) as (RelationshipDraft) -> RelationshipDraft)

        @JvmStatic
        fun withSocialAttitude(key: String, draft: RelationshipDraft): RelationshipDraft = draft.copy(socialAttitude = key)

        @JvmStatic
        fun onOthersReviewChanged(f: RelationshipFragment, text: String): Unit? = f.viewModel.updateRelationship(TraitDraftFunction(text, 4) as (RelationshipDraft) -> RelationshipDraft)

        /**
         * An empty key is stored as is, so clearing the field clears othersComments in the draft.
         */
        @JvmStatic
        fun withOthersComments(key: String, draft: RelationshipDraft): RelationshipDraft = draft.copy(othersComments = key)
    }
}
