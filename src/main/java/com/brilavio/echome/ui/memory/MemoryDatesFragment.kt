/*
 * Lists one session's dates using the activity-scoped MemoryViewModel. The sid argument triggers
 * loadDates once in initData, whereas the daily list reloads on every resume. The companion
 * helpers hand a list to the adapter, or hand a tapped item to the view model's editDate (which
 * also receives a Context) or to deleteDate.
 */
package com.brilavio.echome.ui.memory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentMemoryDatesBinding
import com.brilavio.echome.network.model.DateItem
import com.brilavio.echome.ui.viewmodel.MemoryViewModel

class MemoryDatesFragment : BaseFragment<FragmentMemoryDatesBinding, MemoryViewModel>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMemoryDatesBinding.inflate(inflater, container, false)
    private val vm: MemoryViewModel by lazy(MemoryFragmentAction(this, 1) as () -> MemoryViewModel)

    override fun getViewModel(): MemoryViewModel = vm
    /**
     * Session id, taken from the arguments when initData runs.
     */
    private var sid: String? = null
    private lateinit var adapter: DatesAdapter

    companion object {
        fun newInstance(sid: String): MemoryDatesFragment {
            return MemoryDatesFragment().apply {
                arguments = Bundle().apply {
                    putString("sid", sid)
                }
            }
        }

        @JvmStatic
        fun createViewModel(fragment: MemoryDatesFragment): MemoryViewModel {
            return fragment.requireActivity().let { activity ->
                ViewModelProvider(activity).get(MemoryViewModel::class.java)
            }
        }

        @JvmStatic
        fun submitDates(fragment: MemoryDatesFragment, list: List<DateItem>?): Unit? {
            // A null list is replaced with an empty one before it reaches the adapter.
            return fragment.adapter.submit(list ?: emptyList())
        }

        @JvmStatic
        fun onEditDate(fragment: MemoryDatesFragment, item: DateItem): Unit? {
            // requireContext throws if the fragment is not attached when an edit is requested.
            return fragment.viewModel.editDate(fragment.requireContext(), item)
        }

        @JvmStatic
        fun onDeleteDate(fragment: MemoryDatesFragment, item: DateItem): Unit? {
            return fragment.viewModel.deleteDate(item)
        }
    }

    override fun initData() {
        super.initData()
        // Keeps any id already set and reads the "sid" argument otherwise.
        sid = sid ?: arguments?.getString("sid")
        // Loading is skipped without error when no sid is available.
        sid?.let { viewModel.loadDates(it) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.dates.observe(viewLifecycleOwner, DatesFragmentCallback(this, 0) as (List<DateItem>) -> Unit)
    }

    override fun setupViews() {
        adapter = DatesAdapter(
            DatesFragmentCallback(this, 1) as (DateItem) -> Unit,
            DatesFragmentCallback(this, 2) as (DateItem) -> Unit
        )
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is attached here, after being created with its two item callbacks.
        binding.rvList.adapter = adapter
    }
}
