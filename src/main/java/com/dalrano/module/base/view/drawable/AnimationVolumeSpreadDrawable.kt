/*
 * Draws two rings that grow from an inner radius toward the edge of the bounds and fade and thin
 * as they go, driven by a ValueAnimator whose progress runs from 0 to 1. start() loops endlessly
 * at full reach, start(volume) runs one round with the reach scaled by the volume, and reset()
 * cancels the animator and clears the progress. Nothing is drawn while no animator is running.
 */
package com.dalrano.module.base.view.drawable

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * 说话音浪：从头像边缘（半径为一半尺寸的ratio倍）向外扩散的圆环，越远越淡越细。
 * start()持续扩散，start(volume)按音量（0~1）扩散一轮。speed是扩散速度倍数
 */
class AnimationVolumeSpreadDrawable(
    context: Context,
    private val ratio: Float,
    private val speed: Float
) : Drawable() {

    var maxStroke = 2f * context.resources.displayMetrics.density

    var waveColor = 0xFFED2684.toInt()
        set(value) {
            field = value
            invalidateSelf()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var progress = 0f
    private var level = 1f
    private var drawAlpha = 255
    private var animator: ValueAnimator? = null

    /**
     * 持续扩散
     */
    fun start() {
        level = 1f
        startAnimator(ValueAnimator.INFINITE)
    }

    /**
     * 按音量扩散一轮，音量越大圆环扩得越远
     */
    fun start(volume: Float) {
        level = volume.coerceIn(0f, 1f)
        // While a round is running, a new volume only changes level, so the later frames of that
        // round use it.
        if (animator?.isRunning == true) return
        startAnimator(0)
    }

    fun reset() {
        animator?.cancel()
        animator = null
        progress = 0f
        invalidateSelf()
    }

    private fun startAnimator(repeatCount: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // 1200 ms divided by speed, with speed floored at 0.1: speed 2 gives 600 ms and speed
            // 0 gives 12000 ms.
            duration = (1200 / speed.coerceAtLeast(0.1f)).toLong()
            interpolator = LinearInterpolator()
            this.repeatCount = repeatCount
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidateSelf()
            }
            start()
        }
    }

    override fun draw(canvas: Canvas) {
        if (animator?.isRunning != true) return
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val outer = minOf(bounds.width(), bounds.height()) / 2f
        val inner = outer * ratio
        // 两个相差半轮的圆环
        for (phase in floatArrayOf(progress, (progress + 0.5f) % 1f)) {
            // With outer 50, ratio 0.8 and maxStroke 4, the reach is 50 - 40 - 2 = 8, so at level
            // 1 and phase 0.5 the ring radius is 44.
            val spread = (outer - inner - maxStroke / 2) * level * phase
            paint.color = waveColor
            paint.alpha = ((1 - phase) * drawAlpha).toInt()
            // As phase goes from 0 to 1, alpha falls from drawAlpha to 0 and the width shrinks
            // from maxStroke to half of it.
            paint.strokeWidth = maxStroke * (1 - phase / 2)
            canvas.drawCircle(cx, cy, inner + spread, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
