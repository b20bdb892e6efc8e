/*
 * Draws a ring inside the largest square centered in its bounds. A full circle is drawn with the
 * background paint, then a round-capped arc with the progress paint on top. setProgress clamps and
 * stores the fraction, while setProgressColor, setAlpha and setColorFilter update both paints.
 * Each of these setters calls invalidateSelf so the ring redraws.
 */
package com.dalrano.module.room.music.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.dalrano.base.utils.UIUtils

/**
 * 圆环进度：底色一整圈，进度色从12点方向顺时针画，progress 取值 0~1
 */
class CircleProgressDrawable(context: Context) : Drawable() {

    /**
     * The stroke is 2 dp, and the intrinsic size below is ten strokes, so 20 dp each way.
     */
    private val strokeWidth = UIUtils.dip2px(context, 2).toFloat()
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressDrawable.strokeWidth
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@CircleProgressDrawable.strokeWidth
    }
    private val rect = RectF()
    private var progress = 0f

    fun setProgressColor(bgColor: Int, progressColor: Int) {
        bgPaint.color = bgColor
        progressPaint.color = progressColor
        invalidateSelf()
    }

    fun setProgress(progress: Float) {
        // Values outside the range are clamped, so 1.5 draws a full ring and -0.2 is stored as 0.
        this.progress = progress.coerceIn(0f, 1f)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // Bounds of 100 by 60 give a 60 px square centered in them.
        val size = Math.min(bounds.width(), bounds.height()).toFloat()
        // The stroke is centered on the path, so insetting by half its width keeps the whole ring
        // inside the square.
        val half = strokeWidth / 2
        rect.set(
            bounds.exactCenterX() - size / 2 + half, bounds.exactCenterY() - size / 2 + half,
            bounds.exactCenterX() + size / 2 - half, bounds.exactCenterY() + size / 2 - half
        )
        canvas.drawArc(rect, 0f, 360f, false, bgPaint)
        // Progress 0.25 sweeps 90 degrees, from 12 o'clock to 3 o'clock.
        canvas.drawArc(rect, -90f, 360f * progress, false, progressPaint)
    }

    override fun setAlpha(alpha: Int) {
        bgPaint.alpha = alpha
        progressPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bgPaint.colorFilter = colorFilter
        progressPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        // Reported as translucent because the ring leaves the rest of its bounds transparent.
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        return (strokeWidth * 10).toInt()
    }

    override fun getIntrinsicHeight(): Int {
        return (strokeWidth * 10).toInt()
    }
}
