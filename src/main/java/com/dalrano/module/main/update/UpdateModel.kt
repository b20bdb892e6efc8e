/*
 * Asks the server whether a newer build exists, sending this build's version name and code. The
 * no-argument checkUpgradeInfo publishes the reply on appUpdate and sets the app-update badge,
 * while the overload that takes an observer sends the same request and leaves handling to the
 * caller.
 */
package com.dalrano.module.main.update

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.BuildConfig
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.BadgeManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.CheckUpgrade
import com.lantalix.proto.UpgradeInfo

open class UpdateModel : BaseViewModel() {

    val appUpdate = MutableLiveData<UpgradeInfo>()

    fun checkUpgradeInfo() {
        checkUpgradeInfo(object : ApiObserver<UpgradeInfo>(false) {
            override fun onError(exception: ApiException) {
                dismissLoading()
                showToast(exception.toString())
            }

            override fun onNext(t: UpgradeInfo) {
                // Assigning value notifies active observers at once, before the badge below
                // changes; it must run on the main thread.
                appUpdate.value = t
                dismissLoading()
                // Same rule as UpdateActivity: status 2 or higher marks an update (badge -1), and
                // 0 or 1 clears it (badge 0).
                if (t.status > 1) {
                    BadgeManager.get().updateBadge(BadgeManager.Badge.TYPE_APP_UPDATE, -1)
                } else {
                    BadgeManager.get().updateBadge(BadgeManager.Badge.TYPE_APP_UPDATE, 0)
                }
            }

        })
    }

    // osType 2 is Android, as in the device info sent with every request
    fun checkUpgradeInfo(observer: ApiObserver<UpgradeInfo>) {
        Api.logic.checkUpgradeInfo(CheckUpgrade(BuildConfig.APP_VERSION_NAME, 2, BuildConfig.APP_BUILD_CODE))
            .compose(subscribe(observer))
    }

}
