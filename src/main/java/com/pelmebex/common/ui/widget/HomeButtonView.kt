package com.pelmebex.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.pelmebex.common.R

/** A bottom-bar tab: icon over label; the label darkens while selected. */
class HomeButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private lateinit var imageView: ImageView
    private lateinit var textView: TextView

    /** Builds the icon and label; call once before setText/setImg. */
    fun initView() {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        removeAllViews()
        imageView = ImageView(context)
        val size = resources.getDimensionPixelSize(R.dimen.common_home_button_icon)
        addView(imageView, LayoutParams(size, size))
        textView = TextView(context).apply {
            textSize = 11f
            setTextColor(ContextCompat.getColorStateList(context, R.color.common_home_button_text_state))
        }
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun setImg(@DrawableRes resId: Int) {
        imageView.setImageResource(resId)
    }
}
