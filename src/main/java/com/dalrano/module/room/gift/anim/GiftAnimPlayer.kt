/*
 * Animates a gift image from the sender's view to the receivers' views inside a FrameLayout
 * overlay. play looks up the layout and views through GiftViewCallBack, then either playOne runs
 * one chained ViewAnimator sequence, or playMany flies a shared view to the centre and hands off
 * to playFromCenterToReceiver once per receiver. The isPlaying flag is shared by these methods: it
 * is set when an animation starts, and it is cleared, with a call to onStopped, when a chain ends
 * or a receiver branch cannot run.
 */
package com.dalrano.module.room.gift.anim

import android.view.View
import android.widget.FrameLayout
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.utils.imageloader.ImageLoader
import com.github.florent37.viewanimator.ViewAnimator
import com.lantalix.proto.GiftInfo
import com.lantalix.proto.SendGift

/**
 * [onStopped] is called each time isPlaying is cleared, so a waiting gift can play next.
 */
class GiftAnimPlayer(private val onStopped: () -> Unit = {}) {

    // Set only after playOne or playMany passes its size checks; GiftAnimPlayerManager reads it to
    // decide whether to queue a gift.
    var isPlaying = false

    // Does nothing while busy, or when the layout or sender view is null, or the receiver list is
    // null or empty; then isPlaying stays false and onStopped is not called, so the gift is simply
    // not shown.
    fun play(gift: SendGift, giftViewCallBack: GiftViewCallBack) {
        if (isPlaying) {
            return
        }

        val giftLayout = giftViewCallBack.onGetGiftLayout()
        val sendView = giftViewCallBack.onGetSendView(gift.sender.userId)
        val receiveView = giftViewCallBack.onGetReceiveViews(gift.toUids)
        if (giftLayout == null || sendView == null || receiveView.isNullOrEmpty()) {
            return
        }

        // A single receiver gets the five-step chain in playOne; several receivers share the first
        // two steps and then split into one branch each.
        if (receiveView.size == 1) {
            playOne(giftLayout, sendView, receiveView.first(), gift.gInfo)
        } else if (receiveView.size > 1) {
            playMany(giftLayout, sendView, receiveView, gift.gInfo)
        }
    }

    private fun playOne(
        giftLayout: FrameLayout,
        sendView: View,
        receiveView: View,
        gift: GiftInfo
    ) {
        // A zero width or height means the view has not been laid out yet, so its position would
        // be meaningless; returning before isPlaying is set leaves the player free for the next
        // gift.
        if (giftLayout.width == 0 || giftLayout.height == 0) {
            return
        }
        if (sendView.width == 0 || sendView.height == 0) {
            return
        }
        if (receiveView.width == 0 || receiveView.height == 0) {
            return
        }

        isPlaying = true

        // The window coordinates of both views are used directly as the translationX/Y offsets of
        // the gift view below.
        val sLocation = IntArray(2)
        sendView.getLocationInWindow(sLocation)
        val rLocation = IntArray(2)
        receiveView.getLocationInWindow(rLocation)

        val context = giftLayout.context
        val sendWidth = sendView.width.toFloat()
        val receiveWidth = receiveView.width.toFloat()
        val animSize = UIUtils.dip2px(context, 90)
        val giftView = GiftAnimView(context)
        giftLayout.addView(
            giftView,
            FrameLayout.LayoutParams(animSize, animSize)
        )

        // This centres the square gift view over the sender. For example, with animSize 270 and
        // sendWidth 150 the offset is (150 - 270) / 2 = -60, so the 270 box starts 60 px left of
        // and above the sender's corner. The same width-based offset is applied vertically.
        val sX = sLocation[0] + (sendWidth - animSize) / 2
        val sY = sLocation[1] + (sendWidth - animSize) / 2
        val cX = giftLayout.width / 2f - animSize / 2
        val cY = giftLayout.height / 2f - animSize / 2
        val rX = rLocation[0] + (receiveWidth - animSize) / 2
        val rY = rLocation[1] + (receiveWidth - animSize) / 2

        // The scale that makes the gift match the view it sits on, e.g. 150 / 270 ≈ 0.56, so the
        // 270 box shows 150 px across when scaled about its centre.
        val sScale = sendWidth / animSize.toFloat()
        val rScale = receiveWidth / animSize.toFloat()

        giftView.translationX = sX
        giftView.translationY = sY
        ImageLoader.displayImage(context, gift.giftUrl, giftView)

        // Five steps run in order, about 2880 ms in all: grow from half to full sender size while
        // fading in (600 ms), fly to the centre while easing to scale 1 (800 ms), hold at scale 1
        // (80 ms), fly to the receiver while scaling to its size (800 ms), then shrink to half and
        // fade out (600 ms).
        ViewAnimator.animate(giftView)
            .scale(sScale / 2, sScale)
            .alpha(0.4f, 1f)
            .duration(600)
            .thenAnimate(giftView)
            .translationX(sX, cX)
            .translationY(sY, cY)
            .scale(sScale, 1f)
            .duration(800)
            .thenAnimate(giftView)
            .scale(1f)
            .duration(80)
            .thenAnimate(giftView)
            .translationX(cX, rX)
            .translationY(cY, rY)
            .scale(1f, rScale)
            .duration(800)
            .thenAnimate(giftView)
            .scale(rScale, rScale / 2)
            .alpha(1f, 0f)
            .duration(600)
            .start()
            .onStop {
                // Runs when the whole chain ends. The view is detached and the flag cleared before
                // onStopped, so a queued gift finds the player free.
                giftLayout.removeView(giftView)
                isPlaying = false
                onStopped()
            }
    }

