/*
 * Drives the filter screen, where two tag lists pick one level and one accent, held as display
 * labels in levelType and accentType and first loaded from per-user shared preferences. Confirm
 * turns the labels into codes through levelMap and accentMap, writes the codes into
 * VoaSpecialEnglishListPresenter, saves the labels, posts a RefreshEvent on EventBus and closes.
 * Tapping outside the field or on the close icon closes without saving.
 */
package com.pelmebex.voaenglish

import android.view.ViewGroup

import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.pelmebex.common.utils.StatusBarUtil

import org.greenrobot.eventbus.EventBus

class FilterView(val mActivity: FilterActivity): BaseMvpView {
    lateinit var levelAdapter: FilterTagAdapter
    lateinit var accentAdapter: FilterTagAdapter
    /**
     * Both keys end with the current user id, so each user keeps separate saved filters.
     */
    val SP_KEY_FILTER_LEVEL = "SP_KEY_FILTER_LEVEL" + UserManger.getUserId()
    val SP_KEY_FILTER_ACCENT = "SP_KEY_FILTER_ACCENT" + UserManger.getUserId()

    /**
     * An empty stored label matches no tag, so nothing starts selected.
     */
    var levelType: String? =
        SharedPreferencesHelper.getInstance(mActivity).getStringValue(SP_KEY_FILTER_LEVEL, "")

    var accentType: String? =
        SharedPreferencesHelper.getInstance(mActivity).getStringValue(SP_KEY_FILTER_ACCENT, "")

    val levelMap: Map<String, String> = mapOf(
        "小学" to "20",
        "初中" to "10",
        "高中" to "9",
        "大学" to "8",
        "六级" to "7",
        "考研" to "6",
        "留学" to "5",
        "托福" to "4",
        "雅思" to "3"
    )

    val accentMap: Map<String, String> = mapOf(
        "美音" to "american",
        "英音" to "british"
    )

    /**
     * Display order differs from levelMap's order, which is harmless because codes are looked up
     * by label.
     */
    val levelTags = listOf(
        "小学", "初中", "高中", "大学", "六级", "考研", "留学", "雅思", "托福"
    )
    val accentTags = listOf(
        "美音", "英音"
    )

    private fun setTransparent() {
        mActivity.window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        StatusBarUtil.setTransparentForWindow(mActivity)
        StatusBarUtil.addTranslucentView(mActivity, 0)
    }


    override fun initView() {

        setTransparent()

        mActivity.binding.filterRoot.setOnClickListener {
            mActivity.finish()
        }

        // The empty listener consumes taps on the field so they never reach filterRoot's closing
        // listener.
        mActivity.binding.filterField.setOnClickListener {

        }
        mActivity.binding.closeIv.setOnClickListener {
            mActivity.finish()
        }

        mActivity.binding.resetButton.setOnClickListener {
            // Reset only rebuilds the adapters with nothing selected; saved values change only on
            // confirm.
            levelType = ""
            accentType = ""
            initAdapter()
        }

        mActivity.binding.confirmButton.setOnClickListener {
            // "*" marks a tag cleared by tapping it and maps to an empty code, as does an empty or
            // unknown label through orEmpty; e.g. "高中" gives "9".
            VoaSpecialEnglishListPresenter.levelType = if (levelType == "*") "" else levelMap[levelType].orEmpty()
            VoaSpecialEnglishListPresenter.accentType = if (accentType == "*") "" else accentMap[accentType].orEmpty()
            SharedPreferencesHelper.getInstance(mActivity)
                .setValue(SP_KEY_FILTER_LEVEL, levelType)
            SharedPreferencesHelper.getInstance(mActivity)
                .setValue(SP_KEY_FILTER_ACCENT, accentType)
            EventBus.getDefault().post(RefreshEvent())
            mActivity.finish()
        }

        initAdapter()

    }

    private fun initAdapter() {
        // Both adapters are replaced, each starting at the stored label's index, or -1 when it
        // matches no tag.
        levelAdapter = FilterTagAdapter(levelTags, levelTags.indexOf(levelType)) { pos ->
            if (pos >= 0) {
                levelType = levelTags[pos]
            } else {
                levelType = "*"
            }
        }

        accentAdapter = FilterTagAdapter(accentTags, accentTags.indexOf(accentType)) { pos ->
            if (pos >= 0) {
                accentType = accentTags[pos]
            } else {
                accentType = "*"
            }
        }

        mActivity.binding.levelRv.setAdapter(levelAdapter)
        mActivity.binding.accentRv.setAdapter(accentAdapter)
    }

}
