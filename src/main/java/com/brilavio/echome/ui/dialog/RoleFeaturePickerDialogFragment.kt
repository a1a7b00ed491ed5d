/*
 * Shows a picker where the user chooses at most one tag from a three-column grid, plus an optional
 * custom choice, and on confirm reports the chosen item's zh text. The setters only store values,
 * and setupViews reads them once to build the grid and buttons, so they must be called before it
 * runs. The current choice lives in selected, which bindChip, onTagClick and onCustomClick share.
 * After each change these handlers redraw the chips and the custom button's selected state.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.RoleFeaturePickerClickListener
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogRoleFeaturePickerBinding
import com.brilavio.echome.databinding.ItemRoleFeatureChipBinding
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration
import kotlin.math.roundToInt

class RoleFeaturePickerDialogFragment : BaseDialogFragment<DialogRoleFeaturePickerBinding>() {

    private var pendingTags: List<TagItem>? = null
    private var initialSelectedText: String? = null
    /**
     * Only one choice is held at a time, and it is matched by type rather than by identity, so any
     * tags sharing a type show as selected together.
     */
    private var selected: TagItem? = null
    private var onConfirm: ((String) -> Unit)? = null
    private var dialogTitleText: String? = null
    private var showCustomButton: Boolean = true
    /**
     * Shown as the custom choice and also compared with the initial text, so the custom selection
     * can be restored when the dialog reopens.
     */
    private val customText = "自定义"

    private var tagsAdapter: SimpleListAdapter<TagItem, FeatureChipVH>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRoleFeaturePickerBinding {
        return DialogRoleFeaturePickerBinding.inflate(inflater, container, false)
    }

    fun setTags(list: List<TagItem>) {
        pendingTags = list
    }

    fun setInitialSelectedText(text: String?) {
        // Blank or whitespace-only input becomes null, so a value such as "  " preselects nothing.
        initialSelectedText = text?.trim()?.takeIf { it.isNotBlank() }
    }

    fun setOnConfirm(callback: ((String) -> Unit)?) {
        onConfirm = callback
    }

    fun setTitle(text: String?) {
        dialogTitleText = text
    }

    fun setShowCustom(show: Boolean) {
        showCustomButton = show
    }

    override fun setupViews() {
        dialogTitleText?.trim()?.takeIf { it.isNotBlank() }?.let { binding.tvTitle.text = it }
        val allTags = pendingTags?.toMutableList() ?: mutableListOf()

        // Needs an exact match on zh after trimming the initial text; with no match, selected
        // stays null.
        selected = allTags.firstOrNull { it.zh == (initialSelectedText) }
        // When the initial text equals the custom label and the custom button is shown, this
        // replaces any tag match with a TagItem built from the custom label with type "custom".
        if (showCustomButton && initialSelectedText == customText) {
            selected = TagItem("custom", 0, "custom", customText)
        }

        // Make dialog taller only when exceeding 4 rows (3 columns)
        run {
            val itemCount = allTags.size
            val lp = binding.rvTags.layoutParams
            val fixedHeight = dp(320f)
            // Twelve items fill four rows of three; 13 or more tags fix the height at 320dp
            // instead of wrapping.
            lp.height = if (itemCount <= 12) ViewGroup.LayoutParams.WRAP_CONTENT else fixedHeight
            binding.rvTags.layoutParams = lp

            // 3-column grid spacing
            binding.rvTags.addItemDecoration(GridSpacingItemDecoration(requireContext(), 3, 0, 14))
        }

        tagsAdapter = object : SimpleListAdapter<TagItem, FeatureChipVH>(
            { parent ->
                val binding = ItemRoleFeatureChipBinding.inflate(layoutInflater, parent, false)
                FeatureChipVH(binding)
            },
            PickerSelectionHandler(this, 2) as (FeatureChipVH, TagItem, Int) -> Unit
        ) {}
        binding.rvTags.adapter = tagsAdapter
        binding.rvTags.addItemDecoration(GridSpacingItemDecoration(requireContext(), 3, 8, 10))
        // The adapter receives a copy of the pending list, so later changes to the caller's list
        // don't reach the grid.
        tagsAdapter?.submit(allTags)

        binding.btnCustom.visibility = if (!showCustomButton) android.view.View.GONE else android.view.View.VISIBLE
        binding.btnCustom.isSelected = selected?.type == "custom"
        // Clears any earlier listener first, so a hidden custom button is left without a handler.
        binding.btnCustom.setOnClickListener(null)
        if (showCustomButton) binding.btnCustom.setOnClickListener(RoleFeaturePickerClickListener(this, 0))

        binding.btnCancel.setOnClickListener(RoleFeaturePickerClickListener(this, 1))
        binding.btnConfirm.setOnClickListener(RoleFeaturePickerClickListener(this, 2))
    }

    /**
     * Converts dp to pixels and rounds, e.g. 320dp at density 2.75 gives 880 px.
     */
    private fun dp(v: Float) = (v * resources.displayMetrics.density).roundToInt()

    companion object {
        @JvmStatic
        fun bindChip(f: RoleFeaturePickerDialogFragment, holder: FeatureChipVH, item: TagItem, position: Int): Unit? {
            holder.bind(item)
            holder.setSelected(f.selected?.type == item.type)
            holder.itemView.setOnClickListener(MultiTargetClickListener2(21, f, item))
            // Refreshed on each bind so the custom button keeps matching selected whenever chips
            // are redrawn.
            f.binding.btnCustom.isSelected = f.selected?.type == "custom"
            return Unit
        }

        @JvmStatic
        fun onTagClick(f: RoleFeaturePickerDialogFragment, item: TagItem, v: View) {
            // Tapping the chosen tag again clears it, while tapping another tag replaces it;
            // notifyDataSetChanged rebinds every chip so the highlight moves.
            f.selected = if (f.selected?.type == item.type) null else item
            f.tagsAdapter?.notifyDataSetChanged()
            f.binding.btnCustom.isSelected = f.selected?.type == "custom"
        }

        @JvmStatic
        fun onCustomClick(f: RoleFeaturePickerDialogFragment, v: View) {
            // Replaces any tag choice, and tapping it again keeps custom selected rather than
            // toggling it off.
            f.selected = TagItem("custom", 0, "custom", f.customText)
            f.tagsAdapter?.notifyDataSetChanged()
            f.binding.btnCustom.isSelected = true
        }

        @JvmStatic
        fun onCancelClick(f: RoleFeaturePickerDialogFragment, v: View) = f.dismissSafely()

        @JvmStatic
        fun onConfirmClick(f: RoleFeaturePickerDialogFragment, v: View) {
            // No selection yields an empty string, so the callback is skipped, but the dialog
            // still closes.
            val text = f.selected?.zh?.trim().orEmpty()
            if (text.isNotBlank()) f.onConfirm?.invoke(text)
            f.dismissSafely()
        }
    }
}
