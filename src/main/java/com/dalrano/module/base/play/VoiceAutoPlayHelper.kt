/*
 * Plays a list of voice urls one after another through the shared VoicePlayModel. autoPlay removes
 * the first entry from the list and passes it to downAndStart. When that entry completes, autoPlay
 * waits 200 ms on the main thread and calls itself with the same, now shorter, list. An empty
 * entry or a playback error moves on at once. The caller's list is consumed in place, so it is
 * empty when onFinishAll fires.
 */
package com.dalrano.module.base.play

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.dalrano.module.base.play.listener.PlayerListener
import com.dalrano.module.base.play.player.DouYinMediaPlayer
import java.util.ArrayList

/**
 * Describe: 多段语音自动播放
 */
open class VoiceAutoPlayHelper {
    interface AutoPlayListener {
        fun onAutoPlay(url: String)

        fun onFinishAll()
    }

    companion object {

        /**
         * Creates the instance on first use; it is only called from get(), which is synchronized
         * on the companion.
         */
        private fun getHelper(): VoiceAutoPlayHelper? {
            if (helper == null) {
                helper = VoiceAutoPlayHelper()
            }
            return helper
        }

        @Synchronized
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun get(): VoiceAutoPlayHelper {
            return getHelper()!!
        }

        private var helper: VoiceAutoPlayHelper? = null
    }

    val handler: Handler

    init {
        // Bound to the main looper, so the delayed continuation of autoPlay always runs on the
        // main thread.
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Example: for ["a", "", "b"], a is played; 200 ms after it completes, "" is removed and
     * skipped, and b is played. onFinishAll fires once b completes or fails. onAutoPlay fires when
     * an entry loads, not when it ends.
     */
    fun autoPlay(playList: ArrayList<String>, listener: AutoPlayListener) {
        if (playList.isNotEmpty()) {
            val s = playList.removeAt(0)
            if (s.isNotEmpty()) {
                VoicePlayManager.get().playModel.downAndStart(s, object : PlayerListener {
                    override fun onLoadSuccess(mediaPlayer: DouYinMediaPlayer?) {
                        listener.onAutoPlay(s)
                    }

                    override fun onLoading(mediaPlayer: DouYinMediaPlayer?, position: Int) {
                    }

                    override fun onCompletion(mediaPlayer: DouYinMediaPlayer?) {
                        // VoicePlayModel runs stop() before forwarding onCompletion, so the
                        // current url is already cleared when this next step is posted.
                        handler.postDelayed({
                            autoPlay(playList, listener)
                        }, 200)
                    }

                    override fun onError(e: Exception) {
                        autoPlay(playList, listener)
                    }

                })
            } else {
                autoPlay(playList, listener)
            }
        } else {
            listener.onFinishAll()
        }
    }

}
