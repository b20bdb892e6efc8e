/*
 * Adds user profile fetching and editing on top of the upload model. getUserInfo fetches a user by
 * id, forwards the result to a callback and publishes it in queryUserInfo. editUserInfo sends the
 * logged-in user and unset ids to updateSelfInfo and other users to updateUserInfo. After a
 * successful update the user is fetched again, so observers get the stored copy. A self update
 * also pushes that copy into LoginManager, and account disable logs out once the server accepts
 * it.
 */
package com.dalrano.module.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.orhanobut.logger.Logger
import com.lantalix.proto.IdQuery
import com.lantalix.proto.NilProto
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UtilRet

open class UserModel : UploadModel() {
    /**
     * Holds the most recently fetched user; it is set to null when a fetch fails, so observers
     * must handle null.
     */
    val queryUserInfo = MutableLiveData<UserInfo>()

    fun getUserInfo(uid: Long, callback: ApiObserver<UserInfo>) {
        // Ids of zero or less are only logged, and the callback is never called for them.
        if (uid <= 0) {
            Logger.i("getUserInfo  uid = $uid")
            return
        }
        val query=IdQuery(uid, 0, 0, 0, 1)
        Api.getUser().getUserInfo(query)
            .compose(subscribe(object : ApiObserver<UserInfo>() {
                override fun onError(exception: ApiException) {
                    callback?.onError(exception)
                    queryUserInfo.value = null
                }

                override fun onNext(t: UserInfo) {
                    callback?.onNext(t)
                    queryUserInfo.value = t
                }
            }))
    }

    /**
     * Results reach callers only through queryUserInfo; this callback just clears loading or shows
     * the error.
     */
    fun getUserInfo(userId: Long) {
        getUserInfo(userId, object : ApiObserver<UserInfo>() {
            override fun onError(e: ApiException) {
                dismissLoading()
                showToast(e.toString())
            }

            override fun onNext(t: UserInfo) {
                dismissLoading()
            }
        })
    }

    /**
     * 编辑用户信息
     */
    fun editUserInfo(user: UserInfo, observer: ApiObserver<UserInfo>? = null) {
        // A userId of 0 or less, or the logged-in id, counts as a self edit; updateSelfInfo then
        // sets the id to the logged-in user.
        if (user.userId <= 0 || user.userId == LoginManager.get().userId) {
            updateSelfInfo(user, observer)
        } else {
            updateUserInfo(user, observer)
        }
    }

    //更新用户信息
    private fun updateUserInfo(user: UserInfo, observer: ApiObserver<UserInfo>? = null) {
        // On success the user is fetched again by id, which also refreshes queryUserInfo, and the
        // observer gets that fetched copy rather than the submitted one.
        Api.getUser().updateUserInfo(user)
                .compose(subscribe(object : ApiObserver<UtilRet>() {
                    override fun onError(e: ApiException) {
                        dismissLoading()
                        showToast(e.toString())
                        observer?.onError(e)
                    }

                    override fun onNext(t: UtilRet) {
                        dismissLoading()
                        getUserInfo(user.userId, object : ApiObserver<UserInfo>() {
                            override fun onError(e: ApiException) {
                                dismissLoading()
                                showToast(e.toString())
                                observer?.onError(e)
                            }
                            override fun onNext(t: UserInfo) {
                                observer?.onNext(t)
                            }
                        })
                    }
                }))
    }

    //更新自己的用户信息
    fun updateSelfInfo(user: UserInfo, observer: ApiObserver<UserInfo>? = null) {
        // This changes the caller's UserInfo object in place.
        user.userId = LoginManager.get().userId
        updateUserInfo(user, object : ApiObserver<UserInfo>() {
            override fun onError(e: ApiException) {
                observer?.onError(e)
            }

            override fun onNext(t: UserInfo) {
                dismissLoading()
                observer?.onNext(t)
                // LoginManager is updated only after the caller's observer has run.
                LoginManager.get().updateLoginUser(t)
            }
        })
    }

    // 申请注销账号，成功后退出登录
    fun requestAccountDisable() {
        showLoading()
        // AppLogoutModel().logout() runs only after the server returns a result for the disable
        // request.
        Api.user.requestAccountDisable(NilProto()).compose(subscribe(object : ApiObserver<UtilRet>() {
            override fun onError(exception: ApiException) {
                dismissLoading()
                showToast(exception.toString())
            }

            override fun onNext(t: UtilRet) {
                dismissLoading()
                AppLogoutModel().logout()
            }
        }))
    }
}
