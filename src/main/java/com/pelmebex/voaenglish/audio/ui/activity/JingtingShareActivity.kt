/*
 * Builds a share text from two values and shows it: the milliseconds studied today, stored under
 * today's date key plus AudioPlayService.PRE_DAKA, and the total sign-in days from SignInManager's
 * cached data. The same text then goes to the share sheet.
 */
package com.pelmebex.voaenglish.audio.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.SignInManager
import com.pelmebex.voaenglish.service.AudioPlayService
import java.util.concurrent.TimeUnit

/** Shares today's sign-in (minutes studied today, days signed in) through the system's share sheet. */
class JingtingShareActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jingting_share)
        val today = SharedPreferencesHelper.getInstance(this).getLong(DateTimeUtil.getCurrentDayTime() + AudioPlayService.PRE_DAKA)
        val days = SignInManager.instance.getSignData()?.data?.totalSignInTimes ?: 0
        // toMinutes truncates, so 1,500,000 ms reads as 25 minutes and 59,999 ms as 0. With no
        // sign-in data the day count is 0.
        val text = "我在${getString(R.string.app_name)}坚持学习英语\n今日学习${TimeUnit.MILLISECONDS.toMinutes(today)}分钟\n已累计打卡${days}天"
        findViewById<TextView>(R.id.tv_share_content).text = text
        // The shared text is the same string the page shows, built once in onCreate.
        findViewById<Button>(R.id.btn_share).setOnClickListener { AppUtil.shareUrl(this, text) }
    }

    companion object {
        fun newInstance(activity: Activity) {
            activity.startActivity(Intent(activity, JingtingShareActivity::class.java))
        }
    }
}
