/*
 * Hosts the main settings list. Most rows route to sub-screens through ARouter paths, while the
 * youth-mode row starts SettingYoungActivity with a plain Intent. A click on the update row calls
 * UpdateModel.checkUpgradeInfo, and the result comes back through the appUpdate observer set up
 * with the view model, which chooses between an update dialog and a toast. The update row also
 * carries a badge bound to the app-update badge type. Logout and cache clearing each go through a
 * CommonDialog before acting.
 */
package com.dalrano.module.main.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.utils.OnViewClickListener
import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.SettingItem
import com.dalrano.base.view.dialog.CommonDialog
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.BadgeManager
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.view.BindBadgeView
import com.dalrano.module.base.viewmodel.AppLogoutModel
import com.dalrano.module.main.R
import com.dalrano.module.main.update.UpdateDialog
import com.dalrano.module.main.update.UpdateModel

@Route(path = "/main/SettingActivity")
class SettingActivity : BaseActivity() {

    /**
     * The setup block observes appUpdate: a status above 1, for example 2, shows UpdateDialog
     * filled with that info, while a status of 1 or below, for example 0, shows the already-latest
     * toast, so a check gives visible feedback either way.
     */
    val viewModel: UpdateModel by getViewModel(UpdateModel::class.java) {
        appUpdate.observe(it, { info ->
            if (info.status > 1) {
                UpdateDialog(this@SettingActivity).also { dialog ->
                    dialog.setUpdateInfo(info)
                    dialog.show()
                }
            } else {
                this@getViewModel.showToast("已经是最新版本了")
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("设置")
            .setOnBackClickListener(object : BToolBar.OnBackClickListener {
                override fun onClick() {
                    onBackPressed()
                }
            })
        findViewById<SettingItem>(R.id.account_item).setOnClickListener {
            ARouter.getInstance().build("/main/SettingAccountActivity").navigation()
        }
        findViewById<SettingItem>(R.id.exit_item).setOnClickListener {
            val commonDialog = CommonDialog()
            commonDialog.setDialogTitle("确定退出应用？")
            // The labels are set so the confirm button reads 取消 and does nothing, while the cancel
            // button reads 退出. Logging out therefore lives in onCancel, and moving the labels
            // means moving the logout call too.
            commonDialog.setConfirmStr("取消")
            commonDialog.setCancelStr("退出")
            commonDialog.setCallBack(object : CommonDialog.CallBack {
                override fun onConfirm() {

                }

                override fun onCancel() {
                    AppLogoutModel().logout()
                }
            })
            commonDialog.show(supportFragmentManager)
        }
        findViewById<SettingItem>(R.id.young_item).setOnClickListener {
            startActivity(Intent(this, SettingYoungActivity::class.java))
        }
        findViewById<SettingItem>(R.id.privacy_item).setOnClickListener {
            ARouter.getInstance().build("/main/SettingPrivacyActivity").navigation()
        }
        // Binds the update row's badge view to BadgeManager's TYPE_APP_UPDATE badge type,
        // centered, so the badge follows that type's state.
        BindBadgeView(findViewById<SettingItem>(R.id.update_item).getBadge(), intArrayOf(BadgeManager.Badge.TYPE_APP_UPDATE), Gravity.CENTER)
        findViewById<SettingItem>(R.id.update_item).setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
            viewModel.checkUpgradeInfo()
            }
        })
        findViewById<SettingItem>(R.id.clear_item).setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
                val commonDialog = CommonDialog()
                commonDialog.setDialogTitle("确定清理应用中缓存文件？")
                commonDialog.setConfirmStr("清理")
                commonDialog.setCallBack(object : CommonDialog.CallBack {
                    override fun onConfirm() {
                        // clearCache takes a completion callback, so the toast appears only when
                        // that callback runs, not when the dialog is confirmed.
                        InitManager.get().clearCache {
                            ToastUtils.showShort("清理完成")
                        }
                    }
                })
                commonDialog.show(supportFragmentManager)
            }
        })
        findViewById<SettingItem>(R.id.feedback_item).setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
                ARouter.getInstance().build("/main/FeedbackActivity").navigation()
            }
        })
        findViewById<SettingItem>(R.id.about_item).setOnClickListener {
            ARouter.getInstance().build("/main/SettingAboutActivity").navigation()
        }
    }


}
