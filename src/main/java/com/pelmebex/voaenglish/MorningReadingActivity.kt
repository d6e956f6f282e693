/*
 * MorningReadingActivity shows one article, taken from a VoaMediaSumInfo passed in the intent, and
 * plays its audio through a bound AudioPlayService. onCreate hands that info to the presenter
 * before the view and presenter are initialised. The service is bound at the end of onCreate and
 * unbound in onDestroy; on connection, the article starts playing unless the service already holds
 * it. Clicks lead to follow-read recording (gated on login and, under a stored flag, on VIP
 * status), back navigation through closePage, favorite toggling and sharing. Permission results
 * are routed to callbacks kept in a companion map keyed by request code.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate

import cn.leancloud.AVUser

import com.google.gson.Gson
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.ActivityMorningReadingBinding
import com.pelmebex.voaenglish.service.AudioPlayService
import com.pelmebex.voaenglish.share.WeChatShareActivity
import com.pelmebex.common.utils.AlertUtil
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.model.VoaMediaSumInfo

class MorningReadingActivity : MvpBaseActivity<MorningReadingView, MorningReadingPresenter, ActivityMorningReadingBinding>(),
    View.OnClickListener {

    /**
     * This is null until the service connects and again after it disconnects, which is why onPause
     * calls it with a safe call.
     */
    var mBindService: AudioPlayService? = null

    /** The audio service, bound while the page lives; the opened article plays in it, in its list. */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            mBindService = (binder as AudioPlayService.PlayAudioBinder).service
            val info = presenter.voaMediaSumInfo.voaInfo
            // Comparing with the service's current item keeps a reopened article from restarting
            // playback.
            if (info != null && !AudioPlayInfo.equals(info, mBindService!!.mCurNotifyData)) {
                AudioPlayService.play(this@MorningReadingActivity, info)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            mBindService = null
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    var gson: Gson = Gson()

    var dialog: Dialog? = null


    companion object {
        /**
         * This is a companion map, so it is shared by every instance; entries are only read here,
         * never removed.
         */
        val permissionResultCallbackMap: MutableMap<Int, () -> Unit> = mutableMapOf()

        fun newInstance(context: Context, info: VoaMediaSumInfo) {
            val intent = Intent()
            intent.setClass(context, MorningReadingActivity::class.java)
            intent.putExtra("VoaMediaSumInfo", info)
            // From an Activity the page starts for a result under REQUEST_CODE_LECTURE; from any
            // other context it is a plain start with no result.
            if (context is Activity) {
                context.startActivityForResult(intent,ProjectParameters.REQUEST_CODE_LECTURE);
            } else {
                context.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_morning_reading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast expects the extra to be present; newInstance always supplies it.
        presenter.voaMediaSumInfo = intent.getSerializableExtra("VoaMediaSumInfo") as VoaMediaSumInfo
        mvpView.initView()
        presenter.initData()
        // This forces day mode for this page only, whatever the app-wide setting is.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        bindService(Intent(this, AudioPlayService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        unbindService(connection)
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_follow_read -> {
                onRecord()
            }
            R.id.iv_back -> {
                // 判断退出是否有提示
                if (view.closePage { duration ->
                        CallbackHolder.onResult?.invoke(duration)
                        finish()
                    }) {
                    finish()
                }
            }
            R.id.iv_favorite -> {
                // The button's selected state stands for the favorite state, so it is flipped
                // after the add or remove.
                if (v.isSelected) {
                    FavoriteManager.getInstance()
                        .removeFavorited(presenter.voaMediaSumInfo.voaInfo as VoaInfo)
                } else {
                    FavoriteManager.getInstance()
                        .addFavorited(presenter.voaMediaSumInfo.voaInfo as VoaInfo)
                }
                v.isSelected = !v.isSelected
            }
            R.id.iv_share -> {
                WeChatShareActivity.newInstance(
                    this,
                    presenter.voaMediaSumInfo.title,
                    "每天5分钟，开拓视野看世界，获取有深度的好知识",
                    presenter.voaMediaSumInfo?.audioImg ?: "",
                    "https://share.example/dist/index.html?id=" + presenter.voaMediaSumInfo?.voaInfo?.id
                )
            }
        }
    }

    fun onRecord() {
        // A logged-out user gets a toast and the login dialog, whose callback opens VipActivity.
        if (AVUser.currentUser() == null) {
            Toast.makeText(this, "请先登录，谢谢!", Toast.LENGTH_SHORT).show()
            LoginDialog(this) {
                VipActivity.newInstance(this)
            }.show()
            return
        }
        // The VIP gate applies only when this preference flag is true. A missing local user record
        // shows a toast but still falls through to open the follow-read fragment.
        if (SharedPreferencesHelper.getInstance(this).getBoolean("com.pelmebex.userDidOpenApp", false)) {
            // 已登录检测是否为会员
            val userInfo = DbUtil.getUserInfo(this)
            if (userInfo != null) {
                if (!MangoUtils.isVip(userInfo)) {
                    val dialog = VoaVipDialog(this, false, "坚持晨读，从不会到很“哇塞”")
                    dialog.show()
                    return
                }
            } else {
                Toast.makeText(this, "请先登录，谢谢!", Toast.LENGTH_SHORT).show()
            }
        }
        // Registering under the same key on each call replaces the earlier listener; comments are
        // refreshed only when followResult is true.
        supportFragmentManager.setFragmentResultListener("follow_read_result", this) { requestKey, bundle ->
            if (bundle.getBoolean("followResult")) {
                showMessage("评论发表成功")
                presenter.refreshComments()
            }
        }
        // The fragment goes into the container and onto the back stack, so Back pops it and leaves
        // this page in place.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, FollowReadAlertFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("voaMediaSumInfo", this@MorningReadingActivity.presenter.voaMediaSumInfo)
                }
            })
            .addToBackStack(null)
            .commit()
    }

    /**
     * Null or empty messages are ignored.
     */
    fun showMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDefaultToast(this, message)
    }

    override fun onPause() {
        super.onPause()
        // Listening time is saved on every pause, but only while the service is bound.
        mBindService?.recordUsedTimeData()
    }

    override fun onBackPressed() {
        // This mirrors the iv_back click, except that it finishes through the default back
        // handling.
        if (view.closePage { duration ->
                CallbackHolder.onResult?.invoke(duration)
                super.onBackPressed()
            }) {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request codes with no registered callback are ignored.
        val afterPermissionRequestFunction = permissionResultCallbackMap[requestCode]
        if (afterPermissionRequestFunction != null) {
            afterPermissionRequestFunction()
        }

    }
}
