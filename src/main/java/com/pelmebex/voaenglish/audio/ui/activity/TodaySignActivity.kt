/*
 * Hosts today's sign-in page. onCreate inflates activity_today_sign, wraps its views in Views as
 * binding, then lets TodaySignView set them up. The presenter and the TodaySignView are created
 * with the activity, before onCreate runs, so binding has to be assigned before view.initView() is
 * called.
 */
package com.pelmebex.voaenglish.audio.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.opensource.svgaplayer.SVGAImageView
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.frame.presenter.TodaySignPresenter
import com.pelmebex.voaenglish.audio.frame.view.TodaySignView
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

/** Today's sign-in: the month's calendar with the signed days, the study minutes and total days (TodaySignView). */
class TodaySignActivity : AppCompatActivity() {

    /** The views of activity_today_sign that TodaySignView fills. */
    class Views(root: View) {
        /**
         * Every lookup runs once, when Views is built. If Views is built before setContentView, or
         * an id is missing from the layout, these non-null properties fail at once rather than
         * later.
         */
        val calendarView: MaterialCalendarView = root.findViewById(R.id.calendar_view)
        val todaySignShareBtn: View = root.findViewById(R.id.today_sign_share_btn)
        val todaySignFinishBtn: View = root.findViewById(R.id.today_sign_finish_btn)
        val signCheckCloseBtn: View = root.findViewById(R.id.sign_check_close_btn)
        val signFinishTv: TextView = root.findViewById(R.id.sign_finish_tv)
        val todayStudyTv: TextView = root.findViewById(R.id.today_study_tv)
        val todayArticleTv: TextView = root.findViewById(R.id.today_article_tv)
        val todayNumTv: TextView = root.findViewById(R.id.today_num_tv)
        val svgaView: SVGAImageView = root.findViewById(R.id.svga_view)
        val animView: View = root.findViewById(R.id.anim_view)
    }

    /**
     * lateinit: reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Views
    val presenter = TodaySignPresenter()
    private val view = TodaySignView(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_today_sign)
        // android.R.id.content is the frame holding the layout just set, so every id is found
        // under it.
        binding = Views(findViewById(android.R.id.content))
        view.initView()
    }

    companion object {
        fun newInstance(activity: Activity) {
            activity.startActivity(Intent(activity, TodaySignActivity::class.java))
        }
    }
}
