/*
 * Supplies the memory screen's ViewPager2 with three pages, each a fragment created for the same
 * sid.
 */
package com.brilavio.echome.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brilavio.echome.ui.memory.MemoryDailyFragment
import com.brilavio.echome.ui.memory.MemoryDatesFragment
import com.brilavio.echome.ui.memory.MemoryEventsFragment

class MemoryPagerAdapter(
    private val host: MemoryActivity,
    private val sid: String
) : FragmentStateAdapter(host) {
    
    /**
     * Called lazily per position; any position other than 0 or 1 falls to the dates fragment, and
     * getItemCount keeps positions at 2 or below.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MemoryDailyFragment.newInstance(sid)
            1 -> MemoryEventsFragment.newInstance(sid)
            else -> MemoryDatesFragment.newInstance(sid)
        }
    }
    
    override fun getItemCount(): Int = 3
}
