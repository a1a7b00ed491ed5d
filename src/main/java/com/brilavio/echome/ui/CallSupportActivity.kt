/*
 * Drives a page where a user pastes a post link for review and later claims a reward once the post
 * is approved. Server status from the view model's status LiveData and the local override in
 * localState both feed resolveUi, which picks one of five page states. render then sets the input,
 * the button, the hints and the alpha from that state. onPrimaryAction sets localState to InFlight
 * and renders before it calls submit or claimReward, so the button disables at once. Success
 * callbacks and error states in handleUiState then clear or replace the override and re-render
 * from whatever status the view model currently holds.
 */
package com.brilavio.echome.ui

import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.KeyEvent
import android.widget.TextView
import app.ui.listener.CallSupportClickListener
import app.ui.listener.CallSupportFunction
import app.ui.listener.EditorActionDispatcher
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityCallSupportBinding
import com.brilavio.echome.network.model.CallSubmissionStatusData
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.state.UiState
import com.brilavio.echome.ui.viewmodel.CallSupportViewModel
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.ToastUtils
import java.util.Locale

@Route(path = "/profile/call_support", extras = 1)
class CallSupportActivity : BaseActivity<ActivityCallSupportBinding, CallSupportViewModel>() {

    /**
     * 页面主状态
     */
    enum class CallPageState {
        Initial,
        InFlight,
        SubmittedPending,
        ApprovedUnclaimed,
        Rejected
    }

    /**
     * Local override that resolveUi checks before any server data: Auto defers to the status,
     * InFlight forces the waiting state, and ForceInitial and ResetToInitial both force Initial.
     */
    enum class LocalUiState {
        Auto,
        InFlight,
        ForceInitial,
        ResetToInitial
    }

    /**
     * Stays ForceInitial after a claim or a rejected-retry until a submit succeeds or fails, so
     * the page keeps showing the input even if the server status is unchanged.
     */
    private var localState = LocalUiState.Auto

    /**
     * ViewModelProvider scoped to this activity returns the same instance on every call, so the
     * repeated getViewModel() calls below all share one status LiveData.
     */
    override fun getViewModel(): CallSupportViewModel {
        return ViewModelProvider(this).get(CallSupportViewModel::class.java)
    }

    override fun bindingInflater(inflater: LayoutInflater): ActivityCallSupportBinding {
        return ActivityCallSupportBinding.inflate(inflater)
    }

    /**
     * Only errors that arrive while a request is pending undo the override; the page then falls
     * back to the last server status, e.g. a failed retry after a rejection shows Rejected again.
     */
    override fun handleUiState(state: UiState) {
        super.handleUiState(state)
        if (state is UiState.Error && localState == LocalUiState.InFlight) {
            localState = LocalUiState.Auto
            render(getViewModel().status.value)
        }
    }

    override fun initData() {
        super.initData()
        val text = "在下方粘贴链接并提交后，可等待客服审核后，可在该页面领取奖励。帖子有效赞数按照审核时的点赞数决定。每篇帖子只可被提交和审核一次，预计审核时间为1-2天。<br><br>" +
                "奖励规则如下：<br>" +
                "<font color=\"#A57EF4\">15赞获得20个豆</font><br>" +
                "<font color=\"#A57EF4\">100赞获得150个豆</font><br>" +
                "<font color=\"#A57EF4\">500赞获得800豆</font><br>" +
                "奖励以审核时的点赞数为准，请等待帖子点赞攒够了之后再提交可拿多次奖励哦。"
        // FROM_HTML_MODE_COMPACT turns the br and font color tags in the rule text into line
        // breaks and coloured spans.
        binding.tvAction.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        // 初始化：拉一次提交状态
        getViewModel().loadStatus()
    }

