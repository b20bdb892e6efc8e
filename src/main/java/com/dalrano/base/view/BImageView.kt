/*
 * Shows an image view that can take its height from its width through an aspect ratio, hand
 * press-state drawing and animation to a pluggable state changer, and cast an oval shadow.
 * Attributes are read once at construction. The changer is then called on draw, on drawable state
 * changes, on detach and on long click. It drives pressAttention, and each change of that value
 * redraws the view.
 */
package com.dalrano.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.dalrano.base.R
import com.dalrano.base.view.status.ForcegroundAnimationViewStateChanger
import com.dalrano.base.view.status.IAnimationViewState
import com.dalrano.base.view.status.IAnimationViewStateChanger

/**
 * 支持宽高比、按压状态动画和椭圆阴影
 */
class BImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), IAnimationViewState {

    // 宽高比
    private var aspectRatio: Float = -1f

    /**
     * 对外提供的attr，true时为前景色变化
     */
    private var viewStateChanger: IAnimationViewStateChanger? = null

    init {
        init(context, attrs)
    }

    /**
     * With no attrs the view gets no ratio, no changer and no shadow until the setters are called.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BImageView, 0, 0)
        val isAnimateStateChanges = typedArray.getBoolean(R.styleable.BImageView_animateStateChanges, false)
        val zShadowPaddingOvalR = typedArray.getDimensionPixelOffset(R.styleable.BImageView_zShadowPaddingOvalR, 0)
        // The default of -1 keeps onMeasure on the normal measuring path.
        setAspectRatio(typedArray.getFloat(R.styleable.BImageView_aspectRatio, -1f))
        typedArray.recycle()

        if (isAnimateStateChanges) {
            setViewStateChanger(ForcegroundAnimationViewStateChanger())
        }
        // Elevation is set to the attribute value and the outline oval is inset by half of it:
        // with an elevation of 8px on a 100x100 view, the oval spans 4 to 96 on both axes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && zShadowPaddingOvalR > 0) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The inset is read from the current elevation each time the outline is
                        // built, so later elevation changes move it too.
                        val padding = (view.elevation / 2).toInt()
                        outline.setOval(padding, padding, view.width - padding, view.height - padding)
                    }
                }
            }
            elevation = zShadowPaddingOvalR.toFloat()
        }
    }

    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
        requestLayout()
    }

    fun setViewStateChanger(viewStateChanger: IAnimationViewStateChanger?) {
        this.viewStateChanger = viewStateChanger
    }

    override fun onDraw(canvas: Canvas) {
        // The changer returns a save count, and null or a negative count means there is nothing to
        // restore.
        val preDrawSaveCount: Int? = viewStateChanger?.onPreViewDraw(this, canvas)
        super.onDraw(canvas)
        // Restoring here limits whatever the pre hook did to the canvas to super.onDraw only.
        if (preDrawSaveCount ?: -1 >= 0) {
            canvas.restoreToCount(preDrawSaveCount!!)
        }
        val postDrawSaveCount: Int? = viewStateChanger?.onAfterViewDraw(this, canvas)
        if (postDrawSaveCount ?: -1 >= 0) {
            canvas.restoreToCount(postDrawSaveCount!!)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Any running state animation is stopped once the view leaves the window.
        viewStateChanger?.cancelCurrentStateAnimation(this)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        viewStateChanger?.onDrawableStateChange(this)
    }

    private var pressAttention = 0f

    override fun getPressAttention(): Float = pressAttention

    override fun setPressAttention(currentAttention: Float) {
        // Invalidating makes the next onDraw use the new value.
        pressAttention = currentAttention
        invalidate()
    }

    override fun getPressPivotX(): Float {
        return measuredWidth / 2f
    }

    override fun getPressPivotY(): Float {
        return measuredHeight / 2f
    }

    override fun performLongClick(): Boolean {
        // The press animation is cancelled before the long click is handled.
        viewStateChanger?.cancelCurrentStateAnimation(this)
        return super.performLongClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec size is taken whatever its mode, and the height spec is ignored: a width
        // of 300 with a ratio of 1.5 gives a height of 200.
        if (aspectRatio > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = (width / aspectRatio).toInt()
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
