/*
 * A ViewModel base that also implements IUIViewModelActionEvent and repeats BaseActionModel's
 * subscribe pipeline. Callback work runs off the main thread and results come back on it,
 * subscriptions are gathered for disposal, and errors are routed through a private
 * ExceptionThrower. clear() lets outside code start the same teardown.
 */
package com.dalrano.module.base.base.viewmodel

import android.util.Log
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

open class BaseViewModel : IViewModel(), IUIViewModelActionEvent {

    protected var compositeDisposable = CompositeDisposable()

    private val thrower = ExceptionThrower()

    protected fun <T> subscribe(
        callback: ApiObserver<T>
    ): ObservableTransformer<T, T> {

        return this.subscribe(callback as BaseObserver<T, T>)
    }

    protected fun <I, O> subscribe(
        callback: BaseObserver<I, O>
    ): ObservableTransformer<I, O> {
        return ObservableTransformer {
            // Only subscription is moved to io. Since apply runs before observeOn, the conversion
            // stays off the main thread and only the callback methods run on it.
            val observable = it.subscribeOn(Schedulers.io())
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
                    // After onCleared disposes the composite, items still in flight are dropped
                    // instead of being handed to the callback.
                    if (!compositeDisposable.isDisposed) {
                        callback!!.onNext(o)
                    }
                }

                override fun onError(e: Throwable) {
                    // For example, an IOException with the message "timeout" becomes
                    // ApiException(-1, "timeout").
                    val e1 = if (e is ApiException) e else ApiException(-1, e.message ?: e.toString())
                    Logger.e("HTTP-> $e1  , $callback")
                    // 判断前线是否有拦截器
                    if (thrower.onThrow(e1)) {
                        // An interceptor claimed this error, so the callback may opt out of
                        // hearing it by setting interruptException to true.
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
        Log.i("BaseViewModel", "onCleared")
    }



    /**
     * Exposes the protected teardown. Afterwards the disposed composite disposes each new
     * subscription as soon as onSubscribe adds it.
     */
    fun clear(){
       this.onCleared();
    }

}
