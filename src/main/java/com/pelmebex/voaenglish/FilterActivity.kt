/*
 * Hosts the filter screen: the layout comes from getLayoutId, and once the base onCreate has run,
 * the MVP view sets up the screen. Callers open it through the companion's newInstance, which
 * starts it for a result under the filter request code.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.ActivityFilterBinding

class FilterActivity: MvpBaseActivity<FilterView, FilterPresenter, ActivityFilterBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_filter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, because initView reads mActivity.binding.
        getMvpView().initView()
    }

    companion object {
        /**
         * Caller receives the outcome in onActivityResult under
         * ProjectParameters.REQUEST_CODE_FILTER.
         */
        fun newInstance(context: Activity)  {
            val intent = Intent()
            intent.setClass(context, FilterActivity::class.java)
            context.startActivityForResult(intent, ProjectParameters.REQUEST_CODE_FILTER)
        }
    }

}
