/*
 * A text view that forwards state changes, long clicks, detaching and each draw pass to an
 * optional IAnimationViewStateChanger. It also reports a press attention value and a centre pivot
 * through IAnimationViewState. The changer comes from the animateStateChanges attribute or from
 * setViewStateChanger.
 */
package com.dalrano.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dalrano.base.R
import com.dalrano.base.view.status.ForcegroundAnimationViewStateChanger
import com.dalrano.base.view.status.IAnimationViewState
import com.dalrano.base.view.status.IAnimationViewStateChanger

/**
 * 文本视图
 */

class BTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), IAnimationViewState {

  /**
   * This is declared above the init block so that its null initializer runs first. Kotlin runs
   * initializers in textual order, so a changer set from attributes is not reset afterwards.
   */
  private var viewStateChanger: IAnimationViewStateChanger? = null

  private fun init(context: Context, attrs: AttributeSet?) {
    if (attrs != null) {
      // defStyleAttr is not passed here, so both flags are read only from the layout's own
      // attributes.
      val a = context.obtainStyledAttributes(attrs, R.styleable.BTextView, 0, 0)

      if (a.getBoolean(R.styleable.BTextView_animateStateChanges, false)) {
        setViewStateChanger(ForcegroundAnimationViewStateChanger())
      }
      if (a.getBoolean(R.styleable.BTextView_underline, false)) {
        // The or keeps the paint's existing flags and adds underlining.
        paint.setFlags(paint.flags or Paint.UNDERLINE_TEXT_FLAG)
      }
      a.recycle()
    }
  }

  init {
    init(context, attrs)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    viewStateChanger?.cancelCurrentStateAnimation(this)
  }

  override fun drawableStateChanged() {
    super.drawableStateChanged()
    viewStateChanger?.onDrawableStateChange(this)
  }

  override fun performLongClick(): Boolean {
    viewStateChanger?.cancelCurrentStateAnimation(this)
    return super.performLongClick()
  }

  fun setViewStateChanger(viewStateChanger: IAnimationViewStateChanger?) {
    this.viewStateChanger = viewStateChanger
  }

  override fun onDraw(canvas: Canvas) {
    // A changer may return a canvas save count to restore after the text is drawn. -1 means no
    // restore and is also used when no changer is set. For example, a returned 1 is restored to
    // level 1 after super.onDraw.
    val count = viewStateChanger?.onPreViewDraw(this, canvas) ?: -1
    super.onDraw(canvas)
    if (count >= 0) canvas.restoreToCount(count)
    val afterCount = viewStateChanger?.onAfterViewDraw(this, canvas) ?: -1
    if (afterCount >= 0) canvas.restoreToCount(afterCount)
  }

  private var pressAttention = 0.0f

  override fun getPressAttention(): Float {
    return pressAttention
  }

  override fun setPressAttention(currentAttention: Float) {
    pressAttention = currentAttention
    // Invalidating makes the next draw pass see the new value.
    invalidate()
  }

  override fun getPressPivotX() = measuredWidth / 2f

  override fun getPressPivotY() = measuredHeight / 2f
}
