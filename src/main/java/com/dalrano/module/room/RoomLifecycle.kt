/*
 * Gives room-scoped observers and models a LifecycleOwner and ViewModelStoreOwner that belong to
 * no screen. It is RESUMED from construction. reset() passes through DESTROYED and back to
 * RESUMED, and destory() ends at DESTROYED; neither one clears the view model store.
 */
package com.dalrano.module.room

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RoomLifecycle: LifecycleOwner, ViewModelStoreOwner {

    private val appViewModelStore: ViewModelStore by lazy {
        ViewModelStore()
    }

    private var lifecycleRegistry : LifecycleRegistry = LifecycleRegistry(this)

    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // Stepping up to RESUMED at construction means observers added later become active at
        // once.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun getViewModelStore(): ViewModelStore {
        return appViewModelStore
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    fun reset() {
        // DESTROYED comes first so that LiveData observers bound to this owner are removed before
        // it becomes active again.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    fun destory() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
