/*
 * Badge view that is its own LifecycleOwner, with its state following window attachment, so
 * LiveData observed with it as the owner stops when the view is detached.
 */
package com.dalrano.module.base.view.lifecycle

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import q.rorbin.badgeview.QBadgeView

/**
 * 自带生命周期的角标：挂到窗口时RESUMED，离开窗口时DESTROYED，绑定在它上面的LiveData观察随之移除
 */
open class LifecycleBadgeView(context: Context) : QBadgeView(context), LifecycleOwner {
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    init {
        // It reaches STARTED during construction, so LiveData observers registered before the view
        // is attached are already active.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // At DESTROYED, LiveData removes the observers bound to this owner.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
