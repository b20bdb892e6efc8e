/*
 * Shows the account and security screen: the account id and phone rows show values from
 * LoginManager's current login, and the real-name and account-closure rows route to their own
 * screens. updateUI writes the real-name status label. It runs once at creation and again whenever
 * appModel.updateLoginUser emits, so the label follows login-user changes made while this screen
 * is alive.
 */
package com.dalrano.module.main.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.SettingItem
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.main.R

@Route(path = "/main/SettingAccountActivity")
class SettingAccountActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_account_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("帐号与安全")
            .setOnBackClickListener(object : BToolBar.OnBackClickListener {
                override fun onClick() {
                    onBackPressed()
                }
            })
        // Id and phone are read once here; unlike the real-name label, they are not refreshed when
        // updateLoginUser emits.
        findViewById<SettingItem>(R.id.account_id_item).setTitle(LoginManager.get().loginUser.acctId.toString())
        findViewById<SettingItem>(R.id.account_phone_item).setTitle(LoginManager.get().loginPhone.toString())
        findViewById<SettingItem>(R.id.account_phone_item).setOnClickListener {

        }
        findViewById<SettingItem>(R.id.account_real_name_item).setOnClickListener {
            ARouter.getInstance().build("/main/SettingRealNameActivity").navigation()
        }
        findViewById<SettingItem>(R.id.account_disable_item).setOnClickListener {
            ARouter.getInstance().build("/main/SettingAccountDisableActivity").navigation()
        }
        InitManager.get().appModel.updateLoginUser.observe(this, { updateUI() })
        // The direct call sets the label at once, since a LiveData observer only fires after the
        // LiveData holds a value.
        updateUI()
    }

    private fun updateUI() {
        if (LoginManager.get().isRealNameVerify()) {
            findViewById<SettingItem>(R.id.account_real_name_item).setContent("已实名")
        } else {
            findViewById<SettingItem>(R.id.account_real_name_item).setContent("未实名")
        }
    }
}
