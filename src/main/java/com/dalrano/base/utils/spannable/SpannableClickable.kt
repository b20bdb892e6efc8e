/*
 * A ClickableSpan that paints its text in the given color without an underline, leaving onClick to
 * subclasses.
 */
package com.dalrano.base.utils.spannable

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 可点击文字：显示为 color，无下划线
 */
abstract class SpannableClickable(private val color: Int) : ClickableSpan() {

    abstract override fun onClick(widget: View)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
