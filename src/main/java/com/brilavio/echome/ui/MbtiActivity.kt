/*
 * Runs the onboarding screen at /onboarding/mbti. On it, four radio groups each choose between a
 * top and a bottom letter. Each group's listener moves a caret and a pink highlight to the chosen
 * side. When Next is pressed, the four chosen letters are joined into one uppercase code. That
 * code goes to the experience-tendency screen along with birthday, constellation and gender, which
 * come into the fields through ARouter injection in setupViews. The companion pads the content
 * container so it clears the status and navigation bars.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import app.base.CallbackDispatcher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityMbtiBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.viewmodel.MbtiViewModel

@Route(path = "/onboarding/mbti")
class MbtiActivity : BaseActivity<ActivityMbtiBinding, MbtiViewModel>() {
    override fun bindingInflater(inflater: LayoutInflater): ActivityMbtiBinding {
        return ActivityMbtiBinding.inflate(inflater)
    }

    override fun applyNavBarInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootMbti, CallbackDispatcher(this, 11))
    }

    override fun getViewModel(): MbtiViewModel = ViewModelProvider(this)[MbtiViewModel::class.java]

    @JvmField @Autowired(name = "birthday") var birthday: String? = null
    @JvmField @Autowired(name = "constellation") var constellation: String? = null
    @JvmField @Autowired(name = "gender") var gender: String? = null

    private fun setupGroup(
        group: RadioGroup,
        primary: RadioButton,
        caretTop: ImageView,
        caretBottom: ImageView,
        letterTop: TextView,
        letterBottom: TextView
    ) {
        // Only the primary (top) button counts as primary, so any other id, including -1 from a
        // cleared group, highlights the bottom side.
        group.setOnCheckedChangeListener { _, checkedId ->
            val isPrimary = checkedId == primary.id
            // INVISIBLE keeps the caret's space in the layout, so the letters don't shift when the
            // selection flips.
            caretTop.visibility = if (isPrimary) View.VISIBLE else View.INVISIBLE
            caretBottom.visibility = if (isPrimary) View.INVISIBLE else View.VISIBLE

            val pink = getColor(R.color.color_mbti_letter_pink)
            val gray = getColor(R.color.color_text_secondary_gray)
            letterTop.setTextColor(if (isPrimary) pink else gray)
            letterBottom.setTextColor(if (isPrimary) gray else pink)
    }
}

    private fun applyGroupSelection(group: RadioGroup, primary: RadioButton) {
        group.check(group.checkedRadioButtonId)
    }

    /**
     * For each group this takes the top letter when the top button is checked and the bottom
     * letter otherwise, including when neither is checked. With groups 1 and 3 on top, the result
     * is top1 + bottom2 + top3 + bottom4, uppercased.
     */
    private fun computeMbti(): String {
        val i = if (binding.rbTop1.isChecked) binding.topLetter1.text.toString() else binding.bottomLetter1.text.toString()
        val s = if (binding.rbTop2.isChecked) binding.topLetter2.text.toString() else binding.bottomLetter2.text.toString()
        val t = if (binding.rbTop3.isChecked) binding.topLetter3.text.toString() else binding.bottomLetter3.text.toString()
        val j = if (binding.rbTop4.isChecked) binding.topLetter4.text.toString() else binding.bottomLetter4.text.toString()
        return (i + s + t + j).uppercase()
    }

    override fun setupViews() {
        super.setupViews()
        // Injection has to happen before the Next handler reads birthday, constellation and
        // gender; otherwise they pass through as null.
        ARouter.getInstance().inject(this)

        setupGroup(binding.rg1, binding.rbTop1, binding.caretTop1, binding.caretBottom1, binding.topLetter1, binding.bottomLetter1)
        setupGroup(binding.rg2, binding.rbTop2, binding.caretTop2, binding.caretBottom2, binding.topLetter2, binding.bottomLetter2)
        setupGroup(binding.rg3, binding.rbTop3, binding.caretTop3, binding.caretBottom3, binding.topLetter3, binding.bottomLetter3)
        setupGroup(binding.rg4, binding.rbTop4, binding.caretTop4, binding.caretBottom4, binding.topLetter4, binding.bottomLetter4)

        // post defers these calls until the queued layout work on the root view has run.
        binding.root.post {
            applyGroupSelection(binding.rg1, binding.rbTop1)
            applyGroupSelection(binding.rg2, binding.rbTop2)
            applyGroupSelection(binding.rg3, binding.rbTop3)
            applyGroupSelection(binding.rg4, binding.rbTop4)
        }

        binding.btnNext.setOnClickListener {
            val value = computeMbti()
            // 跳转到体验与人格倾向页，并透传已选字段
            Navigator.toExperienceTendency(
                this,
                birthday,
                constellation,
                gender,
                value
            )
        }
    }

    companion object {
        @JvmStatic
        fun applyNavBarInsetsListener(a: MbtiActivity, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // If the status bar is 24px and the navigation bar 48px, the container gets top
            // padding 24 and bottom padding 48 and keeps its left and right padding. The insets
            // come back unconsumed, so child views still receive them.
            val sys = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            a.binding.containerMbti.setPadding(a.binding.containerMbti.paddingLeft, sys.top, a.binding.containerMbti.paddingRight, nav.bottom)
            return insets
        }
    }
}
