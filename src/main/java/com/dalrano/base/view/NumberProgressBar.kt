/*
 * Draws a 2dp horizontal bar split by a percentage label. The reached segment runs from the left
 * padding to a point proportional to progress/max, the label follows after a 3dp gap, and the
 * unreached segment fills from the end of the label to the right padding. setMax and setProgress
 * keep 0 <= progress <= max with max > 0, and both redraw.
 */
package com.dalrano.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dalrano.base.utils.UIUtils

/**
 * 带百分比数字的横向进度条：已完成部分、数字、未完成部分依次排列
 */
class NumberProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var max = 100
    private var progress = 0

    private val reachedColor = Color.parseColor("#FF3F7FFF")
    private val unreachedColor = Color.parseColor("#FFCCCCCC")
    private val barHeight = UIUtils.dip2px(context, 2).toFloat()
    private val textOffset = UIUtils.dip2px(context, 3).toFloat()

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = reachedColor
        textSize = UIUtils.sp2px(context, 10f).toFloat()
    }

    fun setMax(max: Int) {
        // Non-positive values are ignored, which keeps max positive for the divisions in onDraw; a
        // lowered max pulls progress down to it.
        if (max > 0) {
            this.max = max
            if (progress > max) progress = max
            invalidate()
        }
    }

    fun getMax(): Int = max

    fun setProgress(progress: Int) {
        // Out-of-range input is clamped, e.g. 150 with max 100 becomes 100 and -5 becomes 0.
        this.progress = progress.coerceIn(0, max)
        invalidate()
    }

    fun getProgress(): Int = progress

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textHeight = (textPaint.descent() - textPaint.ascent()).toInt()
        // Height wraps the text plus vertical padding; width takes the spec's size whatever its
        // mode.
        val height = resolveSize(textHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        // Integer percent, rounded down: progress 37 of max 200 gives 3700 / 200 = 18, so "18%".
        val text = "${progress * 100 / max}%"
        val textWidth = textPaint.measureText(text)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val centerY = height / 2f
        // Track space left after the label and its two gaps; the reached end moves only across
        // this span, so the label stays inside the right padding.
        val available = right - left - textWidth - textOffset * 2
        val reachedEnd = left + available * progress / max

        barPaint.color = reachedColor
        if (progress > 0) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, barPaint)
        }
        // At 0 the label starts at the left edge, with no reached bar and no leading gap.
        val textStart = if (progress > 0) reachedEnd + textOffset else left
        // Subtracting half of descent plus the negative ascent puts the text's vertical middle on
        // centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        val unreachedStart = textStart + textWidth + textOffset
        // At progress == max, unreachedStart = left + available + textWidth + 2 * textOffset =
        // right, so no unreached bar is drawn.
        if (unreachedStart < right) {
            barPaint.color = unreachedColor
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, barPaint)
        }
    }
}
