/*
 * A ViewModel base whose subscribe helpers build RxJava transformers. Upstream work is subscribed
 * on the io scheduler, each item is converted by the callback's apply, and the callback's onNext,
 * onError and onCompleted run on the Android main thread. Every subscription's Disposable goes
 * into one CompositeDisposable, which onCleared disposes. Errors are turned into ApiException and
 * passed through the ExceptionThrower before the callback sees them.
 */
package com.dalrano.module.base.base.viewmodel

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.net.BaseObserver
import com.dalrano.module.base.net.ExceptionThrower
import com.orhanobut.logger.Logger
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class BaseActionModel : IActionModel() {


    protected var compositeDisposable = CompositeDisposable()
    internal val thrower = ExceptionThrower()


    protected fun <T> subscribe(callback: ApiObserver<T>): ObservableTransformer<T, T> {
        // Reuses the two-type overload by treating the ApiObserver as a BaseObserver whose input
        // and output are both T.
        return this.subscribe(callback as BaseObserver<T, T>)
    }

    protected fun <I, O> subscribe(callback: BaseObserver<I, O>): ObservableTransformer<I, O> {
        return ObservableTransformer { upstream ->
            val observable = upstream.subscribeOn(Schedulers.io())
                .map<O> { o -> callback!!.apply(o)!! }
                .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe(object : Observer<O> {
                override fun onComplete() {
                    callback!!.onCompleted()
                }

                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNext(o: O) {
                    if (!compositeDisposable.isDisposed) {
                        callback!!.onNext(o)
                    }
                }

                override fun onError(e: Throwable) {
                    // Any non-ApiException becomes code -1 and carries its message, or its
                    // toString when the message is null.
                    val e1 = if (e is ApiException) e else ApiException(-1, e.message ?: e.toString())
                    Logger.e("HTTP-> $e1  , $callback")

                    // 判断前线是否有拦截器
                    if (thrower.onThrow(e1)) {
                        // If the thrower handled the error, the callback still receives it unless
                        // interruptException is exactly true, so null or false still deliver it.
                        if (callback.interruptException != true) {
                            callback!!.onError(e1)
                        }
                    } else {
                        callback!!.onError(e1)
                    }
                }


            })
            observable
        }
    }


    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
