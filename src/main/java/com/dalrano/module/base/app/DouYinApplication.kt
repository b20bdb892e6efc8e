/*
 * Application entry point: after BaseApplication's setup runs through super.onCreate, it creates
 * the crash handler, touches the LoginManager singleton, initializes the shared SVGA parser with
 * this context, and registers the loading, net error and empty state classes with StateRepository
 * under string keys.
 */
package com.dalrano.module.base.app

import com.android.statemanager.loader.StateRepository
import com.dalrano.module.base.base.BaseApplication
import com.dalrano.module.base.crash.AppCrashHandler
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.ui.state.CommonEmptyState
import com.dalrano.module.base.ui.state.CommonLoadingState
import com.dalrano.module.base.ui.state.CommonNetErrorState
import com.opensource.svgaplayer.SVGAParser

open class DouYinApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // The instance is not stored, so only the effects of its constructor remain.
        AppCrashHandler()
        LoginManager.get()
        // 初始化SVGA解析
        SVGAParser.shareParser().init(this)
        initState()
    }

    private fun initState() {
        StateRepository.registerState("LuxLoadingState", CommonLoadingState::class.java)
        StateRepository.registerState("LuxNetErrorState", CommonNetErrorState::class.java)
        StateRepository.registerState("LuxEmptyState", CommonEmptyState::class.java)
    }

}
