package com.pelmebex.common.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.pelmebex.common.R

/** Status bar colour and icon mode; the theme flag decides between the light and the night colour. */
object StatusBarUtil {

    /** Light theme: [colorRes] with dark icons; night theme: the common night colour with light icons. */
    fun setStatus(isLight: Boolean, activity: Activity, @ColorRes colorRes: Int) =
        setStatus(isLight, activity, colorRes, R.color.common_status_bar_night)

    fun setStatus(isLight: Boolean, activity: Activity, @ColorRes lightColorRes: Int, @ColorRes nightColorRes: Int) {
        setBarColor(activity.window, ContextCompat.getColor(activity, if (isLight) lightColorRes else nightColorRes))
        if (isLight) setLightMode(activity) else setDarkMode(activity)
    }

    /** Content is laid out under a transparent status bar. */
    fun setTransparentForWindow(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        setBarColor(activity.window, Color.TRANSPARENT)
    }

    /** A black view of the status bar's height over the top of the window, [alpha] 0-255. */
    fun addTranslucentView(activity: Activity, alpha: Int) {
        val decor = activity.window.decorView as ViewGroup
        val view = decor.findViewById(R.id.common_translucent_view) ?: View(activity).also {
            it.id = R.id.common_translucent_view
            decor.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight(activity))
        }
        view.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
    }

    /** Dark status bar icons, for a light bar. */
    fun setLightMode(activity: Activity) = setIconsDark(activity, true)

    /** Light status bar icons, for a dark bar. */
    fun setDarkMode(activity: Activity) = setIconsDark(activity, false)

    /** A white bar: dark icons. */
    fun setStatusBarWhite(activity: Activity) = setLightMode(activity)

    fun setStatusBarDarkMode(activity: Activity) = setDarkMode(activity)

    /** [color] darkened by a black layer of [alpha] 0-255. */
    fun setColor(activity: Activity, @ColorInt color: Int, alpha: Int) {
        val keep = 1 - alpha / 255f
        setBarColor(activity.window, Color.rgb(
            (Color.red(color) * keep).toInt(), (Color.green(color) * keep).toInt(), (Color.blue(color) * keep).toInt()))
    }

    fun setBarColor(window: Window, @ColorInt color: Int) {
        window.statusBarColor = color
    }

    private fun setIconsDark(activity: Activity, dark: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = dark
    }

    private fun statusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
