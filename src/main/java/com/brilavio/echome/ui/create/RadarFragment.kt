/*
 * Lets the user score twenty traits, shown as four five-axis radar charts, each driven by five
 * segmented sliders, and rename the trait labels and the four group titles. setupViews first finds
 * the editable labels and group titles by matching the edit icon, then restores their text and the
 * slider positions from the activity-scoped view model, attaches the slider callbacks and draws
 * every chart once. Each chart redraw and each confirmed rename rebuilds the whole four-group
 * RadarTrait list and pushes it to the view model. Both restore and sync read the label lists
 * filled during setup, so that step has to run first.
 */
package com.brilavio.echome.ui.create

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import app.base.ObjectInvoker
import app.listener.create.RadarClickListener
import app.listener.create.RadarIntFunction
import app.ui.listener.BoundFunction1
import app.ui.listener.ViewClickRouter
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateRadarBinding
import com.brilavio.echome.ui.dialog.InputBarDialogFragment
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel
import com.brilavio.echome.ui.viewmodel.RadarItem
import com.brilavio.echome.ui.viewmodel.RadarTrait

/**
 * Indices 0 to 19 tie together three things: the editable label order, the flattened value order
 * in the view model, and the slider order. Moving a slider or label in the layout shifts that
 * mapping.
 */
