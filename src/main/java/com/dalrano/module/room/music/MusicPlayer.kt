/*
 * Plays one track at a time from a local music list by handing the track's file path to the voice
 * engine's audio-mix worker. It reports starts, pauses, resumes, stops, errors and completions to
 * registered CallBack listeners. Callers must set the list with setMusicList before startMusic,
 * because an empty list makes startMusic report an error. A main-looper handler ticks once a
 * second while playing to report position and length. An engine listener, registered on each start
 * and removed in release, picks the next track when a mix ends on its own.
 */
package com.dalrano.module.room.music

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.dalrano.base.utils.Preference
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.room.music.local.LocalMusicInfo
import com.dalrano.module.voice.manager.VoiceEngineListener
import com.dalrano.module.voice.manager.VoiceEngineManager
import java.io.File
import java.util.Random
import kotlin.math.abs

/**
 *@description : 音乐播放器
 */
class MusicPlayer private constructor() {

    /**
     * Listener for player events. Each method receives the track involved, which is null when
     * startMusic gets a null track. onCurrentDuration receives the engine position and length as
     * the worker returns them, and both are 0 outside the SDK channel.
     */
    interface CallBack {
        fun onStart(musicInfo: LocalMusicInfo?)

        fun onPause(musicInfo: LocalMusicInfo?)

        fun onResume(musicInfo: LocalMusicInfo?)

        fun onStop(musicInfo: LocalMusicInfo?)

        fun onError(musicInfo: LocalMusicInfo?)

        fun onCompleted(musicInfo: LocalMusicInfo?)

        fun onCurrentDuration(duration: Int, max: Int)
    }

    /**
     * Stays set after a stop and is cleared only by release. setMusicList uses it to find the
     * playing track in a new list.
     */
    var musicInfo: LocalMusicInfo? = null // 当前播放的音乐
    var musicPreState = STATE_STOP // 上一个播放器状态
    private var mMusicState = STATE_STOP // 当前播放器状态
    /**
     * Position of musicInfo within mMusicList. getRandomIndex also writes each of its draws here.
     */
    private var mMusicIndex = 0 // 当前音乐索引
    /**
     * Wall-clock time of the last start, read by the completion listener to avoid looping a track
     * that ended within 500 ms.
     */
    private var startTime: Long = 0

    var musicMaxVolume = 100 // 音量最大值
    var musicVolume = 50 // 当前音量
    /**
     * Persisted through Preference under the key music_model. The index choosers treat any value
     * other than 0 or 1 like random mode.
     */
    var musicMode by Preference("music_model", 0) //模式 0列表、1单曲、2随机

    private val mRandom = Random()
    private val TIME_UPDATE = 1000 // 刷新时间（毫秒）
    /**
     * Ticks on the main looper. Each MSG_WHAT_CURRENT_POSITION message reposts itself 1000 ms
     * later before reporting, so the loop runs until updateTime(false) or release removes it.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_WHAT_CURRENT_POSITION) {
                removeMessages(MSG_WHAT_CURRENT_POSITION)
                val message = obtainMessage(MSG_WHAT_CURRENT_POSITION)
                sendMessageDelayed(message, TIME_UPDATE.toLong())
                val duration = getCurrentDuration()
                val max = getDuration()
                for(back in mCallBack) {
                    back.onCurrentDuration(duration, max)
                }
            }
        }
    }

    private var mMusicList: List<LocalMusicInfo> = ArrayList()
    /**
     * Listeners kept in registration order; addCallBack ignores a listener that is already
     * present.
     */
    private val mCallBack: MutableList<CallBack> = ArrayList()

    fun getMusicState(): Int {
        return mMusicState
    }

    /**
     * Always copies the outgoing state into musicPreState first, so stopping while already stopped
     * leaves both at STATE_STOP.
     */
    fun setMusicState(state: Int) {
        musicPreState = mMusicState
        mMusicState = state
    }

    fun addCallBack(callBack: CallBack) {
        if (!mCallBack.contains(callBack)) {
            mCallBack.add(callBack)
        }
    }

    fun removeCallBack(callBack: CallBack) {
        if (mCallBack.contains(callBack)) {
            mCallBack.remove(callBack)
        }
    }

