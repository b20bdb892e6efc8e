/*
 * A process-wide counter whose ids start at 1 and rise by one per read, atomically across threads;
 * after Int.MAX_VALUE it wraps to negative values.
 */
package com.dalrano.base.utils

import java.util.concurrent.atomic.AtomicInteger

/**
 * 请求 id 生成器，每次读取 [id] 得到一个新的 id
 */
class IDWorker private constructor() {

    private val sequence = AtomicInteger(0)

    val id: Int
        get() = sequence.incrementAndGet()

    companion object {
        private val instance by lazy { IDWorker() }

        fun get(): IDWorker {
            return instance
        }
    }
}
