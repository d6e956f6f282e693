/*
 * Offers one purchase button for the "yearVip" product, backed by a BuyDitchTitleDialogPresenter
 * bound to a BuyDitchTitleDialogView. The presenter is attached and asked for user data before the
 * listeners are set. The view's paying flag stops repeated clicks from sending several orders.
 */
package com.pelmebex.voaenglish.ditchsubtitle

import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.base.R

class BuyDitchTitleDialog(val mActivity: Activity, val usersCount: Long) : Dialog(mActivity) {

    val presenter = BuyDitchTitleDialogPresenter()

    val view = BuyDitchTitleDialogView(mActivity, this)


    val buyBtn: Button
    val praise_close_iv: ImageView


    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.dialog_buy_ditch_title)

        presenter.attachView(view)
        presenter.getUserData(mActivity)

        buyBtn = findViewById(R.id.buyBtn)
        praise_close_iv = findViewById(R.id.praise_close_iv)

        buyBtn.setOnClickListener {
            // While the flag is set, clicks are ignored. The flag is cleared after 4500 ms (1500 ×
            // 3), whether or not the order request has finished.
            if (view.isPaying()) {
                return@setOnClickListener
            }
            view.setPaying(true)
            buyBtn.postDelayed({ view.setPaying(false) }, 1500L * 3)

            if (UserManger.isLogined(mActivity)) {
                presenter.getPreOrder(mActivity, "yearVip")
            } else {
                // A user who is not logged in gets a LoginDialog, whose callback refreshes user
                // data and then requests the pre-order.
                LoginDialog(mActivity) {
                    presenter.getUserData(mActivity)
                    presenter.getPreOrder(mActivity, "yearVip")
                }.show()
            }

            // The type is recorded on each click that gets past the paying check, before any login
            // finishes.
            view.setLastClickType("yearVip")
        }

        praise_close_iv.setOnClickListener { dismiss() }


        findViewById<TextView>(R.id.originPriceTv)?.run {
            this.setPaintFlags(this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        }


        findViewById<TextView>(R.id.contentTv)?.run {
            // The text is replaced only for a positive count. A count of 0 keeps the layout's
            // default text.
            if (usersCount > 0) {
                this.setText("你已经免费体验1节课程啦，加入课程和\n ${usersCount} 位同学一起学习吧")
            }
        }
    }
}
