/*
 * Image view that plays SVGA animations from a URL and shows any other URL as a plain image
 * through ImageLoader. display chooses the path by the .svga suffix. decodeAndPlay decodes through
 * the shared SVGAParser and caches the result as a (url, drawable) Pair in the my_tag tag, which
 * later calls for the same URL reuse. The url field holds the animation that is currently wanted:
 * attaching replays it, and detaching drops the cached drawable.
 */
package com.dalrano.module.base.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.module.base.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.orhanobut.logger.Logger
import java.net.MalformedURLException
import java.net.URL
import java.security.NoSuchAlgorithmException

open class SvgaImageView : SVGAImageView {
    @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
    constructor(context: Context?) : super(context!!, null, 0)
    @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs, 0)
    @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!, attrs, defStyleAttr
    ) {
    }

    /**
     * Set only in decodeAndPlay and cleared in reset, so a plain image URL is never stored and is
     * not reloaded on reattach.
     */
    private var url: String? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!url.isNullOrEmpty()) {
            display(url)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setTag(R.id.my_tag, null)
    }

    fun display(url: String?) {
        if (url.isNullOrEmpty()) {
            Logger.i("SeatSVGAImageView , show url is null")
            reset()
            return
        }
        val isSvga = url?.endsWith(".svga", ignoreCase = true) ?: false
        if (isSvga) {
            // If the same URL is already animating, it is left alone. If it has stopped, it is
            // restarted from the cache or decoded again.
            if (this.url == url) {
                if (!isAnimating) {
                    decodeAndPlay(url)
                }
            } else {
                decodeAndPlay(url)
            }
        } else {
            reset()
            ImageLoader.displayImage(context, url, this)
        }
    }

    private fun reset() {
        url = null
        setTag(R.id.my_tag, null)
        setImageResource(0)
        stopAnimation()
    }

    private fun decodeAndPlay(url: String?) {
        if (TextUtils.isEmpty(url) || url == null) {
            return
        }
        this.url = url
        val tag = getTag(R.id.my_tag)
        // The cached drawable is reused only when its stored URL matches. Otherwise the animation
        // is decoded from the network.
        if (tag is Pair<*, *>) {
            val preUrl = tag.first
            val drawableValue = tag.second
            if (preUrl == url && drawableValue is SVGADrawable) {
                setImageDrawable(drawableValue)
                startAnimation()
                return
            }
        }
        try {
            val parser = SVGAParser.shareParser()
            parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Decoding is asynchronous. If display moved to another URL in the meantime,
                    // this stale result is dropped.
                    if (this@SvgaImageView.url != url) {
                        return
                    }
                    val drawable = SVGADrawable(videoItem)
                    setImageDrawable(drawable)
                    startAnimation()
                    setTag(R.id.my_tag, Pair(url, drawable))
                }

                override fun onError() {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
