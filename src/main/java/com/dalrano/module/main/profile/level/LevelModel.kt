/*
 * Fetches one user's level from the user API and publishes it through userlevel, which
 * LevelActivity observes. The IdQuery carries only the id. A success posts the result with
 * setValue, so the callback must run on the main thread. A failure shows the error as a toast and
 * closes the screen.
 */
package com.dalrano.module.main.profile.level

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UserLevel

class LevelModel : BaseViewModel() {
    val userlevel: MutableLiveData<UserLevel> = MutableLiveData<UserLevel>()

    fun getUserLevel(userId: Long) {
        Api.user.queryUserLevel(IdQuery.Builder().id(userId).build())
            .compose(subscribe(object : ApiObserver<UserLevel>() {
                override fun onError(throwable: ApiException) {
                    showToast(throwable.toString())
                    finishView()
                }

                override fun onNext(t: UserLevel) {
                    userlevel.value = t
                }
            }))
    }
}
