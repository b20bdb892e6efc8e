/*
 * Shows up to four overlapping round avatar images in a row and animates them in, and with four or
 * more images keeps rotating them. showIconList stops any running loop, copies the list into
 * imageList and builds fresh child views, keeping them in avatar1 to avatar4 so the loop can reuse
 * them. Each view starts in a 12dp box at the left edge, then is scaled to twice its size and slid
 * right to one of the offsets 6, 24, 42 or 60dp. The loop brings the faded right-hand avatar back
 * in at the left every 2 seconds through innerHandler, and clear, called from onPause and
 * onDetachedFromWindow, stops it.
 */
package com.dalrano.module.main.home.hot.banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.app.imageloader.ui.imageview.CompatImageView
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.main.R

/**
 * Implements DefaultLifecycleObserver so that an owner it is registered with stops the rotation in
 * onPause; nothing here restarts it, so a new showIconList call is needed.
 */
class BannerIconAnimList @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr), DefaultLifecycleObserver {
    /**
     * Views built by the latest addUserList, in creation order; loop re-loads images into them and
     * picks their next order from them. A shorter list leaves the higher fields pointing at views
     * from an earlier call.
     */
    var avatar1: CompatImageView? = null
    var avatar2: CompatImageView? = null
    var avatar3: CompatImageView? = null
    var avatar4: CompatImageView? = null

    /**
     * Length in milliseconds of the entry animation and of each loop round.
     */
    private val duration: Long = 300

    /**
     * Set for the current loop round, kept so clear can end it.
     */
    private var loopAnimatorSet: AnimatorSet? = null

    /**
     * Number of finished loop rounds; its remainder mod 4 picks which avatar enters next, and
     * addUserList resets it to 0.
     */
    var loopCount = 0

    /**
     * Built without a looper argument, so it posts to the looper of the thread that constructs the
     * view; the 2 second pause between rounds runs through it.
     */
    val innerHandler = Handler()

    /**
     * Copy of the latest list; loop stops once it holds fewer than four entries.
     */
    private val imageList: ArrayList<String> = arrayListOf()

    override fun onPause(owner: LifecycleOwner) {
        clear()
    }

    fun showIconList(avatarList: List<String>?) {
        // Stops an earlier loop before its views are replaced.
        clear()
        if (avatarList.isNullOrEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            addUserList(avatarList)
        }
    }

