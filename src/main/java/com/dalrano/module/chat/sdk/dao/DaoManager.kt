/*
 * Holds the process-wide database handle and changes it on login callbacks: onLogin opens the
 * database file for the logged-in uid, and onLogout closes it. database is lateinit, so it must
 * not be read before the first onLogin.
 */
package com.dalrano.module.chat.sdk.dao

import com.dalrano.base.app.ApplicationProxy
import com.dalrano.module.chat.sdk.LoginManager

class DaoManager : LoginManager.CallBack {
    companion object {
        private var manager: DaoManager? = null

        private fun getManager(): DaoManager {
            return manager ?: DaoManager().also { manager = it }
        }

        @Synchronized
        fun get(): DaoManager {
            return getManager()
        }
    }

    internal lateinit var database: ChatRoomDatabase

    override fun onLogin(uid: Long) {
        database = ChatRoomDatabase.init(ApplicationProxy.get().application, uid)
    }

    override fun onLogout() {
        database.close()
    }
}
