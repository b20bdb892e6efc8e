/*
 * Loads one user's profile together with a paged list of that user's moments and publishes the
 * results through LiveData for the screen to observe. initProfile stores the user id and calls
 * refresh, which fetches the first page and the user info at the same time; loadMoreMoment then
 * pages onward from the shared skip offset. The offset is shared by refresh, loadMoreMoment and
 * deleteMoment, so initProfile must run first or requests go out for user id 0.
 */
package com.dalrano.module.main.profile

import androidx.lifecycle.MutableLiveData

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.RelationModel
import com.dalrano.module.main.moment.MomentBaseModel
import com.dalrano.module.main.profile.like.LikeListModel
import com.lantalix.proto.IdQuery
import com.lantalix.proto.MomentInfo
import com.lantalix.proto.MomentInfoS
import com.lantalix.proto.UserInfo

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class ProfileModel : MomentBaseModel() {

    /**
     * Offset of the next load-more request: reset by refresh, raised by PAGE_SIZE per loaded page,
     * lowered by one per delete.
     */
    private var skip = 0
    private var userId = 0L

    val momentList = MutableLiveData<PageList<MomentInfo>>()

    val relationModel = RelationModel()

    val likeModel = LikeListModel()

    fun refresh() {
        skip = 0
        val momentZip = Api.moment.queryUserMomentInfoList(IdQuery(userId, 0, 0, skip, PageList.PAGE_SIZE))
        val queryZip = Api.user.getUserInfo(IdQuery(userId, 0, 0, 0, 1))
        // zip calls onNext only after both responses arrive, so the moment list and the user info
        // are published together.
        Observable.zip(momentZip, queryZip, BiFunction<MomentInfoS, UserInfo, Pair<MomentInfoS, UserInfo>> { t1, t2 ->
            return@BiFunction Pair(t1, t2)
        })
            .compose(ProfileModel@ this.subscribe(object : ApiObserver<Pair<MomentInfoS, UserInfo>>() {
                override fun onNext(t: Pair<MomentInfoS, UserInfo>) {
                    momentList.value = PageList(PageList.REFRESH, t.first.Moments)
                    queryUserInfo.value = t.second
                    // The first page covered offsets 0 to 19, so the next load-more starts at 20, less
                    // one for each moment deleted from the list since.
                    skip = PageList.PAGE_SIZE
                }
            }))
    }

    fun initProfile(userId: Long) {
        this.userId = userId
        refresh()
    }

    fun loadMoreMoment() {
        Api.moment.queryUserMomentInfoList(IdQuery(userId, 0, 0, skip, PageList.PAGE_SIZE))
            .compose(this.subscribe(object : ApiObserver<MomentInfoS>() {
                override fun onError(exception: ApiException) {
                    // An empty LOAD_MORE page still ends the loading state; skip stays unchanged,
                    // so the next attempt asks for the same offset.
                    momentList.value = PageList(PageList.LOAD_MORE, arrayListOf())
                }

                override fun onNext(t: MomentInfoS) {
                    momentList.value = PageList(PageList.LOAD_MORE, t.Moments)
                    // skip grows by a full PAGE_SIZE even if fewer moments came back; after
                    // refresh it equals PAGE_SIZE, after one load-more twice that.
                    skip += PageList.PAGE_SIZE
                }
            }))
    }

    /**
     * The row is already removed from the list, so the next page starts one moment earlier.
     */
    override fun deleteMoment(momentId: Long) {
        skip--
        super.deleteMoment(momentId)
    }
}
