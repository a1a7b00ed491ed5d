/*
 * Gender selection step of sign-up: ARouter injects birthday and constellation, four option views
 * and the next button get SignupGenderClickListener instances with indices 0 to 4, and the
 * companion handlers record the chosen gender and slide an arrow label beside the tapped option.
 * onNextClick passes all three values on to the MBTI step.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import app.ui.listener.SignupGenderClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivitySignupGenderBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.viewmodel.SignupGenderViewModel

@Route(path = "/auth/signup_gender")
class SignupGenderActivity : BaseActivity<ActivitySignupGenderBinding, SignupGenderViewModel>() {
    @JvmField
    @Autowired(name = "birthday")
    var birthday: String? = null

    @JvmField
    @Autowired(name = "constellation")
    var constellation: String? = null

    /**
     * Defaults to female, matching where the arrows are first placed after layout; changing one
     * means changing the other.
     */
    private var selectedGender: String = "female"

    override fun bindingInflater(inflater: LayoutInflater): ActivitySignupGenderBinding =
        ActivitySignupGenderBinding.inflate(inflater)

    override fun getViewModel(): SignupGenderViewModel = ViewModelProvider(this)[SignupGenderViewModel::class.java]

    private fun moveArrowsTo(view: View, animated: Boolean) {
        val arrows = binding.arrowsLabel
        // Centres the arrows on the view vertically: a view at y 300 with height 120 and arrows 40
        // tall gives 300 + 60 - 20 = 340.
        val targetY = view.y + (view.height / 2f) - (arrows.height / 2f)
        if (animated) {
            arrows.animate()
                .y(targetY)
                .setDuration(220)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        } else {
            arrows.y = targetY
        }
    }

    override fun setupViews() {
        super.setupViews()
        // 注入 ARouter 携带的参数
        ARouter.getInstance().inject(this)
        // 性别选项点击：记录选择并移动箭头
        binding.flFemale.setOnClickListener(SignupGenderClickListener(this, 0))
        binding.flMale.setOnClickListener(SignupGenderClickListener(this, 1))
        binding.flNeutral.setOnClickListener(SignupGenderClickListener(this, 2))
        binding.flSecret.setOnClickListener(SignupGenderClickListener(this, 3))

        // 布局完成后定位默认选中项（female）对应箭头
        binding.root.post {
            // Run inside post so placement waits for layout, when heights are known; earlier they
            // would be zero and the arrows would sit off centre.
            moveArrowsTo(binding.flFemale, animated = false)
        }

        binding.btnNext.setOnClickListener(SignupGenderClickListener(this, 4))
    }

    companion object {
        @JvmStatic
        fun onFemaleClick(a: SignupGenderActivity, v: View) { a.selectedGender = "female"; a.moveArrowsTo(v, animated = true) }

        @JvmStatic
        fun onMaleClick(a: SignupGenderActivity, v: View) { a.selectedGender = "male"; a.moveArrowsTo(v, animated = true) }

        @JvmStatic
        fun onNeutralClick(a: SignupGenderActivity, v: View) { a.selectedGender = "neutral"; a.moveArrowsTo(v, animated = true) }

        @JvmStatic
        fun onSecretClick(a: SignupGenderActivity, v: View) { a.selectedGender = "secret"; a.moveArrowsTo(v, animated = true) }

        /**
         * birthday and constellation may still be null here if the extras were absent.
         */
        @JvmStatic
        fun onNextClick(a: SignupGenderActivity, v: View) {
            // 携带 birthday、constellation、gender 到下一步 MBTI 页面
            Navigator.toMbti(a, a.birthday, a.constellation, a.selectedGender)
        }
    }
}
