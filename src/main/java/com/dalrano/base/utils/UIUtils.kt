package com.dalrano.base.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import com.gyf.immersionbar.ImmersionBar

object UIUtils {

    /**
     * A null context falls back to the system resources, which carry the same screen metrics.
     */
    private fun resources(context: Context?): Resources {
        return context?.resources ?: Resources.getSystem()
    }

    @JvmStatic
    fun getDensity(context: Context?): Float {
        return resources(context).displayMetrics.density
    }

    /**
     * Rounds to the nearest pixel, e.g. 15dp at density 2.75 gives 41px.
     */
    @JvmStatic
    fun dip2px(context: Context?, dp: Int): Int {
        return (dp * getDensity(context) + 0.5f).toInt()
    }

    /**
     * Fractional dp give an exact, unrounded size, e.g. 0.3dp at density 3 gives 0.9px.
     */
    @JvmStatic
    fun dip2px(context: Context?, dp: Double): Float {
        return (dp * getDensity(context)).toFloat()
    }

    @JvmStatic
    fun sp2px(context: Context?, sp: Float): Int {
        return (sp * resources(context).displayMetrics.scaledDensity + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int {
        return resources(context).displayMetrics.widthPixels
    }

    @JvmStatic
    fun getScreenHeight(context: Context?): Int {
        return resources(context).displayMetrics.heightPixels
    }

    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        return ImmersionBar.getStatusBarHeight(activity)
    }

    /**
     * 状态栏不透明，内容在状态栏下方；深色字体配白色状态栏，浅色字体配黑色状态栏
     */
    @JvmStatic
    @JvmOverloads
    fun setStatusBarColor(activity: Activity, darkFont: Boolean = true) {
        ImmersionBar.with(activity)
            .statusBarColorInt(if (darkFont) Color.WHITE else Color.BLACK)
            .statusBarDarkFont(darkFont)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    @JvmStatic
    fun setStatusBarTransparent(activity: Activity, darkFont: Boolean) {
        ImmersionBar.with(activity)
            .transparentStatusBar()
            .statusBarDarkFont(darkFont)
            .init()
    }
}
