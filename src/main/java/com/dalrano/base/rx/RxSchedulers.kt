/*
 * Holds a Flowable transformer for use with compose that subscribes upstream on the io scheduler
 * and delivers items on the Android main thread.
 */
package com.dalrano.base.rx

import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulers {

    /**
     * 在 io 线程订阅，主线程回调
     */
    fun <T> ioToMain(): FlowableTransformer<T, T> {
        return FlowableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
