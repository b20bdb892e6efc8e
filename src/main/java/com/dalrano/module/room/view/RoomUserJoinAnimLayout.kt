/*
 * Plays a room entry banner: an SVGA animation decoded from a URL, optionally with a line of text
 * drawn into it, that then slides across the view. startMoveAnim is the entry point for the
 * sliding case. It hands startAnim a callback, so the slide starts only after decoding succeeds
 * and playback has begun. stopAnim halts both the SVGA playback and the slide, and it runs both
 * before each new playback and when the slide ends.
 */
package com.dalrano.module.room.view

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.room.R
import com.github.florent37.viewanimator.ViewAnimator
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * 用户进入动画
 */
open class RoomUserJoinAnimLayout : LinearLayout {
    private var viewAnimator: ViewAnimator? = null

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context?) {
        View.inflate(context, R.layout.room_user_join_anim_layout, this)
        val width = UIUtils.getScreenWidth(context!!)
        // Keeps a 480:100 ratio at full screen width; for example, 1080 px wide gives 1080 * 100 /
        // 480 = 225 px high (integer division).
        val height = width * 100 / 480
        val layoutParams = LayoutParams(width, height)
        findViewById<SVGAImageView>(R.id.svga_imageview).layoutParams = layoutParams
        // This one loop is only a default; startAnim overwrites it with its loops argument.
        findViewById<SVGAImageView>(R.id.svga_imageview).loops = 1
    }

    fun stopAnim() {
        findViewById<SVGAImageView>(R.id.svga_imageview)?.stopAnimation()
        stopMoveAnim()
    }

    fun startMoveAnim(url: String, text: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        findViewById<SVGAImageView>(R.id.svga_imageview)?.let {
            // While a banner is already playing, a new request is dropped rather than queued.
            if(it.isAnimating) {
                return
            }
        }

        startAnim(url, text, 1, object: SVGAParser.ParseCompletion{
            override fun onComplete(videoItem: SVGAVideoEntity) {
                startMoveAnim()
            }
            // Decode failures are ignored, so no slide starts.
            override fun onError() {

            }
        })
    }

    fun startAnim(url: String, text: String, loops: Int, parseCompletion: SVGAParser.ParseCompletion?) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        SVGAParser.shareParser().decodeFromURL(URL(url), object: SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Clears any earlier playback and slide before the new drawable is installed.
                stopAnim()
                findViewById<SVGAImageView>(R.id.svga_imageview).visibility = View.VISIBLE

                val drawable = if (text.isNotEmpty()) {
                    // The text is bound to the first sprite's image key, or to an empty key when
                    // the movie has no sprites.
                    val imageKey =  videoItem.movieItem?.sprites?.firstOrNull()?.imageKey ?: ""
                    var entity = SVGADynamicEntity()
                    var textPaint = TextPaint()
                    textPaint.color = Color.WHITE
                    textPaint.textSize = 44f
                    entity.setDynamicText(text, textPaint, imageKey)
                    SVGADrawable(videoItem, entity)
                } else {
                    SVGADrawable(videoItem)
                }
                findViewById<SVGAImageView>(R.id.svga_imageview).loops = loops
                findViewById<SVGAImageView>(R.id.svga_imageview).setImageDrawable(drawable)
                findViewById<SVGAImageView>(R.id.svga_imageview).startAnimation()
                // Called only after playback has started, which lets startMoveAnim's callback
                // begin the slide.
                parseCompletion?.onComplete(videoItem)
            }

            override fun onError() {
                parseCompletion?.onError()
            }
        })
    }

    private fun startMoveAnim() {
        if (findViewById<SVGAImageView>(R.id.svga_imageview) == null) {
            return
        }
        // Starting one view width to the right puts the banner just past its own right edge.
        val startX = findViewById<SVGAImageView>(R.id.svga_imageview).measuredWidth.toFloat()

        viewAnimator?.cancel()
        findViewById<SVGAImageView>(R.id.svga_imageview).translationX = startX
        // Ten values give nine equal steps over the 4000 ms: the first slides in from startX to 0,
        // seven hold at 0, and the last slides out to -startX.
        viewAnimator = ViewAnimator.animate(findViewById<SVGAImageView>(R.id.svga_imageview))
            .translationX(startX, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, -startX)
            .duration(4000)
            .start()
            .onStop {
                // Ending the slide also stops the SVGA playback and clears viewAnimator.
                stopAnim()
            }
    }

    private fun stopMoveAnim() {
        viewAnimator?.cancel()
        viewAnimator = null
    }
}
