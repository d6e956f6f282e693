package com.pelmebex.common.ui.widget.menu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A side menu (its second child) over the content (its first child); [toggle] shows or hides the menu. */
class SlidingMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun toggle() {
        val menu = getChildAt(1) ?: return
        menu.visibility = if (menu.visibility == VISIBLE) GONE else VISIBLE
    }
}
