/*
 * Sets up crash reporting in the app's main process. Reports are tagged with the device id, model,
 * channel, a fixed version string and the logged-in user id.
 */
package com.dalrano.voice.init.module

import android.app.Application
import android.os.Build

import com.dalrano.base.manager.moduleinit.ModuleInit
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.util.DeviceUtil
import com.tencent.bugly.crashreport.CrashReport

class BuglyModuleInit : ModuleInit() {

    override fun init(application: Application?) {
        val strategy = CrashReport.UserStrategy(application)
        strategy.deviceID = DeviceUtil.getDeviceId()
        strategy.deviceModel = Build.MODEL
        strategy.appChannel = InitManager.get().getChannelId()
        strategy.appVersion = "1.0.7"
        // The false argument is the SDK's debug flag. The strategy carries the device, channel and
        // version fields set above.
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false, strategy)
        // Reads the user id once, at the moment this init runs.
        CrashReport.setUserId(LoginManager.get().userId.toString())
    }

    override fun asyncInit(application: Application?) {

    }

    override fun tag(): String {
        return "BuglyModuleInit"
    }

    /**
     * Returns true only when the process name equals the package name, which on Android is the
     * default main process. Every other process of the app gets false.
     */
    override fun filter(application: Application?, processName: String?): Boolean {
        return application?.packageName == processName
    }
}
