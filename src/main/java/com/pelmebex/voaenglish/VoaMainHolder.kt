/*
 * Creating the holder puts a new LectureMainFragment into the container with id ifRoom through the
 * activity's fragment manager; bindData does nothing.
 */
package com.pelmebex.voaenglish

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.voaenglish.main.R

class VoaMainHolder(itemView: View, val mActivity: FragmentActivity) : RecyclerView.ViewHolder(itemView) {
    init {
        val fragment = LectureMainFragment.newInstance(mActivity)
        mActivity.supportFragmentManager.beginTransaction().replace(R.id.ifRoom, fragment, "VoaSpecialEnglishFragment").commitAllowingStateLoss()
    }

    fun bindData(position: Int, data: TabListBeanItem) {

    }
}
