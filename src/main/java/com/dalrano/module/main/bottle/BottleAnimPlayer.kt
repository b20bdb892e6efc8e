/*
 * Plays a flying-bottle animation between two views inside a FrameLayout. A temporary square
 * ImageView of UIUtils.dip2px(context, 90) pixels is added over the centre of the sending view. It
 * grows and fades in, moves to the centre of the receiving view while scaling, then shrinks and
 * fades out, is removed, and the callback runs. postBottleAnim and pickBottleAnim run the same
 * steps, so callers choose the direction by which view they pass as sendView. The class keeps no
 * state between calls.
 */
package com.dalrano.module.main.bottle

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.main.R
import com.github.florent37.viewanimator.ViewAnimator.animate

class BottleAnimPlayer {
    fun postBottleAnim(
        bottleLayout: FrameLayout,
        sendView: View,
        receiveView: View,
        callback: () -> Unit
    ) {
        // Any zero width or height, as before layout, returns without adding a view, and callback
        // is never invoked.
        if (bottleLayout.width == 0 ||
            bottleLayout.height == 0 ||
            sendView.width == 0 ||
            sendView.height == 0 ||
            receiveView.width == 0 ||
            receiveView.height == 0
        ) {
            return
        }

        // Window coordinates are used directly as the temporary child's translations inside
        // bottleLayout.
        val sendViewPos = IntArray(2)
        sendView.getLocationInWindow(sendViewPos)

        val receiveViewPos = IntArray(2)
        receiveView.getLocationInWindow(receiveViewPos)

        val context = bottleLayout.context
        val sendViewWidth = sendView.width.toFloat()
        val receiveViewWidth = receiveView.width.toFloat()

        val imageViewSize = UIUtils.dip2px(context, 90)
        val imageView = ImageView(context)
        val layoutParams = FrameLayout.LayoutParams(imageViewSize, imageViewSize)
        bottleLayout.addView(imageView, layoutParams)

        // Centres the image on the sending view. For example, with sendView at x 100, width 180
        // and imageViewSize 270, startX = 100 + (180 − 270) / 2 = 55.
        val startX = (sendViewPos[0] + (sendViewWidth - imageViewSize) / 2)

        val startY = (sendViewPos[1] + (sendView.height.toFloat() - imageViewSize) / 2)

        val centerX = (bottleLayout.width - imageViewSize / 2).toFloat()
        val centerY = (bottleLayout.height - imageViewSize / 2).toFloat()

        val endX = (receiveViewPos[0] + (receiveViewWidth - imageViewSize) / 2)
        val endY = (receiveViewPos[1] + (receiveView.height.toFloat() - imageViewSize) / 2)

        // Matches the image's width to the sending view. With width 180 and size 270 this is about
        // 0.667, so stage one grows from about 0.333 to 0.667.
        val startScale = sendViewWidth / imageViewSize
        val centerScale = startScale
        val endScale = 1.0.toFloat()

        val startAlpha = 0.4F
        val centerAlpha = 1F
        val endAlpha = 0F

        imageView.translationX = startX
        imageView.translationY = startY
        imageView.setImageResource(R.drawable.bottle1)

        // Three chained stages run one after another: 400 ms growing and fading in, 1400 ms moving
        // and scaling to 1, and 800 ms shrinking to half and fading out, 2600 ms in all.
        animate(imageView)
            .scale(centerScale / 2, centerScale)
            .alpha(startAlpha, centerAlpha)
            .duration(400)
            .thenAnimate(imageView)
            .translationX(startX, endX)
            .translationY(startY, endY)
            .scale(centerScale, endScale)
            .duration(1400)
            .thenAnimate(imageView)
            .scale(endScale, 0.5.toFloat())
            .alpha(1.toFloat(), 0.toFloat())
            .duration(800)
            .start()
            .onStop {
                // The temporary view is removed before the callback runs, so each finished call
                // leaves bottleLayout without the child it added.
                bottleLayout.removeView(imageView)
                callback.invoke()
            }
    }

    /**
     * Same geometry and timing as postBottleAnim. BottleActivity passes a slot as sendView and the
     * bucket as receiveView, so the image flies from slot to bucket.
     */
    fun pickBottleAnim(
        bottleLayout: FrameLayout,
        sendView: View,
        receiveView: View,
        callback: () -> Unit
    ) {
        // Same zero-size early return; the callback then never runs, so the caller's follow-up
        // step is skipped.
        if (bottleLayout.width == 0 ||
            bottleLayout.height == 0 ||
            sendView.width == 0 ||
            sendView.height == 0 ||
            receiveView.width == 0 ||
            receiveView.height == 0
        ) {
            return
        }

        val sendViewPos = IntArray(2)
        sendView.getLocationInWindow(sendViewPos)

        val receiveViewPos = IntArray(2)
        receiveView.getLocationInWindow(receiveViewPos)

        val context = bottleLayout.context
        val sendViewWidth = sendView.width.toFloat()
        val receiveViewWidth = receiveView.width.toFloat()

        val imageViewSize = UIUtils.dip2px(context, 90)
        val imageView = ImageView(context)
        val layoutParams = FrameLayout.LayoutParams(imageViewSize, imageViewSize)
        bottleLayout.addView(imageView, layoutParams)

        val startX = (sendViewPos[0] + (sendViewWidth - imageViewSize) / 2)

        val startY = (sendViewPos[1] + (sendView.height.toFloat() - imageViewSize) / 2)

        val centerX = (bottleLayout.width - imageViewSize / 2).toFloat()
        val centerY = (bottleLayout.height - imageViewSize / 2).toFloat()

        val endX = (receiveViewPos[0] + (receiveViewWidth - imageViewSize) / 2)
        val endY = (receiveViewPos[1] + (receiveView.height.toFloat() - imageViewSize) / 2)

        val startScale = sendViewWidth / imageViewSize
        val centerScale = startScale
        val endScale = 1.0.toFloat()

        val startAlpha = 0.4F
        val centerAlpha = 1F
        val endAlpha = 0F

        imageView.translationX = startX
        imageView.translationY = startY
        imageView.setImageResource(R.drawable.bottle1)

        animate(imageView)
            .scale(centerScale / 2, centerScale)
            .alpha(startAlpha, centerAlpha)
            .duration(400)
            .thenAnimate(imageView)
            .translationX(startX, endX)
            .translationY(startY, endY)
            .scale(centerScale, endScale)
            .duration(1400)
            .thenAnimate(imageView)
            .scale(endScale, 0.5.toFloat())
            .alpha(1.toFloat(), 0.toFloat())
            .duration(800)
            .start()
            .onStop {
                bottleLayout.removeView(imageView)
                callback.invoke()
            }
    }
}
