/*
 * Provides the profile pager's three pages. Positions 0 and 1 each create a
 * ProfileDailyWordFragment, position 2 shows achievement stats, and any other position gets an
 * empty Fragment.
 */
package com.pelmebex.voaenglish

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProfileAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ProfileDailyWordFragment()
            1 -> ProfileDailyWordFragment()
            2 -> ProfileAchievementStatsFragment()
            else -> Fragment()
        }
    }
}
