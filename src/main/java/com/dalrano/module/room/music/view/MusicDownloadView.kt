/*
 * Shows a list row's download button or a circular progress ring, and starts a download when the
 * button is tapped. updateUI binds a RemoteMusicInfo and sets the button from its isDownLoad flag.
 * After that, progress comes from the downloadState LiveData on DownloadMusicManager's shared
 * actionModel. The view observes it, as its own lifecycle owner, only between attach and detach.
 * Each update leaves exactly one of the ring and the button visible.
 */
package com.dalrano.module.room.music.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.dalrano.module.base.view.lifecycle.LifecycleFrameLayout
import com.dalrano.module.room.R
import com.dalrano.module.room.music.download.DownloadMusicManager
import com.dalrano.module.room.music.download.DownloadState
import com.dalrano.module.room.music.download.RemoteMusicInfo

class MusicDownloadView : LifecycleFrameLayout {
    /**
     * Null until updateUI is first called; while it is null, taps on the button do nothing.
     */
    private var remoteMusicInfo: RemoteMusicInfo? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * Set in initViews, which every constructor calls, so it is non-null once construction
     * finishes.
     */
    private var progressDrawable: CircleProgressDrawable? = null
    private fun initViews(context: Context) {
        inflate(context, R.layout.music_download_state_view, this)
        progressDrawable = CircleProgressDrawable(context)
        progressDrawable?.setProgressColor(Color.parseColor("#ACACAC"), Color.parseColor("#FF406F"))
        findViewById<ImageView>(R.id.download_progress).setImageDrawable(progressDrawable)
        // The tap only asks the shared action model to download the bound track's URL; the view's
        // look then changes only through later downloadState updates.
        findViewById<TextView>(R.id.download_state_view).setOnClickListener {
            remoteMusicInfo?.apply {
                val actionModel =
                    DownloadMusicManager.get().actionModel
                actionModel.startDownLoad(musicInfo?.url)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on every attach and removed on every detach, so a row that is off-window gets
        // no progress updates.
        DownloadMusicManager.get().actionModel.downloadState.observe(
            this, observer
        )
    }

    // Only reacts to download progress of the track currently bound to this view
    private val observer: Observer<DownloadState> = Observer {
        if (it.url == remoteMusicInfo?.musicInfo?.url) {
            updateProgress(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes every observer tied to this view as owner; onAttachedToWindow registers only
        // observer.
        DownloadMusicManager.get().actionModel.downloadState.removeObservers(this)
    }


    /**
     * Progress is compared as a fraction. A value of 1 or more shows the finished button, 0 or
     * less shows the download button again, and anything in between shows the ring. For example,
     * 0.35 hides the button and sets the ring to 0.35.
     */
    private fun updateProgress(downloadState: DownloadState) {
        if (downloadState.progress >= 1f) {
            findViewById<ImageView>(R.id.download_progress).visibility = View.GONE
            findViewById<TextView>(R.id.download_state_view).visibility = View.VISIBLE
            findViewById<TextView>(R.id.download_state_view).text = "已下载"
            findViewById<TextView>(R.id.download_state_view)
                .setTextColor(Color.parseColor("#ACACAC"))
            findViewById<TextView>(R.id.download_state_view)
                .setBackgroundResource(R.drawable.music_download_button_normal_bg)

        } else if (downloadState.progress <= 0) {
            findViewById<ImageView>(R.id.download_progress).visibility = View.GONE
            findViewById<TextView>(R.id.download_state_view).visibility = View.VISIBLE
            findViewById<TextView>(R.id.download_state_view).text = "下载"
            findViewById<TextView>(R.id.download_state_view)
                .setTextColor(Color.parseColor("#FF406F"))
            findViewById<TextView>(R.id.download_state_view)
                .setBackgroundResource(R.drawable.music_download_button_force_bg)
        } else {
            findViewById<ImageView>(R.id.download_progress).visibility = View.VISIBLE
            findViewById<TextView>(R.id.download_state_view).visibility = View.GONE
            progressDrawable?.setProgress(downloadState.progress)
        }
    }

    /**
     * Called for each row bind. The info is stored first, so the click handler and the observer's
     * URL check both use the new track. The look comes only from isDownLoad: a download still in
     * flight shows the plain button until the next downloadState update for its URL.
     */
    fun updateUI(remoteMusicInfo: RemoteMusicInfo) {
        this.remoteMusicInfo = remoteMusicInfo
        if (remoteMusicInfo.isDownLoad) {
            findViewById<TextView>(R.id.download_state_view).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.download_progress).visibility = View.GONE
            findViewById<TextView>(R.id.download_state_view).text = "已下载"
            findViewById<TextView>(R.id.download_state_view)
                .setTextColor(Color.parseColor("#ACACAC"))
            findViewById<TextView>(R.id.download_state_view)
                .setBackgroundResource(R.drawable.music_download_button_normal_bg)
        } else {
            findViewById<ImageView>(R.id.download_progress).visibility = View.GONE
            findViewById<TextView>(R.id.download_state_view).visibility = View.VISIBLE
            findViewById<TextView>(R.id.download_state_view).text = "下载"
            findViewById<TextView>(R.id.download_state_view)
                .setTextColor(Color.parseColor("#FF406F"))
            findViewById<TextView>(R.id.download_state_view)
                .setBackgroundResource(R.drawable.music_download_button_force_bg)
        }
    }
}
