/*
 * Observer for results needing no conversion: apply returns its input unchanged, and error and
 * completion do nothing unless overridden.
 */
package com.dalrano.module.base.net

import com.dalrano.base.env.ApiException

abstract class ApiObserver<T>(interruptException: Boolean = true) :
    BaseObserver<T, T>(interruptException) {
    override fun apply(t: T): T {
        return t
    }

    override fun onError(exception: ApiException) {
    }

    override fun onCompleted() {
    }
}
