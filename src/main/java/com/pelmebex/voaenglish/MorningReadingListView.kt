/*
 * Builds one article list of the home page around a MorningReadingListPresenter. On construction
 * the presenter attaches to this view, follows the activity's lifecycle, and the list and refresh
 * layout are wired. Row taps go to openArticle, and pull-to-refresh and load-more ask the
 * presenter for data. The presenter answers through setData or showMessage, and both end the
 * refresh layout's loading state. bindData should run before the first request, since the requests
 * read the tab and tag it stores.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.YearVipCouponManager
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.service.AudioPlayService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.valtalia.net.model.StopPlayEvent
import com.valtalia.net.model.VoaInfo
import org.greenrobot.eventbus.EventBus

/**
 * The "englishnews" tab's list (the twin of VoaSpecialEnglishListView for
 * MorningReadingListPresenter): rows with their check-in state in contentRv inside mRefreshLayout.
 */
class MorningReadingListView(itemView: ViewGroup, val mRefreshLayout: SmartRefreshLayout) : BaseMvpView {
    val presenter = MorningReadingListPresenter()
    /**
     * The item view must be inflated with an Activity context, or this cast throws.
     */
    val mActivity = itemView.context as Activity
    private val contentRv: RecyclerView = itemView.findViewById(R.id.contentRv)
    private val mAdapter = MorningReadingListAdapter(mActivity)

    init {
        // The presenter is attached before initView wires the listeners, so any request they start
        // finds a view to answer.
        presenter.attachView(this)
        (mActivity as? ComponentActivity)?.lifecycle?.addObserver(presenter)
        initView()
    }

    override fun initView() {
        mAdapter.setOnViewClickListener(object : KtAdapter.OnAdapterViewClickListener<VoaInfo> {
            override fun onViewClick(v: View, item: VoaInfo) {
                openArticle(mActivity, item, mAdapter.items)
            }
        })
        contentRv.layoutManager = LinearLayoutManager(mActivity)
        contentRv.adapter = mAdapter
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(r: RefreshLayout) {
                // Load-more passes the presenter's maxId, where a refresh passes -1.
                presenter.getData(mActivity, presenter.maxId)
            }

            override fun onRefresh(r: RefreshLayout) {
                // A refresh clears the presenter's indicate point before asking again.
                presenter.cleanIndicatePoint()
                presenter.getData(mActivity, -1)
            }
        })
    }

    /**
     * Only stores the tab and tag on the presenter; either may be null, and no request is sent
     * here.
     */
    fun bindData(position: Int, data: TabListBeanItem?, dataS: SecondaryTabListBeanItem?) {
        presenter.position = position
        presenter.tabData = data
        presenter.tabSecondaryData = dataS
    }

    fun showMessage(message: String) {
        // Loading ends even when the message is empty; only a non-empty message is shown as a
        // toast.
        finishLoad()
        if (!TextUtils.isEmpty(message)) {
            AlertUtil.showDefaultToast(mActivity, message)
        }
    }

    fun finishLoad() {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        // Once the presenter reports no more data, further load-more is switched off on the
        // layout.
        if (presenter.noMoreData) {
            mRefreshLayout.setNoMoreData(true)
        }
    }

    fun setData(list: List<VoaInfo>?, tableName: String) {
        // A first page (paging restarted, however the reload was asked for: skip counts this page
        // alone) replaces the list; a later page follows it.
        if (list != null) {
            // With skip 20 and a page of 20 rows, the list is replaced; with skip 40 and 20 rows,
            // they are appended. A null list only ends loading.
            if (presenter.skip <= list.size) mAdapter.setItemList(list) else mAdapter.addItems(list)
        }
        finishLoad()
    }
}

/**
 * Opens an article of a list: other players stop, the playback service gets the whole list and
 * the article page opens.
 */
fun openArticle(activity: Activity, info: VoaInfo, list: List<VoaInfo>?) {
    YearVipCouponManager.markArticleOpened(activity)
    // The stop event carries the article being opened and is posted before the article page
    // starts.
    EventBus.getDefault().post(StopPlayEvent(info))
    AudioPlayService.voainfos = list
    // Missing title, image, URL or text become empty strings, and the page opens not playing at
    // position 0; with no mainCompose set, nothing opens.
    ProjectParameters.mainCompose?.gotoAudioActivity(activity, info.data.title ?: "", info.data.image?.url ?: "",
        info.data.image?._url ?: "", info.data.url ?: "", info.data.text ?: "", info, false, 0)
}
