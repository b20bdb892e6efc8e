/*
 * Fetches user feedback in pages of PageList.PAGE_SIZE and publishes each page through feedbacks,
 * tagged REFRESH or LOAD_MORE so the observer knows whether to replace or append. skip holds the
 * offset of the next page and advances only on success.
 */
package com.dalrano.module.main.audit.feedback

import androidx.lifecycle.MutableLiveData

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UserFeedback
import com.lantalix.proto.UserFeedbackS

class AuditFeedBackModel : BaseViewModel() {

    var feedbacks = MutableLiveData<PageList<UserFeedback>>()
    /**
     * Example: a refresh leaves skip at PAGE_SIZE, and two successful load-mores raise it to 3 ×
     * PAGE_SIZE. It always grows by a full PAGE_SIZE, whatever number of entries came back. A
     * failed request leaves skip unchanged, so the next load-more asks for the same page again.
     */
    private var skip = 0

    fun freshUserFeedBack() {
        // skip is reset before the request so the query built in getUserFeedBack starts at offset
        // 0.
        skip = 0
        getUserFeedBack(object : ApiObserver<UserFeedbackS>() {
            override fun onNext(t: UserFeedbackS) {
                feedbacks.value = PageList(PageList.REFRESH, t.feeds)
                skip = PageList.PAGE_SIZE
            }

            override fun onError(exception: ApiException) {
                // An empty REFRESH page clears the list and still lets the screen stop its
                // spinner.
                feedbacks.value = PageList(PageList.REFRESH, arrayListOf())
                showToast(exception.toString())
            }
        })
    }

    fun loadMoreUserFeedBack() {
        getUserFeedBack(object : ApiObserver<UserFeedbackS>() {
            override fun onNext(t: UserFeedbackS) {
                feedbacks.value = PageList(PageList.LOAD_MORE, t.feeds)
                skip += PageList.PAGE_SIZE
            }

            override fun onError(exception: ApiException) {
                feedbacks.value = PageList(PageList.LOAD_MORE, arrayListOf())
                showToast(exception.toString())
            }
        })
    }

    private fun getUserFeedBack(apiObserver: ApiObserver<UserFeedbackS>) {
        // skip is read when the call is made, so the offset reflects the last successful page; the
        // result reaches the given observer through subscribe.
        Api.logic.queryUserFeedBack(IdQuery(0L, 0, 0, skip, PageList.PAGE_SIZE))
            .compose(subscribe(apiObserver))
    }
}
