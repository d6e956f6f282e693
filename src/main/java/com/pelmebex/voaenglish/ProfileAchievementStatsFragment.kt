package com.pelmebex.voaenglish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.pelmebex.voaenglish.main.databinding.ProfileAchievementStatsBinding

/** The profile's achievements tab: win, MVP and full-score counts (none recorded in this program). */
class ProfileAchievementStatsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProfileAchievementStatsBinding.inflate(inflater, container, false).root
}
