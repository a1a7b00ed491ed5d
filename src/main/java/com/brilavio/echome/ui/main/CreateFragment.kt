package com.brilavio.echome.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.viewmodel.MainViewModel
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.setEnlargeClickArea

/**
 * 创建页面，角色与剧情创建入口
 */
class CreateFragment: BaseFragment<FragmentCreateBinding, MainViewModel>() {
    /**
     * Created on first access and scoped to this fragment.
     */
    private val viewModelInstance by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreateBinding {
        return FragmentCreateBinding.inflate(inflater, container, false)
    }
    override fun getViewModel(): MainViewModel = viewModelInstance

    override fun setupViews() {
        binding.tvCreateRole.setEnlargeClickArea(180, 180, 130, 180)
        binding.tvCreateExperience.setEnlargeClickArea(30, 30, 10, 150)
        binding.tvCreateRole.setOnClickListener {
            // The flag is read on every click, so turning teen mode on or off takes effect without
            // rebuilding the view.
            if (isTeenEnabled()) {
                ToastUtils.show(requireContext(), "青少年模式禁止使用该功能")
                return@setOnClickListener
            }
            Navigator.toCharacterCreate(requireContext())
        }
        binding.tvCreateExperience.setOnClickListener {
            if (isTeenEnabled()) {
                ToastUtils.show(requireContext(), "青少年模式禁止使用该功能")
                return@setOnClickListener
            }
            Navigator.toPlotCreate(requireContext())
        }
    }

    /**
     * An unset flag counts as teen mode off.
     */
    private fun isTeenEnabled(): Boolean = Prefs.sp.getBoolean("teen_enabled", false)


}
