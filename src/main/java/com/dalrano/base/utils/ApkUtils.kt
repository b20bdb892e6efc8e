/*
 * Reports whether one specific package is installed by asking the PackageManager for its info; a
 * missing package throws NameNotFoundException, which maps to false.
 */
package com.dalrano.base.utils

import android.content.Context
import android.content.pm.PackageManager

object ApkUtils {

    /**
     * 是否安装了微信
     */
    fun isWeixinAvailable(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
