/*
 * Wraps text in a SpannableString with one span covering all of it.
 */
package com.dalrano.base.utils.spannable

import android.text.SpannableString
import android.text.Spanned

object ClickableSpanUtils {

    /**
     * 整段文字设置为可点击；clickable 为空时只返回文字
     */
    fun setClickableSpan(text: CharSequence?, clickable: SpannableClickable?): SpannableString {
        val spannableString = SpannableString(text ?: "")
        // Empty text gets no span, since the framework rejects an exclusive-exclusive span of zero
        // length.
        if (clickable != null && spannableString.isNotEmpty()) {
            spannableString.setSpan(clickable, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }
}
