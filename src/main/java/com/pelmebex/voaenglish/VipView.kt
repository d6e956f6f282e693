/*
 * Drives the VIP purchase screen of VipActivity: it fills the activity's binding views and answers
 * the BaseBuyView hooks with the activity and its presenter. initView sets up the toolbar, a
 * three-column feature grid, the clickable policy text and the buy button. setUserData takes the
 * user JSON, stores the VIP fields through DbUtil, builds the plan list whose adapter the buy
 * button later reads, and shows days left and status. The buy button sends a plan type chosen from
 * the list only after setUserData has built it; before that, lastClickType keeps whatever value it
 * already held.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseBuyView
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityVipBinding
import com.pelmebex.voaenglish.mine.frame.view.VipDesAdapter
import com.pelmebex.voaenglish.mine.frame.view.VipDesBean
import com.pelmebex.voaenglish.mine.frame.view.VipProductionAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.model.NetVoaUserInfo

import java.util.Date
import kotlin.math.max

class VipView(val mActivity: VipActivity) : BaseBuyView() {
    override fun initView() {
        StatusBarUtil.setStatus(MvpBaseActivity.isLight,mActivity ,R.color.white)
        val mToolBar = mActivity.binding.includeToolbar as QMUITopBar
        SharedPreferencesHelper.getInstance(mActivity).setValue("playtime", 0L)
        mToolBar.setTitle("VIP")
                .setTextColor(mActivity.resources.getColor(R.color.color_s))
        mToolBar.setBackgroundColor(mActivity.resources.getColor(R.color.white))
        mToolBar.addLeftImageButton(R.drawable.back, R.id.qmui_topbar_item_left_back)
                .setOnClickListener { mActivity.finish() }
        // isPaying acts as a lock: a second tap is ignored until the 4500 ms timer clears it,
        // whether or not the order request has finished by then.
        mActivity.binding.tvBuy.setOnClickListener {
            if (isPaying()) {
                return@setOnClickListener
            }
            setPaying(true)
            mActivity.binding.tvBuy.postDelayed({ setPaying(false) }, 4500)
            // The last item with selected set wins; with no adapter or no selected item,
            // lastClickType is left unchanged.
            vipProductionAdapter?.mData?.forEach {
                if (it.selected) {
                    lastClickType = it.type
                }
            }
            // The coupon flag is passed only for the yearly plan. Without a login, the lambda
            // handed to LoginDialog refreshes the user data and then requests the same pre-order.
            if (UserManger.isLogined(mActivity)) {
                mActivity.presenter.getPreOrder(mActivity, lastClickType, mActivity.shouldUseYearVipCoupon() && lastClickType == "yearVip")
            } else {
                LoginDialog(mActivity) {
                    mActivity.presenter.getUserData(mActivity)
                    mActivity.presenter.getPreOrder(mActivity, lastClickType, mActivity.shouldUseYearVipCoupon() && lastClickType == "yearVip")
                }.show()

            }
        }
        mActivity.binding.vipDesRv.layoutManager = GridLayoutManager(mActivity, 3)
        mActivity.binding.vipDesRv.adapter = VipDesAdapter(listOf( VipDesBean(R.mipmap.ic_oral_test, "口语测评")
                , VipDesBean(R.mipmap.ic_no_ad, "无广告"),
                VipDesBean(R.mipmap.ic_download, "无限下载"),
                VipDesBean(R.mipmap.ic_translate, "无限译文"),
                VipDesBean(R.mipmap.ic_print_vip, "PDF 打印")))
        showPolicy()
    }

    /**
     * Null until setUserData builds it from the server's plans.
     */
    var vipProductionAdapter: VipProductionAdapter? = null
    private fun showPolicy() {
        val policyString = SpannableString("开通前请阅读《会员服务协议》和《隐私政策》")
        // Offsets index the string above: characters 6 to 13 are the first bracketed title and 15
        // to 20 the second, so the end bounds 14 and 21 are exclusive; changing the text means
        // moving these numbers.
        policyString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        ProjectParameters.mainCompose?.gotoWeb(mActivity, "https://app.example/english_speech_useragreement.html", "会员服务协议")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }, 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        policyString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        ProjectParameters.mainCompose?.gotoWeb(mActivity, "https://app.example/english_speech_privacy.html", "隐私政策")

                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the ClickableSpans would still draw but would never receive
        // clicks.
        mActivity.binding.policyTv.movementMethod = LinkMovementMethod.getInstance()
        mActivity.binding.policyTv.text = policyString

    }

    fun showMessage(message: String) {
        // Empty text shows no toast.
        if (TextUtils.isEmpty(message)) return
        AlertUtil.showDefaultToast(mActivity, message)
    }

    override fun setUserData(vipData: String?) {
        // A null payload becomes an empty string, which Gson parses to null, so the early return
        // below also covers that case.
        var bean = Gson().fromJson(vipData ?: "", NetVoaUserInfo::class.java)
        if (bean == null || bean.data == null || bean.data.userId == null) return
        val shouldUseYearVipCoupon = mActivity.shouldUseYearVipCoupon()
        // This stores the server's end date; checkTemporaryVipDate later changes only the
        // in-memory bean.
        DbUtil.updateVipInfo(mActivity, bean.data.userId, bean.data.isIsFirstTime, bean.data.isYearVip, bean.data.serverTime, bean.data.vipEndDate)
        val rv = mActivity.binding.vipProductionRv
        val data: MutableList<NetVoaUserInfo.VipBean> = mutableListOf()
        // With the year coupon the yearly plan is preselected and its price lowered by 20
        if (shouldUseYearVipCoupon && bean.data.vipInfo.getYearVip() != null) {
            bean.data.vipInfo.getMonthVip()?.selected = false
            // Example: a price of 98 becomes 78, while a price of 15 clamps to 0.
            bean.data.vipInfo.getYearVip().promtionPrice = max(0.00, bean.data.vipInfo.getYearVip().promtionPrice - 20)
        }
        if (bean.data.vipInfo.getMonthVip() != null) {
            bean.data.vipInfo.getMonthVip().selected = !shouldUseYearVipCoupon
            bean.data.vipInfo.getMonthVip().type = "monthVip"
            data.add(bean.data.vipInfo.getMonthVip())
        }
        if (bean.data.vipInfo.getYearVip() != null) {
            // With no coupon, the monthly plan is chosen when present, otherwise the yearly one,
            // because data is still empty at this point; with the coupon, only the yearly plan is
            // selected.
            bean.data.vipInfo.getYearVip().selected = shouldUseYearVipCoupon || data.size == 0
            bean.data.vipInfo.getYearVip().type = "yearVip"
            data.add(bean.data.vipInfo.getYearVip())
        }
        this.vipProductionAdapter = VipProductionAdapter(data)
        rv.adapter = this.vipProductionAdapter
        checkTemporaryVipDate(bean)
        // Runs after checkTemporaryVipDate so that a temporary end date counts; negative gaps show
        // as 0, and the end-date line below appears only for a positive gap.
        var days = DateTimeUtil.getGapCount(Date(System.currentTimeMillis()), Date(bean.data.vipEndDate))
        mActivity.binding.tvDays.text = "${days.coerceAtLeast(0)}"
        // Labels come from UserManger, not the bean: yearly first, then activity-gift versus
        // monthly for other VIPs, else the plain label.
        mActivity.binding.vipModeTv.text = if (UserManger.isYearVip(mActivity)) "年卡VIP"else if (UserManger.isVip(mActivity)) {
            if (bean.data.isActivityGiftVip) "标准VIP" else "月卡VIP"
        } else {
            "VIP"
        }
        if (UserManger.isVip(mActivity)) {
            mActivity.binding.tvVipFunctionStatus.text = "• VIP功能 已授权"
        } else {
            mActivity.binding.tvVipFunctionStatus.text = "• VIP功能 未授权"
        }
        if (UserManger.isYearVip(mActivity)) {
            mActivity.binding.tvYearCardStatus.text = "• 年卡专享课程 已解锁"
        } else {
            mActivity.binding.tvYearCardStatus.text = "• 年卡专享课程 未解锁"
        }
        if (days > 0) {
            mActivity.binding.tvOver.text = "${DateTimeUtil.formatDateTime(Date(bean.data.vipEndDate), "yyyy.MM.dd HH:mm")}到期"
            mActivity.binding.tvOver.visibility = View.VISIBLE

        } else {
            mActivity.binding.tvOver.visibility = View.GONE
        }

    }

    override fun getActivity(): Activity {
        return mActivity
    }

    override fun getPresenter(): BaseBuyPresenter<*> {
        return mActivity.presenter
    }


    /**
     * The end date is replaced only when the server's end date has passed and the stored
     * TemporaryVipTime for this user is still ahead of now; the new value is the stored
     * TemporaryVipEndTime for the same user.
     */
    private fun checkTemporaryVipDate(user: NetVoaUserInfo) {
        if (System.currentTimeMillis() >= user.data.vipEndDate) {
            val temporaryVipTime: Long = SharedPreferencesHelper.getInstance(mActivity).getLong("TemporaryVipTime" + user.data.userId)
            if (temporaryVipTime > System.currentTimeMillis()) {
                val temporaryVipEndTime: Long = SharedPreferencesHelper.getInstance(mActivity).getLong("TemporaryVipEndTime" + user.data.userId)
                user.data.vipEndDate = temporaryVipEndTime
            }
        }
    }
}
