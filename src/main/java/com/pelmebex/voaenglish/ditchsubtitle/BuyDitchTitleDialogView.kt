/*
 * Fills the buy dialog's two price labels from the user's VIP data. It also gives the base buy
 * view the activity and the dialog's presenter that it works with.
 */
package com.pelmebex.voaenglish.ditchsubtitle

import android.app.Activity
import android.widget.TextView
import com.google.gson.Gson
import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.common.ui.widget.BaseBuyView
import com.pelmebex.voaenglish.main.base.R
import com.valtalia.net.model.NetVoaUserInfo

/** The buy dialog's side of a purchase: it shows the year-VIP prices from the user's VIP data. */
class BuyDitchTitleDialogView(private val mActivity: Activity, private val dialog: BuyDitchTitleDialog) : BaseBuyView() {

    /**
     * Nothing to set up here; the labels are filled in setUserData.
     */
    override fun initView() {
    }

    override fun setUserData(vipData: String?) {
        // If any level is missing, it returns early and leaves the labels as they are: no JSON, no
        // data, no VIP info or no year VIP. A null vipData becomes an empty string, which Gson
        // parses to null.
        val yearVip = Gson().fromJson(vipData ?: "", NetVoaUserInfo::class.java)?.data?.vipInfo?.yearVip ?: return
        // Always two decimals, so a promotion price of 98.0 shows as ¥98.00.
        dialog.findViewById<TextView>(R.id.priceTv).text = "¥" + String.format("%.2f", yearVip.promotionPrice)
        dialog.findViewById<TextView>(R.id.originPriceTv).text = "¥" + String.format("%.2f", yearVip.originPrice)
    }

    override fun getActivity(): Activity = mActivity

    /**
     * The dialog owns the presenter; this view only passes it on.
     */
    override fun getPresenter(): BaseBuyPresenter<*> = dialog.presenter
}
