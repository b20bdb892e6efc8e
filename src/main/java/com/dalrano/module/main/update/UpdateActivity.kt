/*
 * Shows the result of an app upgrade check and then closes. Upgrade info passed in the intent is
 * used directly; otherwise the view model fetches it and publishes it on appUpdate, whose
 * observer, registered when the view model is created, calls doUpdate. A status above 1 opens
 * UpdateDialog, whose dismissal finishes the activity; any other status clears the badge, shows a
 * toast and closes.
 */
package com.dalrano.module.main.update

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.BadgeManager
import com.lantalix.proto.UpgradeInfo

@Route(path = "/main/UpdateActivity")
class UpdateActivity : BaseActivity() {
    val viewModel: UpdateModel by getViewModel(UpdateModel::class.java) { owner -> appUpdate.observe(owner, { doUpdate(it) }) }

    // Filled from the "update_info" intent extra by the ARouter syringe
    @JvmField
    var upgradeInfo: UpgradeInfo? = null

    private fun doUpdate(upgradeInfo: UpgradeInfo) {
        if (upgradeInfo.status > 1) {
            BadgeManager.get().updateBadge(BadgeManager.Badge.TYPE_APP_UPDATE, -1)
            val dialog = UpdateDialog(this)
            dialog.setOnDismissListener { finish() }
            dialog.setUpdateInfo(upgradeInfo)
            dialog.show()
        } else {
            BadgeManager.get().updateBadge(BadgeManager.Badge.TYPE_APP_UPDATE, 0)
            showToast("已经是最新版本了")
            finishView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copied to a local val so the null check can smart-cast the mutable field.
        val upgradeInfo = this.upgradeInfo
        if (upgradeInfo != null) {
            doUpdate(upgradeInfo)
        } else {
            viewModel.checkUpgradeInfo()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
