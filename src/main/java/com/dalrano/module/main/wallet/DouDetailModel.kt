/*
 * Fetches the user's mission with an empty id query and publishes it through userMission for the
 * detail screen to observe.
 */
package com.dalrano.module.main.wallet

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UserMission

class DouDetailModel : BaseViewModel() {
    var userMission = MutableLiveData<UserMission>()

    fun queryUserMission() {
        Api.user
            .queryUserMission(IdQuery.Builder().build())
            .compose(subscribe(object : ApiObserver<UserMission>(false) {
                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                    // On failure the exception text is shown and the value is reset to null, which
                    // the screen treats as a signal to hide the ratio line.
                    userMission.value = null
                }

                override fun onNext(t: UserMission) {
                    userMission.value = t
                }

            }))
    }

}
