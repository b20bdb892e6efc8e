/*
 * Plays SVGA animations from URLs one at a time through a first-in, first-out queue. Each play
 * overload appends to the queue and starts playback only when the view is idle and no decode is
 * pending. playAnim then takes the head of the queue and decodes it from its URL; when the
 * animation finishes or the decode fails, it calls itself again to move on to the next item. The
 * view is held through a SoftReference, so the chain stops once the view has been collected. Any
 * text in an SvgaInfo is drawn over the animation in yellow.
 */
package com.dalrano.module.base.svga

import android.graphics.Color
import android.text.TextPaint
import android.text.TextUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference
import java.net.URL

class SvgaPlayer {
    // list
    private val svgaUrlList = mutableListOf<SvgaInfo>()
    /**
     * Set while a URL decode is in flight, so a play call made during that time does not start a
     * second chain next to the one whose callback will continue the queue.
     */
    private var isDecoding = false

    /**
     *
     * @param view SVGAImageView
     * @param urls List<String>
     */
    fun play(view: SVGAImageView, urls: List<String>) {
        if (urls.isEmpty()) {
            return
        }

        svgaUrlList.addAll(urls.map {
            SvgaInfo(it)
        })
        if (!view.isAnimating && !isDecoding) {
            playAnim(SoftReference(view))
        }
    }

    /**
     *
     * @param view SVGAImageView
     * @param url String
     */
    fun play(view: SVGAImageView, url: String) {
        if (url.isEmpty()) {
            return
        }

        play(view, SvgaInfo(url = url))
    }

    /**
     *
     * @param view SVGAImageView
     * @param svgaInfo SvgaInfo
     */
    fun play(view: SVGAImageView, svgaInfo: SvgaInfo) {
        svgaUrlList.add(svgaInfo)
        if (!view.isAnimating && !isDecoding) {
            playAnim(SoftReference(view))
        }
    }

    // play
    private fun playAnim(softView: SoftReference<SVGAImageView>) {
        // Ends the chain when the queue is empty; the next play call starts it again.
        val info = svgaUrlList.removeFirstOrNull() ?: return
        if (info.url.isEmpty()) {
            return
        }

        val view = softView.get() ?: return
        // Each animation plays only once, so onFinished fires and the queue moves on to the next
        // item.
        view.loops = 1
        view.callback = object : SVGAPlayCallBack() {
            override fun onFinished() {
                playAnim(softView)
            }
        }

        isDecoding = true
        SVGAParser.shareParser().decodeFromURL(URL(info.url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                isDecoding = false
                if (TextUtils.isEmpty(info.text)) {
                    view.setImageDrawable(SVGADrawable(videoItem))
                    view.startAnimation()
                    return
                }

                val dynamicEntity = SVGADynamicEntity()
                val textPaint = TextPaint()
                textPaint.color = Color.YELLOW
                textPaint.textSize = 28f

                // without a key, the text goes onto every image of the animation
                if (TextUtils.isEmpty(info.key)) {
                    videoItem.movieItem?.images?.keys?.forEach {
                        // TextUtils.isEmpty returned false for info.text above, so it is non-null
                        // and the !! cannot throw here.
                        dynamicEntity.setDynamicText(info.text!!, textPaint, it)
                    }
                } else {
                    dynamicEntity.setDynamicText(info.text!!, textPaint, info.key!!)
                }

                view.setImageDrawable(SVGADrawable(videoItem, dynamicEntity))
                view.startAnimation()
            }

            // A failed decode skips that item and carries on with the rest of the queue.
            override fun onError() {
                isDecoding = false
                playAnim(softView)
            }
        })
    }

    open class SVGAPlayCallBack : SVGACallback {

        override fun onFinished() {
        }

        override fun onPause() {
        }

        override fun onRepeat() {
        }

        override fun onStep(frame: Int, percentage: Double) {
        }
    }
}
