/*
 * Brings up the app's shared managers in the main process. It touches several singletons,
 * initialises the player with the application, and then loads the decoration and wallet level
 * configuration.
 */
package com.dalrano.voice.init.module

import android.app.Application

import com.dalrano.base.manager.moduleinit.ModuleInit
import com.dalrano.module.base.manager.DecorateManager
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.WalletLevelManager
import com.dalrano.module.base.play.player.DouYinPlayer
import com.dalrano.module.base.push.AppPushManager
import com.dalrano.module.chat.sdk.ChatManager

class ManagerModuleInit : ModuleInit() {

    override fun init(application: Application?) {
        initManagers(application)
    }

    override fun asyncInit(application: Application?) {

    }

    override fun tag(): String {
        return "ManagerModuleInit"
    }

    override fun filter(application: Application?, processName: String?): Boolean {
        return application?.packageName == processName
    }

    /**
     * The results of the bare get calls are discarded, so those calls run only for whatever get
     * does on its first call. The player is initialised before either initConfig call.
     */
    private fun initManagers(application: Application?) {
        AppPushManager.get()
        ChatManager.get()
        DecorateManager.get()
        InitManager.get()
        DouYinPlayer.init(application)
        DecorateManager.get().initConfig()
        WalletLevelManager.get().initConfig()
    }
}
