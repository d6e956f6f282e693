/*
 * Shows a user's profile as three tabs in a ViewPager2, with titles tied to pages by
 * TabLayoutMediator and a back button that closes the screen. The user comes from the companion
 * property user, which must be assigned before the activity is created. onCreate reads it, passes
 * it to the view and then calls initView.
 */
package com.pelmebex.voaenglish

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import cn.leancloud.AVUser
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.ProfileBinding

class ProfileActivity : MvpBaseActivity<ProfileView, ProfilePresenter, ProfileBinding>() {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    companion object {
        /**
         * Shared across instances. Reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var user: AVUser
    }

    override fun getLayoutId(): Int {
        return R.layout.profile
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        viewPager.adapter = ProfileAdapter(this)
        // Titles are indexed by page position, so their order and count must match
        // ProfileAdapter's three pages.
        val titles = listOf("每日一词作品", "配音秀作品", "成就")
        TabLayoutMediator(
            tabLayout,
            viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position -> tab.text = titles[position] }
        ).attach()
        binding.ivBack.setOnClickListener {
            finish()
        }
        view.user = Companion.user
        view.initView()
    }
}
