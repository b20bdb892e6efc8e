/*
 * Covers a pressed target with a translucent white overlay drawn after its content, while its
 * press-attention value is animated from 0 to 1 over 100 ms on release. As in the scaling variant,
 * the animator is built on press and started on release. A weak reference keeps the last pressed
 * target, which a new press or a cancel resets to 1.0. Nothing is transformed before drawing.
 */
package com.dalrano.base.view.status;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.animation.DecelerateInterpolator;

import java.lang.ref.WeakReference;

public class ForcegroundAnimationViewStateChanger implements IAnimationViewStateChanger {

    private static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final int DURATION_PRESS_ATTENTION = 200;

    private ValueAnimator mAnimatorZoomOut;

    private static final float ANIMATOR_VALUES_LOWER = 0f;
    private static final float ANIMATOR_VALUES_NORMAL = 1.0f;
    /**
     * ARGB colour: white with alpha 0x1A, about 10% opacity, so the content stays visible under
     * the overlay.
     */
    private int COLOR_PRESS = 0x1AFFFFFF;
    private final int duration = 100;

    private WeakReference<IAnimationViewState> lastTargetRef;

    private Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            mAnimatorZoomOut = null;
        }
    };

    @Override
    public void onDrawableStateChange(IAnimationViewState target) {
        if (target.isPressed()) {
            cancelAnimator();
            target.setPressAttention(ANIMATOR_VALUES_LOWER);
            lastTargetRef = new WeakReference<>(target);


            // Runs 0 to 1 without the overshoot the scaling variant uses.
            mAnimatorZoomOut = ObjectAnimator.ofFloat(
                    target,
                    IAnimationViewState.PROPERTY_PRESS_ATTENTION,
                    ANIMATOR_VALUES_LOWER, ANIMATOR_VALUES_NORMAL);

            mAnimatorZoomOut.setDuration(duration);
            mAnimatorZoomOut.setInterpolator(DECELERATE_INTERPOLATOR);
            mAnimatorZoomOut.addListener(animatorListener);

        } else {
            if (!(target.getPressAttention() == 1  && target.getPressAttention() == 1)) {
                if (mAnimatorZoomOut != null && !mAnimatorZoomOut.isRunning()) {
                    mAnimatorZoomOut.start();
                }
            }

        }
    }

    private void cancelAnimator() {
        //如果动画正在进行，停止掉该动画
        if (mAnimatorZoomOut != null) {
            mAnimatorZoomOut.cancel();

        }

        //动画取消时，把上一个目标的状态也同步设为正常
        IAnimationViewState lastTarget = lastTargetRef == null ? null : lastTargetRef.get();
        if (lastTarget != null) {
            lastTarget.setPressAttention(1.0f);
        }

        mAnimatorZoomOut = null;
    }

    @Override
    public void cancelCurrentStateAnimation(IAnimationViewState target) {
        // The target argument is not touched here; only the last pressed target held by the weak
        // reference is reset to 1.0.
        cancelAnimator();
    }


    @Override
    public int onPreViewDraw(IAnimationViewState target, Canvas canvas) {
        return -1;
    }


    @Override
    public int onAfterViewDraw(IAnimationViewState target, Canvas canvas) {
        // The overlay follows the pressed flag itself, not the animated value, so it disappears on
        // the first draw after release.
        if(target.isPressed()) {
            canvas.drawColor(COLOR_PRESS);
        }
        return -1;
    }


}