    private fun addUserList(images: List<String>) {
        removeAllViews()
        loopCount = 0
        imageList.clear()
        this.imageList.addAll(images)
        // Offsets end at 6dp for the last view and step 18dp right for each earlier one: a 12dp
        // view scaled 2x around its center spans 24dp, so at 6dp it covers 0 to 24dp and the next
        // at 24dp covers 18 to 42dp, overlapping by 6dp.
        when (images.size) {
            1 -> {
                val animSet = AnimatorSet()
                val view0 = createNewAvatar()
                avatar1 = view0

                view0.load(imageList[0])
                addView(view0)

                // A single avatar also fades in from half opacity, which createViewAnim does not
                // do.
                val animators = newIncome(view0, UIUtils.dip2px(context, 6).toFloat())
                animSet.playTogether(animators)
                animSet.duration = duration
                animSet.start()
            }

            2 -> {
                val animSet = AnimatorSet()
                val view0 = createNewAvatar()
                avatar1 = view0

                val view1 = createNewAvatar()
                avatar2 = view1

                view0.load(imageList[0])
                view1.load(imageList[1])
                addView(view0)
                addView(view1)

                // Both playTogether calls add to the same set, so the two views move at once and
                // the first image ends on the right.
                animSet.playTogether(
                    createViewAnim(
                        view0, UIUtils
                            .dip2px(context, 24).toFloat()
                    )
                )
                animSet.playTogether(
                    createViewAnim(
                        view1, UIUtils
                            .dip2px(context, 6).toFloat()
                    )
                )
                animSet.duration = duration
                animSet.start()
            }

            3 -> {
                val animSet = AnimatorSet()
                val view0 = createNewAvatar()
                avatar1 = view0

                val view1 = createNewAvatar()
                avatar2 = view1

                val view2 = createNewAvatar()
                avatar3 = view2

                view0.load(imageList.get(0))
                view1.load(imageList.get(1))
                view2.load(imageList.get(2))
                addView(view0)
                addView(view1)
                addView(view2)

                animSet.playTogether(
                    createViewAnim(
                        view0, UIUtils
                            .dip2px(context, 42).toFloat()
                    )
                )
                animSet.playTogether(
                    createViewAnim(
                        view1, UIUtils
                            .dip2px(context, 24).toFloat()
                    )
                )
                animSet.playTogether(
                    createViewAnim(
                        view2, UIUtils
                            .dip2px(context, 6).toFloat()
                    )
                )
                animSet.duration = duration
                animSet.start()
            }

            else -> {
                val animSet = AnimatorSet()
                val view0 = createNewAvatar()
                avatar1 = view0

                val view1 = createNewAvatar()
                avatar2 = view1

                val view2 = createNewAvatar()
                avatar3 = view2

                val view3 = createNewAvatar()
                avatar4 = view3

                // Only the last four images are shown; with six images, entries 2 to 5 are used.
                val imgs = images.takeLast(4)
                view0.load(imgs[0])
                view1.load(imgs[1])
                view2.load(imgs[2])
                view3.load(imgs[3])
                addView(view0)
                addView(view1)
                addView(view2)
                addView(view3)

                animSet.playTogether(
                    createViewAnim(
                        view0, UIUtils
                            .dip2px(context, 60).toFloat()
                    )
                )
                animSet.playTogether(
                    createViewAnim(
                        view1, UIUtils
                            .dip2px(context, 42).toFloat()
                    )
                )
                animSet.playTogether(
                    createViewAnim(
                        view2, UIUtils
                            .dip2px(context, 24).toFloat()
                    )
                )
                animSet.playTogether(
                    createViewAnim(
                        view3, UIUtils
                            .dip2px(context, 6).toFloat()
                    )
                )
                animSet.duration = duration
                animSet.start()
                // The first loop round starts at once, alongside the entry set; with this argument
                // order the first view re-enters at the left while view1 fades out at 60dp.
                loop(view0, view3, view2, view1)
            }
        }
    }

    /**
     * Slides the view to translateX and doubles its scale from 1; used for entry when two or three
     * images are shown, and for four or more.
     */
    private fun createViewAnim(view: View, translateX: Float): Collection<Animator> {
        val animators = ArrayList<Animator>()
        animators.add(ObjectAnimator.ofFloat(view, TRANSLATION_X, translateX))
        animators.add(ObjectAnimator.ofFloat(view, "scaleX", 1f, 2f))
        animators.add(ObjectAnimator.ofFloat(view, "scaleY", 1f, 2f))
        return animators
    }

    /**
     * Builds an unattached avatar with a 12dp square layout box, vertically centered and at the
     * left since no horizontal rule is added; callers then scale it to 2x.
     */
    private fun createNewAvatar(): CompatImageView {
        val view = CompatImageView(context)
        view.setCircleType(1)
        view.setStroke(UIUtils.dip2px(context, 0.3), R.color.white)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        val dp12 = UIUtils.dip2px(context, 12)
        view.setSize(UIUtils.dip2px(context, 88), UIUtils.dip2px(context, 88))
        val lp = LayoutParams(dp12, dp12)
        lp.addRule(CENTER_VERTICAL)
        view.layoutParams = lp
        return view
    }

    /**
     * Animation for the avatar arriving at the left: slide, scale 1 to 2 and fade 0.5 to 1.
     */
    private fun newIncome(
        avatar: CompatImageView,
        translateX: Float
    ): List<Animator> {
        val list = ArrayList<ObjectAnimator>()
        list.add(ObjectAnimator.ofFloat(avatar, TRANSLATION_X, translateX))
        list.add(ObjectAnimator.ofFloat(avatar, "scaleX", 1f, 2f))
        list.add(ObjectAnimator.ofFloat(avatar, "scaleY", 1f, 2f))
        list.add(ObjectAnimator.ofFloat(avatar, "alpha", 0.5f, 1f))
        return list
    }

    /**
     * Only translation changes, so the view keeps its current scale and alpha.
     */
    private fun moveRight(
        avatar: CompatImageView,
        translateX: Float
    ): List<Animator> {
        val list = ArrayList<ObjectAnimator>()
        list.add(ObjectAnimator.ofFloat(avatar, TRANSLATION_X, translateX))
        return list
    }

