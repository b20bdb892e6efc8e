/*
 * Frame layout that fades its children out toward its left and right edges. draw renders the
 * children into an offscreen layer, then paints two horizontal gradient masks over it in DST_IN
 * mode, which keeps existing pixels only as far as the mask is opaque. onSizeChanged stores the
 * size used for the layer and mask rectangles, and restore composites the masked layer onto the
 * parent canvas.
 */
package com.dalrano.module.room.danmaku

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dalrano.base.utils.UIUtils

class DanmakuLayout : FrameLayout {

    private var mWidth = 0
    private var mHeight = 0
    private var mPaint: Paint? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        mPaint = Paint().apply {
            isAntiAlias = true
        }
        mPaint?.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mHeight = h
        mWidth = w
    }

    override fun draw(c: Canvas) {
        // The offscreen layer confines DST_IN to this view's own pixels, so whatever lies beneath
        // is not cut away.
        c.saveLayer(0f, 0f, mWidth.toFloat(), mHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        super.draw(c)
        // Fade the left and right edges over this width
        val fadeWidth = UIUtils.dip2px(context, 120) * 1.0f
        mPaint?.shader =
            LinearGradient(0f, 0f, fadeWidth, 0F, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)
        // CLAMP keeps the mask opaque beyond the fade width, so only the left band fades.
        c?.drawRect(0f, 0f, mWidth.toFloat(), mHeight.toFloat(), mPaint!!)
        // At 1080px wide and density 3, fadeWidth is 360, so this mask fades from opaque at 720 to
        // transparent at 1080.
        mPaint?.shader = LinearGradient(
            mWidth - fadeWidth,
            0F,
            mWidth.toFloat(),
            0F,
            Color.BLACK,
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )
        c?.drawRect(0f, 0f, mWidth.toFloat(), mHeight.toFloat(), mPaint!!)
        c.restore()
    }
}