    /**
     * Each observer and listener is built from a shared dispatcher class with this activity and an
     * index; the companion's static forwarders expose the private handlers with a matching
     * activity-first shape.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().status.observe(this, CallSupportFunction(this, 0) as (CallSubmissionStatusData?) -> Unit)
        getViewModel().submitOk.observe(this, CallSupportFunction(this, 1) as (Long?) -> Unit)
        getViewModel().claimOk.observe(this, CallSupportFunction(this, 2) as (Long?) -> Unit)
    }

    /**
     * Ignores null or non-positive ids; on a positive id it drops the InFlight override so
     * resolveUi reads the server status again.
     */
    private fun onSubmitSucceeded(id: Long?) {
        if (id != null && id > 0) {
            ToastUtils.show(this, "提交成功")
            localState = LocalUiState.Auto
            render(getViewModel().status.value)
        }
    }

    /**
     * ForceInitial makes resolveUi return Initial whatever the stale status says, e.g. a status
     * still marked approved with reward_claimed false.
     */
    private fun onRewardClaimed(rewardAmount: Long?) {
        if (rewardAmount != null && rewardAmount > 0) {
            ToastUtils.show(this, "领取成功")
            // 立即回到初始状态
            localState = LocalUiState.ForceInitial

            // 清空输入栏
            binding.etLink.setText("")
            render(getViewModel().status.value)
        }
    }

    /**
     * Read only while rendering InFlight, to choose between the submitting and claiming labels; it
     * must be set before that render.
     */
    private var pendingAction = PendingAction.Submit


    enum class PendingAction { Submit, Claim }

    override fun setupViews() {
        super.setupViews()
        ARouter.getInstance().inject(this) // 自动注入extra参数
        binding.titleBarCenter.text = ""

        binding.btnSubmit.setOnClickListener(CallSupportClickListener(this, 0))
        binding.etLink.setOnEditorActionListener(EditorActionDispatcher(this, 0))
        binding.etLink.addTextChangedListener(SimpleAfterTextChanged(CallSupportFunction(this, 3) as (String) -> Unit))
        binding.btnLinkPasteTip.setOnClickListener(CallSupportClickListener(this, 1))
        // The poster comes from a fixed remote image address, so nothing on the page depends on
        // local resources for it.
        ImageLoader.load(binding.ivRewardPoster, "https://cdn.app.example/image/system/img_up_poster.webp")
        binding.llRule.setOnClickListener(CallSupportClickListener(this, 2))

    }

    /**
     * Branches on the same resolved state that render shows, so a tap always matches the visible
     * button label.
     */
    private fun onPrimaryAction() {
        val status = getViewModel().status.value
        when (resolveUi(status)) {
            CallPageState.Initial -> {
                val url = binding.etLink.text?.toString()?.trim().orEmpty()
                if (!isValidUrl(url)) {
                    ToastUtils.show(this, "请输入正确的链接")
                    return
                }
                // The order matters: pendingAction and localState are set and rendered before the
                // request starts, which disables the button and blocks a second tap while the call
                // runs.
                pendingAction = PendingAction.Submit
                localState = LocalUiState.InFlight
                render(status) // 立即切“提交中”
                getViewModel().submit(url)
            }

            CallPageState.InFlight,
            CallPageState.SubmittedPending -> {
                // 等待/已提交：不可操作（按钮已禁用，这里兜底）
                return
            }

            CallPageState.ApprovedUnclaimed -> {
                // A blank or missing cid stops the claim before any request, leaving the page in
                // ApprovedUnclaimed.
                val cid = status?.cid?.trim().orEmpty()
                if (cid.isBlank()) {
                    ToastUtils.show(this, "缺少领取信息")
                    return
                }
                pendingAction = PendingAction.Claim
                localState = LocalUiState.InFlight
                render(status) // 立即切“领取中”
                getViewModel().claimReward(cid)
            }

            CallPageState.Rejected -> {
                // 重新输入：清空输入，回到可提交态
                localState = LocalUiState.ForceInitial
                binding.etLink.setText("")
                render(status)
                binding.etLink.requestFocus()
            }
        }
    }

