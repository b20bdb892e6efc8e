/*
 * Loads the user's moment messages one page at a time by offset and publishes each page for the
 * list screen. skip is the offset of the next page: a refresh resets it to 0, and each success
 * moves it forward by PAGE_SIZE. A failure leaves skip as it was, so the same page is requested
 * again next time. initMomentComments has to run first, because userId starts at 0.
 */
package com.dalrano.module.main.moment.comment

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.main.moment.MomentBaseModel
import com.lantalix.proto.IdQuery
import com.lantalix.proto.MomentMsg
import com.lantalix.proto.MomentMsgS

class MomentCommentListModel : MomentBaseModel() {
    /**
     * Each value is tagged REFRESH or LOAD_MORE. An error sends an empty page of the same type so
     * the screen still stops its indicator.
     */
    val momentCommentList = MutableLiveData<PageList<MomentMsg>>()

    private var skip = 0
    private var userId = 0L
    fun initMomentComments(userId: Long) {
        skip = 0
        this.userId = userId
        refreshMomentComments()
    }

    fun refreshMomentComments() {
        // Reset before the request, because loadMomentComments reads skip when it builds the
        // query.
        skip = 0
        loadMomentComments(object : ApiObserver<MomentMsgS>() {
            override fun onNext(t: MomentMsgS) {
                momentCommentList.value = PageList(PageList.REFRESH, t.Msgs)
                // If PAGE_SIZE were 20, skip becomes 20 after a refresh, and the next two
                // load-mores then ask from offset 20 and 40.
                skip = PageList.PAGE_SIZE
            }

            override fun onError(exception: ApiException) {
                momentCommentList.value = PageList(PageList.REFRESH, arrayListOf())
            }
        })
    }

    fun loadMoreMomentComments() {
        loadMomentComments(object : ApiObserver<MomentMsgS>() {
            override fun onNext(t: MomentMsgS) {
                momentCommentList.value = PageList(PageList.LOAD_MORE, t.Msgs)
                skip += PageList.PAGE_SIZE
            }

            override fun onError(exception: ApiException) {
                momentCommentList.value = PageList(PageList.LOAD_MORE, arrayListOf())
            }
        })
    }

    private fun loadMomentComments(observer: ApiObserver<MomentMsgS>) {
        // skip is read when the call is made, so the offset is the one current at that moment.
        Api.moment.queryUserMomentMsg(IdQuery(userId, 0, 0, skip, PageList.PAGE_SIZE))
            .compose(subscribe(observer))
    }
}
