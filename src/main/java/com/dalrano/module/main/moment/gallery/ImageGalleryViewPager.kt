/*
 * ViewPager for large-image preview that can report a downward swipe and can have its page-scroll
 * animation replaced. On the swipe path, onInterceptTouchEvent records the press Y and claims
 * vertical moves beyond the touch slop. On release, onTouchEvent notifies the listener when the
 * finger has moved down more than a third of the height. setCustomDurationEnabled must run before
 * setScrollDurationFactor.
 */
package com.dalrano.module.main.moment.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Interpolator

import androidx.viewpager.widget.ViewPager

/**
 * ImageGalleryViewPager：用来显示预览大图：继承自ViewPager
 */
class ImageGalleryViewPager : ViewPager {

    private var mScroller: ScrollerCustomDuration? = null

    private var hasSwipe = false // 是否支持下滑关闭

    private val scaledTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Y of the last ACTION_DOWN, shared by the interception and release checks; reset to 0 on
     * release.
     */
    private var mY: Int = 0

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context!!, attrs)

    fun setCustomDurationEnabled() {

        postInitViewPager()
    }


    /**
     * ViewPager默认有个滑动动画，通过反射修改
     */
    private fun postInitViewPager() {
        try {
            // Replaces the pager's private scroller with a ScrollerCustomDuration that uses the
            // pager's own interpolator; on failure the exception is printed and mScroller stays
            // null.
            val scroller = ViewPager::class.java.getDeclaredField("mScroller")
            scroller.isAccessible = true
            val interpolator = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolator.isAccessible = true

            mScroller = ScrollerCustomDuration(this.context, interpolator.get(null) as Interpolator)
            scroller.set(this, mScroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setScrollDurationFactor(scrollFactor: Double) {
        // Throws a NullPointerException when no scroller has been installed.
        mScroller!!.setScrollDurationFactor(scrollFactor)
    }

    fun setHasSwipe(set: Boolean) {
        hasSwipe = set
    }

    //拓展触屏逻辑
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        var mIsIntercepted = false//拦截标志位
        try {
            // Exceptions from the base interception are printed and treated as no interception.
            mIsIntercepted = super.onInterceptTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (hasSwipe) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                mY = event.y.toInt()
            }

            //移动的Y坐标和点击按下的Y坐标
            val y = Math.abs(event.y.toInt() - mY)
            //移动距离：记录移动
            return mIsIntercepted || MotionEvent.ACTION_MOVE == event.action && y > scaledTouchSlop
        }
        return mIsIntercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val result = super.onTouchEvent(ev)
        if (hasSwipe) {

            when (ev.action) {
                MotionEvent.ACTION_UP -> {
                    // Only downward distance counts, e.g. a height of 900 needs more than 300
                    // pixels below the press point; upward drags never qualify.
                    val swiped = ev.y - mY > height / 3
                    mY = 0
                    if (swiped) {
                        if (mSwipeListener != null) {
                            mSwipeListener!!.onSwipedDown()
                        }
                    }
                }
            }
        }
        return result
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {

        super.setLayoutParams(params)
    }

    private var mSwipeListener: SwipeListener? = null

    interface SwipeListener {
        fun onSwipedDown()
    }


    fun setSwipeListener(listener: SwipeListener?) {
        this.mSwipeListener = listener
    }

}
