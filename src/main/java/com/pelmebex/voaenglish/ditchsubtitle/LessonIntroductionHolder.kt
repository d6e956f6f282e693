/*
 * A list item that embeds the introduction fragment in its fragmentContainer once per holder,
 * handing it the subject name, and skips the embed once the detached flag is set.
 */
package com.pelmebex.voaenglish.ditchsubtitle

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.R

class LessonIntroductionHolder(itemView: View, val mActivity: FragmentActivity, private val subjectName: String) : RecyclerView.ViewHolder(itemView) {
    var mLessonIntroductionFragment: LessonIntroductionFragment? = null
    var mLessonIntroductionHolderDetached = false

    /**
     * Only the first bind creates a fragment. If the holder is already marked detached, the new
     * fragment is dropped so a later bind can try again. replace swaps out whatever the container
     * holds, and commitAllowingStateLoss lets the commit go through even after state has been
     * saved.
     */
    fun bindData() {
        if (mLessonIntroductionFragment == null) {
            mLessonIntroductionFragment = LessonIntroductionFragment.newInstance()
            mLessonIntroductionFragment?.setData(subjectName)
            if(mLessonIntroductionHolderDetached){
                mLessonIntroductionFragment = null
                return
            }
            mActivity.supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, mLessonIntroductionFragment!!, "LessonIntroductionFragment")
                    .commitAllowingStateLoss()
        }
    }
}
