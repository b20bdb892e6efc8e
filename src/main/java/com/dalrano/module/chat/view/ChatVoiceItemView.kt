/*
 * Rounded voice-message bubble that shows a playback progress fill by observing the shared
 * VoicePlayManager play state. updateUI binds a URL, caption and background color and makes a
 * click either toggle playback or call a listener; setEmpty turns it into a dashed-outline
 * placeholder that ignores play events. The observer, registered on attach, resets or updates
 * position and duration whenever any URL changes state, and dispatchDraw turns those two values
 * into the width of the fill.
 */
package com.dalrano.module.chat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.dalrano.module.base.play.VoicePlayInfo
import com.dalrano.module.base.play.VoicePlayManager
import com.dalrano.module.base.play.download.VoiceDownloadUtil
import com.dalrano.module.base.view.lifecycle.LifecycleLinearLayout
import com.dalrano.module_chat.R

class ChatVoiceItemView(context: Context, attrs: AttributeSet) :
    LifecycleLinearLayout(context, attrs) {
    init {
        inflate(context, R.layout.chat_voice_item_view, this)
    }

    private var position = 0
    private var duration = 0

    //监听
    private val observer =
        Observer { voicePlayInfo: VoicePlayInfo ->
            if (isEmpty) return@Observer
            // Events for any other URL reset this item to idle, so its fill is cleared when a
            // different voice starts.
            if (voicePlayInfo.url == voiceUrl) {
                if (voicePlayInfo.state == VoicePlayInfo.STATE_START) {
                    findViewById<ImageView>(R.id.voice_anim).setImageResource(R.mipmap.voice_item_play_icon)
                    position = 0
                    duration = 0
                    invalidate()
                } else if (voicePlayInfo.state == VoicePlayInfo.STATE_PAUSE) {
                    findViewById<ImageView>(R.id.voice_anim).setImageResource(R.mipmap.voice_anim_icon)
                    invalidate()
                } else if (voicePlayInfo.state == VoicePlayInfo.STATE_STOP) {
                    findViewById<ImageView>(R.id.voice_anim).setImageResource(R.mipmap.voice_anim_icon)
                    position = 0
                    duration = 0
                    invalidate()
                } else if (voicePlayInfo.state == VoicePlayInfo.STATE_POSITION) {
                    findViewById<ImageView>(R.id.voice_anim).setImageResource(R.mipmap.voice_item_play_icon)
                    // Position and duration are stored as sent; dispatchDraw only draws the fill
                    // when both are above zero.
                    position = voicePlayInfo.position
                    duration = voicePlayInfo.duration
                    invalidate()
                } else {
                    //其他状态
                    findViewById<ImageView>(R.id.voice_anim).setImageResource(R.mipmap.voice_anim_icon)
                    position = 0
                    duration = 0
                    invalidate()
                }
            } else {
                //其他人开始播放
                findViewById<ImageView>(R.id.voice_anim).setImageResource(R.mipmap.voice_anim_icon)
                position = 0
                duration = 0
                invalidate()
            }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on each attach, with this view passed as the lifecycle owner.
        VoicePlayManager.get()
            .playModel
            .voicePlayStateChange
            .observe(this, observer)
    }

    private var voiceUrl: String? = null
    fun updateUI(url: String?, text: String, bgColor: Int) {
        // A null or empty URL hides the view and leaves the previous URL, text and click listener
        // in place.
        if (url == null || url.length == 0) {
            visibility = View.GONE
            return
        }
        isEmpty = false
        voiceUrl = url
        visibility = View.VISIBLE
        this.bgColor = bgColor
        findViewById<TextView>(R.id.voice_text).text = text
        // The click captures this call's url, so binding again replaces it; a listener set through
        // setOnItemClickListener takes over from direct playback.
        setOnClickListener {
            if (null == itemClickListener) {
                VoicePlayManager.get().playModel.playOrToggle(url)
            } else {
                itemClickListener!!.onItemClick(url)
            }
        }

        //播放状态的子项，正在播放
        if (VoicePlayManager.get().playModel.isStart(url)) {
            position = VoicePlayManager.get().playModel.getPosition()
            duration = VoicePlayManager.get().playModel.getDuration()
            invalidate()
        } else {
            position = 0
            duration = 0
            invalidate()
            //下载资源
            VoiceDownloadUtil.instance().download(url)
        }
    }

    fun updateUI(url: String?, text: String) {
        // Uses the same default background as the initial value of bgColor.
        updateUI(url, text, Color.parseColor("#339A73FF"))
    }

    private var isEmpty = false

    /**
     * Clears the click listener and marks the view empty, so the observer ignores play events
     * until updateUI is called with a non-empty URL.
     */
    fun setEmpty(text: String, icon: Int): ChatVoiceItemView {
        position = 0
        duration = 0
        isEmpty = true
        findViewById<TextView>(R.id.voice_text).text = text
        findViewById<ImageView>(R.id.voice_anim).setImageResource(icon)
        invalidate()
        setOnClickListener(null)
        return this
    }

    private var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(url: String?)
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    private val DEFAULT_RADIUS = 30f
    private var radius = DEFAULT_RADIUS
    private val paint = Paint()
    private var bgColor: Int = Color.parseColor("#339A73FF")

    override fun dispatchDraw(canvas: Canvas) {
        val path = Path()
        val width = width
        val height = height
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW)
        // Clipping to the rounded rect first keeps the fill, the progress bar and the children
        // inside the rounded corners.
        canvas.clipPath(path)
        paint.color = bgColor
        paint.pathEffect = null
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        canvas.drawRect(rectF, paint)
        if (isEmpty) {
            // Dashes and gaps of 8 px with a phase of 2; the 6 px stroke is centered on the edge
            // and the clip cuts its outer half, so about 3 px shows.
            val dashPathEffect = DashPathEffect(floatArrayOf(8f, 8f, 8f, 8f), 2f)
            paint.pathEffect = dashPathEffect
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 6f
            canvas.drawRoundRect(rectF, radius, radius, paint)
        } else if (duration > 0 && position > 0) {
            //画播放进度条
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor("#1A000000")
            // Example: position 3000 and duration 12000 on a view 200 px wide give a fill 50 px
            // wide.
            val l = position.toFloat() / duration.toFloat() * width
            val rectF1 = RectF(0f, 0f, l, height.toFloat())
            canvas.drawRect(rectF1, paint)
        }
        // The children are drawn after the background and the progress fill, so they sit above
        // both.
        super.dispatchDraw(canvas)
    }
}
