/*
 * Holds the one VoicePlayModel that every screen shares and stops its playback whenever any
 * activity pauses. The constructor registers the manager for activity callbacks on the
 * application, so the first get() call both creates it and starts listening.
 */
package com.dalrano.module.base.play

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.base.app.SampleActivityLifecycleCallbacks
import com.dalrano.module.base.base.viewmodel.IActionEventObserver
import com.dalrano.module.base.viewmodel.lifecycle.CommonLifecycle
import android.app.Activity

open class VoicePlayManager : SampleActivityLifecycleCallbacks(), IActionEventObserver {

    override fun getActionLifecycle(): LifecycleOwner {
        return CommonLifecycle()
    }

    init {
        ApplicationProxy.get().application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * 固定模式 多界面公用一个VoicePlayModel
     */
    val playModel: VoicePlayModel by getActionModel(VoicePlayModel::class.java) { }

    /**
     * Exposes the shared model to Java callers under the getter name playModelOf.
     */
    @JvmName("playModelOf") fun getPlayModel() = playModel

    /**
     * Fires for every activity in the app, so playback started on one screen stops when any
     * activity pauses.
     */
    override fun onActivityPaused(activity: Activity) {
        playModel.stop()
    }


    companion object {
        private fun getManager(): VoicePlayManager? {
            if (manager == null) {
                manager = VoicePlayManager()
            }
            return manager
        }

        @Synchronized
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun get(): VoicePlayManager {
            return getManager()!!
        }

        private var manager: VoicePlayManager? = null
    }

}
