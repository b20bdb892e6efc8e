/*
 * Declares the callbacks for one API result: apply maps a T to an R and may throw, onNext takes an
 * R, and onError takes an ApiException; interruptException stays writable after construction.
 */
package com.dalrano.module.base.net

import com.dalrano.base.env.ApiException

import java.util.concurrent.ExecutionException

abstract class BaseObserver<T, R>(interruptException: Boolean = true) {
    var interruptException = interruptException
    @Throws(InterruptedException::class, ExecutionException::class)
    abstract fun apply(t: T): R
    abstract fun onNext(t: R)
    abstract fun onError(exception: ApiException)
    abstract fun onCompleted()
}
