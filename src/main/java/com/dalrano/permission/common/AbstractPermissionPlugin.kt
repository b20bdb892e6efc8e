/*
 * Base class for a permission plugin. A subclass supplies a default text mapping and may override
 * four hooks. Each hook receives a scene string, and all but onComplete also receive the
 * permission involved. The default hooks only write a verbose log line under one shared tag. The
 * text mapping is resolved lazily and cached, so a value set explicitly takes precedence over the
 * subclass default.
 */
package com.dalrano.permission.common

import android.app.Activity
import android.util.Log

import androidx.fragment.app.FragmentActivity

abstract class AbstractPermissionPlugin {
    private var cachedTextCallback: CommonTextCallback? = null

    /**
     * 提供不同权限的映射关系。
     */
    var textCallback: CommonTextCallback
        get() {
            // The first read with nothing cached calls getTextCallbackImpl(-1) and stores the
            // result, so later reads reuse it instead of building a new default; the -1 argument
            // is not used in this class.
            val textCallback = cachedTextCallback ?: getTextCallbackImpl(-1)
            cachedTextCallback = textCallback
            return textCallback
        }
        set(value) {
            cachedTextCallback = value
        }

    /**
     * 未设置 [textCallback] 时提供默认的文案映射。
     */
    abstract fun getTextCallbackImpl(noParam: Int): CommonTextCallback

    /**
     * 某个权限申请时调用。
     */
    open fun onRequestPermission(activity: Activity, scene: String, permission: String) {
        Log.v("YppPermission", String.format("onRequestPermission(%s, %s)", scene, permission))
    }

    /**
     * 某个权限申请失败时调用。
     */
    open fun onFailedByUser(
        activity: FragmentActivity,
        scene: String,
        permission: String,
        shouldShowRequestPermissionRationale: Boolean
    ) {
        Log.v(
            "YppPermission",
            String.format(
                "onFailedByUser(%s, %s, %s)",
                scene,
                permission,
                shouldShowRequestPermissionRationale
            )
        )
    }

    /**
     * 某个权限申请成功时调用。
     */
    open fun onSuccessByUser(
        activity: FragmentActivity,
        scene: String,
        permission: String
    ) {
        Log.v("YppPermission", String.format("onSuccessByUser(%s, %s)", scene, permission))
    }

    /**
     * 所有权限流程结束时调用。
     */
    open fun onComplete(scene: String) {
        Log.v("YppPermission", String.format("onComplete(%s)", scene))
    }

}
