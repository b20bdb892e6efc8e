package com.dalrano.module.base.media.video

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.orhanobut.logger.Logger
import tv.danmaku.ijk.media.player.AndroidMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * 视频播放控件：SurfaceView显示，未准备好时调用start会在准备好后开始播放
 */
class IjkVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface VideoPlayerListener {
        fun onPrepared(player: IMediaPlayer?)
        fun onCompletion(player: IMediaPlayer?)
        fun onError(player: IMediaPlayer?, what: Int, extra: Int): Boolean
    }

    private val surfaceView = SurfaceView(context)
    private var surfaceHolder: SurfaceHolder? = null
    private var mediaPlayer: IMediaPlayer? = null
    private var listener: VideoPlayerListener? = null
    private var prepared = false
    private var targetPlaying = false

    val isPlaying: Boolean
        get() = prepared && mediaPlayer?.isPlaying == true

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceHolder = holder
                mediaPlayer?.setDisplay(holder)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceHolder = null
                mediaPlayer?.setDisplay(null)
            }
        })
    }

    fun setListener(listener: VideoPlayerListener) {
        this.listener = listener
    }

    fun setPath(path: String) {
        release()
        val player = AndroidMediaPlayer()
        player.setOnPreparedListener { mp ->
            prepared = true
            listener?.onPrepared(mp)
            if (targetPlaying && !mp.isPlaying) mp.start()
        }
        player.setOnCompletionListener { mp ->
            targetPlaying = false
            listener?.onCompletion(mp)
        }
        player.setOnErrorListener { mp, what, extra ->
            Logger.e("video error $what , $extra")
            targetPlaying = false
            listener?.onError(mp, what, extra) ?: true
        }
        player.setOnVideoSizeChangedListener { _, width, height, _, _ -> fitVideoSize(width, height) }
        mediaPlayer = player
        try {
            player.setDataSource(path)
            surfaceHolder?.let { player.setDisplay(it) }
            player.setScreenOnWhilePlaying(true)
            player.prepareAsync()
        } catch (e: Exception) {
            Logger.e("video open failed $path", e)
            listener?.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    fun start() {
        targetPlaying = true
        if (prepared && mediaPlayer?.isPlaying == false) {
            mediaPlayer?.start()
        }
    }

    fun pause() {
        targetPlaying = false
        if (isPlaying) {
            mediaPlayer?.pause()
        }
    }

    fun release() {
        mediaPlayer?.let {
            it.reset()
            it.release()
        }
        mediaPlayer = null
        prepared = false
    }

    fun getCurrentPosition(): Int {
        return if (prepared) mediaPlayer?.currentPosition?.toInt() ?: 0 else 0
    }

    /**
     * 按视频比例居中缩放显示区域
     */
    private fun fitVideoSize(videoWidth: Int, videoHeight: Int) {
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) return
        val scale = minOf(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
        surfaceView.layoutParams = LayoutParams(
            (videoWidth * scale).toInt(),
            (videoHeight * scale).toInt(),
            Gravity.CENTER
        )
    }
}
