/*
 * This onboarding step lets the user pick one tag on each of two three-segment sliders. The
 * profile fields (gender, birthday, constellation, mbti) arrive from the previous step through
 * ARouter injection. Slider changes and the first post both go through applyCurrent, which sets
 * the current-tag text and highlights the chosen label. Done joins the two picks and passes them,
 * with the profile, to the philosophy school screen.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityExperienceTendencyBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.viewmodel.ExperienceTendencyViewModel
import com.brilavio.echome.ui.widget.SegmentSeekBarView

@Route(path = "/onboarding/experience_tendency")
class ExperienceTendencyActivity : BaseActivity<ActivityExperienceTendencyBinding, ExperienceTendencyViewModel>() {

    @Autowired(name = "gender")
    @JvmField var gender: String? = null

    @Autowired(name = "birthday")
    @JvmField var birthday: String? = null

    @Autowired(name = "constellation")
    @JvmField var constellation: String? = null

    @Autowired(name = "mbti")
    @JvmField var mbti: String? = null

    override fun bindingInflater(inflater: LayoutInflater) = ActivityExperienceTendencyBinding.inflate(inflater)
    override fun getViewModel(): ExperienceTendencyViewModel =
        ViewModelProvider(this)[ExperienceTendencyViewModel::class.java]

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun setupViews() {
        super.setupViews()
        // This fills the four @Autowired fields from the intent extras. They are read only later,
        // in the Done click handler.
        ARouter.getInstance().inject(this)
        setupSlider(binding.slider1, binding.currentTag1, binding.label1Left, binding.label1Mid, binding.label1Right)
        setupSlider(binding.slider2, binding.currentTag2, binding.label2Left, binding.label2Mid, binding.label2Right)

        // 首次进入时按当前分段刷新标签
        binding.root.post { applyFirstSlider() }

        binding.btnDone.setOnClickListener {
            val tag = buildLabel()
            Navigator.toPhilosophySchool(
                this,
                birthday,
                constellation,
                gender,
                mbti,
                tag
            )
        }
    }

    private fun applyFirstSlider() {
        applyCurrent(binding.slider1, binding.currentTag1, binding.label1Left, binding.label1Mid, binding.label1Right)
        applyCurrent(binding.slider2, binding.currentTag2, binding.label2Left, binding.label2Mid, binding.label2Right)
    }

    /**
     * Each segment maps to its label text: 0 gives left, 1 gives mid, and any other value gives
     * right. For example, segments 1 and 2 give the mid label of slider 1 and the right label of
     * slider 2, joined by a comma with no space.
     */
    private fun buildLabel(): String {
        val seg1 = binding.slider1.getCurrentSegment()
        val seg2 = binding.slider2.getCurrentSegment()
        val v1 = when (seg1) {
            0 -> binding.label1Left.text
            1 -> binding.label1Mid.text
            else -> binding.label1Right.text
        }
        val v2 = when (seg2) {
            0 -> binding.label2Left.text
            1 -> binding.label2Mid.text
            else -> binding.label2Right.text
        }
        return "$v1,$v2"
    }
    /**
     * When segment is omitted, it is read from the slider's current position. setupSlider passes
     * the callback's value instead.
     */
    private fun applyCurrent(
        slider: SegmentSeekBarView,
        tag: TextView,
        l1: TextView,
        l2: TextView,
        l3: TextView,
        segment: Int = slider.getCurrentSegment()
    ) {
        // 更新当前标签文本
        val current = when (segment) {
            0 -> l1
            1 -> l2
            else -> l3
        }
        tag.text = "当前标签： ${current.text}"

        // 当前项文字高亮，其他项淡化
        val primary = getColor(R.color.color_label_primary)
        val muted = getColor(R.color.color_back_text)

        // The identity comparison gives exactly one of the three labels the primary color and
        // mutes the other two.
        l1.setTextColor(if (current === l1) primary else muted)
        l2.setTextColor(if (current === l2) primary else muted)
        l3.setTextColor(if (current === l3) primary else muted)
    }

    private fun setupSlider(
        slider: SegmentSeekBarView,
        tag: TextView,
        l1: TextView,
        l2: TextView,
        l3: TextView
    ) {
        // The slider reports the new segment as its animation starts, while its progress still
        // holds the old one, so the passed segment is used.
        slider.onSegmentChanged = { seg ->
            applyCurrent(slider, tag, l1, l2, l3, seg)
        }
    }


}
