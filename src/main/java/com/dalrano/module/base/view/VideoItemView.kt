/*
 * Rounded, centre-cropped image view that paints a fixed-size play icon centred over whatever
 * image it holds.
 */
package com.dalrano.module.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

import com.dalrano.base.utils.UIUtils
import com.dalrano.module.base.R

open class VideoItemView : RatioImageView {

    /**
     * initView overwrites this with 60 dp converted to pixels in every constructor, so the initial
     * 100 never sizes the icon.
     */
    private var drawableSize = 100
    /**
     * Loaded lazily on the first draw, then reused for every later frame.
     */
    private var videoCoverDrawable: Drawable? = null


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setRadius(UIUtils.dip2px(context, 10))
        drawableSize = UIUtils.dip2px(context, 60)
        setStrokeColor(Color.TRANSPARENT)
    }

    /**
     * Forces a redraw so the icon bounds, which onDraw computes from width and height, follow the
     * new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        // The icon is drawn after the image so it sits on top of it.
        super.onDraw(canvas)
        if (videoCoverDrawable == null) {
            videoCoverDrawable = resources.getDrawable(R.mipmap.icon_video_play)
        }

        // Centring uses half the leftover space on each side. For a 300 px width and a 180 px
        // icon: left = 60, right = 240.
        var iconSize = drawableSize
        // Integer division drops the odd pixel: a 301 px width with a 180 px icon still gives 60
        // and 240, keeping the icon exactly 180 wide.
        var left = (width - iconSize) / 2
        var right = (width + iconSize) / 2

        var top = (height - iconSize) / 2
        var bottom = (height + iconSize) / 2

        videoCoverDrawable!!.setBounds(left, top, right, bottom)
        videoCoverDrawable?.draw(canvas!!)
    }
}
