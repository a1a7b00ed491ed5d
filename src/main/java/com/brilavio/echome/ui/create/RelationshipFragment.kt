package com.brilavio.echome.ui.create

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateRelationshipBinding
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel

/** 关系标签页：表单字段与 ViewModel 中的草稿同步。 */
class RelationshipFragment : BaseFragment<FragmentCreateRelationshipBinding, CharacterCreateViewModel>() {

    // 与宿主 Activity 共享同一个 ViewModel
    private val vm by lazy {
        // Scoped to the activity, so every tab reads and writes the same drafts and they survive
        // switching tabs. Lazy, so requireActivity() runs only once the fragment is attached.
        ViewModelProvider(requireActivity())[CharacterCreateViewModel::class.java]
    }

    override fun getViewModel() = vm

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreateRelationshipBinding {
        return FragmentCreateRelationshipBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setupFormBindings()
        // The safe cast makes the button do nothing if the host is not CharacterCreateActivity.
        binding.btnNext.setOnClickListener { (requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.MOTIVATION) }
    }

    private fun setupFormBindings() {
        // 把草稿中的值预填充到输入框（避免覆盖用户正在输入）
        viewModel.relationshipDraft.value?.let { draft ->
            if (binding.etFamilyRelation.text.isEmpty()) binding.etFamilyRelation.setText(draft.familyRelationships)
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
            this.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // A null Editable becomes "", so clearing a field stores an empty string, never
                // null.
                override fun afterTextChanged(s: android.text.Editable?) { b(s?.toString().orEmpty()) }
            })
        }

        // Watchers are attached only after prefilling, so the setText calls above do not write the
        // draft back to itself. Each copy changes only its own property and keeps the rest of the
        // draft.
        binding.etFamilyRelation.watch { v -> viewModel.updateRelationship { it.copy(familyRelationships = v) } }
        binding.etFriendRelation.watch { v -> viewModel.updateRelationship { it.copy(friendRelationships = v) } }
        binding.etEnemyRelation.watch { v -> viewModel.updateRelationship { it.copy(rivalsOrEnemies = v) } }
        binding.etLoveView.watch { v -> viewModel.updateRelationship { it.copy(viewOnLove = v) } }
        binding.etConflictReaction.watch { v -> viewModel.updateRelationship { it.copy(conflictResponse = v) } }
        binding.etGroupRole.watch { v -> viewModel.updateRelationship { it.copy(groupRole = v) } }
        binding.etSocialAttitude.watch { v -> viewModel.updateRelationship { it.copy(socialAttitude = v) } }
        binding.etOthersReview.watch { v -> viewModel.updateRelationship { it.copy(othersComments = v) } }
    }
}
