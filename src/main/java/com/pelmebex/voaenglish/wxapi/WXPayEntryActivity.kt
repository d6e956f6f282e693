/*
 * Receives WeChat callbacks through the SDK. Each incoming intent, whether at creation or
 * re-delivered later, goes to handleIntent with this activity as the handler. A pay response
 * forwards its error code to WechatPayObservable, and every response closes the screen.
 */
package com.pelmebex.voaenglish.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelmebex.voaenglish.ProjectParameters
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** The activity the WeChat app returns a payment to: it hands the result code to WechatPayObservable. */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() pointing at the latest intent rather than the first one.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // If the SDK does not handle the intent, no callback will follow, so the activity closes
        // at once.
        if (!WXAPIFactory.createWXAPI(this, ProjectParameters.APP_WECHAT_KEY).handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) WechatPayObservable.getInstance().payResult(resp.errCode)
        finish()
    }
}
