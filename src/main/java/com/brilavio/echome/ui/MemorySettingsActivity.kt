/*
 * Edits one sid's memory summary settings: an auto-summary switch, a summary interval kept between
 * 10 and 50, and a summary prompt. Input from the switch, the buttons and the interval field goes
 * into MemorySettingsViewModel. Its state LiveData is rendered back into the views on each
 * emission. initData loads the settings for the routed sid, and render closes the screen once a
 * save succeeds.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.listener.MemorySettingsClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityMemorySettingsBinding
import com.brilavio.echome.ui.viewmodel.MemorySettingsState
import com.brilavio.echome.ui.viewmodel.MemorySettingsViewModel
import com.brilavio.echome.util.ToastUtils

@Route(extras = 1, path = "/character/memory_settings")
class MemorySettingsActivity : BaseActivity<ActivityMemorySettingsBinding, MemorySettingsViewModel>() {
    
    @JvmField
    @Autowired(name = "sid")
    var sid: String? = null
    
    @JvmField
    @Autowired(name = "character_name")
    var characterName: String? = null
    
    override fun bindingInflater(inflater: LayoutInflater): ActivityMemorySettingsBinding {
        return ActivityMemorySettingsBinding.inflate(inflater)
    }
    
    override fun getViewModel(): MemorySettingsViewModel {
        return ViewModelProvider(this)[MemorySettingsViewModel::class.java]
    }
    
    override fun setupViews() {
        super.setupViews()
        // Fills sid and characterName from the route's parameters; initData later passes sid to
        // the view model.
        ARouter.getInstance().inject(this)
        
        // render also sets isChecked from state, but a CompoundButton only notifies on an actual
        // change, so a matching state does not trigger this listener again.
        binding.switchAutoSummary.setOnCheckedChangeListener { _, isChecked ->
            getViewModel().setAutoSummaryEnabled(isChecked)
        }
        
        // The three buttons each get the same listener type, built with the activity and a
        // distinct integer.
        binding.btnDecrease.setOnClickListener(MemorySettingsClickListener(this, 0))
        
        binding.btnIncrease.setOnClickListener(MemorySettingsClickListener(this, 1))
        
        setupIntervalEditor()
        
        binding.btnSave.setOnClickListener(MemorySettingsClickListener(this, 2))
    }
    
    private fun commitTypedInterval() {
        // Drops focus so the focus listener commits the typed interval.
        if (binding.tvIntervalValue.hasFocus()) binding.tvIntervalValue.clearFocus()
    }
    
    private fun setupIntervalEditor() {
        // The interval only commits on focus loss; for example "7" becomes 10, "80" becomes 50,
        // and "abc" keeps the current state interval, or 10 when no state has arrived yet.
        binding.tvIntervalValue.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Typed values are clamped; unparsable input falls back to the current state
                val newInterval = binding.tvIntervalValue.text.toString().toIntOrNull()?.coerceIn(10, 50)
                    ?: getViewModel().state.value?.summaryInterval
                    ?: 10
                getViewModel().updateSummaryInterval(newInterval)
            }
        }
    }
    
    override fun initData() {
        super.initData()
        // If the route omitted sid, it is null here and is passed on unchanged.
        getViewModel().init(sid)
    }
    
    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().state.observe(this) { state ->
            render(state)
        }
    }
    
    private fun render(state: MemorySettingsState) {
        binding.switchAutoSummary.isChecked = state.autoSummaryEnabled
        
        // When auto-summary is off, the interval row is hidden but its value is kept.
        binding.llSummaryInterval.visibility = if (state.autoSummaryEnabled) View.VISIBLE else View.GONE
        
        // Each state emission rewrites this field, which replaces any typed text that has not been
        // committed yet.
        binding.tvIntervalValue.setText(state.summaryInterval.toString())
        // These bounds match the editor clamp: at 10 the decrease button is disabled, and at 50
        // the increase button is.
        binding.btnDecrease.isEnabled = state.summaryInterval > 10
        binding.btnIncrease.isEnabled = state.summaryInterval < 50
        
        // An empty prompt shows placeholder text in a different color from a prompt that has been
        // set.
        binding.tvSummaryPrompt.setText(state.summaryPrompt.ifEmpty { "点击设置总结提示词" })
        binding.tvSummaryPrompt.setTextColor(
            if (state.summaryPrompt.isEmpty()) 0xFFA8A0AA.toInt() else 0xFF574C4E.toInt()
        )
        
        // Disabled while loading, so save cannot be sent again during a request.
        binding.btnSave.isEnabled = !state.isLoading
        binding.btnSave.text = if (state.isLoading) "保存中..." else "保存设置"
        
        // The save is reported as handled before finish, so the view model can clear this one-shot
        // flag.
        if (state.saveSuccess) {
            ToastUtils.show(this, "保存成功")
            getViewModel().onSaveSuccessHandled()
            finish()
        }
        
        // Each error is shown as a toast once and then acknowledged, and the screen stays open.
        state.errorMessage?.let { error ->
            ToastUtils.show(this, error)
            getViewModel().onErrorHandled()
        }
    }

    /**
     * Static entry points that take the activity and the clicked view; each one forwards to the
     * view model.
     */
    companion object {
        @JvmStatic
        fun onDecreaseClicked(a: MemorySettingsActivity, v: View) = a.getViewModel().decreaseSummaryInterval()

        @JvmStatic
        fun onIncreaseClicked(a: MemorySettingsActivity, v: View) = a.getViewModel().increaseSummaryInterval()

        @JvmStatic
        fun onSaveClicked(a: MemorySettingsActivity, v: View) = a.run { commitTypedInterval(); getViewModel().save() }
    }
}
