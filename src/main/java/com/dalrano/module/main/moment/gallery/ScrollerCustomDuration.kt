/*
 * Scales the duration of each five-argument startScroll by scrollFactor, which stays 1.0 until
 * setScrollDurationFactor changes it; fling is not overridden.
 */
package com.dalrano.module.main.moment.gallery

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * 可以调节滑动时长的Scroller：时长乘以scrollFactor，例如2.0就是慢一倍
 */
class ScrollerCustomDuration(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {

    private var scrollFactor = 1.0

    fun setScrollDurationFactor(scrollFactor: Double) {
        this.scrollFactor = scrollFactor
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The product is truncated toward zero, so 333 ms at factor 1.5 gives 499 ms rather than
        // 500.
        super.startScroll(startX, startY, dx, dy, (duration * scrollFactor).toInt())
    }
}
