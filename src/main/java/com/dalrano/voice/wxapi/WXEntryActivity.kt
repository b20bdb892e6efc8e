/*
 * Receives intents from WeChat and passes each one to the SDK's handleIntent, with this activity
 * as the event handler, then finishes. The SDK reports requests and responses through onReq and
 * onResp, which forward them unchanged to WXEntryManager. The class is open so WXPayEntryActivity
 * can reuse the same handling.
 */
package com.dalrano.voice.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dalrano.module.base.BuildConfig
import com.dalrano.module.base.manager.WXEntryManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat calls back into this activity after a login or share; it hands the result to WXEntryManager and closes.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent pointing at the newest intent when a running instance is
        // reused.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // Creates an API object with the key from BuildConfig for every intent, and finish is
        // called right after handing the intent over.
        WXAPIFactory.createWXAPI(this, BuildConfig.WECHAT_KEY, false).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
        WXEntryManager.getInstance().onReq(req)
    }

    override fun onResp(resp: BaseResp) {
        WXEntryManager.getInstance().onResp(resp)
    }
}
