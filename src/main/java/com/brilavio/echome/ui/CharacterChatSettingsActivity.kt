/*
 * Screen where the user edits a character's chat settings: reply count, five on/off toggles and a
 * free-text AI prompt. Clicks and toggles reach the listener objects, which call the static
 * companion handlers, and those forward each change to the view model. The view model publishes a
 * single state object that render redraws in full. Success and error are one-shot flags that
 * render shows once and then clears through the view model.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.listener.CharacterChatSettingsCheckListener
import app.ui.listener.CharacterChatSettingsClickListener
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityCharacterChatSettingsBinding
import com.brilavio.echome.ui.viewmodel.CharacterChatSettingsState
import com.brilavio.echome.ui.viewmodel.CharacterChatSettingsViewModel
import com.brilavio.echome.util.ToastUtils

@Route(extras = 1, path = "/character/chat_settings")
class CharacterChatSettingsActivity : BaseActivity<ActivityCharacterChatSettingsBinding, CharacterChatSettingsViewModel>() {

    @JvmField
    @Autowired(name = "sid")
    var sid: String? = null

    @JvmField
    @Autowired(name = "character_name")
    var characterName: String? = null

    override fun bindingInflater(inflater: LayoutInflater) =
        ActivityCharacterChatSettingsBinding.inflate(inflater)

    override fun getViewModel() = ViewModelProvider(this)[CharacterChatSettingsViewModel::class.java]

    companion object {
        @JvmStatic
        fun handleDecrease(activity: CharacterChatSettingsActivity, view: View) = activity.getViewModel().decreaseReplyCount()

        @JvmStatic
        fun handleIncrease(activity: CharacterChatSettingsActivity, view: View) = activity.getViewModel().increaseReplyCount()

        @JvmStatic
        fun handleActionDesc(activity: CharacterChatSettingsActivity, button: CompoundButton, checked: Boolean) = activity.getViewModel().setAllowActionDesc(checked)

        @JvmStatic
        fun handleEmoji(activity: CharacterChatSettingsActivity, button: CompoundButton, checked: Boolean) = activity.getViewModel().setAllowEmoji(checked)

        @JvmStatic
        fun handleNudge(activity: CharacterChatSettingsActivity, button: CompoundButton, checked: Boolean) = activity.getViewModel().setAllowNudge(checked)

        @JvmStatic
        fun handleTransfer(activity: CharacterChatSettingsActivity, button: CompoundButton, checked: Boolean) = activity.getViewModel().setAllowTransfer(checked)

        @JvmStatic
        fun handleVoice(activity: CharacterChatSettingsActivity, button: CompoundButton, checked: Boolean) = activity.getViewModel().setAllowVoice(checked)

        /**
         * The prompt box is not pushed to the view model as the user types, so its current text is
         * copied in here just before save.
         */
        @JvmStatic
        fun handleSave(activity: CharacterChatSettingsActivity, view: View) {
            activity.getViewModel().updateAiPrompt(activity.binding.etAiPrompt.text.toString())
            activity.getViewModel().save()
        }

        /**
         * Private because only the LiveData observer in observeViewModel uses it.
         */
        @JvmStatic
        private fun handleState(activity: CharacterChatSettingsActivity, state: CharacterChatSettingsState) = activity.render(state)
    }

    override fun initData() {
        super.initData()
        // Passes whatever sid holds at this point, which can still be null.
        getViewModel().init(sid)
    }

    override fun setupViews() {
        super.setupViews()
        // Copies the "sid" and "character_name" extras into the annotated fields.
        ARouter.getInstance().inject(this)
        // Each listener gets this activity and a fixed index.
        binding.btnDecrease.setOnClickListener(CharacterChatSettingsClickListener(this, 0))
        binding.btnIncrease.setOnClickListener(CharacterChatSettingsClickListener(this, 1))
        binding.switchActionDesc.setOnCheckedChangeListener(CharacterChatSettingsCheckListener(this, 0))
        binding.switchEmoji.setOnCheckedChangeListener(CharacterChatSettingsCheckListener(this, 1))
        binding.switchNudge.setOnCheckedChangeListener(CharacterChatSettingsCheckListener(this, 2))
        binding.switchTransfer.setOnCheckedChangeListener(CharacterChatSettingsCheckListener(this, 3))
        binding.switchVoice.setOnCheckedChangeListener(CharacterChatSettingsCheckListener(this, 4))
        binding.btnSave.setOnClickListener(CharacterChatSettingsClickListener(this, 2))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observer is tied to this activity's lifecycle, so render runs only while the screen
        // is active.
        getViewModel().state.observe(this) { state -> handleState(this, state) }
    }

    private fun render(state: CharacterChatSettingsState) {
        binding.tvReplyCount.text = state.maxReplyCount.toString()
        // Keeps the count within 1 to 10. At 1, decrease is disabled. At 10, increase is disabled.
        // At 5, both stay enabled.
        binding.btnDecrease.isEnabled = state.maxReplyCount > 1
        binding.btnIncrease.isEnabled = state.maxReplyCount < 10

        // When a value changes, assigning isChecked also fires the check listeners, so the view
        // model is sent back the value it already holds.
        binding.switchActionDesc.isChecked = state.allowActionDesc
        binding.switchEmoji.isChecked = state.allowEmoji
        binding.switchNudge.isChecked = state.allowNudge
        binding.switchTransfer.isChecked = state.allowTransfer
        binding.switchVoice.isChecked = state.allowVoice

        // The prompt is skipped while the user is typing, which keeps their edits and cursor. It
        // is also skipped when the text already matches.
        if (!binding.etAiPrompt.hasFocus() && binding.etAiPrompt.text.toString() != state.aiPrompt) {
            binding.etAiPrompt.setText(state.aiPrompt)
        }

        binding.btnSave.isEnabled = !state.isLoading
        binding.btnSave.text = if (state.isLoading) "保存中..." else "保存设置"

        if (state.saveSuccess) {
            ToastUtils.show(this, "保存成功")
            // The flag is cleared before finishing so a later emission of the same state cannot
            // show the toast again.
            getViewModel().onSaveSuccessHandled()
            finish()
        }

        state.errorMessage?.let {
            ToastUtils.show(this, it)
            // Clearing the error stops the same message from being shown again on the next render.
            getViewModel().onErrorHandled()
        }
    }
}
