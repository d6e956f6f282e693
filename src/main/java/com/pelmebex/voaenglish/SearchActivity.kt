/*
 * Hosts the search screen on the MVP base activity, which supplies the view, presenter and
 * binding. onCreate builds the view and then loads its data; onDestroy cancels the presenter's
 * pending request so no callback updates a destroyed screen.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.ActivitySearchBinding

class SearchActivity : MvpBaseActivity<SearchView, SearchPresenter, ActivitySearchBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMvpView().initView()
        // Runs after initView, so the data can fill views that are already set up.
        getMvpView().initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.cancel()
    }

    companion object {
        /**
         * Starts the screen and returns nothing; the caller keeps no handle to it.
         */
        fun newInstance(context: Context) {
            val intent = Intent()
            intent.setClass(context, SearchActivity::class.java)
            context.startActivity(intent)
        }
    }

}
