/*
 * Looks up users through a UserCache and keeps a list of update listeners with no duplicates. A
 * lookup can run directly on the calling thread, or be handed to CoroutinePool with the result
 * passed to a callback.
 */
package com.dalrano.module.chat.sdk

import com.dalrano.base.utils.CoroutinePool
import com.dalrano.module.chat.sdk.cache.UserCache
import com.dalrano.module.chat.sdk.model.UserEntity

class UserManager : LoginManager.CallBack {
    val userCache = UserCache()

    val callbacks = ArrayList<CallBack>()

    /**
     * Uses an equality check before adding, so each listener is held once however often it
     * registers.
     */
    fun addCallBack(callback: CallBack) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeCallBack(callback: CallBack) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    fun getUserEntity(uid: Long): UserEntity? {
        return userCache.queryUser(uid)
    }

    /**
     * Hands the direct lookup to CoroutinePool.launch; the second lambda receives the looked-up
     * entity, possibly null, and forwards it to callback.
     */
    fun getUserEntity(uid: Long, callback: (UserEntity?) -> Unit) {
        CoroutinePool.launch({ getUserEntity(uid) }, {
            callback.invoke(it)
        })
    }

    override fun onLogin(uid: Long) {
    }

    override fun onLogout() {
    }

    interface CallBack {
        fun onUpdateUser(userEntity: UserEntity)
    }
}