    /**
     * Replaces the list and, if a track is current, finds its index again by matching path. The
     * loop has no break, so the last matching entry wins. If no entry matches, or the current path
     * is empty, release stops playback and clears the track. Example: a path found at positions 2
     * and 5 gives index 5.
     */
    fun setMusicList(musicList: List<LocalMusicInfo>) {
        mMusicList = musicList
        musicInfo?.also {
            val path = musicInfo?.path
            var trackMissing = true
            mMusicList.size.also { size ->
                for (i in 0 until size) {
                    val itemPath = mMusicList[i].path
                    if (!TextUtils.isEmpty(path)
                        && !TextUtils.isEmpty(itemPath) && path == itemPath) {
                        mMusicIndex = i
                        trackMissing = false
                    }
                }
            }
            if (trackMissing) {
                release()
            }
        }
    }

    val isPlaying: Boolean
        get() = getMusicState() == STATE_PLAYING

    // Other forms of the members here, as MusicPlayerDialog writes them.
    @JvmName("isPlayingNow") fun isPlaying() = isPlaying
    @JvmName("musicMaxVolumeOf") fun getMusicMaxVolume() = musicMaxVolume
    /**
     * Each read of these properties queries the engine again.
     */
    val duration: Int @JvmName("duration") get() = getDuration()
    val currentDuration: Int @JvmName("currentDuration") get() = getCurrentDuration()

    /**
     * Finds the clicked track by exact path and plays that index. If no path matches, the index
     * stays 0, so the first track in the list plays instead. A null track or an empty list only
     * sends onError.
     */
    fun startMusic(musicInfo: LocalMusicInfo?) {
        if (musicInfo == null || mMusicList.isEmpty()) {
            for (back in mCallBack) {
                back.onError(musicInfo)
            }
            return
        }

        mMusicIndex = 0
        mMusicList.also {
            for (i in 0 until it.size) {//遍历列表，找出点击的音乐信息在列表中的位置
                val clickedPath = musicInfo.path
                val itemPath = mMusicList[i].path
                if (clickedPath == itemPath) {
                    mMusicIndex = i
                    break
                }
            }
        }

        startMusic(mMusicIndex)
    }

