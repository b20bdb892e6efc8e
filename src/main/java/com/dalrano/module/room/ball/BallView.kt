/*
 * Makes a WaveIconView draggable and keeps it inside its parent. onInterceptTouchEvent records the
 * down point. Once the finger moves beyond the touch slop, it sets draging, reports onStartDrag
 * and takes the gesture. onTouchEvent then moves the view under the finger on each move and
 * reports onDrop on up or cancel. All positions pass through the overridden translation setters,
 * which clamp to the parent's bounds. initBallView must be called first to set the CallBack and
 * the starting translation, which onSizeChanged reapplies once the view has a size.
 */
package com.dalrano.module.room.ball

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.dalrano.module.base.view.WaveIconView
import com.orhanobut.logger.Logger

class BallView : WaveIconView {

    private var callBack: CallBack? = null

    /**
     * Stays 0 unless onFinishInflate runs, which Android calls only for views inflated from XML. A
     * BallView built in code therefore starts dragging on any movement.
     */
    private var touchSlop = 0

    /**
     * Starting translation from initBallView; onSizeChanged zeroes initTranslationX once it has
     * applied it.
     */
    private var initTranslationX = 0f
    private var initTranslationY = 0f

    private var draging = false

    /**
     * Raw screen coordinates of the last ACTION_DOWN seen by onInterceptTouchEvent.
     */
    private var startX = -1f
    private var startY = -1f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.rawX
        val y = event.rawY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                draging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // The view moves only during a drag, so taps pass through to super unchanged.
                if (draging) {
                    updateXY(x, y)
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (draging) {
                    draging = false
                    // Reports the raw finger position, not the centered one that updateXY sends.
                    callBack?.onDrop(x, y)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Start dragging once the finger has moved beyond the touch slop
                val dx = startX - event.rawX
                val dy = startY - event.rawY
                // Comparing squares avoids a square root: with a slop of 24, dx 15 and dy 20 give
                // 625 > 576, which starts a drag.
                if (dx * dx + dy * dy > touchSlop * touchSlop) {
                    if (draging == false) {
                        draging = true
                        callBack?.onStartDrag()
                    }
                    // Intercepting sends ACTION_CANCEL to children such as the icon view, so a
                    // drag does not also fire the icon's click listener.
                    return true
                }
                return false
            }
            MotionEvent.ACTION_DOWN -> {
                startX = event.rawX
                startY = event.rawY
                draging = false
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    fun initBallView(
        x: Float,
        y: Float,
        updateXYListener: CallBack
    ) {
        callBack = updateXYListener
        initTranslationX = x
        initTranslationY = y
        translationX = initTranslationX
        translationY = initTranslationY
    }

    private fun updateXY(x: Float, y: Float) {
        // A raw point of exactly (0, 0) is ignored.
        if (0f == x && 0f == y) {
            return
        }
        // Centers the view on the finger: a finger at (500, 900) with a 180 px view gives
        // translation (410, 810) before clamping.
        val tempX = x - width / 2
        val tempY = y - height / 2
        callBack?.updateXY(tempX, tempY)
        translationX = tempX
        translationY = tempY
        Logger.i("updateXY---0  x:" + x + "  , y:" + y)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // If initBallView runs before layout, the parent's width and this view's width are both 0,
        // so the clamp forces 0. The start values are reapplied here once a size exists, and
        // zeroing initTranslationX makes this happen only once. A start value of 0 on either axis
        // is never reapplied.
        if (0f != initTranslationX && 0f != initTranslationY) {
            translationX = initTranslationX
            translationY = initTranslationY
            initTranslationX = 0f
        }
    }

    override fun setTranslationX(translationX: Float) {
        // Clamps to the range 0 to parent width minus view width: 1000 with a 1080 px parent and a
        // 180 px view becomes 900.
        var clamped = translationX
        if (translationX < 0) {
            clamped = 0f
        }
        val parent = parent
        if (null != parent && parent is ViewGroup) {
            if (translationX > parent.width - width) {
                clamped = (parent.width - width).toFloat()
            }
        }
        super.setTranslationX(clamped)
    }

    override fun setTranslationY(translationY: Float) {
        // Same clamp vertically, using the parent's height and this view's height.
        var clamped = translationY
        if (translationY < 0) {
            clamped = 0f
        }
        val parent = parent
        if (null != parent && parent is ViewGroup) {
            if (translationY > parent.height - height) {
                clamped = (parent.height - height).toFloat()
            }
        }
        super.setTranslationY(clamped)
    }

    interface CallBack {
        fun onStartDrag()

        fun updateXY(x: Float, y: Float)

        fun onDrop(x: Float, y: Float)
    }
}
