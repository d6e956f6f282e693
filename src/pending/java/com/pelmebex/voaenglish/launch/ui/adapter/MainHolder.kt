/*
 * Wraps a MainSecondaryView built from the holder's binding, and passes it both data binds and
 * tab-selection events. The view's context must be a MainActivity, because the constructor casts
 * to it. A bind for the position bound last is skipped, so new data arriving for that same
 * position is not passed on.
 */
package com.pelmebex.voaenglish.launch.ui.adapter

import com.pelmebex.voaenglish.KtDataBindingViewHolder
import com.pelmebex.voaenglish.MainActivity
import com.pelmebex.voaenglish.MainSecondaryView
import com.pelmebex.voaenglish.SelectTabEvent
import com.pelmebex.voaenglish.TabListBeanItem
import com.pelmebex.voaenglish.main.base.databinding.LayoutMainListBinding

class MainHolder(dataBinding: LayoutMainListBinding) : KtDataBindingViewHolder(dataBinding) {
     var mView: MainSecondaryView
    /**
     * -1 makes sure the first bind is never skipped.
     */
    private var lastPosition=-1
    init {
        mView = MainSecondaryView(dataBinding.root.context as MainActivity, dataBinding)
    }
    fun bindData(position: Int,data: TabListBeanItem){
        if (lastPosition==position)return
        lastPosition=position
        mView.bindData(position,data)
    }

    fun setCurrentItem(event: SelectTabEvent) {
        mView.setPosition(event.position)
    }
}
