/*
 * Plays one video full screen from the url and VideoInfo filled in before onCreate, and closes at
 * once when url is empty. A thumbnail and a loading view cover the player until a polling runnable
 * sees playback advance. The player listener then shows the play button on completion or error.
 * Remote http urls go through VideoCacheManager's proxy, and the thumbnail is sized to the video's
 * aspect ratio when VideoInfo has both dimensions.
 */
package com.dalrano.module.base.media.video

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.utils.imageloader.DisplayImageOptions
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.module.base.R
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.cache.VideoCacheManager
import com.gyf.immersionbar.ImmersionBar
import com.lantalix.proto.VideoInfo
import kotlinx.android.synthetic.main.video_preview_activity.*

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * 视频单独查看页
 */
@Route(path = "/video/VideoPreviewActivity")
class VideoPreviewActivity : BaseActivity() {

    /**
     * Mutable and exposed as plain fields so the generated injector can assign them; the empty
     * default means there is nothing to play.
     */
    @JvmField
    var url: String = ""
    @JvmField
    var videoInfo: VideoInfo = VideoInfo.Builder().build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before setContentView, so the views used later in onResume, onPause and
        // onDestroy are never bound in this case.
        if (url.isEmpty()) {
            finishView()
            return
        }

        setContentView(R.layout.video_preview_activity)

        ImmersionBar.with(this)
            .titleBar(R.id.toolbar)
            .barColor(R.color.transparent)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.transparent)
            .init()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            back_button.imageTintList = ColorStateList.valueOf(Color.WHITE)
        }

        back_button.setOnClickListener {
            finishView()
        }
        play_button.setOnClickListener {
            if (video_view.isPlaying) {
                video_view.pause()
            } else {
                video_view.start()
            }
        }

        // Starting state: the cover image and loader are visible, and the play button stays hidden
        // until playback ends or fails.
        thumb_view.visibility = View.VISIBLE
        load_view.visibility = View.VISIBLE
        play_button.visibility = View.GONE

        video_view.setListener(object : IjkVideoView.VideoPlayerListener {
            override fun onPrepared(player: IMediaPlayer?) {
                video_view.start()
                play_button.visibility = View.GONE
            }

            // Completion and error both remove the cover and leave the play button as the only way
            // to restart.
            override fun onCompletion(player: IMediaPlayer?) {
                play_button.visibility = View.VISIBLE
                load_view.visibility = View.GONE
                thumb_view.visibility = View.GONE
            }

            override fun onError(player: IMediaPlayer?, what: Int, extra: Int): Boolean {
                play_button.visibility = View.VISIBLE
                load_view.visibility = View.GONE
                thumb_view.visibility = View.GONE
                ToastUtils.showLong("播放错误 $what , $extra")
                return true
            }
        })
        // Poll until playback has actually advanced, then hide the thumbnail and loader
        video_view.post(object : Runnable {
            override fun run() {
                // Position must pass 10 before the cover hides; until then the runnable re-checks
                // every 60 ms, so a video that never plays keeps rescheduling it.
                if (video_view.getCurrentPosition() > 10) {
                    thumb_view.visibility = View.GONE
                    load_view.visibility = View.GONE
                } else {
                    video_view.postDelayed(this, 60)
                }
            }
        })

        // Shadows the field so the original address stays available for the thumbnail fallback
        // below, while playback uses the proxy address.
        var url = this.url
        if (url.startsWith("http")) {
            url = VideoCacheManager.get().getProxyUrl(this.url)
        }
        if (VideoCacheManager.get().isCached(url)) {
            thumb_view.load(url)
        } else {
            // Without a thumbnail in VideoInfo, the video address itself is handed to the image
            // loader.
            val thumbnail = if (videoInfo.thumbnail.isNullOrEmpty()) this.url else videoInfo.thumbnail
            val options = DisplayImageOptions.Builder()
                .blur(30, 3)
                .build()
            ImageLoader.displayImage(this, thumbnail, thumb_view, options)
        }

        // Example: a screen width of 1080 and a 1920x1080 video give 1080 / (1920/1080) = 607 px
        // tall, centred.
        if (videoInfo != null && videoInfo.width != 0L && videoInfo.height != 0L) {
            val screenWidth = UIUtils.getScreenWidth(this)
            val height1 = (screenWidth / (videoInfo.width.toFloat() / videoInfo.height)).toInt()
            val params = FrameLayout.LayoutParams(screenWidth, height1)
            params.gravity = Gravity.CENTER
            thumb_view.layoutParams = params
            thumb_view.scaleType
        }

        video_view.setPath(url)
    }

    override fun onResume() {
        super.onResume()
        // Safe calls because video_view is null when onCreate returned early on an empty url.
        video_view?.start()
    }

    override fun onPause() {
        super.onPause()
        video_view?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        video_view?.release()
    }
}
