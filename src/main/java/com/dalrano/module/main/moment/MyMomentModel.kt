/*
 * Pages through one user's moments with a single query and posts each page to momentList, tagged
 * as a refresh or a load-more. Refresh resets the offset to zero, load-more reads it, each success
 * moves it by a page, and deleteMoment lowers it by one. initMoment must be called first to set
 * the user id, which otherwise stays 0.
 */
package com.dalrano.module.main.moment

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.IdQuery
import com.lantalix.proto.MomentInfo
import com.lantalix.proto.MomentInfoS

class MyMomentModel : MomentBaseModel() {

    // 分页偏移
    private var skip = 0
    // 用户ID
    private var userId: Long = 0

    val momentList = MutableLiveData<PageList<MomentInfo>>()

    fun initMoment(userId: Long) {
        this.userId = userId
        refreshMoment()
    }

    fun refreshMoment() {
        // Reset before IdQuery is built, so the request always asks from offset 0.
        skip = 0
        Api.moment.queryUserMomentInfoList(IdQuery(userId, 0, 0, skip, PageList.PAGE_SIZE))
            .compose(subscribe(object : ApiObserver<MomentInfoS>() {
                override fun onError(exception: ApiException) {
                    momentList.value = PageList(PageList.REFRESH, mutableListOf<MomentInfo>())
                }

                override fun onNext(t: MomentInfoS) {
                    momentList.value = PageList(PageList.REFRESH, t.Moments)
                    skip = PageList.PAGE_SIZE
                }
            }))
    }

    fun loadMoreMoment() {
        // skip changes only on success, so after a failed load-more the next call asks for the
        // same offset again.
        Api.moment.queryUserMomentInfoList(IdQuery(userId, 0, 0, skip, PageList.PAGE_SIZE))
            .compose(subscribe(object : ApiObserver<MomentInfoS>() {
                override fun onError(exception: ApiException) {
                    momentList.value = PageList(PageList.LOAD_MORE, mutableListOf<MomentInfo>())
                }

                override fun onNext(t: MomentInfoS) {
                    momentList.value = PageList(PageList.LOAD_MORE, t.Moments)
                    // After refresh skip equals PAGE_SIZE; after the first successful load-more it
                    // is twice that, less one for each deleted row.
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
