package com.brilavio.echome.ui.create

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateDialogueBinding
import com.brilavio.echome.databinding.ItemDialogueStyleExampleBinding
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.dialog.InputBarDialogFragment
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel
import com.brilavio.echome.ui.viewmodel.DialogueExampleDraft
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.Logger
import com.brilavio.echome.util.dp2Px

class DialogueFragment : BaseFragment<FragmentCreateDialogueBinding, CharacterCreateViewModel>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreateDialogueBinding {
        return FragmentCreateDialogueBinding.inflate(inflater, container, false)
    }

    /**
     * Scoped to the activity so every create tab reads and writes the same draft instance.
     */
    private val vm: CharacterCreateViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CharacterCreateViewModel::class.java)
    }

    override fun getViewModel(): CharacterCreateViewModel = vm

    /**
     * Assigned in setupExamples; the observers below call it, so setupExamples must run before any
     * observer fires.
     */
    private lateinit var examplesAdapter: SimpleListAdapter<DialogueExampleDraft, ExampleVH>
    /**
     * Cached so each row bind can draw the avatar; null until the ViewModel emits one.
     */
    private var avatarUri: String? = null

    override fun setupViews() {
        setupFormBindings()
        setupExamples()

        binding.btnAddExample.setOnClickListener {
            viewModel.addDialogueExample()
        }

        // Safe cast: if the host is not CharacterCreateActivity, the tap does nothing.
        binding.btnNext.setOnClickListener {
            (requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.SKILLS)
        }
    }

    private fun setupExamples() {
        binding.rvStyleExamples.layoutManager = LinearLayoutManager(requireContext())
        examplesAdapter = object : SimpleListAdapter<DialogueExampleDraft, ExampleVH>(
            { parent ->
                val vb = ItemDialogueStyleExampleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ExampleVH(vb)
            },
            { holder, item, _ ->
                holder.bind(item, avatarUri)
                holder.vb.tvLeft.setOnClickListener {
                    // Position is read at click time, not captured at bind, because rows can shift
                    // after binding; NO_POSITION means the holder is being removed or rebound.
                    val position = holder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    openInputDialog(hint = "请输入你说的话", initial = item.left) {
                        viewModel.updateDialogueLeft(position, it)
                    }
                }

                holder.vb.tvRight.setOnClickListener {
                    val position = holder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    openInputDialog(hint = "请输入角色的回复", initial = item.right) {
                        viewModel.updateDialogueRight(position, it)
                    }
                }
            }
        ) {}

        binding.rvStyleExamples.adapter = examplesAdapter
    }

    private fun setupFormBindings() {
        // Prefill runs only when the field is empty, so text already in the view is not
        // overwritten. It also runs before the watcher is attached, so it is not sent back as an
        // edit.
        viewModel.dialogueStyleDraft.value?.let { draft ->
            if (binding.etDialogueStyle.text.isEmpty()) {
                binding.etDialogueStyle.setText(draft.tone)
            }
        }

        watchText(binding.etDialogueStyle) { t ->
            viewModel.updateDialogueStyle { it.copy(tone = t) }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.avatarUri.observe(viewLifecycleOwner) {
            avatarUri = it
            // The avatar is shown in every row, so all rows are rebound rather than one.
            examplesAdapter.notifyDataSetChanged()
        }

        viewModel.dialogueExamples.observe(viewLifecycleOwner) {
            // A null list is shown as empty.
            examplesAdapter.submit(it ?: emptyList())
            // For example, 3 items give lastPosition 2; an empty list gives -1 and no scroll.
            val lastPosition = (it?.size ?: 0) - 1
            if (lastPosition >= 0) {
                // Posted so the scroll runs after the RecyclerView has taken the new items. This
                // happens on every emission, including edits to existing rows.
                binding.rvStyleExamples.post(Runnable {
                    binding.rvStyleExamples.scrollToPosition(lastPosition)
                })
            }
        }
    }

    private fun watchText(editText: EditText, onChanged: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only the final text matters here; a null Editable is reported as "".
                onChanged(s?.toString() ?: "")
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun openInputDialog(hint: String, initial: String, onConfirm: (String) -> Unit) {
        InputBarDialogFragment().apply {
            setHintText(hint)
            setInitialText(initial)
            setOnConfirm(onConfirm)
        }.showSafely(childFragmentManager, "input_bar")
    }


    class ExampleVH(val vb: ItemDialogueStyleExampleBinding) : RecyclerView.ViewHolder(vb.root) {
        fun bind(item: DialogueExampleDraft, avatarUri: String?) {
            // Trimming affects display only; the draft item keeps its untrimmed text.
            val left = item.left.trim()
            vb.tvLeft.text = if (left.isBlank()) "点击输入你说的话" else left

            val right = item.right.trim()
            vb.tvRight.text = if (right.isBlank()) "点击添加角色的回复" else right

            Logger.d(message = "avatar uri = $avatarUri")
            ImageLoader.loadCircleWithGradientBorder(
                imageView = vb.ivAvatar,
                url = avatarUri,
                borderWidthPx = 2.dp2Px(),
                gradientStartColor = Color.parseColor("#FFCC85"),
                gradientEndColor = Color.parseColor("#DC8080")
            )
        }
    }
}
