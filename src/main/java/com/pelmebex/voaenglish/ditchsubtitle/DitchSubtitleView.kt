/*
 * Runs the lesson screen for the subject named by the "SubjectName" intent extra. initView builds
 * a two-tab pager (introduction and catalogue), the top bar and the struck-through original price.
 * initData asks the activity's presenter for lessons, subscription status and user data. The
 * replies come back through setData, setLessonNumberData, setUserData and paySuccessful, which
 * fill the pager and the buy bar. The loading dialog opened at the start of initView is closed
 * only by setData, so it stays up until lessons arrive.
 */
package com.pelmebex.voaenglish.ditchsubtitle

import android.app.Activity
import android.graphics.Paint
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseBuyView
import com.pelmebex.common.ui.widget.LoadingDialog
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.TabListBean
import com.pelmebex.voaenglish.TabListBeanItem
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.ActivityDitchSubtitleBinding
import com.qmuiteam.qmui.widget.QMUITopBar
import com.pelmebex.common.utils.AlertUtil
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.model.NetVoaUserInfo
import com.valtalia.net.model.VoaInfo

class DitchSubtitleView(val mActivity: DitchSubtitleActivity) : BaseBuyView() {
    /**
     * Left empty if the extra is missing. An empty name matches neither "tedvip" nor "tedvip2", so
     * the screen gets no special icon and no second-subject button, and the empty name is still
     * sent with every request.
     */
    var mName: String = ""
    var mLessonViewPagerAdapter: LessonViewPagerAdapter? = null
    var mLoadingDialog: LoadingDialog? = null

