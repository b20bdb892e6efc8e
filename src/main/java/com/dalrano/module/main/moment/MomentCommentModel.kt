/*
 * Pages through a moment's comments. A refresh starts at offset zero, a load-more continues from
 * skip, and each result is posted to commentList tagged REFRESH or LOAD_MORE. skip advances by
 * PAGE_SIZE only on success, so a failed load-more retries the same offset. A failure posts an
 * empty list with the same tag.
 */
package com.dalrano.module.main.moment

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.CommentInfo
import com.lantalix.proto.CommentInfoS
import com.lantalix.proto.IdQuery

open class MomentCommentModel : MomentBaseModel() {

    private var skip = 0
    private var momentId: Long = 0

    val commentList = MutableLiveData<PageList<CommentInfo>>()

    /**
     * The parameter is stored as momentId and used as the query id. Call this first, since
     * momentId otherwise stays 0.
     */
    fun initComment(userId: Long) {
        skip = 0
        this.momentId = userId
        refreshComment()
    }

    fun refreshComment() {
        skip = 0
        loadComment(object : ApiObserver<CommentInfoS>() {

            override fun onError(exception: ApiException) {
                commentList.value = PageList(PageList.REFRESH, arrayListOf())
            }

            override fun onNext(t: CommentInfoS) {
                commentList.value = PageList(PageList.REFRESH, t.Comments)
                // skip is assigned, not added, so the first load-more after a refresh asks for
                // offset PAGE_SIZE. For example, after a refresh and two successful load-mores,
                // skip is 3 × PAGE_SIZE.
                skip = PageList.PAGE_SIZE
            }
        })
    }

    fun loadMoreComment() {
        loadComment(object : ApiObserver<CommentInfoS>() {

            override fun onError(exception: ApiException) {
                commentList.value = PageList(PageList.LOAD_MORE, arrayListOf())
            }

            override fun onNext(t: CommentInfoS) {
                commentList.value = PageList(PageList.LOAD_MORE, t.Comments)
                skip += PageList.PAGE_SIZE
            }
        })
    }

    private fun loadComment(observer: ApiObserver<CommentInfoS>) {

        // pages of 20 comments, starting at skip
        Api.moment.queryMomentCommentList(IdQuery(momentId, 0, 0, skip, PageList.PAGE_SIZE))
            .compose(subscribe(observer))
    }
}
