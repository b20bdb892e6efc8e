/*
 * Clips its children to a rounded rectangle with a fixed 8dp radius through an outline provider,
 * and can derive its height from its width. setAspectRatio stores the width/height ratio and asks
 * for a new layout only when the value changes; onMeasure then forces both dimensions from it.
 */
package com.dalrano.base.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.dalrano.base.utils.UIUtils

/**
 * 圆角裁剪的 FrameLayout，可按宽高比测量高度
 */
class RoundFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 宽高比（宽/高），不大于 0 时按普通方式测量
    private var aspectRatio: Float = -1f

    private val radius = UIUtils.dip2px(context, 8).toFloat()

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Uses the view's current size, so the rounded rectangle follows its bounds after
                // each layout.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Turns the outline into a clip, so children drawn past the rounded corners are cut off.
        clipToOutline = true
    }

    fun setAspectRatio(aspectRatio: Float) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Example: width 1080 and ratio 16/9 give 607.5, truncated to 607. The width spec's
            // mode is ignored, so a spec with size 0 gives height 0.
            val height = (width / aspectRatio).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
