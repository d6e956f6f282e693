/*
 * Base class for email-login screens. A subclass calls handleLeanCloudLogin after a LeanCloud
 * sign-in. That method saves the user locally, posts InsertUserEvent, and then asks the VOA API
 * for the user's privilege with a signed timestamp. On success the response and gift days are
 * merged by VipHelper, the VIP fields are written to the database, a success toast is shown and
 * UpdateUserEvent is posted. The missing-user path, the failure path and the merge callback each
 * end by hiding the loading dialog and calling onFinished. The running request is kept so that
 * onDestroy can cancel it.
 */
package com.pelmebex.voaenglish.login.email

import androidx.appcompat.app.AppCompatActivity

import cn.leancloud.AVUser

import com.google.gson.Gson
import com.pelmebex.common.ui.widget.LoadingDialog
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.InsertUserEvent
import com.pelmebex.common.utils.UpdateUserEvent
import com.pelmebex.common.utils.VipHelper
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import com.valtalia.net.model.NetVoaUserInfo
import com.valtalia.net.util.MangoNetUtils

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

abstract class EmailAuthBaseActivity : AppCompatActivity() {
    /**
     * Created on the first show and reused for every later show.
     */
    protected var loadingDialog: LoadingDialog? = null
    protected var privilegeEvent: Event<BaseInfo<String>>? = null

    /**
     * Hiding before any dialog exists does nothing.
     */
    protected fun showLoading(show: Boolean) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
            }
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    protected fun handleLeanCloudLogin(
        user: AVUser,
        fallbackEmail: String,
        successMessage: String = "登录成功",
        onFinished: () -> Unit
    ) {
        // The name is chosen in order: displayName, then email, then fallbackEmail. For example, a
        // user with no displayName but with an email gets the email.
        val displayName = user.getString("displayName") ?: user.getString("email") ?: fallbackEmail
        val profileImage = user.getString("profileImageUrl") ?: ""
        val sessionToken = user.sessionToken ?: ""

        // A blank result such as "  " falls back to fallbackEmail. A missing image URL or token is
        // stored as "".
        val insertUser = DbUtil.insertUser(this, if (displayName.isNotBlank()) displayName else fallbackEmail, profileImage, sessionToken, user.objectId)
        EventBus.getDefault().post(InsertUserEvent(insertUser))
        // syncUserPrivilege reads the user back from DbUtil, so the insert above must run first.
        syncUserPrivilege(successMessage, onFinished)
    }

    private fun syncUserPrivilege(successMessage: String, onFinished: () -> Unit) {
        val userInfo = DbUtil.getUserInfo(this)
        // Without a stored user there is nothing to sign, so the flow ends as a failure at this
        // point.
        if (userInfo == null) {
            showLoading(false)
            AlertUtil.showFailedToast(this, "登录失败，请稍后再试")
            onFinished()
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The token is an MD5 of the open id and this same millis value, which is also sent as
        // timestamp, placed between a fixed prefix and suffix.
        val md5 = MangoNetUtils.md5("mango--" + userInfo.userOpenId + currentTimeMillis + "--mango")
        val map = HashMap<String, String>().apply {
            put("userid", userInfo.userOpenId)
            put("timestamp", currentTimeMillis.toString() + "")
            put("token", md5)
            put("app", AppUtil.getAppPackageName(this@EmailAuthBaseActivity)!!)
        }
        // Stored in a field so that onDestroy can cancel it.
        privilegeEvent = Logic.create(map).action { p, callback: DataCallback<BaseInfo<String>>? ->
            ApiRequest.serviceWB(VoaApi::class.java) { api: VoaApi -> api.userPrivilege(p) }
                .subscribe(this, callback!!)
        }.event().setFailureCallback { _, s: String? ->
            showLoading(false)
            // A null message skips the toast, but the update event and onFinished still run.
            if (s != null) {
                AlertUtil.showFailedToast(this, s)
            }
            EventBus.getDefault().post(UpdateUserEvent())
            onFinished()
        }.setSuccessCallback { info ->
            val data = info?.data
            val userOpenId = userInfo.userOpenId
            VipHelper.fetchGiftDaysAndMerge(this@EmailAuthBaseActivity, userOpenId, data) { newJson: String? ->
                val userInfo1 = Gson().fromJson(newJson, NetVoaUserInfo::class.java)
                // If the merged JSON does not parse, or it has no data, the VIP fields stay
                // unchanged, but the success toast and event still follow.
                if (userInfo1 != null) {
                    val userInfo2 = userInfo1.data
                    if(userInfo2 != null) {
                        DbUtil.updateVipInfo(
                            this@EmailAuthBaseActivity,
                            userInfo2.userId,
                            userInfo2.isIsFirstTime(),
                            userInfo2.isYearVip,
                            userInfo2.serverTime,
                            userInfo2.vipEndDate
                        )
                    }
                }
                showLoading(false)
                AlertUtil.showDefaultToast(this@EmailAuthBaseActivity, successMessage)
                EventBus.getDefault().post(UpdateUserEvent())
                onFinished()
            }
        }.start()
    }

    /**
     * Cancels the pending privilege request and closes the dialog when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        privilegeEvent?.cancel()
        showLoading(false)
    }
}
