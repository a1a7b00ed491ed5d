/*
 * Hosts a two-tab square screen that swaps between a plot list and a role list kept as child
 * fragments. setupViews picks the starting tab, setupTabs wires the segment switch and search box,
 * and showPlot or showRole records the tab in currentIsRole before switchChild shows that child
 * and hides the other. While teen mode is on, tab changes and search are refused with a toast, and
 * the switch is put back to the tab held in currentIsRole.
 */
package com.brilavio.echome.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.callback.FragmentSupplier
import app.listener.ViewClickDispatcher
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentSquareBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.viewmodel.SquareViewModel
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils

class SquareFragment : BaseFragment<FragmentSquareBinding, SquareViewModel>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSquareBinding.inflate(inflater, container, false)

    private val vm: SquareViewModel by lazy(FragmentSupplier(this, 2) as () -> SquareViewModel)

    override fun getViewModel(): SquareViewModel = vm

    private var currentIsRole = false
    /**
     * Set just before the listener reverts the switch, so that if setChecked fires the listener
     * again, that one callback is swallowed and the flag cleared instead of being treated as a
     * user choice.
     */
    private var suppressSegmentCheckedChange = false

    private fun isTeenEnabled(): Boolean = Prefs.sp.getBoolean("teen_enabled", false)

    override fun setupViews() {
        val squareType = arguments?.getString("square_type")?.trim().orEmpty()
        // Teen mode forces the role tab whatever the argument says. A square_type of " role "
        // trims to "role" and starts on role, while a missing argument becomes "" and starts on
        // plot.
        val initialIsRole = isTeenEnabled() || squareType == "role"
        setupTabs(initialIsRole)
        if (initialIsRole) showRole() else showPlot()
    }

    private fun setupTabs(initialIsRole: Boolean) {
        binding.segmentSwitch.setChecked(if (initialIsRole) 1 else 0, false)
        binding.etSearch.hint = if (initialIsRole) "搜索角色..." else "搜索剧情..."

        binding.segmentSwitch.setOnCheckedChange { index ->
            if (suppressSegmentCheckedChange) {
                suppressSegmentCheckedChange = false
                return@setOnCheckedChange
            }
            if (isTeenEnabled()) {
                ToastUtils.show(requireContext(), "青少年模式禁止使用该功能")
                // Index 1 means role and 0 means plot, as in setupTabs and onSearchClick.
                val backIndex = if (currentIsRole) 1 else 0
                if (index != backIndex) {
                    suppressSegmentCheckedChange = true
                    binding.segmentSwitch.setChecked(backIndex, false)
                }
            } else {
                if (index == 0) { showPlot(); binding.etSearch.hint = "搜索剧情..." }
                else { binding.etSearch.hint = "搜索角色..."; showRole() }
            }
        }
        binding.searchBox.setOnClickListener(ViewClickDispatcher(this, 13))
    }

    private fun showPlot() {
        if (currentIsRole) {
            currentIsRole = false
        }
        switchChild(isRole = false)
    }

    private fun showRole() {
        if (!currentIsRole) {
            currentIsRole = true
        }
        switchChild(isRole = true)
    }

    /**
     * Looks up children by tag so each child is added at most once per child fragment manager.
     * Later switches only show or hide them, which keeps their state. commit is asynchronous, so
     * the change lands on a later main-thread pass.
     */
    private fun switchChild(isRole: Boolean) {
        val fm = childFragmentManager
        val tx = fm.beginTransaction()
        val roleTag = "square_role"
        val plotTag = "square_plot"
        val role = fm.findFragmentByTag(roleTag)
        val plot = fm.findFragmentByTag(plotTag)
        if (isRole) {
            if (role == null) tx.add(binding.contentContainer.id, CharacterFragment(), roleTag) else tx.show(role)
            if (plot != null) tx.hide(plot)
        } else {
            if (plot == null) tx.add(binding.contentContainer.id, PlotFragment(), plotTag) else tx.show(plot)
            if (role != null) tx.hide(role)
        }
        tx.commit()
    }

    companion object {
        @JvmStatic
        fun createViewModel(f: SquareFragment): SquareViewModel = ViewModelProvider(f).get(SquareViewModel::class.java)

        @JvmStatic
        fun onSearchClick(f: SquareFragment, v: View) {
            if (f.isTeenEnabled()) {
                ToastUtils.show(f.requireContext(), "青少年模式禁止使用该功能")
                return
            }
            // Reads the switch's checked index, not currentIsRole, to pick the search type.
            val typeStr = if (f.binding.segmentSwitch.checkedIndex == 1) "role" else "plot"
            Navigator.toSearch(f.requireContext(), typeStr)
        }
    }
}
