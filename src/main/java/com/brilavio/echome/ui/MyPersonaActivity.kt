/*
 * Edits how the user appears to one sid's character: relationship, preferred name and a persona
 * description. initData loads the stored values for the routed sid. render copies each
 * MyPersonaViewModel state into the three fields and the save button, and the save button sends
 * whatever the fields hold. After a successful save the screen shows a toast and closes.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityMyPersonaBinding
import com.brilavio.echome.ui.viewmodel.MyPersonaState
import com.brilavio.echome.ui.viewmodel.MyPersonaViewModel
import com.brilavio.echome.util.ToastUtils

@Route(extras = 1, path = "/character/my_persona")
class MyPersonaActivity : BaseActivity<ActivityMyPersonaBinding, MyPersonaViewModel>() {
    
    @JvmField
    @Autowired(name = "sid")
    var sid: String? = null
    
    @JvmField
    @Autowired(name = "character_name")
    var characterName: String? = null
    
    override fun bindingInflater(inflater: LayoutInflater): ActivityMyPersonaBinding {
        return ActivityMyPersonaBinding.inflate(inflater)
    }
    
    override fun getViewModel(): MyPersonaViewModel {
        return ViewModelProvider(this)[MyPersonaViewModel::class.java]
    }
    
    override fun setupViews() {
        super.setupViews()
        // Fills the @Autowired fields from the route's parameters.
        ARouter.getInstance().inject(this)
        
        // Save sends the fields' current text, which render fills with the stored values.
        binding.btnSave.setOnClickListener {
            // Arguments go in the order relationship, preferred name, description, as plain
            // strings that may be empty.
            getViewModel().save(
                binding.tvRelationshipValue.text.toString(),
                binding.tvPreferredNameValue.text.toString(),
                binding.tvPersonaDescriptionValue.text.toString()
            )
        }
    }
    
    override fun initData() {
        super.initData()
        // If sid is null, it is passed on unchanged.
        getViewModel().init(sid)
    }
    
    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().state.observe(this) { state ->
            render(state)
        }
    }
    
    /**
     * Runs on every state emission, including loading changes. Each time, the field text is reset
     * to the stored values, so unsaved edits are replaced.
     */
    private fun render(state: MyPersonaState) {
        // Stored values fill the fields, and empty ones fall back to a prompt.
        binding.tvRelationshipValue.setText(state.relationship)
        binding.tvPreferredNameValue.setText(state.preferredName)
        binding.tvPersonaDescriptionValue.setText(state.personaDescription)
        // A hint shows only while a field is empty, so in practice only the placeholder is ever
        // visible as a hint.
        binding.tvRelationshipValue.hint = state.relationship.ifEmpty { "点击设置" }
        binding.tvPreferredNameValue.hint = state.preferredName.ifEmpty { "点击设置" }
        binding.tvPersonaDescriptionValue.hint = state.personaDescription.ifEmpty { "点击设置人设描述" }
        
        // Empty values get one color and stored values another; the check uses state, not what the
        // user has typed.
        binding.tvRelationshipValue.setTextColor(
            if (state.relationship.isEmpty()) 0xFFA8A0AA.toInt() else 0xFF574C4E.toInt()
        )
        binding.tvPreferredNameValue.setTextColor(
            if (state.preferredName.isEmpty()) 0xFFA8A0AA.toInt() else 0xFF574C4E.toInt()
        )
        binding.tvPersonaDescriptionValue.setTextColor(
            if (state.personaDescription.isEmpty()) 0xFFA8A0AA.toInt() else 0xFF574C4E.toInt()
        )
        
        // Blocks repeat saves while a request is loading.
        binding.btnSave.isEnabled = !state.isLoading
        binding.btnSave.text = if (state.isLoading) "保存中..." else "保存设置"
        
        // The save is acknowledged before finish, so the view model can clear the one-shot flag.
        if (state.saveSuccess) {
            ToastUtils.show(this, "保存成功")
            getViewModel().onSaveSuccessHandled()
            finish()
        }
        
        // Each error is shown as a toast once and acknowledged, and the screen stays open for
        // another try.
        state.errorMessage?.let { error ->
            ToastUtils.show(this, error)
            getViewModel().onErrorHandled()
        }
    }
}
