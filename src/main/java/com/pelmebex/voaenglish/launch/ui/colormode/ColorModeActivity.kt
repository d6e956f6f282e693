/*
 * Opens the colour-mode screen. It sets the activity_colormode layout and lets ColorModeView
 * select the stored mode and react to a new choice.
 */
package com.pelmebex.voaenglish.launch.ui.colormode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelmebex.voaenglish.R

class ColorModeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_colormode)
        // The view is not kept; the radio group listener it sets up holds what it needs.
        ColorModeView(this).initView()
    }

    companion object {
        fun newInstance(activity: Activity) {
            activity.startActivity(Intent(activity, ColorModeActivity::class.java))
        }
    }
}
