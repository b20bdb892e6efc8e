/*
 * Plays voice clips through one shared DouYinMediaPlayer. init sets the voice cache folder and
 * creates the singleton. playByUrl resets the player, prefers a cached file, and wires the
 * caller's listener before preparing asynchronously. start, pause and stop act only in states
 * where the platform call is valid, and otherwise do nothing.
 */
package com.dalrano.module.base.play.player

import android.app.Application
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.module.base.play.cache.VoiceCacheUtils
import com.dalrano.module.base.play.listener.PlayerListener
import com.orhanobut.logger.Logger
import java.io.File

/**
 * 全局唯一的语音播放器，已下载到缓存的语音从本地文件播放
 */
class DouYinPlayer private constructor() {

    companion object {
        private var player: DouYinPlayer? = null

        /**
         * A null application falls back to the one ApplicationProxy holds. The cache root is set
         * before the instance is first created.
         */
        fun init(application: Application?) {
            val app = application ?: ApplicationProxy.get().application
            VoiceCacheUtils.init(File(app.cacheDir, "voice_cache").absolutePath)
            instance()
        }

        @Synchronized
        fun instance(): DouYinPlayer {
            if (player == null) {
                player = DouYinPlayer()
            }
            return player!!
        }
    }

    /**
     * Reused for every clip, so each playByUrl ends the previous clip.
     */
    val mediaPlayer = DouYinMediaPlayer()

    val isPlaying: Boolean
        get() = mediaPlayer.status == DouYinMediaPlayer.Status.STARTED

    val state: DouYinMediaPlayer.Status
        get() = mediaPlayer.status

    val position: Int
        get() = mediaPlayer.currentPosition

    val duration: Int
        get() = mediaPlayer.duration

    /**
     * Replacing all the listeners on each call means an earlier caller gets no further events.
     * Playback does not begin here: start() has to follow once the player reports PREPARED.
     */
    fun playByUrl(url: String, listener: PlayerListener) {
        try {
            mediaPlayer.reset()
            val cacheFile = VoiceCacheUtils.instance().getCacheFile(url)
            mediaPlayer.setDataSource(if (cacheFile.exists()) cacheFile.absolutePath else url)
            mediaPlayer.setOnPreparedListener { listener.onLoadSuccess(mediaPlayer) }
            mediaPlayer.setOnBufferingUpdateListener { _, percent -> listener.onLoading(mediaPlayer, percent) }
            mediaPlayer.setOnCompletionListener { listener.onCompletion(mediaPlayer) }
            mediaPlayer.setOnErrorListener { _, what, extra ->
                listener.onError(RuntimeException("play error what=$what extra=$extra"))
                // Returning true marks the error as handled, so no completion callback follows and
                // the state stays ERROR.
                true
            }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            Logger.e("play failed $url", e)
            listener.onError(e)
        }
    }

    fun start() {
        val state = mediaPlayer.status
        // Calls made in any other state are silently ignored, for example while the player is
        // still PREPARING.
        if (state == DouYinMediaPlayer.Status.PREPARED || state == DouYinMediaPlayer.Status.PAUSED
            || state == DouYinMediaPlayer.Status.COMPLETED
        ) {
            mediaPlayer.start()
        }
    }

    fun pause() {
        if (mediaPlayer.status == DouYinMediaPlayer.Status.STARTED) {
            mediaPlayer.pause()
        }
    }

    fun stop() {
        val state = mediaPlayer.status
        // A stopped player is not in start()'s accepted states, so resuming after stop needs a new
        // playByUrl.
        if (state == DouYinMediaPlayer.Status.PREPARED || state == DouYinMediaPlayer.Status.STARTED
            || state == DouYinMediaPlayer.Status.PAUSED || state == DouYinMediaPlayer.Status.COMPLETED
        ) {
            mediaPlayer.stop()
        }
    }

    fun reset() {
        mediaPlayer.reset()
    }
}
