/*
 * Keeps one process-wide DownloadMusicManager, so callers reach the same DownloadActionModel
 * through get(). The model comes from getActionModelFast, and getActionLifecycle supplies a
 * CommonLifecycle as the owner.
 */
package com.dalrano.module.room.music.download

import androidx.lifecycle.LifecycleOwner

import com.dalrano.module.base.base.viewmodel.IActionEventObserver
import com.dalrano.module.base.viewmodel.lifecycle.CommonLifecycle

class DownloadMusicManager : IActionEventObserver {

    val actionModel = getActionModelFast(DownloadActionModel::class.java) {

    }

    override fun getActionLifecycle(): LifecycleOwner {
        return CommonLifecycle()
    }

    companion object {

        private var manager: DownloadMusicManager? = null

        /**
         * Double-checked creation: the outer null test skips the lock once built, and the inner
         * one stops a second instance when two threads race.
         */
        private fun getManager(): DownloadMusicManager? {
            if (manager == null) {
                synchronized(DownloadMusicManager::class.java) {
                    if (manager == null) {
                        manager = DownloadMusicManager()
                    }
                }
            }
            return manager
        }

        /**
         * Unwraps getManager's result, which is non-null once getManager has run.
         */
        @Synchronized
        fun get() = getManager()!!
    }
}
