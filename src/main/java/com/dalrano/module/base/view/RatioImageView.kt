/*
 * Image view whose height can follow its width through a fixed width-to-height ratio, and which
 * darkens its drawable while pressed. The ratio comes from the image_ratio XML attribute or from
 * setRatio, and onMeasure applies it. A ratio of 0 leaves measuring to the parent class.
 */
package com.dalrano.module.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import com.app.imageloader.ui.imageview.CompatImageView
import com.dalrano.module.base.R

open class RatioImageView  : CompatImageView {
    /**
     * Width divided by height. The default of 0 means no height is forced.
     */
    private var mRatio = 0f

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView)
        mRatio = a.getFloat(R.styleable.RatioImageView_image_ratio, 0f)
        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView, defStyleAttr, 0)
        mRatio = a.getFloat(R.styleable.RatioImageView_image_ratio, 0f)
        a.recycle()
    }

    fun setRatio(ratio: Float) {
        mRatio = ratio
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Example: a width of 300 with ratio 1.5 gives an exact height of 200, and the width spec
        // passes through unchanged. A new setRatio value is applied on the next measure pass.
        if (mRatio != 0f) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                (width / mRatio).toInt(),
                MeasureSpec.EXACTLY
            )
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // mutate keeps the gray tint off other views that share this drawable's state. Up or
            // cancel clears the tint, and every touch still goes on to the parent class.
            MotionEvent.ACTION_DOWN -> drawable?.mutate()?.setColorFilter(
                Color.GRAY,
                PorterDuff.Mode.MULTIPLY
            )

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> drawable?.mutate()?.clearColorFilter()
        }
        return super.onTouchEvent(event)
    }
}
