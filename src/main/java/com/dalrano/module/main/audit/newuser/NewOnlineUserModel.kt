/*
 * Fetches online users from the logic API in pages of 40 and publishes each result through
 * dataList tagged as a refresh or a load-more. skip holds the offset of the next page: refreshData
 * resets it to 0 and sets it to 40 on success, and loadMoreData asks at the current offset and
 * adds 40 on success. A failed request leaves skip unchanged, so the same page is asked for again.
 * Errors publish an empty list of the matching type so the view still stops its spinners.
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

class NewOnlineUserModel : BaseViewModel() {
    /**
     * Offset of the next page: a refresh leaves it at 40, then two successful load-mores move it
     * to 80 and 120.
     */
    private var skip: Int = 0
    private var userId: Long = 0

    val dataList = MutableLiveData<PageList<UserInfo>>()

    fun initData(userId: Long) {
        skip = 0
        this.userId = userId
        refreshData()
    }

    fun refreshData() {
        skip = 0
        loadData(object : ApiObserver<UserInfoS>() {

            override fun onError(exception: ApiException) {
                dataList.value = PageList<UserInfo>(PageList.REFRESH, ArrayList<UserInfo>())
            }

            override fun onNext(t: UserInfoS) {
                dataList.value = PageList<UserInfo>(PageList.REFRESH, t.userInfos)
                skip = 40
            }
        })
    }

    fun loadMoreData() {
        loadData(object : ApiObserver<UserInfoS>() {
            override fun onError(exception: ApiException) {
                dataList.value = PageList<UserInfo>(PageList.LOAD_MORE, ArrayList<UserInfo>())
            }

            override fun onNext(t: UserInfoS) {
                dataList.value = PageList<UserInfo>(PageList.LOAD_MORE, t.userInfos)
                skip += 40
            }
        })
    }

    private fun loadData(observer: ApiObserver<UserInfoS>) {
        // The current skip and a page size of 40 go into the query, with the id read from
        // LoginManager at call time.
        val idQuery = IdQuery(LoginManager.get().userId, 0, 0, skip, 40)
        Api.logic.queryOnlineUser(idQuery).compose(subscribe(observer))
    }
}
