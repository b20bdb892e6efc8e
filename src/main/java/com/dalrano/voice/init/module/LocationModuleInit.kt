/*
 * Starts the location manager with the application, in the main process only. It belongs to
 * DelayInitManager's set, so it runs only after the user agrees to start the app.
 */
package com.dalrano.voice.init.module

import android.app.Application

import com.dalrano.base.manager.moduleinit.ModuleInit
import com.dalrano.module.base.manager.location.BLocationManager

class LocationModuleInit : ModuleInit() {

    override fun init(application: Application) {
        BLocationManager.get().init(application)
    }

    override fun asyncInit(application: Application?) {

    }

    override fun tag(): String {
        return "LocationModuleInit"
    }

    override fun filter(application: Application?, processName: String?): Boolean {
        return application?.packageName == processName
    }

}
