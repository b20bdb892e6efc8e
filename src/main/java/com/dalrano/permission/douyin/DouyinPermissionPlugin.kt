/*
 * Shows an explanatory float view over the activity while a runtime permission request is pending,
 * and removes it once the user answers. onRequestPermission marks the permission as pending and
 * schedules the view after 200 ms. The answer callbacks and onComplete clear that mark and release
 * the view, so an answer that arrives inside the delay means the view never appears.
 */
package com.dalrano.permission.douyin

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.dalrano.permission.CompatForbiddenUtil
import com.dalrano.permission.CompatPermissionImpl
import com.dalrano.permission.common.AbstractPermissionPlugin
import com.dalrano.permission.common.CommonPermissionFloatView
import com.dalrano.permission.common.CommonTextCallback
import java.lang.ref.WeakReference

class DouyinPermissionPlugin: AbstractPermissionPlugin() {

    /**
     * Pending flag for each permission string. It is true from the request until an answer, and
     * the map is emptied only by onComplete.
     */
    private val requestingMap = HashMap<String, Boolean>()
    /**
     * Held weakly, so this field alone does not keep the view reachable.
     */
    private var floatViewRef: WeakReference<CommonPermissionFloatView>? = null

    /**
     * Ignores permission and builds a new text mapper with a fixed app name on every call.
     */
    override fun getTextCallbackImpl(permission: Int): CommonTextCallback {
        return DouyinTextImpl(
            "豆豆语音"
        )
    }

    override fun onRequestPermission(activity: Activity, scene: String, permission: String) {
        super.onRequestPermission(activity, scene, permission)

        requestingMap[permission] = true

        if (scene == "normal" || scene == "unknown" || scene == "h5" || scene == "setting") {
            // The check runs after 200 ms on the decor view's queue. If the window or decor view
            // is null, nothing is posted.
            activity.window?.decorView?.postDelayed({
                try {
                    // 只有当次权限还在申请中，就弹出悬浮窗。
                    if (requestingMap[permission] == true) {
                        // Drops any earlier view first, so at most one view is tracked at a time.
                        releaseFloatView()
                        val floatView = CommonPermissionFloatView.attach2Decor(activity)
                        floatView?.setTitleContent(permission, textCallback)
                        floatViewRef = WeakReference<CommonPermissionFloatView>(floatView)
                    }
                } catch (t: Exception) {}
            }, 200L)
        }
    }

    override fun onSuccessByUser(activity: FragmentActivity, scene: String, permission: String) {
        super.onSuccessByUser(activity, scene, permission)
        requestingMap[permission] = false
        releaseFloatView()
    }

    override fun onFailedByUser(
        activity: FragmentActivity, scene: String, permission: String, shouldShowRequestPermissionRationale: Boolean
    ) {
        super.onFailedByUser(activity, scene, permission, shouldShowRequestPermissionRationale)
        requestingMap[permission] = false
        releaseFloatView()
        // Unlike the float view, the settings dialog skips the setting scene. A false rationale
        // flag after a denial usually means the system will not prompt again.
        if ((scene == "normal" || scene == "unknown" || scene == "h5")
            && !shouldShowRequestPermissionRationale) {
            if (CompatPermissionImpl.needRationale) {
                CompatForbiddenUtil.showGotoSettingDialog(activity, permission)
            }
        }
    }

    override fun onComplete(scene: String) {
        super.onComplete(scene)
        requestingMap.clear()
        releaseFloatView()
    }

    private fun releaseFloatView() {
        CommonPermissionFloatView.removeSelfFromParent(floatViewRef?.get())
        floatViewRef = null
    }
}
