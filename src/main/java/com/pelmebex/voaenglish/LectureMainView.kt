/*
 * Runs the lecture home screen for a fragment: it wires the toolbar buttons, builds a ViewPager2
 * with tabs from the presenter's tab list, and handles WeChat sign-in through LeanCloud. Tab data
 * goes from onGetTabList through the presenter's filter, a foreign-press insertion and a locally
 * appended favourites tab into LectureMainAdapter. TabLayoutMediator then gives each tab a custom
 * TextView, and the selection listener restyles those views. Login runs loginLeanCloud, then
 * updateUser, then presenter.getUserData, then setUserData. Both Rx steps do their work off the
 * main thread and deliver results on it.
 */
package com.pelmebex.voaenglish

import android.app.Dialog
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.leancloud.AVUser

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.PixelsUtil
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.model.NetVoaUserInfo

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import com.pelmebex.common.utils.InsertUserEvent

import org.greenrobot.eventbus.EventBus

class LectureMainView constructor(val mFragment: LectureMainFragment) : IVoaSpecialEnglishView {

    /**
     * Uses requireActivity at construction, so this view must be created while the fragment is
     * attached, or construction throws IllegalStateException.
     */
    var mActivity: FragmentActivity = mFragment.requireActivity()

    /**
     * Resolved once here and reused by the tab listener in initView: selected tabs get this colour
     * at 20sp, unselected tabs get the 80% colour at 14sp.
     */
    val textColorSelected = ContextCompat.getColor(mActivity, com.pelmebex.voaenglish.main.R.color.color_333)
    val textColorUnselected = ContextCompat.getColor(mActivity, com.pelmebex.voaenglish.main.R.color.color_0_8_333333)

