/*
 * Drives a paged, pull-to-refresh list of VoaInfo items in a RecyclerView inside a
 * SmartRefreshLayout, and leaves the fetching to VoaSpecialEnglishListPresenter. Construction
 * attaches the presenter, then initView picks the item adapter, wraps it with native ads for some
 * users, and connects refresh and load-more to presenter.getData. Results come back through
 * setData, which appends them, stores the paging cursor in presenter.maxId and caches the page in
 * the database. The presenter's fields (maxId, isFirstData, noMoreData, tab selection) are state
 * shared with this view, and finishLoad ends the refresh and load-more spinners after each step.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.UserManger
import com.pelmebex.common.utils.YearVipCouponManager
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.manager.StatusManager
import com.pelmebex.voaenglish.service.AudioPlayService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.model.StopPlayEvent
import com.valtalia.net.model.VoaInfo
import com.youdao.sdk.common.YouDaoAd
import com.youdao.sdk.nativeads.NativeResponse
import com.youdao.sdk.nativeads.ViewBinder
import com.youdao.sdk.nativeads.YouDaoNative
import com.youdao.sdk.nativeads.YouDaoNativeAdLoadedListener
import com.youdao.sdk.nativeads.YouDaoNativeAdRenderer
import com.youdao.sdk.nativeads.YouDaoNativeAdPositioning
import com.youdao.sdk.nativeads.YouDaoRecyclerAdapter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class VoaSpecialEnglishListView(itemView: ViewGroup, val mRefreshLayout: SmartRefreshLayout):BaseMvpView{

    var presenter = VoaSpecialEnglishListPresenter()
    /**
     * Lets refresh(false) reload only on its first call; refresh(true) reloads every time.
     */
    var firstLoad = true
    var contentRv: RecyclerView
    var mActivity: Activity
    var mAdapter: KtAdapter<VoaInfo>? = null
    init {
        presenter.attachView(this)
        // The ViewGroup's context is cast directly to Activity, so this throws ClassCastException
        // for any other context.
        mActivity = itemView.context as Activity
        (mActivity as? ComponentActivity)?.run {
            // The presenter is registered as a lifecycle observer only when the activity is a
            // ComponentActivity.
            lifecycle.addObserver(presenter)
        }
        contentRv = itemView.findViewById(R.id.contentRv)
        contentRv.isNestedScrollingEnabled = false
        // Must run after contentRv is assigned, because initView sets its layout manager and
        // adapter.
        initView()

    }


    private fun setYoudaoAds() {

        // Ads go at fixed adapter positions 1 and 3, followed by a repeating interval of 7, so
        // item positions in contentRv include the ad slots.
        val positioning = YouDaoNativeAdPositioning.clientPositioning()
                .addFixedPosition(1)
                .addFixedPosition(3)
                .enableRepeatingPositions(7)

        // Wraps mAdapter, so initAdapter must already have set it; a null mAdapter would give the
        // ad adapter nothing to wrap.
        val adapter = YouDaoRecyclerAdapter(mActivity, mAdapter, positioning)
        adapter.setAdLoadedListener(object : YouDaoNativeAdLoadedListener {
            override fun onAdLoaded(position: Int) {
            }

            override fun onAdRemoved(position: Int) {
            }
        })

        YouDaoAd.getNativeDownloadOptions().setStartTips("订阅应用开始下载")
        adapter.setYoudaoNativeEventListener(object : YouDaoNative.YouDaoNativeEventListener {
            override fun onNativeImpression(view: View?, nativeResponse: NativeResponse?) {
            }

            override fun onNativeClick(view: View?, nativeResponse: NativeResponse?) {
            }
        })

        // The ad row layout is chosen by channel: "common", "lecture", or a default layout for any
        // other channel.
        val viewBinder = if (ProjectParameters.CHANNEL_NAME == "common") ViewBinder.Builder(R.layout.native_ad_row).titleId(R.id
                .native_title).mainImageId(R.id.native_main_image).build() else if (ProjectParameters.CHANNEL_NAME == "lecture") ViewBinder.Builder(R.layout.item_voa_english_lec_youdao).titleId(
                R.id.native_title).mainImageId(R.id.native_main_image).build() else ViewBinder.Builder(R.layout.item_voa_english_youdao).titleId(R.id
                .native_title).mainImageId(R.id.native_main_image).build()

        adapter.registerAdRenderer(YouDaoNativeAdRenderer(viewBinder))
        // The wrapping ad adapter, not mAdapter, becomes the RecyclerView's adapter on this path.
        contentRv.adapter = adapter
        adapter.loadAds("YOUR_YOUDAO_AD_UNIT_ID")

    }



    fun initAdapter(): KtAdapter<VoaInfo> {
        // Only the "common" channel builds VoaSpecialEnglishAdapter directly; every other channel
        // needs ProjectParameters.mainCompose to be non-null, or the !! throws.
        val adapter = if (ProjectParameters.CHANNEL_NAME=="common")
            VoaSpecialEnglishAdapter(mActivity) else
            ProjectParameters.mainCompose!!.getVoaEnglishAdapter(mActivity)
        adapter.setOnViewClickListener(object : KtAdapter.OnAdapterViewClickListener<VoaInfo> {
            override fun onViewClick(v: View, program: VoaInfo) {
                YearVipCouponManager.markArticleOpened(mActivity)
                //隐藏其他播放界面，全部停止
                EventBus.getDefault().post(StopPlayEvent(program))
                // The whole loaded list, not just the clicked item, is handed to the audio
                // service.
                AudioPlayService.voainfos = mAdapter?.items
                // Null text fields become empty strings, and nothing opens when mainCompose is
                // null.
                ProjectParameters.mainCompose?.gotoAudioActivity(mActivity
                        , program.data.title ?: ""
                        , program.data.image.url ?: ""
                        , program.data.image._url ?: ""
                        , program.data.url ?: ""
                        , program.data.text ?: ""
                        , program, false, 0)

            }


        })
        return adapter
    }

    override fun initView() {
        contentRv.layoutManager = LinearLayoutManager(mActivity)
        mAdapter = initAdapter()
        //控制广告
        if (!UserManger.isVip(mActivity) && StatusManager.instance.auditStatus != StatusManager.instance.S_ON) {

            setYoudaoAds()
        } else {
            contentRv.adapter = mAdapter
        }
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(r: RefreshLayout) {
                // The next page is requested from just below the last loaded id; if the last
                // messageId was 500, this asks from 499.
                presenter.getData(mActivity, presenter.maxId - 1)
            }

            override fun onRefresh(r: RefreshLayout) {
                // Closes any pending load-more before starting a fresh refresh with -1 instead of
                // a cursor.
                finishLoad()
                Log.d(javaClass.toString(), "setOnRefreshLoadMoreListener")
                contentRv.stopScroll()
                presenter.cleanIndicatePoint()
                presenter.getData(mActivity, -1)
            }
        })
        mRefreshLayout.setEnableAutoLoadMore(true)
        mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
    }



    fun showMessage(message: String) {
        // The spinners stop even when there is no message to show.
        finishLoad()
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDefaultToast(mActivity, message)
    }

    fun finishLoad(){
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        // This only ever turns the no-more-data state on; nothing here turns it back off.
        if (presenter.noMoreData) {
            mRefreshLayout.setNoMoreData(true)
        }
    }

    fun setData(list: List<VoaInfo>?, tableName: String) {
        // Sizes the view cache to the page size plus 2; a null list counts as 5, which gives 7.
        var pageSize = list?.size ?: 5
        contentRv.setItemViewCacheSize(pageSize + 2)
        // On a first page, old items are cleared so that a refresh replaces the list instead of
        // appending to it.
        if (presenter.isFirstData) {
            mAdapter?.removeAllItems()
        }
        if (list != null && !list.isEmpty()) {
            // The last item's messageId becomes the cursor for the next onLoadMore.
            presenter.maxId = list[list.size - 1].messageId
            // Only the first item of an empty adapter gets type 1, so later pages keep their own
            // types.
            if ((mAdapter?.itemCount ?: 0) == 0) {
                list[0].type = 1
            }
            mAdapter?.addItems(list)
            // The page is written to tableName as JSON on a computation thread; setData does not
            // wait for the write.
            Observable.just(1).subscribeOn(Schedulers.computation()).doOnNext { o -> DbUtil.insertVoaInfoListBean(mActivity, Gson().toJson(list), tableName) }.subscribe()
        }
        finishLoad()
    }

    fun bindData(position: Int, data: TabListBeanItem) {
        // Acts only on a new primary tab; the list is cleared and spinners are stopped only when
        // the position also changed.
        if(presenter.tabData!=data) {
            presenter.firstTab = true
            presenter.tabData = data
            presenter.tabSecondaryData = null
            if(presenter.position!=position){
                mAdapter?.setItemList(ArrayList())
                presenter.position = position
                finishLoad()
            }
        }
    }

    fun bindData(position: Int, data: TabListBeanItem?, dataS: SecondaryTabListBeanItem) {
        // Reacts to a change in either tab level; unlike the one-tab overload, it also starts a
        // refresh when the position changes.
        if (presenter.tabData != data || presenter.tabSecondaryData != dataS) {
            presenter.firstTab = false
            presenter.tabData = data
            presenter.tabSecondaryData = dataS
            if(presenter.position!=position){
                mAdapter?.setItemList(ArrayList())
                presenter.position = position
                finishLoad()
                tryAutoRefresh(1)
            }


        }
    }

    fun refresh(force:Boolean) {
        finishLoad()
        if(force||firstLoad){
            // Jumps back to the top before refreshing, so the reloaded first page is visible.
            contentRv.scrollToPosition(0)
            firstLoad = false
            tryAutoRefresh(1)
        }

    }

    // Retries autoRefresh up to four times with a growing delay while the layout is not ready
    fun tryAutoRefresh(count:Int){
        // Attempts are spaced 333, 666 and 999 ms apart; after a fourth failure, a final call with
        // count 5 is scheduled at 1332 ms and does nothing.
        if(count<=4&&!mRefreshLayout.autoRefresh()){
            mRefreshLayout.postDelayed({tryAutoRefresh(count+1)},count*333L)
        }
    }

}
