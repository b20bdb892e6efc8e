/*
 * Shows a circular, center-cropped avatar inside a square frame and, on request, paints an
 * expanding wave animation behind it as the frame's background, tinted by gender. initView reads
 * ratio and stroke from XML and adds the image as the only child, and onMeasure shrinks that child
 * so the wave stays visible around it. The start overloads that take a gender load an optional URL
 * and call startWave, which creates the wave drawable and installs it as background when none
 * exists. stop, release and start(url) call stopWave, which resets and removes that background so
 * the next startWave builds a fresh drawable.
 */
package com.dalrano.module.base.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.app.imageloader.ui.imageview.CompatImageView
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.SquareFrameLayout
import com.dalrano.module.base.R
import com.dalrano.module.base.view.drawable.AnimationVolumeSpreadDrawable
import com.lantalix.proto.GenderType

open class WaveIconView : SquareFrameLayout {

    var iconView: CompatImageView? = null

    @JvmName("iconViewOf") fun getIconView() = iconView

    private var waveDrawable: AnimationVolumeSpreadDrawable? = null

    /**
     * Fraction of the square's width given to the icon, read only from XML in initView; startWave
     * does nothing if it is zero or negative.
     */
    var ratio = 0.8f
        private set

    /**
     * Largest wave stroke handed to the drawable; getDimension converts an XML dp value to pixels,
     * while the 2f fallback is already pixels.
     */
    var stroke = 2f

    private val boyColor = Color.parseColor("#FF0D82ED")
    private val girlColor = Color.parseColor("#FFED2684")

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.WaveIconView, 0, 0)
        ratio = array.getFloat(R.styleable.WaveIconView_ratio, 0.8f)
        stroke = array.getDimension(R.styleable.WaveIconView_stroke, 2f)
        array.recycle()
        iconView = CompatImageView(context).isCircle()
        iconView?.scaleType = ImageView.ScaleType.CENTER_CROP
        iconView?.load(R.mipmap.default_pic)
        // MATCH_PARENT is replaced by the exact size set in onMeasure, so the centre gravity is
        // what places the smaller icon in the middle.
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lp.gravity = Gravity.CENTER
        iconView?.layoutParams = lp
        iconView?.let { addView(it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The icon takes up `ratio` of the square; the rest is left for the wave background
        val childSize = 1.0f * measuredWidth * ratio
        // For example, a 100 px width with ratio 0.8 gives an exact 80 px spec for both sides; the
        // float is truncated by toInt.
        val childSizeSpec =
            MeasureSpec.makeMeasureSpec(childSize.toInt(), MeasureSpec.EXACTLY)
        iconView?.measure(childSizeSpec, childSizeSpec)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Despite its name, this overload only shows a still avatar, stopping any running wave.
     */
    fun start(url: String) {
        iconView ?: return
        iconView?.load(url)
        stopWave()
    }

    fun start(gender: Int = 0, volume: Float = -1f) {
        iconView ?: return
        start(null, gender, volume)
    }

    /**
     * A null url keeps the current image and only (re)starts the wave.
     */
    fun start(url: String?, gender: Int = 0, volume: Float = -1f) {
        iconView ?: return
        url?.let {
            iconView?.setStrokeColor(Color.TRANSPARENT)
            iconView?.setStrokeColor(Color.TRANSPARENT)
            iconView?.load(it)
        }
        // Any value other than male, including the default 0, gets the girl colour.
        if (gender == GenderType.GT_MALE.value)
            startWave(boyColor, volume)
        else
            startWave(girlColor, volume)
    }

    fun stop(url: String, gender: Int = 0) {
        iconView?.load(url)
        // Gender 0 clears the ring; any other value draws a 1 dp ring, in the boy colour only for
        // male.
        if (gender == 0) {
            iconView?.setStrokeColor(Color.TRANSPARENT)
            iconView?.setStrokeColor(Color.TRANSPARENT)
        } else {
            iconView?.setStrokeWidth(UIUtils.dip2px(context, 1))
            if (gender == GenderType.GT_MALE.value) {
                iconView?.setStrokeColor(boyColor)
            } else {
                iconView?.setStrokeColor(girlColor)
            }
        }
        stopWave()
    }

    fun release() {
        stopWave()
    }

    private fun startWave(color: Int, volume: Float = -1f) {
        if (ratio <= 0f || stroke <= 0f)
            return
        // The drawable is built once per wave session; later calls only recolour and restart it.
        if (waveDrawable == null) {
            waveDrawable = AnimationVolumeSpreadDrawable(context, ratio, 1f)
            waveDrawable?.maxStroke = stroke
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                background = waveDrawable
            else
                setBackgroundDrawable(waveDrawable)
        }
        waveDrawable?.waveColor = color

        // A volume of zero or less, such as the default -1, falls back to the drawable's
        // volume-less start.
        if (volume > 0f)
            waveDrawable?.start(volume)
        else
            waveDrawable?.start()
    }

    private fun stopWave() {
        // Checks the real background rather than waveDrawable, so the wave is reset even if the
        // field is null.
        if (background != null) {
            if (background is AnimationVolumeSpreadDrawable) {
                (background as AnimationVolumeSpreadDrawable).reset()
            }
            setBackgroundResource(0)
        }
        waveDrawable = null
    }
}