    /**
     * 按状态渲染页面：
     * - 输入态：Initial
     * - 等待：InFlight
     * - 已提交：SubmittedPending
     * - 审核通过待领取：ApprovedUnclaimed
     * - 审核不通过：Rejected（仍回到可提交）
     */
    private fun render(data: CallSubmissionStatusData?) {

        val state = resolveUi(data)
        // 顶部提示区（状态感知）
        binding.cardRejected.visibility = if (state == CallPageState.Rejected) View.VISIBLE else View.GONE
        binding.tvApprovedHint.visibility =
            if (state == CallPageState.ApprovedUnclaimed) View.VISIBLE else View.GONE
        // 输入框是否可用
        binding.etLink.isEnabled = state == CallPageState.Initial // 非 Initial 态禁用输入框交互
        binding.etLink.isFocusable = state == CallPageState.Initial
        binding.etLink.isFocusableInTouchMode = state == CallPageState.Initial

        // 非 Initial 态强制展示提交的 post_url
        if (state != CallPageState.Initial) {
            // The field is only rewritten when its trimmed text differs from post_url, so repeated
            // renders don't reset the text; the cursor is then put at the end.
            val originalUrl = data?.post_url?.trim()?.takeIf { it.isNotBlank() }.orEmpty()
            if (originalUrl.isNotBlank()) {
                val current = binding.etLink.text?.toString()?.trim().orEmpty()
                if (current != originalUrl) {
                    binding.etLink.setText(originalUrl)
                    binding.etLink.setSelection(binding.etLink.text?.length ?: 0)
                }
            }
        }

        // 主按钮（禁用样式规则）：
        // - Initial：输入合法才可点；不合法禁用但仅降透明度
        // - InFlight/SubmittedPending：禁用
        // - ApprovedUnclaimed：奖励数量大于 0 时可点
        val inputUrl = binding.etLink.text?.toString()?.trim().orEmpty()
        // This can be true only in Initial, so other states never enable the button through input
        // validity.
        val canSubmitInput = state == CallPageState.Initial && isValidUrl(inputUrl)

        when (state) {
            CallPageState.Initial -> {
                binding.btnSubmitText.text = "提交链接"
                binding.btnSubmit.isEnabled = canSubmitInput
                binding.btnSubmit.setBackgroundResource(R.drawable.bg_call_support_submit_btn)
            }

            CallPageState.InFlight -> {
                binding.btnSubmitText.text = pendingAction.let {
                    when (it) {
                        CallSupportActivity.PendingAction.Submit -> "正在提交"
                        CallSupportActivity.PendingAction.Claim -> "正在领取"
                    }
                }
                binding.btnSubmit.isEnabled = false
                binding.btnSubmit.setBackgroundResource(R.drawable.bg_call_support_submit_btn)
            }

            CallPageState.SubmittedPending -> {
                binding.btnSubmitText.text = "已提交链接，等待审核"
                binding.btnSubmit.isEnabled = false
                binding.btnSubmit.setBackgroundResource(R.drawable.bg_call_support_submit_btn_disabled)
            }

            CallPageState.ApprovedUnclaimed -> {
                // A null reward_amount becomes 0, giving a zero label and a disabled button.
                val amount = data?.reward_amount ?: 0
                binding.btnSubmitText.text = "领取${amount}石头"
                binding.btnSubmit.isEnabled = amount > 0
                binding.btnSubmit.setBackgroundResource(R.drawable.bg_call_support_submit_btn)
                binding.tvApprovedHint.text = "恭喜您的帖子满足要求，请点击按钮领取奖励"
            }

            CallPageState.Rejected -> {
                binding.btnSubmitText.text = "重新提交新链接"
                binding.btnSubmit.isEnabled = true
                binding.btnSubmit.setBackgroundResource(R.drawable.bg_call_support_submit_btn)
                // A blank or missing review_remark falls back to a fixed list of common reasons.
                val reason = data?.review_remark?.trim().orEmpty().ifBlank {
                    "内容不满足要求/帖子已被删除/帖子未打tag……"
                }
                binding.tvRejectedReason.text = "您提交的帖子未能满足要求，理由如下\n$reason"
            }
        }

        val disabledAlpha = 0.55f
        // Initial fades an invalid-input button to 0.55; elsewhere a disabled button fades too,
        // except SubmittedPending, which stays at full alpha and shows the disabled drawable
        // instead.
        if (state == CallPageState.Initial) {
            binding.btnSubmit.alpha = if (canSubmitInput) 1f else disabledAlpha
        } else {
            // 其他状态由是否可点击控制透明度
            binding.btnSubmit.alpha =
                if (state == CallPageState.SubmittedPending || binding.btnSubmit.isEnabled) 1f else disabledAlpha
        }

        // ResetToInitial lasts for a single render and then returns to Auto.
        if (localState == LocalUiState.ResetToInitial) {
            localState = LocalUiState.Auto
        }
    }


