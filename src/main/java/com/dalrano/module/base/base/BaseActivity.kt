/*
 * Base activity that splits creation into overridable hooks. beforeCreate sets orientation before
 * the platform onCreate runs, and afterCreate injects ARouter fields and registers the activity
 * with ActivityWatcher, which onDestroy reverses. onResume and onPause toggle a resume flag and
 * report to Umeng. setContentView adds status bar styling, and superSetContentView skips it.
 */
package com.dalrano.module.base.base

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.utils.ActivityUtils
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.base.base.compat.BaseCompatActivity
import com.dalrano.module.base.manager.ActivityWatcher
import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent

open class BaseActivity : BaseCompatActivity() {
    private var isResume = false
    fun isResume(): Boolean {
        return isResume
    }

    protected fun setResume(resume: Boolean) {
        isResume = resume
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        beforeCreate()
        super.onCreate(savedInstanceState)
        afterCreate()
    }

    open fun beforeCreate() {
        // On API 26, a translucent or floating activity goes through ActivityUtils.fixOrientation;
        // every other activity is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ActivityUtils.isTranslucentOrFloating(this)) {
            ActivityUtils.fixOrientation(this)
        } else {
            // This assignment calls the setRequestedOrientation override below, whose check is
            // false in this branch, so the request reaches the platform.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    open fun afterCreate() {
        ARouter.getInstance().inject(this)
        ActivityWatcher.addActivity(this)
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        Logger.i("homepage-, onPause")
        isResume = false
        MobclickAgent.onPause(this)
    }

    fun isResumeActivity(): Boolean {
        return isResume
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityWatcher.removeActivity(this)
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        // Defaults to dark status bar font; call the two-argument form with false otherwise.
        setContentView(layoutResID, true)
    }

    fun setContentView(@LayoutRes layoutResID: Int, statusBarDarkFont: Boolean) {
        super.setContentView(layoutResID)
        UIUtils.setStatusBarColor(this, statusBarDarkFont)
    }

    fun superSetContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    /**
     * Repeats the API 26 translucent check, so any orientation request made later is ignored for
     * such activities.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Android 8.0 上半透明或浮动的Activity不指定方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
            && ActivityUtils.isTranslucentOrFloating(this)
        ) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }
}
