/*
 * Loads a user's followers page by page and posts each page to fansList, tagged REFRESH or
 * LOAD_MORE. refreshFans restarts at offset 0 and, on success, sets skip to one page. loadMoreFans
 * requests at the current skip and advances it by one page on success. Both go through loadFans,
 * which sends the logged-in user's id, the viewed user's id, the fans relation type, skip and
 * PAGE_SIZE.
 */
package com.dalrano.module.main.relation

import android.annotation.SuppressLint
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

class FansModel : RelationModel() {
    val fansList: MutableLiveData<PageList<UserInfo>> = MutableLiveData()
    private var userId: Long = 0
    /**
     * Offset of the next page. For example, after a refresh and two load-mores it equals 3 ×
     * PAGE_SIZE. Only a success advances it, so a failed load-more repeats the same offset next
     * time.
     */
    private var skip = 0
    /**
     * Set only on refresh. It holds the server's lastTime when the logged-in user views their own
     * followers, and 0 otherwise, which hides every badge in the fragment.
     */
    var lastTime: Long = 0

    fun initFans(userId: Long) {
        skip = 0
        this.userId = userId
        refreshFans()
    }

    fun refreshFans() {
        skip = 0
        loadFans(object : ApiObserver<UserInfoS>() {

            override fun onError(e: ApiException) {
                // A failure posts an empty REFRESH page, which clears the displayed list.
                fansList.value = PageList(PageList.REFRESH, ArrayList<UserInfo>())
            }

            override fun onNext(data: UserInfoS) {
                lastTime = if (LoginManager.get().userId == userId) data.lastTime else 0
                fansList.value = PageList<UserInfo>(PageList.REFRESH, data.userInfos)
                skip = PageList.PAGE_SIZE
            }
        })
    }

    fun loadMoreFans() {
        loadFans(object : ApiObserver<UserInfoS>() {

            override fun onError(e: ApiException) {
                // A failure posts an empty LOAD_MORE page, so nothing is appended.
                fansList.value = PageList(PageList.LOAD_MORE, ArrayList<UserInfo>())
            }

            override fun onNext(data: UserInfoS) {
                fansList.value = PageList<UserInfo>(PageList.LOAD_MORE, data.userInfos)
                skip += PageList.PAGE_SIZE
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun loadFans(observer: ApiObserver<UserInfoS>) {
        Api.user.getRelationList(UserPair(LoginManager.get().userId, userId,
                UserRelationType.UR_Fans.value, 0, skip, PageList.PAGE_SIZE))
                .compose<UserInfoS>(subscribe<UserInfoS>(observer))
    }

}