    /**
     * Slides to the rightmost slot while fading to invisible; this faded view is the one the next
     * round brings back at the left.
     */
    private fun dismiss(
        avatar: CompatImageView,
        translateX: Float
    ): List<Animator> {
        val list = ArrayList<ObjectAnimator>()
        list.add(ObjectAnimator.ofFloat(avatar, TRANSLATION_X, translateX))
        list.add(ObjectAnimator.ofFloat(avatar, "alpha", 1f, 0f))
        return list
    }


    // view0 comes in at the left, view1 and view2 shift right, view3 fades out;
    // after each round the avatars are rotated and the loop repeats after a pause.
    private fun loop(
        view0: CompatImageView,
        view1: CompatImageView,
        view2: CompatImageView,
        view3: CompatImageView
    ) {
        // The entering view was left transparent at 60dp by the previous round, so it is made
        // opaque, placed at the container's left edge and drawn above its siblings.
        view0.setAlpha(1f)
        view0.setX(0f)
        val dp12 = UIUtils.dip2px(context, 12)
        val lp = LayoutParams(dp12, dp12).apply {
            addRule(CENTER_VERTICAL)
        }

        view0.layoutParams = lp
        view0.bringToFront()
        // An empty list after clear makes a round that was already posted return here without
        // animating.
        if (imageList.size < 4) {
            return
        }
        // Each round re-sizes and re-loads the same four images into the same views, so an image
        // stays with its view while positions rotate.
        val imgs = imageList.takeLast(4)
        val dp88 = UIUtils.dip2px(context, 88)
        avatar1?.setSize(dp88, dp88)
        avatar1?.load(imgs[0])
        avatar2?.setSize(dp88, dp88)
        avatar2?.load(imgs[1])
        avatar3?.setSize(dp88, dp88)
        avatar3?.load(imgs[2])
        avatar4?.setSize(dp88, dp88)
        avatar4?.load(imgs[3])
        loopAnimatorSet = AnimatorSet()
        val newAnimators0 = newIncome(view0, UIUtils.dip2px(context, 6).toFloat())
        val newAnimators1 = moveRight(view1, UIUtils.dip2px(context, 24).toFloat())
        val newAnimators2 = moveRight(view2, UIUtils.dip2px(context, 42).toFloat())
        val newAnimators3 = dismiss(view3, UIUtils.dip2px(context, 60).toFloat())
        loopAnimatorSet?.playTogether(newAnimators0)
        loopAnimatorSet?.playTogether(newAnimators1)
        loopAnimatorSet?.playTogether(newAnimators2)
        loopAnimatorSet?.playTogether(newAnimators3)
        loopAnimatorSet?.setDuration(duration)
        loopAnimatorSet?.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // Rounds rotate by one place: after round 1, avatar2, which just faded at 60dp,
                // enters at the left and the others move one slot right; when loopCount % 4 == 0
                // the first round's order comes back.
                loopCount++
                if (loopCount % 4 == 0) {
                    // Each next round waits 2 seconds after this one ends.
                    innerHandler.postDelayed({
                        loop(avatar1!!, avatar4!!, avatar3!!, avatar2!!)
                    }, 2000)
                } else if (loopCount % 4 == 1) {
                    innerHandler.postDelayed({
                        loop(avatar2!!, avatar1!!, avatar4!!, avatar3!!)
                    }, 2000)
                } else if (loopCount % 4 == 2) {
                    innerHandler.postDelayed({
                        loop(avatar3!!, avatar2!!, avatar1!!, avatar4!!)
                    }, 2000)

                } else {
                    innerHandler.postDelayed({
                        loop(avatar4!!, avatar3!!, avatar2!!, avatar1!!)
                    }, 2000)
                }
            }
        })
        loopAnimatorSet?.start()

    }

    /**
     * Stops the loop once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clear()
    }

    fun clear() {
        // end() fires onAnimationEnd, which posts the next round, so the handler is cleared after
        // it; the other order would leave a round queued.
        if (loopAnimatorSet != null && loopAnimatorSet?.isRunning == true) {
            loopAnimatorSet?.end()
        }
        innerHandler.removeCallbacksAndMessages(null)
        // Emptying the list makes loop return before animating if it is still called.
        imageList.clear()
    }

}
