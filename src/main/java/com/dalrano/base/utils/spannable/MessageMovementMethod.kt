/*
 * Tracks one pressed ClickableSpan across a touch sequence. DOWN on a span selects it and consumes
 * the gesture, MOVE off the span drops the press, and UP on the same span fires onClick. DOWN
 * outside any span returns false at once, leaving the whole gesture to other handlers.
 */
package com.dalrano.base.utils.spannable

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * 只处理落在可点击文字上的触摸；其他位置的触摸不消费，交给 TextView 所在的列表项处理点击和长按
 */
class MessageMovementMethod(context: Context) : LinkMovementMethod() {

    private var pressedSpan: ClickableSpan? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = findSpan(widget, buffer, event)
                val span = pressedSpan ?: return false
                Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span))
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (pressedSpan != null && findSpan(widget, buffer, event) != pressedSpan) {
                    pressedSpan = null
                    Selection.removeSelection(buffer)
                }
                // Moves stay consumed while the press is on the span; once the press is dropped,
                // later moves and the UP return false.
                return pressedSpan != null
            }
            MotionEvent.ACTION_UP -> {
                val span = pressedSpan ?: return false
                pressedSpan = null
                Selection.removeSelection(buffer)
                if (findSpan(widget, buffer, event) == span) {
                    span.onClick(widget)
                }
                return true
            }
            else -> {
                // Cancel and every other action, including multi-pointer actions that do not equal
                // the plain constants, clear the press and the selection.
                pressedSpan = null
                Selection.removeSelection(buffer)
                return false
            }
        }
    }

    private fun findSpan(widget: TextView, buffer: Spannable, event: MotionEvent): ClickableSpan? {
        // Converts the touch to layout coordinates by removing padding and adding scroll. For
        // example, x 120 with a left padding of 20 and no scroll gives 100.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return null
        val line = layout.getLineForVertical(y)
        // 行尾之后的空白不算点中
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null
        }
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        return buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
    }
}
