package com.pelmebex.voaenglish.main.frame.presenter

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.voaenglish.main.ui.fragment.VoaEnglishView

/** The home container's presenter; the container sends no request of its own. */
class VoaEnglishPresenter : BasePresenter<VoaEnglishView>() {

    /** Nothing is pending, so nothing is stopped. */
    fun cancel() {
    }
}
