/*
 * Fills in a CommonDialog's title, text, button labels and callback before calling the base
 * onCreate. The text depends on whether InitManager's youngModelPassword is empty. The confirm
 * callback does nothing, and the cancel callback opens SettingYoungActivity.
 */
package com.dalrano.module.main.setting.dialog

import android.content.Intent
import android.os.Bundle
import com.dalrano.base.view.dialog.CommonDialog
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.main.setting.SettingYoungActivity

/**
 * 每天一次的青少年模式提示，可以从这里进入青少年模式设置
 */
class SettingYoungDialog : CommonDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        dialogTitle = "青少年模式"
        // An empty password selects the explanatory text; any other value selects the
        // already-enabled text.
        dialogContent = if (InitManager.get().youngModelPassword.isEmpty())
            "为呵护未成年人健康成长，我们推出了青少年模式，该模式下部分功能无法正常使用。请监护人主动选择，并设置监护密码。"
        else "青少年模式已开启，部分功能无法正常使用。"
        confirmStr = "我知道了"
        cancelStr = "设置青少年模式"
        callBack = object : CallBack {
            override fun onConfirm() {
            }

            // The cancel button, labelled for setup, is the one that leads to the settings screen.
            override fun onCancel() {
                startActivity(Intent(requireContext(), SettingYoungActivity::class.java))
            }
        }
        super.onCreate(savedInstanceState)
    }
}
