/*
 * Shows a bottom sheet with three grids of tag chips (sort, theme and era), lets each group hold
 * at most one picked tag, and reports the three picks to a callback on confirm. Callers may pass
 * lists and initial type strings before the view exists. The lists wait in pending fields and are
 * pushed into the adapters once setupViews creates them, and setupViews also turns each initial
 * type into the first item whose type matches. Companion functions create and bind chip holders,
 * toggle a group's pick on tap and refresh that grid. The confirm handler hands the current picks
 * to onConfirm and then dismisses the sheet.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import android.view.View
import app.listener.PlotFilterCallback
import app.listener.PlotFilterChipCallback
import app.listener.PlotFilterTagClickListener
import app.listener.ViewClickDispatcher
import com.brilavio.echome.base.BaseBottomSheetDialogFragment
import com.brilavio.echome.databinding.DialogPlotFilterBinding
import com.brilavio.echome.databinding.ItemCharacterFilterBinding
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration

class PlotFilterBottomSheetFragment : BaseBottomSheetDialogFragment<DialogPlotFilterBinding>() {

    /**
     * Null until setupViews runs, so before then the list setters only store their input in the
     * pending fields.
     */
    private var sortAdapter: SimpleListAdapter<TagItem, ChipVH>? = null
    private var themeAdapter: SimpleListAdapter<TagItem, ChipVH>? = null
    private var eraAdapter: SimpleListAdapter<TagItem, ChipVH>? = null

    /**
     * Last list given to each setter, kept so setupViews can submit it and resolve the selection
     * when the view is created after the setter call.
     */
    private var pendingSort: List<TagItem>? = null
    private var pendingTheme: List<TagItem>? = null
    private var pendingEra: List<TagItem>? = null

    /**
     * Type strings matched against item types to preselect a chip; they take effect when
     * setupViews runs, or for themes also when setThemeList runs afterwards.
     */
    private var initialSortType: String? = null
    private var initialThemeType: String? = null
    private var initialEraType: String? = null

    /**
     * Current pick per group, with null meaning none; chips are compared to it by type, not by
     * identity.
     */
    private var selectedSort: TagItem? = null
    private var selectedTheme: TagItem? = null
    private var selectedEra: TagItem? = null

    private var onConfirm: ((TagItem?, TagItem?, TagItem?) -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPlotFilterBinding =
        DialogPlotFilterBinding.inflate(inflater, container, false)

    fun setSortList(list: List<TagItem>) {
        pendingSort = list
        sortAdapter?.submit(list)
    }

    fun setEraList(list: List<TagItem>) {
        pendingEra = list
        eraAdapter?.submit(list)
    }

    fun setThemeList(list: List<TagItem>) {
        // Prepends an extra chip with type "all", so a list [A, B] becomes [all, A, B], and an
        // initial theme type of "all" selects that prepended chip.
        val finalList = buildList {
            add(TagItem("all", 0, "all", "全部"))
            addAll(list)
        }
        pendingTheme = finalList
        themeAdapter?.submit(finalList)
        // Resolves the theme pick at once, so setInitialSelected must be called first for the
        // initial theme to apply here; if no type matches, the pick becomes null.
        selectedTheme = finalList.firstOrNull { it.type == initialThemeType }
    }

    /**
     * Only stores the types; picks already resolved stay as they are until setThemeList or
     * setupViews runs again.
     */
    fun setInitialSelected(initialSortType: String?, initialThemeType: String?, initialEraType: String?) {
        this.initialSortType = initialSortType
        this.initialThemeType = initialThemeType
        this.initialEraType = initialEraType
    }

    fun setOnConfirm(onConfirm: ((sort: TagItem?, theme: TagItem?, era: TagItem?) -> Unit)?) {
        this.onConfirm = onConfirm
    }

    override fun setupViews() {
        binding.rvSort.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvTheme.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvEra.layoutManager = GridLayoutManager(requireContext(), 3)

        binding.rvSort.addItemDecoration(GridSpacingItemDecoration(requireContext(), 3, 8, 8))
        binding.rvTheme.addItemDecoration(GridSpacingItemDecoration(requireContext(), 3, 8, 8))
        binding.rvEra.addItemDecoration(GridSpacingItemDecoration(requireContext(), 3, 8, 16))

        // 初始化选中态（仅在 pending 已有数据时）
        pendingSort?.let { list ->
            selectedSort = list.firstOrNull { it.type == initialSortType }
        }
        pendingTheme?.let { list ->
            selectedTheme = list.firstOrNull { it.type == initialThemeType }
        }
        pendingEra?.let { list ->
            selectedEra = list.firstOrNull { it.type == initialEraType }
        }

        // Each group gets its own adapter, whose holder factory and binder come from callback
        // objects built with this fragment and a group index.
        sortAdapter = object : SimpleListAdapter<TagItem, ChipVH>(
            PlotFilterCallback(this, 0) as (ViewGroup) -> ChipVH,
            PlotFilterChipCallback(this, 0) as (ChipVH, TagItem, Int) -> Unit
        ) {}
        binding.rvSort.adapter = sortAdapter

        themeAdapter = object : SimpleListAdapter<TagItem, ChipVH>(
            PlotFilterCallback(this, 1) as (ViewGroup) -> ChipVH,
            PlotFilterChipCallback(this, 1) as (ChipVH, TagItem, Int) -> Unit
        ) {}
        binding.rvTheme.adapter = themeAdapter

        eraAdapter = object : SimpleListAdapter<TagItem, ChipVH>(
            PlotFilterCallback(this, 2) as (ViewGroup) -> ChipVH,
            PlotFilterChipCallback(this, 2) as (ChipVH, TagItem, Int) -> Unit
        ) {}
        binding.rvEra.adapter = eraAdapter

        // 将 pending 数据推入 adapter
        pendingSort?.let { sortAdapter?.submit(it) }
        pendingTheme?.let { themeAdapter?.submit(it) }
        pendingEra?.let { eraAdapter?.submit(it) }

        binding.btnConfirm.setOnClickListener(ViewClickDispatcher(this, 9))
    }

    companion object {
        @JvmStatic
        fun onConfirmClick(f: PlotFilterBottomSheetFragment, v: View) {
            // Any of the three picks may be null when nothing in that group is selected.
            f.onConfirm?.invoke(f.selectedSort, f.selectedTheme, f.selectedEra)
            f.dismissSafely()
        }

        @JvmStatic
        fun createSortHolder(f: PlotFilterBottomSheetFragment, parent: ViewGroup): ChipVH {
            // All three create functions inflate the same chip layout; the groups differ only in
            // how chips are bound and which pick they compare against.
            val vb = ItemCharacterFilterBinding.inflate(f.layoutInflater, parent, false)
            return ChipVH(vb)
        }

        @JvmStatic
        fun createThemeHolder(f: PlotFilterBottomSheetFragment, parent: ViewGroup): ChipVH {
            val vb = ItemCharacterFilterBinding.inflate(f.layoutInflater, parent, false)
            return ChipVH(vb)
        }

        @JvmStatic
        fun createEraHolder(f: PlotFilterBottomSheetFragment, parent: ViewGroup): ChipVH {
            val vb = ItemCharacterFilterBinding.inflate(f.layoutInflater, parent, false)
            return ChipVH(vb)
        }

        @JvmStatic
        fun bindSortHolder(f: PlotFilterBottomSheetFragment, holder: ChipVH, item: TagItem, position: Int): Unit? {
            holder.bind(item)
            // The highlight is recomputed from the selected type on every bind, so a rebind after
            // a tap moves it.
            holder.setSelected(f.selectedSort?.type == item.type)
            holder.itemView.setOnClickListener(PlotFilterTagClickListener(f, item, 2))
            return Unit
        }

        @JvmStatic
        fun onSortItemClick(f: PlotFilterBottomSheetFragment, item: TagItem, v: View) {
            // Tapping the selected chip clears the group, and tapping another chip replaces the
            // pick, which keeps at most one pick per group.
            f.selectedSort = if (f.selectedSort?.type == item.type) null else item
            // A full refresh rebinds every chip, so both the old and the new highlight update.
            f.sortAdapter?.notifyDataSetChanged()
        }

        @JvmStatic
        fun bindThemeHolder(f: PlotFilterBottomSheetFragment, holder: ChipVH, item: TagItem, position: Int): Unit? {
            holder.bind(item)
            holder.setSelected(f.selectedTheme?.type == item.type)
            holder.itemView.setOnClickListener(PlotFilterTagClickListener(f, item, 1))
            return Unit
        }

        @JvmStatic
        fun onThemeItemClick(f: PlotFilterBottomSheetFragment, item: TagItem, v: View) {
            f.selectedTheme = if (f.selectedTheme?.type == item.type) null else item
            f.themeAdapter?.notifyDataSetChanged()
        }

        @JvmStatic
        fun bindEraHolder(f: PlotFilterBottomSheetFragment, holder: ChipVH, item: TagItem, position: Int): Unit? {
            holder.bind(item)
            holder.setSelected(f.selectedEra?.type == item.type)
            holder.itemView.setOnClickListener(PlotFilterTagClickListener(f, item, 0))
            return Unit
        }

        @JvmStatic
        fun onEraItemClick(f: PlotFilterBottomSheetFragment, item: TagItem, v: View) {
            // Same toggle as the other groups: tapping an item whose type matches the current pick
            // clears the era pick.
            val newVal = if (f.selectedEra?.type == item.type) null else item
            f.selectedEra = newVal
            f.eraAdapter?.notifyDataSetChanged()
        }
    }
}
