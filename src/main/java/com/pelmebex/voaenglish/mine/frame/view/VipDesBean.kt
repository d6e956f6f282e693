package com.pelmebex.voaenglish.mine.frame.view

import androidx.annotation.DrawableRes

/** One VIP benefit of the VIP page's grid: its icon and name. */
data class VipDesBean(@DrawableRes val icon: Int, val text: String)