    private fun playMany(giftLayout: FrameLayout, sendView: View, receiveView: List<View>, gift: GiftInfo) {
        if (giftLayout.width == 0 || giftLayout.height == 0) {
            return
        }
        if (sendView.width == 0 || sendView.height == 0) {
            return
        }
        if (receiveView.isEmpty()) {
            return
        }

        // Set before the centre leg starts. Only playFromCenterToReceiver clears it, either when a
        // branch finishes or when a branch cannot start.
        isPlaying = true

        val sLocation = IntArray(2)
        sendView.getLocationInWindow(sLocation)

        val context = giftLayout.context
        val sendWidth = sendView.width.toFloat()
        val animSize = UIUtils.dip2px(context, 90)
        val giftView = GiftAnimView(context)
        giftLayout.addView(
            giftView,
            FrameLayout.LayoutParams(animSize, animSize)
        )

        val sX = sLocation[0] + (sendWidth - animSize) / 2
        val sY = sLocation[1] + (sendWidth - animSize) / 2
        val cX = giftLayout.width / 2f - animSize / 2
        val cY = giftLayout.height / 2f - animSize / 2

        val sScale = sendWidth / animSize.toFloat()

        giftView.translationX = sX
        giftView.translationY = sY
        ImageLoader.displayImage(context, gift.giftUrl, giftView)

        // Move to the center first, then split into one animation per receiver
        ViewAnimator.animate(giftView)
            .scale(sScale / 2, sScale)
            .alpha(0.4f, 1f)
            .duration(600)
            .thenAnimate(giftView)
            .translationX(sX, cX)
            .translationY(sY, cY)
            .scale(sScale, 1f)
            .duration(800)
            .start()
            .onStop {
                // The shared view is replaced by one new view per receiver, and all of them start
                // at the centre at the same moment.
                giftLayout.removeView(giftView)
                receiveView.forEach { view ->
                    playFromCenterToReceiver(giftLayout, sendView, view, gift)
                }
            }
    }

    private fun playFromCenterToReceiver(giftLayout: FrameLayout, sendView: View, receiveView: View, gift: GiftInfo) {
        // Unlike playOne, these early exits must clear isPlaying and call onStopped, because
        // playMany has already set the flag and no other path would clear it.
        if (giftLayout.width == 0 || giftLayout.height == 0) {
            isPlaying = false
            onStopped()
            return
        }
        if (sendView.width == 0 || sendView.height == 0) {
            isPlaying = false
            onStopped()
            return
        }
        if (receiveView.width == 0 || receiveView.height == 0) {
            isPlaying = false
            onStopped()
            return
        }

        val rLocation = IntArray(2)
        receiveView.getLocationInWindow(rLocation)

        val context = giftLayout.context
        val receiveWidth = receiveView.width.toFloat()
        val animSize = UIUtils.dip2px(context, 90)
        val giftView = GiftAnimView(context)
        giftLayout.addView(
            giftView,
            FrameLayout.LayoutParams(animSize, animSize)
        )

        val cX = giftLayout.width / 2f - animSize / 2
        val cY = giftLayout.height / 2f - animSize / 2
        val rX = rLocation[0] + (receiveWidth - animSize) / 2
        val rY = rLocation[1] + (receiveWidth - animSize) / 2

        // The branch starts at scale 1 at (cX, cY), which is where the centre leg left the shared
        // view, so the handoff shows no jump.
        val rScale = receiveWidth / animSize.toFloat()

        giftView.translationX = cX
        giftView.translationY = cY
        ImageLoader.displayImage(context, gift.giftUrl, giftView)

        ViewAnimator.animate(giftView)
            .translationX(cX, rX)
            .translationY(cY, rY)
            .scale(1f, rScale)
            .duration(800)
            .thenAnimate(giftView)
            .scale(rScale, rScale / 2)
            .alpha(1f, 0f)
            .duration(600)
            .start()
            .onStop {
                giftLayout.removeView(giftView)
                // Each receiver branch clears the flag and calls onStopped when it ends, so with
                // several receivers this runs once per branch.
                isPlaying = false
                onStopped()
            }
    }

}
