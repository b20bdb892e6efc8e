/*
 * Fetches user reports page by page from Api.logic.queryUserReport and publishes each result as a
 * PageList on reports. skip is the offset of the next page: freshUserReport resets it to 0,
 * loadMoreUserReport keeps it, and each success advances it by PAGE_SIZE. On error an empty page
 * of the same type is posted, so the observer can still stop its spinner, and the exception text
 * is shown as a toast.
 */
package com.dalrano.module.main.audit.reprot

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UserReport
import com.lantalix.proto.UserReportS

class AuditReportModel : BaseViewModel() {
    /**
     * Observers tell replace from append by the PageList type.
     */
    var reports = MutableLiveData<PageList<UserReport>>()

    /**
     * Changed only on success, so a failed load-more retries the same offset; after a refresh and
     * two load-mores it is 3 times PAGE_SIZE.
     */
    private var skip = 0

    fun freshUserReport() {
        skip = 0
        getUserReport(object : ApiObserver<UserReportS>() {
            override fun onError(exception: ApiException) {
                reports.value = PageList(PageList.REFRESH, arrayListOf())
                showToast(exception.toString())
            }

            override fun onNext(t: UserReportS) {
                reports.value = PageList(PageList.REFRESH, t.reports)
                // Set to PAGE_SIZE, not to the count returned, so the next load-more starts one
                // full page in even if this page was short.
                skip = PageList.PAGE_SIZE
            }
        })
    }

    fun loadMoreUserReport() {
        getUserReport(object : ApiObserver<UserReportS>() {
            override fun onError(exception: ApiException) {
                reports.value = PageList(PageList.LOAD_MORE, arrayListOf())
                showToast(exception.toString())
            }

            override fun onNext(t: UserReportS) {
                reports.value = PageList(PageList.LOAD_MORE, t.reports)
                skip += PageList.PAGE_SIZE
            }
        })
    }

    private fun getUserReport(callback: ApiObserver<UserReportS>) {
        // skip is read when the request is built, and the results reach callback's onNext or
        // onError.
        Api.logic.queryUserReport(IdQuery(0, 0, 0, skip, PageList.PAGE_SIZE)).compose(subscribe(callback))
    }
}
