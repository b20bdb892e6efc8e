/*
 * Circular play control for one voice clip, kept in step with the shared player from
 * VoicePlayManager. updateUI shows or hides the view and reads the player's state once to set the
 * ring's range, progress and icon. It also binds a click that plays or toggles the stored URL.
 * After that, the observer registered in onAttachedToWindow, with this view as the lifecycle
 * owner, follows each state change the player publishes.
 */
package com.dalrano.module.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import androidx.lifecycle.Observer

import com.dalrano.module.base.R
import com.dalrano.module.base.play.VoicePlayInfo
import com.dalrano.module.base.play.VoicePlayManager
import com.dalrano.module.base.view.lifecycle.LifecycleFrameLayout

import kotlinx.android.synthetic.main.voice_circle_layout.view.*

class VoiceCircleView : LifecycleFrameLayout {

    // The URL this view stands for. The observer compares events against it and the click listener
    // reads it at click time, so the latest updateUI call decides both.
    private var voiceUrl: String? = null

    constructor(context: Context?) : super(context) {
        initView(context, null, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(
        context: Context?,
        attrs: AttributeSet?, defStyleAttr: Int
    ) {

        View.inflate(context, R.layout.voice_circle_layout, this)

    }


    // Uses a fixed default colour for the unfinished part of the ring.
    fun updateUI(url: String?) {
        updateUI(url, Color.parseColor("#33FFFFFF"))
    }

    fun updateUI(url: String?, color: Int) {
        // A null or empty URL hides the view but leaves voiceUrl and the click listener as they
        // were.
        if (url.isNullOrEmpty()) {
            setVisibility(View.GONE)
            return
        }
        setVisibility(View.VISIBLE)

        this.voiceUrl = url
        // The ring resumes from the player's position only when the player has started this same
        // URL; otherwise it is reset to range 100, progress 0 and the play icon.
        if (VoicePlayManager.get().playModel.isStart(url)) {
            donut_progress?.setMax(VoicePlayManager.get().playModel.getDuration())
            donut_progress?.setProgress(VoicePlayManager.get().playModel.getPosition() * 1.0f)
            donut_progress?.setAttributeResourceId(R.mipmap.voice_circle_pause_icon)
        } else {
            donut_progress?.setMax(100)
            donut_progress?.setProgress(0f)
            donut_progress?.setAttributeResourceId(R.mipmap.voice_circle_play_icon)
        }

        donut_progress.setUnfinishedStrokeColor(color)

        setOnClickListener {
            VoicePlayManager.get().getPlayModel().playOrToggle(voiceUrl!!)
        }
    }

    // Any event for a different URL resets this ring to the play icon at zero, so only views bound
    // to the URL in the event show progress.
    private val observer: Observer<VoicePlayInfo> = Observer {
        if (it.url == voiceUrl) {
            when (it.state) {
                VoicePlayInfo.STATE_START -> {
                    donut_progress?.setProgress(0f)
                    donut_progress?.setAttributeResourceId(R.mipmap.voice_circle_pause_icon)
                }

                VoicePlayInfo.STATE_PAUSE, VoicePlayInfo.STATE_STOP -> {
                    donut_progress?.setAttributeResourceId(R.mipmap.voice_circle_play_icon)
                    donut_progress?.setProgress(0f)
                }
                // Position updates set the maximum each time, so the ring rescales to whatever
                // duration the latest event carries.
                VoicePlayInfo.STATE_POSITION -> {

                    donut_progress?.setAttributeResourceId(R.mipmap.voice_circle_pause_icon)
                    donut_progress?.setMax(it.duration)
                    donut_progress?.setProgress(it.position.toFloat())

                }
            }
        } else {
            donut_progress?.setAttributeResourceId(R.mipmap.voice_circle_play_icon)
            donut_progress?.setProgress(0f)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        VoicePlayManager.get().getPlayModel().voicePlayStateChange
            .observe(this, observer)
    }

}
