/*
 * A LinearLayout that supplies its own Lifecycle, so LiveData and other lifecycle-aware components
 * can observe for as long as this view is on screen. The registry is STARTED from construction,
 * RESUMED while attached to a window, and DESTROYED on detach, with no step back in between.
 */
package com.dalrano.module.base.view.lifecycle

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class LifecycleLinearLayout : LinearLayout, LifecycleOwner {
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    constructor(context: Context?) : super(context) {
        registry()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        registry()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        registry()
    }

    /**
     * Shared by all three constructors so the view starts at STARTED no matter how it is inflated.
     */
    private fun registry() {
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

    /**
     * Ending at DESTROYED releases observers registered against this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
