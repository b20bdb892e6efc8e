/*
 * Throttles clicks per listener instance. For example, with clicks at 0, 300 and 600 ms, the 300
 * ms click is dropped, since only accepted clicks reset lastClickTime.
 */
package com.dalrano.base.utils

import android.view.View

/**
 * 防重复点击：距上次响应不足 [MIN_CLICK_INTERVAL] 的点击被忽略
 */
abstract class OnViewClickListener : View.OnClickListener {

    private var lastClickTime = 0L

    abstract fun onViewClick(v: View)

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return
        }
        lastClickTime = now
        onViewClick(v)
    }

    companion object {
        private const val MIN_CLICK_INTERVAL = 500L
    }
}
