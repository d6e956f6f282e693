/*
 * Sets a home button's label and icon to fixed video-channel resources.
 */
package com.pelmebex.voaenglish

import com.pelmebex.common.ui.widget.HomeButtonView
import com.pelmebex.voaenglish.main.R

object ChannelUiUtil {

    fun setHomeButton(homeBtn: HomeButtonView) {
        homeBtn.setText("视频")
        homeBtn.setImg(R.mipmap.video_ic)

    }
}