    /**
     * Out-of-range indexes return silently with no callback. Otherwise the track becomes current
     * and its start time is taken before the path checks, so a failed start still changes
     * musicInfo.
     */
    private fun startMusic(musicIndex: Int) {
        if (mMusicList.isEmpty() || musicIndex < 0 || musicIndex >= mMusicList.size) {
            return
        }
        mMusicIndex = musicIndex
        musicInfo = mMusicList[mMusicIndex]
        startTime = System.currentTimeMillis()
        val path = musicInfo!!.path
        if (TextUtils.isEmpty(path)) { //防止空指针异常
            for (back in mCallBack) {
                back.onError(musicInfo)
            }
            return
        }

        //判断本地音乐是否存在
        try {
            val file = File(path)
            if (!file.exists()) {
                for (back in mCallBack) {
                    back.onError(musicInfo)
                }
                ToastUtils.showShort("该音乐已在本地删除")
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //修改复合播放动作
        setMusicState(STATE_PLAYING)
        //监听混音播放结束
        VoiceEngineManager.get().voiceListeners.addAudioMixListener(audioMixListener)
        // The state is already STATE_PLAYING, and onStart and the ticker still run, even when the
        // engine is outside the SDK channel and nothing is mixed; only a toast reports that case.
        if (VoiceEngineManager.get().isInSDKChannel) {
            val worker = VoiceEngineManager.get().worker
            worker.setAudioMixVolume(musicVolume)
            worker.startAudioMix(path)//音乐混音开始
            worker.setAudioMixVolume(musicVolume)
        } else {
            ToastUtils.showLong("音乐播放器状态异常isInSDKChannel：" + VoiceEngineManager.get().isInSDKChannel)
        }
        for (back in mCallBack) {
            back.onStart(musicInfo)
        }
        // The first position report arrives 1000 ms after the start.
        updateTime(true)
    }

    /**
     * Only a paused player resumes the engine mix in place. From stop or play, this restarts the
     * current track through startMusic(LocalMusicInfo), which looks the track up by path again and
     * starts a new mix.
     */
    fun resumeMusic() {
        if (musicInfo == null) {
            return
        }
        //设置当前显示播放还是暂停
        if (getMusicState() == STATE_PAUSE) {
            setMusicState(STATE_PLAYING)
            if (VoiceEngineManager.get().isInSDKChannel) {
                VoiceEngineManager.get().worker.resumeAudioMix()
            }
            for (back in mCallBack) {
                back.onResume(musicInfo)
            }
        } else {
            startMusic(musicInfo)
        }
        updateTime(true)
    }

    /**
     * Does nothing unless the player is playing. The stored volume is written to the worker before
     * pausing, and the ticker is cancelled.
     */
    fun pauseMusic() {
        if (musicInfo == null) {
            return
        }
        if (getMusicState() != STATE_PLAYING) {
            return
        }
        setMusicState(STATE_PAUSE)
        if (VoiceEngineManager.get().isInSDKChannel) {
            VoiceEngineManager.get().worker.setAudioMixVolume(musicVolume)
            VoiceEngineManager.get().worker.pauseAudioMix()
        }
        for (back in mCallBack) {
            back.onPause(musicInfo)
        }
        updateTime(false)
    }

    /**
     * Uses getNextMusicIndex, which advances even in mode 1, unlike the automatic choice made on
     * completion.
     */
    fun nextMusic() {
        if (musicInfo == null) {
            return
        }
        if (mMusicList.isEmpty()) {
            return
        }
        startMusic(getNextMusicIndex())
    }

    fun previousMusic() {
        if (musicInfo == null) {
            return
        }
        if (mMusicList.isEmpty()) {
            return
        }
        startMusic(getPreMusicIndex())
    }

    /**
     * The engine mix is stopped only from pause or play, but the state becomes STATE_STOP in every
     * case. Callbacks and the ticker cancel are skipped when no track is current.
     */
    fun stopMusic() {
        if (STATE_STOP != getMusicState()) { // 非停止（暂停/播放）状态
            if (VoiceEngineManager.get().isInSDKChannel) {
                VoiceEngineManager.get().worker.stopAudioMix()
            }
        }
        setMusicState(STATE_STOP)
        if (musicInfo == null) {
            return
        }
        for (back in mCallBack) {
            back.onStop(musicInfo)
        }
        updateTime(false)
    }

    /**
     * Unregisters the completion listener, stops, then clears the track, the index and every
     * pending handler message. The next startMusic registers the listener again.
     */
    fun release() {
        VoiceEngineManager.get().voiceListeners.removeAudioMixListener(audioMixListener)
        stopMusic()
        musicInfo = null
        mMusicIndex = 0
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Stores the volume even when muting. The engine then gets 0 while musicVolume keeps the
     * chosen level for later starts and pauses.
     */
    fun adjustMusicVolume(mute: Boolean, volume: Int) {
        getInstance()!!.musicVolume = volume
        if (VoiceEngineManager.get().isInSDKChannel) {
            VoiceEngineManager.get().worker.setAudioMixVolume(if (mute) 0 else volume)
        }
    }

    fun setAudioMixingPosition(position: Int) {
        if (VoiceEngineManager.get().isInSDKChannel) {
            VoiceEngineManager.get().worker.setAudioMixingCurrentTime(position.toLong())
        }
    }

    /**
     * Both getters read the worker on each call, narrow its result to Int and return 0 outside the
     * SDK channel.
     */
    fun getDuration(): Int {
        var max = 0
        if (VoiceEngineManager.get().isInSDKChannel) {
            max = VoiceEngineManager.get().worker.audioMixingTime.toInt()
        }
        return max
    }

    fun getCurrentDuration(): Int {
        var duration = 0
        if (VoiceEngineManager.get().isInSDKChannel) {
            duration = VoiceEngineManager.get().worker.audioMixingCurrentTime.toInt()
        }
        return duration
    }

    /**获取下一个的索引*/
    private fun getNextIndex(): Int {
        // Chooses the track after a natural finish. Mode 0 advances and wraps to 0 after the last
        // track, and mode 1 repeats the same index. Other modes pick a different random index for
        // lists longer than two, alternate for two tracks and give 0 for one. Example: random
        // mode, two tracks, index 1 gives 0.
        if(musicMode == 0){
            if (mMusicIndex + 1 < mMusicList.size) {
                return mMusicIndex + 1
            }
        }else if(musicMode == 1){
            return mMusicIndex
        }else{
            if (mMusicList.size > 2) {
                return getRandomIndex(mMusicIndex)
            } else if (mMusicList.size == 2) {
                if (mMusicIndex + 1 < mMusicList.size) {
                    return mMusicIndex + 1
                }
            }
        }
        return 0
    }

    /**获取下一个的索引*/
    private fun getNextMusicIndex(): Int {
        // User-driven next. Modes 0 and 1 both advance and wrap to 0, so mode 1 still moves on;
        // other modes behave as in getNextIndex.
        if(musicMode == 0 || musicMode == 1){
            if (mMusicIndex + 1 < mMusicList.size) {
                return mMusicIndex + 1
            }
        }else{
            if (mMusicList.size > 2) {
                return getRandomIndex(mMusicIndex)
            } else if (mMusicList.size == 2) {
                if (mMusicIndex + 1 < mMusicList.size) {
                    return mMusicIndex + 1
                }
            }
        }
        return 0
    }

    /**获取前一个的索引*/
    private fun getPreMusicIndex(): Int {
        // Steps back and wraps, so index 0 gives size - 1 in modes 0 and 1, and in other modes
        // with two tracks. Other modes with more than two tracks get a different random index, and
        // a one-track list gives 0.
        if(musicMode == 0 || musicMode == 1){
            if (mMusicIndex - 1 >= 0) {
                return mMusicIndex - 1
            } else {
                return mMusicList.size - 1
            }
        }else{
            if (mMusicList.size > 2) {
                return getRandomIndex(mMusicIndex)
            } else if (mMusicList.size == 2) {
                if (mMusicIndex - 1 >= 0) {
                    return mMusicIndex - 1
                } else {
                    return mMusicList.size - 1
                }
            }
        }
        return 0
    }

    private val audioMixListener: VoiceEngineListener.AudioMixListener = object : VoiceEngineListener.AudioMixListener {
        // Ignores finishes not flagged auto and finishes whose path differs from the current
        // track. It then sends onCompleted before choosing the next track with getNextIndex.
        override fun onAudioMixingFinished(path: String, auto: Boolean) {
            if (!auto) {
                return
            }
            if (musicInfo == null || TextUtils.isEmpty(path)) {
                return
            }
            val currentPath = musicInfo?.path
            if (path == currentPath) {
                for (back in mCallBack) {
                    back.onCompleted(musicInfo)
                }
                val pauseInfo = getMusicInfo(getNextIndex())
                if (pauseInfo != null) {
                    if (pauseInfo == musicInfo) {
                        // The next track equals the current one in cases such as mode 1 or a
                        // one-track list. It is restarted only if the last start was more than 500
                        // ms ago; otherwise playback is released. Example: a file that ends 200 ms
                        // after starting is released rather than looped.
                        if (abs(System.currentTimeMillis() - startTime) > 500L) {
                            startMusic(pauseInfo)
                        } else {
                            release()
                        }
                    } else {
                        startMusic(pauseInfo)
                    }
                } else {
                    release()
                }
            }
        }
    }

    private fun doAudioMixingFinished() {
        if (musicMode == 0) {
            startMusic(if (mMusicIndex + 1 < mMusicList.size) mMusicIndex + 1 else 0)
        } else if (musicMode == 1) {
            startMusic(mMusicIndex)
        } else {
            var index = 0
            if (mMusicList.size > 2) {
                index = getRandomIndex(mMusicIndex)
            } else if (mMusicList.size == 2) {
                if (mMusicIndex + 1 < mMusicList.size) {
                    index = mMusicIndex + 1
                }
            }
            mMusicIndex = index
            startMusic(mMusicIndex)
        }
    }

    private fun getMusicInfo(musicIndex: Int): LocalMusicInfo? {
        return if (mMusicList == null || mMusicList.size == 0 || musicIndex < 0 || musicIndex >= mMusicList.size) {
            null
        } else mMusicList[musicIndex]
    }

    /**
     * Draws until the result differs from index, storing each draw in mMusicIndex. Callers use it
     * only when the list has more than two entries, so a different index exists.
     */
    private fun getRandomIndex(index: Int): Int {
        mMusicIndex = mRandom.nextInt(mMusicList.size)
        return if (mMusicIndex == index) {
            getRandomIndex(index)
        } else mMusicIndex
    }

    /**
     * Always cancels the pending tick first, so repeated starts leave one tick chain. A true
     * argument schedules the first tick 1000 ms later.
     */
    private fun updateTime(update: Boolean) {
        mHandler.removeMessages(MSG_WHAT_CURRENT_POSITION)
        if (update) {
            val message = mHandler.obtainMessage(MSG_WHAT_CURRENT_POSITION)
            mHandler.sendMessageDelayed(message, TIME_UPDATE.toLong())
        }
    }

    companion object {
        const val STATE_STOP = 0 // 播放器停止
        const val STATE_PLAYING = 1 // 播放器播放
        const val STATE_PAUSE = 2 // 播放器暂停
        private const val MSG_WHAT_CURRENT_POSITION = 1
        private var instance: MusicPlayer? = null
        /**
         * Lazily creates the single shared player; get() wraps this call and is the public entry
         * point.
         */
        private fun getInstance(): MusicPlayer? {
            if (instance == null) {
                instance = MusicPlayer()
            }
            return instance
        }

        @Synchronized
        fun get(): MusicPlayer {
            return getInstance()!!
        }
    }
}
