/*
 * Hosts the introduction page for one subject. setData must be called before the view is created,
 * because onCreateView copies the name into the presenter and then calls initData. initView runs
 * only once the view exists, and onDestroy cancels the presenter's pending requests.
 */
package com.pelmebex.voaenglish.ditchsubtitle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelmebex.common.ui.fragment.MvpBaseFragment
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.base.databinding.FragmentLessonIntroductionBinding

class LessonIntroductionFragment : MvpBaseFragment<LessonIntroductionView, LessonIntroductionPresenter, FragmentLessonIntroductionBinding>() {
    var mName = ""

    companion object {
        fun newInstance(): LessonIntroductionFragment {
            return LessonIntroductionFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lesson_introduction
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mvpView.initView()
    }

    /**
     * The name is copied first so that requests started by initData carry it. Both steps happen
     * before super inflates the layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter.mName = mName
        mvpView.initData()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.cancel()
    }

    fun setData(name:String){
        mName = name
    }
}
