/*
 * Runs a voice call with a character: VoiceCallViewModel does the call work and this activity only
 * mirrors its state. setupViews injects the name, avatar and sid extras and wires the buttons,
 * initData checks the sid and the microphone permission before asking the view model to start the
 * call, and observeViewModel routes every VoiceCallState into render. render redraws all views on
 * each emission but runs its one-off steps (connecting dots, end result, failure toast) only when
 * the call state differs from lastCallState. The hang-up button and the back gesture share
 * onHangUpClick, whose effect depends on the current call state.
 */
package com.brilavio.echome.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.listener.VoiceCallClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityVoiceCallBinding
import com.brilavio.echome.ui.viewmodel.CallState
import com.brilavio.echome.ui.viewmodel.VoiceCallState
import com.brilavio.echome.ui.viewmodel.VoiceCallViewModel
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.PermissionRequester
import com.brilavio.echome.util.ToastUtils
import kotlin.random.Random

/**
 * 与角色的语音通话页面。通话结束后带 RESULT_OK 返回，extras 为 duration_seconds（通话秒数）
 * 与 billed_coins（扣除的金币）。
 */
@Route(path = "/chat/voice_call", extras = 1)
class VoiceCallActivity : BaseActivity<ActivityVoiceCallBinding, VoiceCallViewModel>() {

    /**
     * Shown as the other side's name; null shows an empty label.
     */
    @JvmField
    @Autowired(name = "name")
    var name: String? = null

    /**
     * Handed to ImageLoader.loadCircle as is, null included.
     */
    @JvmField
    @Autowired(name = "avatar")
    var avatar: String? = null

    /**
     * Session id of the call; initData trims it and closes the screen when it is blank, so
     * startCall is only reached after that check.
     */
    @JvmField
    @Autowired(name = "sid")
    var sid: String? = null

    /**
     * lateinit and created in setupViews; initData and the permission callback use it, so
     * setupViews must have run first.
     */
    private lateinit var permissionRequester: PermissionRequester
    /**
     * Filled by startConnectingDots and emptied by stopConnectingDots; since start always stops
     * first, at most three animators run at once.
     */
    private val dotAnimators = mutableListOf<ObjectAnimator>()

    /**
     * The state last rendered, so the end and failure steps run once per change.
     */
    private var lastCallState: CallState? = null

    /**
     * Lazy because binding is only usable after inflation; render rescales all twenty bars on
     * every emission.
     */
    private val waves: List<View> by lazy {
        with(binding) {
            listOf(wave1, wave2, wave3, wave4, wave5, wave6, wave7, wave8, wave9, wave10,
                wave11, wave12, wave13, wave14, wave15, wave16, wave17, wave18, wave19, wave20)
        }
    }

    override fun bindingInflater(inflater: LayoutInflater) = ActivityVoiceCallBinding.inflate(inflater)
    /**
     * ViewModelProvider keyed on this activity returns the same VoiceCallViewModel on every call,
     * so the companion handlers and render all reach one instance.
     */
    override fun getViewModel(): VoiceCallViewModel = ViewModelProvider(this)[VoiceCallViewModel::class.java]

    override fun setupViews() {
        super.setupViews()
        // Injection fills name, avatar and sid; it must come before they are read below.
        ARouter.getInstance().inject(this)
        permissionRequester = PermissionRequester(this)

        binding.tvName.text = name ?: ""
        ImageLoader.loadCircle(binding.ivAvatar, avatar)
        // These labels are fixed here once; render only changes their visibility and colour.
        binding.tvWaiting.text = "正在等待接通…"
        binding.tvHangingUp.text = "正在挂断…"
        binding.tvHangUp.text = "挂断"

        // The three buttons share one listener class and differ only by the number passed with the
        // activity.
        binding.btnSpeaker.setOnClickListener(VoiceCallClickListener(this, 0))
        binding.btnMute.setOnClickListener(VoiceCallClickListener(this, 1))
        binding.btnHangUp.setOnClickListener(VoiceCallClickListener(this, 2))
        // Leaving the screen hangs up like the button, so no call keeps running behind it.
        onBackPressedDispatcher.addCallback(this) { onHangUpClick(this@VoiceCallActivity, binding.btnHangUp) }
    }

