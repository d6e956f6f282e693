/*
 * Sets up the process-wide state when the app starts. The companion init block installs
 * pull-to-refresh defaults, with header and footer colours taken from the shared light/dark flag
 * at the moment each layout is created. onCreate registers the app on the event bus and publishes
 * its context to several static holders. It then restores the theme flag from preferences and runs
 * the SDK setup in reinit only when the stored "isFirst" flag is true. Finally it turns foreground
 * and background transitions into bus events. A study-completion event triggers a sign-in if none
 * has been made today.
 */
package com.pelmebex.voaenglish.application

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import cn.leancloud.AVOSCloud
import com.google.firebase.FirebaseApp
import com.liulishuo.filedownloader.FileDownloader
import com.pelmebex.common.ForegroundCallbacks
import com.pelmebex.common.IAppIf
import com.pelmebex.common.OnBackgroundEvent
import com.pelmebex.common.OnForegroundEvent
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.YearVipCouponManager
import com.pelmebex.voaenglish.AudioInitUtil
import com.pelmebex.voaenglish.MainActivity
import com.pelmebex.voaenglish.MainCompose
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.SignInManager
import com.pelmebex.voaenglish.manager.StatusManager
import com.pelmebex.voaenglish.launch.ui.colormode.ColorModeView
import com.pelmebex.voaenglish.service.TodayStudyQualifiedEvent
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.valtalia.net.util.AppConfig
import com.youdao.sdk.common.YouDaoAd
import com.youdao.sdk.common.YoudaoSDK
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoaApplication : MultiDexApplication(), IAppIf {

    companion object {

        /**
         * Runs once when the class is loaded, before onCreate. The defaults apply to every
         * SmartRefreshLayout created afterwards.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            SmartRefreshLayout.setDefaultRefreshInitializer { context: Context?, layout: RefreshLayout ->

                //设置是否开启自动加载（默认true）
                layout.setEnableAutoLoadMore(true)
                //是否启用越界拖动（仿苹果效果）
                layout.setEnableOverScrollDrag(false)
                //是否启用越界回弹
                layout.setEnableOverScrollBounce(true)
                //是否在列表不满一页时开启上拉加载
                layout.setEnableLoadMoreWhenContentNotFull(true)
                //是否在刷新完成时滚动列表显示新的内容
                layout.setEnableScrollContentWhenRefreshed(true)
                //设置主题色
                layout.setPrimaryColorsId(
                    R.color.white,
                    R.color.black
                )
                // Lets the footer be dragged up to four times its 45 height.
                layout.setFooterMaxDragRate(4f)

                layout.setFooterHeight(45f)

            }
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context?, layout: RefreshLayout ->
                layout.setEnableHeaderTranslationContent(true);
                // isLight is read each time a header is created, so a theme change affects only
                // layouts built later.
                if (MvpBaseActivity.isLight) {
                    layout.setPrimaryColorsId(R.color.white, android.R.color.black);
                } else {
                    layout.setPrimaryColorsId(R.color.black, android.R.color.white);
                }
                ClassicsHeader(context);
            };
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context?, layout: RefreshLayout ->
                if (MvpBaseActivity.isLight) {
                    layout.setPrimaryColorsId(R.color.white, android.R.color.black);
                } else {
                    layout.setPrimaryColorsId(R.color.black, android.R.color.white);
                }
                ClassicsFooter(context);
            };

        }

        // 全局上下文，用于在应用的任何地方获取应用上下文
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        // 注册 EventBus，启动事件总线
        AppUtil.safeRegisterEventBus(this)
        // The lateinit appContext must be assigned before anything reads it; otherwise
        // UninitializedPropertyAccessException is thrown.
        appContext = this
        AppUtil.appContext = this

        ProjectParameters.APP_WECHAT_KEY = MainActivity.APP_WECHAT_KEY
        ProjectParameters.appContext = appContext
        ProjectParameters.CHANNEL_NAME = "lecture"
        initCompose()

        // When following the system is enabled, light mode is the inverse of the system night
        // mode. Otherwise the stored "isLight" is used, defaulting to light.
        val isLight: Boolean
        if (SharedPreferencesHelper.getInstance(this).getBoolean("openFollowSys", false)) {
            isLight = !ColorModeView.isNightMode(this)
        } else {
            isLight =
                SharedPreferencesHelper.getInstance(this).getBoolean("isLight", true)
        }
        MvpBaseActivity.isLight = isLight
        val isFirst: Boolean =
            SharedPreferencesHelper.getInstance(this).getBoolValue("isFirst")
        if (isFirst) {
            reinit()
        }
        // Each transition first notifies YearVipCouponManager and then posts the matching event to
        // the bus.
        registerActivityLifecycleCallbacks(ForegroundCallbacks(object : ForegroundCallbacks.OnAppStatusListener {
            override fun onBecameForeground() {
                YearVipCouponManager.onAppForeground(this@VoaApplication)
                EventBus.getDefault().post(OnForegroundEvent())
            }

            override fun onBecameBackground() {
                YearVipCouponManager.onAppBackground(this@VoaApplication)
                EventBus.getDefault().post(OnBackgroundEvent())
            }
        }))
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTodayStudyQualified(event: TodayStudyQualifiedEvent) {
        // 处理今日学习完成后的逻辑
        if (!SignInManager.instance.isSignToday()) {
            SignInManager.instance.sign();
        }

    }
    fun reinit() {
        android.util.Log.e("reinit", "reinit")

        // 初始化
        FirebaseApp.initializeApp(this)?.let {
            Log.i("FirebaseApp", "FirebaseApp initialization successful")
        } ?: run {
            Log.i("FirebaseApp", "FirebaseApp initialization unsuccessful")
        }
        // FileDownloader 初始化
        FileDownloader.setup(this)

        // 调用每个 VoaApplicationInit 单例的 init()
        VoaApplicationInit::class.sealedSubclasses.map { kclass ->
            kclass.objectInstance?.apply {
                init()
            }

        }

        AudioInitUtil.init()
        AVOSCloud.initialize(
            this,
            "YOUR_LEANCLOUD_APP_ID",
            "YOUR_LEANCLOUD_APP_KEY",
            "https://lcapi.example"
        )
        AppConfig.init(this, AppUtil.getAppPackageName(this), "224", false)

        // 禁用有道sdk获取oaid的功能
        YouDaoAd.getYouDaoOptions().setAllowSdkInitMSAToGetOAID(false)
        // 禁用有道sdk采集应用安装列表
        YouDaoAd.getYouDaoOptions().setAppListEnabled(false)
        // 禁用有道sdk采集设备信息（如手机型号）
        YouDaoAd.getYouDaoOptions().setDeviceParamsEnabled(false)
        // 禁用有道sdk采集 WiFi 网络的相关信息，例如 SSID（网络名称）、BSSID（网络接入点的 MAC 地址）等
        YouDaoAd.getYouDaoOptions().setWifiEnabled(false)

        YoudaoSDK.init(applicationContext)
        // Called last, after every SDK above has been set up.
        StatusManager.instance.getAuditStatus(this)

    }

    /**
     * 实现了 IAppIf 的 onError 方法，用于记录错误信息
     */
    override fun onError(eMsg: String) {
        // Hands the message to MangoUtils.logError along with this context.
        MangoUtils.logError(this, eMsg)
    }

    fun initCompose() {
        // An empty anonymous object compiles only if every MainCompose member has a default, so
        // the defaults are used.
        ProjectParameters.mainCompose = object : MainCompose {
        }

    }
}
