/*
 * Shows a room background that comes either from the owner's room decoration or from the room's
 * own background URL, and darkens it when drawing. updateSkin picks the source and skips reloading
 * a URL that is already shown. onSizeChanged records the size that draw then uses to lay a top and
 * a bottom black gradient over the image inside an offscreen layer. A translucent black fill then
 * covers the whole view.
 */
package com.dalrano.module.room.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.module.base.manager.DecorateManager
import com.dalrano.module.base.view.lifecycle.LifecycleImageView
import com.lantalix.proto.RoomInfo

/**
 * 直播间皮肤
 */
class RoomSkinView : LifecycleImageView {
    /**
     * ARGB hex: alpha 0x4D is 77 of 255, about 30% black, painted over everything in draw after
     * the layer is restored.
     */
    private val overlayColor = Color.parseColor("#4D000000")

    /**
     * The last URL passed to ImageLoader, which updateSkin(String) compares against to skip a
     * repeat load.
     */
    private var mSkinUrl: String? = null
    /**
     * Set by onSizeChanged; both stay 0 until the first layout, so before then draw's layer and
     * gradients are empty.
     */
    private var mWidth:Int = 0
    private var mHeight:Int = 0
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
        scaleType = ScaleType.CENTER_CROP
        setDefaultBackground()
        mPaint = Paint().apply {
            style = Paint.Style.FILL
        }
    }

    private fun setDefaultBackground() {
        setBackgroundColor(Color.parseColor("#99ACACAC"))
    }

    fun updateSkin(roomInfo: RoomInfo) {
        // Both parts are required; if either is missing, the current image is left as it is.
        val owner = roomInfo.owner ?: return
        val rbase = roomInfo.rbase ?: return

        // A background decoration on the owner takes priority over the room's own bgurl.
        val skinDecoInfo = DecorateManager.get().getRoomBgDecorate(owner.decos)
        if (skinDecoInfo == null) {
            updateSkin(rbase.bgurl)
        } else {
            // 显示皮肤
            // The decoration replaces the loaded background, so the next rbase.bgurl loads again.
            mSkinUrl = null
            display(skinDecoInfo.showUrl)
        }
    }

    private fun updateSkin(url: String) {
        // An empty URL clears the loaded image and falls back to the grey background; mSkinUrl is
        // forgotten, so a later call with the old URL loads it again.
        if (TextUtils.isEmpty(url)) {
            setDefaultBackground()
            setImageDrawable(null)
            mSkinUrl = null
            return
        }

        mSkinUrl?.let {
            if (it == url) {
                return
            }
        }

        mSkinUrl = url

        ImageLoader.displayImage(
            context,
            url,
            this
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mHeight = h
        mWidth = w
    }

    override fun draw(c: Canvas) {
        // The image and both gradients are drawn into this one layer and composited on restore;
        // the layer covers only 0..mWidth by 0..mHeight.
        c.saveLayer(0f, 0f, mWidth.toFloat(), mHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        super.draw(c)

        // 画一个顶端向下透明渐变的矩形
        val height1 = UIUtils.dip2px(context, 200) * 1f
        val shader1 = LinearGradient(mWidth / 2f, 0f, mWidth / 2f, height1,
                Color.parseColor("#80000000"),Color.parseColor("#00000000"),
                Shader.TileMode.CLAMP)
        mPaint?.shader = shader1
        mPaint?.style = Paint.Style.FILL
        c.drawRect(0f, 0f, mWidth.toFloat(), height1,
            mPaint!!)

        // 画一个底端是向上透明渐变的矩形
        val height2 = UIUtils.dip2px(context, 120) * 1f
        // This band runs from mHeight - height2 to mHeight, so on a view shorter than both heights
        // together the top and bottom bands overlap.
        val shader2 = LinearGradient(mWidth/2f, mHeight - height2,
                mWidth/2f, mHeight.toFloat(),
                Color.parseColor("#00000000"),Color.parseColor("#80000000"),
                Shader.TileMode.CLAMP)
        mPaint?.shader = shader2
        mPaint?.style = Paint.Style.FILL
        c.drawRect(0f, mHeight - height2, mWidth.toFloat(), mHeight.toFloat(),
            mPaint!!)

        c.restore()

        c.drawColor(overlayColor)
    }
}
