/*
 * Publishes app-wide refreshes through LiveData: the logged-in user's profile, the youngModel
 * password, the room gift list and the user's package list. User updates either take a ready
 * UserInfo or fetch one through UserModel. The gift and package lists are fetched with Rx on the
 * io scheduler and delivered on the main thread, where a failure only shows the Throwable's text
 * as a long toast.
 */
package com.dalrano.module.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.base.viewmodel.BaseActionModel
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.BagItemS
import com.lantalix.proto.GiftInfoS
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UserInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppModel : BaseActionModel() {
    val updateLoginUser = MutableLiveData<UserInfo>()
    val updateYoungModel = MutableLiveData<String>()
    val giftInfoS = MutableLiveData<GiftInfoS>()
    val packageS = MutableLiveData<BagItemS>()
    /**
     * Uses setValue, so this must be called on the main thread.
     */
    fun updateLoginUser(userInfo: UserInfo) {
        updateLoginUser.value = userInfo
    }

    /**
     * When no user is logged in, nothing is fetched and the observer is never called. On success
     * the caller's observer receives the user first and the LiveData is set after that. On error
     * only the caller's observer is told, and the LiveData keeps its old value.
     */
    fun updateLoginUser(observer: ApiObserver<UserInfo>) {
        if (LoginManager.get().isLogin()) {
            UserModel().getUserInfo(
                LoginManager.get().userId,
                object : ApiObserver<UserInfo>() {
                    override fun onError(exception: ApiException) {
                        observer.onError(exception)
                    }

                    override fun onNext(userInfo: UserInfo) {
                        observer.onNext(userInfo)
                        updateLoginUser(userInfo)
                    }
                }
            )
        }
    }

    /**
     * The password is stored on InitManager before it is published, so observers reacting to the
     * LiveData read the same value back from InitManager.
     */
    fun updateYoungModel(password: String) {
        InitManager.get().youngModelPassword = password
        updateYoungModel.value = password
    }

    /**
     * Sends an empty IdQuery, and the response replaces the whole giftInfoS value.
     */
    fun updateGiftList(){
        Api.sys.queryRoomGiftList(
            IdQuery.Builder().build()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ giftInfoS.value = it },
                { error: Throwable -> ToastUtils.showLong(error.toString()) })
    }

    /**
     * Same flow as updateGiftList, against the logic API, and fills packageS.
     */
    fun updatePackageList(){
        Api.logic.queryUserPackageList(
            IdQuery.Builder().build()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ packageS.value = it },
                { error: Throwable -> ToastUtils.showLong(error.toString()) })
    }
}
