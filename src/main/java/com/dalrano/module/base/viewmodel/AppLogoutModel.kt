/*
 * Logs the user out by routing to the login screen and clearing login state. When the route
 * arrives, the callback resolves the login route to its activity class, closes the other
 * activities, then runs the optional runnable. LoginManager.logout runs as soon as navigation is
 * requested and does not wait for that callback.
 */
package com.dalrano.module.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.ActivityWatcher
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.route.RouterCallBack

class AppLogoutModel : BaseViewModel() {
    val logout = MutableLiveData<Boolean>()

    fun logout(force: Boolean = false) = logout(null, force)
    fun logout(runnable: Runnable? = null, force: Boolean = false) {
        ARouter.getInstance().build("/login/LoginActivity")
            .navigation(null, object : RouterCallBack() {
                override fun onArrival(postcard: Postcard) {
                    // A fresh Postcard is completed through LogisticsCenter only to read its
                    // destination class.
                    val routerClass = ARouter.getInstance().build("/login/LoginActivity")
                    LogisticsCenter.completion(routerClass)
                    val loginClazz = routerClass.destination
                    // Close every activity except the login screen
                    ActivityWatcher.finishAllActivity(loginClazz)
                    if (runnable != null) {
                        runnable.run()
                    }
                }
            })
        // Runs straight after the navigation call, so login state is cleared before or while
        // onArrival happens, not after it.
        LoginManager.get().logout()
    }
}
