package com.dalrano.base.utils

import android.os.Handler
import android.os.Looper

object ThreadUtil {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 在主线程执行；已在主线程且不延时时直接执行
     */
    @JvmStatic
    @JvmOverloads
    fun runOnMainThread(runnable: Runnable, delayMillis: Long = 0) {
        if (delayMillis <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.postDelayed(runnable, delayMillis)
        }
    }
}
