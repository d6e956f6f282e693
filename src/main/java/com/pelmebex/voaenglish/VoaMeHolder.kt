/*
 * Creating the holder titles the item's toolbar and puts a MenuFragment into the container with id
 * fragment_me; bindData does nothing.
 */
package com.pelmebex.voaenglish

import android.graphics.Color
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.main.R
import com.qmuiteam.qmui.widget.QMUITopBar

class VoaMeHolder(itemView: View, val mActivity: FragmentActivity) : RecyclerView.ViewHolder(itemView) {
    init {
        var mToolBar = itemView.findViewById<QMUITopBar>(R.id.includeToolbar)
        mToolBar.setTitle("我的")
                .setTextColor(Color.WHITE)
        // Light mode uses the primary color and dark mode uses black, both under white title text.
        if (MvpBaseActivity.isLight) {
            mToolBar.setBackgroundColor(itemView.resources.getColor(R.color.colorPrimary))
        } else {
            mToolBar.setBackgroundColor(itemView.resources.getColor(R.color.black))

        }
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state.
        mActivity.supportFragmentManager.beginTransaction().replace(R.id.fragment_me, MenuFragment.newInstance(), "MenuFragment").commitAllowingStateLoss()
    }

    fun bindData(position: Int, data: TabListBeanItem) {

    }
}
