/*
 * Runs user and room searches through Api.logic and publishes each result list in its own
 * LiveData. Each call shows the loading indicator and dismisses it on both success and error. On
 * error it posts an empty list, so observers see no results rather than no update.
 */
package com.dalrano.module.main.search

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.RoomSummary
import com.lantalix.proto.RoomSummaryS
import com.lantalix.proto.StrQuery
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UserInfoS

class SearchModel : BaseViewModel() {

    /**
     * Latest user search result: the response list on success, an empty list on error.
     */
    val searchUser = MutableLiveData<List<UserInfo>>()

    fun searchUser(user: String) {
        showLoading("")
        // The query carries the typed text, and each call starts a new request whose result
        // replaces the previous value.
        Api.logic.searchUser(StrQuery(user, 0, 0, 0, 20)).compose(subscribe(object : ApiObserver<UserInfoS>() {
            override fun onError(exception: ApiException) {
                dismissLoading()
                this@SearchModel.searchUser.value = ArrayList()
            }

            override fun onNext(t: UserInfoS) {
                dismissLoading()
                this@SearchModel.searchUser.value = t.userInfos
            }
        }))
    }

    /**
     * Latest room search result: the response summaries on success, an empty list on error.
     */
    val searchRoom = MutableLiveData<List<RoomSummary>>()

    fun searchRoom(room: String) {
        showLoading("")
        Api.logic.searchRoom(StrQuery(room, 0, 0, 0, 20)).compose(subscribe(object : ApiObserver<RoomSummaryS>() {
            override fun onError(exception: ApiException) {
                dismissLoading()
                this@SearchModel.searchRoom.value = ArrayList()
            }

            override fun onNext(t: RoomSummaryS) {
                dismissLoading()
                this@SearchModel.searchRoom.value = t.summarys
            }
        }))
    }

}
