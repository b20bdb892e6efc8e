/*
 * Draws an optional filled circle of one color over a CircleImageView, inscribed in the square
 * left in the middle of the view's padding. The square is recomputed on each size change. The
 * circle is drawn after the image, so it covers the image. showCover and hideCover only invalidate
 * when the visible state or the color changes.
 */
package com.dalrano.module.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import de.hdodenhof.circleimageview.CircleImageView

class CircleCoverView : CircleImageView {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    private val coverRect = RectF()
    private val coverPaint = Paint()
    private var showCover: Boolean = false
    private var coverColor: Int = 0

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val bounds: RectF? = calculateBounds()
        if (bounds != null) {
            coverRect.set(bounds)
        }

        coverPaint.style = Paint.Style.FILL
        coverPaint.isAntiAlias = true
    }

    // 计算去掉内边距后居中的正方形区域
    private fun calculateBounds(): RectF? {
        val availableWidth: Int = width - paddingLeft - paddingRight
        val availableHeight: Int = height - paddingTop - paddingBottom

        val sideLength: Int = availableWidth.coerceAtMost(availableHeight)

        // Example: a 120x100 view with no padding gives side 100, left 10 and top 0, so the square
        // is centered across the width.
        val left: Float = paddingLeft + (availableWidth - sideLength) / 2f
        val top: Float = paddingTop + (availableHeight - sideLength) / 2f

        return RectF(left, top, left + sideLength, top + sideLength)
    }

    fun showCover(color: Int) {
        // The same color is already showing, so no redraw is needed.
        if (showCover && this.coverColor == color) {
            return
        }

        showCover = true
        this.coverColor = color

        coverPaint?.color = color
        invalidate()
    }

    fun hideCover() {
        if (!showCover) {
            return
        }

        showCover = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (showCover) {
            // The radius is half the square side, so the circle touches the square's edges.
            canvas.drawCircle(coverRect.centerX(), coverRect.centerY(), coverRect.width() / 2f, coverPaint!!)
        }
    }
}
