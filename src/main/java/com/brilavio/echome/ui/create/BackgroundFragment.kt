/*
 * Collects a character's background story: three free-text fields and an editable list of life
 * events, all mirrored into a CharacterCreateViewModel shared with the host activity. On setup,
 * saved draft values are restored into the views before any watcher is attached, and the timeline
 * is seeded from the draft. After that, text edits and timeline changes flow back into the draft
 * through updateBackgroundStory. Companion functions hold the field updates, view holder creation,
 * list binding and navigation.
 */
package com.brilavio.echome.ui.create

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.create.BackgroundClickListener
import app.listener.create.BackgroundStringFunction
import app.listener.create.BackgroundSupplier
import app.listener.create.DraftFunction
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateBackgroundBinding
import com.brilavio.echome.databinding.ItemCreateTimelineEventBinding
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.viewmodel.BackgroundStoryDraft
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel
import com.brilavio.echome.ui.viewmodel.LifeEvent

class BackgroundFragment : BaseFragment<FragmentCreateBackgroundBinding, CharacterCreateViewModel>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentCreateBackgroundBinding =
        FragmentCreateBackgroundBinding.inflate(inflater, container, false)

    /**
     * 与宿主 Activity 共享的 ViewModel，首次访问时创建。
     */
    private val viewModelLazy = lazy(BackgroundSupplier(this, 1) as () -> CharacterCreateViewModel)
    /**
     * The ViewModel is resolved only on first access, so reading it before the fragment is
     * attached to an activity would fail inside createViewModel.
     */
    override fun getViewModel(): CharacterCreateViewModel = viewModelLazy.value

    // region RecyclerView adapter

    private lateinit var timelineAdapter: SimpleListAdapter<TimelineEventInput, TimelineEventVH>

    override fun setupViews() {
        // Form fields are restored and wired before the timeline, and the button listeners are
        // attached last, after the adapter they act on has been assigned.
        setupFormBindings()
        setupTimeline()
        binding.btnNext.setOnClickListener(BackgroundClickListener(this, 1))
        binding.btnAddEvent.setOnClickListener(BackgroundClickListener(this, 0))
    }

    // endregion

    // region Form bindings

    private fun setupFormBindings() {
        // 恢复已有数据
        viewModel.backgroundStoryDraft.value?.let { draft ->
            if (binding.etFamily.text.isEmpty()) binding.etFamily.setText(draft.familyBackground)
            // A field is filled from the draft only when it is empty, so text the view already
            // holds is not overwritten by the stored draft.
            if (binding.etSetbacks.text.isEmpty()) binding.etSetbacks.setText(draft.setbacksAndLosses)
            if (binding.etBackgroundEducation.text.isEmpty()) binding.etBackgroundEducation.setText(draft.educationalExperience)
        }
        // Watchers are attached after the restore above, so the setText calls do not feed the
        // restored values back into the ViewModel.
        binding.etFamily.watch(BackgroundStringFunction(this, 0) as (String) -> Unit)
        binding.etSetbacks.watch(BackgroundStringFunction(this, 1) as (String) -> Unit)
        binding.etBackgroundEducation.watch(BackgroundStringFunction(this, 2) as (String) -> Unit)
    }

    private fun EditText.watch(onChange: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, so handlers always receive a non-null
                // value.
                onChange(s?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    // endregion

    // region Timeline

    private fun setupTimeline() {
        timelineAdapter = SimpleListAdapter(
            BackgroundStringFunction(this, 3) as (ViewGroup) -> TimelineEventVH,
            BackgroundTimelineHandler() as (TimelineEventVH, TimelineEventInput, Int) -> Unit
        )
        binding.rvTimeline.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTimeline.adapter = timelineAdapter

        // 恢复已有数据或添加一个空事件
        val existing = viewModel.backgroundStoryDraft.value?.lifeEventsTimeline?.map { event ->
            TimelineEventInput(event.title, event.description, event.impact)
        }.orEmpty()
        // The list never starts empty: a draft with zero events still shows one blank row, and
        // three saved events show three rows.
        if (existing.isNotEmpty()) {
            timelineAdapter.submit(existing)
        } else {
            timelineAdapter.submit(listOf(TimelineEventInput()))
        }
    }


    /**
     * The whole lifeEventsTimeline is replaced with the adapter's current rows, blank ones
     * included, rather than patched item by item.
     */
    private fun syncTimelineToViewModel() {
        val events = timelineAdapter.getDatas().map { input ->
            LifeEvent(title = input.title, description = input.description, impact = input.impact)
        }
        viewModel.updateBackgroundStory { it.copy(lifeEventsTimeline = events) }
    }


    // endregion

    // region Navigation


    // endregion

    companion object {
        @JvmStatic
        fun createViewModel(f: BackgroundFragment): CharacterCreateViewModel =
            ViewModelProvider(f.requireActivity()).get(CharacterCreateViewModel::class.java)

        @JvmStatic
        fun onFamilyChanged(f: BackgroundFragment, text: String): Unit? =
            f.viewModel.updateBackgroundStory(DraftFunction(text, 10) as (BackgroundStoryDraft) -> BackgroundStoryDraft)

        @JvmStatic
        fun onSetbacksChanged(f: BackgroundFragment, text: String): Unit? =
            f.viewModel.updateBackgroundStory(DraftFunction(text, 9) as (BackgroundStoryDraft) -> BackgroundStoryDraft)

        @JvmStatic
        fun onEducationChanged(f: BackgroundFragment, text: String): Unit? =
            f.viewModel.updateBackgroundStory(DraftFunction(text, 8) as (BackgroundStoryDraft) -> BackgroundStoryDraft)

        /**
         * copy keeps every other draft field unchanged and replaces only this one.
         */
        @JvmStatic
        fun withFamily(v: String, draft: BackgroundStoryDraft) = draft.copy(familyBackground = v)

        @JvmStatic
        fun withSetbacks(v: String, draft: BackgroundStoryDraft) = draft.copy(setbacksAndLosses = v)

        @JvmStatic
        fun withEducation(v: String, draft: BackgroundStoryDraft) = draft.copy(educationalExperience = v)

        @JvmStatic
        fun createTimelineViewHolder(f: BackgroundFragment, parent: ViewGroup) =
            TimelineEventVH(
                ItemCreateTimelineEventBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                BackgroundSupplier(f, 0) as () -> Unit
            )

        @JvmStatic
        fun bindTimelineEvent(holder: TimelineEventVH, item: TimelineEventInput, pos: Int): Unit? = holder.bind(item)

        @JvmStatic
        fun syncTimelineFromUi(f: BackgroundFragment): Unit? = f.syncTimelineToViewModel()

        @JvmStatic
        fun onAddEventClicked(f: BackgroundFragment, v: View) {
            // A new blank row is appended after the existing ones instead of replacing the list.
            f.timelineAdapter.append(listOf(TimelineEventInput()))
            // The scroll is posted so it runs after the new row is laid out; with three rows,
            // itemCount - 1 targets position 2, the new one.
            f.binding.rvTimeline.post { f.binding.rvTimeline.smoothScrollToPosition(f.timelineAdapter.itemCount - 1) }
            // Syncing right after the append makes the draft hold the blank row too.
            f.syncTimelineToViewModel()
        }

        @JvmStatic
        fun onNextClicked(f: BackgroundFragment, v: View) {
            (f.requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.RELATIONSHIP)
        }
    }
}