    /**
     * Every binding access is a safe call, so if the fragment's binding is null nothing gets wired
     * and no error is raised.
     */
    override fun initView() {
        mFragment.binding?.subscribeIv?.setOnClickListener { SubscribeActivity.newInstance(mActivity) }
        mFragment.binding?.filterIv?.setOnClickListener { initFilter() }
        mFragment.binding?.notificationIv?.setOnClickListener { showMessage("该功能正在开发中...") }
        mFragment.binding?.finishTaskIv?.setOnClickListener {
            // Only a user who has already signed today goes to the sign page; anyone else gets a
            // two-button dialog where both buttons only dismiss it.
            if (SignInManager.instance.isSignToday()) {
                ProjectParameters.getMainCompose()?.gotoTodaySign(mActivity)
            } else {
                AlertDialogUtils.showTwoButtonDialog(
                    mActivity,
                    "放弃习惯",
                    "去学习",
                    "收听15分钟之后才能打卡",
                    "每天进步一点点，坚持带来大改变",
                    com.pelmebex.voaenglish.main.R.color.colorPrimary,
                    com.pelmebex.voaenglish.main.R.color.white,
                    object : AlertDialogUtils.DialogTwoListener {
                        override fun onClickLeft(dialog: Dialog?) {
                            dialog?.dismiss()
                        }

                        override fun onClickRight(dialog: Dialog?) {
                            dialog?.dismiss()
                        }
                    })
            }
        }
        mFragment.binding?.searchIconIv?.setOnClickListener { SearchActivity.newInstance(mActivity) }
        mFragment.binding?.searchEt?.setOnClickListener { SearchActivity.newInstance(mActivity) }
        mFragment.binding?.mainTabLayout?.setSelectedTabIndicator(com.pelmebex.voaenglish.main.R.drawable.tab_indicator_main)
        mFragment.binding?.mainTabLayout?.setSelectedTabIndicatorColor(ContextCompat.getColor(mActivity, com.pelmebex.voaenglish.main.R.color.colorPrimaryDark))

        mFragment.binding?.mainTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView).apply {
                    setTextColor(textColorSelected)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.toFloat())
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView).apply {
                    setTextColor(textColorUnselected)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.toFloat())
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    override fun loginLeanCloud(wechatUser: WeChatInfo) {
        // Logs out a leftover session that is not authenticated, so the WeChat auth-data login
        // below starts with no stale user.
        if (AVUser.getCurrentUser() != null && !AVUser.getCurrentUser().isAuthenticated) {
            AVUser.logOut()
        }
        val map: MutableMap<String, Any?> = HashMap()
        map["expires_in"] = 7200
        map["openid"] = wechatUser.openid
        map["access_token"] = wechatUser.accessToken
        // On success the returned AVUser goes straight to updateUser with the same WeChat profile;
        // on failure the error is logged and a login-failed toast is shown.
        AVUser.loginWithAuthData(map, "weixin")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<AVUser> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(t: AVUser) {
                        updateUser(t, wechatUser)
                    }

                    override fun onError(e: Throwable) {
                        Log.e("loginWithAuthData:", "onError")
                        e.printStackTrace()
                        showMessage("登录失败！")
                    }

                    override fun onComplete() {}
                })
    }

    fun initFilter() {
        // Shared by the filter icon's click listener in initView.
        FilterActivity.newInstance(mActivity)
    }

    // 栏目模块
    override fun onGetTabList(data: TabListBean) {
        // 过滤数据
        val tabListFilterData = mFragment.presenter!!.filterData(data)
        // The filtered list must be mutable because tabs are inserted into it. The foreign-press
        // tab goes in first, and the favourites tab is appended after it, so favourites is always
        // the last tab. The same list is given to the adapter and indexed by the mediator, which
        // keeps tab titles and pages aligned by position.
        insertForeignPressTab(tabListFilterData)

        // 添加收藏栏目，本地设定
        tabListFilterData.add(
            TabListBeanItem("", "", ProjectParameters.VOAF, "收藏")
        )

        val lectureMainAdapter = LectureMainAdapter().apply {
            tabClickListener = (object : KtAdapter.OnAdapterViewClickListener<SecondaryTabListBeanItem> {
                // Only items tagged "ditchSubtitle" react; other secondary tab clicks are ignored
                // here.
                override fun onViewClick(v: View, item: SecondaryTabListBeanItem) {
                    if (item.getTagId() == "ditchSubtitle") {
                        ProjectParameters.getMainCompose()?.gotoDitchSubtitleActivity()
                    }
                }
            })
        }
        lectureMainAdapter.setData(tabListFilterData)

        mFragment.binding?.mainViewPager?.run {
            // 设置ViewPager2滑动灵敏度
            try {
                // Reflection triples RecyclerView's touch slop, e.g. 8px becomes 24px, so a
                // horizontal drag must travel further before the pager starts paging. If any step
                // fails, for example a renamed private field, the exception is swallowed and the
                // default sensitivity stays.
                val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                recyclerViewField.isAccessible = true
                val recyclerView: RecyclerView = recyclerViewField.get(this) as RecyclerView
                val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlopField.isAccessible = true
                val touchSlop: Int = touchSlopField.get(recyclerView) as Int
                touchSlopField.set(recyclerView, touchSlop * 3) //这里调大或调小
            } catch (ignore: Throwable) {
                // is not important, let's ignore it
            }

            // Keeps one page on each side of the current one created in memory.
            offscreenPageLimit = 1
            // 设置 viewPager2 的适配器
            adapter = lectureMainAdapter

            // For each position a fresh item_tab_main TextView is inflated with that item's
            // publisher name at 14sp, the same size the listener uses for unselected tabs.
            TabLayoutMediator(mFragment.binding?.mainTabLayout!!, mFragment.binding?.mainViewPager!!) { tab, position ->
                // 关联 TabAdapter 与 ViewPager2 的适配器
                val view = LayoutInflater.from(mFragment.activity).inflate(com.pelmebex.voaenglish.main.R.layout.item_tab_main, null)
                (view as TextView).run {
                    text = tabListFilterData[position].getPublisherName()
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.toFloat())
                }
                tab.customView = view
                (tab.view as ViewGroup)
                    .children
                    .toList().forEach { childView ->
                        if (childView is TextView) {
                            // For the tab titled "收藏", the width change is posted so it runs after
                            // the current pass. It replaces the tab view's layout params with a
                            // fixed 54dp width and full height, which overrides TabLayout's own
                            // tab sizing.
                            if ("收藏" == tab.getText()) {
                                childView.post {
                                    val dp54 = PixelsUtil.dp2px(54f)
                                    tab.view.layoutParams =
                                        LinearLayout.LayoutParams(dp54, ViewGroup.LayoutParams.MATCH_PARENT)
                                }
                            }
                        }
                    }
            }.attach()

            // Called after attach so that the logged tab views already exist.
            logTabLayoutInfo(mFragment.binding?.mainTabLayout!!)
        }
    }

    private fun insertForeignPressTab(tabs: MutableList<TabListBeanItem>) {
        // Calling this on a list that already holds "foreign_press" does nothing, so repeated
        // calls never add a duplicate tab.
        val exists = tabs.any { item -> item.getName() == "foreign_press" }
        if (exists) return
        var insertIndex = tabs.indexOfFirst { item -> item.getName() == "englishnews" }
        // Worked cases: [a, englishnews, c] inserts at 2, right after englishnews; [a, b, c, d]
        // with no englishnews also inserts at 2; [a] inserts at 1 (appended); an empty list
        // inserts at 0.
        if (insertIndex >= 0) insertIndex += 1 else insertIndex = if (tabs.size >= 2) 2 else tabs.size
        tabs.add(
            insertIndex,
            TabListBeanItem("精选全球外刊资讯", "", "foreign_press", "外刊")
        )
    }

    private fun logTabLayoutInfo(tabLayout: TabLayout) {
        Log.d("TabDebug", "logTabLayoutInfo called (lecture)")
        // One-shot diagnostics: the listener removes itself on its first callback, then logs
        // density, three private minimum-width fields and each tab's measured width, layout width
        // and padding under the TabDebug tag.
        tabLayout.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                tabLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val density = tabLayout.resources.displayMetrics.density
                val requestedMinWidth = readPrivateField(tabLayout, "requestedTabMinWidth")
                val scrollableMinWidth = readPrivateField(tabLayout, "scrollableTabMinWidth")
                val fixedMinWidth = readPrivateField(tabLayout, "tabMinWidth")
                Log.d(
                    "TabDebug",
                    "density=$density requestedTabMinWidth=$requestedMinWidth scrollableTabMinWidth=$scrollableMinWidth tabMinWidth=$fixedMinWidth"
                )
                for (i in 0 until tabLayout.tabCount) {
                    val tab = tabLayout.getTabAt(i) ?: continue
                    val v = tab.view
                    val lpWidth = v.layoutParams?.width
                    Log.d(
                        "TabDebug",
                        "tab[$i] text=${tab.text} minWidth=${v.minimumWidth} width=${v.width} lpWidth=$lpWidth paddingStart=${v.paddingStart} paddingEnd=${v.paddingEnd}"
                    )
                }
            }
        })
    }

    /**
     * Returns -1 when the field is missing or cannot be read as an int, so a -1 in the TabDebug
     * log means "unreadable", not a real width.
     */
    private fun readPrivateField(tabLayout: TabLayout, name: String): Int {
        return try {
            val f = TabLayout::class.java.getDeclaredField(name)
            f.isAccessible = true
            f.getInt(tabLayout)
        } catch (e: Exception) {
            -1
        }
    }

    fun updateUser(user: AVUser, wechatUser: WeChatInfo) {
        Log.e("", "")
        // Copies the WeChat nickname and avatar onto the user and saves it synchronously on a new
        // thread. The emission then reaches the main thread, and a failed save ends up in onError
        // as a login-error toast.
        Observable.create<AVUser> { emitter ->
            user.put("displayName", wechatUser.nickname)
            user.put("profileImageUrl", wechatUser.headimgurl)
            user.save()
            emitter.onNext(user)
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AVUser> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: AVUser) {
                    // Acts only when the user carries authData. A local user row is inserted with
                    // the WeChat access token, and the result is posted as an InsertUserEvent only
                    // when a weixin entry exists. The presenter's user-data request still runs for
                    // any user with authData, and its result returns through setUserData.
                    if (user["authData"] != null) {
                        val authData = user["authData"] as HashMap<String, Any>
                        val weixinData = authData["weixin"] as HashMap<String, Any>
                        if (authData["weixin"] != null) {
                            val accessToken: String = weixinData["access_token"].toString()
                            EventBus.getDefault()
                                .post(
                                    InsertUserEvent(DbUtil.insertUser(mActivity, wechatUser.nickname, wechatUser.headimgurl, accessToken, user.objectId))
                                )
                        }
                        mFragment.presenter!!.getUserData(mActivity)
                    }
                }

                override fun onError(e: Throwable) {
                    showMessage("登陆异常")
                }

                override fun onComplete() {}
            })
    }

    override fun showMessage(message: String) {
        // Empty or null messages are dropped silently, so callers may pass blank text without
        // showing an empty toast.
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDefaultToast(mActivity, message)
    }

    override fun setUserData(it: BaseInfo<String>?) {
        // The response's data string is itself JSON and is parsed a second time into
        // NetVoaUserInfo. VIP fields are written to the local database and a success toast shown
        // only when both the parsed object and its inner data are present; otherwise nothing
        // happens.
        val netUser = Gson().fromJson(it?.getData(), NetVoaUserInfo::class.java)
        if (netUser != null && netUser.getData() != null) {
            DbUtil.updateVipInfo(
                mActivity,
                netUser.getData().getUserId(),
                netUser.getData().isIsFirstTime(),
                netUser.getData().isYearVip,
                netUser.getData().getServerTime(),
                netUser.getData().getVipEndDate()
            )
            showMessage("登陆成功")
        }
    }
}
