/*
 * Draws a white play or pause glyph centered in the padded content area and sized from half of the
 * shorter content side. Play and Pause set the playing flag and call invalidate so onDraw picks
 * the matching shape.
 */
package com.dalrano.module.room.music.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * 播放/暂停按钮：播放中画两道竖线（点了暂停），暂停时画三角形（点了播放）
 */
class PlayPauseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    /**
     * Reused across draws and reset before each triangle.
     */
    private val path = Path()
    private var playing = false

    fun Play() {
        playing = true
        invalidate()
    }

    fun Pause() {
        playing = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        // A content area of 96 by 80 gives size 40, so each glyph is 40 px tall.
        val size = Math.min(w, h) / 2
        val cx = paddingLeft + w / 2
        val cy = paddingTop + h / 2
        if (playing) {
            // Each bar is a third of size wide and centered at cx plus or minus size / 2, so with
            // size 40 the pair spans about 53 px across.
            val barWidth = size / 3
            canvas.drawRect(cx - size / 2 - barWidth / 2, cy - size / 2, cx - size / 2 + barWidth / 2, cy + size / 2, paint)
            canvas.drawRect(cx + size / 2 - barWidth / 2, cy - size / 2, cx + size / 2 + barWidth / 2, cy + size / 2, paint)
        } else {
            // The triangle has a vertical left edge size tall and points right to a tip at cx +
            // size / 2.
            path.reset()
            path.moveTo(cx - size / 2, cy - size / 2)
            path.lineTo(cx + size / 2, cy)
            path.lineTo(cx - size / 2, cy + size / 2)
            path.close()
            canvas.drawPath(path, paint)
        }
    }
}