    /**
     * Checks run in a fixed order: local override, then null data, then reward_claimed, then
     * review_status. For example, with Auto, reward_claimed null and review_status " Approved ",
     * trimming and lowercasing give "approved", which maps to ApprovedUnclaimed.
     */
    private fun resolveUi(data: CallSubmissionStatusData?): CallPageState {
        // 请求中：强制进入等待
        when (localState) {
            LocalUiState.InFlight -> return CallPageState.InFlight
            LocalUiState.ForceInitial -> return CallPageState.Initial
            LocalUiState.ResetToInitial -> return CallPageState.Initial
            LocalUiState.Auto -> Unit
        }

        // data 为空：一律视为初始 Initial
        if (data == null) return CallPageState.Initial

        // reward_claimed=true，返回初始态
        if (data.reward_claimed == true) return CallPageState.Initial

        // 按 review_status 精确匹配（仅这些枚举）
        return when (data.review_status?.trim()?.lowercase(Locale.ROOT)) {
            "approved" -> CallPageState.ApprovedUnclaimed
            "submitted" -> CallPageState.SubmittedPending
            "rejected" -> CallPageState.Rejected
            else -> {
                // 未命中任何枚举：兜底回初始态
                CallPageState.Initial
            }
        }
    }

    /**
     * Forwards only the final text and passes an empty string when the Editable is null; the other
     * two callbacks do nothing.
     */
    class SimpleAfterTextChanged(private val block: (String) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            block(s?.toString() ?: "")
        }
    }

    /**
     * Trims the input, rejects a blank string, and otherwise requires the whole string to match
     * Patterns.WEB_URL rather than just contain a URL.
     */
    private fun isValidUrl(str: String): Boolean {
        val s = str.trim()
        if (s.isBlank()) return false
        return android.util.Patterns.WEB_URL.matcher(s).matches()
    }


    companion object {
        @JvmStatic
        fun onSubmitClick(a: CallSupportActivity, v: View) = a.onPrimaryAction()

        @JvmStatic
        fun onLinkPasteTipClick(a: CallSupportActivity, v: View) {
            // Only focuses the input field; it does not read or paste anything.
            a.binding.etLink.requestFocus()
        }

        @JvmStatic
        fun onRuleClick(a: CallSupportActivity, v: View) {
            Navigator.toCommonWeb(a, "https://app.example/activity/rules.html", "活动规则")
        }

        @JvmStatic
        fun render(a: CallSupportActivity, data: CallSubmissionStatusData?): Unit? = a.render(data)

        @JvmStatic
        fun onSubmitSucceeded(a: CallSupportActivity, id: Long?): Unit? = a.onSubmitSucceeded(id)

        @JvmStatic
        fun onRewardClaimed(a: CallSupportActivity, rewardAmount: Long?): Unit? = a.onRewardClaimed(rewardAmount)

        /**
         * The new text is ignored because render rereads the field itself, so the button enables
         * as soon as the typed link becomes valid.
         */
        @JvmStatic
        fun onLinkTextChanged(a: CallSupportActivity, text: String): Unit? = a.render(a.getViewModel().status.value)

        @JvmStatic
        fun handleEditorAction(a: CallSupportActivity, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // The editor action is consumed only when the button is enabled; returning false
            // leaves the keyboard action to its default handling.
            return if (a.binding.btnSubmit.isEnabled) {
                a.onPrimaryAction()
                true
            } else false
        }
    }
}
