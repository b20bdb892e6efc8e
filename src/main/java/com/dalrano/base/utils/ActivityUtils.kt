/*
 * Activity helpers. One finds the Activity behind any Context to tell whether it is finishing or
 * destroyed, one reads the theme's translucent and floating flags, and one resets the orientation
 * stored in an Activity through reflection.
 */
package com.dalrano.base.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo

object ActivityUtils {

    /**
     * context 所属的 Activity 已结束或已销毁；不属于 Activity 的 context 返回 false
     */
    fun activityIsDestroyed(context: Context?): Boolean {
        var ctx = context
        // Unwraps nested wrappers. For example, a ContextThemeWrapper around an Activity reaches
        // the Activity, while an Application context ends at a base that is not a wrapper and
        // yields false.
        while (ctx is ContextWrapper && ctx !is Activity) {
            ctx = ctx.baseContext
        }
        if (ctx is Activity) {
            return ctx.isFinishing || ctx.isDestroyed
        }
        return false
    }

    /**
     * 主题是否半透明或浮动窗口
     */
    fun isTranslucentOrFloating(activity: Activity): Boolean {
        // obtainStyledAttributes 要求 attr 按 id 升序：windowIsFloating < windowIsTranslucent
        val typedArray = activity.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent)
        )
        val result = typedArray.getBoolean(0, false) || typedArray.getBoolean(1, false)
        typedArray.recycle()
        return result
    }

    /**
     * Android 8.0 上半透明/浮动的 Activity 固定方向会崩溃，这里把方向改回未指定
     */
    fun fixOrientation(activity: Activity): Boolean {
        return try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            // Any failure here, such as the field being absent or inaccessible, is caught and
            // reported as false instead of thrown.
            val info = field.get(activity) as ActivityInfo
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            true
        } catch (e: Exception) {
            false
        }
    }
}
