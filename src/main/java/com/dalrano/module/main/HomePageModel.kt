/*
 * Holds the update model and decides, from a timestamp stored in preferences, whether the
 * young-mode dialog may be shown again.
 */
package com.dalrano.module.main

import com.dalrano.base.utils.Preference
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.main.update.UpdateModel

class HomePageModel : BaseViewModel() {
    val updateModel = UpdateModel()
    /**
     * Saved in preferences under this key, so the timestamp survives restarts; 0 means the dialog
     * was never shown.
     */
    private var showSettingYongDialogTime by Preference("show_setting_young_dialog_time", 0L)
    fun checkUpgradeInfo() {
        updateModel.checkUpgradeInfo()
    }

    // Shows the young-mode dialog at most once a day
    fun showSettingYoungDialog(): Boolean {
        val curTime = System.currentTimeMillis()
        if (showSettingYongDialogTime == 0L) {
            showSettingYongDialogTime = curTime
            return true
        } else if (curTime - showSettingYongDialogTime > 24 * 60 * 60 * 1000) {
            showSettingYongDialogTime = curTime
            return true
        }
        return false
    }

    fun initHome() {
    }
}
