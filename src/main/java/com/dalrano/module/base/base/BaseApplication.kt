/*
 * Base Application whose onCreate hands the instance to ApplicationProxy, installs MultiDex, sets
 * up Logger and initializes ARouter, in that order. Subclasses that call super.onCreate first find
 * all four ready.
 */
package com.dalrano.module.base.base

import android.app.Application
import android.util.Log
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.app.ApplicationProxy
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ApplicationProxy.injection2App(this)
        MultiDex.install(this)
        initLogger()
        ARouter.init(this)
    }

    private fun initLogger() {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false) // 隐藏线程消息
            .methodOffset(7) // 方法偏移量
            .tag("douyin") // 每个日志的全局标记
            .build()
        // 仅显示警告和错误日志
        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            override fun log(priority: Int, tag: String?, message: String) {
                super.log(priority, tag, message)
            }

            // Only WARN and ERROR pass, so Logger.i and Logger.d calls, such as the one in
            // BaseActivity.onPause, print nothing through this adapter.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return priority == Log.WARN || priority == Log.ERROR
            }
        })
    }
}
