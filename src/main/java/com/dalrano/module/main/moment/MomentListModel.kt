/*
 * Loads a paged list of moments from one of four server queries, picked by a type code, and posts
 * each page to a LiveData tagged as a refresh or a load-more. initMoment stores the type and user,
 * then refreshes. Refresh resets the offset to zero, load-more reuses the current offset, and both
 * go through loadMoment, which picks the query. The offset is shared by refresh, load-more and
 * deleteMoment. initMoment must run first, since type starts at 0, which matches no query.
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

class MomentListModel : MomentBaseModel() {

    companion object {

        /**
         * TYPE_DEFAULT has no branch in loadMoment, so with this type no request is sent and
         * momentList never changes.
         */
        const val TYPE_DEFAULT = 0

        const val TYPE_CANDIDATE = 100
        const val TYPE_AUDIT = 101

        const val TYPE_RECOMMEND = 1
        const val TYPE_NEWEST = 2
    }

    // 推荐类型
    private var type: Int = 0
    // 分页偏移
    private var skip = 0
    // 用户ID
    private var userId: Long = 0

    /**
     * Every value carries REFRESH or LOAD_MORE so an observer can replace or append; errors post
     * an empty list with the same tag, so an observer still gets a value.
     */
    val momentList = MutableLiveData<PageList<MomentInfo>>()

    fun initMoment(type: Int, userId: Long) {
        this.skip = 0
        this.userId = userId
        this.type = type
        refreshMomnet()
    }

    fun refreshMomnet() {
        // Reset before the request so the query starts at offset 0, even after earlier load-more
        // calls or deletes.
        this.skip = 0
        loadMoment(object : ApiObserver<MomentInfoS>() {
            override fun onError(exception: ApiException) {
                momentList.value = PageList(PageList.REFRESH, mutableListOf())
            }

            override fun onNext(t: MomentInfoS) {
                momentList.value = PageList(PageList.REFRESH, t.Moments)
                // The next page starts after the 20 items just requested, less one for each moment
                // deleted from the list since. skip only moves on success, so a failed load-more
                // retries the same offset.
                skip = PageList.PAGE_SIZE
            }
        })
    }

    fun loadMoreMoment() {
        loadMoment(object : ApiObserver<MomentInfoS>() {
            override fun onError(exception: ApiException) {
                momentList.value = PageList(PageList.LOAD_MORE, mutableListOf())
            }

            override fun onNext(t: MomentInfoS) {
                momentList.value = PageList(PageList.LOAD_MORE, t.Moments)
                // The offset moves by a full page even if fewer moments came back: after refresh
                // it equals PAGE_SIZE, and after the first load-more it is twice that, less one
                // per delete.
                skip += PageList.PAGE_SIZE
            }
        })
    }

    private fun loadMoment(observer: ApiObserver<MomentInfoS>) {
        // There is no else branch, so for any other type nothing is requested and the observer is
        // never called.
        when (type) {
            TYPE_RECOMMEND -> {
                // All four branches build the same IdQuery from userId, skip and the page size;
                // only the endpoint differs.
                Api.moment.queryRecommendMomentList(IdQuery(userId, 0, 0, skip, PageList.PAGE_SIZE)).compose(subscribe(observer))
            }
            TYPE_NEWEST -> {
                Api.moment.queryNewestMomentList(IdQuery(userId, 0, 0, skip, PageList.PAGE_SIZE)).compose(subscribe(observer))
            }
            TYPE_CANDIDATE -> {
                Api.moment.queryCandidateMomentList(IdQuery(userId, 0, 0, skip, PageList.PAGE_SIZE)).compose(subscribe(observer))
            }
            TYPE_AUDIT -> {
                Api.moment.queryAuditMomentList(IdQuery(userId, 0, 0, skip, PageList.PAGE_SIZE)).compose(subscribe(observer))
            }
        }
    }

    /**
     * The row is already removed from the list, so the next page starts one moment earlier.
     */
    override fun deleteMoment(momentId: Long) {
        // For example, if skip is 40 and one row is deleted, the next load-more asks from 39.
        skip--
        super.deleteMoment(momentId)
    }
}
