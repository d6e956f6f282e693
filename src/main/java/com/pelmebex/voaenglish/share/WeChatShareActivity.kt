/*
 * Shows a share preview built from the intent extras. A button tap sends a web-page message to a
 * WeChat chat or to Moments through the WeChat SDK, and the screen reports whether the request
 * went out. The extras are read again at send time, so the preview and the message come from the
 * same intent. The companion starts the screen with the given fields or with the signed-in user's
 * invite link.
 */
package com.pelmebex.voaenglish.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.leancloud.AVUser
import com.bumptech.glide.Glide
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Shares a web page (title, description, cover, link) to a WeChat chat or to Moments through the
 * WeChat app. Without the WeChat app nothing is sent and the screen says so.
 */
class WeChatShareActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wechat_share)
        findViewById<TextView>(R.id.tv_share_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.tv_share_desc).text = intent.getStringExtra("description")
        findViewById<TextView>(R.id.tv_share_url).text = intent.getStringExtra("url")
        val cover = intent.getStringExtra("cover")
        // The cover is only displayed here; the shared message carries no thumbnail.
        if (!cover.isNullOrEmpty()) Glide.with(this).load(cover).into(findViewById<ImageView>(R.id.iv_share_cover))
        findViewById<TextView>(R.id.btn_share_session).setOnClickListener { share(SendMessageToWX.Req.WXSceneSession) }
        findViewById<TextView>(R.id.btn_share_timeline).setOnClickListener { share(SendMessageToWX.Req.WXSceneTimeline) }
        findViewById<TextView>(R.id.tv_share_close).setOnClickListener { finish() }
    }

    private fun share(scene: Int) {
        val status = findViewById<TextView>(R.id.tv_share_status)
        // A new API object is created on each tap. When WeChat is missing, the method returns
        // before the app is registered.
        val api = WXAPIFactory.createWXAPI(this, ProjectParameters.APP_WECHAT_KEY, true)
        if (!api.isWXAppInstalled) {
            status.text = "您还未安装微信客户端，无法分享"
            return
        }
        api.registerApp(ProjectParameters.APP_WECHAT_KEY)
        val message = WXMediaMessage(WXWebpageObject(intent.getStringExtra("url"))).apply {
            title = intent.getStringExtra("title")
            description = intent.getStringExtra("description")
        }
        val sent = api.sendReq(SendMessageToWX.Req().apply {
            // The time suffix gives each request its own transaction tag, even for repeated taps.
            transaction = "webpage" + System.currentTimeMillis()
            this.message = message
            this.scene = scene
        })
        // sendReq only tells whether the request was handed to WeChat, not whether the user
        // finished sharing.
        status.text = if (sent) "已发送到微信" else "分享失败"
    }

    companion object {
        /** Shares the signed-in user's invite link (the invite page of VIP rewards). */
        fun newInstance(activity: Activity) {
            // With no signed-in user the link ends without the "/id" segment. The cover is empty,
            // so no image is loaded in the preview.
            val id = AVUser.getCurrentUser()?.objectId
            newInstance(activity, "邀请你一起学英语", "通过我的邀请注册登录，你我各得 7 天 VIP",
                "", "http://app.example/activity/voainvite" + (id?.let { "/$it" } ?: ""))
        }

        /**
         * A null title leaves both the title view and the message title null.
         */
        fun newInstance(activity: Activity, title: String?, description: String, cover: String, url: String) {
            activity.startActivity(Intent(activity, WeChatShareActivity::class.java)
                .putExtra("title", title).putExtra("description", description)
                .putExtra("cover", cover).putExtra("url", url))
        }
    }
}
