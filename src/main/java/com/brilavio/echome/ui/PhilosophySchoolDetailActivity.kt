/*
 * Shows a school's Chinese name, English name and description, all read from Intent extras, in an
 * overlay that closes with a fade. The select button and the see-other link each set a result that
 * holds an action string and the school key, then close the screen. Tapping the root or pressing
 * back closes it without setting a result. The companion holds the static handlers for insets and
 * clicks, and each takes the activity as its first argument.
 */
package com.brilavio.echome.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import app.base.CallbackDispatcher
import app.ui.listener.PhilosophySchoolDetailClickListener
import app.ui.listener.ViewClickRouter
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityPhilosophySchoolDetailBinding
import com.brilavio.echome.ui.viewmodel.PhilosophySchoolViewModel

/**
 * 流派选择详情页。
 * 通过 setResult(RESULT_OK + Intent extras) 把用户的选择动作（"select" / "cancel"）和流派 key 回传给调用方。
 */
class PhilosophySchoolDetailActivity : BaseActivity<ActivityPhilosophySchoolDetailBinding, PhilosophySchoolViewModel>() {

    override fun bindingInflater(inflater: LayoutInflater): ActivityPhilosophySchoolDetailBinding {
        return ActivityPhilosophySchoolDetailBinding.inflate(inflater)
    }

    override fun getViewModel(): PhilosophySchoolViewModel {
        // A ViewModelProvider scoped to this activity returns the same instance across calls and
        // configuration changes.
        return ViewModelProvider(this)[PhilosophySchoolViewModel::class.java]
    }

    override fun applyNavBarInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootPhilosophySchoolDetail, CallbackDispatcher(this, 13))
    }

    override fun setupViews() {
        super.setupViews()
        ARouter.getInstance().inject(this)

        // A missing extra becomes an empty string after trimming. A missing key therefore gives
        // empty text views and an empty RESULT_KEY.
        val schoolKey = intent.getStringExtra("SCHOOL_KEY").orEmpty().trim()
        val schoolZhFromRoute = intent.getStringExtra("SCHOOL_ZH").orEmpty().trim()
        val schoolEnFromRoute = intent.getStringExtra("SCHOOL_EN").orEmpty().trim()
        val schoolDescFromRoute = intent.getStringExtra("SCHOOL_DESC").orEmpty().trim()

        binding.tvSchoolName.text = schoolZhFromRoute
        binding.tvSchoolEnName.text = schoolEnFromRoute
        binding.tvSchoolDesc.text = schoolDescFromRoute

        // 遮罩：点击空白区域直接关闭
        binding.rootPhilosophySchoolDetail.setOnClickListener { onCloseClicked(it) }
        // Giving the container a click listener makes it clickable, so taps on the card are
        // consumed there and don't reach the root's close handler.
        binding.containerPhilosophySchoolDetail.setOnClickListener(ViewClickRouter(2))

        // Both listeners capture the school key read above, so the result carries the key exactly
        // as it was at setup.
        binding.btnSelect.setOnClickListener(PhilosophySchoolDetailClickListener(this, schoolKey, 0))
        // "查看其他流派"：回传 cancel 后关闭
        binding.tvSeeOther.setOnClickListener(PhilosophySchoolDetailClickListener(this, schoolKey, 1))

        // This callback is tied to the activity's lifecycle and replaces the default back
        // handling.
        onBackPressedDispatcher.addCallback(this) { onBackPressed(this) }
    }

    private fun onBackPressed(callback: OnBackPressedCallback) {
        // 系统返回：直接关闭，不回传结果
        finishWithFade()
    }

    private fun onCloseClicked(view: View) {
        // 直接关闭，不回传结果
        finishWithFade()
    }

    private fun finishWithFade() {
        // The entering screen gets no animation (0), and this screen leaves with the platform
        // fade-out. The call has to follow finish to apply to this exit.
        finish()
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    companion object {
        @JvmStatic
        fun onApplyNavBarInsets(a: PhilosophySchoolDetailActivity, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val statusInsets = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars())
            val navInsets = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars())
            // The top padding clears the status bar and the bottom padding clears the navigation
            // bar. The insets are returned unchanged.
            a.binding.rootPhilosophySchoolDetail.updatePadding(top = statusInsets.top, bottom = navInsets.bottom)
            return insets
        }

        @JvmStatic
        fun onSeeOtherClick(a: PhilosophySchoolDetailActivity, schoolKey: String, view: View) {
            // 通知调用方"不消费选择"，然后关闭自身
            val data = Intent().apply {
                putExtra("RESULT_ACTION", "cancel")
                putExtra("RESULT_KEY", schoolKey)
            }
            // Select and cancel both use RESULT_OK, so a caller tells them apart only by
            // RESULT_ACTION.
            a.setResult(Activity.RESULT_OK, data)
            a.finishWithFade()
        }

        @JvmStatic
        fun onSelectClick(a: PhilosophySchoolDetailActivity, schoolKey: String, view: View) {
            val data = Intent().apply {
                putExtra("RESULT_ACTION", "select")
                putExtra("RESULT_KEY", schoolKey)
            }
            a.setResult(Activity.RESULT_OK, data)
            a.finishWithFade()
        }

        @JvmStatic
        fun onContainerClick(view: View) {
            // no-op
        }
    }
}
