/*
 * Holds the parameters of one leaderboard query and publishes the reply through the ranking
 * LiveData. initRanking stores the rank type, period and optional room id, then runs
 * refreshRanking. refreshRanking sends the room-scoped request when roomId is positive and the
 * general one otherwise. Both send the same fixed 0 and 20 arguments, post a successful reply to
 * ranking, and show an error as a toast. refreshRanking can be called again to re-run the stored
 * query.
 */
package com.dalrano.module.main.ranking

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.UserModel
import com.orhanobut.logger.Logger
import com.lantalix.proto.IdQuery
import com.lantalix.proto.RankType
import com.lantalix.proto.RankUserS

internal class RankingListModel : UserModel() {
    val ranking = MutableLiveData<RankUserS>()
    private var rankType = 0
    private var period = 0
    private var roomId: Long = 0

    init {
        // This is the default rank type until initRanking overrides it, so a refreshRanking before
        // initRanking queries this type with period 0 on the general list.
        rankType = RankType.RT_WELTH.value
    }

    fun initRanking(rankType: Int, period: Int, roomId: Long = 0) {
        this.rankType = rankType
        this.period = period
        this.roomId = roomId
        refreshRanking()
    }

    @SuppressLint("CheckResult")
    fun refreshRanking() {
        // A zero or negative roomId takes the else branch. For example, initRanking(t, p) uses the
        // default roomId 0 and so queries the general list.
        if (roomId > 0L) {
            Logger.i("refreshRanking  roomId $roomId , rankType $rankType , period $period")
            Api.logic.queryRoomPeriodRankList(
                    IdQuery(roomId, rankType, period, 0, 20)
            ).compose<RankUserS>(subscribe(object : ApiObserver<RankUserS>() {
                override fun onError(e: ApiException) {
                    showToast(e.toString())
                }

                override fun onNext(data: RankUserS) {
                    ranking.value = data
                }
            }))
        } else {
            Api.logic.queryPeriodRankList(
                    IdQuery(0L, rankType, period, 0, 20)
            ).compose<RankUserS>(subscribe(object : ApiObserver<RankUserS>() {
                override fun onError(e: ApiException) {
                    showToast(e.toString())
                }

                override fun onNext(data: RankUserS) {
                    ranking.value = data
                }
            }))
        }

    }
}
