/*
 * Runs a Runnable on the main thread through one shared main-looper Handler.
 */
package com.dalrano.base.utils

import android.os.Handler
import android.os.Looper

object ThreadUtil {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 在主线程执行；已在主线程时直接执行
     */
    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    /**
     * 延时 delayMillis 毫秒后在主线程执行
     */
    @JvmStatic
    fun runOnMainThread(runnable: Runnable, delayMillis: Long) {
        // Always posts, even from the main thread, so a zero delay still runs after the current
        // message.
        mainHandler.postDelayed(runnable, delayMillis)
    }
}
