/*
 * An SvgaImageView that acts as its own LifecycleOwner, with the lifecycle following the view's
 * window attachment. Construction puts the registry at STARTED, onAttachedToWindow moves it to
 * RESUMED, and onDetachedFromWindow moves it to DESTROYED, so anything observed with this view as
 * owner stops with it.
 */
package com.dalrano.module.base.view.lifecycle

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.dalrano.module.base.view.SvgaImageView

open class LifecycleImageView : SvgaImageView, LifecycleOwner {
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    constructor(context: Context) : super(context) {
        registry()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        registry()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        registry()
    }

    /**
     * Called by every constructor; the view reports STARTED even while it is still unattached.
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
     * The super call runs first, then the lifecycle ends; LiveData drops observers tied to this
     * owner once it is DESTROYED.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
