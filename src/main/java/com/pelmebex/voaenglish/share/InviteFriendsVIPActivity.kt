/*
 * Screen hosting the invite-friends VIP view. It sets a white status bar, binds the view as the
 * layout's click handler, and initializes the view on creation and again on every resume.
 */
package com.pelmebex.voaenglish.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityInviteFriendsVipBinding

class InviteFriendsVIPActivity :
    MvpBaseActivity<InviteFriendsVIPView, InviteFriendsVIPPresenter, ActivityInviteFriendsVipBinding>() {

    companion object {
        /**
         * Starts this screen from the given activity with no extras.
         */
        fun newInstance(context: Activity) {
            val intent = Intent(context, InviteFriendsVIPActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invite_friends_vip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setBarColor(window, resources.getColor(com.pelmebex.common.R.color.color_white))
        StatusBarUtil.setStatusBarWhite(this)
        binding.setOnClick(mvpView)
        mvpView.initView()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every return to the foreground, so on first launch initView runs twice:
        // once in onCreate and again here.
        mvpView.initView()
    }
}
