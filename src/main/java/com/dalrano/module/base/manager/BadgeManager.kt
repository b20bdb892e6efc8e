/*
 * Holds, as a process-wide singleton, the latest count for each badge type and publishes each
 * update through the appBadge LiveData. updateBadge stores the count in the map before setting
 * appBadge, and setting LiveData.value requires the main thread. getBadge reads the map without
 * notifying observers.
 */
package com.dalrano.module.base.manager

import androidx.lifecycle.MutableLiveData

class BadgeManager private constructor() {
    /**
     * 记录消息数量
     */
    private val badgeMap = hashMapOf<Int, Badge>()

    /**
     * 最近一次更新的数字气泡
     */
    val appBadge = MutableLiveData<Badge>()

    /**
     * 更新数量
     *
     * @param type  1 app需要更新 2 app新消息 3 消息数量
     *
     */
    fun updateBadge(type: Int, count: Int) {
        // A later update for the same type replaces the earlier entry.
        badgeMap.apply {
            set(type, Badge(type, count))
        }
        appBadge.value = Badge(type, count)
    }

    /**
     * 获取数量
     * @param type  1 app需要更新 2 app新消息 3 消息数量，默认0
     * 返回badge
    */
    fun getBadge(type: Int? = 0): Badge? {
        badgeMap?.also {
            return it[type]
        }
        return null
    }

    /**
     * 标示
     */
    data class Badge(val type: Int, val count: Int) {
        companion object {
            const val TYPE_APP_UPDATE = 1
            const val TYPE_APP_MESSAGE = 2
            const val TYPE_MESSAGE_TOP_COUNT = 3
        }
    }

    companion object {
        private var manager: BadgeManager? = null

        private fun getManager(): BadgeManager? {
            if (manager == null) {
                manager = BadgeManager()
            }
            return manager
        }

        @Synchronized
        fun get(): BadgeManager {
            // Because get is synchronized, concurrent first calls still create only one instance.
            return getManager()!!
        }
    }
}
