/*
 * Hosts the first-run agreement screen. onCreate lets FirstLaunchView set up the page, and the
 * agree and disagree taps go to that view's processOk and processCancel. The fields hold what the
 * view reads and replaces: the open dialogs, the storage permissions to request, and the request
 * code their result comes back under.
 */
package com.pelmebex.voaenglish.launch.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.databinding.ActivityFirstLaunchBinding
import com.pelmebex.voaenglish.launch.frame.presenter.FirstLaunchPresenter
import com.pelmebex.voaenglish.launch.frame.view.FirstLaunchView

/** The first run: the agreement, which the user accepts (agree) or is asked again to accept (disagree). */
class FirstLaunchActivity : MvpBaseActivity<FirstLaunchView, FirstLaunchPresenter, ActivityFirstLaunchBinding>(), View.OnClickListener {
    companion object {
        fun newInstance(context: Context) = context.startActivity(Intent(context, FirstLaunchActivity::class.java))
    }

    /**
     * The permission dialog the view shows; the view dismisses the old one before storing a new
     * one.
     */
    var dialog: Dialog? = null
    /**
     * The tip dialog shown after a disagree tap.
     */
    var cancelDialog: Dialog? = null
    var permissionsREAD = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Taken from ProjectParameters so the permission result can be matched to this request.
     */
    var REQUEST_CODE_LAUNCH = ProjectParameters.REQUEST_CODE_LAUNCH

    override fun getLayoutId(): Int = R.layout.activity_first_launch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpView.initView()
    }

    override fun onClick(v: View) {
        // Taps on any other view are ignored.
        when (v.id) {
            R.id.tv_agree -> mvpView.processOk()
            R.id.tv_disagree -> mvpView.processCancel()
        }
    }
}
