/*
 * Creates action models for owners that are not UI screens and hands each one, with the owner, to
 * a setup callback. The callback-interface and Lazy forms both end in getActionModelFast, which
 * does the work.
 */
package com.dalrano.module.base.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// 非UI的管理者：在自己的生命周期里创建并观察IActionModel
interface IActionEventObserver {

    fun getActionLifecycle(): LifecycleOwner

    fun <T : IActionModel> getActionModelFast(
        modelClass: Class<T>,
        observeCallback: T.(LifecycleOwner) -> Unit
    ): T {
        val owner = getActionLifecycle()
        // A store owner shares one cached instance per class; any other owner gets a fresh
        // instance on each call. Both paths need a public no-argument constructor.
        val model = if (owner is ViewModelStoreOwner) {
            ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory()).get(modelClass)
        } else {
            modelClass.newInstance()
        }
        // The callback runs on every call, even when the store hands back a cached model.
        model.observeCallback(owner)
        return model
    }

    fun <T : IActionModel> getActionModelFast(
        modelClass: Class<T>,
        observeCallback: ModelObserveCallback<T>
    ): T {
        return getActionModelFast(modelClass) { owner -> observeCallback.onObserve(this, owner) }
    }

    fun <T : IActionModel> getActionModel(
        modelClass: Class<T>,
        observeCallback: T.(LifecycleOwner) -> Unit
    ): Lazy<T> {
        return lazy { getActionModelFast(modelClass, observeCallback) }
    }
}
