/*
 * Loads recommended users in pages of 40 through getRecommendUserList and publishes each page on
 * dataList, tagged as REFRESH or LOAD_MORE. The offset lives in skip: a refresh resets it to 0
 * before requesting, and only a successful response advances it. A failed request publishes an
 * empty page of the same type, so observers still get an update and can stop their loading state.
 */
package com.dalrano.module.main.home.recommend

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

class RecommendModel : BaseViewModel() {
    /**
     * Offset of the next request. For example, a refresh followed by two load-mores requests
     * offsets 0, 40 and 80, and leaves skip at 120.
     */
    private var skip = 0
    private var userId = 0L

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

                // An empty REFRESH page clears the list instead of keeping the old rows.
                dataList.value = PageList(
                    PageList.REFRESH,
                    arrayListOf<UserInfo>()
                )
            }

            override fun onNext(t: UserInfoS) {
                dataList.value = PageList(
                    PageList.REFRESH,
                    t.userInfos
                )
                // Assigned rather than added, because a refresh always requested offset 0.
                skip = 40
            }

        })
    }

    fun loadMoreData() {
        loadData(object : ApiObserver<UserInfoS>() {
            override fun onError(exception: ApiException) {
                // skip stays unchanged here, so a retry asks for the same offset again.
                dataList.value = PageList(
                    PageList.LOAD_MORE,
                    arrayListOf<UserInfo>()
                )
            }

            override fun onNext(t: UserInfoS) {
                dataList.value = PageList(
                    PageList.LOAD_MORE,
                    t.userInfos
                )
                // Advanced only after success, by the same page size that loadData requests.
                skip += 40
            }

        })
    }

    /**
     * The query reads skip when it is called, so callers must set skip beforehand; refreshData
     * resets it before calling.
     */
    private fun loadData(observer: ApiObserver<UserInfoS>) {
        Api.logic.getRecommendUserList(
            IdQuery(
                LoginManager.get().getUserId(),
                0,
                0,
                skip,
                40
            )
        ).compose(subscribe(observer))

    }

}
