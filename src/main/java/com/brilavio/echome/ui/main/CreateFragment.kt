/*
 * Shows the create screen with two entry points, one to character creation and one to plot
 * creation. The view model is resolved lazily through FragmentSupplier and handed to the base
 * fragment through getViewModel. setupViews widens both tap targets and attaches
 * CreateFragmentClickListener with indices 0 and 1. The companion handlers check the teen flag on
 * every click; if it is set they show a toast and stop, otherwise they navigate using the
 * fragment's context.
 */
package com.brilavio.echome.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.callback.CreateFragmentClickListener
import app.callback.FragmentSupplier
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
     * Lazy, so the view model is resolved on first access rather than when the fragment is
     * constructed.
     */
    private val viewModelInstance by lazy(FragmentSupplier(this, 0) as () -> MainViewModel)
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreateBinding {
        return FragmentCreateBinding.inflate(inflater, container, false)
    }
    override fun getViewModel(): MainViewModel = viewModelInstance

    override fun setupViews() {
        binding.tvCreateRole.setEnlargeClickArea(180, 180, 130, 180)
        binding.tvCreateExperience.setEnlargeClickArea(30, 30, 10, 150)
        binding.tvCreateRole.setOnClickListener(CreateFragmentClickListener(this, 0))
        binding.tvCreateExperience.setOnClickListener(CreateFragmentClickListener(this, 1))
    }

    /**
     * Read on each click rather than cached, so a change to teen_enabled applies without
     * recreating the fragment; a missing key counts as off.
     */
    private fun isTeenEnabled(): Boolean = Prefs.sp.getBoolean("teen_enabled", false)

    companion object {
        @JvmStatic
        fun createViewModel(f: CreateFragment): MainViewModel = ViewModelProvider(f).get(MainViewModel::class.java)

        @JvmStatic
        fun onCreateClick(f: CreateFragment, v: View) {
            if (f.isTeenEnabled()) {
                ToastUtils.show(f.requireContext(), "青少年模式禁止使用该功能")
                return
            }
            Navigator.toCharacterCreate(f.requireContext())
        }

        @JvmStatic
        fun onCreateTabClick(f: CreateFragment, v: View) {
            if (f.isTeenEnabled()) {
                ToastUtils.show(f.requireContext(), "青少年模式禁止使用该功能")
                return
            }
            Navigator.toPlotCreate(f.requireContext())
        }
    }

}
