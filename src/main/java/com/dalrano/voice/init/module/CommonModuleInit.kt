/*
 * Does the consent-free setup that each launch needs. It adds activity classes to InitManager's
 * ignoreBallActivityList and to ChatNotifyManager's jumpChatDialogActivityList. It also installs a
 * disk cache for HttpURLConnection responses, starts activity lifecycle tracking and plugs a
 * permission plugin into CompatPermission, all in the main process.
 */
package com.dalrano.voice.init.module

import android.app.Application
import android.net.http.HttpResponseCache

import com.dalrano.base.manager.moduleinit.ModuleInit
import com.dalrano.module.base.browser.BrowserActivity
import com.dalrano.module.base.manager.ActivityLifecycleManager
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.pay.PayActivity
import com.dalrano.module.base.push.AppPushActivity
import com.dalrano.module.chat.service.ChatNotifyManager
import com.dalrano.module.login.LoginActivity
import com.dalrano.module.login.LoginVerifyCodeActivity
import com.dalrano.module.main.share.ShareActivity
import com.dalrano.module.room.RoomActivity
import com.dalrano.module.room.join.JoinRoomActivity
import com.dalrano.module.room.record.RecordRoomActivity
import com.dalrano.permission.CompatPermission
import com.dalrano.permission.douyin.DouyinPermissionPlugin
import com.dalrano.voice.ui.splash.SplashActivity

import java.io.File

class CommonModuleInit : ModuleInit() {

    override fun init(application: Application) {
        ignoreBallActivityList()
        jumpChatDialogActivityList() // 跳转到Activity，如果有聊天弹窗的activity
        httpCache(application)

        // Lifecycle tracking starts after both lists are filled, so they are already in place when
        // the first activity callback arrives.
        ActivityLifecycleManager.getInstance().init(application)

        CompatPermission.init(DouyinPermissionPlugin())
    }

    override fun asyncInit(application: Application?) {
    }

    override fun tag(): String {
        return "FloatBallModuleInit"
    }

    override fun filter(application: Application?, processName: String?): Boolean {
        return application?.packageName == processName
    }

    /**
     * Adds to the existing list rather than replacing it, so entries that other code puts there
     * are kept.
     */
    private fun ignoreBallActivityList() {
        InitManager.get().ignoreBallActivityList.addAll(
            arrayListOf(
                SplashActivity::class.java, LoginActivity::class.java,
                LoginVerifyCodeActivity::class.java, LoginActivity::class.java,
                JoinRoomActivity::class.java, RoomActivity::class.java,
                RecordRoomActivity::class.java, BrowserActivity::class.java,
                PayActivity::class.java, AppPushActivity::class.java, ShareActivity::class.java
            )
        )
    }

    private fun jumpChatDialogActivityList() {
        ChatNotifyManager.get().jumpChatDialogActivityList.addAll(
            arrayListOf(
                RoomActivity::class.java
            )
        )
    }

    /**
     * The cache holds up to 1024 × 1024 × 128 = 134,217,728 bytes (128 MiB) under cacheDir/http.
     * The L on the last factor makes the product a Long.
     */
    private fun httpCache(application: Application) {
        HttpResponseCache.install(File(application.cacheDir, "http"), 1024 * 1024 * 128L)
    }

}
