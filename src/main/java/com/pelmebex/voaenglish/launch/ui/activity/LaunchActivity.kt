/*
 * Runs the launch screen through the MVP base class: it sets the launch image, passes resume and
 * stop to the presenter, and sends clicks on the image view to the view. Permission results go
 * through the presenter first. Only results with the launch request code are handled. The
 * presenter returns two flags, and these decide whether the view checks permissions again or shows
 * the prompt for a permanently denied permission.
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
import com.pelmebex.voaenglish.databinding.ActivityLaunchBinding
import com.pelmebex.voaenglish.launch.frame.presenter.LaunchPresenter
import com.pelmebex.voaenglish.launch.frame.view.LaunchView

class LaunchActivity : MvpBaseActivity<LaunchView, LaunchPresenter, ActivityLaunchBinding>(), View.OnClickListener {
    companion object {
        fun newInstance(context: Context)=context.startActivity(Intent(context, LaunchActivity()::class.java))
    }
    var dialog: Dialog? = null
    var permissionsREAD = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Results that carry any other request code are ignored in onRequestPermissionsResult.
     */
    var REQUEST_CODE_LAUNCH = ProjectParameters.REQUEST_CODE_LAUNCH
    override fun getLayoutId(): Int
        = R.layout.activity_launch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpView.initView()
        binding.ivLaunch.setBackgroundResource(R.drawable.luanch_lecture)
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_LAUNCH) {
            // Only flags 0 and 1 are read. For example, [true, x] checks permissions again,
            // [false, true] shows the permanent-denial prompt, and [false, false] also checks
            // permissions again.
            val booleans = presenter.onRequestPermissionsResult(this, requestCode, permissions, grantResults)!!
            if (booleans[0]) {
                mvpView.checkPermissions()
                return
            }
            if (booleans[1]) {
                mvpView.showPermissionPerpetual(requestCode)
                return
            }
            mvpView.checkPermissions()
        }
    }

    override fun onClick(v: View) {
        // The activity is the listener, but only the view with id image causes a reaction.
        if (v.id == R.id.image) {
            mvpView.click()
        }
    }
}
