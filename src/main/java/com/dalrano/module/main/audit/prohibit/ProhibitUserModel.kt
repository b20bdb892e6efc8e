/*
 * Sends one prohibit request per call, carrying the user id, reason and end time, through
 * BaseViewModel's subscribe wrapper.
 */
package com.dalrano.module.main.audit.prohibit

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.UserProhibit
import com.lantalix.proto.UtilRet

class ProhibitUserModel : BaseViewModel() {
    fun prohibit(userId: Long, reason: String, time: Long) {
        Api.user.prohibitUser(UserProhibit(userId, reason, time))
                .compose(subscribe(object : ApiObserver<UtilRet>() {
                    // On success, finishView runs before the success toast; on failure, the
                    // exception text is toasted and the screen stays open.
                    override fun onNext(utilRet: UtilRet) {
                        finishView()
                        showToast("操作成功")
                    }

                    override fun onError(apiException: ApiException) {
                        showToast(apiException.toString())
                    }
                }))
    }
}
