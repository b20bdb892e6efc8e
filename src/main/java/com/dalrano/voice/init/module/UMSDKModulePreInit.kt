/*
 * Pre-initialises the analytics SDK with the same app key and channel as UMSDKModuleInit, in the
 * main process. It is part of FirstInitManager's consent-free set, so it runs ahead of the gated
 * full init.
 */
package com.dalrano.voice.init.module

import android.app.Application

import com.dalrano.base.manager.moduleinit.ModuleInit
import com.dalrano.module.base.manager.InitManager
import com.umeng.commonsdk.UMConfigure

class UMSDKModulePreInit : ModuleInit() {

    override fun init(application: Application?) {
        // The literal key matches umengKey in UMSDKModuleInit, which is private to that file, so
        // any change to the key must be made in both places.
        UMConfigure.preInit(
            application,
            "YOUR_UMENG_APP_KEY",
            InitManager.get().getChannelId()
        )
    }

    override fun asyncInit(application: Application?) {

    }

    override fun tag(): String {
        return "UMSDKModulePreInit"
    }

    override fun filter(application: Application?, processName: String?): Boolean {
        return application?.packageName == processName
    }
}
