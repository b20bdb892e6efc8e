/*
 * Process-wide singleton that holds a PushModel. It vibrates every time that model publishes
 * new-message counts. get() is synchronized, so concurrent first calls share one instance.
 */
package com.dalrano.module.base.push

import androidx.lifecycle.LifecycleOwner
import com.dalrano.base.utils.VibratorUtils
import com.dalrano.module.base.base.viewmodel.IActionEventObserver
import com.dalrano.module.base.viewmodel.lifecycle.CommonLifecycle

/*
    用户的Push在这里进行管理展示
 */
class AppPushManager : IActionEventObserver {
    companion object {
        private var manager: AppPushManager? = null

        @Synchronized
        fun get(): AppPushManager {
            if (manager == null) {
                manager = AppPushManager()
            }
            return manager!!
        }
    }

    /**
     * observeForever has no lifecycle owner, so the vibration observer stays attached as long as
     * the model exists.
     */
    val viewModel = getActionModelFast(PushModel::class.java) {
        newMsgNotice.observeForever {
            VibratorUtils.vibrator()
        }
    }

    fun init(user: Long) {

    }

    fun destroy() {
    }

    override fun getActionLifecycle(): LifecycleOwner {
        return CommonLifecycle()
    }
}
