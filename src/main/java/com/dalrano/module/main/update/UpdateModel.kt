package com.dalrano.module.main.update

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.BadgeManager
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.UpgradeInfo

open class UpdateModel : BaseViewModel() {

    val appUpdate = MutableLiveData<UpgradeInfo>()

    fun checkUpgradeInfo() {
        checkUpgradeInfo(object : ApiObserver<UpgradeInfo>(false) {
            // On error no value is posted, so the activity stays open without a dialog.
            override fun onError(exception: ApiException) {
                dismissLoading()
                showToast(exception.toString())
            }

            override fun onNext(t: UpgradeInfo) {
                // Setting the value on the main thread calls active observers at once.
                // UpdateActivity.doUpdate therefore runs before the lines below and sets the same
                // badge.
                appUpdate.value = t
                dismissLoading()
                // Keep this threshold in step with UpdateActivity.doUpdate.
                if (t.status > 1) {
                    BadgeManager.get().updateBadge(1, -1)
                } else {
                    BadgeManager.get().updateBadge(1, 0)
                }
            }

        })
    }

    // Answers locally with an empty upgrade info instead of asking the server
    fun checkUpgradeInfo(observer: ApiObserver<UpgradeInfo>) {
        val upgradeInfo = UpgradeInfo.Builder().build()
        observer.onNext(upgradeInfo)
    }

}
