package com.pelmebex.voaenglish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.pelmebex.voaenglish.main.databinding.ProfileDailyWordFragmentBinding

/** A profile tab of the user's works; this program keeps none, so it shows its empty text. */
class ProfileDailyWordFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProfileDailyWordFragmentBinding.inflate(inflater, container, false).root
}
