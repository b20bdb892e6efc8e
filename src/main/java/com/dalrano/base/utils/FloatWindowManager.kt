/*
 * A lazily created singleton that checks for and requests the permission to draw overlay windows,
 * which FloatToast's window types need.
 */
package com.dalrano.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * 悬浮窗权限
 */
class FloatWindowManager private constructor() {

    companion object {
        private val manager by lazy { FloatWindowManager() }

        @JvmStatic
        fun getInstance(): FloatWindowManager {
            return manager
        }
    }

    fun checkPermission(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // Before Android M there is no runtime overlay permission, so it counts as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }

    /**
     * 打开系统的悬浮窗权限设置页
     */
    fun applyPermission(context: Context?) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
        // Required because context may not be an Activity, and starting an activity from such a
        // context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
