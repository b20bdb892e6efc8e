/*
 * Shows the dialog that sends the user to the app's settings page, and opens that page, by
 * forwarding every call to CommonForbiddenUtil. The overloads that take a permission get their
 * dialog text from the plugin registered through CompatPermission.init. If no plugin is set, or it
 * has no textCallback, they build a DouyinTextImpl with a fixed app name instead.
 */
package com.dalrano.permission

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.dalrano.base.view.dialog.CommonDialog
import com.dalrano.permission.common.CommonForbiddenUtil
import com.dalrano.permission.douyin.DouyinTextImpl

object CompatForbiddenUtil {
    fun showGotoSettingDialog(
        activity: FragmentActivity,
        permission: String
    ) {
        val plugin = CompatPermissionImpl.plugin
        // The elvis covers both a missing plugin and a plugin whose textCallback is null.
        val callback = plugin?.textCallback ?: DouyinTextImpl("示例应用")
        CommonForbiddenUtil.showGotoSettingDialog(activity, permission, callback, null)
    }

    fun showGotoSettingDialog(
        activity: FragmentActivity,
        permission: String,
        callBack: CommonDialog.CallBack?
    ) {
        val plugin = CompatPermissionImpl.plugin
        val callback = plugin?.textCallback ?: DouyinTextImpl("示例应用")
        CommonForbiddenUtil.showGotoSettingDialog(activity, permission, callback, callBack)
    }

    /**
     * The title and content are given directly, so no plugin or fallback text callback is used
     * here.
     */
    fun showGotoSettingDialog(
        activity: FragmentActivity,
        titleString: String,
        contentString: String
    ) {
        CommonForbiddenUtil.showGotoSettingDialog(activity, titleString, contentString, null)
    }

    fun gotoSetting(activity: Activity?) {
        CommonForbiddenUtil.gotoSetting(activity)
    }
}
