/*
 * Image view clipped to the lover_icon SVG shape that can run an endless pulse animation.
 * enableAnim starts or stops the pulse, and the viewAnimator field holds the running animator.
 * Detaching from the window cancels that animator.
 */
package com.dalrano.module.main.profile.view

import android.content.Context
import android.util.AttributeSet

import com.app.imageloader.ui.imageview.CompatShaderImageView
import com.dalrano.module.main.R
import com.github.florent37.viewanimator.ViewAnimator
import com.github.siyamed.shapeimageview.shader.ShaderHelper
import com.github.siyamed.shapeimageview.shader.SvgShader

class LoverIconView : CompatShaderImageView {
    /**
     * Null until enableAnim(true) has run; it still points at the last animator after
     * enableAnim(false) cancels it.
     */
    private var viewAnimator: ViewAnimator? = null
    constructor(context: Context) : super(context) {}
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
    }

    override fun createImageViewHelper(): ShaderHelper {
        return SvgShader(R.raw.lover_icon)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endlessly repeating animator once the view leaves its window.
        viewAnimator?.cancel()
    }

    fun enableAnim(enable:Boolean){
        // Any earlier animator is cancelled first, so repeated calls never stack two pulses on
        // this view.
        viewAnimator?.cancel()
        // Each 3000 ms cycle has eleven keyframes: the view grows to 1.2 and dims to 0.9 twice in
        // the first four of ten steps, then rests at full size and opacity.
        if (enable){
            // -1 repeats the animation forever
            viewAnimator = ViewAnimator.animate(this)
                .scaleX(1f,1.2f,1f,1.2f,1f,1f,1f,1f,1f,1f,1f)
                .scaleY(1f,1.2f,1f,1.2f,1f,1f,1f,1f,1f,1f,1f)
                .alpha(1f,0.9f,1f,0.9f,1f,1f,1f,1f,1f,1f,1f)
                .duration(3000)
                .repeatCount(-1)
                .start()
        }
    }
}
