/*
 * Pages through new users for the list screen, 40 per request, keeping the offset in skip and
 * publishing each result as a PageList on dataList. refreshData restarts at offset 0 and
 * loadMoreData continues from the current offset. Both go through loadData, which sends the
 * signed-in user's id with the offset.
 */
package com.dalrano.module.main.audit.newuser

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UserInfoS

class NewUserModel : BaseViewModel() {
    val dataList = MutableLiveData<PageList<UserInfo>>()

    private var skip = 0
    private var userId = 0L

    fun initData(userId: Long) {
        skip = 0
        this.userId = userId
        refreshData()
    }


    fun refreshData() {
        skip = 0
        loadData(object : ApiObserver<UserInfoS>() {
            // An empty refresh page is posted on failure, so the list is cleared and the spinner
            // stops.
            override fun onError(exception: ApiException) {
                dataList.value = PageList(PageList.REFRESH, mutableListOf())
            }

            override fun onNext(t: UserInfoS) {
                val list = t.userInfos
                dataList.value = PageList(PageList.REFRESH, list)
                // skip advances only after a successful page, so a failed load-more retries the
                // same offset. For example, a refresh sets skip to 40, and two load-mores make it
                // 80, then 120.
                skip = 40
            }

        })
    }

    fun loadMoreData() {
        loadData(object : ApiObserver<UserInfoS>() {
            override fun onError(exception: ApiException) {
                dataList.value = PageList(PageList.LOAD_MORE, mutableListOf())
            }

            override fun onNext(t: UserInfoS) {
                val list = t.userInfos
                dataList.value = PageList(PageList.LOAD_MORE, list)
                skip += 40
            }

        })
    }

    private fun loadData(observer: ApiObserver<UserInfoS>) {
        val userId = LoginManager.get().userId
        // The 40 passed last matches the step skip advances by; skip is read when the request is
        // built.
        Api.logic.queryNewUser(IdQuery(userId, 0, 0, skip, 40))
                .compose(subscribe(observer))
    }
}
