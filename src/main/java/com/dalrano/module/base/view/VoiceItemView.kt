/*
 * Bar-shaped voice clip item that draws its own rounded background, a played-portion fill and,
 * when it has no clip, a dashed outline. updateUI binds a URL and sets the click handling. It
 * takes position and duration from the shared player, or else starts a download of the clip.
 * release returns the item to the empty dashed state. The observer registered on attach moves
 * position and duration as the player reports, and dispatchDraw turns those two fields into the
 * fill width on each invalidate.
 */
package com.dalrano.module.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.lifecycle.Observer

import com.dalrano.module.base.R
import com.dalrano.module.base.play.VoicePlayInfo
import com.dalrano.module.base.play.VoicePlayManager
import com.dalrano.module.base.play.download.VoiceDownloadUtil
import com.dalrano.module.base.view.lifecycle.LifecycleLinearLayout

import kotlinx.android.synthetic.main.voice_item_layout.view.*

class VoiceItemView(context: Context?, attrs: AttributeSet?) : LifecycleLinearLayout(context, attrs) {

    // Corner radius in pixels, used for both the clip path and the dashed outline.
    private val DEFAULT_RADIUS = 30f
    private var radius = DEFAULT_RADIUS
    // The paint is shared across draws, so dispatchDraw resets its path effect and style before
    // each use.
    private val paint = Paint();
    private val bgColor = Color.parseColor("#339A73FF")


    init {
        View.inflate(context, R.layout.voice_item_layout,this)
    }

    private var itemClickListener: OnItemClickListener? = null

    private var voiceUrl: String? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        VoicePlayManager.get().getPlayModel().voicePlayStateChange
            .observe(this, observer)
    }

    fun updateUI(url: String?) {

        if (url.isNullOrEmpty()) {
            release()
            setVisibility(View.GONE)
            return
        }
        // Leaving the empty state lets the observer react to player events again.
        isEmpty = false
        this.voiceUrl = url
        setVisibility(View.VISIBLE)
        // The item listener, when set, replaces playback; playOrToggle runs only when no listener
        // is registered, since onItemClick returns a non-null Unit.
        setOnClickListener {
            itemClickListener?.onItemClick(url!!)
                ?: VoicePlayManager.get().getPlayModel().playOrToggle(url!!)
        }

        // A clip the player has already started resumes at its current point; any other URL starts
        // at zero and is downloaded ahead of playback.
        if (VoicePlayManager.get().getPlayModel().isStart(url)) {
            position = VoicePlayManager.get().getPlayModel().getPosition()
            duration = VoicePlayManager.get().getPlayModel().getDuration()
            invalidate()
        } else {
            position = 0
            duration = 0
            invalidate()
            VoiceDownloadUtil.instance().download(url)
        }

    }

    // Clears progress, restores the idle icon and drops the click handler. While isEmpty is true
    // the observer ignores all events and dispatchDraw shows the dashed outline.
    fun release() {
        position = 0
        duration = 0
        isEmpty = true
        voice_anim.setImageResource(R.mipmap.voice_anim_icon)
        invalidate()
        setOnClickListener(null)
    }

    private var isEmpty = false
    private val observer: Observer<VoicePlayInfo> = Observer {

        if (isEmpty) {
            return@Observer
        } else {

            if (it.url == voiceUrl) {
                when (it.state) {
                    // Shows the playing icon and stores the new position, and dispatchDraw fills
                    // that share of the width.
                    VoicePlayInfo.STATE_POSITION -> {
                        voice_anim.setImageResource(R.mipmap.voice_item_play_icon)
                        position = it.position
                        duration = it.duration
                        invalidate()
                    }
                    VoicePlayInfo.STATE_START -> {

                        voice_anim.setImageResource(R.mipmap.voice_item_play_icon)

                        position = 0
                        duration = 0
                        invalidate()
                    }
                    // Pause keeps position and duration, so the fill stays where playback stopped.
                    VoicePlayInfo.STATE_PAUSE -> {
                        voice_anim.setImageResource(R.mipmap.voice_anim_icon)
                        invalidate()
                    }

                    VoicePlayInfo.STATE_STOP -> {
                        voice_anim.setImageResource(R.mipmap.voice_anim_icon)
                        position = 0
                        duration = 0
                        invalidate()
                    }
                    else ->{
                        voice_anim.setImageResource(R.mipmap.voice_anim_icon)
                        position = 0
                        duration = 0
                        invalidate()
                    }
                }

            } else {
                // An event for another URL returns this item to idle, so only items bound to the
                // active URL show progress.
                voice_anim.setImageResource(R.mipmap.voice_anim_icon)
                position = 0
                duration = 0
                invalidate()
            }

        }
    }

    private var position = 0
    private var duration = 0

    interface OnItemClickListener {
        fun onItemClick(url: String)
    }


    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    // Clipping to the rounded rectangle first keeps the background, the fill and the child views
    // inside the rounded corners.
    override fun dispatchDraw(canvas: Canvas) {
        val path: Path = Path()
        val w = this.getWidth()
        val h = this.getHeight()
        val rectF = RectF(0F, 0F, w.toFloat(), h.toFloat())
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW)
        canvas.clipPath(path)


        paint.setPathEffect(null)
        paint.setAntiAlias(true)
        paint.setStyle(Paint.Style.FILL)

        paint.setColor(bgColor)
        canvas.drawRect(rectF,paint)
        if (isEmpty) {
            // The stroke is centred on the rectangle's edge and its outer half falls outside the
            // clip, so about 3 of its 6 pixels show.
            val pathEffect: PathEffect = DashPathEffect(floatArrayOf(8F, 8F, 8F, 8F), 2F) //效果

            paint.setPathEffect(pathEffect)
            paint.setStyle(Paint.Style.STROKE)
            paint.setStrokeWidth(6F)

            canvas.drawRoundRect(rectF, radius, radius, paint)

        } else if (duration > 0 && position > 0) {
            paint.setStyle(Paint.Style.FILL)
            // position * 1f forces float division: with position 30, duration 120 and a 400 px
            // width, x is 100, whereas integer division would give 0. The fill reuses the
            // background colour, so the played part is painted twice.
            var x = position * 1f / duration * w
            val rect = RectF(0f, 0f, x, h.toFloat())

            canvas.drawRect(rect,paint)

        }

        // Children are drawn last, above the background and the fill.
        super.dispatchDraw(canvas)
    }
}
