/*
 * Shows a bottom sheet with a single-choice list of strings and reports the tapped option to a
 * callback before closing. The title, options, initial value and callback are stored by the
 * setters and only applied in setupViews, so they must be set before the views are created.
 * setupViews builds a SimpleListAdapter from a holder factory and a bind function, then fills it
 * through refreshList. bindSelectionItem fills a row and sets its click listener, and
 * onSelectionItemClick records the choice, invokes the callback and dismisses.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.listener.BoundFunction3
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.base.BaseBottomSheetDialogFragment
import com.brilavio.echome.databinding.DialogBottomSelectionBinding
import com.brilavio.echome.databinding.ItemBottomSelectionBinding
import com.brilavio.echome.ui.adapter.SimpleListAdapter

/**
 * 底部滑出的单选列表选择器。
 */
class BottomSelectionDialogFragment : BaseBottomSheetDialogFragment<DialogBottomSelectionBinding>() {

    private var pendingTitle: String? = null
    private var pendingOptions: List<String> = emptyList()
    private var pendingInitial: String? = null
    private var onConfirm: ((String) -> Unit)? = null
    /**
     * The current choice, seeded from pendingInitial in setupViews and compared against each
     * option to mark the checked row.
     */
    private var selectedValue: String? = null
    /** 列表适配器引用 */
    private var adapter: SimpleListAdapter<SelectionItem, SelectionVH>? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBottomSelectionBinding = DialogBottomSelectionBinding.inflate(inflater, container, false)

    fun setTitle(title: String) {
        pendingTitle = title
    }

    fun setOptions(options: List<String>) {
        pendingOptions = options
    }

    fun setInitialValue(value: String?) {
        pendingInitial = value
    }

    fun setOnConfirm(callback: ((String) -> Unit)?) {
        this.onConfirm = callback
    }

    override fun setupViews() {
        // A null title leaves whatever text the layout already holds.
        pendingTitle?.let { binding.tvTitle.text = it }
        selectedValue = pendingInitial

        // Inflates each row against the parent without attaching it, which leaves attachment to
        // RecyclerView.
        val factory: (ViewGroup) -> SelectionVH = { parent ->
            val itemBinding = ItemBottomSelectionBinding.inflate(
                layoutInflater, parent, false
            )
            SelectionVH(itemBinding)
        }
        // 点击某行：记录选中值、回调并关闭
        adapter = object : SimpleListAdapter<SelectionItem, SelectionVH>(
            factory, BoundFunction3(this, 8) as (SelectionVH, SelectionItem, Int) -> Unit
        ) {}

        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter
        refreshList()
    }

    /**
     * Each option serves as both value and display text. Selection uses string equality, so every
     * duplicate equal to selectedValue is checked, and with no match no row is checked. Does
     * nothing while adapter is null.
     */
    private fun refreshList() {
        val items = pendingOptions.map { option ->
            SelectionItem(option, option, option == selectedValue)
        }
        adapter?.submit(items)
    }

    /** 单行选项数据 */
    data class SelectionItem(
        val value: String,
        val displayText: String,
        val isSelected: Boolean
    )

    /** 选项行 ViewHolder */
    class SelectionVH(private val vb: ItemBottomSelectionBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(vb.root) {
        fun bind(item: SelectionItem) {
            vb.label.text = item.displayText
            // INVISIBLE rather than GONE keeps the check mark's space, so labels stay aligned
            // whether or not a row is checked.
            vb.check.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun bindSelectionItem(f: BottomSelectionDialogFragment, holder: SelectionVH, item: SelectionItem, position: Int): Unit? {
            holder.bind(item)
            // Holders are reused, so on every bind a new listener built with the item just bound
            // replaces the previous one.
            holder.itemView.setOnClickListener(MultiTargetClickListener2(17, f, item))
            return Unit
        }

        @JvmStatic
        fun onSelectionItemClick(f: BottomSelectionDialogFragment, item: SelectionItem, v: View) {
            // Stores the choice before invoking the callback, then dismisses; with a null callback
            // the sheet still closes.
            f.selectedValue = item.value
            f.adapter?.notifyDataSetChanged()
            f.onConfirm?.invoke(item.value)
            f.dismissSafely()
        }
    }
}
