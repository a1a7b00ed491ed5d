/*
 * Shows a bottom sheet with a two-column grid of philosophy schools from which the user picks at
 * most two, keyed by each school's Chinese name. setupViews builds the grid and submits the lazily
 * built school list, and bindSchoolItem draws each check mark from the selected set. onSchoolClick
 * runs toggle, which edits the set and redraws the grid. Callers may preset choices with
 * setInitialSelected, which initData later trims, dedupes and caps, and onConfirmClick hands the
 * ordered selection to the setOnConfirm callback before dismissing the sheet.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ObjectInvoker
import app.listener.ViewClickDispatcher
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.base.BaseBottomSheetDialogFragment
import com.brilavio.echome.databinding.DialogPhilosophySchoolPickerBinding
import com.brilavio.echome.databinding.ItemPhilosophySchoolBinding
import com.brilavio.echome.ui.PhilosophySchoolActivity.PhilosophySchool
import com.brilavio.echome.ui.PhilosophySchoolActivity.SchoolVH
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration
import com.brilavio.echome.util.ToastUtils

/**
 * 哲学流派选择器（支持多选，最多选择 2 个）
 */
class PhilosophySchoolPickerBottomSheetFragment :
    BaseBottomSheetDialogFragment<DialogPhilosophySchoolPickerBinding>() {

    /**
     * Stays null until setupViews creates it, so every redraw goes through a safe call that does
     * nothing before then.
     */
    private var adapter: SimpleListAdapter<PhilosophySchool, SchoolVH>? = null
    /**
     * When null, confirming only dismisses the sheet.
     */
    private var onConfirm: ((List<String>) -> Unit)? = null
    /**
     * Held until initData copies it into selected and clears it, so a later initData run does not
     * wipe choices made since.
     */
    private var pendingInitial: List<String>? = null
    /**
     * A linked set keeps pick order, so the confirm list comes out in the order chosen; toggle and
     * initData both keep it at two entries or fewer.
     */
    private val selected = linkedSetOf<String>()

    /**
     * Built once on first read, which in this class is the submit call in setupViews.
     */
    private val schools by lazy(ObjectInvoker(this, 27) as () -> List<PhilosophySchool>)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPhilosophySchoolPickerBinding {
        return DialogPhilosophySchoolPickerBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.btnConfirm.setOnClickListener(ViewClickDispatcher(this, 8))

        // Two columns, so the fourteen schools fill seven rows.
        binding.rvSchools.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvSchools.addItemDecoration(GridSpacingItemDecoration(requireContext(), 2, 12, 10))

        adapter = object : SimpleListAdapter<PhilosophySchool, SchoolVH>(
            { p -> SchoolVH(ItemPhilosophySchoolBinding.inflate(layoutInflater, p, false)) },
            PickerSelectionHandler(this, 1) as (SchoolVH, PhilosophySchool, Int) -> Unit
        ) { }

        binding.rvSchools.adapter = adapter
        adapter?.submit(schools)
    }

    private fun toggle(value: String) {
        // Trimming first lets a name with stray spaces match the stored entry, and a blank value
        // is ignored.
        val v = value.trim()
        if (v.isBlank()) return

        // Removing is allowed even at the cap, so with {存在主义, 道法自然} tapping 存在主义 leaves one entry
        // and frees a slot.
        if (selected.contains(v)) {
            selected.remove(v)
            adapter?.notifyDataSetChanged()
            return
        }

        // A third pick is refused with a toast and the set left unchanged, for example tapping 现象学
        // while two are already chosen.
        if (selected.size >= 2) {
            ToastUtils.show(requireContext(), "最多选择2个哲学流派")
            return
        }
        selected.add(v)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only stores the values; they take effect when initData runs.
     */
    fun setInitialSelected(values: List<String>?) {
        pendingInitial = values
    }

    override fun initData() {
        val initial = pendingInitial ?: return
        // Clearing happens only when presets exist, so a null pending list leaves the current
        // selection alone.
        selected.clear()
        // Example: [" 存在主义 ", "-", "", "存在主义", "道法自然", "现象学"] trims and drops "-" and "", dedupes
        // to three names, and take(2) keeps 存在主义 and 道法自然, matching the cap in toggle.
        initial
            .map { it.trim() }
            .filter { it.isNotBlank() && it != "-" }
            .distinct()
            .take(2)
            .forEach { selected.add(it) }
        pendingInitial = null
        adapter?.notifyDataSetChanged()
    }

    fun setOnConfirm(callback: ((List<String>) -> Unit)?) {
        onConfirm = callback
    }

    companion object {
        @JvmStatic
        fun resolveSchools(f: PhilosophySchoolPickerBottomSheetFragment): List<PhilosophySchool> {
            return listOf(
                PhilosophySchool(
                    "romanticism",
                    "浪漫主义",
                    "Romanticism",
                    "追求灵魂的张力与情感的绝对纯粹"
                ),
                PhilosophySchool(
                    "stoicism",
                    "斯多葛主义",
                    "Stoicism",
                    "在波澜不惊中寻找内心的终极理性和平静，以理性驾驭激情"
                ),
                PhilosophySchool(
                    "existentialism",
                    "存在主义",
                    "Existentialism",
                    "拒绝被定义，由自己赋予生命独一无二的意义"
                ),
                PhilosophySchool(
                    "epicureanism",
                    "伊壁鸠鲁派",
                    "Epicureanism",
                    "并非放纵，而是追求一种不受干扰的宁静喜悦"
                ),
                PhilosophySchool(
                    "platonism",
                    "柏拉图主义",
                    "Platonism",
                    "坚信精神世界的共振远胜于现实的交集"
                ),
                PhilosophySchool(
                    "humanism",
                    "人本主义",
                    "Humanism",
                    "关注每一个具体的个体，尊重生命的温情与尊严"
                ),
                PhilosophySchool(
                    "idealism",
                    "理想主义",
                    "Idealism",
                    "哪怕仰望星空，也要怀揣对纯净远方的坚定信念"
                ),
                PhilosophySchool(
                    "transcendentalism",
                    "超验主义",
                    "Transcendentalism",
                    "相信个人的直觉与良知超越外在经验，神性寓于自我之中"
                ),
                PhilosophySchool(
                    "taoism",
                    "道法自然",
                    "Taoism",
                    "顺应生命之流，在“无为”中发现万物的和谐"
                ),
                PhilosophySchool(
                    "absurdism",
                    "荒诞主义",
                    "Absurdism",
                    "在西西弗斯式的推石中，确认当下的激情"
                ),
                PhilosophySchool(
                    "rationalism",
                    "理性主义",
                    "Rationalism",
                    "确信理性和逻辑推理是知识的本源"
                ),
                PhilosophySchool(
                    "libertarianism",
                    "自由意志主义",
                    "Libertarianism",
                    "将自我所有权视为最高权利"
                ),
                PhilosophySchool(
                    "postmodernism",
                    "后现代主义",
                    "Postmodernism",
                    "强调多元、差异与流动性，拥抱身份的流动与碎片化"
                ),
                PhilosophySchool(
                    "phenomenology",
                    "现象学",
                    "Phenomenology",
                    "悬置判断，纯粹观看，回到事情本身。"
                )
            )
        }

        @JvmStatic
        fun onConfirmClick(f: PhilosophySchoolPickerBottomSheetFragment, v: View) {
            // toList copies the set, so the callback gets a snapshot in pick order that later
            // toggles cannot change.
            f.onConfirm?.invoke(f.selected.toList())
            f.dismissSafely()
        }

        @JvmStatic
        fun bindSchoolItem(f: PhilosophySchoolPickerBottomSheetFragment, vh: SchoolVH, item: PhilosophySchool, position: Int): Unit? {
            vh.vb.tvEnName.text = item.en
            vh.vb.tvName.text = item.zh
            
            // Matching is on the Chinese name, so presets must use those names to appear checked;
            // GONE for unselected items also clears a check left on a recycled holder.
            vh.vb.ivCheck.visibility = if (f.selected.contains(item.zh)) View.VISIBLE else View.GONE

            // The listener is replaced on every bind so a recycled holder reports the item it now
            // shows.
            vh.itemView.setOnClickListener(MultiTargetClickListener2(20, f, item))
            return Unit
        }

        @JvmStatic
        fun onSchoolClick(f: PhilosophySchoolPickerBottomSheetFragment, item: PhilosophySchool, v: View) {
            // Toggles by Chinese name, the same key bindSchoolItem checks when drawing the mark.
            f.toggle(item.zh)
        }
    }
}
