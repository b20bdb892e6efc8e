/*
 * Ties a view binder to a Lifecycle: the constructor registers the binder as an observer, initial
 * builds the views before the model, and ON_DESTROY is routed to onDestroy, which unregisters it.
 */
package com.dalrano.base.binder

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 绑定到 Lifecycle 的 ViewBinder：initial 时先 initView 再 initModel，生命周期销毁时回调 onDestroy
 */
abstract class LifecycleViewBinder(private val lifecycle: Lifecycle) : ViewBinder, LifecycleEventObserver {

    init {
        lifecycle.addObserver(this)
    }

    override fun initial(parent: ViewGroup) {
        initView(parent)
        initModel()
    }

    open fun initView(parent: ViewGroup) {
    }

    open fun initModel() {
    }

    /**
     * Overrides must call super, or the binder stays registered with the lifecycle.
     */
    open fun onDestroy() {
        lifecycle.removeObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy()
        }
    }
}
