/*
 * Answers permission questions across Android versions: whether storage or clipboard permission is
 * needed, and whether overlays, notifications or a given permission are allowed. It also maps a
 * permission to a group key or a display label. Both isPermissionGranted overloads treat devices
 * below Android 6.0 (API 23) as granted, matching the runtime-permission model introduced there.
 */
package com.dalrano.permission.common

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.PermissionChecker

import com.dalrano.base.app.ApplicationProxy

object PermissionCompatUtil {
    /**
     * App-op code that canDrawOverlays passes to checkOp on devices below Android 6.0.
     */
    private const val OP_SYSTEM_ALERT_WINDOW = 24

    /*** 是否需要存储读写权限*/
    fun needStoragePermission(isMediaStore: Boolean): Boolean {
        // Storage permission is deemed unnecessary only when the app's target SDK and the device
        // are both at Android 11 (R) or later and isMediaStore is false; for example, target 30 on
        // an API 29 device returns true.
        return if (ApplicationProxy.get().getApplicationContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        ) {
            isMediaStore
        } else true
    }

    /*** 是否需要剪贴板权限*/
    fun needClipboardPermission(): Boolean {
        // Always reports false, whatever the device or SDK level.
        return false
    }

    /*** 是否能使用悬浮窗*/
    fun canDrawOverlays(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            checkOp(context, OP_SYSTEM_ALERT_WINDOW)
        }
    }

    private fun checkOp(context: Context, op: Int): Boolean {
        // Starts from true, so the op counts as allowed below KitKat or when the reflective
        // checkOp call throws or returns null; only a returned mode other than MODE_ALLOWED yields
        // false.
        var canUse = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            try {
                val method = AppOpsManager::class.java.getDeclaredMethod(
                    "checkOp",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
                val invoke = method.invoke(manager, op, Process.myUid(), context.packageName) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
                canUse = (invoke as Int) == AppOpsManager.MODE_ALLOWED
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return canUse
    }

    /*** 是否使用通知*/
    fun canNotification(context: Context): Boolean {
        val from = NotificationManagerCompat.from(context)
        return from.areNotificationsEnabled()
    }

    /*** 是否有某个权限*/
    fun isPermissionGranted(context: Context?, permission: String): Boolean {
        return if (Build.VERSION.SDK_INT < 23) {
            true
        } else {
            // A null context counts as not granted.
            context != null && PermissionChecker.checkSelfPermission(
                context,
                permission
            ) == PermissionChecker.PERMISSION_GRANTED
        }
    }

    /*** 是否有某个权限*/
    fun isPermissionGranted(permission: String): Boolean {
        // Same check as the overload above, but it uses the application from ApplicationProxy; a
        // null application counts as not granted.
        val context = ApplicationProxy.get().getApplication()
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            if (context == null) false else PermissionChecker.checkSelfPermission(
                context,
                permission
            ) == PermissionChecker.PERMISSION_GRANTED
        }
    }

    /*** 获取权限类型*/
    fun transPermission2Type(permission: String?): String {
        // Folds related permissions onto one key: coarse location to fine location, calendar write
        // to read, and storage read to write. Any other string passes through unchanged, and null
        // becomes "Empty".
        if (permission != null) {
            when (permission) {
                Manifest.permission.ACCESS_COARSE_LOCATION -> return Manifest.permission.ACCESS_FINE_LOCATION
                Manifest.permission.ACCESS_FINE_LOCATION -> return Manifest.permission.ACCESS_FINE_LOCATION
                Manifest.permission.WRITE_CALENDAR -> return Manifest.permission.READ_CALENDAR
                Manifest.permission.READ_CALENDAR -> return Manifest.permission.READ_CALENDAR
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> return Manifest.permission.WRITE_EXTERNAL_STORAGE
                Manifest.permission.READ_EXTERNAL_STORAGE -> return Manifest.permission.WRITE_EXTERNAL_STORAGE
                else -> {}
            }
        }
        return permission ?: "Empty"
    }

    const val READ_CLIPBOARD_IN_BACKGROUND = "android.permission.READ_CLIPBOARD_IN_BACKGROUND"

    fun permissionConvert2Chinese(permission: String): String {
        // Only the background clipboard permission gets a Chinese clipboard label; every other
        // string is returned as is.
        return if (permission == READ_CLIPBOARD_IN_BACKGROUND) "粘贴板" else permission
    }

}
