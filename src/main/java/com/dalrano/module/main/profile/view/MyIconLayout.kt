/*
 * Wave icon view that can run an endless, gentle double pulse. enableAnim replaces any animator
 * held in viewAnimator, and onDetachedFromWindow cancels it when the view leaves the window.
 */
package com.dalrano.module.main.profile.view

import android.content.Context
import android.util.AttributeSet

import com.dalrano.module.base.view.WaveIconView
import com.github.florent37.viewanimator.ViewAnimator

class MyIconLayout : WaveIconView {

    private var viewAnimator: ViewAnimator? = null

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewAnimator?.cancel()
    }

    fun enableAnim(enable:Boolean){
        // Cancelling before restarting keeps at most one animator per view.
        viewAnimator?.cancel()
        // The view holds its normal size for the first six keyframes, then scales to 1.05 twice
        // near the end of each 3000 ms cycle.
        if (enable){
            // -1 repeats the animation forever
            viewAnimator = ViewAnimator.animate(this)
                .scaleX(1f,1f,1f,1f,1f,1f,1.05f,1f,1.05f,1f)
                .scaleY(1f,1f,1f,1f,1f,1f,1.05f,1f,1.05f,1f)
                .duration(3000)
                .repeatCount(-1)
                .start()
        }
    }

}
