package com.pritania.core.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Four-tab pager used when ads are on: free, active ball, game list, mine (the order of the tab
 * labels and icons in MainTabHelper).
 */
class VerticalCarMainAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Keys must run from 0 to size-1 without gaps, because getItemCount returns the map size and
     * ViewPager2 asks for positions 0 upward.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to VerticalCarMainAdapterFreeTabCreator,
        1 to MainAdapterActiveBallTabCreator,
        2 to VerticalCarMainAdapterGameListTabCreator,
        3 to VerticalCarMainAdapterMineTabCreator
    )

    override fun getItemCount(): Int {
        return tabFragmentsCreators.size
    }

    override fun createFragment(position: Int): Fragment {
        // The creator runs on every call, so each request gets a new fragment. A position with no
        // entry throws.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

}
