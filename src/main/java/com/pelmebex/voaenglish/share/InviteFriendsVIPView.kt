/*
 * Runs the invite-friends VIP screen: it fills the activity's bound views with styled rules and
 * contact text, the user's invitation code and a list of gift records, and it handles taps on the
 * back, invite, copy and input-code buttons. Three enqueued calls on VoaBaseHttpClient.api fetch
 * the code, fetch the gifts and submit a friend's code. Each call's parameters come from
 * baseInviteVipParams, which signs the user id and timestamp and can add a per-install udid. A
 * boolean flag per call stops a second request while one is in flight, and each callback clears
 * its flag before it updates the UI.
 */
package com.pelmebex.voaenglish.share

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.ui.widget.LoadingDialog
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.VoaBaseHttpClient
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.base.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.valtalia.net.util.MangoNetUtils
import java.util.Locale
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Owns no layout of its own: every view is reached through mActivity.binding, so initView must run
 * after the activity has set up its binding.
 */
class InviteFriendsVIPView(val mActivity: InviteFriendsVIPActivity) : BaseMvpView, View.OnClickListener {

    private val giftAdapter = InviteVipGiftAdapter()
    /**
     * Holds either the server's code or a placeholder such as "获取失败" or "登录后可获取"; copyInviteCode
     * tells them apart by content and length.
     */
    private var invitationCode: String = ""
    private var giftRecords: List<InviteVipGift> = emptyList()
    /**
     * This flag and the two below are set just before a request is enqueued and cleared first
     * thing in both callbacks, so a repeated call made meanwhile returns without doing anything.
     */
    private var isLoadingCode = false
    private var isLoadingGifts = false
    private var isSubmittingCode = false
    /**
     * Created on the first setLoading(true) and reused for later submissions.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun initView() {
        mActivity.binding.friendsList.layoutManager = LinearLayoutManager(mActivity)
        mActivity.binding.friendsList.adapter = giftAdapter
        mActivity.binding.friendsList.isNestedScrollingEnabled = false

        mActivity.binding.rulesText.text = buildRulesText()
        mActivity.binding.contactText.text = buildContactText()

        // For a logged-in user, both requests start at once and finish independently; otherwise
        // the empty list shows together with a prompt to log in.
        if (isUserAuthorized()) {
            mActivity.binding.inviteCodeText.text = "获取中..."
            loadInvitationCode()
            fetchGiftRecords()
        } else {
            mActivity.binding.inviteCodeText.text = "登录后可获取"
            giftRecords = emptyList()
            refreshFriendsUI()
        }
    }

    override fun onClick(v: View?) {
        // A null view returns before any branch is matched.
        when (v?.id ?: return) {
            R.id.ic_back -> mActivity.finish()
            R.id.invite_button -> ensureLogin {
                WeChatShareActivity.newInstance(mActivity)
            }
            R.id.copy_button -> ensureLogin {
                copyInviteCode()
            }
            R.id.input_code_button -> ensureLogin {
                showInputCodeDialog()
            }
        }
    }

    /**
     * When the user is not logged in, the same action is handed to LoginDialog as its callback, so
     * the tapped feature can continue without a second tap.
     */
    private fun ensureLogin(action: () -> Unit) {
        if (UserManger.isLogined(mActivity)) {
            action()
        } else {
            LoginDialog(mActivity) {
                action()
            }.show()

        }
    }

    private fun showInputCodeDialog() {
        val builder = QMUIDialog.CustomDialogBuilder(mActivity)
        builder.setTitle("输入邀请码")
        builder.setLayout(R.layout.dialog_input_code_qmui)
        builder.addAction("取消") { dialog, _ ->
            dialog.dismiss()
        }
        builder.addAction("确定") { dialog, _ ->
            val codeText = dialog.findViewById<EditText>(R.id.invite_code_input)
            // Trimming and uppercasing with Locale.ROOT turn " ab12cd " into "AB12CD" whatever the
            // device locale is; a missing EditText yields "".
            val code = codeText?.text?.toString()?.trim()?.uppercase(Locale.ROOT).orEmpty()
            // Invalid input closes the dialog with a toast instead of keeping it open for
            // correction.
            if (code.isEmpty()) {
                AlertUtil.showFailedToast(mActivity, "邀请码不能为空")
                dialog.dismiss()
                return@addAction
            }
            if (code.length != 6) {
                AlertUtil.showFailedToast(mActivity, "请输入 6 位邀请码")
                dialog.dismiss()
                return@addAction
            }
            dialog.dismiss()
            submitInviteCode(code)
        }
        builder.create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show()
    }

    private fun copyInviteCode() {
        // "获取失败" is only 4 characters, so the length test rejects it, but "登录后可获取" is exactly 6
        // characters and needs the explicit comparison.
        if (invitationCode.length >= 6 && !invitationCode.contains("失败") && invitationCode != "登录后可获取") {
            AppUtil.copyToClipboard(mActivity, invitationCode)
        } else {
            AlertUtil.showDefaultToast(mActivity, "正在获取邀请码，请稍候")
            // Retrying here is harmless while a load is running, because loadInvitationCode
            // returns early when isLoadingCode is set.
            loadInvitationCode()
        }
    }

