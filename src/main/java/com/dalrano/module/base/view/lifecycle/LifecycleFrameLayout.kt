package com.dalrano.module.base.view.lifecycle

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Named a frame layout but lays children out as a LinearLayout. Acts as its own lifecycle owner:
 * STARTED once built, RESUMED while attached, DESTROYED once detached.
 */
open class LifecycleFrameLayout : LinearLayout, LifecycleOwner {
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    constructor(context: Context) : super(context) {
        registry()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        registry()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        registry()
    }

    private fun registry() {
        // LifecycleRegistry checks that it is on the main thread, so this view must be built
        // there.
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
        // DESTROYED ends the lifecycle. LiveData observers bound to this view are removed and are
        // not restored if it is attached again.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
