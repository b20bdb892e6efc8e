/*
 * Keeps observers waiting for socket replies, keyed by message id, and fails any reply that has
 * not come within 15 seconds.
 */
package com.dalrano.module.base.socket

import android.os.Handler
import android.os.Looper
import com.dalrano.base.env.ApiException
import java.util.concurrent.ConcurrentHashMap

/**
 * 等待应答的请求，按 mid 存放。超时未应答的请求回调超时错误。
 */
class MessageQueue {
    private val queue = ConcurrentHashMap<Int, SocketObserver<*>>()
    private val handler = Handler(Looper.getMainLooper())

    fun put(mid: Int, observer: SocketObserver<*>) {
        queue[mid] = observer
        // Runs on the main thread. If the reply has already removed the entry, remove returns null
        // and nothing is called. Reusing a mid replaces the earlier observer.
        handler.postDelayed({
            remove(mid)?.onResult(ApiException(-1, "请求超时，请稍后重试"))
        }, TIMEOUT)
    }

    fun remove(mid: Int): SocketObserver<*>? {
        return queue.remove(mid)
    }

    companion object {
        private const val TIMEOUT = 15_000L
    }
}
