/*
 * Gives code outside an Activity or Fragment a LifecycleOwner that is already RESUMED once
 * constructed. It also acts as a ViewModelStoreOwner, so observers bound to it are active at once
 * and ViewModels can be kept in its store.
 */
package com.dalrano.module.base.viewmodel.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CommonLifecycle : LifecycleOwner, ViewModelStoreOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * The store is created on first request and the same instance is returned for every later
     * call.
     */
    private val _viewModelStore: ViewModelStore by lazy { ViewModelStore() }

    override fun getViewModelStore(): ViewModelStore {
        return _viewModelStore
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }
}
