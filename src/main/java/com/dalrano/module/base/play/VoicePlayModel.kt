/*
 * Tracks the shared voice player for one url at a time and publishes its state through
 * voicePlayStateChange. start, resume, pause and stop drive DouYinPlayer and post a VoicePlayInfo
 * with the matching state. A main-looper handler posts STATE_POSITION snapshots once a second
 * during playback. currentUrl links these calls: start sets it, stop clears it, and the isPlaying
 * and isStart checks return false while it is null or empty. playOrToggle, startNoPause and
 * downAndStart pick among these calls by comparing the requested url with currentUrl.
 */
package com.dalrano.module.base.play

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import com.dalrano.module.base.base.viewmodel.BaseActionModel
import com.dalrano.module.base.play.download.VoiceDownloadUtil
import com.dalrano.module.base.play.listener.OnDownloadListener
import com.dalrano.module.base.play.listener.PlayerListener
import com.dalrano.module.base.play.player.DouYinMediaPlayer
import com.dalrano.module.base.play.player.DouYinPlayer
import com.orhanobut.logger.Logger
import java.io.File

class VoicePlayModel : BaseActionModel() {

    /**
     * Written with value, so updates must happen on the main thread; every write goes through
     * updateVoicePlayInfo.
     */
    val voicePlayStateChange = MutableLiveData<VoicePlayInfo>()

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_UPDATE_POSITION -> {
                    removeMessages(MSG_UPDATE_POSITION)
                    // Keeps rescheduling even while nothing is playing. Only pause(), stop(), a
                    // playback error and clearing the model remove it.
                    sendEmptyMessageDelayed(MSG_UPDATE_POSITION, 1000)
                    // A snapshot is posted only when the player reports playing and a url is set,
                    // so ticks while paused or idle emit nothing.
                    if (DouYinPlayer.instance().isPlaying && !currentUrl.isNullOrEmpty()) {

                        var mediaPlayer = DouYinPlayer.instance().mediaPlayer
                        var position = mediaPlayer.currentPosition
                        var duration = mediaPlayer.duration
                        // Clamped so observers never see a position past the end: position 30500
                        // with duration 30000 is posted as 30000.
                        if (position > duration) {
                            position = duration
                        }
                        updateVoicePlayInfo(currentUrl!!, VoicePlayInfo.STATE_POSITION, position, duration)
                    }
                }
            }
        }
    }

    /**
     * 当前播放的资源
     */
    private var currentUrl: String? = null

    companion object {
        private const val MSG_UPDATE_POSITION = 1
    }

    /**
     * Drops pending ticks and posted work, including downAndStart's delayed start, so none of it
     * runs after the model is cleared.
     */
    override fun onCleared() {
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    private fun updateVoicePlayInfo(url: String, state: Int, position: Int, duration: Int) {
        voicePlayStateChange.value = VoicePlayInfo(url, state, position, duration)
    }

    /**
     * 播放
     */
    fun start(url: String, listener: PlayerListener? = null) {
        // currentUrl is set before loading finishes, so the toggle methods treat this url as
        // current while it is still loading. The tick loop starts now but posts nothing until the
        // player reports playing.
        Logger.i("VoicePlayModel  start")
        currentUrl = url
        DouYinPlayer.instance().playByUrl(url, object : PlayerListener {
            override fun onLoadSuccess(mediaPlayer: DouYinMediaPlayer?) {
                mediaPlayer?.start()
                // STATE_START is posted right after the player starts, and only then is the
                // caller's listener told.
                updateVoicePlayInfo(currentUrl!!, VoicePlayInfo.STATE_START, mediaPlayer?.currentPosition!!, mediaPlayer.duration)
                listener?.onLoadSuccess(mediaPlayer)
            }


            override fun onLoading(mediaPlayer: DouYinMediaPlayer?, position: Int) {
                listener?.onLoading(mediaPlayer, position)
            }

            override fun onCompletion(mediaPlayer: DouYinMediaPlayer?) {
                // Completion runs stop() first, so STATE_STOP is posted and currentUrl is cleared
                // before the caller's onCompletion runs.
                stop()
                listener?.onCompletion(mediaPlayer)
            }

            override fun onError(e: Exception) {
                // An error stops the ticks but leaves currentUrl set, so the toggle methods still
                // treat this url as current.
                handler.removeMessages(MSG_UPDATE_POSITION)
                listener?.onError(e)
            }
        })
        handler.sendEmptyMessage(MSG_UPDATE_POSITION)

    }

    /**
     * 恢复
     */
    fun resume() {
        Logger.i("VoicePlayModel  resume")
        handler.sendEmptyMessage(MSG_UPDATE_POSITION)
        DouYinPlayer.instance().start()
        updateVoicePlayInfo(currentUrl!!, VoicePlayInfo.STATE_START, DouYinPlayer.instance().mediaPlayer.currentPosition, DouYinPlayer.instance().mediaPlayer.duration)
    }

    /**
     * 暂停
     */
    fun pause() {
        Logger.i("VoicePlayModel  pause")
        handler.removeMessages(MSG_UPDATE_POSITION)
        DouYinPlayer.instance().pause()
        // The player is paused even when no url is set; only the snapshot is skipped.
        if (currentUrl == null) {
            return
        }
        updateVoicePlayInfo(currentUrl!!, VoicePlayInfo.STATE_PAUSE, DouYinPlayer.instance().mediaPlayer.currentPosition, DouYinPlayer.instance().mediaPlayer.duration)
    }


    /**
     * 停止播放 只针对当前播放的音频有用
     */
    fun stop() {
        Logger.i("VoicePlayModel  stop")
        handler.removeMessages(MSG_UPDATE_POSITION)

        // Read before stop() and reset(), so the STATE_STOP snapshot carries the track's values
        // from the moment it ended.
        var position = DouYinPlayer.instance().mediaPlayer.currentPosition
        var duration = DouYinPlayer.instance().mediaPlayer.duration

        DouYinPlayer.instance().stop()
        DouYinPlayer.instance().reset()
        if (currentUrl != null) {
            updateVoicePlayInfo(currentUrl!!, VoicePlayInfo.STATE_STOP, position, duration)
        }
        // With the url cleared, isPlaying and isStart return false, and the next playOrToggle
        // begins fresh.
        currentUrl = null;
    }


    /**
     * 停止播放 只针对当前播放的音频有用
     */
    fun stop(url: String) {
        // Stops only if url is the current one and the player reports playing; a current url that
        // is not playing is left alone.
        if (isPlaying(url)) {
            stop()
        }
    }

    /**
     * Works like stop(url), but for whatever url is current.
     */
    fun checkAndStop() {
        if (isPlaying()) {
            stop()
        }
    }

    /**
     * 当前播放的是否是传入的url，且正在播放
     */
    fun isPlaying(url: String): Boolean {
        return if (currentUrl.isNullOrEmpty() || url != currentUrl) {
            false
        } else DouYinPlayer.instance().isPlaying
    }

    fun isPlaying(): Boolean {
        return if (currentUrl.isNullOrEmpty()) {
            false
        } else DouYinPlayer.instance().isPlaying
    }

    fun isStart(url: String): Boolean {
        return if (currentUrl.isNullOrEmpty() || url != currentUrl) {
            false
        } else {
            // Unlike isPlaying, this counts a paused track as started, based on the player's own
            // state.
            var state = DouYinPlayer.instance().state
            state == DouYinMediaPlayer.Status.PAUSED || state == DouYinMediaPlayer.Status.STARTED
        }
    }

    fun isStart(): Boolean {
        return if (currentUrl.isNullOrEmpty()) {
            false
        } else {
            var state = DouYinPlayer.instance().state
            state == DouYinMediaPlayer.Status.PAUSED || state == DouYinMediaPlayer.Status.STARTED
        }
    }

    fun getPosition(): Int {
        // Both getters return 0 unless the current url is started or paused.
        return if (isStart()) {
            DouYinPlayer.instance().position
        } else 0
    }

    fun getDuration(): Int {
        return if (isStart()) {
            DouYinPlayer.instance().duration
        } else 0
    }

    /**
     * 开始播放，当前已经有在播放是，更换音源地址，当前正在播放音源则进行暂停，恢复播放
     */
    fun playOrToggle(url: String) {
        Logger.i("VoicePlayModel  playOrToggle")
        if (url.isEmpty()) {
            return
        }
        // Example: while a plays, playOrToggle(b) stops a and starts b; playOrToggle(a) pauses a,
        // and a second call resumes it. An empty url is ignored.
        if (currentUrl.isNullOrEmpty()) {
            start(url)
        } else if (currentUrl != url) {
            stop()
            start(url)
        } else {
            if (isPlaying()) {
                pause()
            } else {
                resume()
            }
        }
    }

    /**
     * 开始播放，当前已经有在播放是，更换音源地址，当前正在播放音源不做任何事、
     */
    fun startNoPause(url: String, listener: PlayerListener? = null) {
        Logger.i("VoicePlayModel  startNoPause")
        if (url.isEmpty()) {
            return
        }
        if (currentUrl.isNullOrEmpty()) {
            start(url, listener)
        } else if (currentUrl != url) {
            stop()
            start(url, listener)
        } else {
            // Unlike playOrToggle, a url that is already playing is left untouched.
            if (!isPlaying()) {
                resume()
            }
        }
    }


    /**
     * 下载并播放播放 适用少量语音播放
     */
    fun downAndStart(url: String, listener: PlayerListener? = null) {
        // Playback starts only after the download succeeds, 100 ms later on the main thread, and
        // goes through startNoPause, so a url already playing is not restarted. A failed download
        // reaches the listener as onError, with a generic exception when none is given.
        VoiceDownloadUtil.instance().download(url, object : OnDownloadListener {
            override fun onDownloading(progress: Int) {
            }

            override fun onDownloadSuccess(file: File?) {
                handler.postDelayed({
                    startNoPause(url, listener)
                }, 100)

            }

            override fun onDownloadFailed(e: Exception?) {
                listener?.onError(e ?: Exception("download failed"))
            }
        })
    }


}
