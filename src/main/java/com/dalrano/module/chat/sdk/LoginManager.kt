/*
 * Mirrors the app's current login user as loginUid and passes changes on to registered callbacks.
 * The observer, registered for good at construction, turns each user update into logout and/or
 * login calls. A callback added while a user is logged in is told at once.
 */
package com.dalrano.module.chat.sdk

import androidx.lifecycle.Observer
import com.dalrano.module.base.manager.InitManager
import com.lantalix.proto.UserInfo

/**
 * 聊天侧的登录状态：跟随App的登录用户，把登录、登出分发给各个CallBack
 */
class LoginManager {

    interface CallBack {
        fun onLogin(uid: Long)
        fun onLogout()
    }

    var loginUid = 0L
        private set

    private val callbacks = ArrayList<CallBack>()

    /**
     * App的LoginManager登录时发出登录用户，登出时发出一个空用户（userId为0），资料刷新时发出同一个用户
     */
    private val loginUserObserver = Observer<UserInfo> {
        val uid = it?.userId ?: 0L
        // The same uid, such as after a profile refresh, changes nothing. Switching from 5 to 7
        // calls logout and then login(7), and a uid of 0 only logs out.
        if (uid == loginUid) return@Observer
        if (loginUid > 0) {
            logout()
        }
        if (uid > 0) {
            login(uid)
        }
    }

    init {
        InitManager.get().appModel.updateLoginUser.observeForever(loginUserObserver)
    }

    /**
     * 已经登录时，新加入的回调立即收到onLogin
     */
    fun addCallBack(callback: CallBack) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
            if (loginUid > 0) {
                callback.onLogin(loginUid)
            }
        }
    }

    fun removeCallBack(callback: CallBack) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    private fun login(uid: Long) {
        loginUid = uid
        // Iterating over a copy lets a callback add or remove callbacks during dispatch.
        for (call in ArrayList(callbacks)) {
            call.onLogin(uid)
        }
    }

    private fun logout() {
        loginUid = 0L
        for (call in ArrayList(callbacks)) {
            call.onLogout()
        }
    }
}
