/*
 * Shows a logout button only to a logged-in user. Tapping it logs out through MenuPresenter, shows
 * a success toast and closes the screen.
 */
package com.pelmebex.voaenglish.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.MenuPresenter
import com.pelmebex.voaenglish.R

/** Settings: logging out, offered to a logged-in user. */
class SettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        val logout = findViewById<View>(R.id.btn_logout)
        // Login state is read once at creation, so the button does not follow a change made while
        // the screen stays open.
        logout.visibility = if (UserManger.isLogined(this)) View.VISIBLE else View.GONE
        logout.setOnClickListener {
            MenuPresenter().unLogin(this)
            AlertUtil.showSuccessToast(this, "已退出登录")
            finish()
        }
    }

    companion object {
        /**
         * Starts the screen from any activity and returns nothing.
         */
        fun newInstance(activity: Activity) {
            activity.startActivity(Intent(activity, SettingActivity::class.java))
        }
    }
}