    private fun buildRulesText(): SpannableStringBuilder {
        val rules = listOf(
            "一人邀请，双方得奖" to "好友通过您的链接或邀请码注册并登录，您和好友将各获赠 7 天 VIP。",
            "填写时效 请提醒好友：" to "邀请码需在注册后 3 天内填写，超时将无法领取奖励哦。",
            "无限叠加 VIP 时长不上封顶！" to "邀请越多送得越多。若时长未及时更新，请尝试重启 App 刷新。",
            "仅限新用户 奖励仅限真实新同学。" to "同一手机号、同一设备均视为同一用户，重复邀请无效。",
            "公平原则" to "如发现恶意刷奖行为，系统将自动收回奖励并限制账号功能。",
        )
        val builder = SpannableStringBuilder()

        // The bullet prefix "• " is two characters, so the bold span starts at start + 2; for the
        // first rule, start is 0 and the 9-character title is bolded from 2 to 11.
        rules.forEachIndexed { index, (title, body) ->
            val full = "• $title $body"
            val start = builder.length
            builder.append(full)


            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                start + 2,
                start + 2 + title.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Adds newlines only between entries, so the text has no trailing blank line.
            if (index != rules.lastIndex) {
                builder.append("\n")
            }
        }
        return builder
    }

    private fun buildContactText(): SpannableStringBuilder {
        val text =
            "如有任何问题，欢迎通过以下方式与我们联系\nsupport@contact.example"
        val builder = SpannableStringBuilder(text)
        val email = "support@contact.example"
        // Looking the address up rather than hard-coding offsets keeps the span right if the
        // sentence changes; 0xFF007AFF is an opaque ARGB value, and toInt wraps it into the signed
        // Int that Android colors use.
        val start = text.indexOf(email)
        if (start >= 0) {
            builder.setSpan(
                ForegroundColorSpan(0xFF007AFF.toInt()),
                start,
                start + email.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }


    /**
     * Called after every outcome of the gift request, so the empty label always matches the
     * adapter; after a failure, the previous list is submitted again unchanged.
     */
    private fun refreshFriendsUI() {
        giftAdapter.submitList(giftRecords)
        mActivity.binding.emptyFriendsText.visibility =
            if (giftRecords.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun loadInvitationCode() {
        // Login is checked again here because copyInviteCode calls this method directly.
        if (!isUserAuthorized()) {
            invitationCode = "登录后可获取"
            mActivity.binding.inviteCodeText.text = invitationCode
            return
        }
        if (isLoadingCode) return
        // When the parameters can't be built, the placeholder is set without sending a request,
        // and the loading flag stays cleared.
        val params = baseInviteVipParams(requireUdid = true) ?: run {
            invitationCode = "获取失败"
            mActivity.binding.inviteCodeText.text = invitationCode
            return
        }
        isLoadingCode = true
        VoaBaseHttpClient.api.getInviteCode(params)
            .enqueue(object : Callback<InviteVipResponse<InviteCodeData>> {
                override fun onResponse(
                    call: Call<InviteVipResponse<InviteCodeData>?>,
                    response: Response<InviteVipResponse<InviteCodeData>?>
                ) {
                    isLoadingCode = false
                    val body = response.body()
                    // Success needs three things: an HTTP success, a body code of 200 and a
                    // non-blank code in the data; anything less falls through to the failure
                    // toast.
                    if (response.isSuccessful && body?.code == 200) {
                        val codeValue = body.data?.code
                        if (!codeValue.isNullOrBlank()) {
                            invitationCode = codeValue
                            mActivity.binding.inviteCodeText.text = codeValue
                            return
                        }
                    }
                    AlertUtil.showFailedToast(mActivity, body?.msg ?: "获取邀请码失败")
                    // The placeholder is stored only when nothing was stored before, so a code
                    // loaded earlier survives a failed reload and can still be copied.
                    if (invitationCode.isEmpty()) {
                        invitationCode = "获取失败"
                    }
                    // A code loaded earlier replaces the loading text again.
                    mActivity.binding.inviteCodeText.text = invitationCode
                }

                override fun onFailure(
                    call: Call<InviteVipResponse<InviteCodeData>?>,
                    t: Throwable
                ) {
                    isLoadingCode = false
                    AlertUtil.showFailedToast(mActivity, "获取邀请码失败")
                    if (invitationCode.isEmpty()) {
                        invitationCode = "获取失败"
                    }
                    // A code loaded earlier replaces the loading text again.
                    mActivity.binding.inviteCodeText.text = invitationCode
                }
            })
    }

    private fun fetchGiftRecords() {
        if (!isUserAuthorized()) {
            giftRecords = emptyList()
            refreshFriendsUI()
            return
        }
        if (isLoadingGifts) return
        // This request carries no udid; when the parameters can't be built, it returns silently
        // and leaves the current list as it is.
        val params = baseInviteVipParams(requireUdid = false) ?: return
        isLoadingGifts = true
        VoaBaseHttpClient.api.getInviteGifts(params)
            .enqueue(object : Callback<InviteVipResponse<List<InviteVipGift>>> {
                override fun onResponse(
                    call: Call<InviteVipResponse<List<InviteVipGift>>?>,
                    response: Response<InviteVipResponse<List<InviteVipGift>>?>
                ) {
                    isLoadingGifts = false
                    val body = response.body()
                    if (response.isSuccessful && body?.code == 200) {
                        // A null data field counts as an empty list, so the empty label appears.
                        giftRecords = body.data ?: emptyList()
                    } else {
                        AlertUtil.showFailedToast(mActivity, body?.msg ?: "获取赠送记录失败")
                    }
                    refreshFriendsUI()
                }

                override fun onFailure(
                    call: Call<InviteVipResponse<List<InviteVipGift>>?>,
                    t: Throwable
                ) {
                    isLoadingGifts = false
                    AlertUtil.showFailedToast(mActivity, "获取赠送记录失败")
                    refreshFriendsUI()
                }
            })
    }

    private fun submitInviteCode(code: String) {
        // The in-flight check comes before the login check, so repeated taps during a submission
        // show no toast.
        if (isSubmittingCode) return
        if (!isUserAuthorized()) {
            AlertUtil.showFailedToast(mActivity, "请登录后再试")
            return
        }

        val params = baseInviteVipParams(requireUdid = true) ?: run {
            AlertUtil.showFailedToast(mActivity, "请登录后再试")
            return
        }
        // The code is uppercased again here, so the value sent does not depend on how the caller
        // normalized it.
        params["code"] = code.uppercase(Locale.ROOT)

        isSubmittingCode = true
        // The loading dialog stays up until either callback calls setLoading(false).
        setLoading(true)

        VoaBaseHttpClient.api.submitInviteCode(params)
            .enqueue(object : Callback<InviteVipResponse<Any>> {
                override fun onResponse(
                    call: Call<InviteVipResponse<Any>>,
                    response: Response<InviteVipResponse<Any>>
                ) {
                    isSubmittingCode = false
                    setLoading(false)
                    val body = response.body()
                    if (response.isSuccessful && body?.code == 200) {
                        AlertUtil.showSuccessToast(mActivity, "提交成功，奖励将很快到账")
                        // The gift list is reloaded so a new gift can appear; the reload is
                        // skipped if a gift request is already running.
                        fetchGiftRecords()
                    } else {
                        AlertUtil.showFailedToast(mActivity, body?.msg ?: "提交失败，请稍后重试")
                    }
                }

                override fun onFailure(call: Call<InviteVipResponse<Any>>, t: Throwable) {
                    isSubmittingCode = false
                    setLoading(false)
                    AlertUtil.showFailedToast(mActivity, "提交失败，请稍后重试")
                }
            })
    }

    /**
     * Returns null when there is no stored user or open id, or when the hash is null or empty;
     * callers treat null as not logged in or as a failure.
     */
    private fun baseInviteVipParams(requireUdid: Boolean): HashMap<String, String>? {
        val userInfo = UserManger.getUserInfo(mActivity)
        val userId = userInfo?.userOpenId ?: return null
        val timestamp = System.currentTimeMillis().toString()
        // Request signature: uppercase MD5 of the salted user id and timestamp
        val token = MangoNetUtils.md5("SIGN_SALT_PREFIX${userId}${timestamp}SIGN_SALT_SUFFIX")?.uppercase(Locale.ROOT)
        if (token.isNullOrEmpty()) return null
        return hashMapOf(
            "userId" to userId,
            "bundleId" to mActivity.packageName,
            "timestamp" to timestamp,
            "token" to token
        ).apply {
            if (requireUdid) {
                put("udid", getOrCreateUdid())
            }
        }
    }

    /**
     * A UUID without dashes has 32 hex characters, of which the first 16 are kept; the value is
     * saved under "udid", so later calls reuse it until the preferences are cleared.
     */
    private fun getOrCreateUdid(): String {
        val sharedPreferencesHelper = SharedPreferencesHelper.getInstance(mActivity);
        var udid = sharedPreferencesHelper.getValue("udid")
        if (TextUtils.isEmpty(udid)) {
            udid = UUID.randomUUID().toString().replace("-", "")
                .substring(startIndex = 0, endIndex = 16)
            sharedPreferencesHelper.setValue("udid", udid);
        }
        return udid
    }

    /**
     * Reads the login state afresh on every call, so logging in through LoginDialog takes effect
     * at once.
     */
    private fun isUserAuthorized(): Boolean = UserManger.isLogined(mActivity)

    private fun setLoading(show: Boolean) {
        // Once the activity is finishing or destroyed, neither show nor dismiss runs, which avoids
        // touching a dialog whose window is going away.
        if (mActivity.isFinishing || mActivity.isDestroyed) return
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(mActivity, "提交中...")
            }
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }
}
