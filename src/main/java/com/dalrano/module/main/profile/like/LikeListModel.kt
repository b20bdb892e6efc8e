/*
 * Loads the heart records for one user into likeList, which LikeListActivity observes, and can
 * also send a heart to a user. initLikes stores the id that later refreshLikes calls reuse, so it
 * must run first. lastTime is assigned before likeList, so an observer that reads it during the
 * emission sees the value that matches the new list.
 */
package com.dalrano.module.main.profile.like

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.HeartRecord
import com.lantalix.proto.HeartRecordS
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UtilRet

class LikeListModel: BaseViewModel() {
    var lastTime: Long = 0
    private var userId: Long = 0
    val likeList: MutableLiveData<List<HeartRecord>> = MutableLiveData<List<HeartRecord>>()

    fun initLikes(userId: Long) {
        this.userId = userId
        refreshLikes()
    }

    fun refreshLikes() {
        val query = IdQuery(userId, 0, 0, 0, 1)
        Api.logic.getLikeList(query)
            .compose(subscribe(object : ApiObserver<HeartRecordS>() {
                override fun onError(throwable: ApiException) {
                    // An empty list is posted on failure, so the observer still stops refreshing
                    // and shows the empty view.
                    likeList.value = ArrayList()
                }

                override fun onNext(t: HeartRecordS) {
                    // lastTime is kept only for one's own list. If the logged-in id is 5, a userId
                    // of 5 keeps t.lastTime, while a userId of 7 yields 0, which hides every
                    // badge.
                    lastTime = if (LoginManager.get().getUserId() == userId) t.lastTime else 0L
                    likeList.value = t.Records
                }
            }))
    }

    /**
     * Shows a loading indicator, and both callbacks dismiss it before forwarding to the optional
     * observer. Errors are also shown as a toast.
     */
    fun giveLike(userId: Long, observer: ApiObserver<UtilRet>?=null) {
        showLoading()
        val query = IdQuery(userId, 0, 0, 0, 0)
        Api.logic.giveLike(query)
            .compose(subscribe(object : ApiObserver<UtilRet>() {
                override fun onError(throwable: ApiException) {
                    showToast(throwable.toString())
                    dismissLoading()
                    observer?.onError(throwable)
                }

                override fun onNext(t: UtilRet) {
                    dismissLoading()
                    observer?.onNext(t)
                }
            }))
    }
}
