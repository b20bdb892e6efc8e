/*
 * Fetches one user's page from the user API, showing a loading indicator while the request runs,
 * then posts the result to userPage or shows the error as a toast.
 */
package com.dalrano.module.main.mine

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.UserModel
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UserPage

class MineModel : UserModel() {

    /**
     * Set only on success, so after a failed request observers keep the previous page.
     */
    val userPage = MutableLiveData<UserPage>()

    fun getUserPage(userId: Long) {
        showLoading()

        Api.user.getUserPage(IdQuery(userId, 0, 0, 0, 1))
            .compose(subscribe(object : ApiObserver<UserPage>() {

                override fun onError(exception: ApiException) {
                    dismissLoading()
                    showToast(exception.toString())

                }

                override fun onNext(t: UserPage) {
                    dismissLoading()

                    userPage.value = t
                }

            }))
    }
}
