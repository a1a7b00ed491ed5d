/*
 * Shows a non-cancelable dialog with a reward amount, reporting a width ratio of 0.8 to its base
 * class; its confirm button calls an optional callback and then dismisses.
 */
package com.brilavio.echome.ui.dialog

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ViewClickDispatcher
import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogCheckinRewardBinding

/**
 * 签到奖励弹窗。
 * - 不可取消
 * - 动态显示奖励数量
 * - 点击确认按钮后关闭
 */
class CheckinRewardDialogFragment : BaseDialogFragment<DialogCheckinRewardBinding>() {

    /**
     * Shown as-is in setupViews; stays 0 if setRewardAmount is not called before the views are set
     * up.
     */
    private var rewardAmount: Int = 0
    private var onConfirm: (() -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCheckinRewardBinding = DialogCheckinRewardBinding.inflate(inflater, container, false)

    override fun getDialogWidthRatio(): Float = 0.8f
    override fun isDialogCancelable(): Boolean = false

    fun setRewardAmount(amount: Int) {
        rewardAmount = amount
    }

    fun setOnConfirm(callback: (() -> Unit)?) {
        onConfirm = callback
    }

    override fun setupViews() {
        binding.tvRewardAmount.text = rewardAmount.toString()
        binding.btnConfirm.setOnClickListener(ViewClickDispatcher(this, 3))
    }

    override fun customizeDialog(dialog: Dialog) {
        // 设置背景变暗效果
        dialog.window?.setDimAmount(0.5f)
    }

    companion object {
        @JvmStatic
        fun onClaimClick(d: CheckinRewardDialogFragment, v: View) {
            d.onConfirm?.invoke()
            d.dismissSafely()
        }
    }
}