    override fun initData() {
        super.initData()
        // A null sid becomes empty, so null and blank ids both end the screen with the toast.
        val s = sid?.trim().orEmpty()
        if (s.isBlank()) {
            ToastUtils.show(this, "会话无效")
            finish()
            return
        }
        // With the permission already held the call starts at once; otherwise it only starts from
        // onRecordPermissionResult once the user grants it.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            getViewModel().startCall(s)
        } else {
            permissionRequester.requestWithExplanation(
                context = this,
                fragmentManager = supportFragmentManager,
                title = "需要麦克风权限",
                message = "将申请麦克风权限，用于和角色语音通话。",
                permissions = arrayOf(Manifest.permission.RECORD_AUDIO),
                callback = { onRecordPermissionResult(this, it) },
            )
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with the activity as owner delivers states only while it is started and stops
        // at destroy.
        getViewModel().state.observe(this) { render(it) }
    }

    private fun render(state: VoiceCallState) {
        val cs = state.callState
        // Speaker and mute only work while connecting or active; hang-up also stays enabled after
        // a failure so the user can leave.
        val inCall = cs == CallState.CONNECTING || cs == CallState.ACTIVE

        // This when has no else, so a new CallState value fails compilation here until it gets its
        // own text.
        binding.tvStatus.text = when (cs) {
            CallState.CONNECTING -> "正在接通"
            // While hanging up, the last counted duration stays on screen instead of a status
            // word.
            CallState.ACTIVE, CallState.HANGING_UP -> formatDuration(state.durationSeconds)
            CallState.ENDED -> "通话已结束"
            CallState.FAILED -> "通话失败"
        }
        binding.connectingDots.visibility = if (cs == CallState.CONNECTING) View.VISIBLE else View.GONE
        binding.tvWaiting.visibility = if (cs == CallState.CONNECTING) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the wave area's space, so the layout does not jump when
        // the call becomes active.
        binding.waveContainer.visibility = if (cs == CallState.ACTIVE) View.VISIBLE else View.INVISIBLE
        binding.tvHint.text = when {
            cs != CallState.ACTIVE -> ""
            state.isRemoteSpeaking -> "对方正在说话…"
            else -> "请开始说话"
        }
        binding.tvHangingUp.visibility = if (cs == CallState.HANGING_UP) View.VISIBLE else View.GONE

        // The bars move only while the other side speaks; otherwise they lie flat.
        waves.forEach { it.scaleY = if (cs == CallState.ACTIVE && state.isRemoteSpeaking) 0.3f + Random.nextFloat() * 0.7f else 0.3f }

        // Speaker and mute each switch icon, background and label together from their flag.
        binding.ivSpeaker.setImageResource(if (state.isSpeakerOn) R.drawable.ic_call_speaker_active else R.drawable.ic_call_speaker)
        binding.ivSpeaker.setBackgroundResource(if (state.isSpeakerOn) R.drawable.bg_call_action_btn_selected else R.drawable.bg_call_action_btn)
        binding.tvSpeaker.text = if (state.isSpeakerOn) "扬声器已开" else "扬声器"
        binding.ivMute.setImageResource(if (state.isMuted) R.drawable.ic_call_mute_active else R.drawable.ic_call_mute)
        binding.ivMute.setBackgroundResource(if (state.isMuted) R.drawable.bg_call_action_btn_selected else R.drawable.bg_call_action_btn)
        binding.tvMute.text = if (state.isMuted) "已静音" else "静音"
        // The hang-up button changes background and text colour only in HANGING_UP.
        binding.ivHangUp.setBackgroundResource(if (cs == CallState.HANGING_UP) R.drawable.bg_call_hangup_btn_hanging else R.drawable.bg_call_hangup_btn)
        binding.tvHangUp.setTextColor(ContextCompat.getColor(this, if (cs == CallState.HANGING_UP) R.color.call_hangup_text_hanging else R.color.call_hangup_text_normal))
        binding.btnSpeaker.isEnabled = inCall
        binding.btnMute.isEnabled = inCall
        binding.btnHangUp.isEnabled = inCall || cs == CallState.FAILED

        // Everything above is repeatable on each emission; everything below runs once per change
        // of call state, so a duration tick does not restart the dots, set the result twice or
        // post a second finish.
        if (cs == lastCallState) return
        lastCallState = cs
        if (cs == CallState.CONNECTING) startConnectingDots() else stopConnectingDots()
        when (cs) {
            CallState.ENDED -> {
                // Called once when the state first becomes ENDED.
                getViewModel().prepareEndAudio(this)
                // A call that was set up reports its length and cost to the chat.
                state.callData?.let {
                    // Without callData no result is set, so the caller gets the default cancelled
                    // result; duration_seconds prefers endData and falls back to the locally
                    // counted seconds, and billed_coins falls back to 0.
                    setResult(Activity.RESULT_OK, Intent()
                        .putExtra("duration_seconds", state.endData?.duration_seconds ?: state.durationSeconds)
                        .putExtra("billed_coins", state.endData?.billed_coins ?: 0))
                }
                // The screen stays a moment so the end tone and the last state can be seen.
                binding.root.postDelayed({ finish() }, 1500)
            }
            // A failure without an errorMessage shows no toast; the status line still reads the
            // failure text.
            CallState.FAILED -> state.errorMessage?.let { ToastUtils.show(this, it) }
            else -> {}
        }
    }

