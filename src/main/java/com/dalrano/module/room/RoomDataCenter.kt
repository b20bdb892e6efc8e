/*
 * Keeps the in-memory state of one room: a newest-first cache of screen messages, a newest-first
 * gift cache, the managers keyed by user id, and the seats keyed by "areaId:seatId". The methods
 * that change data and the two seat-area queries are synchronized on the instance. The seat-area
 * queries pick entries by key prefix, and getRoomMicro scans every seat for one user. clear()
 * empties all four stores at once.
 */
package com.dalrano.module.room

import com.dalrano.module.room.message.RoomMessage
import com.lantalix.proto.MicroArea
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.SendGift
import java.util.concurrent.ConcurrentHashMap

class RoomDataCenter {

    /**
     *  屏幕消息缓存
     */
    private val screenMessageCache: MutableList<RoomMessage> = mutableListOf()
    /**
     * 礼物缓存
     */
    private val giftCache: MutableList<SendGift> = mutableListOf()
    /**
     * 房管列表
     */
    private val managerMap: ConcurrentHashMap<Long, RoomMicro> = ConcurrentHashMap()
    /**
     * 麦位
     */
    private val roomMicroMap: ConcurrentHashMap<String, RoomMicro> = ConcurrentHashMap()

    /**
     * 清除数据
     */
    @Synchronized
    fun clear() {
        screenMessageCache.clear()
        giftCache.clear()
        managerMap.clear()
        roomMicroMap.clear()
    }

    /**
     * 缓存大屏历史数据
     */
    @Synchronized
    fun addHistory2ScreenMessageCache(historyMessage: List<RoomMessage>) {
        // History is put in front of what is already cached, so the trim below removes the entries
        // at the tail.
        screenMessageCache.addAll(0, historyMessage)
        // Trimming starts only above 400 and cuts back to 200, so the size moves between 200 and
        // 400; for example, 401 entries drop indices 200 to 400 and keep 200.
        if (screenMessageCache.size > 400) {
            // 只保留最新的 200 条
            screenMessageCache.subList(200, screenMessageCache.size).clear()
        }
    }

    /**
     * 缓存大屏数据
     */
    @Synchronized
    fun add2ScreenMessageCache(message: RoomMessage) {
        // Index 0 holds the latest message, so cutting from index 200 onward drops the oldest
        // entries.
        screenMessageCache.add(0, message)
        if (screenMessageCache.size > 400) {
            // 只保留最新的 200 条
            screenMessageCache.subList(200, screenMessageCache.size).clear()
        }
    }

    /**
     * 获取大屏数据
     */
    fun getScreenMessageCache() : MutableList<RoomMessage> {
        // Returns the cached list itself, not a copy, so changes made through the result reach the
        // cache.
        return screenMessageCache
    }

    /**
     * 缓存送礼数据
     */
    @Synchronized
    fun add2GiftCache(sendGift: SendGift) {
        // The oldest entry is removed before the insert, so the list levels off at 201: at 201
        // entries one is dropped to 200, and the new gift brings it back to 201.
        if (giftCache.size > 200) {
            giftCache.removeAt(giftCache.size - 1)
        }
        giftCache.add(0, sendGift)
    }

    /**
     * 获取送礼数据
     */
    fun getGiftCache() : List<SendGift> {
        return giftCache
    }

    /**
     * 设置房管数据
     */
    @Synchronized
    fun setManagerList(micros: List<RoomMicro>) {
        // The whole set is replaced; if the input repeats a userId, the later entry wins.
        managerMap.clear()
        micros.forEach {
            managerMap[it.userId] = it
        }
    }

    fun getManagerMap(): Map<Long, RoomMicro> {
        return managerMap
    }

    /**
     * Snapshot copy, ordered by map iteration rather than by the input list.
     */
    fun getManagerList(): List<RoomMicro> {
        return managerMap.values.toList()
    }

    /**
     * 设置麦位数据
     */
    @Synchronized
    fun setRoomMicroMap(micros: List<RoomMicro>): List<RoomMicro> {
        // Seats with roomId 0 are neither stored nor returned.
        val list =  micros.filter {
            it.roomId != 0L
        }
        // The map is not cleared first, so seats missing from this call keep their earlier values;
        // a repeated key such as "1:3" (areaId 1, seatId 3) overwrites.
        list.forEach {
            val s = "${it.areaId}:${it.seatId}"
            roomMicroMap[s] = it
        }
        return list
    }

    /**
     * 获取大麦位
     */
    @Synchronized
    fun getRoomBigMicroList(): List<RoomMicro> {
        val map = mutableMapOf<String, RoomMicro>()
        roomMicroMap.forEach {
            // The colon in the prefix keeps area 1 from matching keys of area 10, such as "10:2".
            if (it.key.startsWith("${MicroArea.MA_BIG_MICRO.value}:")) {
                map[it.key] = it.value
            }
        }
        return map.values.toList()
    }

    /**
     * 获取小麦位
     */
    @Synchronized
    fun getRoomSmallMicroList(): List<RoomMicro> {
        val map = mutableMapOf<String, RoomMicro>()
        roomMicroMap.forEach {
            if (it.key.startsWith("${MicroArea.MA_SIM_MICRO.value}:")) {
                map[it.key] = it.value
            }
        }
        return map.values.toList()
    }

    /**
     * Not synchronized; only seats with a positive userId and a non-null user can match, so uid 0
     * always yields null; the first match in iteration order is returned.
     */
    fun getRoomMicro(uid: Long): RoomMicro? {
        roomMicroMap.forEach {
            if(it.value.userId > 0 && it.value.user != null && it.value.userId == uid) {
                return it.value
            }
        }
        return null
    }

    /**
     * 清空麦位
     */
    @Synchronized
    fun clearRoomMicroMap() {
        // Clears only the seats, while clear() also drops messages, gifts and managers.
        roomMicroMap.clear()
    }
}
