/*
 * Holds the paging state for one user's follow list and posts each loaded page to followList.
 * initFollow must run first, because loadFollow sends the stored userId and the current skip
 * offset. A refresh resets skip to 0, and a successful response sets it to one page. Each
 * successful load-more advances skip by one page. A failure posts an empty page of the same type,
 * so the view still stops its indicators.
 */
package com.dalrano.module.main.relation

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.RelationModel
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UserInfoS
import com.lantalix.proto.UserPair
import com.lantalix.proto.UserRelationType

class FollowModel : RelationModel() {

    private var userId: Long = 0

    private var skip = 0

    val followList = MutableLiveData<PageList<UserInfo>>()

    fun initFollow(userId: Long) {
        skip = 0
        this.userId = userId
        refreshFollow()
    }

    fun refreshFollow() {
        skip = 0
        loadFollow(object : ApiObserver<UserInfoS>() {

            override fun onNext(t: UserInfoS) {
                val data = t.userInfos
                followList.value = PageList(PageList.REFRESH, data)
                // After a refresh, skip is PAGE_SIZE, so the first load-more requests offset
                // PAGE_SIZE and a success then moves skip to 2×PAGE_SIZE.
                skip = PageList.PAGE_SIZE
            }

            override fun onError(exception: ApiException) {
                followList.value = PageList(PageList.REFRESH, arrayListOf())
            }

        })
    }

    fun loadMoreFollow() {
        loadFollow(object : ApiObserver<UserInfoS>() {

            override fun onNext(t: UserInfoS) {
                val data = t.userInfos
                followList.value = PageList(PageList.LOAD_MORE, data)
                // skip advances by a full page even when fewer items come back.
                skip += PageList.PAGE_SIZE
            }

            override fun onError(exception: ApiException) {
                followList.value = PageList(PageList.LOAD_MORE, arrayListOf())
            }

        })
    }


    private fun loadFollow(observer: ApiObserver<UserInfoS>) {
        // The request pairs the logged-in user's id with the viewed userId and asks for the
        // UR_Atten relation, one page at the current offset.
        val selfId = LoginManager.get().userId
        Api.user.getRelationList(
            UserPair(
                selfId,
                userId,
                UserRelationType.UR_Atten.value,
                0,
                skip,
                PageList.PAGE_SIZE
            )
        ).compose(subscribe(observer))
    }

}