    /**
     * Fades each dot between alpha 0.2 and 1 over 600 ms, back and forth without end, with start
     * delays of 0, 200 and 400 ms so the pulse runs from dot1 to dot3; it stops any earlier run
     * first so repeated calls never stack animators.
     */
    private fun startConnectingDots() {
        stopConnectingDots()
        listOf(binding.dot1, binding.dot2, binding.dot3).forEachIndexed { i, dot ->
            dotAnimators += ObjectAnimator.ofFloat(dot, View.ALPHA, 0.2f, 1f).apply {
                duration = 600
                startDelay = i * 200L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                start()
            }
        }
    }

    private fun stopConnectingDots() {
        dotAnimators.forEach { it.cancel() }
        dotAnimators.clear()
    }

    /**
     * Minutes and seconds padded to two digits each: 75 gives "01:15", and 3725 gives "62:05"
     * since minutes are not wrapped into hours.
     */
    private fun formatDuration(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)

    override fun onDestroy() {
        // The dot animators repeat forever, so they are cancelled before the views go away.
        stopConnectingDots()
        super.onDestroy()
    }

    /**
     * Static handlers that take the activity as an argument; each change they make reaches the
     * screen through the observed state and render.
     */
    companion object {
        @JvmStatic
        fun onSpeakerClick(a: VoiceCallActivity, v: View) = a.getViewModel().toggleSpeaker()

        @JvmStatic
        fun onMuteClick(a: VoiceCallActivity, v: View) = a.getViewModel().toggleMute()

        /**
         * A failed call has nothing to hang up, so the button closes the screen.
         */
        @JvmStatic
        fun onHangUpClick(a: VoiceCallActivity, v: View) {
            // state.value is null before the first emission, which falls to the else branch and
            // asks the view model to hang up; in HANGING_UP and ENDED repeated taps and back
            // presses do nothing.
            when (a.getViewModel().state.value?.callState) {
                CallState.FAILED -> a.finish()
                CallState.HANGING_UP, CallState.ENDED -> {}
                else -> a.getViewModel().hangUp()
            }
        }

        /**
         * Result of the permission request from initData: on grant the call starts with the same
         * trimmed sid initData checked, on denial the screen closes with a toast, so no call
         * starts without the microphone.
         */
        @JvmStatic
        fun onRecordPermissionResult(a: VoiceCallActivity, granted: Boolean) {
            if (granted) {
                a.getViewModel().startCall(a.sid?.trim().orEmpty())
            } else {
                ToastUtils.show(a, "未授予麦克风权限，无法通话")
                a.finish()
            }
        }
    }
}
