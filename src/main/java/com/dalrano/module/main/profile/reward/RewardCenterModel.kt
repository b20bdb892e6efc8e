/*
 * Holds the reward screen's list state: a paging offset and a LiveData of PageList pages.
 * freshRewardList resets the offset and publishes a REFRESH page. loadMoreRewardList asks from the
 * current offset and publishes a LOAD_MORE page. Both requests go through getRewardList, which
 * builds its query from skip. activateFromReward claims a record by id and, only on success,
 * changes that record in place before running the caller's callback.
 */
package com.dalrano.module.main.profile.reward

import androidx.lifecycle.MutableLiveData

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.IdQuery
import com.lantalix.proto.RewardRecord
import com.lantalix.proto.RewardRecordS
import com.lantalix.proto.RewardStatus
import com.lantalix.proto.StrQuery
import com.lantalix.proto.UtilRet

class RewardCenterModel : BaseViewModel() {


    /**
     * Counts the records already requested. getRewardList reads it and the success callbacks move
     * it forward.
     */
    private var skip: Int = 0
    var rewardList: MutableLiveData<PageList<RewardRecord>> = MutableLiveData()

    /**
     * On success the callback runs before the toast is shown. On error it is never called and the
     * record's status is left unchanged.
     */
    fun activateFromReward(reward: RewardRecord, runnable: Runnable) {
        Api.getGift().activateFromReward(StrQuery.Builder().id(reward.recordId).build())
                .compose(subscribe(object : ApiObserver<UtilRet>() {
                    override fun onNext(t: UtilRet) {
                        // The caller's adapter shares this object, so this assignment is the
                        // change the redraw will show.
                        reward.status = RewardStatus.RS_RECVD.value
                        runnable.run()
                        showToast("领取成功")
                    }

                    override fun onError(exception: ApiException) {
                        showToast(exception.toString())
                    }
                }))
    }

    fun freshRewardList() {
        // The offset is reset before the request so the query starts at 0. If the request fails,
        // it stays at 0.
        skip = 0
        getRewardList(object : ApiObserver<RewardRecordS>() {
            override fun onNext(t: RewardRecordS) {
                rewardList.value = PageList(PageList.REFRESH, t.records)
                // The offset is set here rather than increased because a refresh always restarts
                // from 0. For example, after two load-mores it is 60, and after a refresh it is
                // back to 20.
                skip = PageList.PAGE_SIZE
            }

            // An empty page stops the spinners; the screen's list is emptied.
            override fun onError(exception: ApiException) {
                rewardList.value = PageList(PageList.REFRESH, ArrayList())
                showToast(exception.toString())
            }
        })
    }

    fun loadMoreRewardList() {
        getRewardList(object : ApiObserver<RewardRecordS>() {
            override fun onNext(t: RewardRecordS) {
                rewardList.value = PageList(PageList.LOAD_MORE, t.records)
                // The offset advances only on success. It always advances by 20, even when fewer
                // records came back.
                skip += PageList.PAGE_SIZE
            }

            // An empty page stops the spinner and, being short, ends load-more until the next refresh.
            override fun onError(exception: ApiException) {
                rewardList.value = PageList(PageList.LOAD_MORE, ArrayList())
                showToast(exception.toString())
            }
        })
    }

    // pages of 20 records, starting at the current skip offset
    private fun getRewardList(observer: ApiObserver<RewardRecordS>) {
        // Only the last two arguments, the offset and the page size, come from this class's state.
        Api.getLogic().queryUserRewardList(IdQuery(0, 0, 0, skip, PageList.PAGE_SIZE)).compose(subscribe(observer))
    }


}
