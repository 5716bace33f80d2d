/*
 * Feeds a ViewPager2 three pages from a map of position to fragment factory: IndexVerticalFragment
 * at 0, RotateTurkeyFragment at 1 and MineFragment at 2. The item count is the map size, and each
 * createFragment call builds a fresh fragment.
 */
package com.pritania.core.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pritania.core.index.IndexVerticalFragment
import com.pritania.fragment.MineFragment
import com.pritania.fragment.RotateTurkeyFragment

class VestTurkeyMainAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { IndexVerticalFragment() },
        1 to { RotateTurkeyFragment() },
        2 to { MineFragment() }
    )

    override fun getItemCount(): Int {
        return tabFragmentsCreators.size
    }

    override fun createFragment(position: Int): Fragment {
        // A position with no map entry, such as 3, throws IndexOutOfBoundsException.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

}
