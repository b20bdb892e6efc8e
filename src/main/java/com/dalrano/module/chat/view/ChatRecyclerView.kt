/*
 * A RecyclerView that lets an outside listener claim touch events before its normal interception
 * runs. When the listener returns true, the list intercepts the gesture, so its children stop
 * receiving it.
 */
package com.dalrano.module.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 聊天列表，触摸事件先交给OnInterceptTouchListener，返回true时拦下，子View收不到
 */
class ChatRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface OnInterceptTouchListener {
        fun onInterceptTouch(event: MotionEvent?): Boolean
    }

    private var interceptTouchListener: OnInterceptTouchListener? = null

    fun setOnInterceptTouchListener(listener: OnInterceptTouchListener?) {
        interceptTouchListener = listener
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // A null listener or a false result falls through to RecyclerView's own scroll-based
        // interception.
        if (interceptTouchListener?.onInterceptTouch(e) == true) {
            return true
        }
        return super.onInterceptTouchEvent(e)
    }
}
