/*
 * Shows a three-tab memory screen for one sid. setupViews reads the routed sid and hands it to a
 * MemoryPagerAdapter, which builds one fragment per page. It then links the pager to the tab
 * strip, so each tab gets a fixed title by its position.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayoutMediator
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityMemoryBinding
import com.brilavio.echome.ui.viewmodel.MemoryViewModel

@Route(extras = 1, path = "/chat/memory")
class MemoryActivity : BaseActivity<ActivityMemoryBinding, MemoryViewModel>() {
    
    /**
     * Filled by the ARouter inject call in setupViews from the "sid" route parameter, and stays
     * null if the route did not carry one.
     */
    @JvmField
    @Autowired(name = "sid")
    var sid: String? = null
    
    private lateinit var pagerAdapter: MemoryPagerAdapter
    
    override fun bindingInflater(inflater: LayoutInflater): ActivityMemoryBinding {
        return ActivityMemoryBinding.inflate(inflater)
    }
    
    override fun getViewModel(): MemoryViewModel {
        return ViewModelProvider(this)[MemoryViewModel::class.java]
    }
    
    override fun setupViews() {
        super.setupViews()
        ARouter.getInstance().inject(this)
        
        binding.tvCenterTitle.text = "记忆"
        
        // This must come after inject so that sid holds the routed value; a missing sid becomes an
        // empty string passed to every page.
        pagerAdapter = MemoryPagerAdapter(this, sid ?: "")
        binding.viewPager.adapter = pagerAdapter
        
        // Titles follow the adapter's positions 0, 1 and anything else, so reordering pages means
        // changing both places.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> "羁绊事件簿"
                1 -> "心动存档"
                else -> "重要日期"
            }
        }.attach()
    }
}
