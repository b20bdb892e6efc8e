/*
 * Implements UserDao with an in-memory map keyed by uid in front of the database DAO, and adds a
 * network fallback for lookups. queryUser tries the map, then the database, then a synchronous
 * Api.user.getUserInfoSync call. Each of those hits is stored so the next lookup stops earlier.
 * Writes update the map and the database together; clear empties only the map.
 */
package com.dalrano.module.chat.sdk.cache

import com.dalrano.module.base.net.Api
import com.dalrano.module.chat.sdk.dao.DaoManager
import com.dalrano.module.chat.sdk.dao.UserDao
import com.dalrano.module.chat.sdk.helper.ModelHelper
import com.dalrano.module.chat.sdk.model.UserEntity
import com.orhanobut.logger.Logger
import com.lantalix.proto.IdQuery
import java.util.concurrent.ConcurrentHashMap

class UserCache : UserDao {

    private val userCache = ConcurrentHashMap<Long, UserEntity>()

    override fun insertOrReplace(user: UserEntity) {
        userCache[user.uid] = user
        DaoManager.get().database.userDao().insertOrReplace(user)
    }

    override fun insertOrIgnore(user: UserEntity) {
        DaoManager.get().database.userDao().insertOrIgnore(user)
        if (!userCache.containsKey(user.uid)) {
            DaoManager.get().database.userDao().queryUser(user.uid)?.let { userCache[user.uid] = it }
        }
    }

    override fun delete(user: UserEntity): Int {
        userCache.remove(user.uid)
        return DaoManager.get().database.userDao().delete(user)
    }

    override fun update(user: UserEntity): Int {
        userCache[user.uid] = user
        return DaoManager.get().database.userDao().update(user)
    }


    /**
     * Rejects non-positive uids up front. For example, uid 0 logs and returns null without
     * touching the cache, the database or the network.
     */
    override fun queryUser(uid: Long): UserEntity? {
        if (uid <= 0) {
            Logger.i("queryUser 参数异常 uid:$uid")
            return null
        }

        val user = userCache[uid]

        if (user != null) {
            return user
        }

        val userEntity = DaoManager.get().database.userDao().queryUser(uid)

        if (userEntity != null) {
            userCache[uid] = userEntity
            return userEntity
        }

        // Not cached locally: fetch from the server and persist
        try {
            // execute() runs the request on the calling thread. Any exception, including one from
            // converting the body, is logged and the method falls through to return null.
            val userInfo = Api.user.getUserInfoSync(IdQuery(uid, 0, 0, 0, 1)).execute().body()
            if (userInfo != null) {
                val newUser = ModelHelper.toUserEntity(userInfo)
                // insertOrReplace both caches the new user and writes it to the database, so the
                // next call for this uid is answered from the map.
                insertOrReplace(newUser)
                return newUser
            }
        } catch (e: Exception) {
            Logger.i("queryUser 异常 $e")
        }

        return null
    }

    /**
     * Reads the database directly; the map is neither consulted nor refilled.
     */
    override fun getAllUser(): List<UserEntity> {
        return DaoManager.get().database.userDao().getAllUser()
    }

    fun clear() {
        userCache.clear()
    }

}
