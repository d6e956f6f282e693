/*
 * Drives the search screen of SearchActivity: it makes the window full screen, opens the keyboard
 * and wires the input box, history list, result list, clear-history button and hot-tag container
 * to the activity's presenter. Queries flow from the input box, history items and the search key
 * into presenter.searchWord, and the presenter's data comes back through refreshHistory, setTags,
 * getSearchResult, setLoading and showMessage. Those callbacks cast the adapters that initView
 * installs, so initView must run before any of them.
 */
package com.pelmebex.voaenglish

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.ui.widget.LoadingDialog
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.service.AudioPlayService
import com.pelmebex.common.utils.AlertUtil
import com.valtalia.net.model.DataBean
import com.valtalia.net.model.SearchInfoBean
import com.valtalia.net.model.StopPlayEvent
import com.valtalia.net.model.VoaInfo
import org.greenrobot.eventbus.EventBus

class SearchView(val mActivity: SearchActivity) : BaseMvpView {

    /**
     * Sizes the window to match the parent and makes the status bar transparent with a zero-alpha
     * translucent view. It then styles the bar from MvpBaseActivity.isLight with white.
     */
    private fun setTransparent() {
        //这是显示内容全屏
        val window = mActivity.window
        //设置全屏参数
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        StatusBarUtil.setTransparentForWindow(mActivity)
        StatusBarUtil.addTranslucentView(mActivity, 0)
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.white)
    }

    /**
     * Created on the first setLoading(true) and reused for every later show and dismiss.
     */
    private var mLoadingDialog: LoadingDialog? = null
    override fun initView() {
        setTransparent()
        mActivity.binding.searchInput.requestFocus()
        // The keyboard request is posted instead of made directly, so it runs after the focus
        // request above has been handled.
        mActivity.binding.searchInput.postDelayed({
            val inputManager =
                mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(mActivity.binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
        }, 0)
        // The lambda returns true for every editor action, so each one counts as handled. Only
        // IME_ACTION_SEARCH runs a query, and it uses the two-argument searchWord rather than the
        // false variant the text watcher passes.
        mActivity.binding.searchInput.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    mActivity.presenter.searchWord(
                        mActivity,
                        mActivity.binding.searchInput.text?.trim().toString()
                    )
                }
            }
            true
        }
        mActivity.binding.cancelText.setOnClickListener { mActivity.finish() }
        val historyRv = mActivity.binding.historyRv
        val adapter = SearchHistoryAdapter(mActivity)
        adapter.setOnViewClickListener(object : KtAdapter.OnAdapterViewClickListener<String> {
            override fun onViewClick(v: View, item: String) {
                // setText already triggers afterTextChanged, which searches with false. The
                // explicit call on the next line then searches the same item through the
                // two-argument form.
                mActivity.binding.searchInput.setText(item)
                mActivity.presenter.searchWord(mActivity, item)
            }
        })
        historyRv.adapter = adapter

        mActivity.binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This fires on every change, including the setText from a history click and an empty
            // box after trimming. The presenter therefore also gets "" as a query. Each typed
            // prefix is searched but kept out of the history.
            override fun afterTextChanged(s: Editable?) {
                mActivity.presenter.searchWord(
                    mActivity,
                    mActivity.binding.searchInput.text?.trim().toString(),
                    false
                )
            }

        })

        val searchResultRv = mActivity.binding.searchResultRv
        val resultAdapter = HomeListAdapter(mActivity)
        resultAdapter.setOnViewClickListener(object : KtAdapter.OnAdapterViewClickListener<VoaInfo> {
            override fun onViewClick(v: View, item: VoaInfo) {
                // Posts a StopPlayEvent carrying the tapped item, then gives AudioPlayService the
                // whole current result list rather than just that item. Null title, image, url and
                // text fields are passed on as "".
                EventBus.getDefault().post(StopPlayEvent(item))
                AudioPlayService.voainfos = (mActivity.binding.searchResultRv.adapter as HomeListAdapter).itemList
                ProjectParameters.mainCompose?.gotoAudioActivity(
                    mActivity,
                    item.data.title ?: "",
                    item.data.image.url ?: "",
                    item.data.image._url ?: "",
                    item.data.url ?: "",
                    item.data.text ?: "",
                    item,
                    false,
                    0
                )
            }

        })
        searchResultRv.adapter = resultAdapter
        mActivity.binding.deleteIv.setOnClickListener {
            // The left button only closes the dialog. The right button empties
            // presenter.histories, saves the empty list and redraws the panel.
            AlertDialogUtils.showTwoButtonDialog(
                mActivity,
                "取消",
                "确定",
                "搜索历史删除后无法恢复，请问您确定要删除搜索历史吗？",
                "",
                R.color.colorPrimary,
                R.color.white, object : AlertDialogUtils.DialogTwoListener {
                    override fun onClickLeft(dialog: Dialog?) {
                        dialog?.dismiss()
                    }

                    override fun onClickRight(dialog: Dialog?) {
                        dialog?.dismiss()
                        mActivity.presenter.histories.clear()
                        mActivity.presenter.saveHistories(mActivity)
                        refreshHistory()
                    }
                }
            )
        }
    }

    /**
     * Rebuilds the history list from presenter.histories and depends on the SearchHistoryAdapter
     * installed in initView. If itemList is null, the clear is skipped and addItems alone fills
     * the adapter. An empty history hides deleteIv and shows searchHistoryTv. Any entries reverse
     * both.
     */
    fun refreshHistory() {
        val historyAdapter = mActivity.binding.historyRv.adapter as SearchHistoryAdapter
        historyAdapter.itemList?.clear()
        historyAdapter.addItems(mActivity.presenter.histories)
        if (mActivity.presenter.histories.isEmpty()) {
            mActivity.binding.deleteIv.visibility = View.GONE
            mActivity.binding.searchHistoryTv.visibility = View.VISIBLE
        } else {
            mActivity.binding.deleteIv.visibility = View.VISIBLE
            mActivity.binding.searchHistoryTv.visibility = View.GONE
        }
    }

    /**
     * Calls that arrive once the activity is finishing or destroyed do nothing, so no dialog is
     * shown or dismissed on a dead window. A hide before any show also does nothing because the
     * dialog is still null.
     */
    fun setLoading(show: Boolean) {
        if (mActivity.isFinishing || mActivity.isDestroyed) {
            return
        }
        if (show) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog(mActivity)
            }
            mLoadingDialog?.show()
        } else {
            mLoadingDialog?.dismiss()
        }
    }

    /**
     * Starts both presenter loads, hot recommendations first and then the saved history. Both rely
     * on mActivity.presenter already existing.
     */
    fun initData() {
        mActivity.presenter.getHotRecommendData(mActivity)
        mActivity.presenter.getSearchHistory(mActivity)
    }

    /**
     * Clears the container first, so each call replaces the tags rather than appending to them. An
     * empty list leaves the container blank. The padding and margin numbers are raw pixels because
     * setPadding and setMargins take pixel values.
     */
    fun setTags(tags: List<DataBean>) {
        mActivity.binding.tagContainer.removeAllViews()
        for (bean in tags) {
            val tagView = TextView(mActivity)
            tagView.text = bean.word
            tagView.setTextColor(Color.BLACK)
            tagView.textSize = 14f
            tagView.setPadding(24, 12, 24, 12) // 设置 padding

            // 设置背景
            tagView.background = ContextCompat.getDrawable(tagView.context, R.drawable.bg_tag)
            tagView.setTypeface(tagView.typeface, Typeface.NORMAL) // 设置常规字体
            val params = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(12, 12, 12, 12) // 设置标签之间的间距
            tagView.layoutParams = params

            // 设置点击事件
            tagView.setOnClickListener {
                // Tags whose text equals one of these two fixed strings open
                // gotoDitchSubtitleActivity. Every other tag opens the audio screen for its
                // bean.post, with null fields replaced by "".
                if (tagView.text == "30天甩掉字幕" || tagView.text == "最标准的英式发音RP") {
                    ProjectParameters.mainCompose?.gotoDitchSubtitleActivity()
                } else {
                    ProjectParameters.mainCompose?.gotoAudioActivity(
                        mActivity,
                        bean.post.data.title ?: "",
                        bean.post.data.image.url ?: "",
                        bean.post.data.image._url ?: "",
                        bean.post.data.url ?: "",
                        bean.post.data.text ?: "",
                        bean.post,
                        false,
                        0
                    )
                }
            }
            mActivity.binding.tagContainer.addView(tagView)
        }
    }

    /**
     * Null or empty messages are dropped, so no blank toast appears.
     */
    fun showMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDefaultToast(mActivity, message)
    }

    /**
     * A null value at any level of data, data.data or post hides the result list but leaves the
     * old items in the adapter. Otherwise the adapter's items are replaced and the list is shown.
     */
    fun getSearchResult(data: SearchInfoBean?) {
        val post = data?.data?.post
        if (post == null) {
            mActivity.binding.searchResultRv.visibility = View.GONE
        } else {
            val homeListAdapter = mActivity.binding.searchResultRv.adapter as HomeListAdapter
            homeListAdapter.itemList?.clear()
            homeListAdapter.addItems(post)
            mActivity.binding.searchResultRv.visibility = View.VISIBLE
        }
    }
}
