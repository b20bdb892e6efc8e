/*
 * Fetches the room channel list from the server and publishes it through LiveData.
 * loadAllRoomChannelRefreshData can first post the list cached in preferences, then posts the
 * server list with a flag saying whether it changed, and caches the result. loadRoomChannel posts
 * the server list without channel 0. Both merge channels into channelMap by chanId.
 */
package com.dalrano.module.room.setting

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.Preference
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.IdQuery
import com.lantalix.proto.RoomChan
import com.lantalix.proto.RoomChanS

open class RoomChannelModel : BaseViewModel() {

    data class RefreshData(val isRefresh: Boolean, val list: List<RoomChan>?)

    private var tempRoomChanS: RoomChanS? = null

    val channelRefreshData = MutableLiveData<RefreshData>()

    val channelList = MutableLiveData<List<RoomChan>>()

    /**
     * Entries are added or overwritten by chanId and never removed.
     */
    val channelMap = HashMap<Int, RoomChan>()

    private var roomChannelCache: RoomChanS by Preference("room_channel", RoomChanS.Builder().build())

    /**
     * 加载频道列表
     */
    fun loadAllRoomChannelRefreshData(useCache: Boolean = false) {
        if (useCache) {
            roomChannelCache?.run {
                if (this.chans.isNotEmpty()) {
                    syncRoomChanMap(this.chans)
                    // The flag is computed before tempRoomChanS is updated, so the comparison is
                    // against the previous list.
                    channelRefreshData.value = createRefreshData(tempRoomChanS, this)
                    tempRoomChanS = this
                }
            }
        }
        Api.sys.queryRoomChannelList(IdQuery.Builder().build())
            .compose(subscribe(object : ApiObserver<RoomChanS>() {
                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                    // On failure an empty list is posted; isRefresh is true only if a list was
                    // posted before.
                    channelRefreshData.value = createRefreshData(tempRoomChanS, null)
                }

                override fun onNext(t: RoomChanS) {
                    // If the server returns the same list the cache already posted, isRefresh is
                    // false.
                    channelRefreshData.value = createRefreshData(tempRoomChanS, t)
                    syncRoomChanMap(t.chans)
                    tempRoomChanS = t
                    roomChannelCache = t
                }
            }))
    }

    /**
     * 加载频道列表（过滤掉 chanId 为 0 的频道）
     */
    fun loadRoomChannel() {
        Api.sys.queryRoomChannelList(IdQuery.Builder().build())
            .compose(subscribe(object : ApiObserver<RoomChanS>() {
                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                }

                override fun onNext(t: RoomChanS) {
                    channelList.value = t.chans?.filter { it.chanId != 0 }
                    syncRoomChanMap(t.chans)
                }
            }))
    }

    private fun createRefreshData(old: RoomChanS?, s: RoomChanS?): RefreshData {
        // Compares the lists by their string form; two nulls give false, while null against a
        // loaded list gives true.
        return if (old?.toString() != s?.toString())
            RefreshData(true, s?.chans ?: emptyList())
        else
            RefreshData(false, s?.chans ?: emptyList())
    }

    private fun syncRoomChanMap(list: List<RoomChan>) {
        for (roomChan in list) {
            channelMap[roomChan.chanId] = roomChan
        }
    }

}
