/*
 * Shows a two-page pager of draft lists linked to a tab strip: page 0 holds "role" drafts and page
 * 1 holds "plot" drafts. Each tab gets a custom view built by configureTab, which marks only
 * position 0 as selected so it matches the pager's starting page. After that, a tab-selection
 * listener flips the selected state and indicator visibility. setSelected reads the custom view
 * back from the tab, so it does nothing for a tab that never received one.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.CallbackDispatcher
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityDraftBoxBinding
import com.brilavio.echome.ui.viewmodel.ProfileViewModel

@Route(path = "/profile/draft_box")
class DraftBoxActivity : BaseActivity<ActivityDraftBoxBinding, ProfileViewModel>() {
    override fun bindingInflater(inflater: LayoutInflater) = ActivityDraftBoxBinding.inflate(inflater)
    override fun getViewModel(): ProfileViewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
    override fun setupViews() {
        super.setupViews()
        // Lets the user swipe between pages as well as tap the tabs.
        binding.viewPager.isUserInputEnabled = true
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    // Position 0 is the role list, and every other position gets the plot list;
                    // with a count of 2 that means only position 1.
                    0 -> DraftListFragment.newInstance("role")
                    else -> DraftListFragment.newInstance("plot")
                }
            }
        }
        // The adapter must be set before attach(), because TabLayoutMediator throws if ViewPager2
        // has no adapter when it attaches.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, CallbackDispatcher(this, 9)).attach()
        // This listener only changes how the tab looks; the mediator already handles page
        // switching.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) { setSelected(tab, true) }
            override fun onTabUnselected(tab: TabLayout.Tab) { setSelected(tab, false) }
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The view is inflated with attachToRoot false, because assigning tab.customView is what
        // places it in the tab.
        val v = layoutInflater.inflate(R.layout.item_profile_tab, binding.tabLayout, false)
        val tv = v.findViewById<TextView>(R.id.tv_tab)
        val indicator = v.findViewById<View>(R.id.v_indicator)
        tv.text = when (position) { 0 -> "角色"; else -> "剧情" }
        // Only the first tab starts selected, matching the pager's initial page.
        setItemSelected(v, tv, indicator, position == 0)
        tab.customView = v
    }
    private fun setSelected(tab: TabLayout.Tab, selected: Boolean) {
        val view = tab.customView ?: return
        // The text view is looked up as a plain View, since setItemSelected only needs isSelected.
        val tv = view.findViewById<View>(R.id.tv_tab)
        val indicator = view.findViewById<View>(R.id.v_indicator)
        setItemSelected(view, tv, indicator, selected)
    }
    /**
     * Every parameter is nullable, so a layout missing an id simply skips that part.
     */
    private fun setItemSelected(container: View?, textView: View?, indicator: View?, selected: Boolean) {
        container?.isSelected = selected
        textView?.isSelected = selected
        indicator?.visibility = if (selected) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun configureTab(a: DraftBoxActivity, tab: TabLayout.Tab, position: Int) = a.configureTab(tab, position)
    }
}
