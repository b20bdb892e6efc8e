/*
 * Shows a confirm dialog whose confirm button opens this app's system details settings page, so a
 * refused permission can be enabled there. The permission overload looks up the title and content
 * through the text callback, then delegates to the string overload, which builds the dialog and
 * wraps the caller's callback.
 */
package com.dalrano.permission.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.fragment.app.FragmentActivity

import com.dalrano.base.view.dialog.CommonDialog

object CommonForbiddenUtil {
    /**
     * 使用权限对应文案显示 Dialog
     */
    fun showGotoSettingDialog(
        activity: FragmentActivity,
        permission: String,
        textCallback: CommonTextCallback,
        callback: CommonDialog.CallBack?
    ) {
        // Only the dialog fields of the mapped model are used here; the float texts are ignored.
        val textModel = textCallback.mapping(permission)
        showGotoSettingDialog(
            activity, textModel.dialogTitle,
            textModel.dialogContent, callback
        )
    }

    /**
     * 显示 Dialog
     */
    fun showGotoSettingDialog(
        activity: FragmentActivity,
        titleString: String,
        contentString: String,
        callback: CommonDialog.CallBack?
    ) {
        val dialog = CommonDialog()
        dialog.dialogTitle = titleString
        dialog.dialogContent = contentString
        dialog.confirmStr = "确定"
        dialog.cancelStr = "取消"
        dialog.callBack = object : CommonDialog.CallBack {
            override fun onConfirm() {
                // The caller's callback, which may be null, runs first; the settings page opens on
                // every confirm regardless of that callback.
                callback?.onConfirm()
                gotoSetting(activity)
            }

            override fun onCancel() {
                callback?.onCancel()
            }

            override fun onDismiss() {
                callback?.onDismiss()
            }
        }
        dialog.show(activity.supportFragmentManager)
    }

    /**
     * 主动进入设置页面
     */
    fun gotoSetting(activity: Activity?) {
        // With a null activity no intent is started, and any exception from building or starting
        // the intent is swallowed, so a failed launch stays silent.
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", activity?.packageName, null)
            activity?.startActivity(intent)
        } catch (_: Exception) {
        }
    }
}