    override fun initView() {
        // Shown before any request starts. Only setData(false) or a finishing or destroyed
        // activity ends it.
        setLoading(true)
        mName = mActivity.intent?.getStringExtra("SubjectName") ?: ""
        if ("tedvip2" == mName) {
            mActivity.binding.ditchIconIv.setImageResource(R.mipmap.icon_tedvip2)
        }
        mActivity.binding.tabLayout.run {
            isTabIndicatorFullWidth = false
            setSelectedTabIndicator(R.drawable.tab_lesson)
            setSelectedTabIndicatorColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark))
            setTabTextColors(mActivity.resources.getColor(R.color.black), mActivity.resources.getColor(R.color.colorPrimaryDark))
        }
        // The page order is fixed here: position 0 is the introduction and position 1 is the
        // catalogue. The mediator below reads tab titles from this same list by position.
        val list = TabListBean().apply {
            add(TabListBeanItem("", "", "简介", ""))
            add(TabListBeanItem("", "", "目录", ""))
        }
        mActivity.binding.viewPager.run {
            mLessonViewPagerAdapter = LessonViewPagerAdapter(mActivity, mName)
            // The data is set before the adapter is assigned, so the pager sees both pages on its
            // first layout.
            mLessonViewPagerAdapter?.setData(list)
            adapter = mLessonViewPagerAdapter
            // Keeps the introduction page (its fragment's container) in the window beside the list.
            offscreenPageLimit = 1
        }
        TabLayoutMediator(mActivity.binding.tabLayout, mActivity.binding.viewPager) { tab, position ->
            tab.text = list[position].name
        }.attach()
        // Posted so it runs after the current layout pass, once the adapter and mediator are
        // attached. It opens the catalogue page (index 1) without animation.
        mActivity.binding.viewPager.post {
            mActivity.binding.viewPager.setCurrentItem(1, false)
        }
        //沉浸式状态栏头部的适配
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.white)
        (mActivity.binding.includeToolbar as QMUITopBar).run {
            setTitle("30天甩掉字幕").setTextColor(mActivity.resources.getColor(R.color.color_333))
            setBackgroundColor(mActivity.resources.getColor(R.color.white))
            addLeftImageButton(R.drawable.back, R.id.qmui_topbar_item_left_back).setOnClickListener {
                mActivity.finish()
            }
            // Only the "tedvip" subject gets the right-hand button that leads to its second
            // subject.
            if (mName == "tedvip") {
                val rightButton = addRightTextButton("第二辑", R.id.second_subject)
                val drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ic_arrow_right)
                // SRC_ATOP recolours the arrow's opaque pixels to the title colour and keeps its
                // shape.
                drawable?.setColorFilter(ContextCompat.getColor(mActivity, R.color.color_333), PorterDuff.Mode.SRC_ATOP)
                rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                rightButton.setOnClickListener {
                    mActivity.gotoSecondSubject()
                }
            }
        }
        // OR-ing the flag adds the strike-through and keeps any paint flags already set.
        mActivity.binding.tvOriginalPrice.paintFlags = mActivity.binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun initData() {
        mActivity.presenter.getLessons(mActivity, mName)
        mActivity.presenter.uploadSubscriptionStatus(mActivity, mName)
        mActivity.presenter.getUserData(mActivity)
    }

    /**
     * Annotated for ON_START. If it is registered as an observer, lessons are requested again each
     * time the screen starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        mActivity.presenter.getLessons(mActivity, mName)
    }

    /**
     * A null list is passed to the adapter unchanged. The dialog is dismissed either way.
     */
    fun setData(datas: List<VoaInfo>?) {
        setLoading(false)
        mLessonViewPagerAdapter?.setLessonData(datas)
    }

    /**
     * Skips dialog work on a finishing or destroyed activity, where showing a window would fail.
     * The dialog is created once and reused.
     */
    fun setLoading(showLoading: Boolean) {
        if (!mActivity.isFinishing && !mActivity.isDestroyed) {
            if (showLoading) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = LoadingDialog(mActivity)
                }
                mLoadingDialog?.show()
            } else {
                mLoadingDialog?.dismiss()
            }
        }
    }

    /**
     * "Finished" means every planned issue is out: total 30 with publishedCount 30 shows "共30期
     * 已完结", and total 30 with 12 shows "共30期 未完结".
     */
    fun setLessonNumberData(bean:LessonNumberBean){
        if(bean.total == bean.publishedCount){
            mActivity.binding.lessonNumberTv.text="共" + bean.total + "期 已完结"
        }else{
            mActivity.binding.lessonNumberTv.text="共" + bean.total + "期 未完结"
        }
    }

    /**
     * The base class decides the payment state. Only "FINISHED" reveals the buy bar, and the type
     * is returned unchanged.
     */
    override fun paySuccessful(it: BaseInfo<String>): String {
        val type = super.paySuccessful(it)
        if ("FINISHED" == type) {
            mActivity.binding.buyLayout.visibility = View.VISIBLE
        }
        return type
    }

    override fun setUserData(vipData: String?) {
        // A null vipData is parsed as an empty string. If parsing yields null, the safe call skips
        // everything below.
        val netVoaUserInfo = Gson().fromJson(vipData ?: "", NetVoaUserInfo::class.java)
        netVoaUserInfo?.apply {
            // Vip details are stored only when there is a user id. Without one, nothing is saved
            // and no buy entry appears.
            if (null != data && !TextUtils.isEmpty(data.userId)) {
                DbUtil.updateVipInfo(mActivity, data.userId, data.isIsFirstTime, data.isYearVip, data.serverTime, data.vipEndDate)
                // 有年度会员商品且当前不是年度会员时显示购买入口
                if (data.vipInfo.yearVip != null && !data.isYearVip) {
                    mActivity.binding.buyLayout.visibility = View.VISIBLE
                    // Prices are shown with two decimals, so 98.0 becomes "¥98.00".
                    mActivity.binding.tvCurrentPrice.text = "¥" + String.format("%.2f", data.vipInfo.yearVip.promotionPrice)
                    mActivity.binding.tvOriginalPrice.text = "¥" + String.format("%.2f", data.vipInfo.yearVip.originPrice)
                    mActivity.binding.btnBuy.setOnClickListener {
                        // Debounce: the first tap sets isPaying and a delayed post on the button
                        // clears it after 4.5 s, so further taps in that window are ignored.
                        if(isPaying){
                            return@setOnClickListener
                        }
                        isPaying = true
                        mActivity.binding.btnBuy.postDelayed({
                            isPaying = false
                        }, 4500L)
                        // A logged-in user gets the pre-order at once. Otherwise the login
                        // dialog's callback first refreshes user data and then requests the same
                        // pre-order.
                        if (UserManger.isLogined(mActivity)) {//已登录
                            presenter.getPreOrder(mActivity, "yearVip")
                        } else {//未登录
                            LoginDialog(mActivity) {
                                mActivity.presenter.getUserData(mActivity)
                                presenter.getPreOrder(mActivity, "yearVip")
                            }.show()
                        }
                        // Set on every accepted tap, even when the login dialog is still open.
                        lastClickType = "yearVip"
                    }
                }
            }
        }
    }

    override fun getActivity(): Activity {
        return mActivity
    }

    /**
     * The base view shares the activity's presenter, so purchase calls go through the same
     * presenter as the lesson requests.
     */
    override fun getPresenter(): BaseBuyPresenter<*> {
        return mActivity.presenter
    }

    /**
     * Empty messages are dropped without a toast.
     */
    fun showMessage(info: String) {
        if (TextUtils.isEmpty(info)) {
            return
        }
        AlertUtil.showDefaultToast(mActivity, info)
    }
}
