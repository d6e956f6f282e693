/*
 * Shows a full-screen coupon dialog that counts down, once a second, to couponExpireTime, an
 * epoch-millisecond instant compared with System.currentTimeMillis. The first show() builds the
 * layout through onCreate and then starts the countdown. Every tick rewrites the deadline line
 * with the remaining time highlighted. Either button dismisses the dialog and stops the timer, and
 * the use button then runs onUseClick.
 */
package com.pelmebex.voaenglish.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView

import com.pelmebex.voaenglish.R

/**
 * 优惠券领取弹窗。
 */
class CouponReceiveDialog(
    private val hostActivity: Activity,
    private val couponExpireTime: Long,
    private val onUseClick: (() -> Unit)? = null,
) : Dialog(hostActivity, android.R.style.Theme_Translucent_NoTitleBar) {

    /**
     * Null until onCreate runs, so calling updateDeadlineText before the first show does nothing.
     */
    private var deadlineTextView: TextView? = null
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_coupon_receive)
        setCanceledOnTouchOutside(false)
        findViewById<ImageButton>(R.id.btn_coupon_close).setOnClickListener { dismiss() }
        deadlineTextView = findViewById(R.id.tv_coupon_deadline)
        findViewById<TextView>(R.id.btn_coupon_use).setOnClickListener {
            dismiss()
            onUseClick?.invoke()
        }
    }

    override fun show() {
        // Nothing is shown and no timer starts when the host activity is finishing or destroyed.
        if (hostActivity.isFinishing || hostActivity.isDestroyed) return
        super.show()
        // The size is set after super.show, which creates the dialog and its window on the first
        // call, so the layout then fills the screen.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        startCountDown()
    }

    override fun dismiss() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.dismiss()
    }

    /**
     * 启动倒数计时。
     */
    private fun startCountDown() {
        // Cancelling first stops repeated show calls from running two timers. The text is set
        // right away, so an expired coupon still shows 00:00:00 even though no timer starts.
        countDownTimer?.cancel()
        updateDeadlineText((couponExpireTime - System.currentTimeMillis()).coerceAtLeast(0))
        val leftMillis = (couponExpireTime - System.currentTimeMillis()).coerceAtLeast(0)
        if (leftMillis <= 0) return
        countDownTimer = object : CountDownTimer(leftMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateDeadlineText(millisUntilFinished)
            }

            override fun onFinish() {
                updateDeadlineText(0)
            }
        }.start()
    }

    /**
     * 更新截止时间文案。
     */
    fun updateDeadlineText(remainingMillis: Long) {
        deadlineTextView?.text = buildDeadlineText(formatRemainingTime(remainingMillis))
    }

    /**
     * 组装高亮后的截止时间文案。
     */
    private fun buildDeadlineText(remainingTime: String): SpannableString {
        val fullText = hostActivity.getString(
            R.string.coupon_receive_deadline,
            remainingTime,
        )
        val spannableString = SpannableString(fullText)
        // Only the first occurrence of the time string is coloured; if the resource text lacks it,
        // the plain text is returned.
        val startIndex = fullText.indexOf(remainingTime)
        if (startIndex < 0) return spannableString
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#DF4139")),
            startIndex,
            startIndex + remainingTime.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return spannableString
    }

    /**
     * 格式化剩余时间。
     */
    private fun formatRemainingTime(remainingMillis: Long): String {
        // Rounds up to whole seconds, so 1500 ms gives 2 s, shown as 00:00:02, and 3,661,000 ms
        // gives 01:01:01. Hours do not wrap at 24, so 90,000 s shows 25:00:00.
        val totalSeconds = ((remainingMillis + 999) / 1000).coerceAtLeast(0)
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}
