/*
 * Lets callers switch off swipe paging. While it is off, both touch hooks return false at once,
 * without calling ViewPager, so the pager never sees the gesture.
 */
package com.dalrano.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 可以关闭手势滑动的 ViewPager，关闭后只能通过 setCurrentItem 切换
 */
class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * True by default, so the pager swipes normally until setScrollEnable(false).
     */
    private var scrollEnable = true

    fun setScrollEnable(enable: Boolean) {
        scrollEnable = enable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollEnable && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollEnable && super.onTouchEvent(ev)
    }
}
