/*
 * Fully initialises the analytics SDK with the app key, the channel and the phone device type, in
 * the main process. It sits in the consent-gated set, while UMSDKModulePreInit does the early
 * pre-init.
 */
package com.dalrano.voice.init.module

import android.app.Application

import com.dalrano.base.manager.moduleinit.ModuleInit
import com.dalrano.module.base.manager.InitManager
import com.umeng.commonsdk.UMConfigure

private const val umengKey = "YOUR_UMENG_APP_KEY"

class UMSDKModuleInit : ModuleInit() {

    override fun init(application: Application) {
        // The final null is the push secret, which is left unset.
        UMConfigure.init(
            application,
            umengKey,
            InitManager.get().getChannelId(),
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
    }

    override fun asyncInit(application: Application?) {

    }

    override fun tag(): String {
        return "UMSDKModuleInit"
    }

    override fun filter(application: Application?, processName: String?): Boolean {
        return application?.packageName == processName
    }
}