class RadarFragment : BaseFragment<FragmentCreateRadarBinding, CharacterCreateViewModel>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCreateRadarBinding.inflate(inflater, container, false)

    /**
     * Created on first access from an initializer object cast to a function type. getViewModel
     * returns this same instance.
     */
    private val vm: CharacterCreateViewModel by lazy(ObjectInvoker(this, 21) as () -> CharacterCreateViewModel)

    override fun getViewModel(): CharacterCreateViewModel = vm

    /**
     * Filled by setupEditableLabels in depth-first view-tree order. Index i names the value at
     * flattened position i, which is group i / 5, item i % 5. It stays empty until setup runs, and
     * syncRadarToViewModel does nothing while it is empty.
     */
    private var editableLabelTvs: List<TextView> = emptyList()
    /**
     * Titles in the order their edit icons appear in the tree. Indices 0 to 3 map to the four
     * RadarTrait groups.
     */
    private var groupTitleTvs: List<TextView> = emptyList()

    /**
     * Pre-order walk: the root comes first and each parent comes before its children. Both filters
     * in setupEditableLabels depend on this order.
     */
    private fun collectAllViews(view: View): List<View> {
        val list = mutableListOf<View>()
        fun walk(v: View) {
            list.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return list
    }

    /**
     * Same pre-order walk, but it keeps only views that are TextView instances, which includes
     * subclasses of TextView.
     */
    private fun collectTextViews(view: View): List<TextView> {
        val list = mutableListOf<TextView>()
        fun walk(v: View) {
            if (v is TextView) list.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return list
    }

    /**
     * Builds the dialog prefilled with the label's current text. The confirm callback object is
     * built from the target TextView and this fragment. The dialog is shown through
     * childFragmentManager under a fixed tag.
     */
    private fun openEditDialog(hint: String, currentText: TextView){
        val dialog = InputBarDialogFragment()
        dialog.setHintText(hint)
        dialog.setInitialText(currentText.text)
        dialog.setOnConfirm(BoundFunction1(6, currentText, this) as (String) -> Unit)
        dialog.showSafely(childFragmentManager, "radar_input_bar")
    }

    /**
     * Puts saved titles, labels and slider positions back into freshly bound views. A null or
     * empty list returns at once and leaves the layout's own text and segments.
     */
    private fun restoreFromViewModel(){
        val traits = viewModel.radarTraits.value
        if (traits.isNullOrEmpty()) return

        // Titles are matched by position. Any surplus on either side, views or saved names, is
        // ignored.
        val groupTitles = traits.map { it.name }
        for (index in 0 until minOf(groupTitleTvs.size, groupTitles.size)) {
            groupTitleTvs[index].text = groupTitles[index]
        }

        // Keys are flattened group by group, item by item, giving the same 0 to 19 order that
        // syncRadarToViewModel writes.
        val labels = traits.flatMap { it.items }.map { it.key }
        for (index in 0 until minOf(editableLabelTvs.size, labels.size)) {
            editableLabelTvs[index].text = labels[index]
        }

        val values = traits.flatMap { it.items }.map { it.value }
        // Slider positions are restored only when at least twenty values exist. With fewer, the
        // sliders keep their current segments even though labels were restored above.
        if (values.size >= 20) {
            // Stored scores run 1 to 5 and segments run 0 to 4. For example, 3 becomes segment 2;
            // 0 or any negative clamps to 0; 7 clamps to 4.
            fun toSegment(v: Int) = (v - 1).coerceIn(0, 4)
            binding.sliderBody.setSegment(toSegment(values[0]), false)
            binding.sliderAgility.setSegment(toSegment(values[1]), false)
            binding.sliderRecovery.setSegment(toSegment(values[2]), false)
            binding.sliderPain.setSegment(toSegment(values[3]), false)
            binding.sliderAction.setSegment(toSegment(values[4]), false)

            binding.sliderBrave.setSegment(toSegment(values[5]), false)
            binding.sliderCreative.setSegment(toSegment(values[6]), false)
            binding.sliderWisdom.setSegment(toSegment(values[7]), false)
            binding.sliderBenevolence.setSegment(toSegment(values[8]), false)
            binding.sliderLearning.setSegment(toSegment(values[9]), false)

            binding.sliderStress.setSegment(toSegment(values[10]), false)
            binding.sliderSelfRegulate.setSegment(toSegment(values[11]), false)
            binding.sliderSelfAwareness.setSegment(toSegment(values[12]), false)
            binding.sliderPositiveEmotion.setSegment(toSegment(values[13]), false)
            binding.sliderSocial.setSegment(toSegment(values[14]), false)

            binding.sliderSensibility.setSegment(toSegment(values[15]), false)
            binding.sliderRationality.setSegment(toSegment(values[16]), false)
            binding.sliderTraumaLevel.setSegment(toSegment(values[17]), false)
            binding.sliderRecoveryDepth.setSegment(toSegment(values[18]), false)
            binding.sliderTriggerSensitivity.setSegment(toSegment(values[19]), false)

        }
    }

    /**
     * Finds editable text by the edit icon. A TextView counts if its start compound drawable
     * shares the icon's constant state, or has the icon's intrinsic width and height. An ImageView
     * is an edit button under the same test. Because of the size fallback, any drawable with
     * matching dimensions is also picked up.
     */
    private fun setupEditableLabels() {
        val editIconDrawable = AppCompatResources.getDrawable(requireContext(), R.mipmap.btn_jscj_radar_edit)
        val editIconState = editIconDrawable?.constantState
        val allViews = collectAllViews(binding.root)

        // 让标签可编辑（通过识别 drawableStart 是否为编辑图标匹配）
        val allTextViews = collectTextViews(binding.root).filter { tv ->
            val start = tv.compoundDrawablesRelative.firstOrNull() ?: return@filter false
            (editIconState != null && start.constantState != null && start.constantState == editIconState) ||
                (editIconDrawable != null && start.intrinsicWidth == editIconDrawable.intrinsicWidth && start.intrinsicHeight == editIconDrawable.intrinsicHeight)
        }
        // The match order here is the index order that label() and restoreFromViewModel rely on.
        editableLabelTvs = allTextViews
        // Each label gets its own click listener bound to that label, with selector 3.
        allTextViews.forEach { label ->
            label.setOnClickListener(RadarClickListener(this, label, 3))
        }

        // 可编辑的组标题：通过编辑图标所在的父布局找到标题并绑定点击
        val editIconImages = allViews.filterIsInstance<ImageView>().filter { iv ->
            val dr = iv.drawable ?: return@filter false
            (editIconState != null && dr.constantState != null && dr.constantState == editIconState) ||
                (editIconDrawable != null && dr.intrinsicWidth == editIconDrawable.intrinsicWidth && dr.intrinsicHeight == editIconDrawable.intrinsicHeight)
        }

        // One title per icon parent, kept in the order the icons are first met.
        val titleTvs = mutableListOf<TextView>()
        editIconImages.forEach { iv ->
            val parentVg = iv.parent as? ViewGroup ?: return@forEach

            // 找编辑图标的兄弟 TextView 中文字最大的作为标题
            val parentTextViews = parentVg.run {
                (0 until this.childCount)
                    .mapNotNull { idx -> this.getChildAt(idx) as? TextView }
            }
            // Among the icon's sibling TextViews, the one with the largest textSize is taken as
            // the title. On a tie, maxByOrNull keeps the first. A parent with no TextView child is
            // skipped.
            val titleTv = parentTextViews
                .maxByOrNull { it.textSize }
                ?: return@forEach

            // Several icons under one parent would otherwise add the same title more than once and
            // shift the group indices.
            if (!titleTvs.contains(titleTv)) titleTvs.add(titleTv)

            // 只给对应组标题打开编辑
            iv.setOnClickListener(RadarClickListener(this, titleTv, 1))
            titleTv.setOnClickListener(RadarClickListener(this, titleTv, 2))
            parentVg.setOnClickListener(RadarClickListener(this, titleTv, 0))
        }
        groupTitleTvs = titleTvs
    }

    /**
     * Reads the five sliders of the first chart. It converts segment 0 to 4 into a score of 1 to
     * 5, shows each score as "n/5", feeds score/5 to the radar, for example 3 becomes 0.6, and
     * then syncs.
     */
    @SuppressLint("SetTextI18n")
    private fun updateRadar1() {
        val body = binding.sliderBody.getCurrentSegment() + 1
        val agility = binding.sliderAgility.getCurrentSegment() + 1
        val recovery = binding.sliderRecovery.getCurrentSegment() + 1
        val pain = binding.sliderPain.getCurrentSegment() + 1
        val action = binding.sliderAction.getCurrentSegment() + 1

        binding.bodyRatio.text = "$body/5"
        binding.agilityRatio.text = "$agility/5"
        binding.recoveryRatio.text = "$recovery/5"
        binding.painRatio.text = "$pain/5"
        binding.actionRatio.text = "$action/5"

        val values = floatArrayOf(
            body / 5f,
            agility / 5f,
            recovery / 5f,
            pain / 5f,
            action / 5f
        )

        binding.radarView.setValues(values)

        val total = body + agility + recovery + pain + action
        // Each point costs 4 from a pool of 80. With all five sliders at 1, the total is 5 and 60
        // remain. At 4 each, the total is 20 and 0 remain. At 5 each, the result would be -20,
        // which is shown as 0.
        val remaining = 80 - total * 4
        binding.tvRemaining.text = "剩余可分配点数:${remaining.coerceAtLeast(0)}"
        // Every slider move pushes the full set of four groups, not just this chart.
        syncRadarToViewModel()
    }

    /**
     * Same steps as updateRadar1, applied to the second chart's sliders, radarView2 and
     * tvRemaining2.
     */
    @SuppressLint("SetTextI18n")
    private fun updateRadar2() {
        val brave = binding.sliderBrave.getCurrentSegment() + 1
        val creative = binding.sliderCreative.getCurrentSegment() + 1
        val wisdom = binding.sliderWisdom.getCurrentSegment() + 1
        val benevolence = binding.sliderBenevolence.getCurrentSegment() + 1
        val learning = binding.sliderLearning.getCurrentSegment() + 1

        binding.braveRatio.text = "$brave/5"
        binding.creativeRatio.text = "$creative/5"
        binding.wisdomRatio.text = "$wisdom/5"
        binding.benevolenceRatio.text = "$benevolence/5"
        binding.learningRatio.text = "$learning/5"

        val values = floatArrayOf(
            brave / 5f,
            creative / 5f,
            wisdom / 5f,
            benevolence / 5f,
            learning / 5f
        )

        binding.radarView2.setValues(values)

        val total = brave + creative + wisdom + benevolence + learning
        // Same 80-point pool rule as the first chart, counted for this chart alone.
        val remaining = 80 - total * 4
        binding.tvRemaining2.text = "剩余可分配点数:${remaining.coerceAtLeast(0)}"
        syncRadarToViewModel()
    }

    /**
     * Same steps as updateRadar1, applied to the third chart's sliders, radarView3 and
     * tvRemaining3.
     */
    @SuppressLint("SetTextI18n")
    private fun updateRadar3() {
        val stressResistance = binding.sliderStress.getCurrentSegment() + 1
        val selfRegulate = binding.sliderSelfRegulate.getCurrentSegment() + 1
        val selfAwareness = binding.sliderSelfAwareness.getCurrentSegment() + 1
        val positiveEmotion = binding.sliderPositiveEmotion.getCurrentSegment() + 1
        val social = binding.sliderSocial.getCurrentSegment() + 1

        binding.stressRatio.text = "$stressResistance/5"
        binding.selfRegulateRatio.text = "$selfRegulate/5"
        binding.selfAwarenessRatio.text = "$selfAwareness/5"
        binding.positiveEmotionRatio.text = "$positiveEmotion/5"
        binding.socialRatio.text = "$social/5"

        val values = floatArrayOf(
            stressResistance / 5f,
            selfRegulate / 5f,
            selfAwareness / 5f,
            positiveEmotion / 5f,
            social / 5f
        )

        binding.radarView3.setValues(values)

        val total = stressResistance + selfRegulate + selfAwareness + positiveEmotion + social
        // Each chart has its own 80-point pool. Spending here does not reduce the other charts'
        // counts.
        val remaining = 80 - total * 4
        binding.tvRemaining3.text = "剩余可分配点数:${remaining.coerceAtLeast(0)}"
        syncRadarToViewModel()
    }

    /**
     * Same steps as updateRadar1, applied to the fourth chart's sliders, radarView4 and
     * tvRemaining4.
     */
    @SuppressLint("SetTextI18n")
    private fun updateRadar4() {
        val sensibility = binding.sliderSensibility.getCurrentSegment() + 1
        val rationality = binding.sliderRationality.getCurrentSegment() + 1
        val traumaLevel = binding.sliderTraumaLevel.getCurrentSegment() + 1
        val recoveryDepth = binding.sliderRecoveryDepth.getCurrentSegment() + 1
        val triggerSensitivity = binding.sliderTriggerSensitivity.getCurrentSegment() + 1

        binding.sensibilityRatio.text = "$sensibility/5"
        binding.rationalityRatio.text = "$rationality/5"
        binding.traumaLevelRatio.text = "$traumaLevel/5"
        binding.recoveryDepthRatio.text = "$recoveryDepth/5"
        binding.triggerSensitivityRatio.text = "$triggerSensitivity/5"

        val values = floatArrayOf(
            sensibility / 5f,
            rationality / 5f,
            traumaLevel / 5f,
            recoveryDepth / 5f,
            triggerSensitivity / 5f
        )

        binding.radarView4.setValues(values)

        val total = sensibility + rationality + traumaLevel + recoveryDepth + triggerSensitivity
        // Same per-chart pool: 80 minus four times the five scores, floored at 0 for display.
        val remaining = 80 - total * 4
        binding.tvRemaining4.text = "剩余可分配点数:${remaining.coerceAtLeast(0)}"
        syncRadarToViewModel()
    }

    /**
     * Rebuilds all twenty RadarItems from the current slider segments (+1) and label text, and
     * hands them to the view model.
     */
    private fun syncRadarToViewModel() {
        // 尚未收集到可编辑标签时不同步
        if (editableLabelTvs.isEmpty()) return

        // Group order and label indices 0 to 19 here must match the flattening order in
        // restoreFromViewModel. The string arguments are used only when the matching TextView is
        // missing or its text is blank.
        val newTraits = listOf(
            RadarTrait(
                name = groupName(0, "体能"),
                items = listOf(
                    RadarItem(
                        key = label(0, "体能"),
                        value = binding.sliderBody.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(1, "敏捷"),
                        value = binding.sliderAgility.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(2, "恢复力"),
                        value = binding.sliderRecovery.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(3, "痛觉耐受力"),
                        value = binding.sliderPain.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(4, "主动性"),
                        value = binding.sliderAction.getCurrentSegment() + 1
                    )
                )
            ),
            RadarTrait(
                name = groupName(1, "品质"),
                items = listOf(
                    RadarItem(
                        key = label(5, "勇敢"),
                        value = binding.sliderBrave.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(6, "创新"),
                        value = binding.sliderCreative.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(7, "智慧"),
                        value = binding.sliderWisdom.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(8, "善良"),
                        value = binding.sliderBenevolence.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(9, "好学"),
                        value = binding.sliderLearning.getCurrentSegment() + 1
                    )
                )
            ),
            RadarTrait(
                name = groupName(2, "适应力"),
                items = listOf(
                    RadarItem(
                        key = label(10, "抗压"),
                        value = binding.sliderStress.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(11, "自我调节"),
                        value = binding.sliderSelfRegulate.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(12, "自我察觉"),
                        value = binding.sliderSelfAwareness.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(13, "积极情绪"),
                        value = binding.sliderPositiveEmotion.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(14, "社交"),
                        value = binding.sliderSocial.getCurrentSegment() + 1
                    )
                )
            ),
            RadarTrait(
                name = groupName(3, "心理特质"),
                items = listOf(
                    RadarItem(
                        key = label(15, "感性"),
                        value = binding.sliderSensibility.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(16, "理性"),
                        value = binding.sliderRationality.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(17, "创伤程度"),
                        value = binding.sliderTraumaLevel.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(18, "治愈程度"),
                        value = binding.sliderRecoveryDepth.getCurrentSegment() + 1
                    ),
                    RadarItem(
                        key = label(19, "触发敏感"),
                        value = binding.sliderTriggerSensitivity.getCurrentSegment() + 1
                    )
                )
            )
        )
        // The whole list is replaced each time, so a rename and a slider change both go through
        // this same call.
        viewModel.updateRadarTraits(newTraits)
    }

    /**
     * Trimmed text of the title at groupIndex. Falls back to defaultName when the index is out of
     * range or the text is blank.
     */
    private fun groupName(groupIndex: Int, defaultName: String): String {
        return groupTitleTvs.getOrNull(groupIndex)?.text?.toString()?.trim().orEmpty().ifBlank { defaultName }
    }

    /**
     * Same fallback rule as groupName, applied to the editable labels, so a label cleared in the
     * dialog is saved under its default name.
     */
    private fun label(labelIndex: Int, defaultName: String): String {
        return editableLabelTvs.getOrNull(labelIndex)?.text?.toString()?.trim().orEmpty().ifBlank { defaultName }
    }

    override fun setupViews() {
        // Must run before restore and sync because it fills both label lists. Without it, restore
        // writes nothing and sync returns early.
        setupEditableLabels()
        // Restored before the slider callbacks are attached and before the charts are drawn, so
        // the first drawing uses the saved segments.
        restoreFromViewModel()
        // 监听滑块变化
        binding.sliderBody.onSegmentChanged = RadarIntFunction(this, 0) as (Int) -> Unit
        // Callback objects are numbered 0 to 19 in the same order as the twenty sliders.
        binding.sliderAgility.onSegmentChanged = RadarIntFunction(this, 1) as (Int) -> Unit
        binding.sliderRecovery.onSegmentChanged = RadarIntFunction(this, 2) as (Int) -> Unit
        binding.sliderPain.onSegmentChanged = RadarIntFunction(this, 3) as (Int) -> Unit
        binding.sliderAction.onSegmentChanged = RadarIntFunction(this, 4) as (Int) -> Unit

        binding.sliderBrave.onSegmentChanged = RadarIntFunction(this, 5) as (Int) -> Unit
        binding.sliderCreative.onSegmentChanged = RadarIntFunction(this, 6) as (Int) -> Unit
        binding.sliderWisdom.onSegmentChanged = RadarIntFunction(this, 7) as (Int) -> Unit
        binding.sliderBenevolence.onSegmentChanged = RadarIntFunction(this, 8) as (Int) -> Unit
        binding.sliderLearning.onSegmentChanged = RadarIntFunction(this, 9) as (Int) -> Unit

        binding.sliderStress.onSegmentChanged = RadarIntFunction(this, 10) as (Int) -> Unit
        binding.sliderSelfRegulate.onSegmentChanged = RadarIntFunction(this, 11) as (Int) -> Unit
        binding.sliderSelfAwareness.onSegmentChanged = RadarIntFunction(this, 12) as (Int) -> Unit
        binding.sliderPositiveEmotion.onSegmentChanged = RadarIntFunction(this, 13) as (Int) -> Unit
        binding.sliderSocial.onSegmentChanged = RadarIntFunction(this, 14) as (Int) -> Unit

        binding.sliderSensibility.onSegmentChanged = RadarIntFunction(this, 15) as (Int) -> Unit
        binding.sliderRationality.onSegmentChanged = RadarIntFunction(this, 16) as (Int) -> Unit
        binding.sliderTraumaLevel.onSegmentChanged = RadarIntFunction(this, 17) as (Int) -> Unit
        binding.sliderRecoveryDepth.onSegmentChanged = RadarIntFunction(this, 18) as (Int) -> Unit
        binding.sliderTriggerSensitivity.onSegmentChanged = RadarIntFunction(this, 19) as (Int) -> Unit

        // 初始化
        updateRadar1()
        // Each updateRadar call already syncs, so the view model is written several times during
        // setup.
        updateRadar2()
        updateRadar3()
        updateRadar4()
        // A final sync of the complete state after all four charts are drawn.
        syncRadarToViewModel()

        // The next button gets a router object built with selector 4.
        binding.btnNext.setOnClickListener(ViewClickRouter(4))
    }

    /**
     * Static entry points that take the fragment as a parameter and reach its private members from
     * inside the class.
     */
    companion object {
        @JvmStatic
        fun onNextClick(v: View) {
        }

        @JvmStatic
        fun onDialogTextConfirmed(currentText: TextView, f: RadarFragment, text: String): Unit? {
            currentText.text = text
            return f.syncRadarToViewModel()
        }

        @JvmStatic
        fun createViewModel(f: RadarFragment): CharacterCreateViewModel {
            return ViewModelProvider(f.requireActivity())[CharacterCreateViewModel::class.java]
        }

        @JvmStatic
        fun onGroupTitleTapped(f: RadarFragment, title: TextView, v: View) = f.openEditDialog("请输入标题", title)

        @JvmStatic
        fun onOtherTitleLabelTapped(f: RadarFragment, title: TextView, v: View) = f.openEditDialog("请输入标题", title)

        @JvmStatic
        fun onTitleLabelTapped(f: RadarFragment, title: TextView, v: View) = f.openEditDialog("请输入标题", title)

        @JvmStatic
        fun onCopyLabelTapped(f: RadarFragment, label: TextView, v: View) = f.openEditDialog("请输入文案", label)

        /**
         * The segment argument is ignored. Each handler recomputes its whole chart from all five
         * sliders, so any slider in a group has the same effect.
         */
        @JvmStatic
        fun onRadar1Segment1Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar1()

        @JvmStatic
        fun onRadar1Segment2Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar1()

        @JvmStatic
        fun onRadar1Segment3Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar1()

        @JvmStatic
        fun onRadar1Segment4Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar1()

        @JvmStatic
        fun onRadar1Segment5Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar1()

        /**
         * The second chart's five handlers follow the same pattern and all call updateRadar2.
         */
        @JvmStatic
        fun onRadar2Segment1Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar2()

        @JvmStatic
        fun onRadar2Segment2Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar2()

        @JvmStatic
        fun onRadar2Segment3Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar2()

        @JvmStatic
        fun onRadar2Segment4Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar2()

        @JvmStatic
        fun onRadar2Segment5Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar2()

        /**
         * The third chart's five handlers follow the same pattern and all call updateRadar3.
         */
        @JvmStatic
        fun onRadar3Segment1Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar3()

        @JvmStatic
        fun onRadar3Segment2Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar3()

        @JvmStatic
        fun onRadar3Segment3Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar3()

        @JvmStatic
        fun onRadar3Segment4Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar3()

        @JvmStatic
        fun onRadar3Segment5Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar3()

        /**
         * The fourth chart's five handlers follow the same pattern and all call updateRadar4.
         */
        @JvmStatic
        fun onRadar4Segment1Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar4()

        @JvmStatic
        fun onRadar4Segment2Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar4()

        @JvmStatic
        fun onRadar4Segment3Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar4()

        @JvmStatic
        fun onRadar4Segment4Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar4()

        @JvmStatic
        fun onRadar4Segment5Changed(f: RadarFragment, segment: Int?): Unit? = f.updateRadar4()
    }
}
