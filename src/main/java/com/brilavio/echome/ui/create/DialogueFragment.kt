/*
 * Edits the dialogue-style part of a character draft held in a CharacterCreateViewModel: a
 * free-text tone field and a list of example exchanges, each pairing what the user says with the
 * character's reply. The tone field is seeded once from the draft and then sends every edit back
 * as a copy of the draft with the new tone. Example rows are drawn by a SimpleListAdapter with
 * ExampleVH; tapping either side opens an input dialog, and the confirmed text is written back by
 * the row's adapter position. Observers of avatarUri and dialogueExamples refresh the rows, and
 * the latest avatar URI is kept in a field that every row bind reads. The companion's static
 * functions take the fragment as an explicit argument.
 */
package com.brilavio.echome.ui.create

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemFactory
import app.base.ObjectInvoker
import app.listener.create.DialogueCallback
import app.listener.create.DialogueClickListener
import app.listener.create.DialogueIndexedCallback
import app.listener.create.DraftFunction
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateDialogueBinding
import com.brilavio.echome.databinding.ItemDialogueStyleExampleBinding
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.dialog.InputBarDialogFragment
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel
import com.brilavio.echome.ui.viewmodel.DialogueExampleDraft
import com.brilavio.echome.ui.viewmodel.DialogueStyleDraft
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.Logger

