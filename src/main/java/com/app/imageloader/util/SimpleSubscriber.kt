/*
 * Folds a Flowable subscriber's callbacks into one onResult call per item or error.
 */
package com.app.imageloader.util

import io.reactivex.subscribers.DisposableSubscriber

/**
 * 只关心结果的订阅者：onNext回调成功和数据，onError回调失败
 */
abstract class SimpleSubscriber<T> : DisposableSubscriber<T>() {

    abstract fun onResult(success: Boolean, t: T?)

    override fun onNext(t: T) {
        onResult(true, t)
    }

    override fun onError(e: Throwable) {
        // The Throwable is dropped; failures arrive as success false with null data.
        onResult(false, null)
    }

    override fun onComplete() {
    }
}
