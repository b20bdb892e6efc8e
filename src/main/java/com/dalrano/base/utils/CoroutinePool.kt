/*
 * Runs work on the shared ThreadPool and posts its result through a main-looper Handler to the
 * callback.
 */
package com.dalrano.base.utils

import android.os.Handler
import android.os.Looper

/**
 * 在线程池执行 work，结果回到主线程交给 callback
 */
object CoroutinePool {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun <T> launch(work: () -> T, callback: (T) -> Unit) {
        ThreadPool.getInstance().execute {
            val result = work()
            mainHandler.post { callback(result) }
        }
    }
}
