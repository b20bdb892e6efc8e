/*
 * Holds the init modules that may run only after the user agrees to start the app. A lazily
 * created single instance registers the analytics, location, crash-reporting, manager and chat
 * modules in its constructor. appInit hands them to its own ModuleInitManager, but only while
 * InitManager's consent flag is set.
 */
package com.dalrano.voice.init

import android.app.Application

import com.dalrano.base.manager.moduleinit.ModuleInitManager
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.chat.sdk.IMModuleInit
import com.dalrano.voice.init.module.BuglyModuleInit
import com.dalrano.voice.init.module.LocationModuleInit
import com.dalrano.voice.init.module.ManagerModuleInit
import com.dalrano.voice.init.module.UMSDKModuleInit

class DelayInitManager private constructor() {

    companion object {

        private var manager: DelayInitManager? = null

        /**
         * Creates the instance on the first read, so it never returns null and the !! in get
         * cannot throw. Only the synchronized get reads it, so two threads cannot create two
         * instances.
         */
        private val instance: DelayInitManager?
            get() {
                if (manager == null) {
                    manager = DelayInitManager()
                }
                return manager
            }

        @Synchronized
        fun get(): DelayInitManager {
            return DelayInitManager.instance!!
        }

    }

    private val moduleInitManager: ModuleInitManager = ModuleInitManager()

    /**
     * Runs once per instance, so repeated get calls never register the modules twice.
     */
    init {
        moduleInitManager.registerModuleInit(UMSDKModuleInit())
        moduleInitManager.registerModuleInit(LocationModuleInit())
        moduleInitManager.registerModuleInit(BuglyModuleInit())
        moduleInitManager.registerModuleInit(ManagerModuleInit())
        moduleInitManager.registerModuleInit(IMModuleInit())
    }

    /**
     * If the flag is false when this runs, nothing is dispatched and nothing is remembered. The
     * modules start only on a call made while the flag is true.
     */
    fun appInit(application: Application) {
        // Delayed modules only start once the user has agreed to start the app
        if (InitManager.get().agreeStartApp) {
            moduleInitManager.dispatchAppInit(application)
        }
    }
}
