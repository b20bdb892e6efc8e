/*
 * Runs the init modules that need no user consent. A lazily created single instance registers the
 * common setup and the analytics pre-init, and appInit dispatches them unconditionally through its
 * own ModuleInitManager.
 */
package com.dalrano.voice.init

import android.app.Application

import com.dalrano.base.manager.moduleinit.ModuleInitManager
import com.dalrano.voice.init.module.CommonModuleInit
import com.dalrano.voice.init.module.UMSDKModulePreInit

class FirstInitManager private constructor() {

    companion object {

        private var manager: FirstInitManager? = null

        private val instance: FirstInitManager?
            get() {
                if (manager == null) {
                    manager = FirstInitManager()
                }
                return manager
            }

        @Synchronized
        fun get(): FirstInitManager {
            return FirstInitManager.instance!!
        }

    }

    private val moduleInitManager: ModuleInitManager = ModuleInitManager()

    init {
        moduleInitManager.registerModuleInit(CommonModuleInit())
        moduleInitManager.registerModuleInit(UMSDKModulePreInit())
    }

    /**
     * There is no consent check here, so the analytics pre-init can run before UMSDKModuleInit,
     * which DelayInitManager holds back until consent.
     */
    fun appInit(application: Application) {
        moduleInitManager.dispatchAppInit(application)
    }
}
