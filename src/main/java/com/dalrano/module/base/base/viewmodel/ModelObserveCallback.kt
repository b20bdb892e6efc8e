package com.dalrano.module.base.base.viewmodel

import androidx.lifecycle.LifecycleOwner

/**
 * The two-parameter form of a model's observe callback: { model, owner -> }.
 */
fun interface ModelObserveCallback<T> {
    fun onObserve(model: T, owner: LifecycleOwner)
}
