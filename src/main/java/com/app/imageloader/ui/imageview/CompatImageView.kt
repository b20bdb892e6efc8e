/*
 * An AppCompatImageView that loads images through Glide and draws an optional border itself. The
 * setters only store shape, corner, stroke and size values and invalidate. load reads the shape
 * and size values when it builds the Glide request, and onDraw reads the shape and stroke values
 * to paint the border over the loaded image. Shape settings reach the image itself only at the
 * next load call.
 */
package com.app.imageloader.ui.imageview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 用Glide加载图片的ImageView：load时按设置裁成圆形或圆角、按setSize的尺寸解码，边框在绘制时画上
 */
open class CompatImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        const val CIRCLE_TYPE_NONE = 0
        const val CIRCLE_TYPE_CIRCLE = 1
    }

    private var circleType = CIRCLE_TYPE_NONE
    private var radius = 0
    private var strokeWidth = 0f
    private var strokeColor = Color.TRANSPARENT
    private var overrideWidth = 0
    private var overrideHeight = 0
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val strokeRect = RectF()

    fun isCircle(): CompatImageView {
        setCircleType(CIRCLE_TYPE_CIRCLE)
        return this
    }

    fun setCircleType(type: Int) {
        circleType = type
        invalidate()
    }

    fun setRadius(radius: Int) {
        this.radius = radius
        invalidate()
    }

    fun setStroke(width: Float, @ColorRes colorRes: Int) {
        strokeWidth = width
        strokeColor = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    fun setStrokeWidth(width: Int) {
        strokeWidth = width.toFloat()
        invalidate()
    }

    /**
     * 指定解码尺寸，0表示按控件大小
     */
    fun setSize(width: Int, height: Int): CompatImageView {
        overrideWidth = width
        overrideHeight = height
        return this
    }

    /**
     * 加载图片，src可以是url、资源id、File、Uri等Glide支持的来源
     */
    open fun load(src: Any?) {
        // Glide refuses to start a load for a destroyed activity, so the call is skipped while the
        // host is finishing or gone.
        if (isHostDestroyed()) return
        // an empty or failed source shows the plain picture placeholder
        var request = Glide.with(this).load(src).error(com.dalrano.base.R.mipmap.default_pic)
        val transformations = mutableListOf<Transformation<Bitmap>>()
        // Center crop is added first, so the circle or corner cut is applied to the already
        // cropped frame.
        if (scaleType == ScaleType.CENTER_CROP) {
            transformations.add(CenterCrop())
        }
        if (circleType == CIRCLE_TYPE_CIRCLE) {
            transformations.add(CircleCrop())
        } else if (radius > 0) {
            transformations.add(RoundedCorners(radius))
        }
        if (transformations.isNotEmpty()) {
            request = request.transform(MultiTransformation(transformations))
        }
        // If either size is zero or negative, Glide takes the size from the view instead.
        if (overrideWidth > 0 && overrideHeight > 0) {
            request = request.override(overrideWidth, overrideHeight)
        }
        request.into(this)
    }

    private fun isHostDestroyed(): Boolean {
        var ctx: Context? = context
        // Unwraps wrapper contexts until an Activity is found, for example a ContextThemeWrapper
        // around an Activity. An application context ends the loop and counts as not destroyed.
        while (ctx is ContextWrapper) {
            if (ctx is Activity) return ctx.isFinishing || ctx.isDestroyed
            ctx = ctx.baseContext
        }
        return false
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Nothing is drawn without a positive width and a visible colour, so the default
        // transparent stroke costs no drawing.
        if (canvas == null || strokeWidth <= 0 || Color.alpha(strokeColor) == 0) return
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth.toFloat()
        // A stroke is centred on its path, so the shape is inset by half the width to stay inside
        // the view. Width 4 insets by 2, and a 100 by 80 view gets circle radius 40 - 2 = 38.
        val half = strokeWidth / 2f
        if (circleType == CIRCLE_TYPE_CIRCLE) {
            canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f - half, strokePaint)
        } else {
            strokeRect.set(half, half, width - half, height - half)
            canvas.drawRoundRect(strokeRect, radius.toFloat(), radius.toFloat(), strokePaint)
        }
    }
}
