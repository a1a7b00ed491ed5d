/*
 * Shows two two-column tag grids, gender and feature, each with at most one selected TagItem, and
 * passes both selections to a confirm callback before dismissing. Callers set the initial type
 * strings, the lists and the callback. Lists may arrive before the binding exists, so they are
 * parked in the pending fields and replayed in setupViews. Selection is matched on the TagItem
 * type field, both when lists arrive and when rows are bound.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import android.view.View
import app.listener.FilterDialogCallback
import app.listener.FilterTagCallback
import app.listener.FilterTagClickListener
import app.listener.ViewClickDispatcher
import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogFilterBinding
import com.brilavio.echome.databinding.ItemCharacterFilterBinding
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration

/**
 * 角色筛选弹窗。
 * 支持性别和特征标签的单选筛选。
 */
class FilterDialogFragment : BaseDialogFragment<DialogFilterBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFilterBinding {
        return DialogFilterBinding.inflate(inflater, container, false)
    }

    /**
     * Used only to pick the starting selection when a list is set or replayed, so these must be
     * set before setGenderList or setFeatureList if those run after the view exists.
     */
    private var initialGenderType: String? = null
    private var initialFeatureType: String? = null

    // 暂存数据，等binding初始化后再应用
    private var pendingGender: List<TagItem>? = null
    /**
     * Never cleared, so every setupViews call replays the last list passed in.
     */
    private var pendingFeature: List<TagItem>? = null

    private var genderAdapter: SimpleListAdapter<TagItem, TagVH>? = null
    private var featureAdapter: SimpleListAdapter<TagItem, TagVH>? = null

    /**
     * Null means nothing is selected in that grid; the bind functions compare rows against these
     * by type.
     */
    private var selectedGender: TagItem? = null
    private var selectedFeature: TagItem? = null

    private var onConfirm: ((genderType: TagItem?, featureTypes: TagItem?) -> Unit)? = null

    override fun setupViews() {

        binding.rvGender.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvFeature.layoutManager = GridLayoutManager(requireContext(), 2)

        // 应用暂存数据
        pendingGender?.let {
            // Resolves the selection again from the initial type and discards any earlier choice;
            // when no item matches, the selection is null.
            selectedGender = it.firstOrNull { g -> g.type == initialGenderType }
        }
        pendingFeature?.let {
            selectedFeature = it.firstOrNull { f -> f.type == initialFeatureType }
        }

        // 性别标签列表（单选），点击标签后更新选中性别
        genderAdapter = object : SimpleListAdapter<TagItem, TagVH>(
            FilterDialogCallback(this, 1) as (ViewGroup) -> TagVH,
            FilterTagCallback(this, 0) as (TagVH, TagItem, Int) -> Unit
        ) {}
        // The two adapters get callback objects with different index arguments, cast to the
        // adapter's factory and binder function types.
        binding.rvGender.adapter = genderAdapter
        binding.rvGender.addItemDecoration(GridSpacingItemDecoration(requireContext(), 2, 5, 5))

        // 特征标签列表（单选），点击标签后更新选中特征
        featureAdapter = object : SimpleListAdapter<TagItem, TagVH>(
            FilterDialogCallback(this, 0) as (ViewGroup) -> TagVH,
            FilterTagCallback(this, 1) as (TagVH, TagItem, Int) -> Unit
        ) {}
        binding.rvFeature.adapter = featureAdapter
        binding.rvFeature.addItemDecoration(GridSpacingItemDecoration(requireContext(), 2, 5, 5))

        // 提交暂存的数据
        pendingGender?.let { genderAdapter?.submit(it) }
        // Before setupViews the setters' ?. submits do nothing, so lists given earlier reach the
        // adapters only here, after both are attached.
        pendingFeature?.let { featureAdapter?.submit(it) }

        binding.btnConfirm.setOnClickListener(ViewClickDispatcher(this, 4))
    }

    /**
     * 设置性别筛选列表。
     * @param list 性别选项列表
     */
    fun setGenderList(list: List<TagItem>) {
        // The list is recorded before submitting so that setupViews can replay it while the
        // adapter is still null.
        pendingGender = list
        genderAdapter?.submit(list)
        // Each new list resets the selection to the initial type's match, which drops any pick the
        // user made earlier.
        selectedGender = list.firstOrNull { it.type == initialGenderType }
    }

    /**
     * 设置特征筛选列表。
     * @param list 特征选项列表
     */
    fun setFeatureList(list: List<TagItem>) {
        pendingFeature = list
        featureAdapter?.submit(list)
        selectedFeature = list.firstOrNull { it.type == initialFeatureType }
    }

    /**
     * 设置初始选中的筛选项。
     * @param genderType 初始性别类型
     * @param featureTypes 初始特征类型
     */
    fun setInitialSelected(genderType: String?, featureTypes: String?) {
        // These values are only stored; the selection is resolved later, in setupViews or the list
        // setters.
        initialGenderType = genderType
        initialFeatureType = featureTypes
    }

    /**
     * 设置确认回调。
     * @param callback 点击确认时触发的回调，参数为选中的性别和特征
     */
    fun setOnConfirm(callback: (genderType: TagItem?, featureTypes: TagItem?) -> Unit){
        onConfirm=callback
    }

    companion object {
        @JvmStatic
        fun onConfirmClicked(f: FilterDialogFragment, v: View) {
            // Either selection may be null when the callback runs; the dialog then closes through
            // dismissSafely.
            f.onConfirm?.invoke(f.selectedGender, f.selectedFeature)
            f.dismissSafely()
        }

        @JvmStatic
        fun createGenderViewHolder(f: FilterDialogFragment, parent: ViewGroup): TagVH {
            val itemBinding = ItemCharacterFilterBinding.inflate(
                f.layoutInflater, parent, false
            )
            return TagVH(itemBinding)
        }

        @JvmStatic
        fun createFeatureViewHolder(f: FilterDialogFragment, parent: ViewGroup): TagVH {
            val itemBinding = ItemCharacterFilterBinding.inflate(
                f.layoutInflater, parent, false
            )
            return TagVH(itemBinding)
        }

        @JvmStatic
        fun bindGenderHolder(f: FilterDialogFragment, holder: TagVH, item: TagItem, position: Int): Unit? {
            holder.bind(item)
            // The selected state is rebuilt from selectedGender on every bind, so rows that scroll
            // back into view show the current choice.
            holder.setSelected(f.selectedGender?.type == item.type)
            holder.itemView.setOnClickListener(FilterTagClickListener(f, holder, item, 0))
            return Unit
        }

        @JvmStatic
        fun onGenderTagClicked(f: FilterDialogFragment, item: TagItem, holder: TagVH, v: View) {
            // 单选逻辑：如果已经选中则取消，否则选中
            if (f.selectedGender?.type == item.type) {
                // Clicking the tag that is already selected clears it, leaving the grid with no
                // selection.
                f.selectedGender = null
                holder.setSelected(false)
            } else {
                f.selectedGender = item
                // 更新所有项的选中状态
                for (i in 0 until (f.genderAdapter?.itemCount ?: 0)) {
                    // findViewHolderForAdapterPosition returns null for rows that are not laid
                    // out, so only attached holders are cleared here; other rows pick up the new
                    // state when they are rebound.
                    val vh = f.binding.rvGender.findViewHolderForAdapterPosition(i) as? TagVH
                    vh?.setSelected(false)
                }
                holder.setSelected(true)
            }
        }

        @JvmStatic
        fun bindFeatureHolder(f: FilterDialogFragment, holder: TagVH, item: TagItem, position: Int): Unit? {
            holder.bind(item)
            holder.setSelected(f.selectedFeature?.type == item.type)
            holder.itemView.setOnClickListener(FilterTagClickListener(f, holder, item, 1))
            return Unit
        }

        /**
         * This is the same toggle as the gender grid, applied to selectedFeature and rvFeature.
         */
        @JvmStatic
        fun onFeatureTagClicked(f: FilterDialogFragment, item: TagItem, holder: TagVH, v: View) {
            // 单选逻辑：如果已经选中则取消，否则选中
            if (f.selectedFeature?.type == item.type) {
                f.selectedFeature = null
                holder.setSelected(false)
            } else {
                f.selectedFeature = item
                // 更新所有项的选中状态
                for (i in 0 until (f.featureAdapter?.itemCount ?: 0)) {
                    val vh = f.binding.rvFeature.findViewHolderForAdapterPosition(i) as? TagVH
                    vh?.setSelected(false)
                }
                holder.setSelected(true)
            }
        }
    }
}