class DialogueFragment : BaseFragment<FragmentCreateDialogueBinding, CharacterCreateViewModel>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreateDialogueBinding {
        return FragmentCreateDialogueBinding.inflate(inflater, container, false)
    }

    /**
     * Created lazily on first access; getViewModel hands this same instance to the base class as
     * viewModel.
     */
    private val vm: CharacterCreateViewModel by lazy(ObjectInvoker(this, 15) as () -> CharacterCreateViewModel)

    override fun getViewModel(): CharacterCreateViewModel = vm

    private lateinit var examplesAdapter: SimpleListAdapter<DialogueExampleDraft, ExampleVH>
    /**
     * Holds the last value seen by onAvatarUriChanged; bindExample reads it for every row, and
     * null passes a null url to ImageLoader.
     */
    private var avatarUri: String? = null

    /**
     * examplesAdapter is lateinit, so setupExamples must run before onExamplesChanged or
     * onAvatarUriChanged touches it, or the access throws.
     */
    override fun setupViews() {
        setupFormBindings()
        setupExamples()

        binding.btnAddExample.setOnClickListener(DialogueClickListener(this, 0))

        binding.btnNext.setOnClickListener(DialogueClickListener(this, 1))
    }

    private fun setupExamples() {
        binding.rvStyleExamples.layoutManager = LinearLayoutManager(requireContext())
        examplesAdapter = object : SimpleListAdapter<DialogueExampleDraft, ExampleVH>(
            ItemFactory(17) as (ViewGroup) -> ExampleVH,
            CreateFeatureHandler(this, 1) as (ExampleVH, DialogueExampleDraft, Int) -> Unit
        ) {}

        binding.rvStyleExamples.adapter = examplesAdapter
    }

    private fun setupFormBindings() {
        // The draft is copied in only while the field is empty, so any text already in the view is
        // kept. The watcher is attached after this step, so the setText does not echo back into
        // the view model.
        viewModel.dialogueStyleDraft.value?.let { draft ->
            if (binding.etDialogueStyle.text.isEmpty()) {
                binding.etDialogueStyle.setText(draft.tone)
            }
        }

        watchText(binding.etDialogueStyle, DialogueCallback(this, 2) as (String) -> Unit)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.avatarUri.observe(viewLifecycleOwner, DialogueCallback(this, 0) as (String?) -> Unit)

        viewModel.dialogueExamples.observe(viewLifecycleOwner, DialogueCallback(this, 1) as (List<DialogueExampleDraft>?) -> Unit)
    }

    private fun watchText(editText: EditText, onChanged: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is passed on as an empty string, so the callback never receives
                // null.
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

    /**
     * A new dialog is built on each call and shown on the child fragment manager under the tag
     * "input_bar"; onConfirm receives the text the user confirms.
     */
    private fun openInputDialog(hint: String, initial: String, onConfirm: (String) -> Unit) {
        InputBarDialogFragment().apply {
            setHintText(hint)
            setInitialText(initial)
            setOnConfirm(onConfirm)
        }.showSafely(childFragmentManager, "input_bar")
    }


    class ExampleVH(val vb: ItemDialogueStyleExampleBinding) : RecyclerView.ViewHolder(vb.root) {
        /**
         * Both sides are trimmed before display, so "  hi " shows as "hi". A blank side shows a
         * prompt instead, and the stored item is left unchanged.
         */
        fun bind(item: DialogueExampleDraft, avatarUri: String?) {
            val left = item.left.trim()
            vb.tvLeft.text = if (left.isBlank()) "点击输入你说的话" else left

            val right = item.right.trim()
            vb.tvRight.text = if (right.isBlank()) "点击添加角色的回复" else right

            Logger.d(message = "avatar uri = $avatarUri")
            ImageLoader.loadCircleWithGradientBorder(
                iv = vb.ivAvatar,
                url = avatarUri,
                borderDp = 2f,
                startColor = Color.parseColor("#FFCC85"),
                endColor = Color.parseColor("#DC8080")
            )
        }
    }

    companion object {
        @JvmStatic
        fun createExampleViewHolder(parent: ViewGroup): ExampleVH {
            val vb = ItemDialogueStyleExampleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ExampleVH(vb)
        }

        @JvmStatic
        fun createViewModel(f: DialogueFragment): CharacterCreateViewModel {
            // Scoped to the activity, so every fragment of that activity that asks this way shares
            // one view model and one draft.
            return ViewModelProvider(f.requireActivity()).get(CharacterCreateViewModel::class.java)
        }

        @JvmStatic
        fun onAddExampleClick(f: DialogueFragment, v: View) {
            f.viewModel.addDialogueExample()
        }

        @JvmStatic
        fun onNextClick(f: DialogueFragment, v: View) {
            (f.requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.SKILLS)
        }

        @JvmStatic
        fun bindExample(f: DialogueFragment, holder: ExampleVH, item: DialogueExampleDraft, pos: Int): Unit? {
            // Listeners are set again on every bind, so a recycled holder's click handlers refer
            // to the item it now shows; that item also supplies the dialog's initial text.
            holder.bind(item, f.avatarUri)
            holder.vb.tvLeft.setOnClickListener(DialogueExampleClickListener(f, holder, item, 1))
            holder.vb.tvRight.setOnClickListener(DialogueExampleClickListener(f, holder, item, 0))
            return Unit
        }

        @JvmStatic
        fun onLeftTextClick(holder: ExampleVH, f: DialogueFragment, item: DialogueExampleDraft, v: View) {
            // The position is read at click time rather than bind time, so it matches the row's
            // current place. NO_POSITION means the row is leaving the list, and the click is
            // ignored.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            f.openInputDialog(hint = "请输入你说的话", initial = item.left, DialogueIndexedCallback(f, position, 0) as (String) -> Unit)
        }

        @JvmStatic
        fun onRightTextClick(holder: ExampleVH, f: DialogueFragment, item: DialogueExampleDraft, v: View) {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            f.openInputDialog(hint = "请输入角色的回复", initial = item.right, DialogueIndexedCallback(f, position, 1) as (String) -> Unit)
        }

        @JvmStatic
        fun onLeftTextEntered(f: DialogueFragment, index: Int, text: String): Unit? = f.viewModel.updateDialogueLeft(index, text)

        @JvmStatic
        fun onRightTextEntered(f: DialogueFragment, index: Int, text: String): Unit? = f.viewModel.updateDialogueRight(index, text)

        @JvmStatic
        fun onToneChanged(f: DialogueFragment, t: String): Unit? =
            f.viewModel.updateDialogueStyle(DraftFunction(t, 16) as (DialogueStyleDraft) -> DialogueStyleDraft)

        @JvmStatic
        fun withTone(t: String, draft: DialogueStyleDraft): DialogueStyleDraft = draft.copy(tone = t)

        @JvmStatic
        fun onAvatarUriChanged(f: DialogueFragment, uri: String?): Unit? {
            // Every row shows the avatar, so every row is rebound to pick up the new URI.
            f.avatarUri = uri
            return f.examplesAdapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun onExamplesChanged(f: DialogueFragment, list: List<DialogueExampleDraft>?): Unit? {
            // A null list is submitted as an empty one. For 3 items lastPosition is 2; for null or
            // empty it is -1, and no scroll happens.
            f.examplesAdapter.submit(list ?: emptyList())
            val lastPosition = (list?.size ?: 0) - 1
            if (lastPosition >= 0) {
                // Posting queues the scroll to run after the current pass instead of running it
                // immediately while the list is being updated.
                f.binding.rvStyleExamples.post(Runnable {
                    f.binding.rvStyleExamples.scrollToPosition(lastPosition)
                })
            }
            return Unit
        }
    }
}
